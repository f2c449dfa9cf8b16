/*
 * Stand-in for the host platform's data-access service (DAS): sessions that insert, update,
 * delete and query entity DataObjects with SQL on the JDBC connection they are given, values as
 * parameters.
 *
 * The query form is this stand-in's own SDO type "QueryForm"; its properties, by index:
 *   0  _entity            String         the entity name
 *   1  _expr_property     String, many   the property of each condition
 *   2  _expr_operator     String, many   its operator: = <> < <= > >= like
 *   3  _expr_value        Object, many   its value
 *   4  _orderby_property  String, many   the properties to order by
 *   5  _orderby_sort      String, many   asc or desc for each
 *   6-11 _reserved6 ...   String         unused
 *   12 _lock              String         null, LockType.UPGRADE or LockType.UPGRADE_NOWAIT
 */
package com.eos.das.entity;

import com.peldelia.ext.data.sdo.ExtendedType;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.impl.HelperProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.persistence.sdo.SDOProperty;
import org.eclipse.persistence.sdo.SDOType;
import org.eclipse.persistence.sdo.helper.SDOTypeHelper;

public class DASManager {

	private static final List<String> OPERATORS = Arrays.asList("=", "<>", "<", "<=", ">", ">=", "like");

	private static final SDOType QUERY_FORM_TYPE = createQueryFormType();

	private static SDOType createQueryFormType() {
		HelperContext context = HelperProvider.getDefaultContext();
		SDOTypeHelper typeHelper = (SDOTypeHelper) context.getTypeHelper();
		SDOType string = (SDOType) typeHelper.getType("commonj.sdo", "String");
		SDOType object = (SDOType) typeHelper.getType("commonj.sdo", "Object");
		SDOType type = new SDOType("http://www.peldelia.com/btp/das", "QueryForm", typeHelper);
		type.setDataType(false);
		String[] names = { "_entity", "_expr_property", "_expr_operator", "_expr_value", "_orderby_property",
				"_orderby_sort", "_reserved6", "_reserved7", "_reserved8", "_reserved9", "_reserved10",
				"_reserved11", "_lock" };
		for (int i = 0; i < names.length; i++) {
			boolean many = i >= 1 && i <= 5;
			SDOProperty property = new SDOProperty(context, names[i], i == 3 ? object : string, many);
			property.setContainingType(type);
			type.addDeclaredProperty(property);
		}
		return type;
	}

	public static IDASSession createDasSession(Connection conn) {
		return new Session(conn);
	}

	/**
	 * Criteria whose conditions are the set, non-null properties of the template, each one equal.
	 */
	public static IDASCriteria template2DASCriteria(DataObject template, IDASSession session) {
		return queryForm2DASCriteria(template2QueryForm(template), session);
	}

	public static DataObject template2QueryForm(DataObject template) {
		DataObject form = DataFactory.INSTANCE.create(QUERY_FORM_TYPE);
		form.setString(0, template.getType().getName());
		for (Object p : template.getType().getProperties()) {
			Property property = (Property) p;
			if (template.isSet(property) && template.get(property) != null) {
				form.getList(1).add(property.getName());
				form.getList(2).add("=");
				form.getList(3).add(template.get(property));
			}
		}
		return form;
	}

	public static IDASCriteria queryForm2DASCriteria(DataObject queryForm, IDASSession session) {
		final ExtendedType type = (ExtendedType) ExtendedTypeHelper.eINSTANCE.getType(queryForm.getString(0));
		if (type == null) {
			throw new IllegalArgumentException("Unknown entity " + queryForm.getString(0));
		}
		final StringBuilder sql = new StringBuilder();
		final List<Object> values = new ArrayList<Object>();
		List<?> properties = queryForm.getList(1);
		for (int i = 0; i < properties.size(); i++) {
			String operator = String.valueOf(queryForm.getList(2).get(i)).toLowerCase();
			if (!OPERATORS.contains(operator)) {
				throw new IllegalArgumentException("Unknown operator " + operator);
			}
			sql.append(i == 0 ? " WHERE " : " AND ").append(column(type, (String) properties.get(i)))
					.append(' ').append(operator).append(" ?");
			values.add(queryForm.getList(3).get(i));
		}
		final StringBuilder order = new StringBuilder();
		List<?> orderBy = queryForm.getList(4);
		for (int i = 0; i < orderBy.size(); i++) {
			String sort = i < queryForm.getList(5).size() ? (String) queryForm.getList(5).get(i) : "asc";
			order.append(i == 0 ? " ORDER BY " : ", ").append(column(type, (String) orderBy.get(i)))
					.append("desc".equalsIgnoreCase(sort) ? " DESC" : " ASC");
		}
		final String lock = queryForm.getString(12);
		return new IDASCriteria() {
			public ExtendedType getEntityType() {
				return type;
			}

			public String getConditionSql() {
				return sql.toString();
			}

			public String getOrderSql() {
				return order.toString();
			}

			public List<Object> getValues() {
				return values;
			}

			public String getLock() {
				return lock;
			}
		};
	}

	private static String column(ExtendedType type, String propertyName) {
		if (propertyName == null || type.getProperty(propertyName) == null) {
			throw new IllegalArgumentException("Entity " + type.getName() + " has no property " + propertyName);
		}
		return propertyName;
	}

	private static class Session implements IDASSession {
		private final Connection conn;

		Session(Connection conn) {
			this.conn = conn;
		}

		private static ExtendedType typeOf(DataObject dataObject) {
			return (ExtendedType) dataObject.getType();
		}

		private int run(String sql, List<Object> values) {
			try {
				PreparedStatement statement = conn.prepareStatement(sql);
				try {
					bind(statement, values);
					return statement.executeUpdate();
				} finally {
					statement.close();
				}
			} catch (SQLException e) {
				throw new IllegalStateException(sql, e);
			}
		}

		private static void bind(PreparedStatement statement, List<Object> values) throws SQLException {
			for (int i = 0; i < values.size(); i++) {
				Object value = values.get(i);
				if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
						&& !(value instanceof java.sql.Time) && !(value instanceof Timestamp)) {
					value = new Timestamp(((java.util.Date) value).getTime());
				}
				statement.setObject(i + 1, value);
			}
		}

		private static String keyCondition(DataObject dataObject, List<Object> values) {
			String[] keys = typeOf(dataObject).getKeyNames();
			if (keys.length == 0) {
				throw new IllegalArgumentException("Entity " + dataObject.getType().getName() + " has no primary key");
			}
			StringBuilder sql = new StringBuilder();
			for (String key : keys) {
				if (!dataObject.isSet(key)) {
					throw new IllegalArgumentException("Key " + key + " of " + dataObject.getType().getName() + " is not set");
				}
				sql.append(sql.length() == 0 ? " WHERE " : " AND ").append(key).append(" = ?");
				values.add(dataObject.get(key));
			}
			return sql.toString();
		}

		public void insertEntity(DataObject dataObject) {
			StringBuilder columns = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			List<Object> values = new ArrayList<Object>();
			for (Object p : dataObject.getType().getProperties()) {
				Property property = (Property) p;
				if (dataObject.isSet(property)) {
					columns.append(columns.length() == 0 ? "" : ", ").append(property.getName());
					marks.append(marks.length() == 0 ? "?" : ", ?");
					values.add(dataObject.get(property));
				}
			}
			run("INSERT INTO " + typeOf(dataObject).getTableName() + " (" + columns + ") VALUES (" + marks + ")", values);
		}

		public void insertEntityBatch(DataObject[] dataObjects) {
			for (DataObject dataObject : dataObjects) {
				insertEntity(dataObject);
			}
		}

		private String setClause(DataObject value, List<Object> values, boolean skipKeys) {
			List<String> keys = Arrays.asList(typeOf(value).getKeyNames());
			StringBuilder sql = new StringBuilder();
			for (Object p : value.getType().getProperties()) {
				Property property = (Property) p;
				if (value.isSet(property) && !(skipKeys && keys.contains(property.getName()))) {
					sql.append(sql.length() == 0 ? " SET " : ", ").append(property.getName()).append(" = ?");
					values.add(value.get(property));
				}
			}
			return sql.toString();
		}

		public void updateEntity(DataObject dataObject) {
			List<Object> values = new ArrayList<Object>();
			String set = setClause(dataObject, values, true);
			if (set.length() == 0) {
				return;
			}
			String where = keyCondition(dataObject, values);
			run("UPDATE " + typeOf(dataObject).getTableName() + set + where, values);
		}

		public void updateEntityBatch(DataObject[] dataObjects) {
			for (DataObject dataObject : dataObjects) {
				updateEntity(dataObject);
			}
		}

		public void saveEntity(DataObject dataObject) {
			List<Object> values = new ArrayList<Object>();
			String where = keyCondition(dataObject, values);
			if (queryCount("SELECT COUNT(*) FROM " + typeOf(dataObject).getTableName() + where, values) > 0) {
				updateEntity(dataObject);
			} else {
				insertEntity(dataObject);
			}
		}

		public void saveEntities(DataObject[] dataObjects) {
			for (DataObject dataObject : dataObjects) {
				saveEntity(dataObject);
			}
		}

		public void deleteEntity(DataObject dataObject) {
			List<Object> values = new ArrayList<Object>();
			String where = keyCondition(dataObject, values);
			run("DELETE FROM " + typeOf(dataObject).getTableName() + where, values);
		}

		public void deleteEntityBatch(DataObject[] dataObjects) {
			for (DataObject dataObject : dataObjects) {
				deleteEntity(dataObject);
			}
		}

		public int update(DataObject value, IDASCriteria criteria) {
			List<Object> values = new ArrayList<Object>();
			String set = setClause(value, values, false);
			if (set.length() == 0) {
				return 0;
			}
			values.addAll(criteria.getValues());
			return run("UPDATE " + criteria.getEntityType().getTableName() + set + criteria.getConditionSql(), values);
		}

		public int delete(IDASCriteria criteria) {
			return run("DELETE FROM " + criteria.getEntityType().getTableName() + criteria.getConditionSql(),
					criteria.getValues());
		}

		public List query(IDASCriteria criteria) {
			return query(criteria, 0, -1);
		}

		public List query(IDASCriteria criteria, int begin, int length) {
			ExtendedType type = criteria.getEntityType();
			String sql = "SELECT * FROM " + type.getTableName() + criteria.getConditionSql() + criteria.getOrderSql();
			if (LockType.UPGRADE.equals(criteria.getLock())) {
				sql += " FOR UPDATE";
			} else if (LockType.UPGRADE_NOWAIT.equals(criteria.getLock())) {
				sql += " FOR UPDATE NOWAIT";
			}
			List<DataObject> result = new ArrayList<DataObject>();
			try {
				PreparedStatement statement = conn.prepareStatement(sql);
				try {
					bind(statement, criteria.getValues());
					if (length >= 0) {
						statement.setMaxRows(begin + length);
					}
					ResultSet rs = statement.executeQuery();
					for (int row = 0; rs.next(); row++) {
						if (row < begin) {
							continue;
						}
						DataObject dataObject = DataFactory.INSTANCE.create(type);
						for (Object p : type.getProperties()) {
							Property property = (Property) p;
							Object value = rs.getObject(property.getName());
							if (value != null) {
								dataObject.set(property, value);
							}
						}
						result.add(dataObject);
					}
				} finally {
					statement.close();
				}
			} catch (SQLException e) {
				throw new IllegalStateException(sql, e);
			}
			return result;
		}

		public int count(IDASCriteria criteria) {
			return queryCount("SELECT COUNT(*) FROM " + criteria.getEntityType().getTableName()
					+ criteria.getConditionSql(), criteria.getValues());
		}

		private int queryCount(String sql, List<Object> values) {
			try {
				PreparedStatement statement = conn.prepareStatement(sql);
				try {
					bind(statement, values);
					ResultSet rs = statement.executeQuery();
					rs.next();
					return rs.getInt(1);
				} finally {
					statement.close();
				}
			} catch (SQLException e) {
				throw new IllegalStateException(sql, e);
			}
		}

		public void close() {
		}
	}
}
