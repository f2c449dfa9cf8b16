/*
 * JAXB type that groups an optional file-path-pattern and an optional file-path-builder, written
 * in that order. Either child can be null independently, and nothing here checks that at least one
 * is set.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike its two children, this type is named and has no XmlRootElement, so it can appear only
 * nested inside other elements, never as a document root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-path-helper", propOrder = { "filePathPattern", "filePathBuilder" })
public class FilePathHelper implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@XmlElement(name = "file-path-pattern")
    protected FilePathPattern filePathPattern;
    @XmlElement(name = "file-path-builder")
    protected FilePathBuilder filePathBuilder;

    
    public FilePathPattern getFilePathPattern() {
        return filePathPattern;
    }

    
    public void setFilePathPattern(FilePathPattern value) {
        this.filePathPattern = value;
    }

    
    public FilePathBuilder getFilePathBuilder() {
        return filePathBuilder;
    }

    
    public void setFilePathBuilder(FilePathBuilder value) {
        this.filePathBuilder = value;
    }

}
