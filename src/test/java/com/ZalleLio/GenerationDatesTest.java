/*
 * Tests a report's generation dates, the report template lists and branch business dates against
 * the live database. Each test inserts rows keyed by ids in the 98x range through Db.runAll, calls
 * a DAO and checks what it reads back. JUnit runs clean() after each test to delete those rows
 * again.
 */
package com.ZalleLio;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ZalleLio.gen.ReportGenerationDAO;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** Generation dates of a report at a branch, template lists, branch business dates and the scheduler switch. */
public class GenerationDatesTest {

    @After
    public void clean() throws Exception {
        // The deletes cover every table the tests insert into, using the same ids: 980, branch 98,
        // masters 9801 and 9802, user 9803 and report 9804.
        runAll("delete from RT_GENERATION_LOG_DTL where Rep_id=980", "delete from rt_generic_masters_m where mst_id in (9801,9802)",
                "delete from RT_BUSINESS_DATE_M where branch_id=98", "delete from rt_branch_m where branch_id=98",
                "delete from rt_users_m where userid=9803", "delete from rt_report_register_m where rep_id=9804", "delete from RT_REPORT_BRANCH_M where rep_id=9804");
    }

    @Test
    public void generationDatesOfReportAndBranch() throws Exception {
        runAll("insert into RT_GENERATION_LOG_DTL(Rep_id,Branch_id,Gen_Data_AsOn) values (980,3,'2008-02-29'),(980,3,'2008-01-31'),(980,3,'2008-01-31'),(980,4,'2008-03-31')");
        // Four rows go in, but one is for branch 4 and one repeats 2008-01-31. The expected two
        // dates, in ascending order, show that the call keeps only branch 3, drops duplicates and
        // sorts.
        assertEquals(Arrays.asList("2008-01-31", "2008-02-29"), new ReportGenerationDAO().getGenerationDates(980, 3));
    }

    @Test
    public void templatesBusinessDatesAndSchedulerFlag() throws Exception {
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9801,'TYPE98','report type','Type'),(9802,'OPEN98','branch status','Open')",
                "insert into rt_branch_m(branch_id,branch_status,Branch_Name_0) values (98,9802,'Branch 98')",
                "insert into RT_BUSINESS_DATE_M(branch_id,business_date) values (98,'2008-01-31')",
                "insert into rt_users_m(userid,loginid,branchid) values (9803,'u98',98)", "insert into rt_report_register_m(rep_id,rep_code) values (9804,'REP98')",
                "insert into RT_REPORT_BRANCH_M(rep_id,branch_id) values (9804,98)");
        // The template is read for user 9803, so only the reports of that user's branch 98 appear
        // at index 3.
        Vector template = new ReportTemplateDao().getVectorsIntoVector("9803");
        // the reports are those of the branch of the user asking
        assertEquals(Arrays.asList("9804", "REP98", null), template.get(3));
        Vector types = (Vector) template.get(0);
        // The types vector is laid out flat as id followed by code, so a code sits one place after
        // its id.
        assertEquals("TYPE98", types.get(types.indexOf("9801") + 1));
        ReportEOD eod = new ReportEOD();
        Vector branches = eod.getBranchDetails();
        // Branch details are flat as well, four entries per branch from its id: the id, the
        // business date, the status code and the name.
        int i = branches.indexOf("98");
        // Only the prefix of the date is checked, so a time part after it still passes.
        assertTrue(branches.get(i + 1).toString().startsWith("2008-01-31"));
        assertEquals(Arrays.asList("OPEN98", "Branch 98"), branches.subList(i + 2, i + 4));
        int flag = eod.getSchedulerFlag();
        eod.setSchedulerFlag(flag);
        // Setting the flag to its current value flips it: 1 becomes 0, and any other value becomes
        // 1.
        assertEquals(flag == 1 ? 0 : 1, eod.getSchedulerFlag());
        // Flipping a second time returns a flag of 0 or 1 to its starting value, since clean()
        // does not reset it.
        eod.setSchedulerFlag(eod.getSchedulerFlag());
    }
}
