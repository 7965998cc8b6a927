/*
 * Describes a drive offered for recovery, as listed by SystemClient.getRecoveryReadyDrives and
 * passed back to its mount and unmount calls. Path, MountPoint, Serial, Label and Size map to
 * capitalised JSON keys. requestedMount and password have no annotation, so Jackson handles them
 * by their bean names. The constructors chain, each adding one field to the shorter form, and
 * toString builds a localized one-line summary.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.i18n.I18NUtil;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoveryReadyDrive implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as false rather than null, so getRequestedMount returns false until something sets
	 * it.
	 */
	protected Boolean requestedMount = false;
	
	/**
	 * mountRecoveryDrive copies this, together with path, into its mount request;
	 * unmountRecoveryDrive sends only the path.
	 */
	protected String password;
	
	@JsonProperty("Path")
	protected String path;

	@JsonProperty("MountPoint")
	protected String mountPoint;
	
	@JsonProperty("Serial")
	protected String serial;
	
	@JsonProperty("Label")
	protected String label;
	
	/**
	 * Defaults to 0, so the no-arg and two-arg constructors report 0 rather than null; the longer
	 * constructors overwrite it with whatever they get, null included.
	 */
	@JsonProperty("Size")
	protected Long size = 0L;

	public RecoveryReadyDrive() {}

	public RecoveryReadyDrive(String path, String label) {
		this.path = path;
		this.label = label;
	}

	public RecoveryReadyDrive(String path, String label, Long size) {
		this(path, label);
		this.size = size;
	}

	/**
	 * Delegates down the chain: path and label are set first, then size, then serial.
	 */
	public RecoveryReadyDrive(String path, String serial, String label, Long size) {
		this(path, label, size);
		this.serial = serial;
	}
	
	public RecoveryReadyDrive(String path, String serial, String label, Long size, String mountPoint) {
		this(path, serial, label, size);
		this.mountPoint = mountPoint;
	}
	
	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

	public Boolean getRequestedMount() {
		return requestedMount;
	}

	public void setRequestedMount(Boolean requestedMount) {
		this.requestedMount = requestedMount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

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

	@SuppressWarnings("nls")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		sb.append(I18NUtil.getLocalizedMessage("Labels.UI.device"));
		sb.append(":");
		sb.append(path);
		sb.append(",");
		sb.append(I18NUtil.getLocalizedMessage("Labels.UI.serial-number"));
		sb.append(":");
		sb.append(serial);
		sb.append(",");
		sb.append(I18NUtil.getLocalizedMessage("Labels.UI.label"));
		sb.append(":");
		sb.append(label);
		sb.append(",");
		sb.append(I18NUtil.getLocalizedMessage("Labels.UI.total-bytes"));
		sb.append(":");
		sb.append(size);
		sb.append("]");
		return sb.toString();
	}
}
