/*
 * JAXB binding for a local-path element that carries a single uri attribute as an unparsed string.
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
@XmlRootElement(name = "local-path")
public class LocalPath implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored exactly as read. No conversion to a URI object and no path check happens here, so
	 * malformed text passes through.
	 */
	@XmlAttribute(required = true)
    protected String uri;

    
    public String getUri() {
        return uri;
    }

    
    public void setUri(String value) {
        this.uri = value;
    }

}
