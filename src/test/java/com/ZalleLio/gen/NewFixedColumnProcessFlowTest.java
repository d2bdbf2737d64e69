/*
 * Tests that NewFixedColumnProcessFlow.startDataExtraction runs one normal-query list against a
 * table it reads through the configured database. Each test sets up a rounding rule of two places,
 * a source table and the column descriptions. It then checks the flat name/value cells in
 * vt.get(1), the info list in vt.get(2), and the totals. clean removes everything after each test,
 * so the next test can insert the same ids again.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertEquals;

import com.ZalleLio.util.ConfigurationReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** One fixed-column list extracted through startDataExtraction from a table of the data source. */
public class NewFixedColumnProcessFlowTest {

    @After
    public void clean() throws Exception {
        // The source table and the rows keyed 960, 96, 9601 and 9602 are removed after each test,
        // so every test starts from the same state.
        runAll("drop table if exists fc_src_960", "delete from rt_report_list_col_m where rep_id=960",
                "delete from rt_rounding_rules_m where rounding_id=96", "delete from rt_generic_masters_m where mst_id in (9601,9602)");
    }

    static ArrayList column(String name, String type, String colType, String formula, String gross, String factor, String seq) {
        // Each column takes 14 items: an empty item, name, type, column type, formula, gross flag,
        // rule 96, factor, the no-data, zero and minus texts, "0", sequence and a last item.
        return new ArrayList(Arrays.asList("", name, type, colType, formula, gross, "96", factor, "Blank", "0", "-", "0", seq, "0"));
    }

    @Test
    public void normalQueryListIsRoundedWithFormulaAndGrossTotal() throws Exception {
        // These rows make rule 96 round to two places, and the rule is tied to report 960.
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9601,'Rounding','Rounding Type','Rounding'),(9602,'R','Rounding RL','R')",
                "insert into rt_rounding_rules_m(rounding_id,rounding_type,length,rounding_rl) values (96,9601,2,9602)",
                "insert into rt_report_list_col_m(rep_id,rounding_rule_id) values (960,96)",
                "create table fc_src_960 (BR varchar(10), AMT decimal(12,2))",
                "insert into fc_src_960 values ('A',1000.50),('B',2000.25),('C',3000.00)");
        ArrayList colInfo = column("BR", "T", "D", "", "0", "1", "1");
        colInfo.addAll(column("AMT", "N", "D", "", "1", "1000", "2"));
        colInfo.addAll(column("DBL", "N", "C", "\u00a71_2COL\u00b0AMT\u00a4*2", "0", "1", "3"));
        // The database string joins the schema, user, password and server with ';', followed by
        // "MySQL;null".
        String db = ConfigurationReader.getPropValue("DB_SCHEMA_NAME") + ";" + ConfigurationReader.getPropValue("DB_USER_NAME") + ";"
                + ConfigurationReader.getPropValue("DB_USER_PASSWORD") + ";" + ConfigurationReader.getPropValue("DB_SERVER_NAME") + ";MySQL;null";
        Date d = new Date();
        NewFixedColumnProcessFlow flow = new NewFixedColumnProcessFlow();
        // Branch 7 fills #branchId@, and the global BR in A,B condition keeps only rows A and B.
        Vector vt = flow.startDataExtraction(1, 960, 1, 2, 7, 1, d, d, d, colInfo, 3, "", "S1", "L1", 10, new Vector(), new ArrayList(), db, "NQ",
                new ArrayList(), new ArrayList(), "", "select BR, AMT", "from fc_src_960", "where amt > #branchId@", "", "order by BR", "",
                new ArrayList(Arrays.asList("1_2\u00a41\u00a4TEXT\u00a4BR\u00a4in\u00a4A,B\u00a4x")));
        // Worked numbers: AMT is divided by 1000, so 1000.50 gives 1.00. DBL is AMT*2 on the
        // undivided value, so 1000.50 gives 2001.00. The third row totals AMT to 1.00 + 2.00 =
        // 3.00 and leaves DBL blank, since DBL has gross flag 0.
        assertEquals(Arrays.asList("F1_2C1_1", "A", "F1_2C1_2", "1.00", "F1_2C1_3", "2001.00",
                "F1_2C2_1", "B", "F1_2C2_2", "2.00", "F1_2C2_3", "4000.50",
                "F1_2C3_1", "", "F1_2C3_2", "3.00", "F1_2C3_3", ""), vt.get(1));
        assertEquals(2, flow.getTotalRow());
        assertEquals("True", flow.getGroupByReq());
        ArrayList info = (ArrayList) vt.get(2);
        assertEquals(Arrays.asList("3", "10", "1", "true", "false"), info.subList(3, 8));
    }

    @Test
    public void pageTotalsOnAFullPageWithALowerCaseGrossColumn() throws Exception {
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9601,'Rounding','Rounding Type','Rounding'),(9602,'R','Rounding RL','R')",
                "insert into rt_rounding_rules_m(rounding_id,rounding_type,length,rounding_rl) values (96,9601,2,9602)",
                "insert into rt_report_list_col_m(rep_id,rounding_rule_id) values (960,96)",
                "create table fc_src_960 (BR varchar(10), AMT decimal(12,2))",
                "insert into fc_src_960 values ('A',1000.50),('B',2000.25)");
        ArrayList colInfo = column("BR", "T", "D", "", "0", "1", "1");
        // The gross column is named in lower case, and its last item is set to "1". A factor of 1
        // leaves the amounts as they are.
        ArrayList amt = column("amt", "N", "D", "", "1", "1", "2");
        amt.set(13, "1");
        colInfo.addAll(amt);
        String db = ConfigurationReader.getPropValue("DB_SCHEMA_NAME") + ";" + ConfigurationReader.getPropValue("DB_USER_NAME") + ";"
                + ConfigurationReader.getPropValue("DB_USER_PASSWORD") + ";" + ConfigurationReader.getPropValue("DB_SERVER_NAME") + ";MySQL;null";
        Date d = new Date();
        // A page size of 2 with two rows fills one page.
        Vector vt = new NewFixedColumnProcessFlow().startDataExtraction(1, 960, 1, 2, 7, 1, d, d, d, colInfo, 2, "", "S1", "L1", 2, new Vector(), new ArrayList(), db, "NQ",
                new ArrayList(), new ArrayList(), "", "select BR, AMT", "from fc_src_960", "", "", "order by BR", "", new ArrayList());
        // Two total rows follow the data rows, and each holds 1000.50 + 2000.25 = 3000.75.
        assertEquals(Arrays.asList("F1_2C1_1", "A", "F1_2C1_2", "1000.50", "F1_2C2_1", "B", "F1_2C2_2", "2000.25",
                "F1_2C3_1", "", "F1_2C3_2", "3000.75", "F1_2C4_1", "", "F1_2C4_2", "3000.75"), vt.get(1));
        assertEquals(Arrays.asList("4", "3", "1", "true", "true"), ((ArrayList) vt.get(2)).subList(3, 8));
    }
}
