/*
 * Plain serializable holder for object pool settings, filled by ObjectPoolHelper.load from
 * configuration and turned into a PoolConfig by ObjectPoolHelper.convert.
 */
package com.peldelia.btp.api.core.utils;

import java.io.Serializable;

/**
 * Definition of object pool.
 *
 */
public class ObjectPoolDefinition implements Serializable{

	private static final long serialVersionUID = 1754497562778658155L;

	/**
	 * Class name instantiated by ObjectPoolHelper.create as the pool's resource factory.
	 */
	private String factoryClass;
	
	/**
	 * ObjectPoolHelper.convert also uses this as the pool's maximum idle count.
	 */
	private int minSize;
	
	private int maxSize;
	
	private int increaseSize;
	
	/**
	 * Interpreted as seconds by ObjectPoolHelper.convert.
	 */
	private int keepAliveTime;
	
	/**
	 * Also interpreted as seconds by ObjectPoolHelper.convert.
	 */
	private int checkoutTimeout;

	public String getFactoryClass() {
		return factoryClass;
	}

	public void setFactoryClass(String factoryClass) {
		this.factoryClass = factoryClass;
	}

	public int getIncreaseSize() {
		return increaseSize;
	}

	public void setIncreaseSize(int increaseSize) {
		this.increaseSize = increaseSize;
	}

	public int getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setKeepAliveTime(int keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int getMinSize() {
		return minSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

	public int getCheckoutTimeout() {
		return checkoutTimeout;
	}

	public void setCheckoutTimeout(int checkoutTimeout) {
		this.checkoutTimeout = checkoutTimeout;
	}
}
