/*
 * A runtime exception in which every constructor fixes the code to
 * ExceptionCodes.TIMEOUT_EXCEPTION. Callers supply only an optional message and cause, and message
 * parameters cannot be passed.
 */
package com.peldelia.btp.api.core.exception;

public class TimeoutException extends BTPRuntimeException {
    private static final long serialVersionUID = 1428114010798645127L;

    public TimeoutException() {
        super(ExceptionCodes.TIMEOUT_EXCEPTION);
    }

    public TimeoutException(String message, Throwable cause) {
        super(ExceptionCodes.TIMEOUT_EXCEPTION, message, cause);
    }

    public TimeoutException(String message) {
        super(ExceptionCodes.TIMEOUT_EXCEPTION, message);
    }
}
