package com.dalralin.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for creating or updating the file export of an agent's recovery point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateFileExport {
	@JsonProperty("agentId")
	protected String agentId;
	@JsonProperty("recoveryPoint")
	protected Long recoveryPoint;

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public Long getRecoveryPoint() {
		return recoveryPoint;
	}

	public void setRecoveryPoint(Long recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}
}
