package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Loads division, section, frequency and report lists for the regeneration screen.
 */
public class ReportReGenerationDAO extends ReportReGenerationDateDAO
{
	
	cConnection userCon = new cConnection();
	ResultSet resultSet = null;
	Connection con = null;
	Statement statement = null;
	PreparedStatement pstat;
	String divisionQueryString = null;
	String sectionQueryString = null;
	String frequencyQueryString = null;
	String reportQueryString = null;
	/**
	 * A field; each call on the same instance starts it afresh with four vectors and returns it.
	 */
	Vector mainVector = new Vector();
	Vector vtRepGen = new Vector();
	String Sort = null;
	
	String userId = null;
		
	/**
	 * Connection for logging is established dynamically for every log operation.
	 */
	private void makeConnection()
	{
		con=userCon.getReportToolConnection();	
	}
	
	
	/**
	 * Release Connection of Log after every execution of log operation.
	 */
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	
	/**
	 * this method is used to hold the data into vector which is fetched from user defined tables
	 */
	public Vector getVectorsIntoVector(String userId, String roleCode)
	{
		/*
		 * divisionVector is used to store the divisions and division codes
		 * which are fetched from the database and finally, the vector is 
		 * added to the mainVector. 
		 */
		Vector divisionVector = new Vector();

		/*
		 * sectionVector is used to store the sections and section codes
		 * which are fetched from the database and finally, the vector is 
		 * added to the mainVector. 
		 */
		Vector sectionVector = new Vector();

		/*
		 * frequencyVector is used to store the frequencies and frequency codes
		 * which are fetched from the database and finally, the vector is 
		 * added to the mainVector. 
		 */
		Vector frequencyVector = new Vector();

		/*
		 * reportVector is used to store the reports and report codes
		 * which are fetched from the database and finally, the vector is 
		 * added to the mainVector. 
		 */
		Vector reportVector = new Vector();
		mainVector = new Vector();

		this.userId = userId;
		
		try
		{
			makeConnection();
			
			/*
			 * The statement is created to execute the queries which are used
			 * to fetch the codes and names of the fields from the user defined
			 * tables.
			 */
			statement = con.createStatement();

            //This is used for division in which the codes are rt_generic_masters_m get from the table and add all the elements to main vector
            
            divisionQueryString = "select mst_id,mst_code from rt_generic_masters_m where mst_type='division'";
            // Re-executing the same Statement closes its previous ResultSet, so resultSet can be
            // reused for each master query.
            resultSet = statement.executeQuery(divisionQueryString);
            while(resultSet.next())
            {
                divisionVector.addElement(Integer.toString(resultSet.getInt(1)));
                divisionVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(divisionVector);
                     
            //This is used to select the section from the user defined tables section and add to the vector

            sectionQueryString="select mst_id,Mst_Code from rt_generic_masters_m where mst_type='section'";
            resultSet =statement.executeQuery(sectionQueryString);
            while(resultSet.next())
            {
                sectionVector.addElement(Integer.toString(resultSet.getInt(1)));
                sectionVector.addElement(resultSet.getString(2));
            }
            
            mainVector.addElement(sectionVector);
            
            
            //This is used to select the frequency from the user defined tables Frequency 
            frequencyQueryString="select mst_id,Mst_Code from rt_generic_masters_m where mst_type='frequency'";
            resultSet =statement.executeQuery(frequencyQueryString);
            while(resultSet.next())
            {
                frequencyVector.addElement(Integer.toString(resultSet.getInt(1)));
                frequencyVector.addElement(resultSet.getString(2));
            }
           mainVector.addElement(frequencyVector);
            
            //This is used to select  the report from the Report Table and add to vector Report
             reportQueryString="select rt_report_register_m.rep_id,rt_report_register_m.rep_code from rt_report_register_m,RT_REPORT_BRANCH_M where rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id and RT_REPORT_BRANCH_M.branch_id=(select BranchId from rt_users_m where userid=?) and rt_report_register_m.rep_id in(select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=?)"; 
            
			/*
			 * Get the reports of the user's branch that are
			 * associated to the given role.
			 */
			pstat = con.prepareStatement(reportQueryString);							
			// The first parameter selects the branch through rt_users_m, the second the role.
			pstat.setString(1, userId);
			pstat.setString(2, roleCode);
			resultSet = pstat.executeQuery();
            
            while(resultSet.next())
            {
                reportVector.addElement(Integer.toString(resultSet.getInt(1)));
                reportVector.addElement(resultSet.getString(2));
            }
            
            mainVector.addElement(reportVector);
		}
		
		catch (SQLException sqle)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("ReportReGenerationDAO:SQL:" + "Exception:  " + sqle);
		}
		
		/*
		 * This block assists in "guaranteeing" the execution of a set of block
		 * of statements whether an exception occurs or not.
		 */
		finally
		{
			try
			{
				/*
				 * As there exists more chances to pass SQLExceptions from these 
				 * statements, these should be called under try-catch block.
				 */
				statement.close();
				// The plain statement is closed before the prepared one, then the connection is
				// released.
				if (pstat != null)
					pstat.close();
				releaseConnection();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return mainVector;
		
	}
	public static void main(String[] args) 
	{
		
		// Only constructs the objects. No query is run.
		ReportReGenerationDAO reportReGenerationDAO = new ReportReGenerationDAO();
		Vector mainVector = new Vector();
	}
}
