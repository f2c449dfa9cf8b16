/*
 * Supplies the RuntimeFactory base with DefaultRuntime instances; a null settings object or class
 * loader is replaced by defaults inside the DefaultRuntime constructor.
 */
package com.peldelia.btp.impl.core.runtime;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeFactory;
import com.peldelia.btp.api.core.runtime.Settings;

/**
 * BTP运行时工厂类的默认实现.
 *    
 */
public class DefaultRuntimeFactory extends RuntimeFactory {

	public DefaultRuntimeFactory() {
	}

	protected IRuntime create(Settings settings, ClassLoader classLoader) {
		return new DefaultRuntime(settings, classLoader);
	}
}
