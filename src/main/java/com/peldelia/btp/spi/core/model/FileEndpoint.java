/*
 * Binds a file-endpoint XML element to a Java object through JAXB. It adds a nested caller
 * configuration and the name of a response creator to the FileChannel base type. JAXB binds the
 * fields directly, so the getters and setters here only store and return references and never
 * convert or validate. The nested FileEndpointCaller holds five optional Integer settings and a
 * required factory class name, written in the order given by its propOrder.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields themselves rather than go through the
 * accessors. propOrder fixes the order in which the two child elements declared here are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileEndpointCaller", "endpointResponseCreator" })
@XmlRootElement(name = "file-endpoint")
public class FileEndpoint extends FileChannel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// required only marks the element in the schema view and nothing here enforces it, so this
	// getter can return null when the element was absent.
	@XmlElement(name = "file-endpoint-caller", required = true)
	protected FileEndpoint.FileEndpointCaller fileEndpointCaller;
	@XmlElement(name = "endpoint-response-creator", required = true)
	protected String endpointResponseCreator;

	
	public FileEndpoint.FileEndpointCaller getFileEndpointCaller() {
		return fileEndpointCaller;
	}

	
	public void setFileEndpointCaller(FileEndpoint.FileEndpointCaller value) {
		this.fileEndpointCaller = value;
	}

	
	public String getEndpointResponseCreator() {
		return endpointResponseCreator;
	}
	
	
	public void setEndpointResponseCreator(String value) {
		this.endpointResponseCreator = value;
	}

	
	// Each Integer below starts out null. The defaultValue attributes are JAXB metadata and
	// nothing in this class substitutes them, so a caller reading a getter must handle null
	// itself.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "minSize", "maxSize", "increaseSize", "keepAliveTime", "checkoutTimeout", "factoryClass" })
	public static class FileEndpointCaller implements Serializable {

		private static final long serialVersionUID = 1L;
		@XmlElement(name = "min-size", defaultValue = "50")
		protected Integer minSize;
		@XmlElement(name = "max-size", defaultValue = "50")
		protected Integer maxSize;
		@XmlElement(name = "increase-size", defaultValue = "1")
		protected Integer increaseSize;
		@XmlElement(name = "keep-alive-time", defaultValue = "60")
		protected Integer keepAliveTime;
		@XmlElement(name = "checkout-timeout", defaultValue = "5")
		protected Integer checkoutTimeout;
		// The factory class is kept as a plain name string; it is not resolved or loaded here.
		@XmlElement(name = "factory-class", required = true)
		protected String factoryClass;

		
		public Integer getMinSize() {
			return minSize;
		}

		
		public void setMinSize(Integer value) {
			this.minSize = value;
		}

		
		public Integer getMaxSize() {
			return maxSize;
		}

		
		public void setMaxSize(Integer value) {
			this.maxSize = value;
		}

		
		public Integer getIncreaseSize() {
			return increaseSize;
		}

		
		public void setIncreaseSize(Integer value) {
			this.increaseSize = value;
		}

		
		public Integer getKeepAliveTime() {
			return keepAliveTime;
		}

		
		public void setKeepAliveTime(Integer value) {
			this.keepAliveTime = value;
		}

		
		public Integer getCheckoutTimeout() {
			return checkoutTimeout;
		}

		
		public void setCheckoutTimeout(Integer value) {
			this.checkoutTimeout = value;
		}

		
		public String getFactoryClass() {
			return factoryClass;
		}

		
		public void setFactoryClass(String value) {
			this.factoryClass = value;
		}

	}

}
