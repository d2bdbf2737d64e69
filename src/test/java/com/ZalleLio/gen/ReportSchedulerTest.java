/*
 * Checks that ReportSchedulerDAO offers only reports the scheduler may run. Of three inserted
 * reports, only 990, with scheduler 1, a daily frequency and a branch row, is expected. Report
 * 991, with scheduler 767, and report 992, with the As and When frequency, are expected to be left
 * out. clean deletes these rows after the test.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The reports the scheduler may generate (not marked 767, not "As and When"). */
public class ReportSchedulerTest {

    @After
    public void clean() throws Exception {
        runAll("delete from rt_report_register_m where rep_id between 990 and 992", "delete from RT_REPORT_BRANCH_M where rep_id=990",
                "delete from rt_generic_masters_m where mst_id in (9901,9902)");
    }

    @Test
    public void schedulableReports() throws Exception {
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9901,'D99','frequency','Daily'),(9902,'A99','frequency','As and When')",
                "insert into rt_report_register_m(rep_id,rep_code,scheduler,gen_frequency_id) values (990,'SC1',1,9901),(991,'SC2',767,9901),(992,'SC3',1,9902)",
                "insert into RT_REPORT_BRANCH_M(rep_id,branch_id) values (990,1)");
        // Index 3 of the returned vectors holds the report ids, as strings.
        Vector reports = (Vector) new ReportSchedulerDAO().getVectorsIntoVector().get(3);
        assertTrue(reports.contains("990"));
        assertFalse(reports.contains("991"));
        assertFalse(reports.contains("992"));
    }
}
