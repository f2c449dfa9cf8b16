/*
 * Creates an empty SDO DataObject for a named entity type, returning null for a null or empty name
 * or an unknown type.
 */
package com.peldelia.btp.api.core.utils;

import com.peldelia.ext.data.sdo.ExtendedType;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

public class DataObjectTools {

	public static DataObject createDataObject(String entityName) {
		if (entityName == null || entityName.isEmpty()) {
			return null;
		}
		// The lookup result is cast to ExtendedType before being handed to the data factory.
		ExtendedType type = (ExtendedType) ExtendedTypeHelper.eINSTANCE.getType(entityName);
		if (type == null) {
			return null;
		}
		return DataFactory.INSTANCE.create(type);
	}

}
