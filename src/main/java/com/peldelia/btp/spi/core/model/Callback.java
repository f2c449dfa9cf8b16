/*
 * Maps an empty callback element with no attributes or children; the class only gives JAXB a root
 * type and stays serializable.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "callback")
public class Callback implements Serializable {
    private static final long serialVersionUID = 1L;

}
