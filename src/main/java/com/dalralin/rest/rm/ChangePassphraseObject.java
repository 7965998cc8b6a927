/*
 * Jackson-mapped request body for changing a cloud disk safe's passphrase, holding the disk safe
 * ID along with the old and new passphrases.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for changing a cloud disk safe's passphrase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangePassphraseObject {
	/**
	 * The wire keys are the capitalized names in the annotations, so renaming a Java field leaves
	 * the JSON unchanged, while editing an annotation changes it.
	 */
	@JsonProperty("DiskSafeID")
	protected String diskSafeID;
	@JsonProperty("OldPassphrase")
	protected String oldPassphrase;
	@JsonProperty("NewPassphrase")
	protected String newPassphrase;

	public String getDiskSafeID() {
		return diskSafeID;
	}

	public void setDiskSafeID(String diskSafeID) {
		this.diskSafeID = diskSafeID;
	}

	public String getOldPassphrase() {
		return oldPassphrase;
	}

	public void setOldPassphrase(String oldPassphrase) {
		this.oldPassphrase = oldPassphrase;
	}

	public String getNewPassphrase() {
		return newPassphrase;
	}

	public void setNewPassphrase(String newPassphrase) {
		this.newPassphrase = newPassphrase;
	}
}
