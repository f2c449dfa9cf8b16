/*
 * Logging abstraction with four levels. Each level offers a plain form, a throwable form and a
 * placeholder-argument form, and the isXxxEnabled checks let callers skip building a message.
 */
package com.peldelia.btp.api.core.logger;

public interface ILogger {

    public boolean isDebugEnabled();

    public boolean isWarnEnabled();

    public boolean isErrorEnabled();

    /**
     * BTPEngineLogger gates all of its output on this check.
     */
    public boolean isInfoEnabled();

    public void debug(String message);

    public void debug(Throwable t);

    public void debug(String message, Throwable t);

    /**
     * Callers in this package pass this array together with patterns that hold numbered
     * placeholders such as {0}.
     */
    public void debug(String message, Object[] args);

    public void debug(String message, Object[] args, Throwable t);

    public void info(String message);

    public void info(Throwable t);

    public void info(String message, Throwable t);

    public void info(String message, Object[] args);

    public void info(String message, Object[] args, Throwable t);

    public void warn(String message);

    public void warn(Throwable t);

    public void warn(String message, Throwable t);

    public void warn(String message, Object[] args);

    public void warn(String message, Object[] args, Throwable t);

    public void error(String message);

    public void error(Throwable t);

    public void error(String message, Throwable t);

    public void error(String message, Object[] args);

    public void error(String message, Object[] args, Throwable t);
}
