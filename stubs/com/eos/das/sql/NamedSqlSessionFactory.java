/*
 * Stand-in for the host platform's NamedSqlSessionFactory: named-SQL sessions that run the iBatis
 * statements of SqlMapClientHelper on the connection they are given.
 */
package com.eos.das.sql;

import com.ibatis.sqlmap.client.SqlMapSession;
import com.peldelia.ext.das.sql.SqlMapClientHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class NamedSqlSessionFactory {

	public static INamedSqlSession createSQLMapSession(Connection conn) {
		final SqlMapSession session = SqlMapClientHelper.getClient().openSession(conn);
		return new INamedSqlSession() {
			public int count(String namingSqlId, Object parameterObject) {
				try {
					Number count = (Number) session.queryForObject(namingSqlId, parameterObject);
					return count == null ? 0 : count.intValue();
				} catch (SQLException e) {
					throw new IllegalStateException(namingSqlId, e);
				}
			}

			public List queryForList(String namingSqlId, Object parameterObject) {
				try {
					return session.queryForList(namingSqlId, parameterObject);
				} catch (SQLException e) {
					throw new IllegalStateException(namingSqlId, e);
				}
			}

			public List queryForList(String namingSqlId, Object parameterObject, int startNo, int length) {
				try {
					return session.queryForList(namingSqlId, parameterObject, startNo, length);
				} catch (SQLException e) {
					throw new IllegalStateException(namingSqlId, e);
				}
			}

			public int execute(String namingSqlId, Object parameterObject) {
				try {
					return session.update(namingSqlId, parameterObject);
				} catch (SQLException e) {
					throw new IllegalStateException(namingSqlId, e);
				}
			}

			public void close() {
				session.close();
			}
		};
	}
}
