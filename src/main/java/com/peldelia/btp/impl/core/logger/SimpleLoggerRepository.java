/*
 * Console-only logger repository: every getLogger call builds a new SimpleLogger named after the
 * class or the given name, nothing is cached, and destroy has nothing to release. Every level
 * reports enabled, so callers that guard with isDebugEnabled and the like always build their
 * messages. Each logging call prints one line of time, level, bracketed logger name and message.
 * Placeholder filling reuses EOSLogger.format, so it follows the same rules as that logger.
 */
package com.peldelia.btp.impl.core.logger;

import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.ILoggerRepository;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fallback repository whose loggers write every level to the console.
 */
public class SimpleLoggerRepository implements ILoggerRepository {

	public ILogger getLogger(Class<?> clazz) {
		return new SimpleLogger(clazz.getName());
	}

	public ILogger getLogger(String loggerName) {
		return new SimpleLogger(loggerName);
	}

	public void destroy() {
	}

	static class SimpleLogger implements ILogger {

		private String name;

		SimpleLogger(String name) {
			this.name = name;
		}

		private void log(String level, String message, Object[] args, Throwable t) {
			// A throwable switches the line to System.err, and its stack trace follows on the same
			// stream, so the two stay together.
			PrintStream out = t == null ? System.out : System.err;
			// A new SimpleDateFormat is made for each line because one instance must not be shared
			// between threads without locking.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
			// For example, error("x {0}", new Object[] { 3 }, e) prints the time, then "ERROR
			// [name] x 3" on System.err, followed by e's stack trace.
			out.println(time + " " + level + " [" + name + "] " + EOSLogger.format(message, args));
			if (t != null) {
				t.printStackTrace(out);
			}
		}

		public boolean isDebugEnabled() {
			return true;
		}

		public boolean isWarnEnabled() {
			return true;
		}

		public boolean isErrorEnabled() {
			return true;
		}

		public boolean isInfoEnabled() {
			return true;
		}

		public void debug(String message) {
			log("DEBUG", message, null, null);
		}

		public void debug(Throwable t) {
			// The message is String.valueOf(t), so a null throwable prints "null" and, with t
			// null, the line goes to System.out.
			log("DEBUG", String.valueOf(t), null, t);
		}

		public void debug(String message, Throwable t) {
			log("DEBUG", message, null, t);
		}

		public void debug(String message, Object[] args) {
			log("DEBUG", message, args, null);
		}

		public void debug(String message, Object[] args, Throwable t) {
			log("DEBUG", message, args, t);
		}

		public void info(String message) {
			log("INFO", message, null, null);
		}

		public void info(Throwable t) {
			log("INFO", String.valueOf(t), null, t);
		}

		public void info(String message, Throwable t) {
			log("INFO", message, null, t);
		}

		public void info(String message, Object[] args) {
			log("INFO", message, args, null);
		}

		public void info(String message, Object[] args, Throwable t) {
			log("INFO", message, args, t);
		}

		public void warn(String message) {
			log("WARN", message, null, null);
		}

		public void warn(Throwable t) {
			log("WARN", String.valueOf(t), null, t);
		}

		public void warn(String message, Throwable t) {
			log("WARN", message, null, t);
		}

		public void warn(String message, Object[] args) {
			log("WARN", message, args, null);
		}

		public void warn(String message, Object[] args, Throwable t) {
			log("WARN", message, args, t);
		}

		public void error(String message) {
			log("ERROR", message, null, null);
		}

		public void error(Throwable t) {
			log("ERROR", String.valueOf(t), null, t);
		}

		public void error(String message, Throwable t) {
			log("ERROR", message, null, t);
		}

		public void error(String message, Object[] args) {
			log("ERROR", message, args, null);
		}

		public void error(String message, Object[] args, Throwable t) {
			log("ERROR", message, args, t);
		}
	}
}
