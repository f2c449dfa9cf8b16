/*
 * JAXB binding for a file-path-pattern element that holds one pattern attribute as a raw string.
 * The pattern is stored as given and is never parsed or checked here.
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
@XmlRootElement(name = "file-path-pattern")
public class FilePathPattern implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With no name given, the XML attribute name is taken from the field, so it is pattern;
	 * renaming the field renames the attribute.
	 */
	@XmlAttribute(required = true)
    protected String pattern;

    
    public String getPattern() {
        return pattern;
    }

    
    public void setPattern(String value) {
        this.pattern = value;
    }

}
