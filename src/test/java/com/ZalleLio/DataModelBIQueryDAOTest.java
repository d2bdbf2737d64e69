/*
 * Builds a data model on user database 801, the report-tool schema registered by Db, and checks
 * that the DAO browses its tables and columns, saves model rows, advances the model id, stores a
 * user preference, checks expressions against the database and demands join keys between tables.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.ZalleLio.util.ConfigurationReader;

/** A data model is designed on a user database registered in RT_DATABASEINFO_M (the report-tool database itself). */
public class DataModelBIQueryDAOTest {

	@Test
	public void browsesUserDatabaseAndSavesModelWithUserPreference() throws Exception {
		Db.registerUserDatabase(801);
		String db = ConfigurationReader.getPropValue("DB_SCHEMA_NAME");
		assertTrue(new DataModelBIQueryDAO().getDataBase().contains(db));
		Vector tables = new DataModelBIQueryDAO().getAllTables(db, 801);
		assertTrue(tables.toString(), tables.contains("rt_users_m"));
		Vector cols = new DataModelBIQueryDAO().getColumns("rt_users_m", 801);
		int i = cols.indexOf("LoginId");
		assertTrue(cols.toString(), i > 0);
		// getColumns returns a flat list of table, column and type triples, so LoginId sits
		// between its table and T.
		assertEquals("rt_users_m", cols.get(i - 1));
		assertEquals("T", cols.get(i + 1));

		DataModelBIQueryDAO dao = new DataModelBIQueryDAO();
		int model = dao.generateModelID();
		dao.updateBIQRecordsMain("Users " + model, 801, 1, "2026-01-01", "2026-01-01", "select u.LoginId from rt_users_m u", "", "");
		dao.updateBIQRecords("rt_users_m", "LoginId", "Login", "T", "", "", 1, "u");
		dao.updateModelId();
		// updateModelId advances the stored id, so the next model would take model + 1.
		assertEquals(model + 1, new DataModelBIQueryDAO().generateModelID());
		assertTrue(new DataModelBIQueryDAO().getDataModels("model_id").contains("Users " + model));
		// Join details are table, column and type joined by |.
		assertEquals("rt_users_m|LoginId|T", new DataModelBIQueryDAO().getDetailsForJoin(model));

		dao.updateDatamodelRecordsForUserPref(model, 1, 1, "rt_users_m", "LoginId", "User login", "T", "", 1, 1, "u", "", 0, "L", "", "", 0, "", "", "", 0, "");
		assertEquals(1, new DataModelBIQueryDAO().getUserPrefId(model, 1));
		assertEquals("rt_users_m|LoginId|T", new DataModelBIQueryDAO().getDetailsForJoin(model, 1));
	}

	@Test
	public void expressionIsCheckedAgainstTheUserDatabase() throws Exception {
		Db.registerUserDatabase(801);
		String cols = "rt_users_m:u:LoginId:Login$Expr:Expr:count(u.UserId):Users";
		assertTrue(new DataModelBIQueryDAO().checkExpression("count(u.UserId)", cols, 801));
		// A column missing from rt_users_m makes the check fail.
		assertFalse(new DataModelBIQueryDAO().checkExpression("count(u.NoSuchColumn)", cols, 801));
	}

	@Test
	public void tablesOfAModelMustBeLinkedByKeys() {
		String keys = "customer.id;orders.custid";
		// Two tables with keys on either side give 1, two without any keys give 0, and a single
		// table needs none and gives 1.
		assertEquals(1, new DataModelBIQueryDAO().getGeneratedQuery("", keys, "NO_VALUE", "customer.c.name:orders.o.amount"));
		assertEquals(1, new DataModelBIQueryDAO().getGeneratedQuery("", "NO_VALUE", keys, "orders.o.amount:customer.c.name"));
		assertEquals(0, new DataModelBIQueryDAO().getGeneratedQuery("", "NO_VALUE", "NO_VALUE", "orders.o.amount:customer.c.name"));
		assertEquals(1, new DataModelBIQueryDAO().getGeneratedQuery("", "NO_VALUE", "NO_VALUE", "orders.o.amount"));
	}
}
