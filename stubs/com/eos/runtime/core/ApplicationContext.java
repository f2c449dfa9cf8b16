/*
 * Stand-in for the host platform's ApplicationContext: the application config folder
 * (system property btp.app.config.path, default src/main/config) and the application name
 * (btp.app.name, default "default").
 */
package com.eos.runtime.core;

public class ApplicationContext {

	private static final ApplicationContext INSTANCE = new ApplicationContext();

	public static ApplicationContext getInstance() {
		return INSTANCE;
	}

	public String getApplicationConfigPath() {
		return System.getProperty("btp.app.config.path", "src/main/config");
	}

	public String getAppName() {
		return System.getProperty("btp.app.name", "default");
	}
}
