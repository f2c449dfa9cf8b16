/*
 * Stand-in for the host platform's ExceptionStatus: the code, params, message and cause of an
 * application exception. Its text is the given message, else the code's text (the platform's
 * resources through ResourceMessageUtil, then the BTP messages) with the params filled in, else
 * the code.
 */
package com.peldelia.system.exception.impl;

import com.peldelia.btp.api.core.utils.ThrowableHelper;

import java.io.Serializable;
import java.util.Locale;

public class ExceptionStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private Throwable exception;
	private Object[] params;

	public ExceptionStatus(String code) {
		this(code, null, null, null);
	}

	public ExceptionStatus(String code, Object[] params) {
		this(code, null, null, params);
	}

	public ExceptionStatus(String code, String message) {
		this(code, message, null, null);
	}

	public ExceptionStatus(String code, Throwable exception) {
		this(code, null, exception, null);
	}

	public ExceptionStatus(String code, String message, Object[] params) {
		this(code, message, null, params);
	}

	public ExceptionStatus(String code, String message, Throwable exception) {
		this(code, message, exception, null);
	}

	public ExceptionStatus(String code, Throwable exception, Object[] params) {
		this(code, null, exception, params);
	}

	public ExceptionStatus(String code, String message, Throwable exception, Object[] params) {
		this.code = code;
		this.message = message;
		this.exception = exception;
		this.params = params;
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
		String text = ThrowableHelper.getLocalErrorMessage(code, params);
		return text == null ? code : text;
	}

	public String toString() {
		return "[" + code + "] " + getLocalizedMessage(Locale.getDefault());
	}
}
