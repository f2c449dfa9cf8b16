/*
 * Assembles the runtime's managers and drives its lifecycle. The constructor fills in a default
 * settings object and class loader, then obtains the event listener, object, configuration and
 * module managers through ObjectFinder. It registers the module manager as an object and adds a
 * listener that destroys all four managers on the before-destroy event. init, start, stop and
 * destroy then call into the module manager and announce each phase through
 * RuntimeEventNotification. start and stop are guarded by the running flag, and destroy stops a
 * running runtime first.
 */
package com.peldelia.btp.impl.core.runtime;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IObjectManager;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeEvent;
import com.peldelia.btp.api.core.runtime.Settings;
import com.peldelia.btp.api.core.runtime.cfg.IConfigurationManager;
import com.peldelia.btp.api.core.runtime.event.EventNames;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.runtime.event.IEventListenerManager;
import com.peldelia.btp.api.core.utils.ObjectFinder;
import com.peldelia.btp.impl.core.runtime.cfg.DefaultConfigurationManager;
import com.peldelia.btp.impl.core.runtime.event.DefaultEventListenerManager;
import com.peldelia.btp.impl.core.runtime.module.DefaultModuleManager;
import com.peldelia.btp.spi.core.runtime.module.IModuleManager;

/**
 * BTP运行时的默认实现类.
 *    
 */
public class DefaultRuntime implements IRuntime {

	private Settings settings;
	private ClassLoader classLoader;
	private IEventListenerManager eventListenerManager;
	private IObjectManager objectManager;
	private IConfigurationManager configurationManager;
	private IModuleManager moduleManager;
	/**
	 * Set after the module manager's start returns and cleared after its stop returns; start and
	 * stop use it to skip repeated calls.
	 */
	private boolean running;

	private RuntimeEventNotification runtimeEventNotification;

	public DefaultRuntime(Settings settings, ClassLoader classLoader) {
		// A missing settings object becomes a fresh Settings, and a missing loader becomes the one
		// that loaded this class.
		if (settings == null) {
			settings = new Settings();
		}
		if (classLoader == null) {
			classLoader = DefaultRuntime.class.getClassLoader();
		}
		this.settings = settings;
		this.classLoader = classLoader;

		// 1. 事件监听器管理器
		this.eventListenerManager = ObjectFinder.findObject(IEventListenerManager.class.getName(),
				DefaultEventListenerManager.class.getName(), this);
		// 2. 对象管理器
		this.objectManager = ObjectFinder.findObject(IObjectManager.class.getName(),
				DefaultObjectManager.class.getName(), this);
		// 3. 配置管理器
		this.configurationManager = ObjectFinder.findObject(IConfigurationManager.class.getName(),
				DefaultConfigurationManager.class.getName(), this);
		// 4. 初始化模块管理器
		this.moduleManager = ObjectFinder.findObject(IModuleManager.class.getName(), DefaultModuleManager.class.getName(), this);
		// Registering the module manager under its interface name lets getObject return this same
		// instance instead of searching for it again.
		this.objectManager.addObject(IModuleManager.class.getName(), this.moduleManager);

		// 监听运行时销毁事件，释放占用资源
		this.addRuntimeEventListener(new IEventListener<RuntimeEvent>() {
			public void onEvent(RuntimeEvent event) {
				// Teardown runs the module, configuration, object, then event listener manager, so
				// the manager dispatching this event is destroyed last.
				if (event.getAction() == RuntimeEvent.ACTION_BEFORE_DESTROY) {
					moduleManager.destroy();
					configurationManager.destroy();
					objectManager.destroy();
					eventListenerManager.destroy();
				}
			}
		});

		// Created after the managers exist, since each notification dispatches through
		// getEventListenerManager.
		this.runtimeEventNotification = new RuntimeEventNotification(this);
	}

	public ClassLoader getClassLoader() {
		return this.classLoader;
	}

	public Settings getSettings() {
		return this.settings;
	}

	public IObjectManager getObjectManager() {
		return this.objectManager;
	}

	public IConfigurationManager getConfigurationManager() {
		return this.configurationManager;
	}

	public IEventListenerManager getEventListenerManager() {
		return this.eventListenerManager;
	}

	public void addRuntimeEventListener(IEventListener<RuntimeEvent> listener) {
		if (listener == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "RuntimeEventListener" });
		}
		// All runtime listeners share the one event name built from RuntimeEvent, so each receives
		// every lifecycle action and must check getAction, as the teardown listener does.
		this.getEventListenerManager().addEventListener(EventNames.build(RuntimeEvent.class), listener);
	}

	public void removeRuntimeEventListener(IEventListener<RuntimeEvent> listener) {
		if (listener == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[] { "RuntimeEventListener" });
		}
		this.getEventListenerManager().removeEventListener(EventNames.build(RuntimeEvent.class), listener);
	}

	public boolean isRunning() {
		return this.running;
	}

	/**
	 * Modules are initialised before ACTION_AFTER_INIT is sent; init neither starts anything nor
	 * sets running.
	 */
	public void init() {
		this.moduleManager.init();
		this.runtimeEventNotification.afterInitRuntime();
	}

	/**
	 * Repeated calls do nothing. ACTION_BEFORE_START fires before the modules start, and
	 * ACTION_AFTER_START fires after running is set.
	 */
	public void start() {
		if (running) {
			return;
		}
		this.runtimeEventNotification.startRuntime(true);
		this.moduleManager.start();
		// Set only after moduleManager.start returns, so if that throws, running stays false and a
		// later start call runs the full sequence again.
		this.running = true;
		this.runtimeEventNotification.startRuntime(false);
	}

	/**
	 * Mirrors start: ACTION_BEFORE_STOP fires before the modules stop, and ACTION_AFTER_STOP fires
	 * after running is cleared.
	 */
	public void stop() {
		if (!running) {
			return;
		}
		this.runtimeEventNotification.stopRuntime(true);
		this.moduleManager.stop();
		this.running = false;
		this.runtimeEventNotification.stopRuntime(false);
	}

	public void destroy() {
		if (running) {
			this.stop();
		}
		// The before-destroy event triggers the teardown listener added in the constructor, so it
		// must be sent before the fields below are cleared.
		this.runtimeEventNotification.beforeDestroyRuntime();

		// After this, every getter returns null.
		this.classLoader = null;
		this.settings = null;
		this.eventListenerManager = null;
		this.objectManager = null;
		this.configurationManager = null;
		this.moduleManager = null;
		this.runtimeEventNotification = null;
	}
}
