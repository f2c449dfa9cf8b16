/*
 * Module activator that only writes log lines: when the runtime calls start or stop with a module,
 * one info message is logged with the module's name filled into the {0} placeholder.
 */
package com.peldelia.btp.example;

import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.LoggerFactory;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleActivator;

/**
 * The activator of both example modules: it logs what it does.
 */
public class ExampleActivator implements IModuleActivator {

	private static final ILogger logger = LoggerFactory.getLogger(ExampleActivator.class);

	public void start(IModule module) {
		logger.info("Starting module {0}", new Object[] { module.getName() });
	}

	public void stop(IModule module) {
		logger.info("Stopping module {0}", new Object[] { module.getName() });
	}
}
