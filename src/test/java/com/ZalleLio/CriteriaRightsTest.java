/*
 * Checks how ReportCriteria turns a role's section rights and criteria queries into one string per
 * report list, and how SelectMasterTypeCode reads lookup masters, checks formulas and keeps
 * section, generation and parameter rights. Criteria come either from a query run on user database
 * 923 or, for criteria named List, from group-by combinations in the report's XML under
 * target/output/reports, which each test writes before asking. Every report is made through
 * Db.addReport, so its id is fresh.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.*;
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

/** Report criteria and lookups, formula checks, section and parameter rights. */
public class CriteriaRightsTest {

	@Test
	public void reportCriteriaFromTheRolesQuery() throws Exception {
		// addReport answers id;dupCode;dupName, so the first part is the new report id.
		String rep = addReport("CRITERIA", "Criteria test").split(";")[0];
		registerUserDatabase(923);
		run("insert into RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) values (?, 1, 'S1')", rep);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 1, 'L1', 1)", rep);
		run("insert into RT_BRANCH_M (Branch_Id, Branch_Name_0, Regional_Office) values (930, 'Criteria branch', 930)");
		SelectMasterTypeCode smc = new SelectMasterTypeCode();
		smc.insertRight("CRITROLE", rep, "1", "1");
		// The query matches only branch 930, so this list gets the single pair BRANCH_ID:930, with
		// the column name in capitals.
		smc.insertQuery("CRITROLE", rep, "1", "BRANCH", "select Branch_Id from RT_BRANCH_M where Branch_Id = 930", "1", "923");
		// a list whose criteria are named "List" takes its combinations from the generated report's XML
		run("insert into RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) values (?, 2, 'S2')", rep);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 1, 'L2', 2)", rep);
		smc.insertRight("CRITROLE", rep, "2", "1");
		smc.insertQuery("CRITROLE", rep, "2", "List", "from the report", "1", "923");
		new java.io.File("target/output/reports").mkdirs();
		java.nio.file.Files.write(java.nio.file.Paths.get("target/output/reports/CRITERIA.xml"), ("<XMLSAVE><DATAINFORMATION><SECTION LISTTYPE='MULTISECTION' "
				+ "SECID='S2' LISTID='L2'><GroupByCol>BR;CCY</GroupByCol><Combination NAME='001\u00a2INR'/></SECTION></DATAINFORMATION></XMLSAVE>").getBytes("UTF-8"));
		java.util.Vector criteria = new ReportCriteria().getReportCriteria(rep, "CRITROLE", adminId(), "CRITERIA.xml", "");
		// Each entry reads Section:code;List:code followed by one key:value pair per criterion.
		assertEquals(list("Section:S1;List:L1;BRANCH_ID:930", "Section:S2;List:L2;BR:001;CCY:INR"), list(criteria.toArray()));
	}

	@Test
	public void theListsAfterACriteriaQueryAreKept() throws Exception {
		String rep = addReport("CRITLISTS", "Criteria lists test").split(";")[0];
		registerUserDatabase(923);
		run("insert into RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) values (?, 1, 'S1')", rep);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 1, 'L1', 1)", rep);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 2, 'L2', 1)", rep);
		run("insert into RT_BRANCH_M (Branch_Id, Branch_Name_0, Regional_Office) values (931, 'Criteria lists branch', 931)");
		new SelectMasterTypeCode().insertRight("CRITLISTROLE", rep, "1", "1");
		new SelectMasterTypeCode().insertQuery("CRITLISTROLE", rep, "1", "BRANCH", "select Branch_Id from RT_BRANCH_M where Branch_Id = 931", "1", "923");
		// the second list of the section has no criteria row, and the report's XML no combinations
		new java.io.File("target/output/reports").mkdirs();
		java.nio.file.Files.write(java.nio.file.Paths.get("target/output/reports/CRITLISTS.xml"), "<XMLSAVE><DATAINFORMATION/></XMLSAVE>".getBytes("UTF-8"));
		java.util.Vector criteria = new ReportCriteria().getReportCriteria(rep, "CRITLISTROLE", adminId(), "CRITLISTS.xml", "");
		// A list with no criteria row still gets its Section and List part, with no pairs after
		// it.
		assertEquals(list("Section:S1;List:L1;BRANCH_ID:931", "Section:S1;List:L2"), list(criteria.toArray()));
	}

	/**
	 * The timeout fails the test after sixty seconds instead of letting a stuck call hang the run.
	 */
	@Test(timeout = 60000)
	public void lookupsFormulasAndRights() throws Exception {
		run("insert into RT_GENERIC_MASTERS_M (Mst_Id, Mst_Type, Mst_Code, Name_0, Name_1) values (933, 'Lookup type', 'LOOKUP', 'Code', 'Code')");
		SelectMasterTypeCode smc = new SelectMasterTypeCode("mst_type", "mst_code", "rt_generic_masters_m", "rt_generic_masters_m");
		assertEquals(list("LOOKUP"), smc.getMasterTypeCodes("Lookup type"));
		assertEquals("933", new SelectMasterTypeCode("mst_type", "mst_code", "rt_generic_masters_m", "rt_generic_masters_m").getMasterTypeId("Lookup type").get("LOOKUP"));
		// Field names sit between two marker characters, and a formula is accepted when it
		// evaluates; a trailing operator makes it fail.
		assertTrue(new SelectMasterTypeCode().checkFormula("\u00a7DF1_1\u00a4+\u00a7DF1_2\u00a4*2"));
		assertTrue(new SelectMasterTypeCode().checkFormula("\u00a7DF1+1\u00a4*2"));
		// a formula that does not evaluate is caught
		assertFalse(new SelectMasterTypeCode().checkFormula("\u00a7DF1_1\u00a4+"));

		String rep = addReport("RIGHTS", "Rights test").split(";")[0];
		new SelectMasterTypeCode().insertRight("RIGHTSROLE", rep, "1", "1");
		new SelectMasterTypeCode().updateGenerationRight("RIGHTSROLE", rep, "0");
		assertEquals("0", one("select GenerationRight from RT_ROLE_REPORT_SECTION_M where Rep_Id=? and Role_Code='RIGHTSROLE'", rep));
		// deleteRight on the only section leaves no section right row for the report.
		new SelectMasterTypeCode().deleteRight("RIGHTSROLE", rep, "1", "0");
		assertEquals("0", one("select count(*) from RT_ROLE_REPORT_SECTION_M where Rep_Id=?", rep));

		run("insert into RT_REPORT_LIST_PARAMETER_M (Para_Id, Rep_Id, Sec_Id, List_Id, Para_Type, Para_Range, Para_Name_First) values (1, ?, 1, 1, 'NUMERIC', '0', 'Branch_Id')", rep);
		ArrayList right = new SelectMasterTypeCode().getParametersRight(rep, "RIGHTSROLE");
		// Before any rights are saved the ninth entry reads NEW; after insertParamRights it holds
		// the new Pr_Id, which the dependency calls below use.
		assertEquals("NEW", right.get(8));
		new SelectMasterTypeCode().insertParamRights(list("NEW", rep, "1", "1", "1", "RIGHTSROLE", "5", "", "1", "", "", "", ""), rep, "RIGHTSROLE");
		right = new SelectMasterTypeCode().getParametersRight(rep, "RIGHTSROLE");
		String pr = (String) right.get(8);
		// The first four entries read back are 1, 1, 1 and the 5 passed to insertParamRights.
		assertEquals(list("1", "1", "1", "5"), list(right.get(0), right.get(1), right.get(2), right.get(3)));
		// The parameter is made to depend on itself, which getDependentParameterSinfo reports as
		// id, name, name.
		new SelectMasterTypeCode().insertParamDependency(pr, "Branch_Id", pr, "Branch_Id");
		assertEquals(list(pr, "Branch_Id", "Branch_Id"), new SelectMasterTypeCode().getDependentParameterSinfo(pr));
		// An empty list clears the dependency, so the Dependecy flag of the right goes back to 0.
		new SelectMasterTypeCode().DeleteParamDep(list(), pr);
		assertEquals("0", one("select Dependecy from RT_ROLE_PARAMETERS_RIGHT_M where Pr_Id=?", pr));
	}
}
