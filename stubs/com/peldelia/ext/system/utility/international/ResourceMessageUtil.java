/*
 * Stand-in for the host platform's ResourceMessageUtil: looks an exception code up in the
 * resource bundle "exception-messages" on the class path, for the default locale.
 */
package com.peldelia.ext.system.utility.international;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceMessageUtil {

	/**
	 * Returns the localized text of the code, or null when there is none.
	 */
	public static String getExceptionResourceMessage(String code) {
		if (code == null) {
			return null;
		}
		try {
			return ResourceBundle.getBundle("exception-messages").getString(code);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
