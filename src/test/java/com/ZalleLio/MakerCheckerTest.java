/*
 * Tests maker-checker masters against the database: generic masters, business groups and their GL
 * codes, exchange rates, user databases, data units and stock rates. masters() runs once before
 * the tests and seeds rate type 9301 and currencies 9311 and 9312, with the admin user as maker.
 * Each test adds a record, finds it through a list method, changes it and removes it, checking the
 * return values that report success or a duplicate. In these calls the status argument chooses the
 * table: "Unauthorised" reads and writes the master rows and "Authorised" the pending ones, as the
 * exchange rate test shows.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ZalleLio.util.ConfigurationReader;
import com.ZalleLio.util.DateHelper;

/** Generic masters, business groups, exchange rates, data units, user databases and stock rates, as masters/*.jsp call them. */
public class MakerCheckerTest {

	/**
	 * maker is set in masters(). now is the system date, taken once when the class loads and used
	 * as the maker date of every record.
	 */
	static String maker, now = DateHelper.systemDate();

	@BeforeClass
	public static void masters() throws Exception {
		maker = Db.adminId();
		// Rate type 9301 and currencies 9311 (base) and 9312 (quote) are the ones the exchange
		// rate test refers to.
		Db.run("insert into RT_GENERIC_MASTERS_M(Mst_ID,Mst_Type,Mst_Code,Name_0,Name_1,MakerId,Status) values (9301,'Rate Type','TESTRATE','Test Rate','Test Rate',?,'A')", maker);
		Db.run("insert into RT_CURRENCY_M(Currency_ID,Currency_code,Name_0,Name_1) values (9311,'BASE','Base Currency','Base Currency'),(9312,'QUOTE','Quote Currency','Quote Currency')");
	}

	/**
	 * The delete and authorise methods take a list of Integer ids. The id arrives as a String or
	 * another Object, so it passes through String.valueOf first; an id that is not numeric throws
	 * NumberFormatException here.
	 */
	static ArrayList ids(Object id) {
		return new ArrayList(Arrays.asList(Integer.valueOf(String.valueOf(id))));
	}

	@Test
	public void genericMasterIsAddedOnceFoundLookedUpUpdatedAndDeleted() throws Exception {
		// A null return means the record was added.
		assertNull(new GenericMasterDAO().addNewMaker("Division", "DIVX", "Test Division", "D", "d", "d", maker, now, "N", "0"));
		// the same code in the same type is refused, and only the code is reported
		assertEquals("DIVX", new GenericMasterDAO().addNewMaker("Division", "DIVX", "Other", "D", "d", "d", maker, now, "N", "0"));
		// Filtering on type and code matches one record, returned flat as 8 columns with the id as
		// a String first.
		Vector row = new GenericMasterDAO().loadGMasterMaker("01", "Unauthorised", "", "Division", "DIVX", "", "");
		assertEquals(row.toString(), 8, row.size());
		String id = (String) row.get(0);
		// each lookup row holds its own columns
		Vector lookup = new MastersBean().getMasterDetails("01", "Division");
		// Unlike the flat load rows, the lookup holds one nested Vector per record with id, code
		// and name.
		assertTrue(lookup.toString(), lookup.contains(new Vector(Arrays.asList(id, "DIVX", "Test Division"))));
		assertNull(new GenericMasterDAO().genericMasterUpdate(id, "Division", "DIVX", "Test Renamed", "D", "d", "d", maker, now, "N", "Unauthorised"));
		assertTrue(new GenericMasterDAO().getIndMakerDetails("01", Integer.parseInt(id), "Unauthorised").contains("Test Renamed"));
		new GenericMasterDAO().genericMasterDelete(ids(id), "Unauthorised", maker);
		// Filtering on the deleted id gives an empty vector.
		assertEquals(0, new GenericMasterDAO().loadGMasterMaker("01", "Unauthorised", id, "", "", "", "").size());
	}

	@Test
	public void businessGroupAndItsGlCodesAreAddedFoundUpdatedAndDeleted() throws Exception {
		// The result has the form "id;message". On success the message is the text "null", so
		// added[0] is the new group id.
		String[] added = new BusinessGroupMaker().addNewMaker("Test Group", "G", "Group", "G", maker, now, "N", "0").split(";");
		assertEquals("null", added[1]);
		// A duplicate name comes back as "0;" plus that name, with no id.
		assertEquals("0;Test Group", new BusinessGroupMaker().addNewMaker("Test Group", "G", "Group", "G", maker, now, "N", "0"));
		Vector row = new BusinessGroupMaker().loadBMasterMaker("01", "", "Test", "", "Unauthorised");
		assertEquals(row.toString(), 7, row.size());
		assertEquals(added[0], String.valueOf(row.get(0)));
		assertNull(new BusinessGroupMaker().businessGroupUpdate(added[0], "Test Renamed", "G", "Group", "G", maker, now, "N", "Unauthorised"));
		assertTrue(new BusinessGroupMaker().getIndMakerDetails("01", Integer.parseInt(added[0]), "Unauthorised").contains("Test Renamed"));
		// Codes and descriptions are paired by position in the two lists.
		new BusinessGroupGlCode().addNewMaker(list("1001", "1002"), list("Cash", "Bank"), added[0]);
		// GL codes come back flat in triples of sequence number, code and description.
		assertEquals("[1, 1001, Cash, 2, 1002, Bank]", new BusinessGroupGlCode().loadGlCode("Unauthorised", added[0], "", "").toString());
		// codes saved again with a description left out fail as a whole, keeping the saved ones
		try {
			// Two codes with one description throw when the second description is read. The check
			// after the catch shows that none of the new codes were saved.
			new BusinessGroupGlCode().addNewMaker(list("1003", "1004"), list("Loans"), added[0]);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		assertEquals("[1, 1001, Cash, 2, 1002, Bank]", new BusinessGroupGlCode().loadGlCode("Unauthorised", added[0], "", "").toString());
		// sent for modification: the group and its codes wait in the pending tables, where each code takes its own description
		new BusinessGroupMaker().updateRecord(added[0], maker);
		// updateRecord copies the group's two codes into the pending table, and checkinTemp counts
		// them.
		assertEquals(2, new BusinessGroupGlCode().checkinTemp(Integer.parseInt(added[0])));
		// With "Authorised" the update writes the pending table, giving each code the description
		// at the same position.
		new BusinessGroupGlCode().businessGroupGlUpdate(Integer.parseInt(added[0]), list("1001", "1002"), list("Petty cash", "Bank"), "Authorised");
		assertEquals("Petty cash", Db.one("select GL_Description from RT_BUSINESS_GROUP_GL_TMP where Group_id=? and GL_Codes='1001'", added[0]));
		new BusinessGroupMaker().deleteBusinessGroup(ids(added[0]), maker, "Unauthorised");
		assertEquals(0, new BusinessGroupMaker().loadBMasterMaker("01", added[0], "", "", "Unauthorised").size());
	}

	@Test
	public void pendingGlCodesAreDeletedWhenALaterGroupHasNone() throws Exception {
		Db.run("insert into RT_BUSINESS_GROUP_GL_TMP(Group_id,GL_Codes,GL_Description) values (9321,'2001','Cash')");
		// Group 9321 has a pending code and 9322 has none. Both are deleted in one call, and the
		// empty second group must not keep the first group's code from being cleared and moved to
		// history.
		new BusinessGroupGlCode().businissGroupGlCodeDelete(new ArrayList(Arrays.asList(9321, 9322)), "Authorised", maker);
		assertEquals("0", Db.one("select count(*) from RT_BUSINESS_GROUP_GL_TMP where Group_id=9321"));
		assertEquals("2001,Cash", Db.one("select GL_Codes,GL_Description from RT_BUSINESS_GROUP_GL_HST where Group_id=9321"));
	}

	@Test
	public void exchangeRateWaitsForAuthorisationThenMovesToTheMasterTable() throws Exception {
		// Arguments are id 0, rate type, base currency, period from and to, then parallel lists of
		// sequence, rate and quote currency, a flag, the maker and the date. The result is
		// "id;message", with "null" as the message on success.
		String[] added = new ExchangeDAO().addNewDataMaker(0, "9301", "9311", "2026-01-01", "2026-01-31", list("1"), list("83.5"), list("9312"), "N", maker, now).split(";");
		assertEquals("null", added[1]);
		// an overlapping period of the same rate type and base currency is refused
		assertEquals("null;" + added[0], new ExchangeDAO().addNewDataMaker(0, "9301", "9311", "2026-01-15", "2026-02-15", list("1"), list("84"), list("9312"), "N", maker, now));
		// as is a period that encloses it
		assertEquals("null;" + added[0], new ExchangeDAO().addNewDataMaker(0, "9301", "9311", "2025-12-15", "2026-02-15", list("1"), list("84"), list("9312"), "N", maker, now));
		// A new rate waits in the pending tables, so it is listed under "Authorised" and not under
		// "Unauthorised".
		Vector pending = new ExchangeDAO().loadDMasterMaker("01", "Authorised", "", "", "", "");
		assertTrue(pending.toString(), pending.contains(added[0]));
		assertFalse(new ExchangeDAO().loadDMasterMaker("01", "Unauthorised", "", "", "", "").contains(added[0]));
		// A decision of 1 authorises the rate: it moves to the master table and its pending rows
		// go, so checkinTemp gives 0.
		new ExchangeDAO().authoriseOrReject(ids(added[0]), 1, maker);
		assertEquals(0, new ExchangeDAO().checkinTemp(added[0]));
		Vector master = new ExchangeDAO().loadDMasterMaker("01", "Unauthorised", "", "", "", "");
		assertTrue(master.toString(), master.contains(added[0]));
		// getText maps each quote currency id to "sequence;rate". The replaceAll drops fractions
		// made only of zeros, for example "1.0;83.5" becomes "1;83.5".
		assertEquals("1;83.5", String.valueOf(new ExchangeDAO().getText("Unauthorised", added[0]).get("9312")).replaceAll("\\.0+\\b", ""));
		// a change sent for checking and rejected leaves the master row as it was
		new ExchangeDAO().dataMasterUpdate(Integer.parseInt(added[0]), "9301", "9311", "2026-01-01", "2026-01-31", list("1"), list("84"), list("9312"), "N", maker, now, "Unauthorised");
		assertEquals(1, new ExchangeDAO().checkinTemp(added[0]));
		// A decision of 0 rejects the change, so the pending row goes and the master keeps 83.5.
		new ExchangeDAO().authoriseOrReject(ids(added[0]), 0, maker);
		assertEquals(0, new ExchangeDAO().checkinTemp(added[0]));
		assertEquals("1;83.5", String.valueOf(new ExchangeDAO().getText("Unauthorised", added[0]).get("9312")).replaceAll("\\.0+\\b", ""));
		// a deletion sent for checking and authorised removes it
		new ExchangeDAO().ExchangeDelete(ids(added[0]), "Unauthorised", maker);
		new ExchangeDAO().authoriseOrReject(ids(added[0]), 1, maker);
		assertFalse(new ExchangeDAO().loadDMasterMaker("01", "Unauthorised", "", "", "", "").contains(added[0]));
	}

	@Test
	public void userDatabaseIsAddedOnceFoundUpdatedAndDeleted() throws Exception {
		// A null return means the database was added. A second record with the same last argument
		// is refused, and that name is returned.
		assertNull(new DatabaseMaster().updateDatabaseMaster("reporttool", "kaut", "kaut", "127.0.0.1", "MySQL", "", "TESTDB"));
		assertEquals("TESTDB", new DatabaseMaster().updateDatabaseMaster("other", "u", "p", "127.0.0.1", "MySQL", "", "TESTDB"));
		// The second filter matches names containing TEST, giving one flat row of 6 columns with
		// the id first.
		Vector row = new DatabaseMaster().getAllDatabases("", "TEST", "", "");
		assertEquals(row.toString(), 6, row.size());
		String id = String.valueOf(row.get(0));
		assertNull(new DatabaseMaster().editDatabaseMaster(id, "reporttool2", "kaut", "kaut", "127.0.0.1", "MySQL", "", "TESTDB"));
		// Position 1 of the edit fields holds the first argument given to the edit.
		assertEquals("reporttool2", new DatabaseMaster().getEditFields(id).get(1));
		new DatabaseMaster().databaseMasterDelete(id);
		assertEquals(0, new DatabaseMaster().getAllDatabases("", "TEST", "", "").size());
	}

	@Test
	public void dataUnitIsAddedOnlyAfterItsQueryChecksOnTheUserDatabase() throws Exception {
		// Registers a user database that points at the tool's own schema, with credentials from
		// configuration, so the query checks below run against real tables.
		new DatabaseMaster().updateDatabaseMaster(ConfigurationReader.getPropValue("DB_SCHEMA_NAME"), ConfigurationReader.getPropValue("DB_USER_NAME"),
				ConfigurationReader.getPropValue("DB_USER_PASSWORD"), ConfigurationReader.getPropValue("DB_SERVER_NAME"), "MySQL", "", "UNITDB");
		String db = String.valueOf(new DatabaseMaster().getAllDatabases("", "UNITDB", "", "").get(0));
		DataUnitMaster unit = new DataUnitMaster();
		// queryCheck takes the select, from and where parts and a database id. It gives false for
		// an unknown column and true for a query that runs.
		assertFalse(unit.queryCheck("select No_Such_Column", "from RT_GENERIC_MASTERS_M", "where Mst_Type='Division'", db));
		assertTrue(unit.queryCheck("select Mst_Code, Name_0", "from RT_GENERIC_MASTERS_M", "where Mst_Type='Division'", db));
		assertNull(unit.addNewMaker("0", "Test Unit", "U", "d", "d", "select Mst_Code, Name_0", "from RT_GENERIC_MASTERS_M", "where Mst_Type='Division'", 0,
				"T", "N", "N", "N", "N", "N", "0", "0", maker, now, "N", "", db));
		Vector row = new DataUnitMaster().loadBMasterMaker("01", "Unauthorised", "", "Test", "", "", "");
		assertEquals(row.toString(), 10, row.size());
		String id = String.valueOf(row.get(0));
		Vector one = new DataUnitMaster().getIndMakerDetails("01", Integer.parseInt(id), "Unauthorised");
		// The two selected columns become detail rows numbered 1 and 2, and row 2 holds Name_0.
		assertTrue(one.toString(), one.contains("2"));
		assertEquals("Name_0", Db.one("select return_value_name from rt_unit_dtl_m where unit_id=? and seq_no=2", id));
		assertTrue(unit.queryCheck("select Mst_Code", "from RT_GENERIC_MASTERS_M", "", db));
		assertNull(unit.DataUnitMasterUpdate(id, "Test Renamed", "U", "d", "d", "select Mst_Code", "from RT_GENERIC_MASTERS_M", "", 0, "T", "N", "N", "N", "N", "N",
				"0", "0", maker, now, "N", "Unauthorised", "", "", db));
		// The update selects one column and leaves one detail row, so the old detail rows are
		// replaced, not added to.
		assertEquals("1", Db.one("select count(*) from rt_unit_dtl_m where unit_id=?", id));
		assertTrue(new DataUnitMaster().getIndMakerDetails("01", Integer.parseInt(id), "Unauthorised").contains("Test Renamed"));
		// A query with no parameters passes the "NQ" check with an empty parameter list.
		assertTrue(new DataUnitMaster().checkListQuery("select Mst_Code from RT_GENERIC_MASTERS_M", db, "NQ", new ArrayList()));
		// The delete returns an empty list, and the unit is gone from the listing.
		assertEquals("[]", new DataUnitMaster().UnitMasterDelete(ids(id), "Unauthorised", maker).toString());
		assertEquals(0, new DataUnitMaster().loadBMasterMaker("01", "Unauthorised", "", "Test", "", "", "").size());
	}

	@Test
	public void listQueryWithTwoParametersPassesTheCheck() throws Exception {
		Db.registerUserDatabase(917);
		// Parameters are written as #name@. Two of them in one query still pass the check against
		// registered database 917.
		assertTrue(new DataUnitMaster().checkListQuery("select Mst_Code from RT_GENERIC_MASTERS_M where Mst_Type=#type@ and Mst_Code=#code@", "917", "NQ", new ArrayList()));
	}

	@Test
	public void stockRatesAreStoredPerDayAndDeleted() throws Exception {
		KLJStockRatesDao dao = new KLJStockRatesDao();
		// The list holds item, category and rate. One rate row is stored for each day from
		// 2026/12/01 to 2026/12/02, which is why the count below is 2.
		assertEquals(1, dao.InsertNewRates(list("TEST ITEM", "FINISHED GOODS", "12.5"), "12", "2026", "TESTCO", "2026/12/01", "2026/12/02", "FINISHED GOODS", "Sale", ""));
		assertEquals("2", dao.getComboValues("select count(*) from clstockratemaster where company_id='TESTCO' and rate=12.5"));
		// The delete takes dash-separated dates where the insert took slash-separated ones, and it
		// removes both days.
		new KLJStockRatesDao().DeleteOldRates("TESTCO", "2026-12-01", "2026-12-02", "FINISHED GOODS", "Sale");
		assertEquals("0", dao.getComboValues("select count(*) from clstockratemaster where company_id='TESTCO'"));
	}
}
