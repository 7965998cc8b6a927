/*
 * Holds a virtual disk creation request as a filename, a size in megabytes and a format, mapped to
 * the capitalized JSON names Filename, SizeInMb and Format.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateHD {
	@JsonProperty("Filename")
	protected String filename;
	@JsonProperty("SizeInMb")
	protected long sizeInMb;
	@JsonProperty("Format")
	protected String format;
	
	/**
	 * An explicit no-argument constructor that Jackson can use to deserialize, needed because the
	 * class also declares a constructor with arguments.
	 */
	public CreateHD() {
		super();
	}
	
	/**
	 * sizeInMb is unboxed into a primitive long, so passing null throws NullPointerException.
	 */
	public CreateHD(String filename, Long sizeInMb, String format) {
		this.filename = filename;
		this.sizeInMb = sizeInMb;
		this.format = format;
	}

	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public long getSizeInMb() {
		return sizeInMb;
	}
	public void setSizeInMb(long sizeInMb) {
		this.sizeInMb = sizeInMb;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}

}
