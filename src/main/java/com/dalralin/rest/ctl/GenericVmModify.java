/*
 * Body for a VM modify request. It sends the VM name under "Name" and a map of property names to
 * string values under "Properties", which Jackson writes as a JSON object.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Request body for modifying a VM: its name and the properties to set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericVmModify {
	@JsonProperty("Name")
	protected String name;
	@JsonProperty("Properties")
	protected Map<String, String> properties;

	public GenericVmModify() {
		super();
	}

	/**
	 * Keeps the caller's map itself, so edits made to it before serialisation are sent.
	 */
	public GenericVmModify(String name, Map<String, String> properties) {
		this.name = name;
		this.properties = properties;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
}
