/*
 * Maps the XML values get, put and listen to enum constants and back, both for JAXB and for manual
 * conversion through value and fromValue.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "file-transfer-method")
@XmlEnum
public enum FileTransferMethod {

    @XmlEnumValue("get")
    GET("get"),
    @XmlEnumValue("put")
    PUT("put"),
    @XmlEnumValue("listen")
    LISTEN("listen");
    private final String value;

    FileTransferMethod(String v) {
        value = v;
    }

    
    public String value() {
        return value;
    }

    
    /**
     * Scans the three constants with case-sensitive equals. An unknown string such as GET, or an
     * empty string, throws IllegalArgumentException carrying that value. null throws it too,
     * because equals returns false for null.
     */
    public static FileTransferMethod fromValue(String v) {
        for (FileTransferMethod c: FileTransferMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
