/*
 * Stand-in for the host platform's ConnectionWrapper: the connections ConnectionHelper hands out,
 * which also tell their database product name.
 */
package com.peldelia.ext.infra.connection;

import java.sql.Connection;

public interface ConnectionWrapper extends Connection {

	String getDatabaseProductName();
}
