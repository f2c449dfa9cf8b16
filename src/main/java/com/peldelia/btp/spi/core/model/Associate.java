/*
 * Binds the XML element associate, whose single required column attribute names one
 * AssociateColumn, to an object through JAXB, which reads and writes the field directly rather
 * than through the accessors.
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
@XmlRootElement(name = "associate")
public class Associate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled from the attribute text by matching an AssociateColumn XmlEnumValue such as
     * critical_trace.
     */
    @XmlAttribute(required = true)
    protected AssociateColumn column;

    /**
     * 获取column属性的值。
     * 
     * @return possible object is {@link AssociateColumn }
     * 
     */
    public AssociateColumn getColumn() {
        return column;
    }

    /**
     * 设置column属性的值。
     * 
     * @param value
     *        allowed object is {@link AssociateColumn }
     * 
     */
    public void setColumn(AssociateColumn value) {
        this.column = value;
    }

}
