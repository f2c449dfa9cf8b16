/*
 * Process-wide map from logger name to system logger, filled by SystemLoggerManager. The first
 * logger stored for a name wins, and later puts for that name only log a warning.
 */
package com.peldelia.btp.api.core.logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * systemLogger的缓存
 * 
 * 
 */
class SystemLoggerCache {
    private static final ILogger logger = LoggerFactory.getLogger(SystemLoggerCache.class);

    // 用来缓存systemLogger,k为loggerName，v为systemLogger
    private static Map<String, ISystemLogger> loggerCache = new ConcurrentHashMap<String, ISystemLogger>();

    private SystemLoggerCache() {

    }

    public static void putSystemLogger(String loggerName, ISystemLogger systemLogger) {
        // putIfAbsent keeps the existing entry. A null name or logger throws NullPointerException
        // from ConcurrentHashMap.
        ISystemLogger existedSystemLogger = loggerCache.putIfAbsent(loggerName, systemLogger);
        if (null != existedSystemLogger) {
            if (logger.isWarnEnabled()) {
                logger.warn("The same loggerName:{0} had bean contained in the SystemLoggerCache.", new String[] { loggerName });
            }
            return;
        }
    }

    public static ISystemLogger getSystemLogger(String loggerName) {
        return loggerCache.get(loggerName);
    }

    /**
     * Removes the entry, so the next SystemLoggerManager request for that name creates a new
     * logger. The warning is logged even when nothing was cached.
     */
    public static void invalid(String loggerName) {
        loggerCache.remove(loggerName);
        if (logger.isWarnEnabled()) {
            logger.warn("The {0} in SystemLoggerCache had bean cleared.", new String[] { loggerName });
        }
    }

    public static void clearAll() {
        loggerCache.clear();
        if (logger.isWarnEnabled()) {
            logger.warn("The SystemLoggerCache had bean cleared.");
        }
    }

}
