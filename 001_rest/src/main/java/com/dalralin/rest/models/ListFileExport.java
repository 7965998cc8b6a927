package com.dalralin.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One file export of an agent's recovery point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListFileExport {
	@JsonProperty("agentId")
	protected String agentId;
	@JsonProperty("recoveryPoint")
	protected Long recoveryPoint;
	@JsonProperty("status")
	protected String status;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
