package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

/** Test data for the report design tests, through the program's own connection. */
class DesignDb {

	static void sql(String sql, Object... values) throws Exception {
		Connection con = new cConnection().getReportToolConnection();
		try {
			bind(con, sql, values).executeUpdate();
		} finally {
			con.close();
		}
	}

	/** The first column of the first row, null when there is none. */
	static String one(String sql, Object... values) throws Exception {
		Connection con = new cConnection().getReportToolConnection();
		try {
			ResultSet rs = bind(con, sql, values).executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}

	static PreparedStatement bind(Connection con, String sql, Object... values) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setObject(i + 1, values[i]);
		return ps;
	}

	static ArrayList list(Object... values) {
		return new ArrayList(Arrays.asList(values));
	}

	static String adminId() throws Exception {
		return one("select UserId from RT_USERS_M where LoginId='admin'");
	}

	/** Registers the report-tool database itself as user database 923, for list queries. */
	static void userDatabase() throws Exception {
		if (one("select count(*) from RT_DATABASEINFO_M where DATABASEID=923").equals("0"))
			sql("insert into RT_DATABASEINFO_M (DATABASEID, USERDATABASE, USERID, DATABASEPASSWORD, Server_Name, Database_type, DSN_Name) values (923,?,?,?,?,'MySQL','')",
					com.ZalleLio.util.ConfigurationReader.getPropValue("DB_SCHEMA_NAME"), com.ZalleLio.util.ConfigurationReader.getPropValue("DB_USER_NAME"),
					com.ZalleLio.util.ConfigurationReader.getPropValue("DB_USER_PASSWORD"), com.ZalleLio.util.ConfigurationReader.getPropValue("DB_SERVER_NAME"));
	}

	/** A report added as the register page adds it; returns "repId;dupCode;dupName". */
	static String addReport(String code, String name) throws Exception {
		String n = null, user = adminId();
		return new ReportRegisterDao().insertReport(user, "N", null, code, name, name, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n,
				n, n, n, n, n, n, n, n, n, n, n, user, 0, 0, 0, 0, com.ZalleLio.util.DateHelper.systemDate(), "0", "");
	}
}
