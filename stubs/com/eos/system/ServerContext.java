/*
 * Stand-in for the host platform's ServerContext: this machine's address (system property
 * btp.server.ip, default 127.0.0.1) and admin port (btp.server.admin.port, default 6200).
 */
package com.eos.system;

public class ServerContext {

	private static final ServerContext INSTANCE = new ServerContext();

	public static ServerContext getInstance() {
		return INSTANCE;
	}

	public String getLocalIP() {
		return System.getProperty("btp.server.ip", "127.0.0.1");
	}

	public String getAdminPort() {
		return System.getProperty("btp.server.admin.port", "6200");
	}
}
