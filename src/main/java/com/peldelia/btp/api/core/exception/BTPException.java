/*
 * A checked exception like the others in this package, but backed by an I18NException that stores
 * the code, parameters, message and cause and supplies the localized text. Every getter and
 * toString delegate to it. Constructors given a cause also pass it to the superclass, so it
 * appears in getCause and in stack traces.
 */
package com.peldelia.btp.api.core.exception;

import com.peldelia.btp.impl.core.exception.I18NException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class BTPException extends Exception {

    private static final long serialVersionUID = 5283022936909057864L;

    private I18NException i18nException = null;

    public String getCode() {
        return i18nException.getCode();
    }

    public Object[] getParams() {
        return i18nException.getParams();
    }

    public Throwable getException() {
        return i18nException.getException();
    }

    public String getMessage(Locale locale) {
        return i18nException.getLocalizedMessage(locale);
    }

    @Override
    public String getMessage() {
        // Calls the no-argument localized form, so I18NException decides which locale applies;
        // Locale.getDefault is not consulted here.
        return i18nException.getLocalizedMessage();
    }

    public String toStackTraceString() {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Deprecated
    public BTPException() {
        // Unlike the ExceptionStatus-based classes, no default code is supplied; the I18NException
        // is built with no arguments.
        i18nException = new I18NException();
    }

    public BTPException(String code) {
        i18nException = new I18NException(code);
    }

    public BTPException(String code, Object[] params) {
        i18nException = new I18NException(code, params);
    }

    public BTPException(String code, String message) {
        i18nException = new I18NException(code, message);
    }

    public BTPException(String code, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, cause);
    }

    public BTPException(String code, Object[] params, String message) {
        // Arguments reach I18NException in the order they arrive here: params first, then message.
        i18nException = new I18NException(code, params, message);
    }

    public BTPException(String code, String message, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, message, cause);
    }

    public BTPException(String code, Object[] params,
            Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, params, cause);
    }

    public BTPException(String code, Object[] params,
            String message, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, params, message, cause);
    }

    @Override
    public String toString() {
        return i18nException.toString();
    }

}
