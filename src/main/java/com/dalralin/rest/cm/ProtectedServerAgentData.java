/*
 * Payload about one protected server's agent, sent by CMClient.publishProtectedServerAgentEvent:
 * agent, OS and driver versions, owner, host, port, agent type, a cloud-backup flag, the change
 * kind, an error text and a timestamp. Fields are private but annotated, so Jackson maps them
 * under the given names, and unknown properties are ignored on read. A few fields start with
 * defaults, which stay in place when a caller sets only part of the data.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProtectedServerAgentData {
	@JsonProperty("protectedServerID")
	private UUID protectedServerID;
	
	/**
	 * The three lastKnown version fields are plain strings, stored exactly as given.
	 */
	@JsonProperty("lastKnownAgentVersion")
	private String lastKnownAgentVersion;
	
	@JsonProperty("lastKnownOsVersion")
	private String lastKnownOsVersion;
	
	@JsonProperty("lastKnownDriverVersion")
	private String lastKnownDriverVersion;
	
	@JsonProperty("ownerName")
	private String ownerName;
	
	/**
	 * A free String rather than an enum, so any text is accepted; "UNKNOWN" remains unless
	 * replaced.
	 */
	@JsonProperty("agentType")
	private String agentType="UNKNOWN";

	@JsonProperty("cloudBackupEnabled")
	private boolean cloudBackupEnabled=false;
	
	@JsonProperty("hostname")
	private String hostname;

	@JsonProperty("description")
	private String description;
	
	/**
	 * Boxed, so the setter can clear it to null; otherwise it keeps 1167 until replaced.
	 */
	@JsonProperty("portNumber")
	private Integer portNumber = 1167; // default value

	/**
	 * Uses the same CREATE, EDIT or DELETE constants as PolicyEventData's eventType.
	 */
	@JsonProperty("eventType")
	private CMClient.ActionEventType eventType;
	
	/**
	 * A primitive long, so it reads 0 when never set and cannot express absence.
	 */
	@JsonProperty("rmmAgentId")
	private long rmmAgentId;
	
	@JsonProperty("errorDesc")
	private String errorDesc;
	
	/**
	 * Set only by the caller; the class never stamps the current time itself.
	 */
	@JsonProperty("lastUpdatedTimestamp")
	private Date lastUpdatedTimestamp;
	
	/**
	 * Kept as a raw String with no format check.
	 */
	@JsonProperty("junoEndpointId")
	private String junoEndpointId;

	public UUID getProtectedServerID() {
		return protectedServerID;
	}

	public void setProtectedServerID(UUID protectedServerID) {
		this.protectedServerID = protectedServerID;
	}

	public String getLastKnownAgentVersion() {
		return lastKnownAgentVersion;
	}

	public void setLastKnownAgentVersion(String lastKnownAgentVersion) {
		this.lastKnownAgentVersion = lastKnownAgentVersion;
	}

	public String getLastKnownOsVersion() {
		return lastKnownOsVersion;
	}

	public void setLastKnownOsVersion(String lastKnownOsVersion) {
		this.lastKnownOsVersion = lastKnownOsVersion;
	}

	public String getLastKnownDriverVersion() {
		return lastKnownDriverVersion;
	}

	public void setLastKnownDriverVersion(String lastKnownDriverVersion) {
		this.lastKnownDriverVersion = lastKnownDriverVersion;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public boolean isCloudBackupEnabled() {
		return cloudBackupEnabled;
	}

	public void setCloudBackupEnabled(boolean cloudBackupEnabled) {
		this.cloudBackupEnabled = cloudBackupEnabled;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(Integer portNumber) {
		this.portNumber = portNumber;
	}

	public CMClient.ActionEventType getEventType() {
		return eventType;
	}

	public void setEventType(CMClient.ActionEventType eventType) {
		this.eventType = eventType;
	}

	public long getRmmAgentId() {
		return rmmAgentId;
	}

	public void setRmmAgentId(long rmmAgentId) {
		this.rmmAgentId = rmmAgentId;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public Date getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}

	public void setLastUpdatedTimestamp(Date lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}

	public String getJunoEndpointId() {
		return junoEndpointId;
	}

	public void setJunoEndpointId(String junoEndpointId) {
		this.junoEndpointId = junoEndpointId;
	}

}
