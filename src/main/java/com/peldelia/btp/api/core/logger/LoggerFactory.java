/*
 * Resolves one process-wide logger repository on first use and hands out loggers from it by class
 * or by name. The repository is looked up through ObjectFinder; if the lookup returns null,
 * EOSLoggerRepository is used, and if it fails, SimpleLoggerRepository is used.
 * setLoggerRepository can replace the repository at any time.
 */
package com.peldelia.btp.api.core.logger;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.utils.ObjectFinder;
import com.peldelia.btp.impl.core.logger.EOSLoggerRepository;
import com.peldelia.btp.impl.core.logger.SimpleLoggerRepository;

/**
 * 运行时Logger工厂
 *
 */
public class LoggerFactory {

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

    /**
     * Volatile so the unlocked check in getLoggerRepository sees the repository only after it has
     * been fully assigned.
     */
    private static volatile ILoggerRepository loggerRepository = null;

    private static final Object LOCK = new Object();

    public static ILoggerRepository getLoggerRepository() {
        if (loggerRepository == null) {
            synchronized (LOCK) {
                // Checked again under the lock so that threads that waited do not each build a
                // repository.
                if (loggerRepository == null) {
                    try {
                        loggerRepository = ObjectFinder.findObject(ILoggerRepository.class.getName(), null, Thread.currentThread().getContextClassLoader());
                        if (loggerRepository == null) {
                            loggerRepository = new EOSLoggerRepository();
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
        if (loggerRepository == null) {
            throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "loggerRepository" });
        }
        synchronized (LOCK) {
            // The old repository is destroyed before the new one is published.
            if (LoggerFactory.loggerRepository != null) {
                LoggerFactory.loggerRepository.destroy();
            }
            LoggerFactory.loggerRepository = loggerRepository;
        }
    }

}
