/*
 * Body for importing a VM, carrying only the OVF file path under the key "OvfPath". The empty
 * constructor lets Jackson build an instance when reading.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for importing a VM from an OVF file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMImport {
	@JsonProperty("OvfPath")
	protected String ovfPath;

	public VMImport() {
		super();
	}

	public VMImport(String ovfPath) {
		this.ovfPath = ovfPath;
	}

	public String getOvfPath() {
		return ovfPath;
	}

	public void setOvfPath(String ovfPath) {
		this.ovfPath = ovfPath;
	}
}
