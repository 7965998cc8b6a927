/*
 * Body pairing a VM id under "VmId" with a map of argument names to string values under
 * "Arguments", which Jackson writes as a JSON object.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Request body for the storage calls: the VM id and the arguments for the command.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VmIdArgumentMap {
	@JsonProperty("VmId")
	protected String vmId;
	@JsonProperty("Arguments")
	protected Map<String, String> arguments;

	public VmIdArgumentMap() {
		super();
	}

	/**
	 * Stores the caller's map without copying it, so later edits to the map show up when the
	 * object is serialised.
	 */
	public VmIdArgumentMap(String vmId, Map<String, String> arguments) {
		this.vmId = vmId;
		this.arguments = arguments;
	}

	public String getVmId() {
		return vmId;
	}

	public void setVmId(String vmId) {
		this.vmId = vmId;
	}

	public Map<String, String> getArguments() {
		return arguments;
	}

	public void setArguments(Map<String, String> arguments) {
		this.arguments = arguments;
	}
}
