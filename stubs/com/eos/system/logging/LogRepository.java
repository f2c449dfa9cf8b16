/*
 * Stand-in for the host platform's LogRepository: a log4j 1.2 repository of its own, configured
 * from one log4j XML file.
 */
package com.eos.system.logging;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.spi.RootLogger;
import org.apache.log4j.xml.DOMConfigurator;

public class LogRepository {

	private Hierarchy hierarchy;

	private LogRepository(Hierarchy hierarchy) {
		this.hierarchy = hierarchy;
	}

	public static LogRepository create(String configFile) {
		Hierarchy hierarchy = new Hierarchy(new RootLogger(Level.DEBUG));
		new DOMConfigurator().doConfigure(configFile, hierarchy);
		return new LogRepository(hierarchy);
	}

	public Logger getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}

	public Logger getLogger(String name) {
		return new Logger(hierarchy.getLogger(name));
	}

	public void shutdown() {
		hierarchy.shutdown();
	}
}
