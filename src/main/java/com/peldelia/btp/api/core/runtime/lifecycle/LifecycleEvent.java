package com.peldelia.btp.api.core.runtime.lifecycle;

import com.peldelia.btp.api.core.runtime.event.Event;

/**
 * ILifecycle 组件的生命周期事件
 */
public abstract class LifecycleEvent extends Event {

	private static final long serialVersionUID = 6415420075021133048L;

	/** 在 {@link ILifecycle#start()} 前触发 */
	public static final int ACTION_BEFORE_START = 0;

	/** 在 {@link ILifecycle#start()} 后触发 */
	public static final int ACTION_AFTER_START = 1;

	/** 在 {@link ILifecycle#stop()} 前触发 */
	public static final int ACTION_BEFORE_STOP = 2;

	/** 在 {@link ILifecycle#stop()} 后触发 */
	public static final int ACTION_AFTER_STOP = 3;

	/** 在 {@link IInitialisable#init()} 前触发 */
	public static final int ACTION_BEFORE_INIT = 4;

	/** 在 {@link IInitialisable#init()} 后触发 */
	public static final int ACTION_AFTER_INIT = 5;

	/** 在 {@link IDisposable#destroy()} 前触发 */
	public static final int ACTION_BEFORE_DESTROY = 6;

	/** 在 {@link IDisposable#destroy()} 后触发 */
	public static final int ACTION_AFTER_DESTROY = 7;

	/**
	 * The public ACTION_ constants are what Event's reflection collects as valid actions, here 0
	 * to 7.
	 */
	public LifecycleEvent(ILifecycle lifecycle) {
		super(lifecycle);
	}

	/**
	 * The cast holds because the constructor only accepts an ILifecycle as source.
	 */
	public ILifecycle getLifecycle() {
		return (ILifecycle) getSource();
	}
}
