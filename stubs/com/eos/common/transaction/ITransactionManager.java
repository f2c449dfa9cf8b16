/*
 * Stand-in for the host platform's transaction manager interface.
 */
package com.eos.common.transaction;

public interface ITransactionManager {

	/**
	 * Joins the thread's current transaction, or starts one.
	 */
	void begin();

	/**
	 * Propagation 3 starts a new transaction even inside another; any other joins as begin().
	 */
	void begin(int[] propagation);

	void commit();

	void rollback();
}
