/*
 * Runs the entity persistence helpers against a real table, btp_test_account, and reads the
 * results back to check them. Each test starts from an empty table. It builds SDO data objects for
 * that table with account or template, writes them through the single, batch, save, template or
 * criteria calls, and then counts or queries the rows. A property left unset means "not given" to
 * these calls, while one set explicitly to null is written as NULL. DatabaseTest.sql reaches the
 * same database that the helpers write to.
 */
package com.peldelia.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eos.das.entity.DASManager;
import com.eos.das.entity.LockType;
import com.peldelia.btp.api.core.utils.DataModelTools;
import com.peldelia.btp.api.core.utils.DataObjectTools;

import commonj.sdo.DataObject;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

public class EntityTest {

	/**
	 * Runs before every test: creates the table if it is missing and empties it, so each test
	 * starts from zero rows whatever the order.
	 */
	@Before
	public void table() throws Exception {
		DatabaseTest.sql("CREATE TABLE IF NOT EXISTS btp_test_account (id integer PRIMARY KEY, owner varchar(64) NOT NULL,"
				+ " balance numeric(12,2), branch varchar(16))");
		DatabaseTest.sql("DELETE FROM btp_test_account");
	}

	/**
	 * Only non-null arguments are set, so a null leaves the property unset rather than null. That
	 * lets the same builder make partial updates and id-only delete keys.
	 */
	private static DataObject account(int id, String owner, String balance, String branch) {
		DataObject account = DataObjectTools.createDataObject("btp_test_account");
		account.setInt("id", id);
		if (owner != null) {
			account.setString("owner", owner);
		}
		if (balance != null) {
			account.setBigDecimal("balance", new BigDecimal(balance));
		}
		if (branch != null) {
			account.setString("branch", branch);
		}
		return account;
	}

	/**
	 * Builds a template with exactly one property set; for example, template("branch", "south")
	 * matches the rows whose branch is south.
	 */
	private static DataObject template(String property, Object value) {
		DataObject template = DataObjectTools.createDataObject("btp_test_account");
		template.set(property, value);
		return template;
	}

	@Test
	public void createDataObject() {
		DataObject account = DataObjectTools.createDataObject("btp_test_account");
		// The type is derived from the table's four columns, and a fresh object has none of them
		// set.
		assertEquals(4, account.getType().getProperties().size());
		assertTrue(!account.isSet("owner"));
		// A null, empty or unknown table name gives null, not an exception.
		assertNull(DataObjectTools.createDataObject(null));
		assertNull(DataObjectTools.createDataObject(""));
		assertNull(DataObjectTools.createDataObject("btp_no_such_table"));
	}

	@Test
	public void writeOneOrMany() throws Exception {
		// After the writes below, ids 1, 2 and 4 remain, because 3 and 5 are deleted. saveEntity
		// inserts id 4 and saveEntities then updates it, so save acts as an insert or an update.
		DataModelTools.insertEntity(account(1, "ann", "10.50", "north"));
		DataModelTools.insertEntityBatch("default", new DataObject[] { account(2, "bob", "1", "south"), account(3, "cy", "2", "south") });
		// An empty batch is accepted and writes nothing.
		DataModelTools.insertEntityBatch(new DataObject[0]);
		DataObject noBranch = account(1, null, "11.00", null);
		noBranch.set("branch", null);
		DataModelTools.updateEntity(noBranch);
		DataModelTools.updateEntityBatch(new DataObject[] { account(2, "bob2", null, null) });
		DataModelTools.saveEntity(account(4, "dan", "4", "east"));
		DataModelTools.saveEntities(new DataObject[] { account(4, "dan2", null, null), account(5, "eve", null, null) });
		DataModelTools.deleteEntity(account(3, null, null, null));
		DataModelTools.deleteEntityBatch(new DataObject[] { account(5, null, null, null) });

		// A template with nothing set matches every row: the three remaining ids 1, 2 and 4.
		DataObject[] rows = DataModelTools.queryEntitiesByTemplate(DataObjectTools.createDataObject("btp_test_account"));
		assertEquals(3, rows.length);
		assertEquals(new BigDecimal("11.00"), DataModelTools.queryEntitiesByTemplate(template("id", 1))[0].getBigDecimal("balance"));
		assertEquals("ann", DataModelTools.queryEntitiesByTemplate(template("id", 1))[0].getString("owner"));
		assertEquals(0, DataModelTools.countByTemplate(template("branch", "north")));
		assertEquals("bob2", DataModelTools.queryEntitiesByTemplate(template("id", 2))[0].getString("owner"));
		assertEquals("dan2", DataModelTools.queryEntitiesByTemplate(template("id", 4))[0].getString("owner"));
	}

	@Test
	public void failingWriteIsRolledBackAndSurfacesAsException() throws Exception {
		try {
			DataModelTools.insertEntityBatch(new DataObject[] { account(1, "ann", null, null), account(2, null, null, null) });
			fail();
		} catch (Exception e) {
			// The failure surfaces as plain java.lang.Exception, with the database error kept as
			// its cause.
			assertEquals(Exception.class, e.getClass());
			assertTrue(e.getCause() != null);
		}
		assertEquals(0, DataModelTools.countByTemplate(DataObjectTools.createDataObject("btp_test_account")));
	}

	@Test
	public void byTemplate() throws Exception {
		DataModelTools.insertEntityBatch(new DataObject[] { account(1, "a", "1", "north"), account(2, "b", "2", "south"),
				account(3, "c", "3", "south"), account(4, "d", "4", "south") });
		assertEquals(3, DataModelTools.countByTemplate(template("branch", "south")));
		assertEquals(3, DataModelTools.queryEntitiesByTemplate(template("branch", "south")).length);
		// The two extra arguments limit the result, so the three south rows come back as two.
		assertEquals(2, DataModelTools.queryEntitiesByTemplate(template("branch", "south"), 1, 5).length);
		DataObject value = DataObjectTools.createDataObject("btp_test_account");
		value.setString("branch", "west");
		// value carries only branch "west", so the three south rows move to west and keep their
		// other columns. The delete then removes exactly those three, leaving id 1.
		assertEquals(3, DataModelTools.updateEntityByTemplate(value, template("branch", "south")));
		assertEquals(3, DataModelTools.deleteByTemplate(template("branch", "west")));
		assertEquals(1, DataModelTools.countByTemplate(DataObjectTools.createDataObject("btp_test_account")));
	}

	@Test
	public void byCriteriaEntity() throws Exception {
		DataModelTools.insertEntityBatch(new DataObject[] { account(1, "a", "1", "north"), account(2, "b", "2", "south"),
				account(3, "c", "3", "south") });
		// template2QueryForm turns a template into a criteria object, whose _orderby_* and _expr_*
		// lists add ordering and comparisons.
		DataObject criteria = DASManager.template2QueryForm(template("branch", "south"));
		criteria.getList("_orderby_property").add("id");
		criteria.getList("_orderby_sort").add("desc");
		DataObject[] rows = DataModelTools.queryEntitiesByCriteriaEntity(criteria);
		// With descending id order, the south rows come back as 3 and then 2.
		assertEquals(3, rows[0].getInt("id"));
		assertEquals(2, DataModelTools.count(criteria));
		assertEquals(1, DataModelTools.queryEntitiesByCriteriaEntity(criteria, 1, 1).length);
		// Setting LockType.UPGRADE at property index 12 of the criteria leaves the result
		// unchanged: still the two south rows.
		criteria.setString(12, LockType.UPGRADE);
		assertEquals(2, DataModelTools.queryEntitiesByCriteriaEntity(criteria).length);

		DataObject greater = DASManager.template2QueryForm(DataObjectTools.createDataObject("btp_test_account"));
		// balance > 1.5 matches ids 2 and 3 (balances 2 and 3) but not id 1 (balance 1). The
		// update and delete each hit those two rows, leaving one.
		greater.getList("_expr_property").add("balance");
		greater.getList("_expr_operator").add(">");
		greater.getList("_expr_value").add(new BigDecimal("1.5"));
		DataObject value = DataObjectTools.createDataObject("btp_test_account");
		value.setString("owner", "rich");
		assertEquals(2, DataModelTools.updateEntityByCriteriaEntity(value, greater));
		assertEquals(2, DataModelTools.deleteByCriteriaEntity(greater));
		assertEquals(1, DataModelTools.count(DASManager.template2QueryForm(DataObjectTools.createDataObject("btp_test_account"))));
	}
}
