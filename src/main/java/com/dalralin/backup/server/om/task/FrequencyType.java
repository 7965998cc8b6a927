package com.dalralin.backup.server.om.task;

/**
 * How often a scheduled task runs.
 */
public enum FrequencyType {
	NOW;
}
