/*
 * Carries the status of a wipe drive as returned by SystemClient.wipeDriveStatus. It has the same
 * three-state enum with localized message keys as SeedDriveStatus, and isReady decides readiness
 * from the state alone.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.i18n.I18NUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WipeDriveStatus {

	public enum WipeDriveState {
		WORKING("Labels.UI.working"), //$NON-NLS-1$
		READY("Labels.UI.ready"), //$NON-NLS-1$
		ERROR("Labels.UI.error"); //$NON-NLS-1$

		private final String msgKey;

		@SuppressWarnings("synthetic-access")
		private WipeDriveState(String msgKey) {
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
	protected WipeDriveState state;

	@JsonProperty("Status")
	protected String status;

	/**
	 * The field is named seedDriveID, but it maps to the JSON key "WipeDriveID" and is reached
	 * through getWipeDriveID and setWipeDriveID.
	 */
	@JsonProperty("WipeDriveID")
	protected String seedDriveID;

	public WipeDriveState getState() {
		return state;
	}

	public void setState(WipeDriveState state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Compares from the constant's side, so a null state returns false.
	 */
	public Boolean isReady() {
		return WipeDriveState.READY.equals(state);
	}

	public String getWipeDriveID() {
		return seedDriveID;
	}

	public void setWipeDriveID(String seedDriveID) {
		this.seedDriveID = seedDriveID;
	}
}
