/*
 * Carries the status of a seed drive as returned by SystemClient.seedDriveStatus. The nested enum
 * gives each state a message key, which I18NUtil turns into UI text, and isReady decides readiness
 * from the state alone.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.i18n.I18NUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeedDriveStatus {

	/**
	 * Each constant keeps its resource key. getMessage looks the key up on every call, so the text
	 * follows the locale in effect at that moment.
	 */
	public enum SeedDriveState {
		WORKING("Labels.UI.working"), //$NON-NLS-1$
		READY("Labels.UI.ready"), //$NON-NLS-1$
		ERROR("Labels.UI.error"); //$NON-NLS-1$

		private final String msgKey;

		@SuppressWarnings("synthetic-access")
		private SeedDriveState(String msgKey) {
			this.msgKey = msgKey;
		}
		
		public String getMsgKey() {
			return msgKey;
		}
		
		public String getMessage() {
			return I18NUtil.getLocalizedMessage(msgKey);
		}
	}

	@JsonProperty("State")
	protected SeedDriveState state;

	@JsonProperty("Status")
	protected String status;
	
	@JsonProperty("MountPath")
	protected String mountPath;

	@JsonProperty("SeedDriveID")
	protected String seedDriveID;

	@JsonProperty("SeedpodID")
	protected String seedpodID;

	public SeedDriveState getState() {
		return state;
	}

	public void setState(SeedDriveState state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMountPath() {
		return mountPath;
	}

	public void setMountPath(String path) {
		this.mountPath = path;
	}
	
	/**
	 * equals is called on the constant and not on the field, so a null state returns false instead
	 * of throwing.
	 */
	public Boolean isReady() {
		return SeedDriveState.READY.equals(state);
	}

	public String getSeedDriveID() {
		return seedDriveID;
	}

	public void setSeedDriveID(String seedDriveID) {
		this.seedDriveID = seedDriveID;
	}

	public String getSeedpodID() {
		return seedpodID;
	}

	public void setSeedpodID(String seedpodID) {
		this.seedpodID = seedpodID;
	}
}
