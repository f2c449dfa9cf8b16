/*
 * Writes one bracketed INFO record per engine event, tagged with a fixed engine point. The point
 * name also selects the underlying logger through LoggerFactory4Engine. entry, exit, run and the
 * exception form of exit each pass a different operation type to one shared formatter.
 */
package com.peldelia.btp.api.core.logger;

import com.eos.system.utility.DatetimeUtil;
import com.eos.system.utility.StringUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BTPEngineLogger {
    private ILogger logger = null;
    private String point = null;

    private static String OperateType_Entry = "Entry";

    private static String OperateType_Exit = "Exit";

    private static String OperateType_Exception = "Exception";

    private static String OperateType_Run = "Run";
    
    
    public static final String POINT_TRANSPORT = "TRANSPORT";
    
    public static final String POINT_TRANSPORT_SERVICE = "TRANSPORT_SERVICE";
    
    public static final String POINT_TRANS_SERVICE = "TRANS_SERVICE";
    
    public static final String POINT_HOST_TRANS = "HOST_TRANS";
    
    public static final String POINT_ENDPOINT = "ENDPOINT";
    
    public static final String POINT_PROCESS_FLOW = "PROCESS_FLOW";
    
    public static final String POINT_EVENT = "EVENT";   
    
    public static final String POINT_ROUTE = "ROUTE";    
    
    

    /**
     * Package-private, so instances are made inside this package, as BTPEngineLoggerFactory does
     * for each point.
     */
    BTPEngineLogger(String point) {
        this.point = point;
        this.logger = LoggerFactory4Engine.getLogger(point);
    }

    /**
     * Tied to the INFO level because every record is written with info.
     */
    public boolean isEnabled() {
        return logger.isInfoEnabled();
    }

    public void entry(String requestId, String message) {
        log(point, requestId, OperateType_Entry, message, null);
    }

    public void exit(String requestId, String message) {
        log(point, requestId, OperateType_Exit, message, null);
    }

    /**
     * Recorded with the Exception operation type instead of Exit, and the stack trace of e is
     * appended.
     */
    public void exit(String requestId, String message, Throwable e) {
        log(point, requestId, OperateType_Exception, message, e);
    }

    public void run(String requestId, String message) {
        log(point, requestId, OperateType_Run, message, null);
    }

    private void log(String point, String messageID, String operateType, String message, Throwable e) {
        // Returns before formatting, so neither the string nor the stack trace is built when INFO
        // is off.
        if (!isEnabled()) {
            return;
        }
        logger.info(getFormatEngineLoggerMessage(point, messageID, operateType, message, e));
    }

    private String getFormatEngineLoggerMessage(String point, String messageID, String operateType, String message, Throwable t) {
        // Produces, for example,
        // [@@][@time][...][@messageID][r1][@phase][ROUTE][@operType][Entry][hello][$$]. A null
        // requestId appears as null.
        StringBuffer msgBuffer = new StringBuffer();
        msgBuffer.append("[@@]");
        msgBuffer.append("[@time]").append("[").append(DatetimeUtil.getTimeAsString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")).append("]");//日志的时间戳
        msgBuffer.append("[@messageID]").append("[").append(messageID).append("]");//日志的流水号
        msgBuffer.append("[@phase]").append("[").append(point).append("]");//日志所属的引擎节点
        msgBuffer.append("[@operType]").append("[").append(operateType).append("]");
        // A null or blank message adds no bracket at all, so the record goes straight from the
        // operation type to the stack trace or the end marker.
        if (StringUtil.isNotNullAndBlank(message)) {
            msgBuffer.append("[").append(message).append("]");
        }
        if (t != null) {
            msgBuffer.append("[@exception][<StackTrace> {\r\n");
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            msgBuffer.append(sw.toString());
            msgBuffer.append("  } </StackTrace>]");
        }
        msgBuffer.append("[$$]");
        return msgBuffer.toString();
    }
}
