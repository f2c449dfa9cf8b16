/*
 * Lists the column names allowed in an associate element, each constant carrying its lowercase XML
 * spelling so JAXB and fromValue can translate between text and constant.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "associate-column")
@XmlEnum
public enum AssociateColumn {

    /**
     * 关键文件交易唯一标识
     * 
     */
    @XmlEnumValue("critical_trace")
    CRITICAL_TRACE("critical_trace"),

    /**
     * 关键文件必达期待时间
     * 
     */
    @XmlEnumValue("critical_date")
    CRITICAL_DATE("critical_date"),

    /**
     * 对账文件交易唯一标识
     * 
     */
    @XmlEnumValue("partner_trace")
    PARTNER_TRACE("partner_trace"),

    /**
     * 对账文件必达期待时间
     * 
     */
    @XmlEnumValue("partner_date")
    PARTNER_DATE("partner_date"),

    /**
     * 关联保留字段1
     * 
     */
    @XmlEnumValue("reserve_asso1")
    RESERVE_ASSO_1("reserve_asso1"),

    /**
     * 关联保留字段2
     * 
     */
    @XmlEnumValue("reserve_asso2")
    RESERVE_ASSO_2("reserve_asso2"),

    /**
     * 关联保留字段3
     * 
     */
    @XmlEnumValue("reserve_asso3")
    RESERVE_ASSO_3("reserve_asso3"),

    /**
     * 关联保留字段4
     * 
     */
    @XmlEnumValue("reserve_asso4")
    RESERVE_ASSO_4("reserve_asso4");
    /**
     * The XML spelling, identical to the XmlEnumValue on the same constant; keep the two in step
     * when adding a constant.
     */
    private final String value;

    AssociateColumn(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant in declaration order and returns the one whose spelling equals v
     * exactly, so fromValue("partner_date") gives PARTNER_DATE while "PARTNER_DATE" or null throws
     * IllegalArgumentException.
     */
    public static AssociateColumn fromValue(String v) {
        for (AssociateColumn c : AssociateColumn.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
