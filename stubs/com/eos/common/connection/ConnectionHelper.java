/*
 * Stand-in for the host platform's ConnectionHelper: JDBC connections for a data source name, set
 * by the system properties btp.ds.<name>.url, .user and .password ("default" is the default data
 * source). Inside a transaction of TransactionManagerFactory every request for one data source
 * gets the transaction's connection, whose close() leaves it open for the commit or rollback.
 */
package com.eos.common.connection;

import com.eos.common.transaction.TransactionManagerFactory;
import com.peldelia.ext.infra.connection.ConnectionWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

public class ConnectionHelper {

	public static final String DEFAULT_DATASOURCE = "default";

	public static Connection getConnection() {
		return getCurrentContributionConnection(DEFAULT_DATASOURCE);
	}

	public static Connection getCurrentContributionConnection(String dsName) {
		try {
			Map<String, Connection> transaction = TransactionManagerFactory.getTransactionConnections();
			if (transaction == null) {
				return wrap(open(dsName), false);
			}
			Connection conn = transaction.get(dsName);
			if (conn == null) {
				conn = open(dsName);
				conn.setAutoCommit(false);
				transaction.put(dsName, conn);
			}
			return wrap(conn, true);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot connect to data source '" + dsName + "'", e);
		}
	}

	private static Connection open(String dsName) throws SQLException {
		String prefix = "btp.ds." + dsName + ".";
		String url = System.getProperty(prefix + "url");
		if (url == null) {
			throw new SQLException("No JDBC URL set in system property " + prefix + "url");
		}
		return DriverManager.getConnection(url, System.getProperty(prefix + "user"),
				System.getProperty(prefix + "password"));
	}

	private static Connection wrap(final Connection conn, final boolean inTransaction) {
		return (Connection) Proxy.newProxyInstance(ConnectionHelper.class.getClassLoader(),
				new Class<?>[] { ConnectionWrapper.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (name.equals("getDatabaseProductName")) {
							return conn.getMetaData().getDatabaseProductName();
						}
						if (inTransaction && name.equals("close")) {
							return null;
						}
						try {
							return method.invoke(conn, args);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				});
	}
}
