/*
 * Carries one task-history record as a JSON data holder. Jackson fills the annotated fields from a
 * response and writes them back out under the same property names. Callers read and change the
 * fields through plain accessors. Unknown JSON properties are skipped. The two nested objects and
 * the recovery point start non-null, and every other reference field starts null until it is set.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskHistoryEventData {

	/** The task id. */
	@JsonProperty("taskID")
	@JsonInclude(JsonInclude.Include.NON_DEFAULT)
	protected UUID taskId;

	/** The description. */
	@JsonProperty("description")
	protected String description;

	/** The name. */
	@JsonProperty("name")
	protected String name;

	/** The protected server backup information. */
	@JsonProperty("protectedServerBackupInformation")
	protected ProtectedServerBackupInformation protectedServerBackupInformation = new ProtectedServerBackupInformation();

	/** The scheduled time. */
	@JsonProperty("scheduledTime")
	protected Date scheduledTime;

	/** The execution time. */
	@JsonProperty("executionTime")
	protected Date executionTime;

	/** The completion time. */
	@JsonProperty("completionTime")
	protected Date completionTime;
	
	/**
	 * Task state and type are kept as free-form strings; nothing here limits them to a fixed set
	 * of values.
	 */
	@JsonProperty("taskState")
	protected String taskState;
	
	@JsonProperty("taskType")
	protected String taskType;
	
	/**
	 * Primitive flags and counters keep their default of false or 0 when the JSON omits them, so
	 * an absent value cannot be told apart from an explicit false or 0.
	 */
	@JsonProperty("hasAlerts")
	protected boolean hasAlerts;
	
	@JsonProperty("hasWarnings")
	protected boolean hasWarnings;
	
	@JsonProperty("jobRunTime")
	protected long jobRunTime;
	
	/**
	 * Starts as an empty instance, so getCloudReportingTaskAlert returns non-null until a setter
	 * call or a JSON null replaces it; protectedServerBackupInformation is initialized the same
	 * way.
	 */
	@JsonProperty("cloudReportingTaskAlert")
	protected CloudReportingTaskAlert cloudReportingTaskAlert = new CloudReportingTaskAlert();
	
	/**
	 * A boxed Long preset to 0, so it reads 0 rather than null when the JSON omits it. Unlike the
	 * primitive fields, it can still become null through setRecoverypoint or a JSON null. Its JSON
	 * name keeps the lowercase p, as does recoverypointTime.
	 */
	@JsonProperty("recoverypoint")
	protected Long recoverypoint = 0l;
	
	@JsonProperty("totalSizeInBytes")
	protected long totalSizeInBytes;
	
	@JsonProperty("recoverypointTime")
	protected Date recoverypointTime;
	
	@JsonProperty("extraData")
	protected String extraData;

	public UUID getTaskId() {
		return taskId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	/**
	 * Setting null makes taskID drop out of serialized JSON, because the field is annotated with
	 * NON_DEFAULT inclusion.
	 */
	public void setTaskId(UUID taskId) {
		this.taskId = taskId;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Returns the held instance itself, so changes made through the returned object show up in
	 * this record.
	 */
	public ProtectedServerBackupInformation getProtectedServerBackupInformation() {
		return protectedServerBackupInformation;
	}


	public void setProtectedServerBackupInformation(
			ProtectedServerBackupInformation protectedServerBackupInformation) {
		this.protectedServerBackupInformation = protectedServerBackupInformation;
	}


	/**
	 * Dates are stored and returned by reference; changing a returned Date changes the value held
	 * by this record.
	 */
	public Date getScheduledTime() {
		return scheduledTime;
	}


	public void setScheduledTime(Date scheduledTime) {
		this.scheduledTime = scheduledTime;
	}


	public Date getExecutionTime() {
		return executionTime;
	}


	public void setExecutionTime(Date executionTime) {
		this.executionTime = executionTime;
	}


	public Date getCompletionTime() {
		return completionTime;
	}


	public void setCompletionTime(Date completionTime) {
		this.completionTime = completionTime;
	}

	public String getTaskState() {
		return taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public boolean isHasAlerts() {
		return hasAlerts;
	}

	public void setHasAlerts(boolean hasAlerts) {
		this.hasAlerts = hasAlerts;
	}

	public boolean isHasWarnings() {
		return hasWarnings;
	}

	public void setHasWarnings(boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}

	public long getJobRunTime() {
		return jobRunTime;
	}

	public void setJobRunTime(long jobRunTime) {
		this.jobRunTime = jobRunTime;
	}

	public CloudReportingTaskAlert getCloudReportingTaskAlert() {
		return cloudReportingTaskAlert;
	}

	public void setCloudReportingTaskAlert(
			CloudReportingTaskAlert cloudReportingTaskAlert) {
		this.cloudReportingTaskAlert = cloudReportingTaskAlert;
	}

	public Long getRecoverypoint() {
		return recoverypoint;
	}

	public void setRecoverypoint(Long recoverypoint) {
		this.recoverypoint = recoverypoint;
	}

	public long getTotalSizeInBytes() {
		return totalSizeInBytes;
	}

	public void setTotalSizeInBytes(long totalSizeInBytes) {
		this.totalSizeInBytes = totalSizeInBytes;
	}

	public Date getRecoverypointTime() {
		return recoverypointTime;
	}

	public void setRecoverypointTime(Date recoverypointTime) {
		this.recoverypointTime = recoverypointTime;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}
}
