package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to a secure console request: the link to the console.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSecureConsoleResponse {
	@JsonProperty("Link")
	protected String link;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
