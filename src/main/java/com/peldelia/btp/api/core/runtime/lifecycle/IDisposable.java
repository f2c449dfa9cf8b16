package com.peldelia.btp.api.core.runtime.lifecycle;

/**
 * 可销毁的对象
 */
public interface IDisposable {
	/**
	 * destroy the component.
	 * 
	 * @throw IllegalStateException if the component is not in the destroyable
	 *        state.
	 */
	public void destroy();
}
