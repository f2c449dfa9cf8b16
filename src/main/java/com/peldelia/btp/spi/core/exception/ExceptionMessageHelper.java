package com.peldelia.btp.spi.core.exception;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * Message texts of the codes in ExceptionCodes, read from ExceptionCodes.properties beside this
 * class, and the formatting of their params ({0}, {1} ...).
 */
public class ExceptionMessageHelper {

	private static final Properties MESSAGES = new Properties();

	static {
		InputStream in = ExceptionMessageHelper.class.getResourceAsStream("ExceptionCodes.properties");
		try {
			if (in != null) {
				MESSAGES.load(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Returns the text of the code, or null for a null, blank or unknown code.
	 */
	public static String getMessage(String code) {
		if (code == null || code.trim().length() == 0) {
			return null;
		}
		return MESSAGES.getProperty(code.trim());
	}

	/**
	 * Fills the params into the message; a null message stays null and no params leave it as is.
	 */
	public static String format(String message, Object... params) {
		if (message == null || params == null || params.length == 0) {
			return message;
		}
		return MessageFormat.format(message, params);
	}
}
