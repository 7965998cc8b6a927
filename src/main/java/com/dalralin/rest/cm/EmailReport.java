/*
 * Jackson data object that CMClient.publishEmail sends as the PUT body. Its fields travel under
 * the lowercase keys "recipients", "subject" and "body".
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An e-mail report sent through the cloud.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailReport {
	@JsonProperty("recipients")
	protected List<String> recipients;
	@JsonProperty("subject")
	protected String subject;
	@JsonProperty("body")
	protected String body;

	public List<String> getRecipients() {
		return recipients;
	}

	/**
	 * The list reference is stored as given, so later changes by the caller show in this report.
	 */
	public void setRecipients(List<String> recipients) {
		this.recipients = recipients;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
