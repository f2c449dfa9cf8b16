/*
 * Wraps an EOS logger as a system logger that writes one formatted trace line per lifecycle step
 * of a request. enter, exit, perform and error each pass a fixed action label to log. log drops
 * the call when the logger's level disables it, flattens the message to one line, and has
 * getFormatSysLoggerMessage build the text. The type character given at construction goes into
 * every line, and setEnabled switches the whole logger between levels ALL and OFF.
 */
package com.peldelia.btp.impl.core.logger;

import com.eos.system.logging.Logger;
import com.eos.system.utility.DatetimeUtil;
import com.peldelia.btp.api.core.logger.ISystemLogger;
import com.peldelia.btp.api.core.logger.SystemLoggerHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Level;

/**
 * BTP系统日志
 *    
 */
public class BTPSystemLogger implements ISystemLogger {

	/**
	 * Handed to every eosLogger.log call together with the message, naming this wrapper class as
	 * the caller.
	 */
	private static final String FQCN = BTPSystemLogger.class.getName();

	private Logger eosLogger;

	/**
	 * Single character written into each line after the request id; it stays blank until the
	 * constructor sets it.
	 */
	private char type = ' ';

	public BTPSystemLogger(Logger logger, char loggerType) {
		this.eosLogger = logger;
		this.type = loggerType;
	}

	public void setEnabled(boolean enabled) {
		if (enabled) {
			eosLogger.setLevel(Level.ALL);
		} else {
			eosLogger.setLevel(Level.OFF);
		}
	}

	/**
	 * Reports enabled when INFO is enabled, the level every entry is written at, so after
	 * setEnabled(false) it returns false.
	 */
	public boolean isEnabled() {
		if (eosLogger.isLevelEnabled(Level.INFO)) {
			return true;
		}
		return false;
	}

	public void enter(String requestId, String message) {
		log(Level.INFO, "Begin", requestId, message, null);
	}

	public void exit(String requestId, String message) {
		log(Level.INFO, "End", requestId, message, null);
	}

	public void perform(String requestId, String message) {
		log(Level.INFO, "Run", requestId, message, null);
	}

	public void error(String requestId, String message) {
		log(Level.INFO, "Exception", requestId, message, null);
	}

	public void error(String requestId, String message, Throwable t) {
		log(Level.INFO, "Exception", requestId, message, t);
	}

	public String getLoggerName() {
		return eosLogger.getName();
	}

	private void log(Level level, String action, String requestId, String message, Throwable t) {
		// The gate uses the level passed in; every caller in this class passes INFO.
		if (!eosLogger.isLevelEnabled(level)) {
			return;
		}
		// Newlines become spaces so one entry stays on one line, e.g. "a\nb" is logged as "a b"; a
		// null message is logged as empty text.
		if (message != null) {
			message = message.replace("\n", " ");
		} else {
			message = "";
		}
		String logmessage = getFormatSysLoggerMessage(action, type,
				getLoggerName(), requestId, message, t);
		eosLogger.log(Level.INFO, FQCN, logmessage, null);
	}
	
	private static String getFormatSysLoggerMessage(String action,
			char loggerType, String loggerName, String requestId,
			String message, Throwable t) {
		StringBuffer msgBuffer = new StringBuffer();

		// Fields go in a fixed order: timestamp with milliseconds, request id, type, action,
		// logger name, total and free heap, then the message.
		SystemLoggerHelper.appendToBuffer(DatetimeUtil.getTimeAsString(System
				.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"), msgBuffer);
		SystemLoggerHelper.appendToBuffer(requestId, msgBuffer);
		SystemLoggerHelper.appendToBuffer(loggerType, msgBuffer);
		SystemLoggerHelper.appendToBuffer(action, msgBuffer);
		SystemLoggerHelper.appendToBuffer(loggerName, msgBuffer);
		Runtime run = Runtime.getRuntime();
		// Shifting by 10 turns bytes into kilobytes, e.g. 268435456 bytes becomes "262144K".
		SystemLoggerHelper.appendToBuffer((run.totalMemory() >> 10) + "K",msgBuffer);
		SystemLoggerHelper.appendToBuffer((run.freeMemory() >> 10) + "K",msgBuffer);
		SystemLoggerHelper.appendToBuffer(message, msgBuffer);

		// append error
		if (t != null) {
			// The stack trace is printed in full, with its newlines kept, inside [<StackTrace> {
			// ... } </StackTrace>] after all other fields.
			msgBuffer.append("[").append("<StackTrace> {\r\n");
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			msgBuffer.append(sw.toString());
			msgBuffer.append("  } </StackTrace>").append("]");
		}

		return msgBuffer.toString();
	}
}
