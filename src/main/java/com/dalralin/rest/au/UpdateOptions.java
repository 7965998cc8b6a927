/*
 * Request body for starting an agent update: a single Reboot flag, boxed so it can be null, with
 * unknown JSON properties ignored when read.
 */
package com.dalralin.rest.au;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UpdateOptions {
	@JsonProperty("Reboot")
	private Boolean reboot;

	public Boolean getReboot() {
		return reboot;
	}

	public void setReboot(Boolean reboot) {
		this.reboot = reboot;
	}
	
}
