/*
 * Java-serializable alert record holding a timestamp and a list of alert text lines, mapped to
 * JSON with unknown properties ignored on read.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CloudReportingTaskAlert implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("alertTime")
	protected Date alertTime=null;
	@JsonProperty("alertString")
	protected List<String> alertString = new ArrayList<String>();
	public Date getAlertTime() {
		return alertTime;
	}
	public void setAlertTime(Date alertTime) {
		this.alertTime = alertTime;
	}
	/**
	 * Returns the live list, so callers adding to it change this alert; it starts empty, but the
	 * setter may replace it with null.
	 */
	public List<String> getAlertString() {
		return alertString;
	}
	public void setAlertString(List<String> alertString) {
		this.alertString = alertString;
	}

}
