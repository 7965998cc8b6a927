/*
 * Jackson bean for one USB disk attached to the appliance, mapping the capitalized keys Path,
 * Serial, Label and Size and ignoring any others.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One USB disk attached to the appliance.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class USBDisk {
	@JsonProperty("Path")
	protected String path;
	@JsonProperty("Serial")
	protected String serial;
	@JsonProperty("Label")
	protected String label;
	/**
	 * Size is a boxed Long, so a reply without it leaves null rather than 0.
	 */
	@JsonProperty("Size")
	protected Long size;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}
}
