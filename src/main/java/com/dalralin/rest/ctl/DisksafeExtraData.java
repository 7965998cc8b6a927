/*
 * Body of the disk safe status PUT built by CTLClient.markDiskSafeForDeletion, which fills the
 * status with "MARKED_FOR_DELETION" through the three-argument constructor. The fields go out
 * under "Status", "Message" and "DeleteAgent".
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for a disk safe status change, with its message and whether the agent goes too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisksafeExtraData {
	@JsonProperty("Status")
	protected String status;
	@JsonProperty("Message")
	protected String message;
	/**
	 * Boxed Boolean, so an unset value is sent as JSON null rather than false.
	 */
	@JsonProperty("DeleteAgent")
	protected Boolean deleteAgent;

	/**
	 * The no-argument constructor lets Jackson create an instance before setting its fields.
	 */
	public DisksafeExtraData() {
		super();
	}

	public DisksafeExtraData(String status, String message, Boolean deleteAgent) {
		this.status = status;
		this.message = message;
		this.deleteAgent = deleteAgent;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Boolean getDeleteAgent() {
		return deleteAgent;
	}

	public void setDeleteAgent(Boolean deleteAgent) {
		this.deleteAgent = deleteAgent;
	}
}
