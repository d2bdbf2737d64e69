/*
 * Writes one division/section row into RT_DIVI_SEC_TMP over a report-tool connection from
 * cConnection. A Division of 0 returns false without touching the database. Otherwise, Id 0 takes
 * the row ID from RT_SEQUENCE_M and raises the sequence by one, while any other Id is inserted as
 * given and leaves the sequence alone. The connection is released in a finally block on every
 * path, and main runs a single insert with fixed values.
 */
package com.ZalleLio;

import com.ZalleLio.util.Debug;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DivisionMaster1
	{
		cConnection userCon = new cConnection();
		Connection con = null;
		Statement stat = null;
		CallableStatement call = null;
		ResultSet rs = null;
		String sQuery = "", sLoginQuery = "",sErrorMessage = "Valid";
		Vector vtDivisionDetails = new Vector();
		/* a variable which helps to provide the multilingual support*/
		Locale currentLocale = Locale.getDefault();		
		ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);	

	
		private   void makeConnection()
		{
			con = userCon.getReportToolConnection();	
		}
		
		private   void releaseConnection()
		{
			userCon.releaseConnection(con);
		}
	
		public   boolean addNewDivisionMaker(int Id, int Division,int Section, String MakerId,String MakerDate,String CheckerId,String CheckerDate,String DivisionStatus) throws SQLException
		{  
			makeConnection();
			try
			{
			System.out.println(con);
			// Returns true once a row is inserted; false comes back only for Division 0.
			if(Division != 0)
			{
				if(Id == 0)
				{
					this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='ID'";
					System.out.println(this.sQuery);
					stat = con.createStatement();
					rs = stat.executeQuery(this.sQuery);
					System.out.println(rs.wasNull());
					int seq = 0;
					while(rs.next())
					{
						seq = rs.getInt(1);
					}
					System.out.println(seq);
					rs.close();
					stat.close();
					String insertStatement = "INSERT INTO RT_DIVI_SEC_TMP(ID,Division_ID,Section_ID, MakerId, MakerDate, CheckerId, CheckerDate,Status) VALUES ( ? , ? , ? , ? , ? , ? , ? , ?)"; 
					PreparedStatement prepStmt = con.prepareStatement(insertStatement);
					// The row gets the current Seq_ID. For example, Seq_ID 41 gives row ID 41, and
					// the sequence is then written as 42.
					prepStmt.setInt(1, seq);
					prepStmt.setInt(2, Division);
					prepStmt.setInt(3, Section);
					prepStmt.setString(4, MakerId);
					prepStmt.setString(5, MakerDate);
					prepStmt.setString(6, CheckerId);
					prepStmt.setString(7, CheckerDate);
					prepStmt.setString(8, DivisionStatus);
					prepStmt.executeUpdate();	
					prepStmt.close();
					seq++;
						String colName = "ID";
						String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
					
					stat =  con.createStatement();
					stat.execute(sQuery);
					stat.close();
					con.commit();
					con.setAutoCommit(true);
				}
				else
				{
					Debug.print("Division Master Maker Addition");
					 String insertStatement = "INSERT INTO RT_DIVI_SEC_TMP(ID,Division_ID,Section_ID, MakerId, MakerDate, CheckerId, CheckerDate,Status) VALUES ( ? , ? , ? , ? , ? , ? , ? , ?)"; 
					PreparedStatement prepStmt = con.prepareStatement(insertStatement);
					Debug.print(insertStatement);
					// The caller's Id becomes the row ID, and the sequence is neither read nor
					// updated on this path.
					prepStmt.setInt(1, Id);
					prepStmt.setInt(2, Division);
					prepStmt.setInt(3, Section);
					prepStmt.setString(4, MakerId);
					prepStmt.setString(5, MakerDate);
					prepStmt.setString(6, CheckerId);
					prepStmt.setString(7, CheckerDate);
					prepStmt.setString(8, DivisionStatus);
					prepStmt.executeUpdate();	
				}
				return true; 
			}
			else
			{
				return false;
			}
			}
			finally
			{
				releaseConnection();
			}
				
		}
	
		/**
		 * Runs one insert with Id 0, so it uses up a sequence value. Any exception is printed.
		 */
		public static void main(String args[])
		{
			DivisionMaster1 gdo = new DivisionMaster1();
			try
			{
				gdo.addNewDivisionMaker(0,211,67,"2","12/2/1999","1","1/07/2003","n");
			}catch(Exception e)
			{
				System.out.println("Exception thrown hum nahi janta"+e);
			}
		
		}
	}
