/*
 * Covers the data design code on fresh reports: mapping field headers and rows with their
 * maker/checker status, the matrix preview of cells, the section lists of a mapping, cell name and
 * type checks, editing rules that are authorised or rejected, the fields open to editing, and
 * list-wise data notes with their date checks. Rows that a page would add are written with Db.run,
 * and the DAOs are asked what they read back.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.*;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import com.ZalleLio.gen.ReportDataNotesDAO;
import com.ZalleLio.util.DateHelper;

/** Data mapping fields, data editing rules with maker/checker, and data notes. */
public class DataDesignTest {

	@Test
	public void mappingFieldsAndCells() throws Exception {
		String rep = addReport("MAPPING", "Mapping test").split(";")[0];
		String rep2 = addReport("MAPPING2", "Mapping test two").split(";")[0];
		// One call adds a field header for each report in the list, so the second report gets
		// exactly one row too.
		new DataMappingFields().addNewMakerForField(list(rep, rep2), "1", adminId(), DateHelper.systemDate(), "N");
		assertEquals("1", one("select count(*) from RT_FIELD_HDR_M where Rep_Id=?", rep2));
		String field = one("select Field_Id from RT_FIELD_HDR_M where Rep_Id=?", rep);
		assertTrue(new DataMappingFields().loadDMasterMaker("01", "Authorised", "", "MAPPING", "", "1", "").contains("MAPPING"));

		run("insert into RT_MAPPING_FIELDS (Field_Id, Rep_Id, Sec_Id, List_Id, Field_Name, Field_Data_Type) values (?, ?, 1, 1, 'DF1_1', 'N')", field, rep);
		// The update stores the given formula for DF1_1 word for word.
		new DataMappingFields().DataMappingFieldAddition(rep, "1", "1", field, adminId(), "DF1_1", "N", "2", null, null, null, "C", "§DF1_2¤*2", "", null, null,
				"1", "", "", "", "", "");
		assertEquals("§DF1_2¤*2", one("select Formula from RT_MAPPING_FIELDS where Rep_Id=? and Field_Name='DF1_1'", rep));
		new DataMappingFields().DataMappingFieldAdditionDelete(rep, "1", "1", field, adminId(), new String[] {"DF1_1"});
		assertEquals("0", one("select count(*) from RT_MAPPING_FIELDS where Rep_Id=?", rep));
		// Deleting a field sends its header back to status M.
		assertEquals("M", one("select Mc_Status from RT_FIELD_HDR_M where Field_Id=?", field));

		// Two cells of section 1, list 1: the first name is at index 0 and the second at index 11.
		Vector cells = new MatrixForDataFields().DisplayMatrix(2, 1, rep);
		assertEquals(list("DF1_1", "DF1_2"), list(cells.get(0), cells.get(11)));
		run("insert into RT_MAPPING_HDR_M (Mapping_Id, Rep_Id, Mapping_Version) values (926, ?, 1)", rep);
		run("insert into RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) values (?, 1, 'S1')", rep);
		// Entries 0, 4 and 5 of the section list hold the report code, section id and section
		// code.
		Vector sections = new DataMappingSectionList().getSectionListVector("01", "926", "Authorised");
		assertEquals(list("MAPPING", Integer.valueOf(1), "S1"), list(sections.get(0), sections.get(4), sections.get(5)));

		DataFieldsValidation check = new DataFieldsValidation();
		// A cell name needs DF with row and column, or DHF with a number; DF12 without a column
		// fails, as does the XF prefix.
		assertTrue(check.CheckDataField("DF12_3") && check.CheckDataField("DHF4") && check.CheckFieldType("N"));
		// names and types outside the cell pattern are caught
		assertFalse(check.CheckDataField("DF12") || check.CheckDataField("XF1_1") || check.CheckFieldType("X"));
	}

	@Test
	public void cellPreviewNumbersOnAfterTheTenthRow() throws Exception {
		String rep = addReport("MAPPING3", "Mapping test three").split(";")[0];
		// Fills rows DF1_1 to DF10_1 of the temporary field table, so the next cell of a one-cell
		// preview must be DF11_1.
		for (int r = 1; r <= 10; r++)
			run("insert into RT_MAPPING_FIELDS_TMP (Field_Id, Rep_Id, Sec_Id, List_Id, Field_Name, Field_Data_Type) values (1, ?, 1, 1, ?, 'N')", rep, "DF" + r + "_1");
		// DF9_1 sorts after DF10_1 as text; the preview goes on from row 10
		assertEquals("DF11_1", new MatrixForDataFields().DisplayMatrix(1, 1, rep).get(0));
	}

	@Test
	public void editingRulesMakerChecker() throws Exception {
		String rep = addReport("EDITING", "Editing test").split(";")[0];
		String admin = adminId();
		// The sequence row holds the id the next rule takes, so the first rule below gets rule and
		// the second rule + 1.
		int rule = Integer.parseInt(one("select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rule_Id'"));
		// One branch line with value 5 and operator +; the rule stays in the TMP tables until it
		// is authorised.
		new DataEditing().addNewMaker("", "2026-01-01", "2026-12-31", rep, "DF1_1", "1", "1", list("V"), list("5"), list(""), list(""), list("+"), list("1"),
				admin, DateHelper.systemDate(), "N");
		assertEquals("1", one("select count(*) from RT_EDIT_RULES_TMP where Rule_Id=?", rule));
		assertEquals("5", one("select Adjustment_Value from RT_EDIT_RULES_BRANCH_TMP where Edit_Rule_Id=?", rule));
		// Flag 1 authorises and copies the rule into RT_EDIT_RULES_M; flag 0 below rejects it,
		// leaving none there.
		new DataEditing().authoriseOrReject(list(rule), 1, admin);
		assertEquals("1", one("select count(*) from RT_EDIT_RULES_M where Rule_Id=?", rule));

		new DataEditing().addNewMaker("", "2026-01-01", "2026-12-31", rep, "DF1_2", "1", "1", list("V"), list("7"), list(""), list(""), list("+"), list("1"),
				admin, DateHelper.systemDate(), "N");
		new DataEditing().authoriseOrReject(list(rule + 1), 0, admin);
		assertEquals("0", one("select count(*) from RT_EDIT_RULES_M where Rule_Id=?", rule + 1));

		// the fields to edit: one object asked again gives just the new search's rows, none for another frequency, then the one
		run("update RT_REPORT_REGISTER_M set Gen_Frequency_Id=927 where Rep_Id=?", rep);
		// Unit 927, its value row and the mapping of DF1_1 to it give the report one field to
		// list.
		run("insert into RT_UNIT_M (Unit_id, unit_name_0, editing_req) values (927, 'EDITUNIT', 'Y')");
		run("insert into RT_UNIT_DTL_M (unit_Id, seq_no, return_value_name) values (927, 1, 'VALUE')");
		run("insert into RT_MAPPING_M (rep_id, field_name, unit_id, seq_no) values (?, 'DF1_1', 927, 1)", rep);
		run("insert into RT_MAPPING_FIELDS (Rep_Id, Field_Name, Field_Data_Type) values (?, 'DF1_1', 'N')", rep);
		DataEditing fields = new DataEditing();
		// Frequency 0 and the report's own 927 both give 13 entries while 1 gives none; the third
		// count staying at 13, not 26, shows earlier rows are not carried over.
		assertEquals(0, fields.getReportGennrationDetail(0, 0, 1, 0, Integer.parseInt(rep), "").size());
		assertEquals(13, fields.getReportGennrationDetail(0, 0, 0, 0, Integer.parseInt(rep), "").size());
		assertEquals(13, fields.getReportGennrationDetail(0, 0, 927, 0, Integer.parseInt(rep), "").size());
	}

	@Test
	public void dataNotes() throws Exception {
		String rep = addReport("NOTES", "Notes test").split(";")[0];
		int iRep = Integer.parseInt(rep);
		run("insert into RT_GENERIC_MASTERS_M (Mst_ID, Mst_Type, Mst_Code) values (928, 'Frequency', 'NOTESFREQ')");
		// The report is given notes sections and the frequency 928 that is searched for below.
		run("update RT_REPORT_REGISTER_M set User_Notes_Sections=1, Gen_Frequency_Id=928 where Rep_Id=?", rep);
		run("insert into RT_REPORT_SECTION_M (Rep_Id, Sec_Id, Section_Code) values (?, 1, 'S1'), (?, 2, 'S2')", rep, rep);
		run("insert into RT_REPORT_LIST_M (Rep_Id, List_Id, List_Code, Rep_sec_start) values (?, 1, 'L1', 1), (?, 2, 'L2', 2)", rep, rep);
		// each list is listed with its own section only: two rows of eight
		assertEquals(16, new DataNotes().getReportGennrationDetail(0, 0, 0, 0, iRep, "").size());
		// one object asked again gives just the new search's rows: none for another frequency, then the two
		DataNotes notesDao = new DataNotes();
		assertEquals(0, notesDao.getReportGennrationDetail(0, 0, 1, 0, iRep, "").size());
		assertEquals(16, notesDao.getReportGennrationDetail(0, 0, 0, 0, iRep, "").size());
		assertEquals(16, notesDao.getReportGennrationDetail(0, 0, 928, 0, iRep, "").size());
		// A user of role NOTESROLE gets a right on section 1, after which the fourth vector of
		// that user's notes data holds the report.
		run("insert into RT_USERS_M (UserId, LoginId, RoleCode, BranchId) values (928, 'notesuser', 'NOTESROLE', 1)");
		new SelectMasterTypeCode().insertRight("NOTESROLE", rep, "1", "1");
		String user = one("select UserId from RT_USERS_M where LoginId='notesuser'");
		assertTrue(((Vector) new ReportDataNotesDAO().getVectorsIntoVector(user, "NOTESROLE").get(3)).contains(rep));

		// Mode add with id 0 makes a new note; the mode left empty with the note's id, further
		// down, changes its text.
		new DataNotes().insertNewRecords(iRep, 1, 1, "N1", "2026-01-01", "2026-01-31", "First note", 0, "add");
		Vector notes = new DataNotes().getListWiseDataNotes(iRep, 1, 1);
		assertEquals("N1", notes.get(1));
		int note = Integer.parseInt((String) notes.get(0));
		// the same code again within those dates is caught
		assertTrue(new DataNotes().checkValidDate(iRep, 1, 1, "2025-12-01", "2026-02-28", "N1", "add", 0));
		// A different code over the same dates is not caught.
		assertFalse(new DataNotes().checkValidDate(iRep, 1, 1, "2025-12-01", "2026-02-28", "N2", "add", 0));
		new DataNotes().insertNewRecords(iRep, 1, 1, "N1", "2026-01-01", "2026-01-31", "Changed note", note, "");
		assertEquals("Changed note", new DataNotes().getDataNote(iRep, 1, 1, note));
	}
}
