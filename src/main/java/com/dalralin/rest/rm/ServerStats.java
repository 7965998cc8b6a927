/*
 * Jackson-mapped server details returned by RMClient.getServerDetails. It holds a global id, a
 * display name, two SBM ids and a list of ids under CSBMList, all as strings under capitalized
 * JSON keys, with unknown keys ignored.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerStats {
	
	@JsonProperty("GlobalUUID")
	String globalUUID;
	
	@JsonProperty("DisplayName")
	String displayName;
	
	@JsonProperty("CSBMID")
	String csbmID;
	
	@JsonProperty("SSBMID")
	String ssbmID;
	
	/**
	 * There is no default list here, so a payload without "CSBMList" leaves it null, and callers
	 * must check before iterating.
	 */
	@JsonProperty("CSBMList")
	List<String> csbmList;

	public String getGlobalUUID() {
		return globalUUID;
	}

	public void setGlobalUUID(String globalUUID) {
		this.globalUUID = globalUUID;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCsbmID() {
		return csbmID;
	}

	public void setCsbmID(String csbmID) {
		this.csbmID = csbmID;
	}

	public String getSsbmID() {
		return ssbmID;
	}

	public void setSsbmID(String ssbmID) {
		this.ssbmID = ssbmID;
	}

	public List<String> getCsbmList() {
		return csbmList;
	}

	public void setCsbmList(List<String> csbmList) {
		this.csbmList = csbmList;
	}

}
