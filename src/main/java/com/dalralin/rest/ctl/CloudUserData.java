/*
 * Jackson data object that CTLClient.saveUserData sends by PUT. Its two fields travel under the
 * capitalised keys "UserName" and "Email".
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body with the cloud user's data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudUserData {
	@JsonProperty("UserName")
	protected String userName;
	@JsonProperty("Email")
	protected String email;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
