package com.ZalleLio;

import com.ZalleLio.gen.GenerationDate;
import com.ZalleLio.gen.ReportConstant;
import com.ZalleLio.gen.ReportGenerationLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * getGenerationDates, used by main, comes from GenerationDate.
 */
public class ReportTemplateDao extends GenerationDate
{	
	cConnection userCon = new cConnection();
	ResultSet resultSet = null;
	
	Connection con = null;
	Statement statement = null;
	String divisionQueryString = null, sectionQueryString = null, frequencyQueryString = null, reportQueryString = null;
	/**
	 * This is a field; each call on the same object starts it afresh with four vectors.
	 */
	Vector mainVector = new Vector ();
	
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();	
	}

	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}		
	String Sort = null;
	 Vector vtRepGen = new Vector();
	
	
	/**
	 * Returns four vectors in fixed order: report types, report formats, frequencies, reports. The
	 * first three hold id, code pairs and the last holds id, code, run-time source name triples,
	 * with ids turned into strings. The reports are those of the branch of user userId.
	 */
	public Vector getVectorsIntoVector (String userId)
	{
		Vector divisionVector = new Vector();
		Vector sectionVector = new Vector ();
		Vector frequencyVector = new Vector ();
		Vector reportVector = new Vector ();
		mainVector = new Vector ();
		PreparedStatement prepStmt = null;
		
		try
		{
			makeConnection();
			statement = con.createStatement ();
			
			//This query is used to get the reportTypes from the rt_generic_masters_m table 
			divisionQueryString = "select mst_id,mst_code from rt_generic_masters_m where mst_type='report type'" ;
			resultSet = statement.executeQuery (divisionQueryString);
			while (resultSet.next())
			{
				divisionVector.addElement (Integer.toString(resultSet.getInt(1)));
				divisionVector.addElement (resultSet.getString(2));
			}
			mainVector.addElement (divisionVector);
		
			//This query is used to get the reportFormats from the rt_generic_masters_m table 
			sectionQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='report format'";
			resultSet = statement.executeQuery (sectionQueryString);
			while (resultSet.next ())
			{
				sectionVector.addElement (Integer.toString(resultSet.getInt(1)));
				sectionVector.addElement (resultSet.getString(2));
			}
			mainVector.addElement (sectionVector);
			
			//This query is used to get the Frequencies from the rt_generic_masters_m table 
			frequencyQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='frequency'";
			resultSet  = statement.executeQuery (frequencyQueryString);
			while (resultSet.next ())
			{
				frequencyVector.addElement (Integer.toString(resultSet.getInt(1)));
				frequencyVector.addElement (resultSet.getString(2));
			}
			mainVector.addElement (frequencyVector);
			
			//This query is used to get the reports from the RT_report_register_m table 
			reportQueryString = "select rt_report_register_m.rep_id,rt_report_register_m.rep_code,run_time_source_name from rt_report_register_m,RT_REPORT_BRANCH_M,rt_users_m where rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id and rt_users_m.userid=? and RT_REPORT_BRANCH_M.branch_id=rt_users_m.branchid" ;
			prepStmt = con.prepareStatement (reportQueryString);
			prepStmt.setString (1, userId);
			resultSet = prepStmt.executeQuery ();
			while(resultSet.next ())
			{
				reportVector.addElement (Integer.toString(resultSet.getInt(1)));
				reportVector.addElement (resultSet.getString(2));
				reportVector.addElement (resultSet.getString(3));
			}
			mainVector.addElement (reportVector);
		}
		catch (SQLException sqle)
		{
			// mainVector then keeps only the lists finished before the failure, so callers cannot
			// count on four entries.
			ReportGenerationLog.setReportStatus (ReportConstant.REPORT_FAIL);
			System.out.println ("There is some error in the SQL"+sqle);
		}
		finally
		{
			try
			{
				if (prepStmt != null) prepStmt.close ();
				if (statement != null) statement.close ();
			}
			catch (SQLException e)
			{
				System.out.println ("There is some error in the SQL"+e);
			}
			releaseConnection (); // release connection
		}
		return mainVector;	
	}
	
	/**
	 * Calls getGenerationDates once with fixed arguments and walks the result without printing it.
	 */
	public static void main (String arg[])
	{
		ReportTemplateDao rgd = new ReportTemplateDao();
		Vector vtTest = new Vector();
		ArrayList al=rgd.getGenerationDates(48,11);

		 Object[] a2 = al.toArray();
		 for(int i=0;i<a2.length;i++)
		{
		}
				
		}

}
