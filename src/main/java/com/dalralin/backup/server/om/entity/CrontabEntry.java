package com.dalralin.backup.server.om.entity;

/**
 * A schedule held as its cron expression.
 */
public class CrontabEntry {

	/**
	 * Fires every second: a task scheduled with it runs now.
	 */
	public static final CrontabEntry NOW_CRONTAB_ENTRY = new CrontabEntry("* * * * * ?");

	private final String cronExpression;

	public CrontabEntry(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public String getCronExpression() {
		return cronExpression;
	}
}
