package com.dalralin.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One file export of an agent's recovery point: the fields it was created with, and its status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListFileExport extends CreateFileExport {
	@JsonProperty("status")
	protected String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
