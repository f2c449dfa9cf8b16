/*
 * Unchecked exception that keeps its code, params, message and cause in an I18NException and asks
 * it for each of them and for the readable message. Each constructor that takes a cause also
 * passes it to RuntimeException, so getCause and the printed stack trace include it; the others
 * leave getCause null.
 */
package com.peldelia.btp.api.core.exception;

import com.peldelia.btp.impl.core.exception.I18NException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Unchecked twin of BTPException, with the same constructors, backed by I18NException.
 */
public class BTPRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -2170245397419012554L;

    /**
     * Set by every constructor, so the delegating getters below never meet a null field.
     */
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
        // Resolves with the default locale, following the rules of
        // I18NException.getLocalizedMessage.
        return i18nException.getLocalizedMessage();
    }

    public String toStackTraceString() {
        StringWriter sw = new StringWriter();
        // printStackTrace starts with toString below, so the first line reads "[code] message";
        // for new BTPRuntimeException("X", "boom") it is "[X] boom".
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Deprecated
    public BTPRuntimeException() {
        // Code, params and message all stay null, so getMessage returns null and toString gives
        // "[null] null".
        i18nException = new I18NException();
    }

    public BTPRuntimeException(String code) {
        i18nException = new I18NException(code);
    }

    public BTPRuntimeException(String code, Object[] params) {
        i18nException = new I18NException(code, params);
    }

    public BTPRuntimeException(String code, String message) {
        i18nException = new I18NException(code, message);
    }

    public BTPRuntimeException(String code, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, cause);
    }

    public BTPRuntimeException(String code, Object[] params, String message) {
        i18nException = new I18NException(code, params, message);
    }

    public BTPRuntimeException(String code, String message, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, message, cause);
    }

    public BTPRuntimeException(String code, Object[] params, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, params, cause);
    }

    public BTPRuntimeException(String code, Object[] params, String message, Throwable cause) {
        super(cause);
        i18nException = new I18NException(code, params, message, cause);
    }

    @Override
    public String toString() {
        return i18nException.toString();
    }
}
