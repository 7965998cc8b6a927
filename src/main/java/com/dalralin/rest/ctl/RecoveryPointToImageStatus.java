/*
 * Jackson-read progress of a recovery point export, with a status string under "Status" and an
 * integer under "Progress".
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Status of a recovery point export to an image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoveryPointToImageStatus {
	@JsonProperty("Status")
	protected String status;
	/**
	 * Primitive int, so a reply without "Progress" reads as 0.
	 */
	@JsonProperty("Progress")
	protected int progress;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
