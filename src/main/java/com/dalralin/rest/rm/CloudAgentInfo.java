/*
 * Jackson-mapped statistics for one cloud-protected server, read as one element of the Servers
 * list in CloudAgentsInfoWrapper. It holds the server's id, its activation time and several size
 * figures, all under capitalized JSON keys, with unknown keys ignored.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudAgentInfo {
	
	@JsonProperty("ServerID")
	String serverID;
	
	/**
	 * These are primitive longs, so a key missing from the payload leaves 0, and a reported 0
	 * cannot be told apart from an absent value. The fields are package-private, so classes in
	 * this package can reach them without the accessors.
	 */
	@JsonProperty("TimeActivated")
	long timeActivated;
	
	@JsonProperty("SpaceUsed")
	long spaceUsed;
	
	@JsonProperty("SizeOfDeltas")
	long sizeOfDeltas;
	
	@JsonProperty("PhysicalSize")
	long physicalSize;
	
	@JsonProperty("ProtectedSize")
	long protectedSize;
	
	@JsonProperty("ProtectedCapacity")
	long protectedCapacity;

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public long getTimeActivated() {
		return timeActivated;
	}

	public void setTimeActivated(long timeActivated) {
		this.timeActivated = timeActivated;
	}

	public long getSpaceUsed() {
		return spaceUsed;
	}

	public void setSpaceUsed(long spaceUsed) {
		this.spaceUsed = spaceUsed;
	}

	public long getSizeOfDeltas() {
		return sizeOfDeltas;
	}

	public void setSizeOfDeltas(long sizeOfDeltas) {
		this.sizeOfDeltas = sizeOfDeltas;
	}

	public long getPhysicalSize() {
		return physicalSize;
	}

	public void setPhysicalSize(long physicalSize) {
		this.physicalSize = physicalSize;
	}

	public long getProtectedSize() {
		return protectedSize;
	}

	public void setProtectedSize(long protectedSize) {
		this.protectedSize = protectedSize;
	}

	public long getProtectedCapacity() {
		return protectedCapacity;
	}

	public void setProtectedCapacity(long protectedCapacity) {
		this.protectedCapacity = protectedCapacity;
	}
	
	

}
