/*
 * Defines what every handler exposes, an id and a priority, along with an empty context type and
 * the exception that carries the handler termination code.
 */
package com.peldelia.btp.api.core.handler;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;

public interface IHandler {
    String getId();

    /**
     * 获得句柄优先级
     * @return 返回数字区间为[0，Integer.MAX]的整数，数字越大优先级越高，否则越低
     */
    int getPriority();

    static interface IContext {
    }

    /**
     * Each constructor passes the same HANDLER_TERMINATION_EXCEPTION code and differs only in
     * whether a message and a cause are attached.
     */
    static class TerminationException extends BTPRuntimeException {
        private static final long serialVersionUID = -3515435973491906086L;

        public TerminationException() {
            super(ExceptionCodes.HANDLER_TERMINATION_EXCEPTION);
        }

        public TerminationException(String message) {
            super(ExceptionCodes.HANDLER_TERMINATION_EXCEPTION, message);
        }

        public TerminationException(Throwable t) {
            super(ExceptionCodes.HANDLER_TERMINATION_EXCEPTION, t);
        }

        public TerminationException(String message, Throwable t) {
            super(ExceptionCodes.HANDLER_TERMINATION_EXCEPTION, message, t);
        }
    }
}
