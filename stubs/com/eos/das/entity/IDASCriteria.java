/*
 * Stand-in for the host platform's DAS criteria: the entity, its conditions and order, and the
 * lock of a query.
 */
package com.eos.das.entity;

import com.peldelia.ext.data.sdo.ExtendedType;

import java.util.List;

public interface IDASCriteria {

	ExtendedType getEntityType();

	/**
	 * The SQL after the table name: " WHERE ..." and " ORDER BY ...", with ? for each value.
	 */
	String getConditionSql();

	List<Object> getValues();

	/**
	 * Null, LockType.UPGRADE or LockType.UPGRADE_NOWAIT.
	 */
	String getLock();
}
