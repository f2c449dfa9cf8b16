/*
 * Performs the same lazy lookup and replacement as LoggerFactory, but with its own repository and
 * lock. Engine loggers and general loggers can therefore be configured and replaced independently.
 * BTPEngineLogger draws its loggers from here.
 */
package com.peldelia.btp.api.core.logger;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.utils.ObjectFinder;
import com.peldelia.btp.impl.core.logger.EOSLoggerRepository;
import com.peldelia.btp.impl.core.logger.SimpleLoggerRepository;

/**
 * 引擎节点运行时Logger工厂
 */
public class LoggerFactory4Engine {

    /**
     * 根据Class创建Logger
     * 
     * @param clazz
     * @return
     */
    public static ILogger getLogger(Class<?> clazz) {
        return getLoggerRepository().getLogger(clazz);
    }

    /**
     * 根据指定的名称创建Logger
     * 
     * @param loggerName
     * @return
     */
    public static ILogger getLogger(String loggerName) {
        return getLoggerRepository().getLogger(loggerName);
    }

    private static volatile ILoggerRepository loggerRepository = null;

    private static final Object LOCK = new Object();

    public static ILoggerRepository getLoggerRepository() {
        // Fast path without the lock: once a repository is assigned, readers skip synchronisation.
        if (loggerRepository == null) {
            synchronized (LOCK) {
                // Checked again under LOCK so concurrent first callers create only one repository.
                if (loggerRepository == null) {
                    try {
                        loggerRepository = ObjectFinder.findObject(ILoggerRepository.class.getName(), null, Thread.currentThread().getContextClassLoader());
                        if (loggerRepository == null) {
                            // Unlike LoggerFactory, this passes log4j-btp-engine.xml to the
                            // default repository.
                            loggerRepository = new EOSLoggerRepository("log4j-btp-engine.xml");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        loggerRepository = new SimpleLoggerRepository();
                    }
                }
            }
        }
        return loggerRepository;
    }

    public static void setLoggerRepository(ILoggerRepository loggerRepository) {
        // A null argument throws BTPRuntimeException with the NULL_POINTER code and leaves the
        // current repository in place.
        if (loggerRepository == null) {
            throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "loggerRepository" });
        }
        synchronized (LOCK) {
            if (LoggerFactory4Engine.loggerRepository != null) {
                LoggerFactory4Engine.loggerRepository.destroy();
            }
            LoggerFactory4Engine.loggerRepository = loggerRepository;
        }
    }

}
