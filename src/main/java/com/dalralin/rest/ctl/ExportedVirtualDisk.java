/*
 * Jackson-bound description of one exported virtual disk. It holds the disk's ID under the key
 * "VboxID" and its file path under "Path"; unknown keys are skipped on read.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One exported virtual disk of a VM.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExportedVirtualDisk {
	@JsonProperty("VboxID")
	protected String vboxID;
	@JsonProperty("Path")
	protected String path;

	public String getVboxID() {
		return vboxID;
	}

	public void setVboxID(String vboxID) {
		this.vboxID = vboxID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
