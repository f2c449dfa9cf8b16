package com.peldelia.btp.spi.core.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 工作线程池
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "minSize", "maxSize", "keepAliveTime",
		"queueSize", "rejectedPolicy" })
@XmlRootElement(name = "work-threads")
public class WorkThreads implements Serializable {

	private static final long serialVersionUID = 1L;

	// The defaultValue entries only go into the schema. The fields have no initializer, so a
	// WorkThreads created with new holds 0, not 50.
	@XmlElement(name = "min-size", defaultValue = "50")
	protected int minSize;
	@XmlElement(name = "max-size", defaultValue = "50")
	protected int maxSize;
	@XmlElement(name = "keep-alive-time", defaultValue = "60")
	protected int keepAliveTime;
	// The default of -1 is likewise schema-only. A new instance holds 0 here.
	@XmlElement(name = "queue-size", defaultValue = "-1")
	protected int queueSize;
	// No default is given, so this may be null. Callers must handle that.
	@XmlElement(name = "rejected-policy")
	protected String rejectedPolicy;

	/**
	 * Gets the value of the minSize property.
	 * 
	 */
	public int getMinSize() {
		return minSize;
	}

	/**
	 * Sets the value of the minSize property.
	 * 
	 */
	public void setMinSize(int value) {
		this.minSize = value;
	}

	/**
	 * Gets the value of the maxSize property.
	 * 
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * Sets the value of the maxSize property.
	 * 
	 */
	public void setMaxSize(int value) {
		this.maxSize = value;
	}

	/**
	 * Gets the value of the keepAliveTime property.
	 * 
	 */
	public int getKeepAliveTime() {
		return keepAliveTime;
	}

	/**
	 * Sets the value of the keepAliveTime property.
	 * 
	 */
	public void setKeepAliveTime(int value) {
		this.keepAliveTime = value;
	}

	/**
	 * Gets the value of the queueSize property.
	 * 
	 */
	public int getQueueSize() {
		return queueSize;
	}

	/**
	 * Sets the value of the queueSize property.
	 * 
	 */
	public void setQueueSize(int value) {
		this.queueSize = value;
	}

	/**
	 * Gets the value of the rejectedPolicy property.
	 * 
	 */
	public String getRejectedPolicy() {
		return rejectedPolicy;
	}

	/**
	 * Sets the value of the rejectedPolicy property.
	 * 
	 */
	public void setRejectedPolicy(String value) {
		this.rejectedPolicy = value;
	}

}
