/*
 * Jackson-bound reply for an agent update. It holds a status string, log lines and a line number,
 * read from the capitalised keys "Status", "Log" and "Line". Unknown keys in the reply are
 * skipped.
 */
package com.dalralin.rest.au;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Status of an agent update, with its log from the requested line on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentUpdateStatus {
	@JsonProperty("Status")
	protected String status;
	@JsonProperty("Log")
	protected List<String> log;
	/**
	 * Primitive int, so a reply without "Line" leaves it at 0.
	 */
	@JsonProperty("Line")
	protected int line;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<String> getLog() {
		return log;
	}

	public void setLog(List<String> log) {
		this.log = log;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}
}
