/*
 * Holds one protected server's identity and its last-known agent, OS and driver versions as a
 * serializable bean. Jackson maps each field by the name in its JsonProperty annotation, and the
 * getter and setter pairs give plain access without checks.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.UUID;

/**
 * Unknown JSON properties are skipped on reading instead of failing, so extra fields in incoming
 * data do not stop deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedServerInformation implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The ID, host name and description are protected, unlike the version strings, so subclasses
	 * and classes in this package can use them directly.
	 */
	@JsonProperty("serverId")
	protected UUID serverId;
	
	@JsonProperty("lastKnownAgentVersion")
	private String lastKnownAgentVersion;
	
	@JsonProperty("lastKnownOsVersion")
	private String lastKnownOsVersion;
	
	@JsonProperty("lastKnownDriverVersion")
	private String lastKnownDriverVersion;
	
	@JsonProperty("serverHostName")
	protected String serverHostName;
	
	@JsonProperty("serverDescription")
	protected String serverDescription;


	
	
	public UUID getServerId() {
		return serverId;
	}

	public void setServerId(UUID serverId) {
		this.serverId = serverId;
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
	
	public String getServerHostName() {
		return serverHostName;
	}

	public void setServerHostName(String serverHostName) {
		this.serverHostName = serverHostName;
	}

	public String getServerDescription() {
		return serverDescription;
	}

	public void setServerDescription(String serverDescription) {
		this.serverDescription = serverDescription;
	}
	
}
