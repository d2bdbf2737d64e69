/*
 * Supplies the data for a report generation screen and runs single-value lookups, using
 * connections borrowed from cConnection. getVectorsIntoVector returns division, section and
 * frequency codes plus the reports open to a user's branch and role, each list sorted by code.
 * getValue runs a query supplied by the caller. Each method opens and releases its own connection,
 * but connection, statement and result are instance fields, so one instance should not serve
 * concurrent calls.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ReportGenerationDAO extends GenerationDate
{
    cConnection userCon			= new cConnection();
    ResultSet   resultSet		= null;
    Connection  con				= null;
    Statement   statement		= null;
    PreparedStatement pstat		= null;
    String divisionQueryString	= null;
    String sectionQueryString	= null;
    String frequencyQueryString	= null;
    String reportQueryString	= null;
    Vector mainVector			= new Vector();
    Vector vtRepGen				= new Vector();

String Sort=null;
	String userId = null;

    private void makeConnection()
    {
        con = userCon.getReportToolConnection();
    }

    private void releaseConnection()
    {
        userCon.releaseConnection(con);
    }

    /**
     * Returns four flat vectors in the order division, section, frequency, report, each
     * alternating id string and code. The report query also selects Division_Id, Section_Id and
     * Gen_Frequency_ID, but only columns 1 and 2 are copied.
     */
    public Vector getVectorsIntoVector(String userId, String roleCode)
    {
		Vector divisionVector	= new Vector();
    	Vector sectionVector	= new Vector();
    	Vector frequencyVector	= new Vector();
    	Vector reportVector		= new Vector();
    	mainVector				= new Vector();
		this.userId = userId; 
	
        try{
            makeConnection();
            statement = con.createStatement();
						
            //Getting the divisions 				
            divisionQueryString = "select mst_id,mst_code from rt_generic_masters_m where mst_type='Division'  ORDER BY mst_code";

            resultSet = statement.executeQuery(divisionQueryString);
            while(resultSet.next()){
                divisionVector.addElement(Integer.toString(resultSet.getInt(1)));
                divisionVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(divisionVector);

            //Getting Section 				
            sectionQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='Section' order by Mst_Code";

            resultSet = statement.executeQuery(sectionQueryString);
            while(resultSet.next()){
                sectionVector.addElement(Integer.toString(resultSet.getInt(1)));
                sectionVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(sectionVector);

            //Getting Frequency 		
            frequencyQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='Frequency' order by Mst_Code";

            resultSet = statement.executeQuery(frequencyQueryString);
            while(resultSet.next()){
                frequencyVector.addElement(Integer.toString(resultSet.getInt(1)));
                frequencyVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(frequencyVector);

			 //Getting Report		
			reportQueryString = "select rt_report_register_m.rep_id,rt_report_register_m.rep_code,rt_report_register_m.Division_Id,rt_report_register_m.Section_Id,rt_report_register_m.Gen_Frequency_ID from rt_report_register_m,RT_REPORT_BRANCH_M where rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id and RT_REPORT_BRANCH_M.branch_id=(select BranchId from rt_users_m where userid=?) and rt_report_register_m.rep_id in(select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=?) ORDER BY rt_report_register_m.rep_code";

			System.out.println("ReportGenerationDAO:reportQueryString:  "+reportQueryString);
			// The user id picks the branch through rt_users_m, and the role code restricts reports
			// to those in RT_ROLE_REPORT_SECTION_M; both are bound as parameters.
			pstat=con.prepareStatement(reportQueryString);
			pstat.setString(1,userId);
			pstat.setString(2,roleCode);

			resultSet=pstat.executeQuery();
			while(resultSet.next()){
				reportVector.addElement(Integer.toString(resultSet.getInt(1)));
				reportVector.addElement(resultSet.getString(2));
			}
            mainVector.addElement(reportVector);
        } 
	catch(SQLException sqle)
	{
		// An SQL error is only printed and the report status is not changed here. The partial
		// mainVector, which may hold fewer than four entries, is still returned.
		System.out.println("ReportGenerationDAO:error:SQL:  "+sqle);
	}
	finally
	{
            try{
				statement.close();
				if(pstat!=null)
					pstat.close();
                releaseConnection();
            } 
			catch (Exception e)
			{
                e.printStackTrace();
            }
        }
        return mainVector;
    }
	/**
	 * Runs sQuery as given and returns column 1 of the last row read, so rows "A" then "B" give
	 * "B". No rows, or any exception, give the empty string. The connection is released in finally
	 * either way.
	 */
	public String getValue(String sQuery)
	{
		String param="";
		try
		{
			makeConnection();
			statement = con.createStatement();

			resultSet = statement.executeQuery(sQuery);
			while(resultSet.next())
			{
				param= resultSet.getString(1);
			}
		}
		catch(Exception e)
		{
			System.out.println("Error occured in getValue:::"+e);
		}
		finally
		{
			try{
				if(statement!=null)
					statement.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			releaseConnection();
		}
		return param;
	}

    /**
     * Calls getGenerationDates, inherited from GenerationDate, with 6 and 1, and does nothing with
     * the returned entries.
     */
    public static void main(String args[])
    {
		ReportGenerationDAO rgd= new ReportGenerationDAO();
        Vector v = new Vector();
	ArrayList al=rgd.getGenerationDates(6,1);
	Object[] objs=al.toArray();
	for(int i=0;i<objs.length;i++){
	}
    }
}
