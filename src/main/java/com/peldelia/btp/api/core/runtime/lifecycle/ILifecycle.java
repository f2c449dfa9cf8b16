package com.peldelia.btp.api.core.runtime.lifecycle;

/**
 * 具备生命周期的对象应该实现的
 */
public interface ILifecycle extends IStartable, IStoppable {
	/**
	 * @return true if the component is started and has not yet been stopped
	 */
	public boolean isRunning();
}
