package com.peldelia.btp.api.core.runtime.lifecycle;

/**
 * Implements start action
 */
public interface IStartable {
	/**
	 * 启动组件
	 * 
	 * @throw IllegalStateException 如果已经启动，则抛出该异常
	 */
	public void start();
}
