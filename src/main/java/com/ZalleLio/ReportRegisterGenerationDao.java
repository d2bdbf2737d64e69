package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * ReportRegisterGenerationDao.java
 * This class deals with general information of report ,updates generation details,
 * retrieves generation details i.e the generation schedule settings of a report
 */



public class ReportRegisterGenerationDao
{
/************* Parameter Declaration***************/
private String Rep_Id;
private String Sec_Id;
private String Section_code;
private String Section_name_0;
private String Section_name_1;
private String User_ID;
String Sort = null;
String query = null;
String dupTemp=null;
String dupMst = null;
int vectInt = 0;
int Flag = 0;



/**
 * Provider of the report tool database connection
 */
/**
 * Declare the variables
 */
cConnection userCon = new cConnection();
Connection   con    = null;
Statement    stat   = null;
Statement stat1 = null;
PreparedStatement    prepStmt   = null;
ResultSet    rs     = null;

ResultSet        rs1    = null;
String   sQuery   = "";

/**
 * Vectors collecting the rows returned by the methods.
 */
Vector vtReportDetails = new Vector();
Vector vtGenDetails = new Vector();

/**
 * Creates New Connection
 */
	private void makeConnection(){
		con = userCon.getReportToolConnection();
}
/**
 * Releases the Existing Connection
 */
		private void releaseConnection(){
			userCon.releaseConnection(con);
}



 /**
 *This method retrieves the generation settings (frequency, base date,
 specific day, execution gap, limit days, holiday treatment) of a report
 */
public	Vector   generationDetail(String sChkAuth,String RepId){
	vtGenDetails = new Vector();
	try {
		makeConnection();
		sQuery = "SELECT Gen_Frequency_Id,Gen_Data_AsOn, Specific_Gen_Day,Gen_Exec_Gap,Limit_Days,Holiday_Treatment FROM RT_REPORT_REGISTER_M where Rep_ID=?";
		prepStmt = con.prepareStatement(sQuery);
		prepStmt.setString(1,RepId);
		rs = prepStmt.executeQuery();

		while(rs.next()){
			vtGenDetails.addElement(rs.getString(1));
			vtGenDetails.addElement(rs.getString(2));
			vtGenDetails.addElement(rs.getString(3));
			vtGenDetails.addElement(rs.getString(4));
			vtGenDetails.addElement(rs.getString(5));
			vtGenDetails.addElement(rs.getString(6));
		}//close of while()
  }//close of try
	 catch (Exception e) {
	 System.out.println("here1: "+e);
	 throw new RuntimeException(e);
		}//close of catch
	 finally{
		releaseConnection();
	   }//close of finally
 return vtGenDetails;
 }//close of generationDetail() method


public void UpdateGeneration(String sChkAuth,String RepId,String Frquency,String BaseDate, String specificDay,String HolidayTreatment,String LimitDays,String ExecutionDays){
		try{



				makeConnection();
				sQuery = "update RT_REPORT_REGISTER_M  set Gen_Frequency_ID =?,Gen_Data_ason=?,Specific_Gen_Day=?,Limit_days=?,Holiday_Treatment =?,Gen_Exec_Gap =? where Rep_ID=?";

				prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,Frquency);
				prepStmt.setString(2,BaseDate);
				prepStmt.setString(3,specificDay);
				prepStmt.setString(4,LimitDays);
				prepStmt.setString(5,HolidayTreatment);
				prepStmt.setString(6,ExecutionDays);
				prepStmt.setString(7,RepId);
				prepStmt.execute();

		}//clossing of try
		catch(Exception e){
		System.out.println( " e: "+e+ " :sQuery: "+sQuery );
		throw new RuntimeException(e);
		}//clossing of catch
		finally{
		releaseConnection();
		}//clossing of finally


 }//closing of UpdateGeneration()

}//closing of class
