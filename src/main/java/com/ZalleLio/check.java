/*
 * Runs SQL over a report-tool connection from cConnection, either reading a number from the result
 * or only testing that the query executes. Each check opens a connection into the con field and
 * uses the shared stmt and rs fields. It then closes the statement and releases the connection, so
 * calls on one instance must not overlap.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class check
{
	cConnection userCon=new cConnection();
	Connection con=null;
	Statement stmt=null;
	CallableStatement call=null;
	ResultSet rs=null;
	String sQuery="";
	String sLoginQuery="";
	String sErrorMessage="Valid";
	Vector vtcheck=new Vector();
	String sQuery1=null;

	private void makeConnection()
	{
		con=userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	
	/**
	 * Returns true when column 1 of the last row read is non-zero, and false for an empty result
	 * or a last value of 0. For example, rows 5 then 0 give false.
	 */
	public boolean checkQuery1(String sQuery)throws SQLException
	{
		int seq=0;
		
		con=null;
		stmt=null;
		try
		{
		makeConnection();
		stmt=con.createStatement();
		System.out.println("Robin");
		rs=stmt.executeQuery(sQuery);
		
		while (rs.next())
        {

		seq = rs.getInt(1);
		}
		}catch(Exception e){
			System.out.println("Exception Thrown12345 "+e);
			// Any failure, including a null connection from makeConnection, reaches the caller as
			// an SQLException.
			if(e instanceof SQLException) throw (SQLException)e;
			throw new SQLException(e.toString());
		}finally{
			// The nested finally releases the connection even if closing the statement throws.
			try{
				if(stmt!=null) stmt.close();
			}finally{
				if(con!=null) releaseConnection();
			}
		}
		if (seq==0){
			return false;
		} else {
			return true;
		}
		
	}
	/**
	 * Returns false only when connecting or executing throws; whether any rows come back is never
	 * checked.
	 */
	public boolean checkQuery(String sQuery)
	{
		int flag=0;
		String message=null;
		System.out.println("hello Alex");
		con=null;
		stmt=null;
		try
		{
			makeConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			System.out.println(rs.wasNull());
		}
		catch(Exception e)
		{
			System.out.println("Exception Thrown "+e);
			flag=1;
		}
		finally
		{
			try{
				if(stmt!=null) stmt.close();
			}catch(SQLException e){
				System.out.println("Exception Thrown "+e);
			}finally{
				if(con!=null) releaseConnection();
			}
		}
		if(flag==1)
		{
			if(flag!=0)
			{
				message="query doesn't suceeded";
				System.out.println(message);
				return false;
			}
		}
		else
		{
			message="Query succeded";
			System.out.println(message);
		}
		return true;
	}
	public static void main(String[] args)
	{
		check ch=new check();
		try{
		Vector vtResult=new Vector();
		 
		boolean g = ch.checkQuery1("select distinct rt_mapping_m.rep_id from rt_mapping_m,rt_mapping_fields where rt_mapping_m.field_name='DF31_1'");
		System.out.println(g);
		}catch(Exception e){
			System.out.println("Chris Miller");
		}

	}
}
