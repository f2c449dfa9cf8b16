/*
 * Builds system logger names from a prefix for each kind and an optional definition id, and
 * returns one cached ISystemLogger per name. Each of the six public getters pairs its prefix with
 * a one-letter type tag and then calls getSystemLogger. That method looks in SystemLoggerCache; on
 * a miss it creates the logger through LoggerFactory4System and stores it. Callers reach the class
 * through INSTANCE.
 */
package com.peldelia.btp.api.core.logger;

import com.eos.system.utility.StringUtil;

/**
 * 获取systemLogger的单例管理者
 * 
 * 
 */
public class SystemLoggerManager {
    public static final SystemLoggerManager INSTANCE = new SystemLoggerManager();

    /**
     * Type tags passed to LoggerFactory4System, one per getter: C for transport, M for transport
     * service, T for trans service, L for local process, H for host trans and E for endpoint.
     */
    public static final char TRANSPORT_SYSLOGGER_TAG = 'C';

    public static final char TRANSPORT_SERVICE_SYSLOGGER_TAG = 'M';
    
    public static final char TRANS_SYSLOGGER_TAG = 'T';

    public static final char LOCALPROCESS_SYSLOGGER_TAG = 'L';

    public static final char HOSTTRANS_SYSLOGGER_TAG = 'H';

    public static final char ENDPOINT_SYSLOGGER_TAG = 'E';

    /**
     * Name prefixes. A non-blank id is appended after a dot, and a null or blank id yields the
     * bare prefix.
     */
    public static final String PRE_TRANSPORT_LOGGER_NAME = "btp.syslog.transport";
    
    public static final String PRE_TRANSPORT_SERVICE_LOGGER_NAME = "btp.syslog.transportservice";

    public static final String PRE_TRANS_LOGGER_NAME = "btp.syslog.transservice";

    public static final String PRE_LOCALPROCESS_LOGGER_NAME = "btp.syslog.localprocess";

    public static final String PRE_HOSTTRANS_LOGGER_NAME = "btp.syslog.hosttrans";

    public static final String PRE_ENDPOINT_LOGGER_NAME = "btp.syslog.endpoint";

    public ISystemLogger getTransportSystemLogger(String transportDefID) {
        String loggerName = "";
        // For example, "csp" gives btp.syslog.transport.csp, while null, "" or "  " give
        // btp.syslog.transport. The id is appended as it is, without trimming.
        if (StringUtil.isNullOrBlank(transportDefID)) {
            loggerName = PRE_TRANSPORT_LOGGER_NAME;
        } else {
            loggerName = PRE_TRANSPORT_LOGGER_NAME.concat(".").concat(transportDefID);
        }
        return getSystemLogger(loggerName, TRANSPORT_SYSLOGGER_TAG);
    }

    public ISystemLogger getTransportServiceSystemLogger(String transportServiceDefID) {
        String loggerName = "";
        if (StringUtil.isNullOrBlank(transportServiceDefID)) {
            loggerName = PRE_TRANSPORT_SERVICE_LOGGER_NAME;
        } else {
            loggerName = PRE_TRANSPORT_SERVICE_LOGGER_NAME.concat(".").concat(transportServiceDefID);
        }
        return getSystemLogger(loggerName, TRANSPORT_SERVICE_SYSLOGGER_TAG);
    }
    
    
    public ISystemLogger getTransServiceSystemLogger(String transServiceDefID) {
        String loggerName = "";
        if (StringUtil.isNullOrBlank(transServiceDefID)) {
            loggerName = PRE_TRANS_LOGGER_NAME;
        } else {
            loggerName = PRE_TRANS_LOGGER_NAME.concat(".").concat(transServiceDefID);
        }
        return getSystemLogger(loggerName, TRANS_SYSLOGGER_TAG);
    }

    /**
     * The qualified name is used the same way as an id, so "moniter" gives
     * btp.syslog.localprocess.moniter with tag L.
     */
    public ISystemLogger getLocalProcessSystemLogger(String localProcessQName) {
        String loggerName = "";
        if (StringUtil.isNullOrBlank(localProcessQName)) {
            loggerName = PRE_LOCALPROCESS_LOGGER_NAME;
        } else {
            loggerName = PRE_LOCALPROCESS_LOGGER_NAME.concat(".").concat(localProcessQName);
        }
        return getSystemLogger(loggerName, LOCALPROCESS_SYSLOGGER_TAG);
    }

    public ISystemLogger getHostTransSystemLogger(String hostTransDefID) {
        String loggerName = "";
        if (StringUtil.isNullOrBlank(hostTransDefID)) {
            loggerName = PRE_HOSTTRANS_LOGGER_NAME;
        } else {
            loggerName = PRE_HOSTTRANS_LOGGER_NAME.concat(".").concat(hostTransDefID);
        }
        return getSystemLogger(loggerName, HOSTTRANS_SYSLOGGER_TAG);
    }

    public ISystemLogger getEndpointSystemLogger(String endpointDefID) {
        String loggerName = "";
        if (StringUtil.isNullOrBlank(endpointDefID)) {
            loggerName = PRE_ENDPOINT_LOGGER_NAME;
        } else {
            loggerName = PRE_ENDPOINT_LOGGER_NAME.concat(".").concat(endpointDefID);
        }
        return getSystemLogger(loggerName, ENDPOINT_SYSLOGGER_TAG);
    }

    /**
     * 
     * @param loggerName loggerName的格式如：btp.syslog.localprocess.moniter
     * @param type loggerName的类型，如：Transport的loggerType为'C',LocalProcess的loggerType为'L'
     * @return
     */
    private ISystemLogger getSystemLogger(String loggerName, char type) {
        // The check and the store are separate steps, so two threads that miss at the same time
        // each create a logger. The cache keeps the first one, and this call still returns the one
        // it created.
        ISystemLogger systemLogger = SystemLoggerCache.getSystemLogger(loggerName);
        if (null == systemLogger) {
            systemLogger = LoggerFactory4System.getSystemLogger(loggerName, type);
            // Stored so that later requests for the same name get this instance instead of a new
            // wrapper.
            SystemLoggerCache.putSystemLogger(loggerName, systemLogger);
        }
        return systemLogger;
    }

}
