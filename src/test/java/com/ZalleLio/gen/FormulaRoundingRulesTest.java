/*
 * Tests formula evaluation, rounding of values by rule and factor, the signs shown for empty, zero
 * and text values, and how parameters and placeholders are turned into SQL. Each test calls one
 * gen class with values built in the test and compares the exact string it returns. Parameter
 * entries are strings whose fields are joined with '¤', and a range keeps its two bounds joined
 * with '§'.
 */
package com.ZalleLio.gen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** Formulas (JEP), rounding by rule and factor, signs, conditions and placeholder filling. */
public class FormulaRoundingRulesTest {

    @Test
    public void formulaFillsUnitValuesAndEvaluates() {
        Formula f = new Formula();
        Hashtable values = new Hashtable();
        values.put(new Integer(1), new Double(10));
        values.put(new Integer(2), new Double(20));
        values.put(new Integer(3), new Double(5));
        // @n is replaced by the value under key n, so (10+20)/5 evaluates to 6.0.
        String expr = f.getStringExpression(f.getFormulaParsedList("(@1+@2)/@3"), values);
        assertEquals("6.0", f.getFinalFieldValue(expr));
    }

    @Test
    public void formulaKeepsNestedBracketsAndConstants() {
        Formula f = new Formula();
        Hashtable values = new Hashtable();
        values.put(new Integer(1), new Double(10));
        values.put(new Integer(2), new Double(20));
        values.put(new Integer(3), new Double(5));
        // ((10+20)*5) gives 150.0, and in 10/100 the constant 100 is kept as written, giving 0.1.
        assertEquals("150.0", f.getFinalFieldValue(f.getStringExpression(f.getFormulaParsedList("((@1+@2)*@3)"), values)));
        assertEquals("0.1", f.getFinalFieldValue(f.getStringExpression(f.getFormulaParsedList("@1/100"), values)));
    }

    @Test
    public void multiSectionFormulaAddsTheReferencedCells() {
        // The cells come in blocks of seven, each holding a name, a value and five empty items.
        ArrayList list = new ArrayList(Arrays.asList("M1_2S1_1N5", new Double(10), "", "", "", "", "",
                "M1_2S1_2N5", new Double(5), "", "", "", "", ""));
        ArrayList reportList = new ArrayList(Arrays.asList("1_2", list));
        ArrayList data = new ArrayList(Arrays.asList("M1_2S1_3N5", null, "", "M1_2S1_1N5+M1_2S1_2N5", "", "", ""));
        Vector status = new Vector(Arrays.asList(Boolean.FALSE, Boolean.FALSE));
        // The formula at item 3 of data names both cells, so 10 + 5 = 15.0 is written into item 1.
        new NewMultiSectionNonStaticFormula().getUpdatedVectorForNonStaticColumns(new ArrayList(), data, reportList, new Vector(), 1, 2, status, 10);
        assertEquals("15.0", data.get(1));
    }

    /**
     * The rule is stored under key "4", which matches the rule id "4" passed to finalDataValue.
     */
    private static String round(String value, String rule, String factor, String noData, String zero, String minus) throws Exception {
        ArrayList rules = new ArrayList(Arrays.asList("4", rule));
        return NewRoundingManager1.finalDataValue(1, 1, 1, "FC", value, "N", factor, noData, "4", zero, minus, rules);
    }

    @Test
    public void roundingByRuleAndFactor() throws Exception {
        // Worked number: 1234567 / 1000 = 1234.567, which rounds to 1234.57, rounds down to
        // 1234.56, and with 1234561 rounds up from 1234.561 to 1234.57.
        assertEquals("1234.57", round("1234567", "Rounding:2:R", "1000", "Blank", "0", "-"));
        assertEquals("1234.56", round("1234567", "Rounding Down:2:R", "1000", "Blank", "0", "-"));
        assertEquals("1234.57", round("1234561", "Rounding Up:2:R", "1000", "Blank", "0", "-"));
        // With an empty factor the value is not divided, so 1234.5 rounds to 1235.
        assertEquals("1235", round("1234.5", "Rounding:0:R", "", "Blank", "0", "-"));
        // -1234.4 / 1000 = -1.2344, which rounds to -1.23 and keeps the "-" sign.
        assertEquals("-1.23", round("-1234.4", "Rounding:2:R", "1000", "Blank", "0", "-"));
    }

    @Test
    public void noDataAndZeroSigns() throws Exception {
        // An empty or null value gives the no-data text, where "Blank" gives "". A zero gives the
        // zero text, where "BLANK" gives "".
        assertEquals("", round("", "Rounding:2:R", "1", "Blank", "0", "-"));
        assertEquals("N.A.", round(null, "Rounding:2:R", "1", "N.A.", "0", "-"));
        assertEquals("Nil", round("0", "Rounding:2:R", "1", "Blank", "Nil", "-"));
        assertEquals("", round("0", "Rounding:2:R", "1", "Blank", "BLANK", "-"));
        // A text value ("T") is trimmed, and the text "null" counts as no data.
        assertEquals("abc", NewRoundingManager1.finalDataValue(1, 1, 1, "FC", " abc ", "T", "1", "Blank", "4", "0", "-", new ArrayList()));
        assertEquals("Nil", NewRoundingManager1.finalDataValue(1, 1, 1, "FC", "null", "T", "1", "Nil", "4", "0", "-", new ArrayList()));
    }

    @Test
    public void globalConditionJoinsEveryParameter() {
        // Each entry gives, in order, list, id, type, column, operator, value and one more field.
        ArrayList params = new ArrayList(Arrays.asList("1_1¤1¤NUMERIC¤BR¤=¤7¤x", "1_1¤2¤TEXT¤NAME¤=¤o'k¤x",
                "1_1¤3¤NUMERIC¤AMT¤include¤10§20¤x", "1_1¤4¤TEXT¤CODE¤in¤a,b¤x", "1_1¤5¤NUMERIC¤AMT¤exclude¤15¤x"));
        // Include 10§20 becomes two bounds, in a,b becomes a quoted list, exclude 15 becomes two
        // comparisons joined by or, and the quote in o'k is doubled.
        assertEquals("BR = 7 and NAME = 'o''k' and AMT >= 10 and AMT <= 20 and CODE in('a','b') and (AMT < 15 or AMT > 15)",
                new NewGlobalConditionGenerator().getGlobalCondition(params));
    }

    @Test
    public void placeholdersAreFilled() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2008, 0, 31);
        Date d = c.getTime();
        // The numbers passed are batch 3, report 5, branch 7 and user 9. Where and having are
        // joined, the whole text is upper-cased, and an unknown placeholder gets no value.
        String s = new NewFixedColumnQueryFormatter().getFormattedQuery(3, d, 5, 7, d, d, 9,
                "where branch_id=#branchId@ and rep_id=#repId@ and batch=#batchId@ and u=#userId@ and x=#unknown@", "having sum(a)>#repId@");
        assertEquals("WHERE BRANCH_ID=7 AND REP_ID=5 AND BATCH=3 AND U=9 AND X=\u00a2HAVING SUM(A)>5", s);
        // This formatter takes the report, branch and user as strings, and it leaves the query's
        // case unchanged.
        assertEquals("select * from t where b=7 and r=5",
                new FixedColumnQueryFormatter().getFormattedQuery("5", "7", "9", "select * from t where b=#branchId@ and r=#repId@"));
    }

    @Test
    public void parameterisedQueryAddsGlobalAndListConditions() throws Exception {
        // The parameters come in fives: column, range flag, value, type and operator.
        Vector para = new Vector(Arrays.asList("NAME", "0", "ab", "TEXT", "=", "AMT", "0", "", "NUMERIC", ">"));
        String sql = new NewParameterisedQueryFormatter().getFormattedQuery("select a", "from t", "where x=1", "group by a", "order by a", "",
                new ArrayList(Arrays.asList("1_1¤1¤NUMERIC¤BR¤=¤7¤x")), para, "#NAME@ and #AMT@");
        // NAME has a value, so it becomes NAME = 'ab'. AMT's value is empty, so it becomes 1=1.
        // The global BR = 7 is added after the list's own where.
        assertEquals("select a from t where x=1 and BR = 7 and NAME = 'ab' and 1=1 group by a  order by a", sql);
        // Null and empty parts give only the select and from, followed by spaces.
        assertEquals("select a from t    ", new NewParameterisedQueryFormatter().getFormattedQuery("select a", "from t", null, "", "", null,
                new ArrayList(), new Vector(), null));
    }
}
