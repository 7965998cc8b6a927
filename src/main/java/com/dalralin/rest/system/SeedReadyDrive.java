/*
 * Describes a drive that can be made into a seed drive, as listed by
 * SystemClient.getSeedReadyDrives. Path, Serial, Label and Size map to capitalised JSON keys. id
 * and lastKnownMountPoint have no annotation, so Jackson uses their bean names. The constructors
 * chain like those in RecoveryReadyDrive, without the mount-point form, and toString gives the
 * same localized summary.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.i18n.I18NUtil;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeedReadyDrive implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setId is called or JSON supplies it; hasId reports which case holds.
	 */
	protected String id;
	
	protected String lastKnownMountPoint;
	
	@JsonProperty("Path")
	protected String path;

	@JsonProperty("Serial")
	protected String serial;
	
	@JsonProperty("Label")
	protected String label;
	
	/**
	 * Defaults to 0. The three-arg and four-arg constructors replace it with the value they are
	 * given, null included.
	 */
	@JsonProperty("Size")
	protected Long size = 0L;

	public SeedReadyDrive() {}

	public SeedReadyDrive(String path, String label) {
		this.path = path;
		this.label = label;
	}

	public SeedReadyDrive(String path, String label, Long size) {
		this(path, label);
		this.size = size;
	}

	public SeedReadyDrive(String path, String serial, String label, Long size) {
		this(path, label, size);
		this.serial = serial;
	}
	

	/**
	 * Checks only for null, so an empty id still counts as present.
	 */
	public Boolean hasId() {
		return id != null;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getLastKnownMountPoint() {
		return lastKnownMountPoint;
	}

	public void setLastKnownMountPoint(String lastKnownMountPoint) {
		this.lastKnownMountPoint = lastKnownMountPoint;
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
