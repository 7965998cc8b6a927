/*
 * Jackson bean for a task's ID and status as reported by the registration service, ignoring any
 * other JSON keys.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * State of a task on the registration service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskInfo {
	@JsonProperty("TaskID")
	protected String taskID;
	/**
	 * Status is a plain string, so any value the service sends is accepted as is.
	 */
	@JsonProperty("Status")
	protected String status;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
