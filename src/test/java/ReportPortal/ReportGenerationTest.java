/*
 * Drives report generation end to end on the seeded test reports. Setup logs in as genuser and
 * posts every report offered as a C1 checkbox in one request. It then polls the log table until
 * the background run is done, and the tests read the results back. The main database is read
 * through Db, while the generated R, T and G tables are read from Derby through the derby helper.
 * Several tests run DbReportProcessor or the older ReportGenerator directly, each with its own id
 * of batch plus 1 to 6, so each writes tables of its own.
 */
package ReportPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ZalleLio.Config;
import com.ZalleLio.Db;
import com.ZalleLio.gen.DbReportProcessor;
import com.ZalleLio.util.ConfigurationReader;
import com.evnelio.adminmanager.User;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import net.avman.RRSupport.tagResults;

/**
 * Report generation on the test reports of ReportGeneration.sql: the rows written to the Derby store, the log
 * row and mail, the viewer page, and the rules the run rests on. Batch ids start at a number taken from the clock,
 * so runs on a kept Derby store do not meet tables of an earlier run.
 */
public class ReportGenerationTest {
	static GreenMail smtp;
	/**
	 * Batch id of the servlet's run; the direct runs use batch+1 to batch+6, which the factor 10
	 * in generate keeps clear of the next second's batch.
	 */
	static int batch;

	@BeforeClass
	public static void generate() throws Exception {
		new Config(ConfigurationReader.getPropValue("DB_PROP_FILE_PATH"));
		// Seconds since the epoch, reduced below 20,000,000 and scaled by 10, stay under
		// 200,000,000 and so fit an int. For example, 1,234,567,890 s gives 14,567,890, and the
		// batch is 145,678,900.
		batch = (int) (System.currentTimeMillis() / 1000 % 20000000) * 10;
		Db.runScript("src/test/resources/ReportGeneration.sql");
		// The tests rely on the next batch taking this sequence value, naming the servlet run's
		// tables R<batch>_<rep> and logging it under Batch_Id = batch.
		Db.run("UPDATE RT_SEQUENCE_M SET Seq_ID=? WHERE Seq_Type='Batch_Id'", batch);
		smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		smtp.start();
		// Points mail sending at the GreenMail port before the post that leads to the notification
		// mail.
		System.setProperty("mail.smtp.port", "3025");
		WebApp.newSession();
		WebApp.request("login.do", "loginId", "genuser", "password", "genuser", "lan", "01");
		// Collects the value of each C1 checkbox on the generation page, and each found value adds
		// the pair "C1", value to the form.
		Matcher c1 = Pattern.compile("name=\"C1\" value=\"([^\"]+)\"").matcher(WebApp.request("ReportGeneration.jsp"));
		List<String> ticked = new ArrayList<String>();
		while (c1.find())
			ticked.addAll(Arrays.asList("C1", c1.group(1)));
		// Three checkboxes give six form entries, the array size the post below is built with.
		assertEquals(6, ticked.size());
		// Branch 9001's business date exists only for the duration of the post;
		// theGenerationRowKeepsTheBranchsBatchDate expects 2008-01-31 from it.
		Db.runAll("delete from RT_BUSINESS_DATE_M where branch_id=9001", "insert into RT_BUSINESS_DATE_M(branch_id,business_date) values (9001,'2008-01-31')");
		WebApp.request("servlet/ReportGenerationController", ticked.toArray(new String[6]));
		Db.run("delete from RT_BUSINESS_DATE_M where branch_id=9001");
		// Generation finishes after the response, so this polls up to 120 times 500 ms, about a
		// minute, for one log row per posted report. On timeout it simply stops waiting, and the
		// later assertions report it.
		for (int i = 0; i < 120 && !"3".equals(Db.one("select count(*) from RT_GENERATION_LOG_DTL where Batch_Id=?", batch)); i++)
			Thread.sleep(500);
	}

	@AfterClass
	public static void stopSmtp() {
		smtp.stop();
	}

	/**
	 * Runs sql on the Derby store in mode 0, so the first next() lands on row one. It joins each
	 * row's columns with commas, with SQL NULL read as an empty string.
	 */
	static List<String> derby(String sql) throws Exception {
		tagResults tr = new tagResults(Config.Derby_Prop_Location, Config.Derby_DB_Name, sql, 0);
		List<String> rows = new ArrayList<String>();
		while (tr.next()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i <= tr.getResultSet().getMetaData().getColumnCount(); i++)
				sb.append(i > 1 ? "," : "").append(tr.Field(i));
			rows.add(sb.toString());
		}
		tr.close();
		return rows;
	}

	@Test
	public void generationWritesTheRowsToTheStoreAndLogsTheRun() throws Exception {
		// Five rows pass the user's parameter condition;
		// theUsersParameterConditionFiltersTheListQuery lists them.
		assertEquals(5, derby("select * from R" + batch + "_9001").size());
		assertEquals("9001," + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				Db.one("select rep_id, date(gen_data_ason) from RT_GENERATION_DATES where batch_id=" + batch));
		assertEquals("3,gensource.jsp", Db.one("select Format_Version_No, Report_Template_Name from RT_GENERATION_LOG_DTL where Rep_Id=9001 and Batch_Id=" + batch));
	}

	@Test
	public void theGenerationRowKeepsTheBranchsBatchDate() throws Exception {
		assertEquals("2008-01-31", Db.one("select date(Batch_date) from RT_GENERATION_DATES where batch_id=" + batch));
	}

	@Test
	public void theOlderGeneratorAlsoRecordsTheGenerationDate() throws Exception {
		// A separate batch set in the sequence gives the older generator's run its own id and
		// tables.
		int b = batch + 5;
		Db.run("UPDATE RT_SEQUENCE_M SET Seq_ID=? WHERE Seq_Type='Batch_Id'", b);
		User user = new User();
		user.setUserId("9001");
		// ReportGenerator is in the unnamed package, which a class in a named package cannot
		// import, so it is reached by reflection.
		Object generator = Class.forName("ReportGenerator").getConstructor().newInstance();
		generator.getClass().getMethod("startReportGeneration", ArrayList.class, User.class).invoke(generator,
				new ArrayList(Arrays.asList("9003;9001;01-01-2008;01-01-2008;0;GENCUST")), user);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today + "," + today, Db.one("select date(gen_data_ason), date(Execution_date) from RT_GENERATION_DATES where batch_id=" + b));
		// Waits, as setup does, for this run's single log row.
		for (int i = 0; i < 120 && !"1".equals(Db.one("select count(*) from RT_GENERATION_LOG_DTL where Batch_Id=?", b)); i++)
			Thread.sleep(500);
	}

	@Test
	public void aUserWithoutTheGenerationRightIsRefused() throws Exception {
		WebApp.newSession();
		WebApp.request("login.do", "loginId", "nogen", "password", "nogen", "lan", "01");
		String page = WebApp.request("servlet/ReportGenerationController", "C1", "9003;9001;01-01-2008;01-01-2008;9002;0;GENCUST");
		assertTrue(page, page.contains("not authorised to generate"));
		// The refused post must leave no generation row for this user.
		assertEquals("0", Db.one("select count(*) from RT_GENERATION_DATES where UserId=9002"));
	}

	@Test
	public void theReportsTickedInOnePostAreAllGenerated() throws Exception {
		// One run_tables row per posted report pairs its run id R<batch>_<rep> with its first list
		// table T<batch>_<rep>_1_1.
		assertEquals(Arrays.asList("R" + batch + "_9001,T" + batch + "_9001_1_1", "R" + batch + "_9002,T" + batch + "_9002_1_1",
				"R" + batch + "_9003,T" + batch + "_9003_1_1"), derby("select run_id, table_name from run_tables where batch_id=" + batch + " order by run_id"));
		assertEquals("9001,9002,9003", Db.one("select group_concat(Rep_Id order by Rep_Id) from RT_GENERATION_LOG_DTL where Batch_Id=" + batch));
	}

	@Test
	public void earlierVersionsListTheUsersGeneratedReport() throws Exception {
		WebApp.newSession();
		WebApp.request("login.do", "loginId", "genuser", "password", "genuser", "lan", "01");
		assertTrue(WebApp.request("reports/PreviousReports.jsp").contains(">GENREP<"));
	}

	@Test
	public void theLoggedRunMailsTheNotifiedUsers() throws Exception {
		// Waits up to 30 s for the one notification mail of the logged run.
		assertTrue(smtp.waitForIncomingEmail(30000, 1));
		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("checker@127.0.0.1", mails[0].getAllRecipients()[0].toString());
		assertEquals("gen@127.0.0.1", mails[0].getFrom()[0].toString());
		assertTrue(mails[0].getContent().toString(), mails[0].getContent().toString().contains("GENREP"));
	}

	@Test
	public void theViewerPageShowsTheFirstPageOfAPlainAndAGroupedReport() throws Exception {
		WebApp.newSession();
		WebApp.request("login.do", "loginId", "genuser", "password", "genuser", "lan", "01");
		String page = WebApp.request("ReportViewer.jsp?run=R" + batch + "_9001&Rep_ID=9001");
		// With two rows per page, the five rows give three pages. Page 1 holds a2 and b1 in list
		// order, while b2 falls on page 2.
		assertTrue(page, page.startsWith("200") && page.contains("Page 1 of 3"));
		assertTrue(page, page.contains("<td>a2</td>") && page.contains("<td>b1</td>") && !page.contains("<td>b2</td>"));
		page = WebApp.request("ReportViewer.jsp?run=R" + batch + "_9002&Rep_ID=9002");
		assertTrue(page, page.contains("<td>A</td><td>a1</td><td>5</td>") && page.contains("<td>B</td><td>b3</td><td>60</td>"));
	}

	@Test
	public void theUsersParameterConditionFiltersTheListQuery() throws Exception {
		assertEquals(Arrays.asList("a2", "b1", "b2", "a3", "b3"),
				derby("select F_1_1_2 from R" + batch + "_9001 order by pageNum, lineNum"));
	}

	@Test
	public void rowsAreNumberedInPagesOfTheListsRowsPerPage() throws Exception {
		assertEquals(Arrays.asList("1,1,20", "1,2,30", "2,1,40", "2,2,50", "3,1,60"),
				derby("select pageNum, lineNum, F_1_1_3 from T" + batch + "_9001_1_1 order by pageNum, lineNum"));
	}

	@Test
	public void aGroupFieldGetsAGroupTableAndAViewJoinedOnIt() throws Exception {
		// Each direct run takes its own offset from batch, so its R, T and G tables differ from
		// the servlet run's and from one another.
		int b = batch + 1;
		Date today = new Date();
		new DbReportProcessor(b, 9002, 9001, "01", 9001, today, today, today, new ArrayList(), "generation");
		assertEquals(Arrays.asList("A,75", "B,130"), derby("select BR, GF_1_1_3 from G" + b + "_9002_1_1 order by BR"));
		assertEquals(Arrays.asList("A,a1", "A,a2", "A,a3", "B,b1", "B,b2", "B,b3"),
				derby("select BR, F_1_1_2 from R" + b + "_9002 order by BR, F_1_1_2"));
	}

	@Test
	public void aListsCustomGeneratorClassIsLoadedAndHandlesItsRecords() throws Exception {
		int b = batch + 2;
		Date today = new Date();
		new DbReportProcessor(b, 9003, 9001, "01", 9001, today, today, today, new ArrayList(), "generation");
		// SkipBranchA.init stores the ListInfo it gets, so a non-null value shows the class was
		// loaded and initialised.
		assertNotNull(SkipBranchA.initialised);
		// Branch A rows were skipped by handleRecord, leaving only b1 to b3.
		assertEquals(Arrays.asList("b1", "b2", "b3"), derby("select F_1_1_2 from T" + b + "_9003_1_1 order by lineNum"));
	}

	@Test
	public void aFirstListsGeneratorThatHandsBackAfterEachRecordStillGetsAllItsRecords() throws Exception {
		int b = batch + 4;
		Date today = new Date();
		new DbReportProcessor(b, 9005, 9001, "01", 9001, today, today, today, new ArrayList(), "generation");
		// NestedEachRecord returns CONTINUE_NESTED_RECORD for every row, yet all six rows must
		// still reach the first list's table.
		assertEquals(Arrays.asList("a1", "a2", "b1", "b2", "a3", "b3"), derby("select F_1_1_2 from T" + b + "_9005_1_1 order by lineNum"));
		// the second list's query keeps its HAVING part
		assertEquals(Arrays.asList("30", "40", "50", "60"), derby("select F_1_2_1 from T" + b + "_9005_1_2 order by lineNum"));
	}

	@Test
	public void storedValuesHoldingAQuoteFilterTheirListAndTheOthersAsGlobals() throws Exception {
		int b = batch + 6;
		Date today = new Date();
		new DbReportProcessor(b, 9006, 9001, "01", 9001, today, today, today, new ArrayList(), "generation");
		// Each of the three lists' tables must hold only a1 and a3.
		for (int list = 1; list <= 3; list++)
			assertEquals(Arrays.asList("a1", "a3"), derby("select F_1_" + list + "_1 from T" + b + "_9006_1_" + list + " order by lineNum"));
	}

	@Test
	public void aSecondGroupedListEndingWithItsGroupFieldIsJoinedIntoTheSectionView() throws Exception {
		int b = batch + 3;
		Date today = new Date();
		new DbReportProcessor(b, 9004, 9001, "01", 9001, today, today, today, new ArrayList(), "generation");
		// Row a1 of the first list appears once per matching second-list value, 5, 20 and 50, in
		// the section view.
		assertEquals(Arrays.asList("A,a1,5", "A,a1,20", "A,a1,50"), derby("select BR, F_1_1_2, F_1_2_1 from R" + b + "_9004 where F_1_1_2='a1' order by F_1_2_1"));
	}
}
