/*
 * Checks report regeneration in three parts. ReReportUI reruns report 9001 for a chosen past date.
 * ReportReGenerationDAO lists the reports a role may regenerate at the user's branch, with search
 * and sort. The DAO and NewReportProperties close their connections after use. clean deletes the
 * rows the tests insert under ids 981 to 983, 9811 and 9812, along with the last-generation row of
 * report 9001.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static com.ZalleLio.Db.one;
import static com.ZalleLio.scheduler.TimeSchedulerNTest.reportOfReportGenerationTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The reports a user's role may regenerate at the user's branch, searched by code, and the filter lists. */
public class ReportReGenerationTest {

    @After
    public void clean() throws Exception {
        runAll("delete from rt_users_m where userid=981", "delete from RT_REPORT_BRANCH_M where rep_id between 981 and 983",
                "delete from rt_report_register_m where rep_id between 981 and 983", "delete from RT_ROLE_REPORT_SECTION_M where rep_id between 981 and 983",
                "delete from rt_generic_masters_m where mst_id in (9811,9812)", "delete from RT_LAST_GENERATION_DATE_M where Rep_id=9001");
    }

    @Test
    public void regenerationRunsForTheChosenDateAndKeepsTheLastGenerationDate() throws Exception {
        // Offset 7 differs from the scheduler test's 5, so the two tests pick different batch ids
        // even within the same second.
        int batch = reportOfReportGenerationTest(7);
        runAll("insert into RT_LAST_GENERATION_DATE_M(Rep_id,Branch_id,Last_gen_date) values (9001,9001,'2009-09-09')");
        // The process is expected to log this batch with 2008-03-31 as its data date while leaving
        // the stored last generation date of 2009-09-09 unchanged.
        new ReReportUI().startProcess(new ArrayList(Arrays.asList(9001, 9001, java.sql.Date.valueOf("2008-03-31"), new Date(), 9001)), null);
        assertEquals("2008-03-31 00:00:00.0", one("select Gen_Data_AsOn from RT_GENERATION_LOG_DTL where Rep_Id=9001 and Batch_Id=" + batch));
        assertEquals("2009-09-09 00:00:00.0", one("select Last_gen_date from RT_LAST_GENERATION_DATE_M where Rep_id=9001"));
    }

    @Test
    public void listsRegenerableReports() throws Exception {
        runAll("insert into rt_users_m(userid,BranchId) values (981,9)",
                "insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9811,'MONTHLY98','frequency','Monthly'),(9812,'DIV98','division','Division')",
                "insert into rt_report_register_m(rep_id,rep_code,rep_name_0,gen_frequency_id,parameters_req) values (981,'RG1','Regen one',9811,0),(982,'RG2','Regen two',9811,1),(983,'RG3','No right',9811,0)",
                "insert into RT_REPORT_BRANCH_M(rep_id,branch_id) values (981,9),(982,9),(983,9)",
                "insert into RT_ROLE_REPORT_SECTION_M(rep_id,role_code,GenerationRight) values (981,'R98',1),(982,'R98',1),(983,'R98',0)");
        // Report 983 has GenerationRight 0 and is left out; each listed report takes seven
        // entries: id, code, name, the user's branch 9, frequency id, frequency name and
        // parameters_req.
        Vector all = new ReportReGenerationDAO().getReportGennrationDetail(981, 0, 0, 0, 0, "R98");
        assertEquals(Arrays.asList(981, "RG1", "Regen one", 9, 9811, "Monthly", 0, 982, "RG2", "Regen two", 9, 9811, "Monthly", 1), all);
        ReportReGenerationDAO dao = new ReportReGenerationDAO();
        // Search text RG2 with sort rep_code desc narrows the list to report 982.
        dao.setSearchSortParameter("RG2", null, 0, "rep_code desc");
        assertEquals(982, dao.getReportGennrationDetail(981, 0, 0, 0, 0, "R98").get(0));
        // asked again, the same object searches afresh
        assertEquals(7, dao.getReportGennrationDetail(981, 0, 0, 0, 0, "R98").size());
        // Index 0 holds the division codes and index 2 the frequency codes offered as filters.
        Vector lists = new ReportReGenerationDAO().getVectorsIntoVector("981", "R98");
        assertTrue(((Vector) lists.get(0)).contains("DIV98"));
        assertTrue(((Vector) lists.get(2)).contains("MONTHLY98"));
    }

    @Test
    public void filterListsAndReportPropertiesGiveTheirConnectionsBack() throws Exception {
        ReportReGenerationDAO dao = new ReportReGenerationDAO();
        dao.getVectorsIntoVector("981", "R98");
        // con is read through the ReportReGenerationDateDAO view of the DAO and must be null or
        // closed once getVectorsIntoVector returns.
        Connection held = ((ReportReGenerationDateDAO) dao).con;
        assertTrue(held == null || held.isClosed());
        NewReportProperties properties = new NewReportProperties();
        properties.getReportAttributes(981);
        assertTrue(properties.con.isClosed());
    }
}
