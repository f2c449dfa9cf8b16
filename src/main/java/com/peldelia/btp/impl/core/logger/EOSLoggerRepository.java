/*
 * Loads an XML logging configuration from the application's config directory into an EOS
 * LogRepository and hands out loggers from it. Both constructors resolve the file name against
 * ApplicationContext's config path and call init before returning. getLogger wraps each backend
 * logger in an EOSLogger, and destroy shuts the repository down.
 */
package com.peldelia.btp.impl.core.logger;

import com.eos.runtime.core.ApplicationContext;
import com.eos.system.logging.LogRepository;
import com.peldelia.btp.api.core.logger.ILogger;
import com.peldelia.btp.api.core.logger.ILoggerRepository;

import java.io.File;

/**
 * 基于 eos 的 log 管理器
 *    
 */
public class EOSLoggerRepository implements ILoggerRepository {
	private LogRepository repository = null;

	public EOSLoggerRepository() {
		ApplicationContext applicationContext = ApplicationContext.getInstance();
		String appConfigPath = applicationContext.getApplicationConfigPath();
		// This is the default file name; a missing path, or a directory at that path, aborts
		// construction with IllegalArgumentException.
		File file = new File(appConfigPath, "log4j-btp-trace.xml");
		if (file.exists() && file.isFile()) {
			this.init(file.getAbsolutePath());
		} else {
			throw new IllegalArgumentException("The config path '" + file.getAbsolutePath() + "' is not exist or is not a file.");
		}
	}
	
	public EOSLoggerRepository(String logFileName) {
		ApplicationContext applicationContext = ApplicationContext.getInstance();
		String appConfigPath = applicationContext.getApplicationConfigPath();
		File file = new File(appConfigPath, logFileName);
		if (file.exists() && file.isFile()) {
			this.init(file.getAbsolutePath());
		} else {
			throw new IllegalArgumentException("The config path '" + file.getAbsolutePath() + "' is not exist or is not a file.");
		}
	}

	public ILogger getLogger(Class<?> clazz) {
		// A new EOSLogger wrapper is built on each call, even for the same class or name.
		return new EOSLogger(repository.getLogger(clazz));
	}

	public ILogger getLogger(String loggerName) {
		return new EOSLogger(repository.getLogger(loggerName));
	}

	/**
	 * 初始化
	 * @param configFileLocation
	 */
	public void init(String configFileLocation) {
		// Calling init again replaces the repository held here.
		this.repository = LogRepository.create(configFileLocation);
	}

	public void destroy() {
		// The null check lets destroy run even when no repository was assigned.
		if(repository != null) {
			repository.shutdown();
		}
	}
}
