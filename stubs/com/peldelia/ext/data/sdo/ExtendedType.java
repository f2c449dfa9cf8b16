/*
 * Stand-in for the host platform's entity type: an SDO type over one database table.
 */
package com.peldelia.ext.data.sdo;

import commonj.sdo.Type;

public interface ExtendedType extends Type {

	String getTableName();

	/**
	 * The property names of the table's primary key columns.
	 */
	String[] getKeyNames();
}
