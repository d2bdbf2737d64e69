/*
 * Checks that NewFormulaProcess evaluates the formula stored for a mapped field over the batch's
 * edited unit values. It returns a flat list of each field name followed by its result. Each test
 * inserts unit, mapping, formula, field and batch-unit rows for report 971, and clean deletes them
 * after every test.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

/** A mapped field's formula evaluated over the batch's edited unit values. */
public class NewFormulaProcessTest {

    @After
    public void clean() throws Exception {
        runAll("delete from RT_UNIT_M where unit_id in (9711,9712,9713)", "delete from RT_MAPPING_M where rep_id=971", "delete from RT_MAPPING_FORMULA_M where mapping_id=971",
                "delete from rt_mapping_fields where rep_id=971", "delete from RT_GENERATION_BATCH_UNITS where rep_id=971");
    }

    @Test
    public void formulaOfUnitValues() throws Exception {
        // An @n in the formula takes the value of the mapping row with s_no n: (10 + 32.5) / 10 =
        // 4.25, whereas swapping the two units would give 42.5 / 32.5 instead.
        runAll("insert into RT_UNIT_M(unit_id,data_unit_type) values (9711,'N'),(9712,'N')",
                "insert into RT_MAPPING_M(mapping_id,rep_id,field_name,unit_id,seq_no,s_no) values (971,971,'DF1_3',9711,1,1),(971,971,'DF1_3',9712,1,2)",
                "insert into RT_MAPPING_FORMULA_M(mapping_id,field_name,formula) values (971,'DF1_3','(@1+@2)/@1')",
                "insert into rt_mapping_fields(rep_id,sec_id,list_id,field_name,field_data_type) values (971,1,1,'DF1_3','N')",
                "insert into RT_GENERATION_BATCH_UNITS(unit_id,seq_no,rep_id,branch_id,gen_data_ason,batch_id,field_name,edited_value_raw) values "
                        + "(9711,1,971,1,'2008-01-31',5,'DF1_3',10),(9712,1,971,1,'2008-01-31',5,'DF1_3',32.5)");
        Date d = java.sql.Date.valueOf("2008-01-31");
        NewFormulaProcess fp = new NewFormulaProcess();
        // Batch 5, the 2008-01-31 date, report 971 and branch 1 match the batch-unit rows inserted
        // above, and they are set before getFormulaAttribute reads those rows.
        fp.setGenericParameter(5, d, 971, 1, "1", d, 1, 1);
        assertEquals(Arrays.asList("DF1_3", new Double(4.25)), fp.getFormulaAttribute(971, 1, 1));
    }

    @Test
    public void formulaAfterABracketedOne() throws Exception {
        runAll("insert into RT_UNIT_M(unit_id,data_unit_type) values (9711,'N'),(9712,'N'),(9713,'N')",
                "insert into RT_MAPPING_M(mapping_id,rep_id,field_name,unit_id,seq_no,s_no) values (971,971,'DF5_1',9711,1,1),(971,971,'DF5_1',9712,1,2),"
                        + "(971,971,'DF5_1',9713,1,3),(971,971,'DF5_2',9711,1,1),(971,971,'DF5_2',9712,1,2)",
                "insert into RT_MAPPING_FORMULA_M(mapping_id,field_name,formula) values (971,'DF5_1','(@1+@2)*@3'),(971,'DF5_2','@2*@1-@1')",
                "insert into rt_mapping_fields(rep_id,sec_id,list_id,field_name,field_data_type) values (971,1,1,'DF5_1','N'),(971,1,1,'DF5_2','N')",
                "insert into RT_GENERATION_BATCH_UNITS(unit_id,seq_no,rep_id,branch_id,gen_data_ason,batch_id,field_name,edited_value_raw) values "
                        + "(9711,1,971,1,'2008-01-31',5,'DF5_1',2),(9712,1,971,1,'2008-01-31',5,'DF5_1',1.5),(9713,1,971,1,'2008-01-31',5,'DF5_1',4),"
                        + "(9711,1,971,1,'2008-01-31',5,'DF5_2',2),(9712,1,971,1,'2008-01-31',5,'DF5_2',1.5)");
        Date d = java.sql.Date.valueOf("2008-01-31");
        NewFormulaProcess fp = new NewFormulaProcess();
        fp.setGenericParameter(5, d, 971, 1, "1", d, 1, 1);
        // DF5_1 is (2 + 1.5) * 4 = 14 and DF5_2 is 1.5 * 2 - 2 = 1; DF5_2 is evaluated after a
        // bracketed formula on the same object, and the test expects it to be unaffected by it.
        assertEquals(Arrays.asList("DF5_1", new Double(14), "DF5_2", new Double(1)), fp.getFormulaAttribute(971, 1, 1));
    }
}
