/*
 * Checks three parts of fixed-page generation. NewFixedPageFinalDataGenerator turns a batch's unit
 * values into lists of header cells, data cells and formula-field names.
 * NewFixedCellFormulaCalculator sums a column past a dash cell. NewRoundingManager rounds a
 * half-way value up. The first and third tests insert master, rounding and mapping rows under ids
 * 970, 97 and 9701 to 9706, and clean deletes them after every test, so each test starts without
 * them.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** A fixed page's cells from the batch's unit values, rounded, with a formula cell and a header cell. */
public class NewFixedPageFinalDataGeneratorTest {

    @After
    public void clean() throws Exception {
        runAll("delete from rt_mapping_fields where rep_id=970", "delete from rt_generation_batch_units where rep_id=970",
                "delete from rt_rounding_rules_m where rounding_id=97", "delete from rt_generic_masters_m where mst_id between 9701 and 9706");
    }

    /**
     * Fields are a flat name, value, name, value list, so a value sits right after its name; a
     * name not in the list gives indexOf -1 and so returns the list's first entry.
     */
    static Object valueOf(ArrayList fields, String name) {
        return fields.get(fields.indexOf(name) + 1);
    }

    @Test
    public void fixedCellsAreRoundedAndCalculated() throws Exception {
        // The same four master ids fill the rounding factor, no-data sign, zero-data sign and
        // minus sign columns of every mapped field below.
        String sign = "9703,9704,9705,9706";
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9701,'Rounding','Rounding Type','Rounding'),(9702,'R','Rounding RL','R'),"
                        + "(9703,'1','Rounding Factor','1'),(9704,'Blank','No Data Sign','Blank'),(9705,'0','Zero Data Sign','0'),(9706,'-','Minus Sign','-')",
                "insert into rt_rounding_rules_m(rounding_id,rounding_type,length,rounding_rl) values (97,9701,2,9702)",
                "insert into rt_mapping_fields(rep_id,sec_id,list_id,field_name,field_data_type,rounding_factor,no_data_sign,zero_data_sign,minus_sign,rounding_id,field_type,Formula,level1) values "
                        + "(970,1,1,'DF1_1','N'," + sign + ",'97','D',null,0),(970,1,1,'DF1_2','N'," + sign + ",'97','D',null,0),"
                        + "(970,1,1,'DF1_3','N'," + sign + ",'97','C','\u00a7DF1_1\u00a4+\u00a7DF1_2\u00a4',1),(970,1,1,'DF1_4','N'," + sign + ",'97','D',null,0),"
                        + "(970,1,1,'DHF1','T'," + sign + ",'97','D',null,0)",
                "insert into rt_generation_batch_units(rep_id,branch_id,gen_data_ason,batch_id,field_name,edited_value_raw,Edited_value_raw_text) values "
                        + "(970,1,'2008-01-31',5,'DF1_1',10.456,null),(970,1,'2008-01-31',5,'DF1_2',20,null),(970,1,'2008-01-31',5,'DHF1',null,'Head')");
        java.util.Date d = java.sql.Date.valueOf("2008-01-31");
        // The returned Vector holds the header cells at index 0, the data cells at 1 and the
        // formula field names at 2, as the asserts below read it.
        Vector vt = new NewFixedPageFinalDataGenerator().getContentToWriteXML(5, 970, 1, 1, 1, "1", 1, d, d, d, 0, new ArrayList(), new ArrayList(), new ArrayList());
        assertEquals(4, vt.size());
        assertEquals("Head", valueOf((ArrayList) vt.get(0), "DHF1"));
        ArrayList data = (ArrayList) vt.get(1);
        // 10.456 under rounding rule 97 (length 2) becomes 10.46; the formula cell DF1_3 then adds
        // DF1_2's 20 to give 30.46, returned as a String, while a plain data cell stays a Double.
        assertEquals(10.46, (Double) valueOf(data, "DF1_1"), 0);
        assertEquals("30.46", valueOf(data, "DF1_3"));
        // DF1_4 has no batch-unit row, so its cell comes back as an empty string.
        assertEquals("", valueOf(data, "DF1_4"));
        assertEquals("DF1_3", ((ArrayList) vt.get(2)).get(0));
    }

    @Test
    public void columnSumSkipsADashCell() {
        ArrayList column = new ArrayList(java.util.Arrays.asList("AMT", "", "", "", "", "", "", "", "", "", "", "1"));
        ArrayList info = new ArrayList(java.util.Arrays.asList("", "", "", "3", "10", "1", "false", "false"));
        // Cells C1 and C3 hold 5 and 7 and C2 holds "-"; the expected 12.0 means the dash is left
        // out of the sum instead of failing it.
        ArrayList data = new ArrayList(java.util.Arrays.asList("F1_1C1_1", new Double(5), "F1_1C2_1", "-", "F1_1C3_1", new Double(7)));
        assertEquals("12.0", new NewFixedCellFormulaCalculator(new ArrayList()).getCalculatedValue("SUM ( \u00a71_1COL\u00b0AMT\u00a4 )",
                new ArrayList(), data, new ArrayList(java.util.Arrays.asList("1_1", column, info))));
    }

    @Test
    public void halfWayValueIsRoundedUp() throws Exception {
        runAll("insert into rt_generic_masters_m(mst_id,mst_code,mst_type,name_0) values (9701,'Rounding','Rounding Type','Rounding'),(9702,'R','Rounding RL','R')",
                "insert into rt_rounding_rules_m(rounding_id,rounding_type,length,rounding_rl) values (97,9701,1,9702)",
                "insert into rt_mapping_fields(rep_id,sec_id,list_id,field_name,rounding_id) values (970,1,1,'DF1_1','97')");
        // 1.15 is stored as a double slightly below 1.15, so plain binary half-up rounding at one
        // decimal would give 1.1; the test expects 1.2, treating the value as exactly half-way.
        ArrayList data = new ArrayList(java.util.Arrays.asList("DF1_1", new Double(1.15), "", "", "S:L:N:1:Blank:97:0:-:D", "", ""));
        // The value at index 1 of data is rounded in place, since the assert reads the same list
        // afterwards.
        new NewRoundingManager().finalDataValue(970, 1, 1, "FP", "N", data);
        assertEquals(1.2, (Double) data.get(1), 0);
    }
}
