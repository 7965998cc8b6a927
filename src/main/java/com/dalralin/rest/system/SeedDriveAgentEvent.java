/*
 * Records one progress event for a seed drive. Jackson maps the fields to the exact keys in the
 * annotations, and the casing is mixed ("ID", "State" against "dateTime", "size"), so each key
 * must match as written; unknown keys are skipped.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeedDriveAgentEvent  {
	/**
	 * These are agent-side states, separate from the WORKING, READY and ERROR states in
	 * SeedDriveStatus.
	 */
	public enum SeedDriveAgentState { PROCESSING, FINISHED, ERROR, ADDING, ADDED};
	@JsonProperty("ID")
	protected UUID id;
	@JsonProperty("dateTime")
	protected Date dateTime = new Date();
	@JsonProperty("seedDriveID")
	protected String seedDriveID;
	@JsonProperty("seedpodID")
	protected String seedpodID;
	/**
	 * Starts at 0, so a missing "size" key reads as 0 rather than null.
	 */
	@JsonProperty("size")
	protected Long size = 0L;
	@JsonProperty("State")
	protected SeedDriveAgentState state;
	@JsonProperty("status")
	protected String status;

	public SeedDriveAgentEvent()
	{

	}

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public String getSeedDriveID() {
		return seedDriveID;
	}

	public void setSeedDriveID(String seedDriveID) {
		this.seedDriveID = seedDriveID;
	}

	public String getSeedpodID() {
		return seedpodID;
	}

	public void setSeedpodID(String seedpodID) {
		this.seedpodID = seedpodID;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public SeedDriveAgentState getState() {
		return state;
	}

	public void setState(SeedDriveAgentState state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
