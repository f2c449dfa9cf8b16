/*
 * Holds one module's name, dependency names and activator, and tracks whether it is running. The
 * setters are filled in after construction by the module manager when it reads descriptors; start
 * and stop delegate to the activator and flip the running flag only when the activator returns
 * normally. Failures are logged rather than thrown, so a module whose activator fails stays in its
 * previous state.
 */
package com.peldelia.btp.impl.core.runtime.module;

import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleActivator;

import java.util.Arrays;

/**
 * 默认的<code>Module</code>类。
 *
 */
public class DefaultModule implements IModule {
	
	private IRuntime runtime;
	
	private IModuleActivator moduleActivator;

	private String moduleName;
	
	private String[] dependencyModuleNames;
	
	private boolean isRunning;
	
	private static ILogger logger = LoggerFactory.getLogger(DefaultModule.class);
	
	public DefaultModule(IRuntime runtime) {
		this.runtime = runtime;
	}
	
	public String[] getDependencyModuleNames() {
		return dependencyModuleNames;
	}
	
	public IModuleActivator getModuleActivator() {
		return moduleActivator;
	}
	
	public String getName() {
		return moduleName;
	}
	
	public IRuntime getRuntime() {
		return runtime;
	}
	
	public boolean isRunning() {
		return isRunning;
	}
	
	public void start() {
		// Repeated calls are cheap no-ops, so a module shared as a dependency by several others
		// runs its activator once.
		if (isRunning) {
			return;
		}
		try {
			// The activator must be set before start; the flag is set only after the activator
			// returns.
			moduleActivator.start(this);
			isRunning = true;
		} catch (Throwable e) {
			// The module is described through toString, which reads the activator's class.
			logger.error("Start module " + this + " error,", e);
		}
	}
	
	public void stop() {
		if (!isRunning) {
			return;
		}
		try {
			moduleActivator.stop(this);
			isRunning = false;
		} catch (Throwable e) {
			logger.error("Stop module " + this + " error,", e);
		}
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("class:").append(getClass().getName());
		sb.append(", ").append("module-name:" + moduleName);
		// Expects an activator to be set; dependencyModuleNames may be null, which Arrays.toString
		// prints as null.
		sb.append(", ").append("activator:" + moduleActivator.getClass().getName());
		sb.append(", ").append("dependency-module-names:" + Arrays.toString(dependencyModuleNames));
		sb.append("}");
		return sb.toString();
	}
	
	public void setName(String moduleName) {
		this.moduleName = moduleName;
	}
	
	public void setDependencyModuleNames(String[] dependentModuleNames) {
		this.dependencyModuleNames = dependentModuleNames;
	}
	
	public void setModuleActivator(IModuleActivator moduleActivator) {
		this.moduleActivator = moduleActivator;
	}
}
