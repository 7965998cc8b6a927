/*
 * A Serializable data holder that Jackson fills from JSON and writes back out. It carries the
 * server's build details, OS details, processor and memory figures, license and compliance state,
 * a report timestamp and a list of disk entries. Unknown JSON keys are ignored on read, so a
 * payload with extra fields still maps. Every field has a plain getter and setter pair with no
 * checks and no derived values, so nulls pass through unchanged.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * With ignoreUnknown set, keys in the payload that match no property are dropped instead of
 * failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMInformation implements Serializable {
	/**
	 * Java serialization checks this fixed value, so streams written by an older form of the class
	 * still load after compatible field changes; changing the number makes those streams fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("serverVersion")
	protected String serverVersion;
	
	/**
	 * The getter hands back this same mutable Date instance, so a caller that changes it changes
	 * this object's state.
	 */
	@JsonProperty("serverBuildDate")
	protected Date serverBuildDate;
	
	@JsonProperty("osName")
	protected String osName;
	
	@JsonProperty("osArchitecture")
	protected String osArchitecture;
	
	@JsonProperty("osVersion")
	protected String osVersion;
	
	@JsonProperty("availableProcessors")
	protected Integer availableProcessors;
	
	/**
	 * The memory figures are Long wrappers, so a value that was never set or was absent from the
	 * JSON stays null rather than 0.
	 */
	@JsonProperty("maxFreeHeap")
	protected Long maxFreeHeap;
	
	@JsonProperty("maxConfiguredHeap")
	protected Long maxConfiguredHeap;
	
	@JsonProperty("freePhysicalMemorySize")
	protected Long freePhysicalMemorySize;
	
	@JsonProperty("totalPhysicalMemorySize")
	protected Long totalPhysicalMemorySize;
	
	@JsonProperty("licenseKey")
	protected String licenseKey;
	
	/**
	 * These two counters start at 0, unlike the other numeric wrappers, so a payload without these
	 * keys yields 0 here but null elsewhere.
	 */
	@JsonProperty("licenseAgentCount")
	protected Integer licenseAgentCount = 0;
	
	@JsonProperty("currentAgentCount")
	protected Integer currentAgentCount = 0;
	
	/**
	 * The Boolean fields stay null when absent, so unboxing one directly into a boolean throws
	 * NullPointerException.
	 */
	@JsonProperty("outOfCompliance")
	protected Boolean outOfCompliance;
	
	@JsonProperty("gracePeriodExpiry")
	protected Date gracePeriodExpiry;

	@JsonProperty("withinGracePeriod")
	protected Boolean withinGracePeriod;
	
	@JsonProperty("valid")
	protected Boolean valid;
	
	@JsonProperty("reportCreationDate")
	protected Date reportCreationDate;
	
	protected List<SBMDiskInformation> sbmDiskInformationList = new ArrayList<SBMDiskInformation>();


	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public Date getServerBuildDate() {
		return serverBuildDate;
	}

	public void setServerBuildDate(Date serverBuildDate) {
		this.serverBuildDate = serverBuildDate;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsArchitecture() {
		return osArchitecture;
	}

	public void setOsArchitecture(String osArchitecture) {
		this.osArchitecture = osArchitecture;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public Integer getAvailableProcessors() {
		return availableProcessors;
	}

	public void setAvailableProcessors(Integer availableProcessors) {
		this.availableProcessors = availableProcessors;
	}

	public Long getMaxFreeHeap() {
		return maxFreeHeap;
	}

	public void setMaxFreeHeap(Long maxFreeHeap) {
		this.maxFreeHeap = maxFreeHeap;
	}

	public Long getMaxConfiguredHeap() {
		return maxConfiguredHeap;
	}

	public void setMaxConfiguredHeap(Long maxConfiguredHeap) {
		this.maxConfiguredHeap = maxConfiguredHeap;
	}

	public Long getFreePhysicalMemorySize() {
		return freePhysicalMemorySize;
	}

	public void setFreePhysicalMemorySize(Long freePhysicalMemorySize) {
		this.freePhysicalMemorySize = freePhysicalMemorySize;
	}

	public Long getTotalPhysicalMemorySize() {
		return totalPhysicalMemorySize;
	}

	public void setTotalPhysicalMemorySize(Long totalPhysicalMemorySize) {
		this.totalPhysicalMemorySize = totalPhysicalMemorySize;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public Integer getLicenseAgentCount() {
		return licenseAgentCount;
	}

	public void setLicenseAgentCount(Integer licenseAgentCount) {
		this.licenseAgentCount = licenseAgentCount;
	}

	public Integer getCurrentAgentCount() {
		return currentAgentCount;
	}

	public void setCurrentAgentCount(Integer currentAgentCount) {
		this.currentAgentCount = currentAgentCount;
	}

	public Boolean getOutOfCompliance() {
		return outOfCompliance;
	}

	public void setOutOfCompliance(Boolean outOfCompliance) {
		this.outOfCompliance = outOfCompliance;
	}

	public Date getGracePeriodExpiry() {
		return gracePeriodExpiry;
	}

	public void setGracePeriodExpiry(Date gracePeriodExpiry) {
		this.gracePeriodExpiry = gracePeriodExpiry;
	}

	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public Boolean getWithinGracePeriod() {
		return withinGracePeriod;
	}

	public void setWithinGracePeriod(Boolean withinGracePeriod) {
		this.withinGracePeriod = withinGracePeriod;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing entries changes this object.
	 */
	public List<SBMDiskInformation> getSbmDiskInformationList() {
		return sbmDiskInformationList;
	}

	/**
	 * Stores the given reference as is, null included, and so replaces the default empty list.
	 */
	public void setSbmDiskInformationList(List<SBMDiskInformation> sbmDiskInformationList) {
		this.sbmDiskInformationList = sbmDiskInformationList;
	}

	public Date getReportCreationDate() {
		return reportCreationDate;
	}

	public void setReportCreationDate(Date reportCreationDate) {
		this.reportCreationDate = reportCreationDate;
	}
	
}
