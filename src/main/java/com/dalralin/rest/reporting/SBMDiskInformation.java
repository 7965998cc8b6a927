/*
 * Carries one disk's device name, mount information, free and total space, protected-server count
 * and last check time for JSON exchange. Unlike the beans beside it, it does not implement
 * Serializable.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Unknown JSON properties are ignored when reading, so added fields do not make deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMDiskInformation {

	@JsonProperty("deviceName")
	protected String deviceName;
	
	@JsonProperty("mountInfo")
	protected String mountInfo;
	
	/**
	 * The space values are boxed Longs, so null stands for not set; this class fixes no unit and
	 * does not check free against total.
	 */
	@JsonProperty("freeDiskSpace")
	protected Long freeDiskSpace;
	
	@JsonProperty("totalDiskSpace")
	protected Long totalDiskSpace;
	
	/**
	 * Boxed Integer, so a missing count reads as null rather than zero.
	 */
	@JsonProperty("totalNumberOfProtectedServers")
	protected Integer totalNumberOfProtectedServers;
	
	/**
	 * The JSON form of this date follows the default date settings of JSONHelper's ObjectMapper.
	 */
	@JsonProperty("lastCheckDate")
	protected Date lastCheckDate;
	
	
	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	
	public String getMountInfo() {
		return mountInfo;
	}

	public void setMountInfo(String mountInfo) {
		this.mountInfo = mountInfo;
	}

	
	public Long getFreeDiskSpace() {
		return freeDiskSpace;
	}

	public void setFreeDiskSpace(Long freeDiskSpace) {
		this.freeDiskSpace = freeDiskSpace;
	}


	public Long getTotalDiskSpace() {
		return totalDiskSpace;
	}

	public void setTotalDiskSpace(Long totalDiskSpace) {
		this.totalDiskSpace = totalDiskSpace;
	}

	
	public Integer getTotalNumberOfProtectedServers() {
		return totalNumberOfProtectedServers;
	}

	public void setTotalNumberOfProtectedServers(
			Integer totalNumberOfProtectedServers) {
		this.totalNumberOfProtectedServers = totalNumberOfProtectedServers;
	}

	
	public Date getLastCheckDate() {
		return lastCheckDate;
	}

	public void setLastCheckDate(Date lastCheckDate) {
		this.lastCheckDate = lastCheckDate;
	}
	
	

}
