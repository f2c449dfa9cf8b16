/*
 * Stores variables in a database table through named SQL statements run by NamingSqlHelper, with
 * every operation scoped to the appName given at construction. Writes stamp that appName onto the
 * model. Update and delete also pass the table, the name column and the variable's name, so rows
 * are matched by name. A null model is silently ignored.
 */
package com.peldelia.btp.impl.core.variable;

import com.peldelia.btp.impl.core.db.namingsql.NamingSqlHelper;

import java.util.List;

/**
 * 针对Database的Dao
 * 
 * 
 */
public class VariableDBDao implements IVariableDao {

	private static final long serialVersionUID = 5153344570964157561L;

	private static final String QUERY_ALL_NAMINGSQL = "btp_variable_query_all";
	private static final String QUERY_NAME_NAMINGSQL = "btp_variable_query_name";
	private static final String INSERT_NAMINGSQL = "btp_variable_insert";
	private static final String UPDATE_NAMINGSQL = "btp_variable_update";
	private static final String DELETE_NAMINGSQL = "btp_variable_delete";

	private static final String TABLE_NAME = "BTP_VARIABLE";
	private static final String COLUMN_NAME = "VARIABLE_NAME";

	/**
	 * Scopes rows to one application. add, update, remove and get stamp it onto the model, replacing
	 * any appName the model already carries.
	 */
	private String appName;

	/**
	 * The appName is fixed for the life of the DAO; VariablesConfigLoader builds it from IP, port
	 * and application name.
	 */
	public VariableDBDao(String appName) {
		super();
		this.appName = appName;
	}

	@Override
	public void add(VariableModel model) {
		if (model != null) {
			model.setAppName(this.appName);
			NamingSqlHelper.insert(INSERT_NAMINGSQL, model);
		}
	}

	@Override
	public void remove(VariableModel model) {
		if (model != null) {
			model.setAppName(this.appName);
			NamingSqlHelper.delete(DELETE_NAMINGSQL, model, TABLE_NAME,
					COLUMN_NAME, model.getName());
		}
	}

	@Override
	public void update(VariableModel model) {
		if (model != null) {
			model.setAppName(this.appName);
			NamingSqlHelper.update(UPDATE_NAMINGSQL, model, TABLE_NAME,
					COLUMN_NAME, model.getName());
		}
	}

	@Override
	public VariableModel get(String name) {
		// A probe model that carries only name and appName serves as the query parameter.
		VariableModel model = new VariableModel(name);
		model.setAppName(this.appName);
		List<VariableModel> list = NamingSqlHelper.query(QUERY_NAME_NAMINGSQL,
				model);
		// A null or empty result gives null, and if several rows match, only the first is
		// returned.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public List<VariableModel> getVariables() {
		// Only appName is passed, so only this application's rows are returned.
		return NamingSqlHelper.query(QUERY_ALL_NAMINGSQL, appName);
	}

	public String getAppName() {
		return appName;
	}

}
