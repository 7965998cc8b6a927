/*
 * The response shape returned by RMClient.getCloudAgentInfo: a server count, a VM count and the
 * per-server CloudAgentInfo list. The counts are taken as sent and are not derived from the list's
 * size.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudAgentsInfoWrapper {
	
	@JsonProperty("ServerCount")
	long serverCount;
	
	@JsonProperty("VmCount")
	long vmCount;
	
	/**
	 * Starts empty, so a payload without "Servers" gives an empty list instead of null.
	 */
	@JsonProperty("Servers")
	List<CloudAgentInfo> servers = new ArrayList<>();

	public List<CloudAgentInfo> getServers() {
		return servers;
	}

	public void setServers(List<CloudAgentInfo> servers) {
		this.servers = servers;
	}

	public long getServerCount() {
		return serverCount;
	}

	public void setServerCount(long serverCount) {
		this.serverCount = serverCount;
	}

	public long getVmCount() {
		return vmCount;
	}

	public void setVmCount(long vmCount) {
		this.vmCount = vmCount;
	}

	
	
}
