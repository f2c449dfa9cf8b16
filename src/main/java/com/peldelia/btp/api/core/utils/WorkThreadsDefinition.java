/*
 * Serializable holder of five settings with plain getters and setters. Nothing checks them, so
 * values such as a minSize above maxSize or a negative queueSize are kept as given, and unset
 * fields read 0 or null.
 */
package com.peldelia.btp.api.core.utils;

import java.io.Serializable;

public class WorkThreadsDefinition implements Serializable {

	private static final long serialVersionUID = -6377400452946413716L;

	private int minSize;

	private int maxSize;

	private long keepAliveTime;

	private int queueSize;

	/**
	 * Kept as a string; nothing here matches it against a set of known values.
	 */
	private String rejectedPolicy;

	public int getMinSize() {
		return minSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public long getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setKeepAliveTime(long keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	public int getQueueSize() {
		return queueSize;
	}

	public void setQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}

	public String getRejectedPolicy() {
		return rejectedPolicy;
	}

	public void setRejectedPolicy(String rejectedPolicy) {
		this.rejectedPolicy = rejectedPolicy;
	}
}
