package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Connects to a user database of RT_DATABASEINFO_M and puts a report list's query parts together,
 * with sample values for the #name@ placeholders, so that the query can be tried while the list is designed.
 */
public class QueryFormatter {

	String DataBaseType = "";
	String dBName = "";
	cConnection userCon = new cConnection();

	//Opens a connection to the database whose DATABASEID is given
	public Connection getDatabaseConnection(String sDataBaseId) {
		Connection con = userCon.getReportToolConnection();
		Connection conQuery = null;
		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement("select USERDATABASE,USERID,DATABASEPASSWORD,Server_Name,Database_type,DSN_Name from RT_DATABASEINFO_M where DATABASEID=?");
			ps.setString(1, sDataBaseId);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				DataBaseType = rs.getString("Database_type").trim();
				dBName = rs.getString("USERDATABASE");
				conQuery = new cConnection().getConnection(DataBaseType, dBName, rs.getString("Server_Name"), rs.getString("USERID"), rs.getString("DATABASEPASSWORD"), rs.getString("DSN_Name"));
			}
			ps.close();
		} catch (Exception e) {
			System.out.println("Exception thrown by getDatabaseConnection == " + e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ex) {
				}
			}
		}
		userCon.releaseConnection(con);
		return conQuery;
	}

	//Puts WHERE before the condition when it lacks it
	public String appendWhereQuery(String sWhere) {
		return appendKeyword("WHERE", sWhere);
	}

	//Puts HAVING before the condition when it lacks it
	public String appendHavingQuery(String sHaving) {
		return appendKeyword("HAVING", sHaving);
	}

	private String appendKeyword(String sKeyword, String sCondition) {
		if (sCondition == null || sCondition.trim().equals("") || sCondition.trim().equals("null"))
			return "";
		sCondition = getFormattedWhereQuery(sCondition.trim());
		if (!sCondition.toUpperCase().startsWith(sKeyword))
			sCondition = sKeyword + " " + sCondition;
		return sCondition;
	}

	//The parts in the order SQL takes them
	public String getAppendedQuery(String sSelect, String sFrom, String sWhere, String sGroup, String sOrder, String sHaving) {
		String[] parts = {sSelect, sFrom, sWhere, sGroup, sHaving, sOrder};
		String sQuery = "";
		for (int i = 0; i < parts.length; i++)
			if (parts[i] != null && !parts[i].trim().equals("") && !parts[i].trim().equals("null"))
				sQuery = sQuery + parts[i].trim() + " ";
		return sQuery.trim();
	}

	//Replaces each #name@ placeholder with a sample value: a date for names holding "date", else 1
	public String getFormattedWhereQuery(String sWhere) {
		if (sWhere == null)
			return "";
		while (sWhere.indexOf("#") != -1 && sWhere.indexOf("@", sWhere.indexOf("#")) != -1) {
			int iStart = sWhere.indexOf("#");
			int iEnd = sWhere.indexOf("@", iStart);
			String sName = sWhere.substring(iStart + 1, iEnd);
			String sValue = sName.toLowerCase().indexOf("date") != -1 ? "'01-Jan-2001'" : "1";
			sWhere = sWhere.substring(0, iStart) + sValue + sWhere.substring(iEnd + 1);
		}
		return sWhere;
	}
}
