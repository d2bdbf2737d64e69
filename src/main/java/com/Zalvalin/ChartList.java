/*
 * Lists charts as flat Vectors of strings. One query lists every chart with its report name; the
 * other gives the full attribute set for one chart id. getChartList opens a connection, runs the
 * chosen query, copies each row's columns in order and closes the connection in its finally block.
 */
package com.Zalvalin;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/*
* This JAVA Class would have funtion to Fetch 
* Chart Attributes From DB And also the Information
* Available in RT_CHART_COL_INFO Table.
* 
*/

public class ChartList {
	
	cConnection 	userCon = new cConnection();
	Connection 		con = null;
	Statement 		stmt= null;
	ResultSet 		rs	= null;
	
	private void makeConnection() {
		try {
			con       = userCon.getReportToolConnection();
		}
		catch(Exception e) { 
			e.printStackTrace();
		}
	}

	/**
	 * Returns con before closing stmt and rs; an exception from any step is only printed.
	 */
	private void closeConnection() {
		try {
			userCon.releaseConnection(con);
			stmt.close();
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A data value equal to "detailed" (case-sensitive) selects the single-chart query for cId;
	 * any other value lists all charts and ignores cId. The result holds fieldCount strings per
	 * row, so callers split it in steps of 6 or 38: e.g. two charts in the short listing give 12
	 * entries.
	 */
	public Vector getChartList(String data, String cId) {
		Vector chartListing = new Vector();
		String query="";
		int fieldCount = 0;
		try {
			makeConnection();
			if (data.equals("detailed")) {
					
				query = "SELECT A.chartId, A.chartName, A.chartType, A.chartTitle, A.repId, A.chartHeight, A.chartWidth, A.chartTitleFontFamily, A.chartTitleFontSize, A.chartTitleFontWeight, A.chartTitleFontColor, A.chartBackgroundColor, A.chartForeGroundColor, A.XAxisTitle, ";
				query = query + "A.YAxisTitle, A.XAxisLabelOrientation, A.gridXLine, A.gridYLine, A.gridColor, A.gridStroke, A.legendRequired, A.legendbackgroundColor, A.LegendIconBorder, A.LegendPlacement, A.LegendLayout, A.dataSeries, A.ChartPadding, A.ViewXaxisTitle, A.ViewYAxisTitle, A.ViewChartTitle, A.ViewLabels, A.ViewScale, A.chartTitlePadding, A.chartTitleEdge, A.chartTitleFgColor, A.chartTitleBgColor, C.Section_Id, B.Rep_Name_0 ";
				query = query + "FROM RT_CHART_ATTR A, Rt_Chart_Col_Info C, RT_REPORT_REGISTER_M B ";
				query = query + "WHERE A.chartId=? and A.chartId=C.chart_Id and A.repId=B.Rep_Id";
				// Must equal the number of columns in the select list, since each row is copied by
				// position from 1 to fieldCount. The join with Rt_Chart_Col_Info yields one row
				// per column-info row, so the chart's attributes repeat for each one.
				fieldCount = 38;
				PreparedStatement pstmt = con.prepareStatement(query);
				pstmt.setString(1, cId);
				stmt = pstmt;
				rs = pstmt.executeQuery();
					
			} else {
				query = "SELECT A.chartId, A.chartName, A.chartType, A.chartTitle, A.repId, B.Rep_Name_0 ";
				query = query + "FROM RT_CHART_ATTR A, RT_REPORT_REGISTER_M B ";
				query = query + "WHERE A.repId=B.Rep_Id ";
				query = query + "ORDER BY A.repId, A.chartId";
				fieldCount = 6;
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
			}

			while (rs.next()) {
				for (int r=1; r<=fieldCount; r++) {
					chartListing.add(rs.getString(r));
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
			// A listing cut short by a failure is not returned: ChartList.jsp then shows no rows.
			chartListing.clear();
		} finally {
			closeConnection();
		}
		
		return chartListing;

	}
	
	public static void main(String args[]){
		System.out.println("Hello World!") ;
		ChartList a = new ChartList();
		Vector aa =  a.getChartList("detailed","64");
		System.out.println("AA>>>>>>>" + aa);
		}
}
