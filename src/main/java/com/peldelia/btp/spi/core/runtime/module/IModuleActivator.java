package com.peldelia.btp.spi.core.runtime.module;

/**
 * 模块激活器。
 *
 */
public interface IModuleActivator {
	/**
	 * 启动该模块。
	 */
	void start(IModule module);
	
	/**
	 * 停止该模块。
	 */
	void stop(IModule module );
}
