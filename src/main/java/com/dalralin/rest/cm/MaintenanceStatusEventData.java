/*
 * Holds one maintenance status event as read from or written to JSON by Jackson: a license key, an
 * enabled flag and a long timestamp. JSON properties this class does not declare are skipped
 * rather than failing deserialization.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintenanceStatusEventData {
	
	@JsonProperty("licenseKey")
	protected String licenseKey;
	
	/**
	 * Being a primitive, this reads as false when the property is absent from the JSON.
	 */
	@JsonProperty("maintenanceStatusEnabled")
	protected boolean maintenanceStatusEnabled;
	
	/**
	 * Being a primitive, this reads as 0 when absent, so a missing time cannot be told apart from
	 * a real zero.
	 */
	@JsonProperty("maintenanceModeDateTime")
	protected long maintenanceModeDateTime;

	
	public long getMaintenanceModeDateTime() {
		return maintenanceModeDateTime;
	}

	public void setMaintenanceModeDateTime(long maintenanceModeDateTime) {
		this.maintenanceModeDateTime = maintenanceModeDateTime;
	}

	
	public boolean isMaintenanceStatusEnabled() {
		return maintenanceStatusEnabled;
	}

	public void setMaintenanceStatusEnabled(boolean maintenanceStatusEnabled) {
		this.maintenanceStatusEnabled = maintenanceStatusEnabled;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

}
