package com.dalralin.util;

import com.dalralin.backup.server.i18n.I18NUtil;

import java.io.Serializable;

/**
 * A checked exception whose message is the text of a message key from the message bundle, with
 * the arguments filled in.
 */
public class LocalizedException extends Exception {

	private static final long serialVersionUID = 1L;

	private String msgKey;
	private Serializable[] args;

	public LocalizedException() {
		super();
	}

	public LocalizedException(String msgKey, Serializable... args) {
		super(msgKey);
		this.msgKey = msgKey;
		this.args = args;
	}

	public LocalizedException(Throwable t, String msgKey, Serializable... args) {
		super(msgKey, t);
		this.msgKey = msgKey;
		this.args = args;
	}

	public LocalizedException(Throwable t) {
		super(t);
	}

	/**
	 * Without a message key, the message is the one Exception gives.
	 */
	@Override
	public String getMessage() {
		if (msgKey == null) {
			return super.getMessage();
		}
		return I18NUtil.getLocalizedMessage(msgKey, (Object[]) args);
	}
}
