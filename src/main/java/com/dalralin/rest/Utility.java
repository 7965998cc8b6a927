/*
 * Gives the REST classes a message lookup that passes the key and arguments straight to I18NUtil.
 */
package com.dalralin.rest;

import com.dalralin.backup.server.i18n.I18NUtil;

public class Utility {

	/**
	 * Same lookup as I18NUtil.getLocalizedMessage.
	 */
	public static String getMessage(String key, Object... args) {
		return I18NUtil.getLocalizedMessage(key, args);
	}
}
