/*
 * Stand-in for the host platform's LoggerRegister: system loggers over log4j's default repository.
 */
package com.peldelia.common.logging.impl;

import com.eos.system.logging.Logger;

public class LoggerRegister {

	public static Logger getSysLogger(String name) {
		return new Logger(org.apache.log4j.Logger.getLogger(name));
	}
}
