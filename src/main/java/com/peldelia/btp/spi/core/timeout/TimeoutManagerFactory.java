/*
 * Offers the way to get a timeout manager from outside this package, since DefaultTimeoutManager
 * and its constructors are package-private.
 */
package com.peldelia.btp.spi.core.timeout;

/**
 * 超时资源管理器工厂，未指定超时级别时，生成的资源管理器默认用<code>TIMEOUT_LEVELS</code>
 * 
 */
public class TimeoutManagerFactory {

	public static <T extends ITimeoutResource> ITimeoutManager<T> create(String threadNamePrefix) {
		return new DefaultTimeoutManager<T>(threadNamePrefix);
	}

	/**
	 * A null or empty timeoutLevels array falls back to the default levels inside the manager.
	 */
	public static <T extends ITimeoutResource> ITimeoutManager<T> create(String threadNamePrefix, int[] timeoutLevels) {
		return new DefaultTimeoutManager<T>(threadNamePrefix, timeoutLevels);
	}
}
