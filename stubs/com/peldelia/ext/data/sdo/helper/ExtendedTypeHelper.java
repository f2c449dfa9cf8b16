/*
 * Stand-in for the host platform's ExtendedTypeHelper: an entity is a table of the default data
 * source; its type, an EclipseLink SDOType, has one property per column (type and nullability
 * from the JDBC metadata) and the primary key as its key.
 */
package com.peldelia.ext.data.sdo.helper;

import com.eos.common.connection.ConnectionHelper;
import com.peldelia.ext.data.sdo.ExtendedType;

import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.impl.HelperProvider;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.persistence.sdo.SDOProperty;
import org.eclipse.persistence.sdo.SDOType;
import org.eclipse.persistence.sdo.helper.SDOTypeHelper;

public class ExtendedTypeHelper {

	public static final ExtendedTypeHelper eINSTANCE = new ExtendedTypeHelper();

	private static final String ENTITY_URI = "http://www.peldelia.com/btp/entity";

	private final Map<String, EntityType> types = new ConcurrentHashMap<String, EntityType>();

	static class EntityType extends SDOType implements ExtendedType {
		private static final long serialVersionUID = 1L;
		private final String tableName;
		private final String[] keyNames;

		EntityType(String name, String tableName, String[] keyNames, SDOTypeHelper typeHelper) {
			super(ENTITY_URI, name, typeHelper);
			this.tableName = tableName;
			this.keyNames = keyNames;
			setDataType(false);
		}

		public String getTableName() {
			return tableName;
		}

		public String[] getKeyNames() {
			return keyNames;
		}
	}

	/**
	 * The type of the entity, or null when the default data source has no such table.
	 */
	public Type getType(String entityName) {
		EntityType type = types.get(entityName);
		if (type == null) {
			type = load(entityName);
			if (type != null) {
				types.put(entityName, type);
			}
		}
		return type;
	}

	private EntityType load(String entityName) {
		Connection conn = ConnectionHelper.getCurrentContributionConnection(ConnectionHelper.DEFAULT_DATASOURCE);
		try {
			DatabaseMetaData meta = conn.getMetaData();
			for (String table : new String[] { entityName, entityName.toLowerCase(), entityName.toUpperCase() }) {
				EntityType type = load(meta, entityName, table);
				if (type != null) {
					return type;
				}
			}
			return null;
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the table of entity " + entityName, e);
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				// ignore
			}
		}
	}

	private EntityType load(DatabaseMetaData meta, String entityName, String table) throws SQLException {
		HelperContext context = HelperProvider.getDefaultContext();
		SDOTypeHelper typeHelper = (SDOTypeHelper) context.getTypeHelper();
		List<SDOProperty> properties = new ArrayList<SDOProperty>();
		ResultSet columns = meta.getColumns(null, null, table, null);
		try {
			while (columns.next()) {
				SDOType propertyType = (SDOType) typeHelper.getType("commonj.sdo", sdoTypeName(columns.getInt("DATA_TYPE")));
				SDOProperty property = new SDOProperty(context, columns.getString("COLUMN_NAME").toLowerCase(), propertyType);
				property.setNullable(columns.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls);
				properties.add(property);
			}
		} finally {
			columns.close();
		}
		if (properties.isEmpty()) {
			return null;
		}
		List<String> keys = new ArrayList<String>();
		ResultSet primaryKeys = meta.getPrimaryKeys(null, null, table);
		try {
			while (primaryKeys.next()) {
				keys.add(primaryKeys.getString("COLUMN_NAME").toLowerCase());
			}
		} finally {
			primaryKeys.close();
		}
		EntityType type = new EntityType(entityName, table, keys.toArray(new String[keys.size()]), typeHelper);
		for (SDOProperty property : properties) {
			property.setContainingType(type);
			type.addDeclaredProperty(property);
		}
		return type;
	}

	private static String sdoTypeName(int sqlType) {
		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.NCHAR:
		case Types.NVARCHAR:
		case Types.CLOB:
			return "String";
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return "Int";
		case Types.BIGINT:
			return "Long";
		case Types.NUMERIC:
		case Types.DECIMAL:
			return "Decimal";
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
			return "Double";
		case Types.BIT:
		case Types.BOOLEAN:
			return "Boolean";
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return "Date";
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return "Bytes";
		default:
			return "Object";
		}
	}
}
