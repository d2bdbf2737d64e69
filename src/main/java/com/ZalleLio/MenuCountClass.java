/*
 * Counts the functions a role code has in RT_ROLEFUNCTION_M, under two different filters, and
 * returns the count as a String. Each method gets a pooled connection and runs one prepared count
 * query. In its finally block, releaseConnection closes the result set and statement before
 * handing the connection back.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MenuCountClass {

	cConnection userCon = new cConnection();
	Connection con = null;
	PreparedStatement pstat = null;
	
	ResultSet rs = null;
	String sQuery = null;
	String totalNoOfMenu = null;
	
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection()
	{
		try { if(rs != null) rs.close(); } catch(Exception e) { e.printStackTrace(); }
		try { if(pstat != null) pstat.close(); } catch(Exception e) { e.printStackTrace(); }
		userCon.releaseConnection(con);
	}
	
	
	/**
	 * Counts the role's functions whose FunctionLoc2 is 1. count(*) yields one row, so the result
	 * is a number string such as "4", or "0" for an unknown role; it is null only if the query
	 * fails.
	 */
	public String getMenuCountNew(String roleCode)
	{
		try
		{
			// Cleared first so that a failure in this call returns null instead of the previous
			// count.
			totalNoOfMenu = null;
			makeConnection();
			sQuery = "select count(*) from RT_FUNCTION_M join RT_ROLEFUNCTION_M on RT_FUNCTION_M.FunctionId=RT_ROLEFUNCTION_M.FunctionId where RoleCode=? and RT_Function_m.FunctionLoc2=1";
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1,roleCode);
			rs = pstat.executeQuery();
			if(!rs.wasNull())
			{
				while(rs.next())
				{
					totalNoOfMenu = rs.getString(1);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			releaseConnection();
		}

		return totalNoOfMenu;
	}
	
	
	public String getMenuCount(String roleCode)
	{
		try
		{
			totalNoOfMenu = null;
			makeConnection();
			sQuery = "select count(*) from rt_rolefunction_m where rolecode=?";
			// Limits the count to a fixed list of function ids; only the role code is bound as a
			// parameter.
			sQuery += " and functionid in (1,18,27,34,39,42,46,48,89,90,91,92,95)";
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1,roleCode);
			rs = pstat.executeQuery();
			if(!rs.wasNull())
			{
				while(rs.next())
				{
					totalNoOfMenu = rs.getString(1);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			releaseConnection();
		}
		return totalNoOfMenu;
	}
	
	public static void main(String[] args)
	{
		MenuCountClass mcc = new MenuCountClass();
		String menu = mcc.getMenuCount("Customer");
		System.out.println("The menu count is "+menu);
	}

}
