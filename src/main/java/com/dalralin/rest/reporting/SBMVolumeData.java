/*
 * Serializable Jackson bean naming one volume of a quota report by UUID and display name, with
 * unknown JSON keys ignored.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.UUID;

/**
 * One volume of a quota report; SBMDisksafeData names it by volumeId and volumeName.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMVolumeData implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("volumeId")
	protected UUID volumeId;
	@JsonProperty("volumeName")
	protected String volumeName;

	public UUID getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(UUID volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}
}
