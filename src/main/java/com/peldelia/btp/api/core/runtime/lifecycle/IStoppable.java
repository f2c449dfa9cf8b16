package com.peldelia.btp.api.core.runtime.lifecycle;

/**
 * Implements stop action
 */
public interface IStoppable {
	/**
	 * 停止组件
	 * 
	 * @throw IllegalStateException 如果已经停止，则抛出该异常
	 */
	public void stop();
}
