/*
 * JAXB binding with field access: the three fields map straight to the key, value and description
 * attributes, the getters and setters play no part in binding, and absent attributes leave the
 * fields null.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of an ext-property: key, value and description attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entry")
public class Entry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * key is the only attribute marked required.
     */
    @XmlAttribute(name = "key", required = true)
    protected String key;
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "description")
    protected String description;

    public String getKey() {
        return key;
    }

    /**
     * Every setter names its parameter value; this one still sets key.
     */
    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
