package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body carrying one VM control command, such as "start" or "stop".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMControl {
	@JsonProperty("Command")
	protected String command;

	public VMControl() {
		super();
	}

	public VMControl(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
