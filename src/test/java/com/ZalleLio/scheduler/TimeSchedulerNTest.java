/*
 * Checks that a TimeSchedulerN pass generates report 9001 at branch 9001 for that branch's
 * business date. A second pass must not generate it again, and no pass generates while the bank's
 * scheduler flag is 0. The static helper also prepares ReportReGenerationTest, and clean resets
 * the flag and deletes the date rows.
 */
package com.ZalleLio.scheduler;

import static com.ZalleLio.Db.one;
import static com.ZalleLio.Db.run;
import static com.ZalleLio.Db.runAll;
import static com.ZalleLio.Db.runScript;
import static org.junit.Assert.assertEquals;

import com.ZalleLio.Config;
import com.ZalleLio.util.ConfigurationReader;

import org.junit.After;
import org.junit.Test;

/** A scheduler pass generates the report that is due at its branch, once, for the branch's business date. */
public class TimeSchedulerNTest {

    /** Loads report 9001 of ReportGeneration.sql unless ReportGenerationTest did; returns a batch id above those already logged. */
    public static int reportOfReportGenerationTest(int offset) throws Exception {
        new Config(ConfigurationReader.getPropValue("DB_PROP_FILE_PATH"));
        if ("0".equals(one("select count(*) from RT_REPORT_REGISTER_M where Rep_Id=9001")))
            runScript("src/test/resources/ReportGeneration.sql");
        // The batch is the larger of a time-based id and ten past the highest logged batch: at
        // 1,234,567,890 seconds the first is 14,567,890 * 10 + 5 = 145,678,905, which fits in an
        // int because the remainder stays below 20,000,000.
        int batch = Math.max((int) (System.currentTimeMillis() / 1000 % 20000000) * 10 + offset,
                Integer.parseInt(one("select coalesce(max(Batch_Id), 0) + 10 from RT_GENERATION_LOG_DTL")));
        // Setting the Batch_Id sequence to the chosen batch is what lets the tests find the log
        // row by this batch id.
        run("update RT_SEQUENCE_M set Seq_ID=? where Seq_Type='Batch_Id'", batch);
        return batch;
    }

    @After
    public void clean() throws Exception {
        runAll("update RT_BANK_PARAMETERS_M set scheduler_flag=0", "delete from RT_LAST_GENERATION_DATE_M where Rep_id=9001",
                "delete from RT_BUSINESS_DATE_M where branch_id=9001");
    }

    @Test
    public void dueReportIsGeneratedForTheBusinessDate() throws Exception {
        int batch = reportOfReportGenerationTest(5);
        runAll("update RT_REPORT_REGISTER_M set scheduler=1 where Rep_Id=9001",
                "insert into RT_LAST_GENERATION_DATE_M(Rep_id,Branch_id,Last_gen_date) values (9001,9001,'2000-01-01')",
                "insert into RT_BUSINESS_DATE_M(branch_id,business_date) values (9001,'2008-01-31')");
        runAll("update RT_BANK_PARAMETERS_M set scheduler_flag=1");
        // A last generation date of 2000-01-01 and a business date of 2008-01-31 make the report
        // due, so this pass logs it and moves the last generation date to 2008-01-31.
        new TimeSchedulerN().run();
        assertEquals("2008-01-31 00:00:00.0", one("select Gen_Data_AsOn from RT_GENERATION_LOG_DTL where Rep_Id=9001 and Batch_Id=" + batch));
        assertEquals("2008-01-31 00:00:00.0", one("select Last_gen_date from RT_LAST_GENERATION_DATE_M where Rep_id=9001"));
        // The last generation date now equals the business date, so the second pass is expected to
        // add no log row.
        new TimeSchedulerN().run();
        assertEquals("1", one("select count(*) from RT_GENERATION_LOG_DTL where Rep_Id=9001 and Batch_Id>=" + batch));
        // With the flag off, even a report made due again is not generated.
        runAll("update RT_BANK_PARAMETERS_M set scheduler_flag=0", "update RT_LAST_GENERATION_DATE_M set Last_gen_date='2000-01-01'");
        new TimeSchedulerN().run();
        assertEquals("1", one("select count(*) from RT_GENERATION_LOG_DTL where Rep_Id=9001 and Batch_Id>=" + batch));
    }
}
