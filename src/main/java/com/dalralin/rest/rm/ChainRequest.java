/*
 * The request body that RMClient.ChainReplicate posts: the calling SBM's id as a string and a
 * recovery-point number, sent under the capitalized JSON keys CallingSBMID and RecoveryPoint.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChainRequest {
	@JsonProperty("CallingSBMID")
	protected String callingSBMID;
	
	/**
	 * A Long wrapper, so it stays null when never set.
	 */
	@JsonProperty("RecoveryPoint")
	protected Long recoveryPoint;

	public String getCallingSBMID() {
		return callingSBMID;
	}

	public void setCallingSBMID(String callingSBMID) {
		this.callingSBMID = callingSBMID;
	}

	public Long getRecoveryPoint() {
		return recoveryPoint;
	}

	public void setRecoveryPoint(Long recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}
	
}
