/*
 * Every constructor but the no-argument one funnels into the four-argument form, and the fields
 * have no setters, so they keep their constructor values. The cause is stored only in exception
 * and never given to Exception's constructor, so getCause stays null and only getException returns
 * it. getMessage and toString both resolve through getLocalizedMessage.
 */
package com.peldelia.btp.impl.core.exception;

import com.peldelia.btp.spi.core.exception.ExceptionMessageHelper;

import java.util.Arrays;
import java.util.Locale;

/**
 * Holds the code, params, message and cause of a BTP exception and resolves its readable message:
 * the given message, else the text for the code with the params filled in, else the code itself.
 */
public class I18NException extends Exception {

	private static final long serialVersionUID = -1845360913536455271L;

	private String code;

	private Object[] params;

	private String message;

	private Throwable exception;

	public I18NException() {
	}

	public I18NException(String code) {
		this(code, null, null, null);
	}

	public I18NException(String code, Object[] params) {
		this(code, params, null, null);
	}

	public I18NException(String code, String message) {
		this(code, null, message, null);
	}

	public I18NException(String code, Throwable cause) {
		this(code, null, null, cause);
	}

	public I18NException(String code, Object[] params, String message) {
		this(code, params, message, null);
	}

	public I18NException(String code, String message, Throwable cause) {
		this(code, null, message, cause);
	}

	public I18NException(String code, Object[] params, Throwable cause) {
		this(code, params, null, cause);
	}

	public I18NException(String code, Object[] params, String message, Throwable cause) {
		this.code = code;
		this.params = params;
		this.message = message;
		this.exception = cause;
	}

	public String getCode() {
		return code;
	}

	public Object[] getParams() {
		return params;
	}

	public Throwable getException() {
		return exception;
	}

	public String getLocalizedMessage(Locale locale) {
		if (message != null) {
			return message;
		}
		// Worked through for code E1, params ["a"] and no message: a text "Bad {0}" gives "Bad a";
		// with no text the result is "E1 [a]", or just "E1" when params are null or empty.
		String text = ExceptionMessageHelper.getMessage(code);
		if (text != null) {
			return ExceptionMessageHelper.format(text, params);
		}
		if (params == null || params.length == 0) {
			return code;
		}
		return code + " " + Arrays.toString(params);
	}

	@Override
	public String getLocalizedMessage() {
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public String getMessage() {
		return getLocalizedMessage();
	}

	@Override
	public String toString() {
		// With the case above this gives "[E1] E1 [a]".
		return "[" + code + "] " + getLocalizedMessage();
	}
}
