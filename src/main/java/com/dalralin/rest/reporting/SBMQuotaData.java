/*
 * A Serializable, Jackson-mapped quota report that pairs a list of volume entries and a list of
 * disksafe entries with a report timestamp. Unknown JSON keys are ignored on read.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMQuotaData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both lists begin empty, so a payload lacking either key yields an empty list rather than
	 * null.
	 */
	@JsonProperty("sbmVolumeDataList")
	protected List<SBMVolumeData> sbmVolumeDataList = new ArrayList<SBMVolumeData>();
	
	@JsonProperty("sbmDisksafeDataList")
	protected List<SBMDisksafeData> sbmDisksafeDataList = new ArrayList<SBMDisksafeData>();
	
	@JsonProperty("reportCreationDate")
	protected Date reportCreationDate;

	public Date getReportCreationDate() {
		return reportCreationDate;
	}

	public void setReportCreationDate(Date reportCreationDate) {
		this.reportCreationDate = reportCreationDate;
	}

	public List<SBMVolumeData> getSbmVolumeDataList() {
		return sbmVolumeDataList;
	}

	/**
	 * Replaces the list reference outright, null included, rather than merging entries into the
	 * current list.
	 */
	public void setSbmVolumeDataList(List<SBMVolumeData> sbmVolumeDataList) {
		this.sbmVolumeDataList = sbmVolumeDataList;
	}

	public List<SBMDisksafeData> getSbmDisksafeDataList() {
		return sbmDisksafeDataList;
	}

	public void setSbmDisksafeDataList(List<SBMDisksafeData> sbmDisksafeDataList) {
		this.sbmDisksafeDataList = sbmDisksafeDataList;
	}
	
	
}
