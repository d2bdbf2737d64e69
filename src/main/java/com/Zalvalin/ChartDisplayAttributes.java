/*
 * Reads one chart's display settings. getDisplayAttributes opens its own connection, selects the
 * RT_Chart_Attr row for a chart id and report id, and returns it as a table from upper-cased
 * column name to trimmed value.
 */
package com.Zalvalin;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChartDisplayAttributes {
	cConnection 	userCon = new cConnection();
	private Connection 		con = null;
	private ResultSet 		rs	= null;
	private Statement 		stmt= null;

	/**
	 * Only the first matching row is read. With no row, no connection or an SQL error, the table
	 * comes back empty, or partly filled if the error comes midway.
	 */
	public Hashtable getDisplayAttributes(int chartId,int repId) {
		Hashtable 	htChartDispAttr = new Hashtable();
			
		try {
			makeConnection();
			if(con==null) return htChartDispAttr;
			stmt = con.createStatement();
			String sQuery = "Select * from RT_Chart_Attr Where ChartId="+chartId+" and RepId="+repId+"";
			rs	  = stmt.executeQuery(sQuery);
			ResultSetMetaData rsmd  =  rs.getMetaData();
			int iColumnCount        =  rsmd.getColumnCount();
			
			ArrayList arrCols = new ArrayList();
		
			for(int i=1;i<=iColumnCount;i++) {
				arrCols.add(rsmd.getColumnName(i).toUpperCase());
			}
			String str = "";
			// Map each upper-cased column name to its trimmed value ("null" when absent).
			if(rs.next()) {
				for(int i=0;i<arrCols.size();i++) {
					str = rs.getString((String)arrCols.get(i));
					if(str==null) str = "null";
					htChartDispAttr.put(arrCols.get(i),str.trim());
				}
			}	
		}
		catch (SQLException e) {
			e.printStackTrace();
		}		
		return htChartDispAttr;
	}

	/**
	 * getDisplayAttributes leaves the connection open, so this must be called afterwards to close
	 * its result set and statement and return the connection.
	 */
	public void releaseConnection() {
		try {
			if(rs!=null) rs.close();
			if(stmt!=null) stmt.close();
			if(con!=null) userCon.releaseConnection(con);
		}
		catch (SQLException e) {
			System.out.println(":SQLException: " + e.getMessage());
		}
	}
	
	/**
	 * On failure con keeps its previous value, which is null on first use.
	 */
	private void makeConnection() {
		try { 
			con = userCon.getReportToolConnection();
		}
		catch(Exception e) {
		    e.printStackTrace();	
	        }
	}

	public static void main(String[] args) {
		ChartDisplayAttributes cd = new ChartDisplayAttributes();
		cd.getDisplayAttributes(1,4);
	}
}
