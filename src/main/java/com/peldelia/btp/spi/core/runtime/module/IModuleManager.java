package com.peldelia.btp.spi.core.runtime.module;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.runtime.IObject;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.lifecycle.IDisposable;
import com.peldelia.btp.api.core.runtime.lifecycle.ILifecycle;

/**
 * 模块管理器。
 *
 */
public interface IModuleManager extends ILifecycle, IDisposable, IObject {
	/**
	 * 添加模块。
	 * @param module
	 * @throws BTPRuntimeException
	 */
	public void addModule(IModule module) throws BTPRuntimeException;
	
	/**
	 * 去除模块。
	 * @param moduleName
	 * @return
	 */
	public IModule removeModule(String moduleName);
	
	/**
	 * 返回模块。
	 * @param moduleName
	 * @return
	 */
	public IModule getModule(String moduleName);
	
	/**
	 * 返回所有模块。
	 * @return
	 */
	public IModule[] getModules();
	
	/**
	 * 启动模块。
	 * @param module
	 */
	public void start(IModule module);
	
	/**
	 * 停止模块。
	 * @param module
	 */
	public void stop(IModule module);
	
	/**
	 * 启动模块管理器
	 */
	public void start();
	
	
	/**
	 * 停止模块管理器
	 */
	public void stop();
	
	/**
	 * 初始化模块管理器。
	 */
	public void init();
	
	/**
	 * 销毁模块管理器。
	 */
	public void destroy();
	
	/**
	 * Listeners receive ModuleEvent instances. ModuleEvent defines action codes for adding and
	 * removing a module and for before and after start and stop. Remove with the same listener
	 * object that was added.
	 */
	public void addModuleEventListener(IEventListener<ModuleEvent> listener);
	public void removeModuleEventListener(IEventListener<ModuleEvent> listener);
}
