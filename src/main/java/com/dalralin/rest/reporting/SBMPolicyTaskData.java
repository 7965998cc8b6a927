/*
 * A Serializable, Jackson-mapped entry for one task within a policy, as held in SBMPolicyData's
 * task list. It stores a type string, timestamps for the last successful backup, the time failures
 * began and the time the current run began, plus a list of error messages.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SBMPolicyTaskData implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("taskType")
	protected String taskType;
	
	/**
	 * The JSON key must be spelled exactly "lastSuccessFullBackup", or the value is silently
	 * skipped because unknown keys are ignored.
	 */
	@JsonProperty("lastSuccessFullBackup")
	protected Date lastSuccessFullBackup;
	
	@JsonProperty("taskFailingSince")
	protected Date taskFailingSince;
	
	@JsonProperty("taskRunningSince")
	protected Date taskRunningSince;
	
	/**
	 * Starts empty, so a task with no errors reports an empty list rather than null, unless the
	 * setter or the JSON supplies null.
	 */
	@JsonProperty("errorMessageList")
	protected List<String> errorMessageList = new ArrayList<String>();

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public Date getLastSuccessFullBackup() {
		return lastSuccessFullBackup;
	}

	public void setLastSuccessFullBackup(Date lastSuccessFullBackup) {
		this.lastSuccessFullBackup = lastSuccessFullBackup;
	}

	public Date getTaskFailingSince() {
		return taskFailingSince;
	}

	public void setTaskFailingSince(Date taskFailingSince) {
		this.taskFailingSince = taskFailingSince;
	}

	public Date getTaskRunningSince() {
		return taskRunningSince;
	}

	public void setTaskRunningSince(Date taskRunningSince) {
		this.taskRunningSince = taskRunningSince;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<String> getErrorMessageList() {
		return errorMessageList;
	}

	public void setErrorMessageList(List<String> errorMessageList) {
		this.errorMessageList = errorMessageList;
	}
	
	
}
