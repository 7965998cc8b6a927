/*
 * Describes one device of a protected server: state, last path, label, content type, mount state
 * and backup type, read from or written to JSON with unknown properties ignored.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProtectedServerDeviceInfo {
	/**
	 * These explicit null initializers match Java's defaults, so every property starts absent.
	 */
	@JsonProperty("deviceState")
	protected String deviceState=null;
	@JsonProperty("lastDevicePath")
	protected String lastDevicePath=null;
	@JsonProperty("deviceLabel")
	protected String deviceLabel=null;
	@JsonProperty("contentType")
	protected String contentType=null;
	/**
	 * Boxed Boolean, so besides true and false it can be null, as it is until set; unboxing a null
	 * result throws NullPointerException.
	 */
	@JsonProperty("mounted")
	protected Boolean mounted=null;
	@JsonProperty("backupType")
	protected String backupType=null;
	
	public String getDeviceState() {
		return deviceState;
	}
	public void setDeviceState(String deviceState) {
		this.deviceState = deviceState;
	}
	public String getLastDevicePath() {
		return lastDevicePath;
	}
	public void setLastDevicePath(String lastDevicePath) {
		this.lastDevicePath = lastDevicePath;
	}
	public String getDeviceLabel() {
		return deviceLabel;
	}
	public void setDeviceLabel(String deviceLabel) {
		this.deviceLabel = deviceLabel;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public Boolean getMounted() {
		return mounted;
	}
	public void setMounted(Boolean mounted) {
		this.mounted = mounted;
	}
	public String getBackupType() {
		return backupType;
	}
	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}
	
}
