/*
 * JAXB binding for an import-result-file element whose only content is the file-process-class
 * attribute, kept as a class name string.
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
@XmlRootElement(name = "import-result-file")
public class ImportResultFile implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The Java field name differs from the XML attribute name. Either one can be renamed without
	 * breaking the binding, as long as the name parameter stays the same.
	 */
	@XmlAttribute(name = "file-process-class", required = true)
    protected String fileProcessClass;

    
    public String getFileProcessClass() {
        return fileProcessClass;
    }

    
    public void setFileProcessClass(String value) {
        this.fileProcessClass = value;
    }

}
