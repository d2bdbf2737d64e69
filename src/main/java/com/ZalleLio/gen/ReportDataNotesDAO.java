/*
 * Loads the pick lists for a report-notes screen: division, section and frequency codes from the
 * generic master table, then the reports that the user's branch and role may see and that have
 * user-notes sections. One call to getVectorsIntoVector opens a connection from cConnection and
 * runs all four queries on a Statement and a PreparedStatement held in fields. Its finally block
 * closes both and releases the connection. Connection, statement and result are instance fields,
 * so one instance should not serve concurrent calls.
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

public class ReportDataNotesDAO extends GenerationDate
{
    /**
     * Source of the report-tool connection; makeConnection and releaseConnection must be paired so
     * the borrowed connection is handed back.
     */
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
     * Returns four vectors in a fixed order: divisions, sections, frequencies, reports. Each inner
     * vector is flat, alternating id string and code, so rows (3,"NORTH") and (7,"SOUTH") become
     * ["3","NORTH","7","SOUTH"]: element 2k is an id and 2k+1 its code. mainVector is renewed on
     * each call, so results from earlier calls are not appended.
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
            divisionQueryString = "select mst_id,mst_code from rt_generic_masters_m where mst_type='division'";

            resultSet = statement.executeQuery(divisionQueryString);
            while(resultSet.next()){
                divisionVector.addElement(Integer.toString(resultSet.getInt(1)));
                divisionVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(divisionVector);

            //Getting Section 				
            sectionQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='section'";

            resultSet = statement.executeQuery(sectionQueryString);
            while(resultSet.next()){
                sectionVector.addElement(Integer.toString(resultSet.getInt(1)));
                sectionVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(sectionVector);

            //Getting Frequency 				
            frequencyQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='frequency'";

            resultSet = statement.executeQuery(frequencyQueryString);
            while(resultSet.next()){
                frequencyVector.addElement(Integer.toString(resultSet.getInt(1)));
                frequencyVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(frequencyVector);
            //Getting Report			
            reportQueryString = "select rt_report_register_m.rep_id,rt_report_register_m.rep_code from rt_report_register_m,RT_REPORT_BRANCH_M where rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id and rt_report_register_m.User_Notes_Sections is not null and RT_REPORT_BRANCH_M.branch_id=(select BranchId from rt_users_m where userid=?) and rt_report_register_m.rep_id in(select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=?)";
			
            // Both values are bound as parameters. The first selects the user's branch through
            // rt_users_m; the second limits reports to those linked to the role in
            // RT_ROLE_REPORT_SECTION_M.
            pstat=con.prepareStatement(reportQueryString);
            pstat.setString(1,userId);
            pstat.setString(2,roleCode);

            resultSet=pstat.executeQuery();
            while(resultSet.next()){
                reportVector.addElement(Integer.toString(resultSet.getInt(1)));
                reportVector.addElement(resultSet.getString(2));
            }

            mainVector.addElement(reportVector);
        } catch(SQLException sqle){
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
            System.out.println("There is some error in the SQL" + sqle);
        }finally{
            // Closing here releases the connection whether the queries succeed or fail.
            try{
				if (statement != null) statement.close();
				if (pstat != null) pstat.close();
                releaseConnection();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return mainVector;
    }

    public static void main(String args[])
    {
		ReportGenerationDAO rgd= new ReportGenerationDAO();
        Vector v = new Vector();
	ArrayList al=rgd.getGenerationDates(48,11);
	Object[] objs=al.toArray();
	for(int i=0;i<objs.length;i++){}
        // The printed vector comes from ReportGenerationDAO's own getVectorsIntoVector, not from
        // this class.
        System.out.println("The vector is " + rgd.getVectorsIntoVector("1","01"));
    }
}
