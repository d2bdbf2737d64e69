/*
 * Tests the report register's add, search, update and delete, then its branch, last-generation,
 * distribution and generation tabs, then its sections. Each test creates its report through
 * addReport and calls the DAOs with the same status strings the pages pass, such as "Authorised".
 * The DAOs return flat vectors and ';'-joined text, and the tests check those results by index and
 * also through direct table reads.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.*;
import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** The report register, its tabs and its sections, called as their pages call them. */
public class ReportRegisterTest {

	@Test
	public void registerAddListViewUpdateDelete() throws Exception {
		String added = addReport("REGISTER", "Register test");
		String rep = added.split(";")[0];
		// A successful add answers the new id followed by two null fields.
		assertEquals(rep + ";null;null", added);
		// The filter array puts the report code in slot 1, and the other slots are left null.
		Vector row = new ReportRegisterDao().loadPMasterMaker(new String[] {null, "REGISTER", null, null}, "Authorised", "01", "");
		assertEquals(rep, row.get(0));
		// Item 0 of the row is the report id, and item 5 reads "N" for a newly added report.
		assertEquals("N", row.get(5));
		assertEquals("REGISTER", new ReportRegisterDao().getIndReportDetails("01", rep, "Authorised").get(1));
		// a second report with the same code is refused
		assertEquals("REGISTER", addReport("REGISTER", "Another name").split(";")[1]);
		assertEquals("1", one("select count(*) from RT_REPORT_REGISTER_M where Rep_Code='REGISTER'"));

		// n keeps the long updateReport call short, and the admin id is used as the user who makes
		// the change.
		String n = null, user = adminId();
		// The answer "null;null" means no clash was found. The second argument, "M", becomes the
		// stored Mc_Status.
		assertEquals("null;null", new ReportRegisterDao().updateReport(user, "M", rep, "REGISTER", "Renamed", "Renamed", n, n, n, n, "2026-01-01", n, n, n, n, n,
				n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, user, com.ZalleLio.util.DateHelper.systemDate(), n, n, "0"));
		assertEquals("M", one("select Mc_Status from RT_REPORT_REGISTER_M where Rep_Id=?", rep));
		assertEquals("Renamed", one("select Rep_Name_0 from RT_REPORT_REGISTER_M where Rep_Id=?", rep));
		new ReportRegisterDao().updateRecord(rep, user);
		// After updateRecord, checkinTemp returns 1 for the report.
		assertEquals(1, new ReportRegisterDao().checkinTemp(rep));

		// An empty result from the delete means no report was refused, and the register search
		// then finds nothing.
		assertTrue(new ReportRegisterDao().deleteReport(list(rep), user, "Unauthorised").isEmpty());
		assertTrue(new ReportRegisterDao().loadPMasterMaker(new String[] {null, "REGISTER", null, null}, "Authorised", "01", "").isEmpty());
	}

	@Test
	public void registerTabs() throws Exception {
		String rep = addReport("TABS", "Tabs test").split(";")[0];
		// Branch 921 and person type 921 are the rows the tabs list and search.
		run("insert into RT_BRANCH_M (Branch_Id, Branch_Name_0, Branch_Name_1, Regional_Office) values (921, 'Tab branch', 'Tab branch', 921)");
		run("insert into RT_PERSON_TYPE_M (Person_Id, Name_0, Name_1) values (921, 'Tab person', 'Tab person')");

		new ReportRegisterBranchDao().InsertBranch(new Vector(list("921")), rep);
		// A branch tied to the report is listed as "id;Checked".
		assertTrue(new ReportRegisterBranchDao().getBranch(rep).contains("921;Checked"));
		// The branch search matches on the start of the name, "Tab".
		assertTrue(new ReportRegisterBranchDao().branchDetail("01", "Tab", "", "").contains("921"));
		// The values come in threes: branch id, timestamp and a third value, which is empty here.
		// The last argument lists the branch ids.
		new ReportRegisterLastGenerationDao().updateLastGeneration(list("921", "2026-01-31 00:00:00", ""), rep, list("921"));
		// The stored timestamp is shown as day, month name and year.
		assertTrue(new ReportRegisterLastGenerationDao().generationDetail("Authorised", "01", rep, "", "", "").contains("31-Jan-2026"));
		// a branch without its dates fails the whole update, so the branch before it keeps its date
		try {
			// The five values leave the second branch without its third item. A
			// NullPointerException is expected, and branch 921 keeps its earlier date.
			new ReportRegisterLastGenerationDao().updateLastGeneration(list("921", "2026-02-28 00:00:00", "", "1", "2026-02-28 00:00:00"), rep, list("921", "1"));
			fail();
		} catch (NullPointerException e) {
		}
		assertTrue(new ReportRegisterLastGenerationDao().generationDetail("Authorised", "01", rep, "", "", "").contains("31-Jan-2026"));
		// another report's branch row is not listed on this report's tab (branch 1 is added with the report)
		run("insert into RT_REPORT_BRANCH_M (Rep_Id, Branch_id) values (0, 922)");
		// Only this report's branches are returned: 921, which is checked, and branch 1, which is
		// unchecked.
		assertEquals(list("921;Checked", "1;UnChecked"), list(new ReportRegisterLastGenerationDao().lastGeneration(rep).toArray()));
		// After the delete, the branch is still listed, but as UnChecked.
		assertTrue(new ReportRegisterBranchDao().DeleteBranch("921", rep).isEmpty());
		assertTrue(new ReportRegisterBranchDao().getBranch(rep).contains("921;UnChecked"));

		// The table maps each branch id to its distribution method.
		Hashtable method = new Hashtable();
		method.put("921", "E");
		new ReportRegisterDistributionDao().insertDistribution(method, new Vector(list("921")), rep);
		assertEquals("E", new ReportRegisterDistributionDao().getDistMethod("Authorised", rep).get("921"));
		new ReportRegisterDistributionDao().DeleteDistribution("921", rep);
		assertTrue(new ReportRegisterDistributionDao().distribution(rep).contains("921;UnChecked"));

		new ReportRegisterGenerationDao().UpdateGeneration("Authorised", rep, "5", "1", "0", "2", "3", "4");
		// Worked order: the values passed as 5, 1, 0, 2, 3, 4 come back as 5, 1, 0, 4, 3, 2, so
		// the last three arguments are read back in reverse.
		assertEquals(list("5", "1", "0", "4", "3", "2"), list(new ReportRegisterGenerationDao().generationDetail("Authorised", rep).toArray()));

	}

	@Test
	public void sections() throws Exception {
		String rep = addReport("SECTIONS", "Sections test").split(";")[0];
		// A null result means the section was added, and a clash returns the code that clashed.
		assertNull(new ReportRegisterSectionDao().addNewSection(rep, "", "S1", "Section one", "Section one"));
		// the same code twice in one report is refused
		assertEquals("S1", new ReportRegisterSectionDao().addNewSection(rep, "", "S1", "Again", "Again"));
		// The section is found by its id "1", and null again means no clash.
		assertNull(new ReportRegisterSectionDao().Update("Authorised", rep, "1", "S1", "Renamed", "Renamed"));
		// The detail row holds the id, the code and the two names.
		assertEquals(list("1", "S1", "Renamed", "Renamed"), list(new ReportRegisterSectionDao().sectionDetail("Authorised", rep, "", "", "", "").toArray()));
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 1, 'L1', 1)", rep);
		// The section ids are Integers, and an empty result means none were refused.
		assertTrue(new ReportRegisterSectionDao().sectionDelete(list(1), "Authorised", rep).isEmpty());
		assertEquals(0, new ReportRegisterSectionDao().countSection(rep));
		assertEquals("0", one("select count(*) from RT_REPORT_LIST_M where Rep_Id=?", rep));
	}
}
