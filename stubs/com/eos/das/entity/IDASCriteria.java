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
	 * " WHERE ..." with ? for each value, or "".
	 */
	String getConditionSql();

	/**
	 * " ORDER BY ...", or "".
	 */
	String getOrderSql();

	List<Object> getValues();

	/**
	 * Null, LockType.UPGRADE or LockType.UPGRADE_NOWAIT.
	 */
	String getLock();
}
