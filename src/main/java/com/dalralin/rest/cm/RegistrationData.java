/*
 * Payload for a registration event, sent by CMClient.publishRegistrationEvent, holding a global
 * UUID and registration date, a cloud-backup flag, a description, an rmmAgentId, an error text, an
 * already-registered flag and a policy type; unknown JSON properties are ignored on read.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RegistrationData {

	@JsonProperty("globalUUID")
	protected UUID globalUUID;
	@JsonProperty("registrationDate")
	protected Date registrationDate;
	
	/**
	 * Boxed and defaulting to false; the setter accepts null, after which a caller unboxing
	 * isCloudBackupEnabled to boolean gets a NullPointerException.
	 */
	@JsonProperty("cloudBackupEnabled")
	protected Boolean cloudBackupEnabled = false;
	
	@JsonProperty("description")
	protected String description;
	
	@JsonProperty("rmmAgentId")
	protected long rmmAgentId = 0;
	
	@JsonProperty("errorDesc")
	protected String errorDesc;
	
	@JsonProperty("isAlreadyRegistered")
	protected boolean isAlreadyRegistered = false;

	/**
	 * A free String, not checked against any fixed set of values.
	 */
	@JsonProperty("policyType")
	protected String policyType;

	public UUID getGlobalUUID() {
		return globalUUID;
	}

	public void setGlobalUUID(UUID globalUUID) {
		this.globalUUID = globalUUID;
	}

	public Date getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(Date registrationDate) {
		this.registrationDate = registrationDate;
	}

	public Boolean isCloudBackupEnabled() {
		return cloudBackupEnabled;
	}

	public void setCloudBackupEnabled(Boolean cloudBackupEnabled) {
		this.cloudBackupEnabled = cloudBackupEnabled;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public boolean isAlreadyRegistered() {
		return isAlreadyRegistered;
	}

	/**
	 * The setter drops the is prefix, following bean naming for a boolean property.
	 */
	public void setAlreadyRegistered(boolean isAlreadyRegistered) {
		this.isAlreadyRegistered = isAlreadyRegistered;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
	
}
