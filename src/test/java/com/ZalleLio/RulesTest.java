/*
 * Tests Common's duplicate-value checks and which table countMasterMaker counts for each status
 * string. A master row and a pending holiday row are added once for the whole class. The checks
 * return the clashing value or null, and they can be narrowed by a scope column or can leave out a
 * record by its id.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the masters rest on: Common's duplicate checks and the maker/checker table choice by sChkAuth. */
public class RulesTest {

	@BeforeClass
	public static void rows() throws Exception {
		// Mst_ID 9401 is the row that checkValue leaves out below, and code RULEA is the value
		// looked for.
		Db.run("insert into RT_GENERIC_MASTERS_M(Mst_ID,Mst_Type,Mst_Code,Name_0,Name_1,Status) values (9401,'Division','RULEA','Rule A','Rule A','A')");
		Db.run("insert into RT_HOLIDAY_TMP(ID,Holiday_date,Holiday_desc_0,Status) values (9402,'2026-01-26 00:00:00','Pending','N')");
	}

	@Test
	public void duplicateChecksFindTheValueInItsScopeAndForgetEarlierHits() throws Exception {
		Common common = new Common();
		assertEquals("RULEA", common.checkDupValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M"));
		assertNull(common.checkDupValue("Mst_Code", "RULE-none", "RT_GENERIC_MASTERS_M"));
		assertEquals("RULEA", common.checkDupValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_Type", "Division"));
		assertNull(common.checkDupValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_Type", "Section"));
		// An Integer scope value finds no match, even though the row's type is Division.
		assertNull(common.checkDupValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_Type", 7));
		// a record's own value is not a duplicate of itself
		assertNull(common.checkValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_ID", "9401"));
		// Record id 1 is not the RULEA row, so RULEA counts as taken.
		assertEquals("RULEA", common.checkValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_ID", "1"));
		// The scoped check with the row's own id also finds no clash.
		assertNull(common.checkDupValue("Mst_Code", "RULEA", "RT_GENERIC_MASTERS_M", "Mst_Type", "Division", "Mst_ID", "9401"));
	}

	@Test
	public void authorisedOrNullReadsThePendingTableAndAnythingElseTheMasterTable() throws Exception {
		// The expected counts are read before the calls, so the test works for whatever rows other
		// tests left behind.
		int pending = Integer.parseInt(Db.one("select count(*) from RT_HOLIDAY_TMP"));
		int master = Integer.parseInt(Db.one("select count(*) from RT_HOLIDAY_M"));
		Common common = new Common();
		assertEquals(pending, common.countMasterMaker("Authorised", "RT_HOLIDAY_M", "RT_HOLIDAY_TMP"));
		// The text "null" picks the pending table, the same as "Authorised" does.
		assertEquals(pending, common.countMasterMaker("null", "RT_HOLIDAY_M", "RT_HOLIDAY_TMP"));
		assertEquals(master, common.countMasterMaker("Unauthorised", "RT_HOLIDAY_M", "RT_HOLIDAY_TMP"));
		assertEquals(pending, new HolidayMasterMaker().countMasterMaker("Authorised"));
		assertEquals(master, new HolidayMasterMaker().countMasterMaker("Unauthorised"));
	}
}
