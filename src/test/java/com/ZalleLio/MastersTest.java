/*
 * Tests the branch, division/section, holiday, person, recipient and rounding master DAOs against
 * the database. masters() runs once and seeds generic masters 9101 to 9106 and branch 9201; the
 * lists join to these masters and the holiday tests link to the branch. Each test adds a record,
 * finds it with a list method, updates it and deletes it, checking the returns that report success
 * or a duplicate. Language "01" reads the first name columns and "02" the second, as the division
 * and person tests show.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ZalleLio.util.DateHelper;

/** Branch, division/section, holiday, person, recipient and rounding masters, as masters/*.jsp call them. */
public class MastersTest {

	/**
	 * maker is set in masters(); now is the system date, taken once when the class loads.
	 */
	static String maker, now = DateHelper.systemDate();

	/** the generic masters the lists join to, and a branch for the holidays */
	@BeforeClass
	public static void masters() throws Exception {
		maker = Db.adminId();
		// Each entry is id, master type and code; the code is also stored as both names.
		String[][] gm = {{"9101", "branch status", "head office"}, {"9102", "Division", "TESTDIV"}, {"9103", "Section", "TESTSEC"},
				{"9104", "Section", "TESTSEC2"}, {"9105", "Person Type", "PERSONTYPE"}, {"9106", "Rounding Type", "ROUNDTYPE"}};
		for (String[] g : gm)
			Db.run("insert into RT_GENERIC_MASTERS_M(Mst_ID,Mst_Type,Mst_Code,Name_0,Name_1,MakerId,Status) values (?,?,?,?,?,?,'A')", g[0], g[1], g[2], g[2], g[2], maker);
		// Branch 9201 takes status master 9101 and is the branch the holiday tests link to.
		Db.run("insert into RT_BRANCH_M(Branch_id,Branch_code,Branch_name_0,Branch_name_1,Branch_status,MakerId,MakerDate,Status) values (9201,'HOLIDAYBR','Holiday Branch','Holiday Branch',9101,?,?,'A')", maker, now);
	}

	/**
	 * Wraps one id as an Integer in a list, the form the delete methods take. A non-numeric id
	 * throws NumberFormatException.
	 */
	static ArrayList ids(Object id) {
		ArrayList l = new ArrayList();
		l.add(Integer.valueOf(String.valueOf(id)));
		return l;
	}

	/**
	 * Reads the current value of a sequence; the branch test uses it to predict the id a new
	 * branch gets.
	 */
	static String seq(String type) throws Exception {
		return Db.one("select Seq_ID from RT_SEQUENCE_M where Seq_Type=?", type);
	}

	/**
	 * Every field is fixed except the code and the names, with "R" plus the code as the second
	 * code and 9101 as status. The result is null on success or the code when it is refused.
	 */
	static String addBranch(String code, String name) throws Exception {
		return new BranchMaster().addNewMaker("0", "1", code, "R" + code, name, name, "a1", "a2", "b1", "b2", "Pune", "Pune", "MH", "MH", "411001", "1",
				"P", "P", "1", "p@x.in", "020", "021", "Sunday", "Saturday", "9101", maker, now, "N", "null");
	}

	@Test
	public void branchIsAddedFromItsSequenceFoundUpdatedAndDeleted() throws Exception {
		String next = seq("Branch_Id");
		assertNull(addBranch("NEWBR", "New Branch"));
		// The new branch takes the current sequence value, and the sequence moves up by one; for
		// example, sequence 40 gives branch 40 and leaves 41.
		assertEquals(String.valueOf(Integer.parseInt(next) + 1), seq("Branch_Id"));
		Vector row = new BranchMaster().loadBMasterMaker("01", "Unauthorised", "", "NEWBR", "", "", "");
		assertEquals(row.toString(), 9, row.size());
		assertEquals(next, row.get(0));
		// Position 1 holds the branch status read from master 9101.
		assertEquals("head office", row.get(1));
		// a second branch with the same code is refused with the code alone
		assertEquals("NEWBR", addBranch("NEWBR", "Other name"));
		assertNull(new BranchMaster().BranchMasterUpdate(next, "1", "NEWBR", "RNEW", "Renamed Branch", "Renamed", "a1", "a2", "b1", "b2", "Pune", "Pune", "MH", "MH",
				"411001", "1", "P", "P", "1", "p@x.in", "020", "021", "Sunday", "Saturday", "9101", maker, now, "N", "null", "Unauthorised"));
		// an update that fails, here on a pin code that is not a number, is reported and changes nothing
		try {
			// A pin code of "abc" makes the update throw SQLException. The read that follows shows
			// the name from the earlier update is unchanged.
			new BranchMaster().BranchMasterUpdate(next, "1", "NEWBR", "RNEW", "Failed Branch", "Renamed", "a1", "a2", "b1", "b2", "Pune", "Pune", "MH", "MH",
					"abc", "1", "P", "P", "1", "p@x.in", "020", "021", "Sunday", "Saturday", "9101", maker, now, "N", "null", "Unauthorised");
			fail();
		} catch (SQLException e) {
		}
		Vector one = new BranchMaster().getIndMakerDetails("01", Integer.parseInt(next), "Unauthorised");
		assertEquals("Renamed Branch", one.get(4));
		// An updated branch reads back with "M" at position 29.
		assertEquals("M", one.get(29));
		assertTrue(new BranchMasterDAO().loadBMasterMaker("01", "Unauthorised").contains("Renamed Branch"));
		new BranchMaster().BranchMasterDelete(ids(next), "Unauthorised", maker);
		assertEquals(0, new BranchMaster().loadBMasterMaker("01", "Unauthorised", next, "", "", "", "").size());
	}

	@Test
	public void branchListGoesOnPastABranchWithoutMakerDate() throws Exception {
		// Branch 9202 has no maker date and 9203 has one. Both must be listed, so a missing date
		// must not end the list early; the finally block deletes both even if the check fails.
		Db.run("insert into RT_BRANCH_M(Branch_id,Branch_code,Branch_name_0,Branch_name_1,Branch_status,MakerId,Status) values (9202,'NODATEBR','No date branch','No date branch',9101,?,'A')", maker);
		Db.run("insert into RT_BRANCH_M(Branch_id,Branch_code,Branch_name_0,Branch_name_1,Branch_status,MakerId,MakerDate,Status) values (9203,'NEXTBR','Next branch','Next branch',9101,?,?,'A')", maker, now);
		try {
			Vector list = new BranchMasterDAO().loadBMasterMaker("01", "Unauthorised");
			assertTrue(list.toString(), list.contains("No date branch") && list.contains("Next branch"));
		} finally {
			Db.run("delete from RT_BRANCH_M where Branch_id in (9202,9203)");
		}
	}

	@Test
	public void divisionIsFoundByItsNameInTheSecondLanguage() throws Exception {
		Db.run("insert into RT_GENERIC_MASTERS_M(Mst_ID,Mst_Type,Mst_Code,Name_0,Name_1,MakerId,Status) values (9107,'Division','TESTDIV2','Second Division','Zweite Abteilung',?,'A')", maker);
		assertNull(new DivisionMaster().addNewDivisionMaker("0", "9107", "9103", maker, now, "N"));
		// With language "02" the search and the name at position 1 use Name_1.
		Vector row = new DivisionMaster().loadVMasterMaker("02", "Unauthorised", "", "Zweite Abteilung", "", "");
		assertEquals(row.toString(), 7, row.size());
		assertEquals("Zweite Abteilung", row.get(1));
		new DivisionMaster().DivisionMasterDelete(ids(row.get(0)), "Unauthorised", maker);
	}

	@Test
	public void divisionSectionPairIsAddedOnceUpdatedAndDeleted() throws Exception {
		assertNull(new DivisionMaster().addNewDivisionMaker("0", "9102", "9103", maker, now, "N"));
		// A repeated division and section pair is refused, and the division id is returned.
		assertEquals("9102", new DivisionMaster().addNewDivisionMaker("0", "9102", "9103", maker, now, "N"));
		Vector row = new DivisionMaster().loadVMasterMaker("01", "Unauthorised", "", "TESTDIV", "", "");
		assertEquals(row.toString(), 7, row.size());
		String id = (String) row.get(0);
		assertEquals("9103", row.get(2));
		// With language "02" the list shows the second name of section 9104, which is also its
		// code.
		assertTrue(new DivisionMaster().masterSelectType1("02").contains("TESTSEC2"));
		assertNull(new DivisionMaster().DivisionMasterUpdate(id, "9102", "9104", maker, now, "N", "Unauthorised"));
		assertEquals("9104", new DivisionMaster().getIndMakerDetails("01", Integer.parseInt(id), "Unauthorised").get(2));
		// After the update the division is paired with section 9104 in place of 9103, so the query
		// finds only TESTSEC2.
		assertEquals("[TESTSEC2]", new PopulateComboBox().getComboValue("select mst_code from rt_generic_masters_m where mst_id in(select section_id from rt_divi_sec_m where division_id=9102)").toString());
		new DivisionMaster().DivisionMasterDelete(ids(id), "Unauthorised", maker);
		assertEquals(0, new DivisionMaster().loadVMasterMaker("01", "Unauthorised", id, "", "", "").size());
	}

	@Test
	public void holidayWithItsBranchIsListedSentForChangeAndDeleted() throws Exception {
		// addNewMaker returns the new holiday id as a String.
		String id = new HolidayMasterMaker().addNewMaker("2026-12-25 00:00:00", "Christmas", "Noel", maker, now, "N", 0);
		Vector branches = new Vector();
		branches.add("9201");
		new HolidayBranchDao().InsertBranch(branches, id);
		// Each linked branch reads back as "branchId;Checked".
		assertTrue(new HolidayBranchDao().getBranch(id).contains("9201;Checked"));
		Vector row = new HolidayMasterMaker().loadMasterMaker("01", id, "", "Unauthorised");
		assertEquals(row.toString(), 7, row.size());
		assertEquals("Christmas", row.get(2));
		new HolidayMasterMaker().holidayUpdate(Integer.parseInt(id), "2026-12-26 00:00:00", "Boxing day", "B", maker, now, "N", "Unauthorised");
		assertEquals("Boxing day", new HolidayMasterMaker().getIndMakerDetails("01", Integer.parseInt(id), "Unauthorised").get(2));
		// sent for deletion: the holiday and its branch wait in the pending tables
		int pending = new HolidayMasterMaker().countMasterMaker("Authorised");
		new HolidayMasterMaker().updateRecord(id, maker, "D");
		// Sending the holiday for deletion with "D" adds one row to the pending count.
		assertEquals(pending + 1, new HolidayMasterMaker().countMasterMaker("Authorised"));
		// The master branch link stays while the deletion waits.
		assertEquals(1, new HolidayBranchDao().checkRecords("Unauthorised", id, "9201"));
		// The pending branch link comes back flat as branch id and name.
		assertEquals("[9201, Holiday Branch]", new HolidayBranchDao().branchAuthorDetail("01", "", "", "Authorised", id).toString());
		new HolidayMasterMaker().holidayDelete(ids(id), "Unauthorised", maker);
		assertEquals(0, new HolidayMasterMaker().loadMasterMaker("01", id, "", "Unauthorised").size());
		// Deleting the holiday also removes its master branch link.
		assertEquals(0, new HolidayBranchDao().checkRecords("Unauthorised", id, "9201"));
	}

	@Test
	public void holidaySentForChangeTakesTheUpdatedBranches() throws Exception {
		String id = new HolidayMasterMaker().addNewMaker("2026-08-15 00:00:00", "Independence day", "I", maker, now, "N", 0);
		Vector branches = new Vector();
		branches.add("9201");
		new HolidayBranchDao().InsertBranch(branches, id);
		new HolidayMasterMaker().updateRecord(id, maker, "M");
		branches.set(0, "9204");
		branches.add("9205");
		// After the holiday is sent for change with "M", updateBranch replaces its pending
		// branches: 9201 goes and 9204 and 9205 take its place.
		new HolidayBranchDao().updateBranch(branches, id);
		assertEquals("9204,9205", Db.one("select group_concat(Branch_id order by Branch_id) from RT_HOLIDAY_BRANCH_TMP where Id=?", id));
		// The test clears the pending rows itself before deleting the master holiday.
		Db.run("delete from RT_HOLIDAY_BRANCH_TMP where Id=?", id);
		Db.run("delete from RT_HOLIDAY_TMP where Id=?", id);
		new HolidayMasterMaker().holidayDelete(ids(id), "Unauthorised", maker);
	}

	@Test
	public void personIsAddedFoundUpdatedAndDeleted() throws Exception {
		// a person needs a type
		assertFalse(new PersonMasterDAO().addNewPersonMaker(0, 0, "Test Nobody", "N", "0", "0", "e", "1", "0", maker, now, null, null, "N"));
		assertTrue(new PersonMasterDAO().addNewPersonMaker(0, 9105, "Test Person", "P", "9102", "9103", "p@x.in", "020", "0", maker, now, null, null, "N"));
		// The name filter matches by prefix. In the row, position 2 holds the person type code and
		// position 8 the division code.
		Vector row = new PersonMasterDAO().loadPersonMaster("01", "Unauthorised", "", "", "Test Per", "");
		assertEquals(row.toString(), 10, row.size());
		assertEquals("PERSONTYPE", row.get(2));
		assertEquals("TESTDIV", row.get(8));
		int id = Integer.parseInt((String) row.get(0));
		// another language shows and searches the second name
		assertEquals("P", new PersonMasterDAO().loadPersonMaster("02", "Unauthorised", String.valueOf(id), "", "P", "").get(3));
		assertTrue(new PersonMasterDAO().personMasterUpdate(id, 9105, "Test Renamed", "P", "0", "0", "p@x.in", "020", "0", maker, now, null, null, "N", "Unauthorised"));
		assertEquals("Test Renamed", new PersonMasterDAO().getIndPersonDetails("01", id, "Unauthorised").get(2));
		assertTrue(new PersonMasterDAO().personMasterDelete(ids(id), "Unauthorised", maker));
		assertEquals(0, new PersonMasterDAO().loadPersonMaster("01", "Unauthorised", "", "", "Test", "").size());
	}

	@Test
	public void recipientIsAddedFoundUpdatedAndDeleted() throws Exception {
		new RecipientMasterDAO().addNewMaker("Test Bank", "B", "a1", "b1", "a2", "b2", "Pune", "Pune", "MH", "MH", "411001", "1", "P", "P", "D", "r@x.in", "020", "021",
				"Sunday", "Saturday", "9101", maker, now, "N", 0, "T1", "BANKCODE");
		Vector row = new RecipientMasterDAO().loadRptMasterMaker("01", "Unauthorised", "", "Test", "");
		assertEquals(row.toString(), 8, row.size());
		int id = Integer.parseInt(String.valueOf(row.get(0)));
		new RecipientMasterDAO().recipientUpdate(id, "Test Renamed", "B", "a1", "b1", "a2", "b2", "Pune", "Pune", "MH", "MH", "411001", "1", "P", "P", "D", "r@x.in",
				"020", "021", "Sunday", "Saturday", "9101", "N", maker, now, "Unauthorised", "T1", "BANKCODE");
		Vector one = new RecipientMasterDAO().getIndMakerDetails("01", id, "Unauthorised");
		assertEquals("Test Renamed", one.get(1));
		new RecipientMasterDAO().recipientDelete(ids(id), "Unauthorised", maker);
		assertEquals(0, new RecipientMasterDAO().loadRptMasterMaker("01", "Unauthorised", "", "Test", "").size());
	}

	@Test
	public void roundingRuleIsAddedOnceFoundUpdatedAndDeleted() throws Exception {
		// "NODUP" means the rule was added; a second rule with the same name is refused, and that
		// name is returned.
		assertEquals("NODUP", new RoundingMaster().addNewMaker(0, 9106, 2, "Test Rule", "R", "R", maker, now, "N"));
		assertEquals("Test Rule", new RoundingMaster().addNewMaker(0, 9106, 2, "Test Rule", "R", "R", maker, now, "N"));
		Vector row = new RoundingMaster().getAllDetails("01", "Unauthorised", "", "", "", "", "Test");
		assertEquals(row.toString(), 8, row.size());
		assertEquals("ROUNDTYPE", row.get(1));
		String id = String.valueOf(row.get(0));
		// Updating the record under its own name is not a duplicate and also returns "NODUP".
		assertEquals("NODUP", new RoundingMaster().roundingMasterUpdate(id, 9106, 3, "Test Rule", "R", "L", maker, now, "N", "Unauthorised"));
		// The third argument of the update, 3, reads back at position 3.
		assertEquals("3", String.valueOf(new RoundingMaster().getIndRoundingDetails("01", id, "Unauthorised").get(3)));
		new RoundingMaster().roundingMasterdelete(ids(id), "Unauthorised", maker);
		assertEquals(0, new RoundingMaster().getAllDetails("01", "Unauthorised", "", "", "", "", "Test").size());
	}
}
