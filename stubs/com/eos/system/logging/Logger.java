/*
 * Stand-in for the host platform's Logger: wraps a log4j 1.2 logger with the members this
 * library calls.
 */
package com.eos.system.logging;

import org.apache.log4j.Level;

public class Logger {

	private static final String FQCN = Logger.class.getName();

	private org.apache.log4j.Logger logger;

	public Logger(org.apache.log4j.Logger logger) {
		this.logger = logger;
	}

	public String getName() {
		return logger.getName();
	}

	public void setLevel(Level level) {
		logger.setLevel(level);
	}

	public boolean isLevelEnabled(Level level) {
		return logger.isEnabledFor(level);
	}

	public void log(Level level, String fqcn, Object message, Throwable t) {
		logger.log(fqcn, level, message, t);
	}

	public void error(String message, Throwable t) {
		logger.log(FQCN, Level.ERROR, message, t);
	}
}
