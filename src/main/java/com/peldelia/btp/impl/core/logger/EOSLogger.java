/*
 * Adapts the platform Logger to ILogger: each of the twenty debug, info, warn and error overloads
 * passes its level to one private log method. That method checks the level first and only then
 * formats the message and forwards it with this class's name and the throwable. The Throwable-only
 * overloads log String.valueOf(t) as the message, so a null throwable logs the text "null".
 */
package com.peldelia.btp.impl.core.logger;

import com.eos.system.logging.Logger;
import com.peldelia.btp.api.core.logger.ILogger;

import java.text.MessageFormat;

import org.apache.log4j.Level;

/**
 * ILogger over a platform Logger; the Object[] forms fill {0}-style placeholders.
 */
public class EOSLogger implements ILogger {

	private static final String FQCN = EOSLogger.class.getName();

	private Logger logger;

	public EOSLogger(Logger logger) {
		this.logger = logger;
	}

	static String format(String message, Object[] args) {
		// Null or empty args leave the message untouched, so braces in a plain message are not
		// parsed: info("a {0}") logs "a {0}", while info("a {0}", new Object[] { "x" }) logs "a
		// x".
		if (message == null || args == null || args.length == 0) {
			return message;
		}
		// MessageFormat treats a single quote as an escape, so "can't {0}" with one arg comes out
		// as "cant {0}"; two quotes are needed to print one.
		return MessageFormat.format(message, args);
	}

	private void log(Level level, String message, Object[] args, Throwable t) {
		// Checking the level before formatting skips the MessageFormat work for disabled levels.
		if (logger.isLevelEnabled(level)) {
			logger.log(level, FQCN, format(message, args), t);
		}
	}

	public boolean isDebugEnabled() {
		return logger.isLevelEnabled(Level.DEBUG);
	}

	public boolean isWarnEnabled() {
		return logger.isLevelEnabled(Level.WARN);
	}

	public boolean isErrorEnabled() {
		return logger.isLevelEnabled(Level.ERROR);
	}

	public boolean isInfoEnabled() {
		return logger.isLevelEnabled(Level.INFO);
	}

	public void debug(String message) {
		log(Level.DEBUG, message, null, null);
	}

	public void debug(Throwable t) {
		log(Level.DEBUG, String.valueOf(t), null, t);
	}

	public void debug(String message, Throwable t) {
		log(Level.DEBUG, message, null, t);
	}

	public void debug(String message, Object[] args) {
		log(Level.DEBUG, message, args, null);
	}

	public void debug(String message, Object[] args, Throwable t) {
		log(Level.DEBUG, message, args, t);
	}

	public void info(String message) {
		log(Level.INFO, message, null, null);
	}

	public void info(Throwable t) {
		log(Level.INFO, String.valueOf(t), null, t);
	}

	public void info(String message, Throwable t) {
		log(Level.INFO, message, null, t);
	}

	public void info(String message, Object[] args) {
		log(Level.INFO, message, args, null);
	}

	public void info(String message, Object[] args, Throwable t) {
		log(Level.INFO, message, args, t);
	}

	public void warn(String message) {
		log(Level.WARN, message, null, null);
	}

	public void warn(Throwable t) {
		log(Level.WARN, String.valueOf(t), null, t);
	}

	public void warn(String message, Throwable t) {
		log(Level.WARN, message, null, t);
	}

	public void warn(String message, Object[] args) {
		log(Level.WARN, message, args, null);
	}

	public void warn(String message, Object[] args, Throwable t) {
		log(Level.WARN, message, args, t);
	}

	public void error(String message) {
		log(Level.ERROR, message, null, null);
	}

	public void error(Throwable t) {
		log(Level.ERROR, String.valueOf(t), null, t);
	}

	public void error(String message, Throwable t) {
		log(Level.ERROR, message, null, t);
	}

	public void error(String message, Object[] args) {
		log(Level.ERROR, message, args, null);
	}

	public void error(String message, Object[] args, Throwable t) {
		log(Level.ERROR, message, args, t);
	}
}
