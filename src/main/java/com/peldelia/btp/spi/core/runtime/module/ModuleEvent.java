/*
 * Wraps an IModule as the source of an event and hands it back, typed, through getModule. The
 * integer constants name module actions: add and remove (10, 11) and the before and after steps of
 * start and stop (0 to 3).
 */
package com.peldelia.btp.spi.core.runtime.module;

import com.peldelia.btp.api.core.runtime.event.Event;

/**
 * 模块相关的事件。
 *
 */
public class ModuleEvent extends Event {	
	private static final long serialVersionUID = -6543448436764434861L;
	
	/**
	 * 增加模块。
	 */
	public static final int ACTION_ADDED_MODULE = 10;
	
	/**
	 * 去除模块。
	 */
	public static final int ACTION_REMOVED_MODULE = 11;
	
	/**
	 * 模块启动之前。
	 */
	public static final int ACTION_BEFORE_START = 0;
	
	/**
	 * 模块启动之后。
	 */
	public static final int ACTION_AFTER_START = 1;
	
	/**
	 * 模块停止之前。
	 */
	public static final int ACTION_BEFORE_STOP = 2;
	
	/**
	 * 模块停止之后。
	 */
	public static final int ACTION_AFTER_STOP = 3;	
	
	/**
	 * 构造函数。
	 * @param model
	 */
	public ModuleEvent(IModule model) {
		super(model);		
	}
	
	/**
	 * 返回发生事件的模块。
	 * @return
	 */
	public IModule getModule() {
		// The cast holds because the only constructor takes an IModule as the event source.
		return (IModule)getSource();
	}
}
