/*
 * A checked exception that keeps its error code, message parameters, optional message and optional
 * original exception in one ExceptionStatus, built by whichever constructor is used. The getters,
 * both getMessage forms and toString all read from that object, so message text is produced for a
 * locale when it is asked for rather than being stored here. Constructors that take a cause also
 * hand it to the superclass, so getCause and printed stack traces include it; the other
 * constructors leave the standard cause empty.
 */
package com.peldelia.btp.api.core.exception;

import com.peldelia.system.exception.impl.ExceptionStatus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * 定义btp中的异常类
 * 
 */
public class BTPApplicationException extends Exception {

    private static final long serialVersionUID = 4427727542415198676L;
    /**
     * Used only by the deprecated no-argument constructor.
     */
    private static final String DEFAULT_CODE = "10000000";

    /**
     * Set by every constructor; the getters dereference it without a null check.
     */
    private ExceptionStatus exceptionStatus = null;

    /**
     * 获取异常码
     * 
     * @return
     */
    public String getCode() {
        return exceptionStatus.getCode();
    }

    /**
     * 获取参数
     * 
     * @return
     */
    public Object[] getParams() {
        return exceptionStatus.getParams();
    }

    /**
     * 获取原始异常
     * 
     * @return
     */
    public Throwable getException() {
        return exceptionStatus.getException();
    }

    /**
     * 获取国际化消息
     */
    public String getMessage(Locale locale) {
        return exceptionStatus.getLocalizedMessage(locale);
    }

    /**
     * 获取国际化消息（按默认locale）
     */
    @Override
    public String getMessage() {
        // Resolved with the JVM default locale at the moment of the call, so the text can differ
        // if that default changes.
        return exceptionStatus.getLocalizedMessage(Locale.getDefault());
    }

    /**
     * 获取栈跟踪
     * 
     * @return
     */
    public String toStackTraceString() {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Deprecated
    public BTPApplicationException() {
        this(DEFAULT_CODE);
    }

    public BTPApplicationException(String code) {
        exceptionStatus = new ExceptionStatus(code);
    }

    public BTPApplicationException(String code, Object[] params) {
        exceptionStatus = new ExceptionStatus(code, params);
    }

    public BTPApplicationException(String code, String message) {
        exceptionStatus = new ExceptionStatus(code, message);
    }

    public BTPApplicationException(String code, Throwable cause) {
        // Passing the cause up as well keeps it in the standard chain that printStackTrace and
        // getCause use.
        super(cause);
        exceptionStatus = new ExceptionStatus(code, cause);
    }

    public BTPApplicationException(String code, Object[] params, String message) {
        exceptionStatus = new ExceptionStatus(code, message, params);
    }

    public BTPApplicationException(String code, String message,
            Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, message, cause);
    }

    public BTPApplicationException(String code, Object[] params,
            Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, cause, params);
    }

    public BTPApplicationException(String code, Object[] params,
            String message, Throwable cause) {
        super(cause);
        exceptionStatus = new ExceptionStatus(code, message, cause, params);
    }

    @Override
    public String toString() {
        return exceptionStatus.toString();
    }

}
