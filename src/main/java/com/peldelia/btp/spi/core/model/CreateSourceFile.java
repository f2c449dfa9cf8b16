/*
 * Describes the named XML type create-source-file, carrying only the class name from its required
 * file-creator-class attribute; it has no root element, so it appears nested, as in
 * create-critical-source and create-partner-source of ComplexTask.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "create-source-file")
public class CreateSourceFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as plain text; nothing here loads or checks the named class.
     */
    @XmlAttribute(name = "file-creator-class", required = true)
    protected String fileCreatorClass;

    /**
     * 获取fileCreatorClass属性的值。
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileCreatorClass() {
        return fileCreatorClass;
    }

    /**
     * 设置fileCreatorClass属性的值。
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setFileCreatorClass(String value) {
        this.fileCreatorClass = value;
    }

}
