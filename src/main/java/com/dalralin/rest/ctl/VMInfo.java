/*
 * One entry in the list that VBoxClient.listVMs returns, read by Jackson from the keys "ID",
 * "Name" and "State". Example prints all three fields, and unknown keys are skipped.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One VM as the VM list reports it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMInfo {
	@JsonProperty("ID")
	protected String id;
	@JsonProperty("Name")
	protected String name;
	@JsonProperty("State")
	protected String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
