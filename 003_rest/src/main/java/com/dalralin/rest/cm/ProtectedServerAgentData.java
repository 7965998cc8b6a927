package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

/**
 * Unknown JSON fields are ignored on read. Defaults below are sent when the caller leaves a field
 * unset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedServerAgentData {

	@JsonProperty("protectedServerID")
	private UUID protectedServerID;
	
	@JsonProperty("lastKnownAgentVersion")
	private String lastKnownAgentVersion;
	
	@JsonProperty("lastKnownOsVersion")
	private String lastKnownOsVersion;
	
	@JsonProperty("lastKnownDriverVersion")
	private String lastKnownDriverVersion;
	
	@JsonProperty("ownerName")
	private String ownerName;
	
	/**
	 * Defaults to "UNKNOWN" rather than null, so the field is always present unless it is cleared
	 * explicitly.
	 */
	@JsonProperty("agentType")
	private String agentType = "UNKNOWN";
	
	@JsonProperty("cloudBackupEnabled")
	private boolean cloudBackupEnabled = false;
	
	@JsonProperty("hostname")
	private String hostname;
	
	@JsonProperty("description")
	private String description;
	
	/**
	 * Boxed Integer with a default of 1167; setting it to null sends a null port.
	 */
	@JsonProperty("portNumber")
	private Integer portNumber = 1167;
	
	/**
	 * Serialized as the enum constant name, one of CREATE, EDIT or DELETE; it may be null if never
	 * set.
	 */
	@JsonProperty("eventType")
	private CMClient.ActionEventType eventType;
	
	/**
	 * A primitive long, so an unset value serializes as 0.
	 */
	@JsonProperty("rmmAgentId")
	private long rmmAgentId;
	
	@JsonProperty("errorDesc")
	private String errorDesc;

	/**
	 * Date serialization depends on the ObjectMapper configuration used by RestClient.
	 */
	@JsonProperty("lastUpdatedTimestamp")
	private Date lastUpdatedTimestamp;
	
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
