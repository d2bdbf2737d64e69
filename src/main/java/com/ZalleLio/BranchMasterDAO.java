/*
 * Reads branch rows from the database into a flat Vector for listing screens. loadBMasterMaker
 * uses an authorisation flag to choose between the pending table RT_BRANCH_TMP and the master
 * table RT_BRANCH_M. It uses a language code to choose one of two branch-name columns, then
 * appends eight values per row. main runs one load with flag "Authorised" and language "01", and
 * prints the result eight values at a time.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public class  BranchMasterDAO {

	private String Branch_id;
	private String Resident_status;
	private String Branch_Code; 
	private String Branch_code_rbi;
	private String Branch_Name_0;
	private String Branch_Name_1;
	private String Address1_0;
	private String Address_2_0;
	private String Address_1_1;
	private String Address_2_1;
	private String City_0;
	private String City_1;
	private String State_0;
	private String State_1;
	private String Pin_code;
	private String Country;
	private String Contact_person_0;
	private String Contact_person_1;
	private String Contact_per_desig;
	private String Contact_per_email;
	private String Contact_number;
	private String Fax_number;
	private String Weekly_off1;
	private String Weekly_off2;
	private String Branch_status;
	private String MakerId;
	private String MakerDate;
	private String CheckerId;
	private String CheckerDate;
	private String Status;
	private String Regional_office;

	/**
	 * con, stat and rs are instance fields shared by the methods, so each call replaces the ones
	 * the previous call left behind.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	ResultSet rs=null;
	String sQuery = "";
	String sErrorMessage = "Valid";
	int iFlag=0;
	/**
	 * This vector is a field and is replaced at the start of each call, so each call returns only
	 * its own rows.
	 */
	Vector vtBranchDetails = new Vector() ;

	/**
	 * 
	 * This method is used for getting a connection
	 */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}
	/**
	 * 
	 * This method is used releasing connection
	 */
	private void releaseConnection() {
		userCon.releaseConnection(con);
	}
	
	/**
	 * Both arguments are trimmed, so neither may be null. The result holds eight values per row in
	 * select order, so row n starts at index 8n.
	 */
	public Vector loadBMasterMaker(String sLangauge,String sChkAuth) throws SQLException {
		vtBranchDetails = new Vector();
	
		try {
			makeConnection();
			stat = con.createStatement();

		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		}

		// Any flag other than "null" or "Unauthorised" reads RT_BRANCH_TMP, and those two values
		// read RT_BRANCH_M. Language "01" selects Branch_Name_0, and any other code selects
		// Branch_Name_1.
		if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Unauthorised") ){
			if(sLangauge.trim().equals("01")){
				sQuery ="SELECT Branch_id, Branch_Code, Branch_code_rbi, Branch_Name_0, resident_status,status,makerId,MakerDate FROM RT_BRANCH_TMP";
			}else
			{
				sQuery ="SELECT Branch_id, Branch_Code, Branch_code_rbi, Branch_Name_1, resident_status,status,makerId,MakerDate FROM RT_BRANCH_TMP";
			}
		}
		else {
			
			if(sLangauge.trim().equals("01")){
				sQuery ="SELECT Branch_id, Branch_Code, Branch_code_rbi, Branch_Name_0, resident_status,status,makerId,MakerDate FROM RT_BRANCH_M";
			}else
			{
				sQuery ="SELECT Branch_id, Branch_Code, Branch_code_rbi, Branch_Name_1, resident_status,status,makerId,MakerDate FROM RT_BRANCH_M";
			}					
				}
		try {
		rs = stat.executeQuery(sQuery);

		while (rs.next()) {
			
			vtBranchDetails.addElement(rs.getString(1));
			vtBranchDetails.addElement(rs.getString(2));
			vtBranchDetails.addElement(rs.getString(3));
			vtBranchDetails.addElement(rs.getString(4));			
			vtBranchDetails.addElement(rs.getString(5));
			vtBranchDetails.addElement(rs.getString(6));
			vtBranchDetails.addElement(rs.getString(7));//makerId

			String sDate = rs.getString(8);				
			// The date is formatted only when its text form is longer than eleven characters. A
			// null or shorter value yields "No Date", so each row still adds exactly eight
			// elements.
			if(sDate != null && sDate.trim().length() > 11) {
					vtBranchDetails.addElement(DateHelper.format((Date)rs.getObject(8),"dd/MMM/yyyy"));//makerDate
			}else {
				vtBranchDetails.addElement("No Date");
			}						

		}
		} finally {
		// The statement is closed and the connection released even when the query or a row read
		// throws.
		stat.close();
	    releaseConnection();
		}
		return vtBranchDetails;
		

	}

	
     
	public static void main(String args[]){
		BranchMasterDAO gdo = new BranchMasterDAO();
		try {

			Vector vt = new Vector();
			vt =gdo.loadBMasterMaker("01","Authorised");
			// Steps by eight to match the eight values loadBMasterMaker appends per row.
			for (int iCtr = 0; iCtr < vt.size(); iCtr += 8) {
				System.out.println((String)vt.elementAt(iCtr));
				System.out.println((String)vt.elementAt(iCtr + 1));
				System.out.println((String)vt.elementAt(iCtr + 2));
				System.out.println((String)vt.elementAt(iCtr + 3));
				System.out.println((String)vt.elementAt(iCtr + 4));
				System.out.println((String)vt.elementAt(iCtr + 5));
				System.out.println((String)vt.elementAt(iCtr + 6));
				System.out.println((String)vt.elementAt(iCtr + 7));
			}
			
	} catch (Exception e) {
			System.out.println("User121233");
		}	}
}
