/*
 * Builds a ModuleEvent for a module, sets the action that tells listeners what happened, and
 * dispatches it through the runtime's current event listener manager. In
 * DefaultEventListenerManager the one-argument dispatchEvent equals passing false, so every event
 * here goes out in registration order, removal and stop events included.
 */
package com.peldelia.btp.impl.core.runtime.module;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.ModuleEvent;

/**
 * <code>Module</code>事件发送类。
 *
 */
public class ModuleEventNotification {
	
	/**
	 * Looked up on each send, so the runtime's current listener manager is always the one used.
	 */
	private IRuntime runtime;

	/**
	 * 构造<code>ModuleEventNotification</code>实例。
	 * 
	 * @param runtime 
	 * 				<code>Runtime</code>实例
	 */
	public ModuleEventNotification(IRuntime runtime) {
		this.runtime = runtime;
	}
	
	/**
	 * 发送添加<code>Module</code>事件。
	 * 
	 * @param module
	 * 				待添加的<code>Module</code>实例
	 */
	public void addModule(IModule module) {
		ModuleEvent event = new ModuleEvent(module);
		event.setAction(ModuleEvent.ACTION_ADDED_MODULE);
		runtime.getEventListenerManager().dispatchEvent(event);
	}
	
	/**
	 * 发送移除<code>Module</code>事件。
	 * 
	 * @param module
	 * 				待移除的<code>Module</code>实例
	 */
	public void removeModule(IModule module) {
		ModuleEvent event = new ModuleEvent(module);
		event.setAction(ModuleEvent.ACTION_REMOVED_MODULE);
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}
	
	/**
	 * 发送<code>Module</code>启动事件。
	 * 
	 * @param module
	 * 				待启动的<code>Module</code>实例
	 * @param before
	 * 				是否是启动之前发的事件
	 */
	public void startModule(IModule module, boolean before) {
		ModuleEvent event = new ModuleEvent(module);
		// DefaultModuleManager sends true just before module.start and false just after it.
		if (before) {
			event.setAction(ModuleEvent.ACTION_BEFORE_START);
		} else {
			event.setAction(ModuleEvent.ACTION_AFTER_START);
		}
		runtime.getEventListenerManager().dispatchEvent(event);
	}
	
	/**
	 * 发送<code>Module</code>停止事件。
	 * 
	 * @param module
	 * 				待停止的<code>Module</code>实例
	 * @param before
	 * 				是否是停止之前发的事件
	 */
	public void stopModule(IModule module, boolean before) {
		ModuleEvent event = new ModuleEvent(module);
		// DefaultModuleManager sends true just before module.stop and false just after it.
		if (before) {
			event.setAction(ModuleEvent.ACTION_BEFORE_STOP);
		} else {
			event.setAction(ModuleEvent.ACTION_AFTER_STOP);
		}
		runtime.getEventListenerManager().dispatchEvent(event, false);
	}
}
