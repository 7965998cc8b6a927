/*
 * One schedule of a policy: its kind, a cron expression and a frequency type. Every constructor
 * funnels into the String form, which replaces a missing cron expression with the one from
 * CrontabEntry.NOW_CRONTAB_ENTRY.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.om.entity.CrontabEntry;
import com.dalralin.backup.server.om.task.FrequencyType;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ScheduleData {

	public enum ScheduleType{
		BACKUP_SCHEDULE,
		MERGE_SCHEDULE,
		VERIFY_SCHEDULE,
		ARCHIVE_SCHEDULE,
		VM_VERIFICATION_SCHEDULE,
		LTA_SCHEDULE;
	}

	@JsonProperty("scheduleType")
	protected ScheduleType scheduleType;

	@JsonProperty("scheduleCron")
	protected String scheduleCron;
	@JsonProperty("scheduleFrequencyType")
	protected FrequencyType scheduleFrequencyType;

	public ScheduleData(ScheduleType scheduleType, CrontabEntry oldScheduleCron) {
		// Fixes the frequency to NOW; e.g. (BACKUP_SCHEDULE, null entry) ends with the NOW entry's
		// expression and FrequencyType.NOW.
		this(scheduleType, oldScheduleCron!=null?oldScheduleCron.getCronExpression():null, FrequencyType.NOW);
	}

	/**
	 * A literal null as the second argument is ambiguous between this constructor and the String
	 * one, so it needs a cast.
	 */
	public ScheduleData(ScheduleType scheduleType, CrontabEntry oldScheduleCron, FrequencyType frequencyType) {
		this(scheduleType, oldScheduleCron!=null?oldScheduleCron.getCronExpression():null, frequencyType);
	}

	public ScheduleData(ScheduleType scheduleType, String oldScheduleCronExpression, FrequencyType frequencyType) {
		this.scheduleType = scheduleType;
		// Only the constructors apply this fallback; setScheduleCron stores null as given.
		this.scheduleCron = oldScheduleCronExpression!=null?oldScheduleCronExpression:CrontabEntry.NOW_CRONTAB_ENTRY.getCronExpression();
		this.scheduleFrequencyType = frequencyType;
	}

	public ScheduleType getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(ScheduleType scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getScheduleCron() {
		return scheduleCron;
	}

	public void setScheduleCron(String scheduleCron) {
		this.scheduleCron = scheduleCron;
	}

	public FrequencyType getScheduleFrequencyType() {
		return scheduleFrequencyType;
	}

	public void setScheduleFrequencyType(FrequencyType scheduleFrequencyType) {
		this.scheduleFrequencyType = scheduleFrequencyType;
	}

}
