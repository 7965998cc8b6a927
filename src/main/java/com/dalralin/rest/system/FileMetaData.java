/*
 * Jackson bean describing one ISO file on a USB disk by name, path and size, with unknown JSON
 * keys ignored.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ISO file on a USB disk.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileMetaData {
	@JsonProperty("Name")
	protected String name;
	@JsonProperty("Path")
	protected String path;
	/**
	 * Size is a boxed Long, so it stays null when the reply omits it.
	 */
	@JsonProperty("Size")
	protected Long size;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}
}
