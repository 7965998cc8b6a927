/*
 * Jackson-mapped bean for one log message of a file export and the time it was logged; JSON keys
 * it does not declare are skipped instead of failing deserialization.
 */
package com.dalralin.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * One log entry of a file export.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFileExportLogs {
	@JsonProperty("time")
	protected Date time;
	@JsonProperty("message")
	protected String message;

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
