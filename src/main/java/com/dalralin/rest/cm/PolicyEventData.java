/*
 * Payload describing a created, edited or deleted policy, sent by
 * CMClient.publishPolicyChangeEventData. It gathers the policy's ID, name and enabled state, the
 * server and disksafe it names, one ScheduleData per schedule, and flags for cloud replication, VM
 * verification and lta. Unknown JSON properties are ignored when read, and every field is a plain
 * bean property with no checks between fields.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PolicyEventData {

	/**
	 * Primitive, so it defaults to false and can never be null.
	 */
	@JsonProperty("enabled")
	protected boolean enabled;
	@JsonProperty("policyID")
	protected UUID policyID;
	@JsonProperty("policyName")
	protected String policyName;
	@JsonProperty("serverHostname")
	protected String serverHostname;
	@JsonProperty("serverDescription")
	protected String serverDescription;
	
	@JsonProperty("lastEditedOn")
	protected Date lastEditedOn;

	/**
	 * Jackson writes an enum by its constant name by default, e.g. "EDIT".
	 */
	@JsonProperty("eventType")
	protected CMClient.ActionEventType eventType;

	@JsonProperty("disksafeID")
	protected UUID disksafeID;
	@JsonProperty("disksafeDescription")
	protected String disksafeDescription;
	/**
	 * Starts empty rather than null, and the getter returns the live list, so callers can append
	 * entries without calling the setter; the setter can still install null.
	 */
	@JsonProperty("scheduleDataList")
	protected List<ScheduleData> scheduleDataList = new ArrayList<ScheduleData>();

	/**
	 * Sits alongside serverHostname and serverDescription with no check that they describe the
	 * same server.
	 */
	@JsonProperty("protectedServerID")
	protected UUID protectedServerID;
	
	/**
	 * Kept separate from lastEditedOn; nothing here fills either date, so each stays null until
	 * set.
	 */
	@JsonProperty("eventCreationDate")
	protected Date eventCreationDate;

	/**
	 * This flag and the two below are primitives that read false when never set.
	 */
	@JsonProperty("replicateToCloud")
	protected boolean replicateToCloud;

	@JsonProperty("vmVerificationEnabled")
	protected boolean vmVerificationEnabled;
	
	@JsonProperty("ltaEnabled")
	protected boolean ltaEnabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public UUID getPolicyID() {
		return policyID;
	}

	public void setPolicyID(UUID policyID) {
		this.policyID = policyID;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getServerHostname() {
		return serverHostname;
	}

	public void setServerHostname(String serverHostname) {
		this.serverHostname = serverHostname;
	}

	public String getServerDescription() {
		return serverDescription;
	}

	public void setServerDescription(String serverDescription) {
		this.serverDescription = serverDescription;
	}

	public Date getLastEditedOn() {
		return lastEditedOn;
	}

	public void setLastEditedOn(Date lastEditedOn) {
		this.lastEditedOn = lastEditedOn;
	}

	public CMClient.ActionEventType getEventType() {
		return eventType;
	}

	public void setEventType(CMClient.ActionEventType eventType) {
		this.eventType = eventType;
	}

	public UUID getDisksafeID() {
		return disksafeID;
	}

	public void setDisksafeID(UUID disksafeID) {
		this.disksafeID = disksafeID;
	}

	public String getDisksafeDescription() {
		return disksafeDescription;
	}

	public void setDisksafeDescription(String disksafeDescription) {
		this.disksafeDescription = disksafeDescription;
	}

	public List<ScheduleData> getScheduleDataList() {
		return scheduleDataList;
	}

	public void setScheduleDataList(List<ScheduleData> scheduleDataList) {
		this.scheduleDataList = scheduleDataList;
	}

	public UUID getProtectedServerID() {
		return protectedServerID;
	}

	public void setProtectedServerID(UUID protectedServerID) {
		this.protectedServerID = protectedServerID;
	}

	public Date getEventCreationDate() {
		return eventCreationDate;
	}

	public void setEventCreationDate(Date eventCreationDate) {
		this.eventCreationDate = eventCreationDate;
	}

	public boolean isReplicateToCloud() {
		return replicateToCloud;
	}

	public void setReplicateToCloud(boolean replicateToCloud) {
		this.replicateToCloud = replicateToCloud;
	}

	public boolean isVmVerificationEnabled() {
		return vmVerificationEnabled;
	}

	public void setVmVerificationEnabled(boolean vmVerificationEnabled) {
		this.vmVerificationEnabled = vmVerificationEnabled;
	}

	public boolean isLtaEnabled() {
		return ltaEnabled;
	}

	public void setLtaEnabled(boolean ltaEnabled) {
		this.ltaEnabled = ltaEnabled;
	}
	
}
