/*
 * Exercises the generated-reports, earlier-versions and report-choice code against report 9701,
 * which is set up before each test with two generation log rows for the admin user's branch and
 * output files for version 2 in three folders. Most checks go through pages served by WebApp in a
 * logged-in session; the others call the DAOs directly. The admin user is given branch 9701 only
 * when it had none, and the @After step undoes just that.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ZalleLio.gen.NewFolderPathSpecifier;
import com.ZalleLio.util.ConfigurationReader;

import ReportPortal.WebApp;

/** The generated reports page lists a user's reports by dates and deletes one; the earlier versions page; a report's PDF. */
public class GeneratedReportsTest {

	/**
	 * Output folders from NewFolderPathSpecifier; entries 1 and 2 get the version-2 XML and entry
	 * 3 its images.
	 */
	private ArrayList paths;
	/**
	 * Role code at index 0 and user id at index 1, split from getRole's colon-joined answer.
	 */
	private String[] role;
	private String branch;

	@Before
	public void generatedReport() throws Exception {
		role = new LoginProc().getRole("admin").split(":");
		Db.run("delete from RT_GENERATION_LOG_DTL where Rep_Id=9701");
		Db.run("delete from RT_REPORT_REGISTER_M where Rep_Id=9701");
		Db.run("delete from RT_GENERIC_MASTERS_M where Mst_Id=9701");
		Db.run("delete from RT_ROLE_REPORT_SECTION_M where Rep_Id=9701");
		Db.run("delete from RT_REPORT_BRANCH_M where Rep_Id=9701");
		Db.run("insert into RT_GENERIC_MASTERS_M(Mst_Id,Mst_Type,Mst_Code,Name_0,Name_1) values(9701,'Frequency','LISTEDMONTHLY','Monthly','Monthly')");
		// Report 9701 uses frequency 9701 and the run-time source listed.jsp, which the PDF test
		// uploads.
		Db.run("insert into RT_REPORT_REGISTER_M(Rep_Id,Rep_Code,Rep_Name_0,Rep_Name_1,Gen_Frequency_ID,Rep_Format_Id,Page_Security,Run_Time_Source_Name) values(9701,'LISTEDREP','Listed','Listed',9701,9701,0,'listed.jsp')");
		Db.run("insert into RT_ROLE_REPORT_SECTION_M(Role_Code,Rep_Id,Sec_Id) values(?,9701,1)", role[0]);
		Db.run("update RT_USERS_M set BranchId=9701 where UserId=? and BranchId is null", role[1]);
		branch = Db.one("select BranchId from RT_USERS_M where UserId=?", role[1]);
		// Versions 1 and 2 are logged; only version 2 names Administrator in ReportParameters, and
		// only it has files on disk.
		for (int v = 1; v <= 2; v++)
			Db.run("insert into RT_GENERATION_LOG_DTL(Batch_Id,Batch_Date,Rep_Id,Branch_Id,Gen_Version_No,Gen_Data_AsOn,Report_Output_Name,Report_Template_Name,ReportParameters,ViewerId)"
					+ " values(1,'2026-12-10',9701,?,?,'2026-12-09',?,'Listed',?,0)", branch, v, "LISTEDOUT_" + v, v == 2 ? "Administrator" : "kaut");
		paths = new NewFolderPathSpecifier().getFolderPaths();
		for (String f : new String[] { paths.get(1) + "/LISTEDOUT_2.xml", paths.get(2) + "/LISTEDOUT_2.xml", paths.get(3) + "/LISTEDOUT_2_1.jpeg",
				paths.get(3) + "/LISTEDOUT_2_1.jpg" }) {
			new File(f).getParentFile().mkdirs();
			new File(f).createNewFile();
		}
		WebApp.newSession();
		WebApp.login();
	}

	@After
	public void adminWithoutBranch() throws Exception {
		Db.run("update RT_USERS_M set BranchId=null where UserId=? and BranchId=9701", role[1]);
	}

	@Test
	public void listFindsTheReportAndDeleteRemovesItsFilesAndRow() throws Exception {
		// A window that misses the batch date lists nothing of the report.
		assertFalse(WebApp.request("reports/GeneratedReports.jsp", "startDate", "01-Nov-2026", "endDate", "30-Nov-2026").contains("LISTEDREP"));
		String page = WebApp.request("reports/GeneratedReports.jsp", "startDate", "01-Dec-2026", "endDate", "31-Dec-2026");
		// The row's checkbox value is batch, report, branch, batch date, data date and version
		// joined by ~; the branch is matched as digits because it depends on the user.
		Matcher m = Pattern.compile("value=\"(1~9701~\\d+~10-Dec-2026~09-Dec-2026~2)\"").matcher(page);
		assertTrue(page, m.find() && page.contains("ReportViewer.jsp?run=R1_9701&Rep_ID=9701"));
		page = WebApp.request("reports/GeneratedReports.jsp", "action", "Delete", "C1", m.group(1));
		assertTrue(page, page.contains("Deleted: true"));
		// Only version 2 goes: its row, the XMLs in both folders and the .jpeg image are removed,
		// while the .jpg is left.
		assertEquals("1", Db.one("select count(*) from RT_GENERATION_LOG_DTL where Rep_Id=9701"));
		assertFalse(new File(paths.get(1) + "/LISTEDOUT_2.xml").exists() || new File(paths.get(2) + "/LISTEDOUT_2.xml").exists()
				|| new File(paths.get(3) + "/LISTEDOUT_2_1.jpeg").exists());
		assertTrue(new File(paths.get(3) + "/LISTEDOUT_2_1.jpg").exists());
	}

	@Test
	public void eachListIsFilteredByTheRoleOfItsOwnUser() throws Exception {
		Db.run("delete from RT_USERS_M where UserId=9703");
		Db.run("insert into RT_USERS_M(UserId,LoginId,RoleCode) values(9703,'otherroleuser','OTHERROLE')");
		try {
			// Two SelectReport objects for users of different roles: setting the second must not
			// change what the first lists.
			SelectReport mine = new SelectReport();
			mine.getLoginId("Administrator");
			mine.setUserId(role[1]);
			new SelectReport().setUserId("9703");
			// Four Select entries followed by a date window that holds the batch date.
			ArrayList sel = new ArrayList(Arrays.asList("Select", "Select", "Select", "Select", "01-Dec-2026", "31-Dec-2026"));
			assertTrue(mine.getReportFromDatabase("rt_report_register_m.Rep_Code", sel).contains("LISTEDREP"));
		} finally {
			Db.run("delete from RT_USERS_M where UserId=9703");
		}
	}

	@Test
	public void earlierVersionsFollowTheAdministratorsRun() throws Exception {
		String page = WebApp.request("reports/PreviousReports.jsp");
		// Both versions show, so the code appears twice.
		assertEquals(page, 2, page.split(">LISTEDREP<").length - 1);
	}

	@Test
	public void reportChoiceHoldsTheReportsOfTheUsersBranchAndRole() throws Exception {
		Vector lists = new ExtractFromDatabase().getDataFromDataBase(role[1], role[0]);
		assertEquals(4, lists.size());
		// The report joins the fourth list, the reports, only once it is linked to the user's
		// branch.
		assertFalse(((Vector) lists.get(3)).contains("LISTEDREP"));
		Db.run("insert into RT_REPORT_BRANCH_M(Rep_Id,Branch_Id) values(9701,?)", branch);
		lists = new ExtractFromDatabase().getDataFromDataBase(role[1], role[0]);
		assertTrue(lists.toString(), ((Vector) lists.get(3)).contains("LISTEDREP"));
	}

	@Test
	public void earlierVersionsKeepAnotherReportsHeldRowOut() throws Exception {
		Db.run("delete from RT_GENERATION_LOG_DTL where Rep_Id=9702");
		Db.run("delete from RT_ROLE_REPORT_SECTION_M where Rep_Id=9702");
		Db.run("delete from RT_REPORT_REGISTER_M where Rep_Id=9702");
		try {
			Db.run("insert into RT_REPORT_REGISTER_M(Rep_Id,Rep_Code,Rep_Name_0,Rep_Name_1,Gen_Frequency_ID,Rep_Format_Id,Page_Security,Run_Time_Source_Name) values(9702,'OTHERREP','Other','Other',9701,9701,0,'other.jsp')");
			Db.run("insert into RT_ROLE_REPORT_SECTION_M(Role_Code,Rep_Id,Sec_Id) values(?,9702,1)", role[0]);
			// Another report's row whose parameters do not name Administrator must not show, nor
			// change the count for LISTEDREP.
			Db.run("insert into RT_GENERATION_LOG_DTL(Batch_Id,Batch_Date,Rep_Id,Branch_Id,Gen_Version_No,Gen_Data_AsOn,Report_Output_Name,Report_Template_Name,ReportParameters,ViewerId)"
					+ " values(1,'2026-12-10',9702,?,1,'2026-12-09','OTHEROUT_1','Other','kaut',0)", branch);
			String page = WebApp.request("reports/PreviousReports.jsp");
			assertEquals(page, 2, page.split(">LISTEDREP<").length - 1);
			assertFalse(page, page.contains(">OTHERREP<"));
		} finally {
			Db.run("delete from RT_GENERATION_LOG_DTL where Rep_Id=9702");
			Db.run("delete from RT_ROLE_REPORT_SECTION_M where Rep_Id=9702");
			Db.run("delete from RT_REPORT_REGISTER_M where Rep_Id=9702");
		}
	}

	@Test
	public void pdfFormOfAReportRowMakesThePdfOfItsUploadedRunTimeSource() throws Exception {
		// Removed first so that the page the upload writes is the one used.
		new File("src/main/webapp/JSPTemplate/listed.jsp").delete(); // the page /JSPTemplate/listed.jsp of WebApp, made by the upload
		UploadsTest.upload("uploads/RunTimeSource.jsp?RepId=9701&Name0=Listed&txtSourceName=listed.jsp", new File(new UploadRunTimeSource().getInputPath()), "listed.jsp");
		String page = WebApp.request("reports/GeneratedReports.jsp", "startDate", "01-Dec-2026", "endDate", "31-Dec-2026");
		Matcher m = Pattern.compile("href=\"(PDFOptions.jsp\\?fileName=LISTEDOUT_2\\.xml&[^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		// The link comes HTML-escaped, so &amp; is turned back into & before it is requested.
		page = WebApp.request("reports/" + m.group(1).replace("&amp;", "&"));
		// Fixed choices for default, type, header and footer, then every hidden field of the
		// options page is copied into the form.
		ArrayList<String> form = new ArrayList<String>(Arrays.asList("cmbDefault", "default1", "radiotype", "EMAIL", "header_lvalue", "t",
				"header_cvalue", ".", "header_rvalue", "D", "footer_lvalue", ".", "footer_cvalue", ".", "footer_rvalue", "1"));
		for (m = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page); m.find();)
			form.addAll(Arrays.asList(m.group(1), m.group(2)));
		File pdf = new File(ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER"), "HTML/LISTEDOUT_2_" + role[1] + ".pdf");
		pdf.getParentFile().mkdirs();
		// The old PDF is deleted so the length check proves this request wrote it; its name is the
		// output name plus the user id.
		pdf.delete();
		Matcher action = Pattern.compile("action=\"/(servlet/PDFGenerator)\"").matcher(page);
		assertTrue(page, action.find());
		page = WebApp.request(action.group(1), form.toArray(new String[0]));
		assertTrue(page, page.contains("PDF file: LISTEDOUT_2_" + role[1] + ".pdf") && page.contains("From: Administrator"));
		assertTrue(pdf + " written", pdf.length() > 0);
	}
}
