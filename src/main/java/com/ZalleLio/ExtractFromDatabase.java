/*
 * Loads four lists of id and code pairs and returns them together in one Vector. The division,
 * section and frequency lists come from rt_generic_masters_m filtered by mst_type. The report list
 * holds the reports linked to the user's branch and to the given role. A connection is taken from
 * cConnection before the first query and handed back in the finally block, so it is released
 * whether the queries succeed or fail.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ExtractFromDatabase
{
	cConnection 	userCon		= new cConnection();
	ResultSet 		resultSet	= null;
	Connection 		con 		= null;
	Statement 		statement 	= null;
	PreparedStatement pstat=null;
	String 			divisionQueryString 		= null;
	String 			sectionQueryString 			= null;
	String 			frequencyQueryString		= null;
	String			 reportQueryString			= null;
	/**
	 * Outer result with one inner Vector per query, in the order division, section, frequency,
	 * report; it is a field that is never cleared, so a second call on the same instance appends
	 * four more groups after the first four.
	 */
	Vector 			mainVector					= new Vector();

	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	public Vector getDataFromDataBase(String userId,String roleCode)
	{
		Vector 	divisionVector 	= new Vector();
		Vector 	sectionVector 	= new Vector();
		Vector 	frequencyVector = new Vector();
		Vector 	reportVector 	= new Vector();
		int 	mstId 			= 0;
		String 	mstCode 		= null;

		try
		{
			makeConnection();
			statement 				= con.createStatement();
			divisionQueryString 	= "select mst_id,mst_code from rt_generic_masters_m" +
									  " where mst_type='division' order by mst_code";
			resultSet = statement.executeQuery(divisionQueryString);
			// Each row adds two entries, the id as a String and then the code, so row i sits at
			// indexes 2i and 2i+1; rows (5,"A") and (9,"B") give ["5","A","9","B"].
			while (resultSet.next())
			{
				mstId = resultSet.getInt(1);
				mstCode = resultSet.getString(2);
				divisionVector.addElement((Integer.toString(mstId)));
				divisionVector.addElement((mstCode));
			}
			mainVector.addElement(divisionVector);
			sectionQueryString = 	"select mst_id,Mst_Code from rt_generic_masters_m where" +
									" mst_type='section' order by mst_code";
			// Executing a new query on the same Statement closes its previous ResultSet under
			// JDBC, which is why each loop finishes before the next executeQuery.
			resultSet 				= statement.executeQuery(sectionQueryString);
			while (resultSet.next())
			{
				mstId = resultSet.getInt(1);
				mstCode = resultSet.getString(2);
				sectionVector.addElement((Integer.toString(mstId)));

				sectionVector.addElement(mstCode);
			}
			mainVector.addElement(sectionVector);
			frequencyQueryString =	"select mst_id,Mst_Code from rt_generic_masters_m where" +
									" mst_type='frequency' order by mst_code ";
			
			resultSet 				= statement.executeQuery(frequencyQueryString);
			while (resultSet.next())
			{
				mstId = resultSet.getInt(1);
				mstCode = resultSet.getString(2);
				frequencyVector.addElement((Integer.toString(mstId)));

				frequencyVector.addElement(mstCode);
			}
			mainVector.addElement(frequencyVector);
			// A report is listed only when RT_REPORT_BRANCH_M links it to the user's branch and
			// its rep_id also appears for the role in RT_ROLE_REPORT_SECTION_M.
			reportQueryString = "select rt_report_register_m.rep_id,rt_report_register_m.rep_code from " +
								"rt_report_register_m,RT_REPORT_BRANCH_M where " +
								"rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id " +
								"and RT_REPORT_BRANCH_M.branch_id=" +
								"(select BranchId from rt_users_m where userid=?)" +
								" and rt_report_register_m.rep_id in(" +
								"select distinct rep_id from RT_ROLE_REPORT_SECTION_M where " +
								"role_code=?) order by rep_code";
			
			pstat=con.prepareStatement(reportQueryString);
			// Placeholder 1 is the user id used in the branch subquery and placeholder 2 is the
			// role code.
			pstat.setString(1,userId);
			pstat.setString(2,roleCode);
			System.out.println("ExtractFromDatabase.getDataFromDataBase():reportQueryString:  "
					+ reportQueryString);
			resultSet		= pstat.executeQuery();
			
			while (resultSet.next())
			{
				mstId = resultSet.getInt(1);
				mstCode = resultSet.getString(2);
				reportVector.addElement((Integer.toString(mstId)));

				reportVector.addElement(mstCode);
			}
			mainVector.addElement(reportVector);
		}
		catch (SQLException sqle)
		{
			// Groups added before the failure stay in mainVector, so the caller may get fewer than
			// four inner vectors and cannot tell from the return value which query failed.
			System.out.println("ExtractFromDatabase.getDataFromDataBase():sqle:  " + sqle);
		}
		finally
		{
			// Each close has its own try, so a failure closing one does not skip the other close
			// or the connection release.
			try { if (statement != null) statement.close(); } catch (SQLException e) { }
			try { if (pstat != null) pstat.close(); } catch (SQLException e) { }
			releaseConnection();
		}
		return mainVector;
	}
}
