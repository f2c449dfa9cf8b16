/*
 * Stand-in for the host platform's pool settings: the eight values ObjectPoolHelper passes.
 */
package com.peldelia.components.api.resmgr.pool;

import java.util.concurrent.TimeUnit;

public class PoolConfig {

	final int minSize;
	final int maxSize;
	final int maxIdleSize;
	final long keepAliveTime;
	final TimeUnit keepAliveUnit;
	final int increaseSize;
	final long checkoutTimeout;
	final TimeUnit checkoutUnit;

	public PoolConfig(int minSize, int maxSize, int maxIdleSize, long keepAliveTime, TimeUnit keepAliveUnit,
			int increaseSize, long checkoutTimeout, TimeUnit checkoutUnit) {
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.maxIdleSize = maxIdleSize;
		this.keepAliveTime = keepAliveTime;
		this.keepAliveUnit = keepAliveUnit;
		this.increaseSize = increaseSize;
		this.checkoutTimeout = checkoutTimeout;
		this.checkoutUnit = checkoutUnit;
	}
}
