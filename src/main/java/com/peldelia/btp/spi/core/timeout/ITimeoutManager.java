package com.peldelia.btp.spi.core.timeout;

import java.util.Map;

/**
 * 超时资源管理器接口。
 * 
 */
public interface ITimeoutManager<T extends ITimeoutResource> {
	/**
	 * 添加超时资源。
	 * @param resourceId
	 * @param resource
	 * @throws BTPRuntimeException - 当出错时会抛出异常。
	 */
	public void add(String resourceId, T resource);
	
	/**
	 * 移去超时资源。
	 * @param id - 超时资源的ID。
	 */
	public T remove(String id);
	
	/**
	 * 销毁该资源管理器。
	 */
	public void destroy();

	/**
	 * 返回注册的资源复本。
	 * @return
	 */
	public Map<String, T> toMap();

}
