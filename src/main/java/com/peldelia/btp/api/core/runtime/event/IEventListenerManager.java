package com.peldelia.btp.api.core.runtime.event;

import com.peldelia.btp.api.core.runtime.lifecycle.IDisposable;

/**
 * 简单的事件派发及监听管理
 */
public interface IEventListenerManager extends IDisposable {
	/**
	 * 添加事件监听器
	 * 
	 * @param eventName
	 *            指定事件名称，可使用
	 *            {@link EventNames#build(java.lang.Class)} 方法构造
	 * @param listener
	 *            事件监听器
	 */
	public <T extends Event> void
			addEventListener(String eventName, IEventListener<T> listener);

	/**
	 * 移除事件监听器
	 * 
	 * @param eventName
	 *            指定事件名称
	 * @param listener
	 *            事件监听器
	 */
	public <T extends Event> void removeEventListener(String eventName,
			IEventListener<T> listener);

	/**
	 * 从所有事件名称下移除指定的事件监听器
	 * 
	 * @param listener
	 *            事件监听器
	 */
	public <T extends Event> void removeEventListener(IEventListener<T> listener);

	/**
	 * 移除指定事件名称对应的所有事件监听器
	 * 
	 * @param eventName
	 *            事件名称
	 */
	public void removeEventListeners(String eventName);

	/**
	 * 移除所有的事件监听器
	 */
	public void removeEventListeners();

	/**
	 * 获取指定事件名称对应的所有事件监听器
	 * 
	 * @param eventName
	 * @return
	 */
	public IEventListener<?>[] getEventListeners(String eventName);

	/**
	 * 获取所有的事件名称
	 * 
	 * @return
	 */
	public String[] getEventNames();

	/**
	 * 告诉事件派发器，事件已经被触发了。
	 * 
	 * <p>
	 * 实质上是根据事件名称，从事件监听器列表中取出事件监听器来进行事件分发。
	 * 
	 * @param event
	 */
	public <T extends Event> void dispatchEvent(T event);

	/**
	 * 告诉事件派发器，事件已经被触发了。
	 * 
	 * <p>
	 * 实质上是根据事件名称，从事件监听器列表中取出事件监听器来进行事件分发。
	 * 
	 * @param event
	 *            事件
	 * @param isSync
	 *            是否同步处理
	 */
	public <T extends Event> void dispatchEvent(T event, boolean isSync);

	/**
	 * 告诉事件派发器，事件已经被触发了。
	 * 
	 * <p>
	 * 实质上是根据事件名称，从事件监听器列表中取出事件监听器，交给指定的事件派发器进行分发。
	 * 
	 * @param event
	 *            事件
	 * @param dispatcher
	 *            事件派发器，用户可以实现自己的事件派发器来使用事件监听器
	 */
	public <T extends Event> void dispatchEvent(T event,
			IEventDispatcher dispatcher);

	/**
	 * 事件派发器
	 * 
	 * 可使用该接口的实现类来实现事件的分发。
	 */
	public interface IEventDispatcher {
		/**
		 * 派发事件
		 * 
		 * @param event
		 * @param listeners
		 */
		public <T extends Event> void dispatchEvent(T event, IEventListener[] listeners);
	}
}
