/*
 * Walks the declared dependency graph outward from one module, resolving names through the module
 * manager. findDependencyModules goes depth-first down the dependencies, keeping the current path
 * to detect cycles, while findReferenceModules goes up to every module that depends on this one.
 * Each call resets its own result list, and both return names with the deepest entries first.
 */
package com.peldelia.btp.impl.core.runtime.module;

import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>Module</code>分析器。
 *
 */
public class ModuleAnalysis {
	
	private IModule module;
	
	private IModuleManager moduleManager;
	
	/**
	 * Names on the current dependency path below the start module; an entry is popped once its
	 * subtree is done.
	 */
	private List<String> circularDependencyChecker = null;
	
	/**
	 * <code>Module</code>的依赖<code>Module</code>名称。
	 */
	private List<String> dependencyModules = null;
	
	/**
	 * <code>Module</code>的引用<code>Module</code>名称。
	 */
	private List<String> referenceModules = null;

	/**
	 * 构造<code>ModuleAnalysis</code>实例。
	 * 
	 * @param module 
	 * 				待分析的<code>Module</code>
	 * @param moduleManager 
	 * 				<code>Module manager</code>对象
	 */
	public ModuleAnalysis(IModule module, IModuleManager moduleManager) {
		this.module = module;
		this.moduleManager = moduleManager;
	}
	
	/**
	 * 获取<code>Module</code>的引用<code>Module</code>。
	 * 
	 * @return <code>Module</code>的引用<code>Module</code>
	 */
	public List<String> findReferenceModules() {
		referenceModules = new ArrayList<String>();
		findReference(module);
		return referenceModules;
	}
	
	/**
	 * 获取<code>Module</code>的依赖<code>Module</code>。
	 * 
	 * @return <code>Module</code>的依赖<code>Module</code>
	 */
	public List<String> findDependencyModules() {
		dependencyModules = new ArrayList<String>();
		circularDependencyChecker = new ArrayList<String>();
		findDependency(module);
		return dependencyModules;
	}

	private void findDependency(IModule module) {
		String[] dependencyModuleNames = module.getDependencyModuleNames();
		for (String dependencyModuleName : dependencyModuleNames) {
			// The start module is not on the path, so a cycle shows one step late: a needing b and
			// b needing a gives the message b-->a-->b.
			if (circularDependencyChecker.contains(dependencyModuleName)) {
				StringBuilder circularDependencyMsg = new StringBuilder();
				for (String name : circularDependencyChecker) {
					circularDependencyMsg.append(name + "-->");
				}
				circularDependencyMsg.append(dependencyModuleName);
				throw new BTPRuntimeException(ExceptionCodes.MODULE_CIRCULAR_DEPENDENCY, new String[] {
						circularDependencyMsg.toString()
				});
			}
			circularDependencyChecker.add(dependencyModuleName);
			IModule dependencyModule = moduleManager.getModule(dependencyModuleName);
			if (dependencyModule == null) {
				// The message names the missing dependency and the module that declares it.
				throw new BTPRuntimeException(ExceptionCodes.NOT_FOUND_MODULE, new String[] {dependencyModuleName, module.getName()});
			}
			findDependency(dependencyModule);
			// Popping after the subtree lets a dependency shared by two branches pass the cycle
			// check; it is then listed twice, so a needing b and c, both needing d, yields d, b,
			// d, c.
			circularDependencyChecker.remove(dependencyModuleName);
			dependencyModules.add(dependencyModuleName);
		}
	}

	private void findReference(IModule module) {
		IModule[] modules = moduleManager.getModules();
		for (IModule otherModule : modules) {
			// Skips the module itself, compared by name.
			if (module.getName().equals(otherModule.getName())) {
				continue;
			}
			for (String dependencyName : otherModule.getDependencyModuleNames()) {
				if (dependencyName.equals(module.getName())) {
					// Recursing before adding puts transitive dependents ahead of direct ones.
					findReference(otherModule);
					referenceModules.add(otherModule.getName());
				}
			}
		}
	}
}
