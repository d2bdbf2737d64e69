/*
 * Drives the BI report builder against model 9802, set up by hand on user database 802 with the
 * single column u.LoginId, and checks what the builder, role and preference DAOs read back from
 * those rows. roleFilter swaps in one filter row for role 01 before conditions are asked for, so
 * each assertion sees only the filter set just before it. Further tests cover the dependency join
 * columns and NumberFormatter's grouping, brackets, currency place and cut decimals.
 */
package com.ZalleLio.BI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.ZalleLio.Db;

/** The BI report builder on a data model of a registered user database, with the role's model filters. */
public class ReportBuilderTest {

	/**
	 * Deletes before it inserts, so model 9802 keeps at most one filter row; a null range2 is
	 * written as SQL null, and any other value, an empty one included, as a quoted string.
	 */
	private static void roleFilter(String syntax, String range1, String range2, String rangeReq) throws Exception {
		Db.runAll("delete from RT_Role_Model_Col_Filter_Info where Model_Id=9802",
			"insert into RT_Role_Model_Col_Filter_Info(Model_Id,Alias_Name,Column_Name,RoleId,Sql_Syntax,Range1,Range2,Range_Req) values(9802,'u','LoginId','01','"
					+ syntax + "','" + range1 + "'," + (range2 == null ? "null" : "'" + range2 + "'") + ",'" + rangeReq + "')");
	}

	@Test
	public void builderShowsRoleFilteredValuesOfTheModel() throws Exception {
		Db.registerUserDatabase(802);
		Db.runAll("delete from rt_data_model_m where model_id=9802", "delete from rt_data_model_col_m where model_id=9802",
			"delete from rt_data_model_col_users_m where model_id=9802", "delete from rt_report_builder_m where model_id=9802",
			"insert into rt_data_model_m(model_id,model_name,data_base_id,maker_id,version_no) values(9802,'Logins',802,1,1)",
			"insert into rt_data_model_col_m(model_id,table_name,column_name,display_name,data_type,Filters_Req,Alias_Name) values(9802,'rt_users_m','LoginId','Login','T',1,'u')",
			"insert into rt_data_model_col_users_m(model_id,User_Id,User_Pref_Id,table_name,column_name,display_name,data_type,Filters_Req_User,Alias_Name) values(9802,1,1,'rt_users_m','LoginId','Login','T',1,'u')",
			"insert into rt_report_builder_m(builder_id,model_id,user_id,user_pref_id,Report_Name) values(9802,9802,1,1,'Logins report')",
			"delete from rt_users_m where LoginId='builderuser'", "insert into rt_users_m(UserId,LoginId) values(9802,'builderuser')");
		assertTrue(new QueryFormatter().getAllTables(802).contains("rt_users_m"));
		assertTrue(new QueryFormatter().getColumns("rt_users_m", 802).contains("LoginId"));

		RoleModelSave roles = new RoleModelSave();
		roles.saveModel("9802", "01", "1", "");
		assertEquals("<None>", roles.modelData("9802", "01"));
		roleFilter("in", "admin", null, "0");
		ReportBIQueryGenerationDAO dao = new ReportBIQueryGenerationDAO();
		assertEquals("Logins", dao.getModelName(9802));
		// The in syntax gives an in-list of the quoted Range1 value after the alias and column.
		assertEquals(" where u.LoginId in('admin')", dao.getAddCondition(9802, "u", "LoginId", "T", "01"));
		assertEquals(Arrays.asList("admin"), new ReportBIQueryGenerationDAO().getFilterValuesInfo("LoginId", "rt_users_m", 802, 9802, "u", "T", "builder", "01", null, null, null));
		// For the editor mode the same call is not cut down to admin, so builderuser shows too.
		ArrayList all = new ReportBIQueryGenerationDAO().getFilterValuesInfo("LoginId", "rt_users_m", 802, 9802, "u", "T", "editor", "01", null, null, null);
		assertTrue(all.toString(), all.contains("admin") && all.contains("builderuser"));
		assertTrue(new ReportBIQueryGenerationDAO().getGenerationDataInfo(9802, 1, 1).contains("LoginId"));
		assertEquals(Arrays.asList("false", "9802"), new ReportBIQueryGenerationDAO().generateSeqID("Builder_Id", 9802, 1, 1));
		assertTrue(new ReportPrefRightDAO().getPreferences("1").contains("Logins report"));
		roles.saveModel("9802", "01", "0", "");
		assertEquals("NO_DATA", roles.modelData("9802", "01"));
	}

	@Test
	public void roleFilterConditionsFollowSyntaxRangeAndType() throws Exception {
		ReportBIQueryGenerationDAO dao = new ReportBIQueryGenerationDAO();
		roleFilter("=", "admin", null, "0");
		assertEquals(" where u.LoginId='admin'", dao.getAddCondition(9802, "u", "LoginId", "T", "01"));
		roleFilter("between", "a", "m", "1");
		assertEquals(" where u.LoginId >= 'a' and u.LoginId <='m'", dao.getAddCondition(9802, "u", "LoginId", "T", "01"));
		// Type N leaves both bounds unquoted, while T quotes them.
		assertEquals(" where u.LoginId >= a and u.LoginId <=m", dao.getAddCondition(9802, "u", "LoginId", "N", "01"));
		roleFilter("between", "a", "", "1");
		// An empty Range2 with between yields NO_DATA, as does role 02, which has no filter row.
		assertEquals("NO_DATA", dao.getAddCondition(9802, "u", "LoginId", "T", "01"));
		assertEquals("NO_DATA", dao.getAddCondition(9802, "u", "LoginId", "T", "02"));
	}

	@Test
	public void dependencyKeepsTheParentAndDependentJoinColumns() throws Exception {
		// The first argument holds id, dependent column and parent column joined by &; the select
		// reads the parent first, so par_col,dep_col shows each landed in its own column.
		new ReportBIQueryGenerationDAO().getUpdateDependent("9811&dep_col&par_col", "9810");
		new com.ZalleLio.ReportBIQueryGenerationDAO().getUpdateDependent("9812&dep_col&par_col", "9810");
		assertEquals("par_col,dep_col", Db.one("select Join_Column_Parent,Join_Column_Dependent from RT_Role_Model_Col_Filter_Info_Dep where Col_ParaId=9811"));
		assertEquals("par_col,dep_col", Db.one("select Join_Column_Parent,Join_Column_Dependent from RT_Role_Model_Col_Filter_Info_Dep where Col_ParaId=9812"));
	}

	@Test
	public void numbersAreGroupedAndCutToThePattern() {
		// With no pattern the last three integer digits form a group and the rest go in pairs,
		// with two decimals: 1234567 gives 12,34,567.00.
		assertEquals("12,34,567.00", NumberFormatter.format("1234567"));
		assertEquals("($1,234.50)", NumberFormatter.format("-1234.5", "#,##0.00", true, "$", false));
		// 1234.567 becomes 1,234.56, so extra decimals are cut, not rounded; true as the last flag
		// puts the symbol after the number, false puts it before, as in the line above.
		assertEquals("1,234.56$", NumberFormatter.format("1234.567", "#,##0.00", false, "$", true));
	}

	@Test
	public void aPatternWithoutDecimalsKeepsTheIntegerDigits() {
		// The .5 is dropped rather than rounded up, and with the brackets flag a negative value is
		// wrapped in them.
		assertEquals("1,234", NumberFormatter.format("1234.5", "#,##0"));
		assertEquals("(1,234)", NumberFormatter.format("-1234.5", "#,##0", true));
	}
}
