/*
 * Holds one installer's OS type and version under the JSON names OSType and Version; each field
 * stays "Unknown" unless a value is set or read in.
 */
package com.dalralin.rest.au;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AgentInstallerInfo {
	@JsonProperty("OSType")
	private String osType="Unknown";
	
	@JsonProperty("Version")
	private String version="Unknown";

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsType() {
		return osType;
	}
}
