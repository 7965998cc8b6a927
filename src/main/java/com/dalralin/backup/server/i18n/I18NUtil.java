package com.dalralin.backup.server.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up texts in the one message bundle, messages.properties beside this class.
 */
public class I18NUtil {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dalralin.backup.server.i18n.messages");

	/**
	 * Returns the key's text with {0}, {1}, ... replaced by the arguments.
	 */
	public static String getLocalizedMessage(String key, Object... args) {
		return MessageFormat.format(BUNDLE.getString(key), args);
	}
}
