/*
 * Tests how report lists are checked, stored, listed and deleted, how list parameters and their
 * conditions are kept, and how multi-section list columns are added, changed and removed. Each
 * test adds its own report through addReport and keeps the report id from the front of the
 * returned text. The list and parameter tests first register user database 923, so that list
 * queries can run against it. The tests read the stored tables back through Db.one to check both
 * what the DAOs return and what they write.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.*;
import static org.junit.Assert.*;

import java.sql.SQLException;
import java.util.Vector;

import org.junit.Test;

/** Report lists with their query check, list parameters and multi-section list columns. */
public class ReportListTest {

	@Test
	public void listQueryCheckAddAndDelete() throws Exception {
		// addReport answers "id;…;…", so the first ';' field is the new report's id. The other
		// fields are null when the add succeeds.
		String rep = addReport("LISTS", "Lists test").split(";")[0];
		// The list and its query check below name database 923, so it is registered before either
		// is used.
		registerUserDatabase(923);
		ReportRegisterListDao dao = new ReportRegisterListDao();
		// The check returns true when the SELECT and FROM run on database 923 with query type NQ.
		// While doing so it fills arFinalColumnName with each column's upper-cased name followed
		// by a type flag.
		assertTrue(dao.getColumnNameArray("SELECT Branch_Id, Branch_Name_0", "FROM RT_BRANCH_M", "Branch_Id = #branchId@", "", "", "", "923", "NQ"));
		// The numeric Branch_Id is flagged N and the text name is flagged T, giving pairs in query
		// order.
		assertEquals(list("BRANCH_ID", "N", "BRANCH_NAME_0", "T"), dao.arFinalColumnName);
		// A null result means the list was stored. Its column list is the one filled by the check
		// above, so getColumnNameArray has to run before addNewList.
		assertNull(dao.addNewList("Authorised", rep, "", "L1", "List one", "List one", "1", "949", "", "", "", "", "", "", "", "923", "NQ", null, "",
				"SELECT Branch_Id, Branch_Name_0", "FROM RT_BRANCH_M", "WHERE Branch_Id = #branchId@", "", "", "", dao.arFinalColumnName,
				list("Branch_Id", "Branch_Name_0"), list("Branch", "Name"), 0, "", "", "", ""));
		// In the detail row, item 0 is the list id given to the first list, 1, and item 1 is its
		// code.
		Vector row = new ReportRegisterListDao().listDetail("Authorised", "01", rep, "", "", "", "");
		assertEquals(list("1", "L1"), list(row.get(0), row.get(1)));
		// Each of the two selected columns gives one column row for section 1, list 1.
		assertEquals("2", one("select count(*) from RT_REPORT_LIST_COL_M where Rep_Id=? and Sec_Id=1 and List_Id=1", rep));
		// a multi-section list: its fields and the report-writer rows under the key rep*100 + sec*10 + list
		assertNull(dao.addNewList("Authorised", rep, "", "L2", "List two", "List two", "1", "950", "", "", "", "", "", "", "", "923", "NQ", null, "",
				"SELECT Branch_Id, Branch_Name_0", "FROM RT_BRANCH_M", "", "", "", "", dao.arFinalColumnName, list("Branch_Id", "Branch_Name_0"),
				list("Branch", "Name"), 0, "", "", "", ""));
		// Worked number: section 1 and list 2 add 1*10 + 2 = 12, so a report with id 7 would get
		// DBTID 712.
		int dbtid = Integer.parseInt(rep) * 100 + 12;
		assertEquals(String.valueOf(dbtid), one("select DBTID from RT_REPORT_LIST_M where Rep_Id=? and List_Id=2", rep));
		// One field row is stored for each of the list's two columns.
		assertEquals("2", one("select count(*) from RT_MULTI_SECTION_FIELDS_M where Rep_Id=? and List_Id=2", rep));
		// The report-writer row under that key carries the report's code.
		assertEquals("LISTS", one("select RPTNAME from RPTTBL where TBLID=?", dbtid));
		// a query that does not run is caught when checked
		assertFalse(new ReportRegisterListDao().getColumnNameArray("SELECT Nothing", "FROM RT_BRANCH_M", "", "", "", "", "923", "NQ"));

		// Each entry joins, with '~', the list id, the number passed to addNewList for that list
		// (949 or 950), and 1. An empty result is expected once both lists are gone.
		assertTrue(new ReportRegisterListDao().listDelete(new String[] {"1~949~1", "2~950~1"}, "Authorised", rep).isEmpty());
		// After the delete, no column rows, field rows or report-writer row remain, and the list
		// detail comes back empty.
		assertEquals("0", one("select count(*) from RT_REPORT_LIST_COL_M where Rep_Id=?", rep));
		assertEquals("0", one("select count(*) from RT_MULTI_SECTION_FIELDS_M where Rep_Id=?", rep));
		assertNull(one("select RPTNAME from RPTTBL where TBLID=?", dbtid));
		assertTrue(new ReportRegisterListDao().listDetail("Authorised", "01", rep, "", "", "", "").isEmpty());
	}

	@Test
	public void parametersAndTheirCondition() throws Exception {
		String rep = addReport("PARAMS", "Parameters test").split(";")[0];
		registerUserDatabase(923);
		// The list row is inserted directly, with database 923 and type NQ, so the parameter has a
		// list to attach to.
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start, Query_from, Query_Where, DatabaseFlag, Query_Type) values (?, 1, 'L1', 1, 'FROM RT_BRANCH_M', '', 923, 'NQ')", rep);
		// An empty parameter id makes this an add. The new parameter gets id 1, is not a range
		// ("0"), and uses the '=' operator.
		new ReportRegisterParameter().AddOrUpdateParameter_new(rep, "1", "1", "", "NUMERIC", "0", "Branch_Id", "Branch", "", "", "=", "1", "RT_BRANCH_M:RT_BRANCH_M",
				"1", "923", "1", "0", "0", "");
		// The first four stored values are the parameter id, its type, its range flag and its
		// column.
		assertEquals(list("1", "NUMERIC", "0", "Branch_Id"), list(new ReportRegisterParameter().getParamValues(rep, "1", "1").subList(0, 4).toArray()));
		// Adding a parameter sets PARAMETERS_REQ to 1 on the report's register row, and deleting
		// it (below) sets it back to 0.
		assertEquals("1", one("select PARAMETERS_REQ from RT_REPORT_REGISTER_M where Rep_Id=?", rep));

		// The condition is run on the list's database before it is stored, and true means it was
		// kept.
		assertTrue(new ReportRegisterParameter().addAppendCondition(rep, "1", "1", "", "Branch_Id = 1", "#Branch_Id@", "Authorised"));
		// a condition that does not run on the list's database is refused and not stored
		assertFalse(new ReportRegisterParameter().addAppendCondition(rep, "1", "1", "", "No_Column = 1", "#No_Column@", "Authorised"));
		// The result is the placeholder and the stored condition joined by '%'. The vector gives
		// the column, the range flag, the type and the operator.
		assertEquals("#Branch_Id@%Branch_Id = 1",
				new ReportRegisterParameter().getParamCondition(rep, "1", "1", "Authorised", new Vector(list("Branch_Id", "0", "NUMERIC", "="))));
		// a range parameter becomes a lower and an upper bound
		assertEquals("#Branch_Id@%Branch_Id >= 1and Branch_Id<= 1",
				new ReportRegisterParameter().getParamCondition(rep, "1", "1", "Authorised", new Vector(list("Branch_Id", "1", "NUMERIC", "Include"))));

		// The parameter ids to delete are passed as a list.
		new ReportRegisterParameter().DeleteParameter(list("1"), rep, "1", "1");
		assertTrue(new ReportRegisterParameter().getParamValues(rep, "1", "1").isEmpty());
		assertEquals("0", one("select PARAMETERS_REQ from RT_REPORT_REGISTER_M where Rep_Id=?", rep));
	}

	@Test
	public void aRangeParameterIsUpdatedInPlace() throws Exception {
		String rep = addReport("RANGEPARAM", "Range parameter test").split(";")[0];
		registerUserDatabase(923);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start, Query_from, Query_Where, DatabaseFlag, Query_Type) values (?, 1, 'L1', 1, 'FROM RT_BRANCH_M', '', 923, 'NQ')", rep);
		// A range parameter (flag "1", Include) added with an empty id is given id 1.
		new ReportRegisterParameter().AddOrUpdateParameter_new(rep, "1", "1", "", "NUMERIC", "1", "Branch_Id", "Branch", "", "", "Include", "1", "RT_BRANCH_M:RT_BRANCH_M",
				"1", "923", "1", "0", "0", "");
		// the page posts the parameter's id to update it
		new ReportRegisterParameter().AddOrUpdateParameter_new(rep, "1", "1", "1", "NUMERIC", "1", "Branch_Id", "Branch from", "", "", "Include", "1", "RT_BRANCH_M:RT_BRANCH_M",
				"1", "923", "1", "0", "0", "");
		assertEquals(list("1", "NUMERIC", "1", "Branch_Id", "Branch from"), list(new ReportRegisterParameter().getParamValues(rep, "1", "1").subList(0, 5).toArray()));
		// an unknown parameter id is refused, and the users' values for the report are kept
		run("insert into RT_PARAMETERVALUES_USERLEVEL (RepId, SecId, ListId, ParaId, DefaultValue) values (?, 1, 1, 1, '7')", rep);
		try {
			// No parameter 9 exists, so an SQLException is expected, and fail() runs if the call
			// returns normally.
			new ReportRegisterParameter().AddOrUpdateParameter_new(rep, "1", "1", "9", "NUMERIC", "1", "Branch_Id", "Branch nine", "", "", "Include", "1", "RT_BRANCH_M:RT_BRANCH_M",
					"1", "923", "1", "0", "0", "");
			fail();
		} catch (SQLException e) {
		}
		// The count of user values is still 1.
		assertEquals("1", one("select count(*) from RT_PARAMETERVALUES_USERLEVEL where RepId=?", rep));
	}

	@Test(timeout = 60000)
	public void multiSectionColumns() throws Exception {
		String rep = addReport("COLUMNS", "Columns test").split(";")[0];
		// The arguments 2 and 2 give 2 × 2 = 4 columns, named S1_1, S1_2, S2_1 and S2_2 under the
		// list's prefix.
		new ReportMultiListColumn().insertReportColumn(rep, "1", "1", "static", 2, 2, "Authorised");
		Vector cols = new ReportMultiListColumn().getReportColumn(rep, "1", "1", "Authorised");
		// The listing is flat, with 24 entries per column, so 4 columns make 96 entries.
		assertEquals(4 * 24, cols.size());
		// Each column's name sits at index 1 of its block, so the four names are at 1, 25, 49 and
		// 73.
		assertEquals(list("M1_1S1_1", "M1_1S1_2", "M1_1S2_1", "M1_1S2_2"), list(cols.get(1), cols.get(25), cols.get(49), cols.get(73)));
		// Index 18 of the first block holds that column's id, which the update and delete below
		// use to find it.
		String id = (String) cols.get(18);
		new ReportMultiListColumn().updateReportColumn(rep, "1", "1", "AMOUNT", "M1_1S1_1", "1", "R", "0", null, "AMOUNT", "", "N", "D", "", "1", "0", "0", "0",
				"0", "0", "1", "0", "0", "0", "Authorised", id, "");
		assertTrue(new ReportMultiListColumn().getReportColumn(rep, "1", "1", "Authorised").contains("AMOUNT"));
		// a formula term holding a plus sign is taken as it stands
		new ReportMultiListColumn().updateReportColumn(rep, "1", "1", "AMOUNT", "M1_1S1_1", "1", "R", "0", null, "AMOUNT", "", "N", "D", "\u00a7COLM\u00b0AMOUNT+1\u00a4*2",
				"1", "0", "0", "0", "0", "0", "1", "0", "0", "0", "Authorised", id, "");
		// The listing carries the formula text AMOUNT+1*2.
		assertTrue(new ReportMultiListColumn().getReportColumn(rep, "1", "1", "Authorised").contains("AMOUNT+1*2"));
		new ReportMultiListColumn().deleteReportColumn(rep, "1", "1", id, "Authorised");
		// Removing one column leaves 3 blocks, which is 72 entries.
		assertEquals(3 * 24, new ReportMultiListColumn().getReportColumn(rep, "1", "1", "Authorised").size());
		// one object gives its connection back after each call and lists the rows afresh when asked again
		ReportMultiListColumn columns = new ReportMultiListColumn();
		columns.getReportColumn(rep, "1", "1", "Authorised");
		// The con field is left closed after the call, and a second getReportColumn on the same
		// object still returns all 72 entries.
		assertTrue(columns.con.isClosed());
		assertEquals(3 * 24, columns.getReportColumn(rep, "1", "1", "Authorised").size());
		// Even a delete of a column id that does not exist ("0") closes the connection.
		columns.deleteReportColumn(rep, "1", "1", "0", "Authorised");
		assertTrue(columns.con.isClosed());
		// a blank rounding rule in the bank parameters leaves the new column's rule empty
		run("update RT_BANK_PARAMETERS_M set Rounding_rule=null");
		try {
			// Sizes 1 and 1 add a single column, so 3 + 1 = 4 blocks, which is 96 entries.
			columns.insertReportColumn(rep, "1", "1", "static", 1, 1, "Authorised");
		} finally {
			run("update RT_BANK_PARAMETERS_M set Rounding_rule='0'");
		}
		assertEquals(4 * 24, columns.getReportColumn(rep, "1", "1", "Authorised").size());
	}
}
