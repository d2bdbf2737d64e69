/*
 * Checks that UnitSQLQueryFormatter joins a unit's stored select, from and where clauses and fills
 * its #...@ placeholders. It then appends the branch, date and report conditions and the
 * additional query of branch status B96. clean deletes the two units and that additional query
 * after the test.
 */
package com.ZalleLio.gen;

import static com.ZalleLio.Db.runAll;
import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.After;
import org.junit.Test;

/** A data unit's SQL with the flagged conditions, the branch's additional query and its placeholders. */
public class UnitSQLQueryFormatterTest {

    @After
    public void clean() throws Exception {
        runAll("delete from RT_UNIT_M where unit_id in (961,962)", "delete from RT_Branch_Additional_Query_M where branch_status='B96'");
    }

    @Test
    public void unitQueryGetsConditionsAndValues() throws Exception {
        runAll("insert into RT_UNIT_M(unit_id,unit_sql_select_clause,unit_sql_from_clause,unit_sql_where_clause) values "
                        + "(961,'select sum(amt), #unitId@',' from gl ',null),(962,'select amt','from gl','where acct=#userId@')",
                "insert into RT_Branch_Additional_Query_M(branch_status,additional_query) values ('B96','region=1')");
        Date d = java.sql.Date.valueOf("2008-01-31");
        UnitSQLQueryFormatter f = new UnitSQLQueryFormatter();
        f.setQueryParameter("Y", "Y", "N", "N", "Y", "N", "Y", "B96");
        // Unit 961 has no where clause, so the conditions open with where; its stray spaces
        // collapse to one, #unitId@ becomes 961 and the data date is written as MM/dd/yyyy.
        assertEquals("select sum(amt), 961 from gl where branch_id=7 and gen_data_ason='01/31/2008' and rep_id=5 and region=1",
                f.getFormattedQuery(961, 5, 7, d, d, 9, "", d, 3, d));
        // Unit 962 keeps its own where clause, with #userId@ filled from the sixth argument 9, and
        // the conditions follow it with and.
        assertEquals("select amt from gl where acct=9 and branch_id=7 and gen_data_ason='01/31/2008' and rep_id=5 and region=1",
                f.getFormattedQuery(962, 5, 7, d, d, 9, "", d, 3, d));
    }
}
