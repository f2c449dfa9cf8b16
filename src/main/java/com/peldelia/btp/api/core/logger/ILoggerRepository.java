/*
 * Source of named loggers. The factories call destroy on a repository before they replace it.
 */
package com.peldelia.btp.api.core.logger;

public interface ILoggerRepository {

    public ILogger getLogger(Class<?> clazz);
    
    public ILogger getLogger(String loggerName);
    
    public void destroy();
}
