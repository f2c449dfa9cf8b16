package com.peldelia.btp.spi.core.runtime.module;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.lifecycle.ILifecycle;

/**
 * 运行时模块接口。
 * 
 */
public interface IModule extends ILifecycle {
	/**
	 * 返回模块名称。
	 * @return
	 */
	public String getName();
	
	/**
	 * 返回依赖的模块名称列表。
	 * @return
	 */
	public String[] getDependencyModuleNames();
	
	/**
	 * 返回模块激活器。
	 * 
	 * @return
	 */
	public IModuleActivator getModuleActivator();
	
	/**
	 * 返回该模块所绑定的运行时环境。
	 * @return
	 */
	public IRuntime getRuntime();
}
