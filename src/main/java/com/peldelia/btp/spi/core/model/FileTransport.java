/*
 * JAXB binding for a file-transport element. It extends FileChannel with a request creator name, a
 * nested request-handler configuration and a list of transfer tasks. Fields are bound directly, so
 * the accessors only read and store references. The transfer-task list has no setter: callers add
 * to the live list returned by getTransferTask, which is created on first access. The nested
 * handler has the same fields, element names and defaults as FileEndpoint's caller but is a
 * separate type.
 */
package com.peldelia.btp.spi.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transportRequestCreator", "fileTransportRequestHandler", "transferTask" })
@XmlRootElement(name = "file-transport")
public class FileTransport extends FileChannel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@XmlElement(name = "transport-request-creator", required = true)
    protected String transportRequestCreator;
    @XmlElement(name = "file-transport-request-handler", required = true)
    protected FileTransport.FileTransportRequestHandler fileTransportRequestHandler;
    // A repeated element: each transfer-task child becomes one list entry, in document order.
    @XmlElement(name = "transfer-task", required = true)
    protected List<TransferTask> transferTask;

    
    public String getTransportRequestCreator() {
        return transportRequestCreator;
    }

    
    public void setTransportRequestCreator(String value) {
        this.transportRequestCreator = value;
    }

    
    public FileTransport.FileTransportRequestHandler getFileTransportRequestHandler() {
        return fileTransportRequestHandler;
    }

    
    public void setFileTransportRequestHandler(FileTransport.FileTransportRequestHandler value) {
        this.fileTransportRequestHandler = value;
    }

    
    // Returns the stored list itself, not a copy, so adding or removing entries changes this
    // object. An object that was never given tasks yields an empty list rather than null, and that
    // new list is kept in the field.
    public List<TransferTask> getTransferTask() {
        if (transferTask == null) {
            transferTask = new ArrayList<TransferTask>();
        }
        return this.transferTask;
    }
    

    // Each setting is an Integer that can be null. The defaultValue attributes only describe the
    // XML and no code here fills them in, so readers of the getters must supply their own
    // fallback.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "minSize", "maxSize", "increaseSize", "keepAliveTime", "checkoutTimeout", "factoryClass" })
    public static class FileTransportRequestHandler implements Serializable {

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
        // Only the class name string is kept; it is not loaded or instantiated in this type.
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
