/*
 * JAXB binding for a template element holding repeated associate and compare children and an
 * optional inconsistent-retry-times attribute. Both lists are reached only through lists created
 * on first access and have no setters, so callers change them in place.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "associate", "compare" })
@XmlRootElement(name = "template")
public class Template implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@XmlElement(required = true)
	protected List<Associate> associate;
    @XmlElement(required = true)
    protected List<Compare> compare;
	// Kept as an Integer so that an absent attribute stays null and can be told apart from an
	// explicit value.
	@XmlAttribute(name = "inconsistent-retry-times")
    protected Integer inconsistentRetryTimes;

    
    public List<Associate> getAssociate() {
        if (associate == null) {
            associate = new ArrayList<Associate>();
        }
        return this.associate;
    }

    
    public List<Compare> getCompare() {
        if (compare == null) {
            compare = new ArrayList<Compare>();
        }
        return this.compare;
    }

    
    // Turns the nullable field into a primitive. A missing attribute yields -1, while an explicit
    // value such as 0 or 3 is returned unchanged. A caller therefore sees -1 both for unset and
    // for an explicit -1, and cannot tell the two apart.
    public int getInconsistentRetryTimes() {
        if (inconsistentRetryTimes == null) {
        	return -1;
        } else {
        	return inconsistentRetryTimes;
        }
    }

    
    public void setInconsistentRetryTimes(Integer value) {
        this.inconsistentRetryTimes = value;
    }

}
