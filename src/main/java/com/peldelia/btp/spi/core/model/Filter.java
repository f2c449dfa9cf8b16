package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The filter of an ImportDataSource: a required "class" attribute, stored in clazz because class is a keyword.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter")
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String value) {
        this.clazz = value;
    }

}
