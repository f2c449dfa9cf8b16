/*
 * JAXB binding for a file-path-builder element that carries one optional attribute, class, holding
 * a class name as a string.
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
@XmlRootElement(name = "file-path-builder")
public class FilePathBuilder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is named clazz because class is a reserved word, while the XML attribute is still
	 * called class. It stays null when the attribute is absent, since required is not set.
	 */
	@XmlAttribute(name = "class")
    protected String clazz;

    
    public String getClazz() {
        return clazz;
    }

    
    public void setClazz(String value) {
        this.clazz = value;
    }

}
