package com.peldelia.btp.spi.core.timeout;

/**
 * 超时资源接口，要实现超时检测的资源需要实现该接口。
 * 
 */
public interface ITimeoutResource {
	/**
	 * 获取超时时间，毫秒
	 * @return
	 */
	public long getTimeout();
	
	/**
	 * 获取起始时间，毫秒
	 * @return
	 */
	public long getBeginTime();
	
	/**
	 * 超时处理。
	 * @param id
	 * @param manager
	 */
	public void onTimout(String id, ITimeoutManager manager);
}
