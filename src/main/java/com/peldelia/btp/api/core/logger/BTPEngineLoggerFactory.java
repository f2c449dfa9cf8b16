/*
 * Holds one shared BTPEngineLogger for each engine point and returns it through one getter per
 * point. All eight are created when the class is initialised, so the first getter call also
 * triggers the repository lookup in LoggerFactory4Engine.
 */
package com.peldelia.btp.api.core.logger;

/**
 * 引擎的各个节点日志 
 */
public class BTPEngineLoggerFactory {
    /**
     * Static, so every caller of a getter receives the same instance for that point. Each instance
     * keeps the ILogger it obtained during class initialisation, and a later
     * LoggerFactory4Engine.setLoggerRepository does not swap it.
     */
    private static BTPEngineLogger transportEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_TRANSPORT);
    private static BTPEngineLogger transportServiceEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_TRANSPORT_SERVICE);    
    private static BTPEngineLogger transServiceEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_TRANS_SERVICE);
    private static BTPEngineLogger hostTransEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_HOST_TRANS);
    private static BTPEngineLogger endpointEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_ENDPOINT);  
    private static BTPEngineLogger eventEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_EVENT);     
    private static BTPEngineLogger processFlowEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_PROCESS_FLOW);  
    private static BTPEngineLogger  routeEngineLogger = new BTPEngineLogger(BTPEngineLogger.POINT_ROUTE);
   
    public static BTPEngineLogger getEndpointEngineLogger() {
        return endpointEngineLogger;
    }

    public static BTPEngineLogger getEventEngineLogger() {
        return eventEngineLogger;
    }

    public static BTPEngineLogger getHostTransEngineLogger() {
        return hostTransEngineLogger;
    }

    public static BTPEngineLogger getTransportEngineLogger() {
        return transportEngineLogger;
    }
    
    public static BTPEngineLogger getTransportServiceEngineLogger() {
        return transportServiceEngineLogger;
    }


    public static BTPEngineLogger getTransServiceEngineLogger() {
        return transServiceEngineLogger;
    }
    
    public static BTPEngineLogger getProcessFlowEngineLogger() {
        return processFlowEngineLogger;
    }
    
    public static BTPEngineLogger getRouteEngineLogger() {
        return routeEngineLogger;
    }
   
}
