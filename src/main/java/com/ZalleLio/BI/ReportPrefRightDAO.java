/*
 * Reads and changes report preference rights through a connection obtained from cConnection. Each
 * public method opens the connection, runs one statement and releases it in its finally block. The
 * connection, statements, result set and query text are instance fields shared by all methods, so
 * calls on one instance must not overlap. getPreferences and getExistingPref flatten every row
 * into one list, four values per row.
 */
package com.ZalleLio.BI;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class ReportPrefRightDAO {

	cConnection userCon=new cConnection();
	Connection con=null;
	ResultSet rs=null;
	Statement stmt=null;
	String sQuery="";
	PreparedStatement pstmt=null;
	private void makeConnection()
	{
		con=userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	/**
	 * Closes the result set and the given statement, ignoring close errors, then hands back the
	 * connection and clears rs and con so the next call starts fresh.
	 */
	private void closeResources(Statement s)
	{
		try{ if(rs!=null) rs.close(); } catch(Exception e){}
		try{ if(s!=null) s.close(); } catch(Exception e){}
		rs=null;
		if(con!=null) this.releaseConnection();
		con=null;
	}
	
	public ArrayList getPreferences(String sUserId)
	{
		ArrayList arData= new ArrayList();
		// The user id is parsed before the try block, so a non-numeric id throws
		// NumberFormatException straight to the caller, and no connection is opened.
		sQuery= "select distinct rm.model_id,rm.model_name,rd.user_pref_id,rb.report_name from rt_data_model_col_users_m as rd,rt_report_builder_m rb,rt_data_model_m as rm where rd.model_id=rb.model_id and rd.model_id=rm.model_id and rd.user_id=rb.user_id  and rd.user_pref_id=rb.user_pref_id and rd.user_id="+Integer.parseInt(sUserId);
		
		try{
			this.makeConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			// Each row adds model id, model name, preference id and report name, so row n starts
			// at index 4n; two rows give eight entries.
			while(rs.next())
			{
				arData.add(rs.getString(1));
				arData.add(rs.getString(2));	
				arData.add(rs.getString(3));
				arData.add(rs.getString(4));
			}
		}
		catch(Exception e)
		{
			// Failures are only printed, and the caller gets whatever rows were read before the
			// error, possibly none.
			System.out.println("Exception from getPreferences:::"+e);
		}
		finally
		{
			this.closeResources(stmt);
			stmt=null;
		}
		return arData;
	}
	
	public ArrayList getExistingPref(String sRole)
	{	
		ArrayList arData=new ArrayList();
		sQuery="select distinct maker_id,model_id,pref_id,role_id from Rt_Role_Model_Admin_Pref_Right_M where role_id=?";
		
		System.out.println(sQuery);
		try{
			this.makeConnection();
			pstmt=con.prepareStatement(sQuery);
			pstmt.setString(1,sRole);
			rs=pstmt.executeQuery();
			while(rs.next())
			{
				// Same four-per-row layout: maker id, model id, preference id and role id.
				arData.add(rs.getString(1));
				arData.add(rs.getString(2));
				arData.add(rs.getString(3));
				arData.add(rs.getString(4));
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getExistingPref:::"+e);
			// Unlike getPreferences, failures are rethrown as unchecked exceptions; the finally
			// block still releases the connection.
			throw new RuntimeException("Exception raised from getExistingPref", e);
		}
		finally
		{
			this.closeResources(pstmt);
			pstmt=null;
		}
		return arData;
	}
	
	/**
	 * Runs the caller's full SQL text as an update with no parameters bound, and overwrites the
	 * shared sQuery field.
	 */
	public void getUpdateRight(String sQuery)
	{
		this.sQuery=sQuery;
		try{
			this.makeConnection();
			pstmt=con.prepareStatement(this.sQuery);
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getUpdateRight:::"+e);
			throw new RuntimeException("Exception raised from getUpdateRight", e);
		}
		finally
		{
			this.closeResources(pstmt);
			pstmt=null;
		}
	}
	/**
	 * Runs getPreferences for a fixed user id and discards the result.
	 */
	public static void main(String args[])
	{
		ReportPrefRightDAO Obj=new ReportPrefRightDAO();
		Obj.getPreferences("54");
	}
	
}
