/*
 * Stand-in for the host platform's TraceLoggerFactory: platform Loggers over log4j's default
 * repository.
 */
package com.eos.runtime.core;

import com.eos.system.logging.Logger;

public class TraceLoggerFactory {

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(org.apache.log4j.Logger.getLogger(clazz));
	}
}
