/*
 * Binds the create-result-file element, holding the class name given in its file-cretor-class
 * attribute and an optional auto-start flag that reads as true when absent.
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
@XmlRootElement(name = "create-result-file")
public class CreateResultFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A wrapper Boolean, so an absent attribute stays null and can be told apart from an explicit
     * false.
     */
    @XmlAttribute(name = "auto-start")
    protected Boolean autoStart;

    @XmlAttribute(name = "file-cretor-class", required = true)
    protected String fileCretorClass;

    /**
     * 获取autoStart属性的值。
     * 
     */
    public boolean isAutoStart() {
        // Null means the attribute was missing or cleared, which reads as true; auto-start="false"
        // gives false.
        if (autoStart == null) {
            return true;
        } else {
            return autoStart;
        }
    }

    /**
     * 设置autoStart属性的值。
     * 
     */
    public void setAutoStart(Boolean value) {
        // Passing null restores the value of true seen by isAutoStart.
        this.autoStart = value;
    }

    /**
     * 获取fileCretorClass属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileCretorClass() {
        return fileCretorClass;
    }

    /**
     * 设置fileCretorClass属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setFileCretorClass(String value) {
        this.fileCretorClass = value;
    }

}
