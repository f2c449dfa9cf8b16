package com.peldelia.btp.api.core.runtime.event;

import java.util.EventListener;

/**
 * 事件监听器
 * 
 * @param <T>
 */
public interface IEventListener<T extends Event> extends EventListener {
	/**
	 * 事件监听器的监听方法，在该方法内可根据事件的 {@link java.util.EventObject#getSource()} 来获取事件源，也可以根据
	 * {@link Event#getAction()} 来获取事件类型
	 * 
	 * @param event
	 */
	public void onEvent(T event);
}
