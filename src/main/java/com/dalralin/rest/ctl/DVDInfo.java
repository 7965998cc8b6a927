/*
 * Jackson-read description of one mountable ISO image. It holds the image ID and file path under
 * the capitalised keys "ID" and "Path", and unknown keys are skipped.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ISO image that a VM can mount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DVDInfo {
	@JsonProperty("ID")
	protected String id;
	@JsonProperty("Path")
	protected String path;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
