/*
 * Wraps the system logger registered under a name in a new BTPSystemLogger with a type tag. It
 * does no caching; SystemLoggerManager adds the caching.
 */
package com.peldelia.btp.api.core.logger;

import com.peldelia.btp.impl.core.logger.BTPSystemLogger;
import com.peldelia.common.logging.impl.LoggerRegister;

/**
 * BTP需要输出系统log的节点通过该工厂获取logger
 * 
 * 
 */
public class LoggerFactory4System {
    /**
     * Private, so the class is used only through its static method.
     */
    private LoggerFactory4System() {

    }

    /**
     * 
     * 获取ISystemLogger
     * 
     * @param loggerName logger的名称，形如 btp.syslog.transport.csp
     * @param loggerType logger的类型，如'C','E'，使用SystemLoggerManager中的常量获取
     * @return
     */
    public static ISystemLogger getSystemLogger(String loggerName, char loggerType) {
        return new BTPSystemLogger(LoggerRegister.getSysLogger(loggerName), loggerType);
    }
}
