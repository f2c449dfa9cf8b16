/*
 * The unchecked counterpart of the checked application exception, so it can be thrown without
 * being declared. Code, parameters, message and cause are held in one ExceptionStatus, and every
 * getter, both getMessage forms and toString read from it. Only constructors given a cause pass it
 * to the superclass, so only those show it in getCause and in stack traces.
 */
package com.peldelia.btp.api.core.exception;

import com.peldelia.system.exception.impl.ExceptionStatus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class BTPApplicationRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 7387395953425492112L;
    /**
     * Default code for the deprecated no-argument constructor; it differs from the checked class's
     * default.
     */
    private static final String DEFAULT_CODE = "10100000";

    private ExceptionStatus exceptionStatus = null;

    @Deprecated
    public BTPApplicationRuntimeException() {
        this(DEFAULT_CODE);
    }

    public BTPApplicationRuntimeException(String code) {
        exceptionStatus = new ExceptionStatus(code);
    }

    public BTPApplicationRuntimeException(String code, Object[] params) {
        exceptionStatus = new ExceptionStatus(code, params);
    }

    public BTPApplicationRuntimeException(String code, String message) {
        exceptionStatus = new ExceptionStatus(code, message);
    }

    public BTPApplicationRuntimeException(String code, Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, cause);
    }

    public BTPApplicationRuntimeException(String code, Object[] params,
            String message) {
        // ExceptionStatus receives the message before the params, the opposite of this
        // constructor's argument order.
        exceptionStatus = new ExceptionStatus(code, message, params);
    }

    public BTPApplicationRuntimeException(String code, String message,
            Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, message, cause);
    }

    public BTPApplicationRuntimeException(String code, Object[] params,
            Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, cause, params);
    }

    public BTPApplicationRuntimeException(String code, Object[] params,
            String message, Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, message, cause, params);
    }

    public String getCode() {
        return exceptionStatus.getCode();
    }

    public Object[] getParams() {
        return exceptionStatus.getParams();
    }

    public Throwable getException() {
        return exceptionStatus.getException();
    }

    public String getMessage(Locale locale) {
        return exceptionStatus.getLocalizedMessage(locale);
    }

    @Override
    public String getMessage() {
        // Uses the default locale in effect at call time.
        return exceptionStatus.getLocalizedMessage(Locale.getDefault());
    }

    public String toStackTraceString() {
        // Captures printStackTrace output as a string; its first line comes from toString and
        // therefore from exceptionStatus.
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    
    @Override
    public String toString() {
        return exceptionStatus.toString();
    }
}
