/*
 * Stand-in for the host platform's ConfigurationFactory: the user-local and user configurations,
 * whose values come from system properties named btp.user-local.<module>.<group>.<key> and
 * btp.user.<module>.<group>.<key>.
 */
package com.eos.common.config;

public class ConfigurationFactory {

	private static final Configuration USER_LOCAL = new Configuration("btp.user-local.");

	private static final Configuration USER = new Configuration("btp.user.");

	public static Configuration getUserLocalConfiguration() {
		return USER_LOCAL;
	}

	public static Configuration getUserConfiguration() {
		return USER;
	}

	public static class Configuration {

		private String prefix;

		Configuration(String prefix) {
			this.prefix = prefix;
		}

		public String getConfigValue(String module, String group, String key) {
			return System.getProperty(prefix + module + "." + group + "." + key);
		}
	}
}
