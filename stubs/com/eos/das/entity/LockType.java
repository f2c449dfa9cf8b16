/*
 * Stand-in for the host platform's lock types of a query form (its property 12).
 */
package com.eos.das.entity;

public class LockType {

	public static final String UPGRADE = "upgrade";

	public static final String UPGRADE_NOWAIT = "upgrade_nowait";
}
