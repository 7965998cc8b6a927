/*
 * Body holding one VM extra-data entry, sent under "Key" and "Value". The two-argument constructor
 * fills both fields, and the empty one serves Jackson.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body holding one key and value of a VM's extra data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VmExtraData {
	@JsonProperty("Key")
	protected String key;
	@JsonProperty("Value")
	protected String value;

	public VmExtraData() {
		super();
	}

	public VmExtraData(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
