/*
 * Integration tests run against the database reached through ConnectionHelper. They cover stored
 * procedure calls through DBProcedure, named statements and transactions through NamingSqlHelper,
 * and variables kept in BTP_VARIABLE or in XML files through VariablesConfigLoader and the shared
 * VariablesCache.instance. prepare runs once for the class to create two stored functions and load
 * the named SQL. The database tests first delete the rows of the app name they use, so reruns
 * start clean.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eos.common.connection.ConnectionHelper;
import com.peldelia.btp.api.core.db.DBProcedure;
import com.peldelia.btp.api.core.db.ProcedureParamBuilder;
import com.peldelia.btp.api.core.exception.BTPRuntimeException;
import com.peldelia.btp.api.core.exception.ExceptionCodes;
import com.peldelia.btp.impl.core.db.namingsql.NamingSqlHelper;
import com.peldelia.btp.impl.core.variable.VariableConfig;
import com.peldelia.btp.impl.core.variable.VariableFileDao;
import com.peldelia.btp.impl.core.variable.VariableModel;
import com.peldelia.btp.impl.core.variable.VariablesCache;
import com.peldelia.btp.impl.core.variable.VariablesConfigLoader;
import com.peldelia.ext.das.sql.SqlMapClientHelper;
import com.peldelia.ext.runtime.resource.model.IModelResource;
import com.peldelia.ext.runtime.resource.model.IResourceCollection;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseTest {

	static final String APP = "test-app";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void prepare() throws Exception {
		// b doubles a and c gets '!' appended, so a = 21 and c = 'hi' give 42 and 'hi!'.
		sql("CREATE OR REPLACE FUNCTION btp_test_proc(a IN integer, b OUT integer, c INOUT varchar) AS $$"
				+ " BEGIN b := a * 2; c := c || '!'; END $$ LANGUAGE plpgsql");
		// r joins n, f and the byte length of x with '/'; for example, 2.5, true and three bytes
		// give '2.5/true/3'.
		sql("CREATE OR REPLACE FUNCTION btp_test_types(n IN numeric, f IN boolean, x IN bytea, r OUT varchar) AS $$"
				+ " BEGIN r := n || '/' || f || '/' || length(x); END $$ LANGUAGE plpgsql");
		NamingSqlHelper.loadNamingSqlFile("_btp_test.namingsql");
		SqlMapClientHelper.refreshClient();
	}

	static int sql(String sql) throws Exception {
		Connection conn = ConnectionHelper.getConnection();
		try {
			Statement statement = conn.createStatement();
			// Returns -1 when the statement yields a result set, else its update count; the
			// connection is closed either way.
			return statement.execute(sql) ? -1 : statement.getUpdateCount();
		} finally {
			conn.close();
		}
	}

	static int countRows(String appName) throws Exception {
		return NamingSqlHelper.count("btp_test_count", appName);
	}

	static VariableModel variable(String name, String value) {
		VariableModel model = new VariableModel(name);
		model.setValue(value);
		model.setType("string");
		// So variable("A", "a") carries type string, desc "d-A" and app name test-app, which the
		// query assertions check.
		model.setDesc("d-" + name);
		model.setAppName(APP);
		return model;
	}

	@Test
	public void storedProcedureReturnsOutAndInOutValues() throws Exception {
		Connection conn = ConnectionHelper.getConnection();
		try {
			// Flat form: each parameter is a group of mode, index, type code and value, and the
			// INOUT group takes one more trailing item. Results are keyed by index string and hold
			// only OUT and INOUT values, hence size 2.
			Map<String, Object> flat = DBProcedure.call_Procedure(conn, "{call btp_test_proc(?, ?, ?)}",
					"IN", "1", "4", 21, "OUT", "2", "4", "", "INOUT", "3", "12", "hi", "");
			assertEquals(42, flat.get("2"));
			assertEquals("hi!", flat.get("3"));
			assertEquals(2, flat.size());

			// Parameters are added as 3, 2, 1 and still reach the right placeholders: 5 doubles to
			// 10 and "x" becomes "x!".
			ProcedureParamBuilder builder = new ProcedureParamBuilder().buildInOut(3, Types.VARCHAR, "x")
					.buildOut(2, Types.INTEGER).buildIn(1, Types.INTEGER, 5);
			Map<String, Object> built = DBProcedure.call_Procedure(conn, "{call btp_test_proc(?, ?, ?)}", builder.build());
			assertEquals(10, built.get("2"));
			assertEquals("x!", built.get("3"));

			final Connection real = conn;
			final List<Statement> prepared = new ArrayList<Statement>();
			// The proxy forwards every call to the real connection and records each Statement it
			// hands out, so the test can check afterwards that DBProcedure closed the statement it
			// used.
			Connection watched = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
					new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							Object result = method.invoke(real, args);
							if (result instanceof Statement) {
								prepared.add((Statement) result);
							}
							return result;
						}
					});
			Map<String, Object> typed = DBProcedure.call_Procedure(watched, "{call btp_test_types(?, ?, ?, ?)}",
					new ProcedureParamBuilder().buildIn(1, Types.NUMERIC, new BigDecimal("2.5")).buildIn(2, Types.BIT, true)
							.buildIn(3, Types.VARBINARY, new byte[3]).buildOut(4, Types.VARCHAR).build());
			assertEquals("2.5/true/3", typed.get("4"));
			assertTrue(prepared.get(0).isClosed());
		} finally {
			conn.close();
		}
	}

	@Test
	public void badProcedureParamGroupsAreRefused() {
		// Each group must be refused with a message mentioning param, which also lets null stand
		// in as the connection. The cases are a blank mode, IN or OUT with no fourth item, and an
		// unknown mode.
		for (Object[] params : Arrays.asList(new Object[] { " ", "1", "4", 1 }, new Object[] { "IN", "1", "4" },
				new Object[] { "OUT", "1", "4" }, new Object[] { "SOME", "1", "4", 1 })) {
			try {
				DBProcedure.call_Procedure(null, "{call x(?)}", params);
				fail(Arrays.toString(params));
			} catch (RuntimeException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("param"));
			}
		}
		try {
			new ProcedureParamBuilder().buildIn(1, Types.INTEGER, 1).buildOut(1, Types.INTEGER);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Already exist index 1.", e.getMessage());
		}
	}

	@Test
	public void namedSqlRunsItsStatements() throws Exception {
		sql("DELETE FROM BTP_VARIABLE WHERE APP_NAME = '" + APP + "'");
		// Inserted as C, A, B; the assertions show the query sorts by name: A comes first, and
		// with both paging arguments 1 the one row returned is B.
		for (String name : new String[] { "C", "A", "B" }) {
			NamingSqlHelper.insert("btp_variable_insert", variable(name, name.toLowerCase()));
		}
		assertEquals(3, countRows(APP));
		List<VariableModel> all = NamingSqlHelper.query("btp_variable_query_all", APP);
		assertEquals("A", all.get(0).getName());
		assertEquals("d-A", all.get(0).getDesc());
		assertEquals(APP, all.get(0).getAppName());
		List<VariableModel> page = NamingSqlHelper.query("btp_variable_query_all", APP, 1, 1);
		assertEquals(1, page.size());
		assertEquals("B", page.get(0).getName());

		VariableModel a = variable("A", "changed");
		// update and delete return the affected row count, 1 for the single row named A, which
		// leaves two rows.
		assertEquals(Integer.valueOf(1), NamingSqlHelper.update("btp_variable_update", a, "BTP_VARIABLE", "VARIABLE_NAME", "A"));
		assertEquals("changed", ((VariableModel) NamingSqlHelper.query("btp_variable_query_name", a).get(0)).getValue());
		assertEquals(Integer.valueOf(1), NamingSqlHelper.delete("btp_variable_delete", a, "BTP_VARIABLE", "VARIABLE_NAME", "A"));
		assertEquals(2, countRows(APP));

		// Inside the transaction this thread sees D (3 rows) while another thread does not (-1);
		// after commit D stays, so the count is still 3.
		NamingSqlHelper.beginNewTransaction();
		try {
			NamingSqlHelper.insert("btp_variable_insert", variable("D", "d"));
			assertEquals(3, countRows(APP));
			assertEquals(-1, countOutsideTransaction());
		} finally {
			NamingSqlHelper.commitTransaction();
		}
		assertEquals(3, countRows(APP));
		try {
			// A second D must fail with a BTPRuntimeException that carries the underlying error as
			// its cause.
			NamingSqlHelper.insert("btp_variable_insert", variable("D", "again"));
			fail();
		} catch (BTPRuntimeException e) {
			assertTrue(e.getCause() != null);
		}
	}

	/** Row D seen from a thread outside the transaction: -1 when it is not visible. */
	private int countOutsideTransaction() throws Exception {
		// A one-slot array is used because the anonymous thread can only write through captured
		// final locals; join makes its write visible before the read, and -2 marks a failed query.
		final int[] result = new int[1];
		Thread thread = new Thread() {
			public void run() {
				try {
					List<VariableModel> rows = NamingSqlHelper.query("btp_variable_query_name", variable("D", null));
					result[0] = rows.isEmpty() ? -1 : rows.size();
				} catch (Exception e) {
					result[0] = -2;
				}
			}
		};
		thread.start();
		thread.join();
		return result[0];
	}

	private static IResourceCollection collection(final File... files) {
		// Each call to addedModel builds one resource per file holding only its path; with no
		// files the loader gets an empty array.
		return new IResourceCollection() {
			public IModelResource[] addedModel() {
				IModelResource[] resources = new IModelResource[files.length];
				for (int i = 0; i < files.length; i++) {
					final String path = files[i].getPath();
					resources[i] = new IModelResource() {
						public String getPath() {
							return path;
						}
					};
				}
				return resources;
			}
		};
	}

	@Test
	public void variablesFromTheDatabase() throws Exception {
		String appName = "127.0.0.1:6200/default";
		sql("DELETE FROM BTP_VARIABLE WHERE APP_NAME = '" + appName + "'");
		sql("INSERT INTO BTP_VARIABLE (VARIABLE_NAME, VARIABLE_VALUE, APP_NAME) VALUES ('DB_X', '7', '" + appName + "')");
		// With no files given, DB_X still comes back as 7, from the row inserted above.
		new VariablesConfigLoader().load(collection());
		VariablesCache cache = VariablesCache.instance;
		assertEquals(7, cache.getVariableAsInt("DB_X"));
		VariableModel flag = new VariableModel("DB_FLAG");
		flag.setValue("true");
		cache.add(flag);
		// DB_FLAG was added without an app name, yet the count for appName is now 2, so add stored
		// it under that app.
		assertEquals(2, countRows(appName));
		try {
			cache.add(new VariableModel("DB_X"));
			fail();
		} catch (BTPRuntimeException e) {
			assertEquals(ExceptionCodes.VARIABLE_NAME_EXIST, e.getCode());
		}
		assertTrue(cache.getVariableAsBoolean("DB_FLAG"));
		VariableModel x = new VariableModel("DB_X");
		x.setValue("8");
		cache.update(x);
		cache.remove("DB_FLAG");
		assertNull(cache.getVariable("DB_FLAG"));
		// Known names are replaced and unknown ones left as they are: ${DB_X} becomes 8 and
		// ${DB_NONE} stays.
		assertEquals("a8b${DB_NONE}c", VariablesCache.replaceVaribles("a${DB_X}b${DB_NONE}c"));
		// Reloading shows the update and remove reached the database: DB_X reads 8 and one row
		// remains.
		new VariablesConfigLoader().load(collection());
		assertEquals("8", cache.getVariableAsString("DB_X"));
		assertEquals(1, countRows(appName));
	}

	@Test
	public void variablesFromFiles() throws Exception {
		File file = folder.newFile("variables.xml");
		VariableConfig config = new VariableConfig(file);
		config.setAuthor("test");
		config.setList(new ArrayList<VariableModel>(Arrays.asList(variable("F_PORT", "8080"))));
		config.writeToFile();

		// Set for the loads and cleared in finally, so the property cannot leak into other tests.
		System.setProperty("EOS_DEBUG", "true");
		try {
			new VariablesConfigLoader().load(collection(file));
			// Loading a missing file must not throw, and the later 8080 check shows it leaves
			// F_PORT in the cache.
			new VariablesConfigLoader().load(collection(new File(folder.getRoot(), "missing.xml")));
		} finally {
			System.clearProperty("EOS_DEBUG");
		}
		VariablesCache cache = VariablesCache.instance;
		assertEquals(8080, cache.getVariableAsInt("F_PORT"));
		cache.add(variable("F_HOST", "localhost"));
		VariableModel port = variable("F_PORT", "9090");
		cache.update(port);
		cache.remove("F_HOST");
		assertEquals("localhost:9090", VariablesCache.replaceVaribles("localhost:${F_PORT}"));

		// Reading the file back shows the cache wrote its changes there: only F_PORT remains, now
		// 9090.
		List<VariableModel> stored = new VariableFileDao(Arrays.asList(file)).getVariables();
		assertEquals(1, stored.size());
		assertEquals("9090", stored.get(0).getValue());
		// contains matches by name alone, per VariableModel.equals.
		assertTrue(cache.getVariables().contains(port));
	}
}
