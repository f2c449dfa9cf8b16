/*
 * Stand-in for the host platform's SqlMapClientHelper: builds an iBatis 2 SqlMapClient from the
 * named-SQL files DASFileCacher holds.
 */
package com.peldelia.ext.das.sql;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.peldelia.ext.das.common.fileloader.DASFileCacher;

import java.io.File;
import java.io.StringReader;

public class SqlMapClientHelper {

	private static final int NAMING_SQL_FILE = 2;

	private static volatile SqlMapClient client;

	public static synchronized void refreshClient() {
		StringBuilder config = new StringBuilder();
		config.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<!DOCTYPE sqlMapConfig PUBLIC \"-//ibatis.apache.org//DTD SQL Map Config 2.0//EN\"")
				.append(" \"http://ibatis.apache.org/dtd/sql-map-config-2.dtd\">\n<sqlMapConfig>\n");
		for (File file : DASFileCacher.getFiles(NAMING_SQL_FILE)) {
			config.append("  <sqlMap url=\"").append(file.toURI()).append("\"/>\n");
		}
		config.append("</sqlMapConfig>\n");
		client = SqlMapClientBuilder.buildSqlMapClient(new StringReader(config.toString()));
	}

	public static SqlMapClient getClient() {
		if (client == null) {
			refreshClient();
		}
		return client;
	}
}
