package com.ZalleLio;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import com.ZalleLio.util.ConfigurationReader;

/** Test data through the program's own connection: one row of a query, or an update; shared by the tests. */
public class Db {

	/** The columns of the first row joined by commas, null when there is none. */
	public static String one(String sql, Object... args) throws Exception {
		Connection con = new cConnection().getReportToolConnection();
		try {
			ResultSet rs = bind(con, sql, args).executeQuery();
			if (!rs.next())
				return null;
			String row = rs.getString(1);
			for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++)
				row += "," + rs.getString(i);
			return row;
		} finally {
			con.close();
		}
	}

	public static int run(String sql, Object... args) throws Exception {
		Connection con = new cConnection().getReportToolConnection();
		try {
			return bind(con, sql, args).executeUpdate();
		} finally {
			con.close();
		}
	}

	public static void runAll(String... statements) throws Exception {
		for (int i = 0; i < statements.length; i++)
			run(statements[i]);
	}

	/** Runs the statements of a script file, split at ";" line ends, leaving out those of comments alone. */
	public static void runScript(String fileName) throws Exception {
		for (String sql : new String(Files.readAllBytes(new File(fileName).toPath()), "UTF-8").split(";\n"))
			if (sql.replaceAll("(?m)^--.*$", "").trim().length() > 0)
				run(sql);
	}

	private static PreparedStatement bind(Connection con, String sql, Object... args) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	/** Registers the report-tool database itself as MySQL user database dbId, from the settings file. */
	public static void registerUserDatabase(int dbId) throws Exception {
		run("delete from RT_DATABASEINFO_M where DATABASEID=?", dbId);
		run("insert into RT_DATABASEINFO_M(DATABASEID,USERDATABASE,USERID,DATABASEPASSWORD,Server_Name,Database_type,DSN_Name,DATABASE_CODE) values(?,?,?,?,?,'MySQL','',?)",
				dbId, ConfigurationReader.getPropValue("DB_SCHEMA_NAME"), ConfigurationReader.getPropValue("DB_USER_NAME"),
				ConfigurationReader.getPropValue("DB_USER_PASSWORD"), ConfigurationReader.getPropValue("DB_SERVER_NAME"), "UDB" + dbId);
	}

	static ArrayList list(Object... values) {
		return new ArrayList(Arrays.asList(values));
	}

	static String adminId() throws Exception {
		return one("select UserId from RT_USERS_M where LoginId='admin'");
	}

	/** A report added as the register page adds it; returns "repId;dupCode;dupName". */
	static String addReport(String code, String name) throws Exception {
		String n = null, user = adminId();
		return new ReportRegisterDao().insertReport(user, "N", null, code, name, name, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n, n,
				n, n, n, n, n, n, n, n, n, n, n, user, 0, 0, 0, 0, com.ZalleLio.util.DateHelper.systemDate(), "0", "");
	}
}
