/*
 * Shared constants: resource paths under one META-INF root, the configuration XML namespace with
 * its root element and attribute names, kernel service type names, process types, exception type
 * codes and a default encoding.
 */
package com.peldelia.btp.api.core.runtime;

import javax.xml.namespace.QName;

public class RuntimeConstants {

    public static final String BTP_META_INF_ROOT = "META-INF/btp/";

    /**
     * Built by concatenation with the root, so editing BTP_META_INF_ROOT moves this path and the
     * entry-handler path together.
     */
    public static final String MODULE_FILE = BTP_META_INF_ROOT + "Module.btp.xml";

    public static final String XML_ENTRY_HANDLER_FILE = BTP_META_INF_ROOT + "XmlEntryHandler.btp.properties";

    public static final String BTP_CONFIGURATION_NAMESPACE = "http://www.peldelia.com/btp/cfg";

    public static final String BTP_CONFIGURATION_ROOT_ELEMENT_NAME = "configuration";

    /**
     * QName equality compares both the namespace and the local name, so a root element with the
     * right name but another namespace does not match.
     */
    public static final QName BTP_CONFIGURATION_ROOT_QNAME = new QName(
            RuntimeConstants.BTP_CONFIGURATION_NAMESPACE,
            BTP_CONFIGURATION_ROOT_ELEMENT_NAME);

    public static final String BTP_CONFIGURATION_ROOT_ATTR_CATEGORY = "category";

    public static final String BTP_CONFIGURATION_ROOT_ATTR_AUTHOR = "author";

    public static final String BTP_CONFIGURATION_ROOT_ATTR_CREATE_DATE = "create-date";

    public static final String BTP_CONFIGURATION_ROOT_ATTR_VERSION = "version";

    public static final String KERNEL_SERVICE_TYPE_TRANS_NAME = "TRANS_SERVER";

    public static final String KERNEL_SERVICE_TYPE_TRANSPORT_SERVICE_NAME = "TRANSPORT_SERVICE";

    /**
     * The value is OUTBOUND_SERVER even though the constant name says HOST_TRANS, so compare
     * against the value rather than the name.
     */
    public static final String KERNEL_SERVICE_TYPE_HOST_TRANS_NAME = "OUTBOUND_SERVER";

    public static final String KERNEL_SERVICE_TYPE_EVENT_NAME = "EVENT";

    public static final String KERNEL_SERVICE_TYPE_CHECK_NAME = "CHECK_SERVER";

    public static final String KERNEL_SERVICE_TYPE_FILE_NAME = "FILE_SERVER";

    public static final String KERNEL_SERVICE_TYPE_BATCH_NAME = "BATCH_SERVER";

    public static final String PROCESS_TYPE_REQUEST = "REQUEST";

    public static final String PROCESS_TYPE_RESPONSE = "RESPONSE";
    
    /**
     * The two exception type codes are plain ints, 1 here and 2 for business, so callers can tell
     * the kinds apart with a simple equality check.
     */
    public static final int SYSTEM_EXCEPTION_TYPE = 1;
    
    public static final int BUSINESS_EXCEPTION_TYPE = 2;
    
    public static final String INBOUND_REVERSED_FUN_CODE = "1";
    
    public static String DEFAULT_ENCODING = "UTF-8";

}
