/*
 * Runs a runtime through its whole lifecycle as a host would: it builds a class loader over
 * example/resources, creates the runtime from empty Settings, publishes it in RuntimeRegistry,
 * then calls init, start, stop and destroy in that order and prints a numbered step after each.
 * Between start and stop it loads greetings.xml through the XML entry handler registry taken from
 * the runtime's object manager. It then hands the loaded configuration to the configuration
 * manager, whose listener prints each change it reports.
 */
package com.peldelia.btp.example;

import com.peldelia.btp.api.core.runtime.IRuntime;
import com.peldelia.btp.api.core.runtime.RuntimeEvent;
import com.peldelia.btp.api.core.runtime.RuntimeFactory;
import com.peldelia.btp.api.core.runtime.RuntimeRegistry;
import com.peldelia.btp.api.core.runtime.Settings;
import com.peldelia.btp.api.core.runtime.cfg.ConfigurationEvent;
import com.peldelia.btp.api.core.runtime.event.IEventListener;
import com.peldelia.btp.spi.core.runtime.cfg.AbstractConfigurationEventListener;
import com.peldelia.btp.spi.core.runtime.cfg.xml.IXmlEntryHandlerRegistry;
import com.peldelia.btp.spi.core.runtime.cfg.xml.XmlFileConfiguration;
import com.peldelia.btp.spi.core.runtime.module.IModule;
import com.peldelia.btp.spi.core.runtime.module.IModuleManager;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Does the host's part: gives the runtime a class loader over the application's resources
 * (example/resources), starts it, loads one configuration file and shuts it down.
 */
public class ExampleMain {

	public static void main(String[] args) throws Exception {
		File resources = new File("example/resources");
		// The class's own loader is the parent, so classes and resources on the classpath stay
		// visible and the files under example/resources are added on top.
		ClassLoader appLoader = new URLClassLoader(new URL[] { resources.toURI().toURL() },
				ExampleMain.class.getClassLoader());

		IRuntime runtime = RuntimeFactory.createRuntime(new Settings(), appLoader);
		System.out.println("1. Created " + runtime.getClass().getSimpleName());
		// Registered before init, so any events raised by the lifecycle calls below can reach it.
		runtime.addRuntimeEventListener(new IEventListener<RuntimeEvent>() {
			public void onEvent(RuntimeEvent event) {
				System.out.println("   runtime event, action " + event.getAction());
			}
		});
		// Makes RuntimeRegistry.getRuntime return this runtime, as step 3 prints;
		// RuntimeRegistry.clear at the end undoes it.
		RuntimeRegistry.setRuntime(runtime);

		runtime.init();
		IModuleManager moduleManager = runtime.getObjectManager().getObject(IModuleManager.class.getName());
		IModule[] modules = moduleManager.getModules();
		System.out.println("2. Initialised with " + modules.length + " modules from META-INF/btp/Module.btp.xml");

		runtime.start();
		System.out.println("3. Started; the registry hands out a running runtime: " + RuntimeRegistry.getRuntime().isRunning());

		// Added before the addConfiguration call below, so the change that call makes can reach
		// this listener.
		runtime.getConfigurationManager().addConfigurationEventListener(new AbstractConfigurationEventListener() {
			protected boolean isGoOn(ConfigurationEvent event) {
				return true;
			}

			protected void onAdd(Serializable addedEntry, ConfigurationEvent event) {
				System.out.println("   listener: added '" + addedEntry + "' from " + event.getConfigurationId());
			}

			protected void onRemove(Serializable removedEntry, ConfigurationEvent event) {
				System.out.println("   listener: removed '" + removedEntry + "'");
			}

			protected void onModify(Serializable oldEntry, Serializable newEntry, ConfigurationEvent event) {
				System.out.println("   listener: modified '" + oldEntry + "' to '" + newEntry + "'");
			}
		});
		IXmlEntryHandlerRegistry handlers = runtime.getObjectManager().getObject(IXmlEntryHandlerRegistry.class.getName());
		// The handler registry lets the configuration turn each XML element into an entry; load is
		// called before getMetadata and getEntries are read.
		XmlFileConfiguration configuration = new XmlFileConfiguration(new File(resources, "greetings.xml").getPath(), handlers);
		configuration.load();
		System.out.println("4. Loaded greetings.xml (author " + configuration.getMetadata("author") + ") with "
				+ configuration.getEntries().length + " entries; adding it to the configuration manager");
		runtime.getConfigurationManager().addConfiguration("greetings", configuration);

		runtime.stop();
		System.out.println("5. Stopped");
		runtime.destroy();
		RuntimeRegistry.clear();
		System.out.println("6. Destroyed");
	}
}
