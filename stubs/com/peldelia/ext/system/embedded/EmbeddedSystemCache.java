/*
 * Stand-in for the host platform's EmbeddedSystemCache: the server work folder, from system
 * property btp.server.work.dir (default <java.io.tmpdir>/btp-work).
 */
package com.peldelia.ext.system.embedded;

import java.io.File;

public class EmbeddedSystemCache {

	private static final EmbeddedSystemCache INSTANCE = new EmbeddedSystemCache();

	public static EmbeddedSystemCache getInstance() {
		return INSTANCE;
	}

	public String getServerWorkDir() {
		return System.getProperty("btp.server.work.dir",
				new File(System.getProperty("java.io.tmpdir"), "btp-work").getPath());
	}
}
