/*
 * String identifiers for configuration categories. They cover transaction and server categories,
 * data dictionary and message categories, and two parallel families for transports and endpoints
 * (tcp, http, mq, ws, file, custom), with endpoints adding tuxedo. Several values differ from
 * their constant names, so code and configuration files must agree on the string value, not the
 * identifier.
 */
package com.peldelia.btp.api.core.runtime.cfg;

public class ConfigurationCategoryConstants {

    public final static String CATEGORY_TRANS = "trans";

    public final static String CATEGORY_TRANS_SERVER = "trans-server";

    /**
     * The value is outbound, not a string derived from HOST_TRANS.
     */
    public final static String CATEGORY_HOST_TRANS = "outbound";
    
    public final static String CATEGORY_DATA_DICT = "data-dict";
    
    public final static String CATEGORY_DATA_TYPE = "data-type";
    
    public final static String CATEGORY_DATA_DICT_ENTITY = "data-dict-entity";
    
    public final static String CATEGORY_MESSAGE = "message";
    
    /**
     * Transport-service categories use the values inbound and inbound-server.
     */
    public final static String CATEGORY_TRANSPORT_SERVICE = "inbound";

    public final static String CATEGORY_TRANSPORT_SERVICE_SERVER = "inbound-server";

    public final static String CATEGORY_TRANSPORT_TCP = "transport-tcp";

    /**
     * The transport- prefix here and the endpoint- prefix below share the same suffixes, so each
     * protocol has one category per side.
     */
    public final static String CATEGORY_TRANSPORT_HTTP = "transport-http";

    public final static String CATEGORY_TRANSPORT_MQ = "transport-mq";

    public final static String CATEGORY_TRANSPORT_WS = "transport-ws";
    
    public final static String CATEGORY_TRANSPORT_FILE = "transport-file";
    
    public final static String CATEGORY_TRANSPORT_CUST = "transport-custom";

    
    public final static String CATEGORY_ENDPOINT_TCP = "endpoint-tcp";
    
    public final static String CATEGORY_ENDPOINT_HTTP = "endpoint-http";
    
    public final static String CATEGORY_ENDPOINT_MQ = "endpoint-mq";
    
    public final static String CATEGORY_ENDPOINT_TUXEDO= "endpoint-tuxedo";
    
    public final static String CATEGORY_ENDPOINT_WS = "endpoint-ws";
    
    public final static String CATEGORY_ENDPOINT_FILE = "endpoint-file";
    
    public final static String CATEGORY_ENDPOINT_CUST = "endpoint-custom";

    public static String CATEGORY_SERVER_ROUTE = "route";

    /**
     * This is a distinct value from trans-server and from outbound, so the three are not
     * interchangeable.
     */
    public static String CATEGORY_HOST_TRANS_SERVER = "host-trans-server";

    public static String CATEGORY_BATCH_FILE_SERVER = "batch-file-server";

    public static String CATEGORY_CHECKACCOUNT_TASK_SERVER = "checkaccount-task-server";

    public static String CATEGORY_BATCH_TRADE_SERVER = "batch-trade-server";

    public static String CATEGORY_FILE_SERVICE_SERVER = "file-service-server";

}
