/*
 * Pairs a disksafe's ID and name with the ID and name of its volume, for JSON exchange and Java
 * serialization.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.UUID;

/**
 * Class to store Disksafe attributes to be marshalled/unmarshalled between 
 * DiskSafe client and the server.
 */
public class SBMDisksafeData implements Serializable {

	/**
	 * Fixed at 1; changing it breaks deserialization of instances written under the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The class has no ignoreUnknown annotation, so how unknown incoming properties are treated
	 * depends on the ObjectMapper's settings.
	 */
	@JsonProperty("disksafeId")
	protected UUID disksafeId;
	
	@JsonProperty("disksafeName")
	protected String disksafeName;
	
	@JsonProperty("volumeName")
	protected String volumeName;
	
	@JsonProperty("volumeId")
	protected UUID volumeId;	
	
	
	public UUID getDisksafeId() {
		return disksafeId;
	}

	public void setDisksafeId(UUID disksafeId) {
		this.disksafeId = disksafeId;
	}

	
	public String getDisksafeName() {
		return disksafeName;
	}

	public void setDisksafeName(String disksafeName) {
		this.disksafeName = disksafeName;
	}

	
	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	
	public UUID getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(UUID volumeId) {
		this.volumeId = volumeId;
	}

	
	/**
	 * Returns the serialization constant, 1, without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
