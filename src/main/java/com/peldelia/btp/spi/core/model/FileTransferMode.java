/*
 * Maps the XML values syn and asyn to the two constants SYN and ASYN and back.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "file-transfer-mode")
@XmlEnum
public enum FileTransferMode {

    @XmlEnumValue("syn")
    SYN("syn"),
    @XmlEnumValue("asyn")
    ASYN("asyn");
    private final String value;

    FileTransferMode(String v) {
        value = v;
    }

    
    public String value() {
        return value;
    }

    
    /**
     * Matching is exact and case-sensitive, so sync or SYN falls through to
     * IllegalArgumentException. null falls through as well, since equals returns false for it.
     */
    public static FileTransferMode fromValue(String v) {
        for (FileTransferMode c: FileTransferMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
