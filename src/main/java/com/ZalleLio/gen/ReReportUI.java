/*
 * Drives report regeneration. The parameter list is stored on the inherited container: the branch
 * id and the report-level parameters. The container list is then built: batch id, batch date and
 * report list. A DbReportProcessor is created for each ten-entry report group. startProcess marks
 * the run as passed first, then flips ReportGenerationLog to REPORT_FAIL on any failure it
 * catches. getIDs and getReportCode are lookups that share the instance's connection, statement
 * and result-set fields, and each calls closeResources afterwards, so calls on one instance must
 * not overlap.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.ContainerListException;
import com.ZalleLio.exception.ExceptionLogGenerator;
import com.ZalleLio.exception.InvalidReportParameterException;
import com.ZalleLio.exception.ReportLevelParameterException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class ReReportUI extends ReportContainerList {


	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	CallableStatement call = null;
	ResultSet rs = null;
	String sQuery = null;

	int branch_id = 0;
	ArrayList arrayList = new ArrayList();
	ReportArrayList reportList = new ReportArrayList();
	ReportLevelProperties rlp = new ReportLevelProperties();


	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	/**
	 * Close errors are ignored so cleanup always continues. The connection is handed back through
	 * releaseConnection instead of being closed. stat and call are not touched here.
	 */
	private void closeResources()
	{
		try { if (rs != null) rs.close(); } catch (Exception e) { }
		try { if (pstat != null) pstat.close(); } catch (Exception e) { }
		rs = null;
		pstat = null;
		if (con != null) {
			releaseConnection();
			con = null;
		}
	}

	private void releaseConnection()
	{
		userCon.releaseConnection(con);		

	}
	

	/**
	 * Index 1 of the list must be an Integer branch id. The field keeps the original list, while
	 * the local variable is replaced by the expanded list from rlp, and that expanded list is what
	 * gets stored in reportList.
	 */
	public void setReportParameter(ArrayList arrayList)throws InvalidReportParameterException {
		
		try{
			this.arrayList = arrayList;		
			
			//setting all parameters in report	
			Object[] objList = arrayList.toArray();
			setBranchId(((Integer) objList[1]).intValue());						
			arrayList = rlp.getReportLevelParameter(arrayList);						
			reportList.setReportArrayList(arrayList);
			setReportArrayList(reportList);			
			reportList.getReportArrayList();
		}
		catch(ReportLevelParameterException e){			
			ReportGenerationLog.setReportStatus (ReportConstant.REPORT_FAIL);
			System.out.println("Exception in setting report parameter in ReportUI" +e);
		}
				
	}
	
	public void startProcess(ArrayList intList, HttpServletRequest request) {
		
		// Set to passed up front so that any failure below can overwrite it with REPORT_FAIL.
		ReportGenerationLog.setReportStatus (ReportConstant.REPORT_PASS);
			
		try	{
			
			boolean repStatus = false;
			
			ArrayList containerList = new ArrayList();
			System.out.println("Test1....." +intList.size());
			try {
				//setting all parameters in report
				setReportParameter(intList);
				System.out.println("Test2.....");
				
			}catch(InvalidReportParameterException e) {
				ReportGenerationLog.setReportStatus (ReportConstant.REPORT_FAIL);
				System.out.println("Exception in setting report parameter in ReportUI"+e);
				
			}
		
			try	{
				// If this throws, containerList stays empty and get(2) below throws
				// IndexOutOfBoundsException; the outer catch turns that into REPORT_FAIL.
				containerList = getReportContainerList();
				
				
			}catch(ContainerListException e) {
				
			    new ExceptionLogGenerator();
				ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
									
				System.out.println(e);
			}
			
			System.out.println("CONTAINER LIST IS :"+containerList);
			// each report group of ten: repId, branchId, genDate, exeDate, userId, then its properties
			ArrayList arReports = (ArrayList) containerList.get(2);
			// Steps ten entries at a time and needs at least five in the group being read. A size
			// of 10 reads only i=0, and a size of 25 reads i=0, 10 and 20, since 24 < 25. The
			// created processors are not kept in any variable.
			for (int i = 0; i + 4 < arReports.size(); i += 10)
				new DbReportProcessor(getBatchId(), ((Integer) arReports.get(i)).intValue(), ((Integer) arReports.get(i + 1)).intValue(), null, ((Integer) arReports.get(i + 4)).intValue(),
						(java.util.Date) arReports.get(i + 2), (java.util.Date) arReports.get(i + 3), getBatchDate(), new ArrayList(), "regeneration");
			
		} catch(Exception e){
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println(e);
		} 
		
	}
	
	
	/** 
	 * String tokenizer
	 */

	public ArrayList getStringTokenizer(String sString,String sToken) {
		
		ArrayList keyVal=new ArrayList();
		StringTokenizer token=new StringTokenizer(sString,sToken);
		while(token.hasMoreElements()) {
			keyVal.add(token.nextToken());

		}

		return keyVal;
	} 


	/*
	 * Returns true if a generation log entry exists for the given
	 * report, branch and generation date; otherwise false.
	 */	
	public boolean getIDs (String sRepID, String sBranchID, String sGenDate) {

		boolean flag = false;
		String rId = "";
		String bId = "";
		String gDate = "";
		ArrayList arr = new ArrayList();

		try{
			makeConnection();		
			sQuery = "select Branch_id,Rep_id,Gen_Data_AsOn from RT_GENERATION_LOG_DTL where Branch_id= ? and Rep_id= ? and Gen_Data_AsOn = ?";		
			
			// All three values are bound as strings, so the database must convert them to the
			// column types.
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1, sBranchID);
			pstat.setString(2, sRepID);
			pstat.setString(3, sGenDate);
			rs = pstat.executeQuery();			
			
			if(rs.next()) {
				flag = true;
			}

		}
		catch(Exception e) {
			System.out.println("Exception raised while executing query"+e);
			// Wraps the failure so callers can tell "no entry" apart from "lookup failed"; finally
			// still releases the connection first.
			throw new IllegalStateException("Generation log lookup failed", e);
		}
		finally {
			closeResources();
		}
		return flag;
	} 
	
	
	/*
	 * Report code is taken from the report register table 
	 */	
	public String getReportCode(String iRepId) {

		String sRepCode = null;

		try{
			makeConnection();		
			sQuery = "select distinct Rep_Code from RT_REPORT_REGISTER_M where Rep_Id=?";		
			
			pstat = con.prepareStatement(sQuery, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			pstat.setString(1, iRepId);
			rs = pstat.executeQuery();	
						
			while(rs.next()) {
				sRepCode = rs.getString(1);
			}
			
				
		}
		catch(Exception e) {
			System.out.println("Exception raised when executing query:"+e);
		}
		finally {
			closeResources();
		}
		return sRepCode;
	} 

	


}
