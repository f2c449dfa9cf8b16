/*
 * JAXB type holding up to four optional steps for an import source: a parser, a mapper, a filter
 * and a custom operator, written in that order. Each is an independent nullable reference, and
 * nothing here checks which combinations are present.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "import-data-source", propOrder = { "parser", "mapper", "filter", "customOperator" })
public class ImportDataSource implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// These three fields have no XmlElement annotation, so their element names come from the field
	// names: parser, mapper and filter.
	protected Parser parser;
    protected Mapper mapper;
    protected Filter filter;
    @XmlElement(name = "custom-operator")
    protected ImportDataSource.CustomOperator customOperator;

    
    public Parser getParser() {
        return parser;
    }

    
    public void setParser(Parser value) {
        this.parser = value;
    }

    
    public Mapper getMapper() {
        return mapper;
    }

    
    public void setMapper(Mapper value) {
        this.mapper = value;
    }

    
    public Filter getFilter() {
        return filter;
    }

    
    public void setFilter(Filter value) {
        this.filter = value;
    }

    
    public ImportDataSource.CustomOperator getCustomOperator() {
        return customOperator;
    }

    
    public void setCustomOperator(ImportDataSource.CustomOperator value) {
        this.customOperator = value;
    }

    
    // Wraps a single required class attribute that names the operator by class. The name is stored
    // as text and is not loaded here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CustomOperator implements Serializable {

		private static final long serialVersionUID = 1L;
		
		/**
		 * required marks the attribute in the schema only. The field stays null if the attribute
		 * is missing, since no check runs here.
		 */
		@XmlAttribute(name = "class", required = true)
        protected String clazz;

        
        public String getClazz() {
            return clazz;
        }

        
        public void setClazz(String value) {
            this.clazz = value;
        }

    }

}
