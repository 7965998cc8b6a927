/*
 * A Serializable, Jackson-mapped record of one policy on one server. It holds the policy's name
 * and UUID, the server's name and UUID, a report timestamp and the per-task entries in
 * sbmPolicyTaskDataList. Unknown JSON keys are ignored on read, and the accessors only store and
 * return fields.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMPolicyData implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonProperty("policyName")
	protected String policyName;
	/**
	 * UUID fields are parsed by Jackson from the standard textual UUID form, and a string not in
	 * that form fails deserialization.
	 */
	@JsonProperty("policyID")
	protected UUID policyID;

	@JsonProperty("serverName")
	protected String serverName;
	
	@JsonProperty("serverId")
	protected UUID serverId;
	
	/**
	 * Starts empty, so a payload without this key gives an empty task list.
	 */
	@JsonProperty("sbmPolicyTaskDataList")
	protected List<SBMPolicyTaskData> sbmPolicyTaskDataList = new ArrayList<SBMPolicyTaskData>();
	
	@JsonProperty("reportCreationDate")
	protected Date reportCreationDate;

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public UUID getServerId() {
		return serverId;
	}

	public void setServerId(UUID serverId) {
		this.serverId = serverId;
	}

	/**
	 * Returns the live list, so changes made through it alter this record.
	 */
	public List<SBMPolicyTaskData> getSbmPolicyTaskDataList() {
		return sbmPolicyTaskDataList;
	}

	public void setSbmPolicyTaskDataList(List<SBMPolicyTaskData> sbmPolicyTaskDataList) {
		this.sbmPolicyTaskDataList = sbmPolicyTaskDataList;
	}

	public Date getReportCreationDate() {
		return reportCreationDate;
	}

	public void setReportCreationDate(Date reportCreationDate) {
		this.reportCreationDate = reportCreationDate;
	}

	public UUID getPolicyID() {
		return policyID;
	}

	public void setPolicyID(UUID policyID) {
		this.policyID = policyID;
	}
	
	
}
