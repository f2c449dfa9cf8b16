/*
 * Loads module descriptors found as META-INF resources, keeps the resulting modules by name, and
 * starts or stops them in dependency order while broadcasting module events through the runtime's
 * event listener manager. setRuntime must come before init, which creates the notifier that
 * addModule and removeModule use. Starting a module first starts everything it depends on,
 * transitively, then the module itself between before-start and after-start events; stopping first
 * stops every module that depends on it. Module event listeners share one name built from
 * ModuleEvent, and destroy removes them all.
 */
package com.peldelia.btp.impl.core.runtime.module;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.IRuntimeAware;
import com.peldelia.btp.api.core.runtime.RuntimeConstants;
import com.peldelia.btp.api.core.runtime.event.EventNames;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.api.core.utils.ClassUtils;
import com.peldelia.btp.api.core.utils.MetainfResources;
import com.peldelia.btp.spi.core.runtime.cfg.xml.DefaultXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.XmlFileConfiguration;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleActivator;
import com.peldelia.btp.spi.core.runtime.module.IModuleManager;
import com.peldelia.btp.spi.core.runtime.module.ModuleEvent;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 默认的<code>ModuleManager</code>类。
 *
 */
public class DefaultModuleManager implements IModuleManager, IRuntimeAware {

	/**
	 * Keyed by module name; addModule keeps names unique.
	 */
	private Map<String, IModule> modules = new HashMap<String, IModule>();
	
	private IRuntime runtime;
	
	private ModuleEventNotification notification;
	
	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
	}
	
	public IRuntime getRuntime() {
		if (runtime == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"runtime"});
		}
		return runtime;
	}

	public synchronized void addModule(IModule module) throws BTPRuntimeException {
		// A second module under an existing name is rejected, with the name and both activators'
		// toString in the error.
		if (modules.containsKey(module.getName())) {
			IModule oldModule = modules.get(module.getName());
			throw new BTPRuntimeException(ExceptionCodes.DUPLICATED_MODULE_NAME, new Object[] {
					module.getName(), oldModule.getModuleActivator().toString(), module.getModuleActivator().toString()
			});
		}
		modules.put(module.getName(), module);
		// Listeners for the added event run while this manager's lock is held.
		notification.addModule(module);
	}

	public synchronized IModule removeModule(String moduleName) {
		IModule removedModule = modules.remove(moduleName);
		notification.removeModule(removedModule);
		return removedModule;
	}

	public IModule getModule(String moduleName) {
		return modules.get(moduleName);
	}

	public IModule[] getModules() {
		return modules.values().toArray(new IModule[modules.size()]);
	}

	public boolean isRunning() throws UnsupportedOperationException {
		// Always throws; running state is tracked per module.
		throw new UnsupportedOperationException();
	}

	public void start(IModule module) {
		if (module.isRunning()) {
			return;
		}
		ModuleAnalysis analysis = new ModuleAnalysis(module, this);
		// Dependencies come deepest first: for a needing b and b needing c the loop starts c, then
		// b. A cycle or an unknown dependency throws here, before anything is started.
		List<String> dependencyModuleNames = analysis.findDependencyModules();
		for (String dependencyModuleName : dependencyModuleNames) {
			IModule dependencyModule = getModule(dependencyModuleName);
			if (dependencyModule != null) {
				// Dependencies are started directly, without module events; only the requested
				// module gets before and after events.
				dependencyModule.start();
			}
		}
		// With DefaultModule a failing activator is only logged, so the after-start event is still
		// sent even though the module is not running.
		notification.startModule(module, true);
		module.start();
		notification.startModule(module, false);
	}

	public void stop(IModule module) {
		if (!module.isRunning()) {
			return;
		}
		ModuleAnalysis analysis = new ModuleAnalysis(module, this);
		// Dependents come deepest first: if b needs a and c needs b, stopping a stops c, then b,
		// then a itself.
		List<String> referenceModuleNames = analysis.findReferenceModules();
		for (String referenceModuleName : referenceModuleNames) {
			IModule referenceModule = getModule(referenceModuleName);
			if (referenceModule != null) {
				referenceModule.stop();
			}
		}
		notification.stopModule(module, true);
		module.stop();
		notification.stopModule(module, false);
	}

	public void start() {
		// Modules already started as dependencies earlier in the loop return at once from
		// start(module); the visiting order follows HashMap iteration.
		IModule[] modules = getModules();
		for (IModule module : modules) {
			start(module);
		}
	}

	public void stop() {
		IModule[] modules = getModules();
		for (IModule module : modules) {
			stop(module);
		}
	}

	/**
	 * Shared by every module without dependencies; zero length, so sharing it is harmless.
	 */
	private String[] EMPTY_DEPENDENCY_MODULE_NAMES = new String[0];
	
	public void init() {
		// Needs runtime already set; until this runs, addModule, removeModule, start and stop have
		// no notifier to use.
		notification = new ModuleEventNotification(runtime);
		final IXmlEntryHandlerRegistry handlerRegistry = new DefaultXmlEntryHandlerRegistry();
		handlerRegistry.addHandler(new ModuleConfigurationParserHandler());
		// Each matching resource found through the runtime's class loader is parsed in turn.
		MetainfResources.load(runtime.getClassLoader(), RuntimeConstants.MODULE_FILE, new MetainfResources.ILoadAction() {
			public Object run(int idx, String metaInfResource, final URL url) {
				XmlFileConfiguration configuration = new XmlFileConfiguration(url.getFile(), handlerRegistry) {
					private static final long serialVersionUID = 0L;
					protected Reader openReader(String location) throws Throwable {
						// Opens the descriptor through the URL itself, which also works for jar:
						// URLs, and decodes it as UTF-8.
						return new InputStreamReader(url.openStream(), "UTF-8");
					}
				};
				configuration.load();
				Serializable[] entries = configuration.getEntries();
				for (Serializable entry : entries) {
					// The cast holds because ModuleConfigurationParserHandler.readFrom produces
					// Properties.
					Properties properties = (Properties) entry;
					String moduleName = properties.getProperty(ModuleConfigurationParserHandler.KEY_NAME);
					String dependencyModuleNamesStr = properties.getProperty(ModuleConfigurationParserHandler.KEY_DEPENDENCY_MODULES);
					// A missing or blank attribute means no dependencies. Blanks around the commas
					// are dropped, so "a, b" yields "a" and "b".
					String[] dependencyModuleNames = 
						(dependencyModuleNamesStr == null || dependencyModuleNamesStr.trim().length() == 0) ? 
								EMPTY_DEPENDENCY_MODULE_NAMES : dependencyModuleNamesStr.trim().split("\\s*,\\s*");
					String activatorClassName = 
						properties.getProperty(ModuleConfigurationParserHandler.KEY_ACTIVATOR);
					// 初始化activator实例
					// A missing activator or a duplicate name fails the load of this descriptor.
					IModuleActivator moduleActivator = (IModuleActivator) ClassUtils.newInstance(activatorClassName, runtime.getClassLoader());
					DefaultModule module = new DefaultModule(runtime);
					module.setName(moduleName);
					module.setModuleActivator(moduleActivator);
					module.setDependencyModuleNames(dependencyModuleNames);
					// Modules from earlier entries stay registered if a later entry fails.
					addModule(module);
				}
				return null;
			}
		});
	}
	
	public void destroy() {
		// Module event listeners are removed through the runtime before the reference is dropped;
		// once both fields are null this manager cannot be used again.
		modules.clear();
		if (runtime != null) {
			runtime.getEventListenerManager().removeEventListeners(EventNames.build(ModuleEvent.class));
		}
		modules = null;
		runtime = null;
	}

	public void addModuleEventListener(IEventListener<ModuleEvent> listener) {
		if (listener == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"module-event-listener"});
		}
		// getRuntime throws if setRuntime was never called.
		getRuntime().getEventListenerManager().addEventListener(EventNames.build(ModuleEvent.class), listener);
	}

	public void removeModuleEventListener(IEventListener<ModuleEvent> listener) {
		if (listener == null) {
			throw new BTPRuntimeException(ExceptionCodes.NULL_POINTER, new String[]{"module-event-listener"});
		}
		getRuntime().getEventListenerManager().removeEventListener(EventNames.build(ModuleEvent.class), listener);
	}
}
