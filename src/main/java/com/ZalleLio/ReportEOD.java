/*
 * Reads and updates end-of-day settings in the report tool database: the business date logic and
 * the scheduler flag in RT_BANK_PARAMETERS_M, and each branch's business date. It also triggers
 * the RT_business_dates_Cal stored procedure. Every method opens the shared con field through
 * makeConnection and releases it in its finally block, so calls on one instance must not overlap.
 * Failures in getBusinessDateLogic are only printed and yield an empty string, while the other
 * methods rethrow them wrapped in RuntimeException.
 */
package com.ZalleLio;

import com.ZalleLio.gen.GenerationDate;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class ReportEOD extends GenerationDate
{
	/**
	 * The statement and result fields are shared by all methods and overwritten by each call.
	 */
	ResultSet rs=null;
	Statement stmt=null;
	PreparedStatement pstmt=null;
	Connection con=null;
	String sQuery="";
	cConnection userCon=new cConnection();
	CallableStatement call;
	String insertStatement="";
	private void makeConnection()
	{
		con=userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	} 
	private void closeStatement(Statement s)
	{
		// Swallows close errors, so they cannot replace an exception already leaving the try
		// block.
		try { if(s!=null) s.close(); } catch(Exception e) { }
	}
	public String getBusinessDateLogic()
	{
		String sBusinessDateLogic="";
		try
		{
			makeConnection();
			sQuery="select busi_date_logic from RT_BANK_PARAMETERS_M";
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			// With several parameter rows, the last value wins; with none, the empty string is
			// returned.
			while(rs.next())
			{
				sBusinessDateLogic=rs.getString(1);
			}
			System.out.println("business date logic is::::::::"+sBusinessDateLogic);
		}
		catch(Exception e)
		{
			System.out.println("Exception arising from getBusinessDateLogic:::"+e);
		}
		finally
		{
			releaseConnection();
		}
		return sBusinessDateLogic;
	}
	public Vector getBranchDetails()
	{
		Vector vBranchDetails=new Vector();
		try
		{
			makeConnection();
			sQuery="select RT_BUSINESS_DATE_M.branch_id,business_date,rt_generic_masters_m.mst_code,rt_branch_m.Branch_Name_0 from RT_BUSINESS_DATE_M,rt_branch_m,rt_generic_masters_m where rt_generic_masters_m.mst_id=rt_branch_m.branch_status and RT_BUSINESS_DATE_M.branch_id=rt_branch_m.branch_id ";
			stmt=con.createStatement();
			rs=rs=stmt.executeQuery(sQuery);
			System.out.println("ReportEOD.getBranchDetails():sQuery: "+sQuery);
			// The Vector is flat, with four elements per branch: branch id, business date, status
			// code from the generic master, and branch name. Branch i starts at index 4*i.
			while(rs.next())
			{
				vBranchDetails.addElement(rs.getString(1));
				vBranchDetails.addElement(rs.getString(2));
				vBranchDetails.addElement(rs.getString(3));
				vBranchDetails.addElement(rs.getString(4));
			}
		}
		catch(Exception e)
		{
			System.out.println("Lippppppss from getBranchDetails::::"+e);
			throw new RuntimeException(e);
		}
		finally
		{
			releaseConnection();
		}
		return vBranchDetails;
	}
	public void updateBusinessDate()
	{
		try
		{
			makeConnection();
			sQuery="{call RT_business_dates_Cal}";
			call=con.prepareCall(sQuery);
			// Runs the stored procedure with no arguments or result handling.
			call.execute();
		}
		catch(Exception e)
		{
			System.out.println("Lipssss arises while updating the business date:::"+e);
			throw new RuntimeException(e);
		}
		finally
		{
			closeStatement(call);
			releaseConnection();
		}
	}
	public int getSchedulerFlag()
	{
		int flag=0;
		try
		{
			makeConnection();
			sQuery="select scheduler_flag from RT_BANK_PARAMETERS_M";
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			// Returns 0 when there are no parameter rows; otherwise it returns the last row's
			// flag.
			while(rs.next())
			{
				flag=rs.getInt(1);
			}
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssss from updating flag:::"+e);
			throw new RuntimeException(e);
		}
		finally
		{
			releaseConnection();
		}
		return flag;
	}
	// Toggles the scheduler flag: 1 becomes 0, anything else becomes 1
	public void setSchedulerFlag(int flag)
	{
		try
		{
			makeConnection();
			if(flag==1)
			{
				insertStatement="update RT_BANK_PARAMETERS_M set scheduler_flag = 0";
			}
			else
			{
				insertStatement="update RT_BANK_PARAMETERS_M set scheduler_flag = 1";
			}
			// Having no WHERE clause, the update sets the flag on every row of the table.
			pstmt=con.prepareStatement(insertStatement);
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssssssss from setSchedulerFlag::::"+e);
			throw new RuntimeException(e);
		}
		finally
		{
			closeStatement(pstmt);
			releaseConnection();
		}
	}
	public static void main(String[] args)
	{
	}
}
