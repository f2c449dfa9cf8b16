/*
 * Binds the compare element, whose one required column attribute picks a CompareColumn, to an
 * object whose field JAXB reads and writes directly.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "compare")
public class Compare implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set from attribute text such as tran_amount, matched against the XmlEnumValue spellings of
     * CompareColumn; stays null until set or unmarshalled.
     */
    @XmlAttribute(required = true)
    protected CompareColumn column;

    /**
     * 获取column属性的值。
     * 
     * @return possible object is {@link CompareColumn }
     * 
     */
    public CompareColumn getColumn() {
        return column;
    }

    /**
     * 设置column属性的值。
     * 
     * @param value
     *        allowed object is {@link CompareColumn }
     * 
     */
    public void setColumn(CompareColumn value) {
        this.column = value;
    }

}
