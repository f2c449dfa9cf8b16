/*
 * Stand-in for the host platform's named-SQL session.
 */
package com.eos.das.sql;

import java.util.List;

public interface INamedSqlSession {

	int count(String namingSqlId, Object parameterObject);

	List queryForList(String namingSqlId, Object parameterObject);

	List queryForList(String namingSqlId, Object parameterObject, int startNo, int length);

	int execute(String namingSqlId, Object parameterObject);

	void close();
}
