/*
 * Enumerates the column names a compare element may name, pairing each constant with the lowercase
 * text used in XML.
 */
package com.peldelia.btp.spi.core.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "compare-column")
@XmlEnum
public enum CompareColumn {

    /**
     * 交易类型
     * 
     */
    @XmlEnumValue("tran_type")
    TRAN_TYPE("tran_type"),

    /**
     * 交易账户唯一标识
     * 
     */
    @XmlEnumValue("tran_account")
    TRAN_ACCOUNT("tran_account"),

    /**
     * 交易金额
     * 
     */
    @XmlEnumValue("tran_amount")
    TRAN_AMOUNT("tran_amount"),

    /**
     * 对比保留字段1
     * 
     */
    @XmlEnumValue("reserve_comp1")
    RESERVE_COMP_1("reserve_comp1"),

    /**
     * 对比保留字段2
     * 
     */
    @XmlEnumValue("reserve_comp2")
    RESERVE_COMP_2("reserve_comp2"),

    /**
     * 对比保留字段3
     * 
     */
    @XmlEnumValue("reserve_comp3")
    RESERVE_COMP_3("reserve_comp3"),

    /**
     * 对比保留字段4
     * 
     */
    @XmlEnumValue("reserve_comp4")
    RESERVE_COMP_4("reserve_comp4");
    /**
     * Same text as the constant's XmlEnumValue, returned by value() for writing back out.
     */
    private final String value;

    CompareColumn(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks values() and returns the first constant whose text equals v; the match is
     * case-sensitive, so "tran_type" yields TRAN_TYPE while "TRAN_TYPE", an unknown name or null
     * ends in IllegalArgumentException carrying v.
     */
    public static CompareColumn fromValue(String v) {
        for (CompareColumn c : CompareColumn.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
