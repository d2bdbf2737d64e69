/*
 * Reads the Image_excel_file column of RT_GENERATION_LOG_DTL for one branch, over a connection
 * taken from cConnection. getData hands back the open ResultSet for the caller to read.
 * getPdfSourceFile joins the bytes of every matching row into one in-memory stream and releases
 * the connection itself.
 */
package com.ZalleLio;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DataForExcel 
{
	
	cConnection userCon=new cConnection ();
	private ResultSet rs;
    Connection  con =null;
	Statement stat=null;
	PreparedStatement pstat = null;
	String sQuery = null;



	private void makeConnection ()
	{
		con  = userCon.getReportToolConnection ( );
	}

	private void releaseConnection ()
	{
		userCon.releaseConnection (con);
	}

	public ResultSet getData(int branchId ) 
	{		

		

          try 
		  { 
			// The returned ResultSet is also kept in the field rs; its connection stays open for the
			// caller, who closes it through rs.getStatement().getConnection().
			makeConnection ();
		  	// This local shadows the stat field, which stays null.
		  	Statement stat=con.createStatement ( );
			// branchId is an int, so it is joined straight into the SQL text.
			String extractQuery = "select Image_excel_file from RT_GENERATION_LOG_DTL" +
									 " where Branch_id =" +branchId ;
		 
			rs=stat.executeQuery (extractQuery);

          } 
			catch (SQLException sqlExc) 
			{
             System.out.println("There is Some problem in the execution of the query");
             releaseConnection ();
             // On failure the connection is released here and null is returned.
             rs = null;
          }
		  return rs;
    }



		
	public ByteArrayOutputStream getPdfSourceFile(int branchId) 
	{
	    ByteArrayOutputStream blob = new ByteArrayOutputStream();
		
		try
		{
			makeConnection ();
		  	Statement stat=con.createStatement ( );		
			String extractQuery="select Image_excel_file from RT_GENERATION_LOG_DTL"+
								  " where Branch_id =" +branchId;
		
			rs=stat.executeQuery (extractQuery);
			
			new ByteArrayOutputStream ();


			  // Rows are joined in the order the query returns them; no rows gives an empty
			  // stream.
			  while (rs.next () )
			  {
			  	   byte[] fileBytes=rs.getBytes(1);		   					
				   // A NULL column makes write throw; the catch then returns null, as getData does
				   // on failure.
				   blob.write (fileBytes);
			  }			
							   
		}
		catch (Exception sqlE)
		{
			System.out.println ("There is some problem in the SQL generation");
			blob = null;
		}
		 // Runs on both the success and the failure path, after all the bytes are copied.
		 releaseConnection ();
		return blob;

	}
	


}
