/*
 * Records one report-generation run as a row in RT_GENERATION_LOG_DTL and tracks run outcomes in
 * shared static state. A caller creates the object with an output folder and format name,
 * optionally calls setFileName, then calls insertIntoLog. insertIntoLog flattens the displayable
 * parameters into one text value and takes the next generation version number from the table. It
 * inserts the row, marks the report/date key in a static Hashtable, and reports success through
 * the static status held by ReportGenerationLog. The status, error-message and pass/fail counter
 * accessors read and write ReportGenerationLog's static fields, so every instance shares them.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DBHelper;
import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class NewReportGenerationLog_old {
	cConnection userCon = new cConnection();

	/**
	 * JDBC handles are instance fields that insertIntoLog opens and closes in its finally block,
	 * so one object should not run two inserts at once.
	 */
	Connection con = null;
	Statement  stat = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;
	
	String sQuery = null;

	Date lastGenDate = null;
	int batchId = 0;
	
	static String errorMessage = null;
	static int repStatus = 0;
	static int noReportFail = 0;
	static int noReportPass = 0;
	
	String version = null;
	String userId = null;
	String sOutputFolderPath = null;
	int repId = 0;
	int branchId = 0;
	Date genDataAsOn = null;
	Date executionDate = null;
	Date batchDate = null;
	
	String formatVersion = null;
	
	ArrayList logList = new ArrayList();
	
	String imageFileNames = null;

	String formatName = null;
	
	NewFileStorageManager fileStorageM = new NewFileStorageManager();
	
	/**
	 * Static map from "repId:dd/MM/yyyy" to "Y" or "N", shared by all instances for the life of
	 * the class.
	 */
	static Hashtable htLogDtl = new Hashtable();	
	
	
	public NewReportGenerationLog_old(String sOutputFolderPath,String formatName) {
		this.sOutputFolderPath = sOutputFolderPath;
		this.formatName = formatName;
	}
	
	public NewReportGenerationLog_old() {
	}
	
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}
	
	private void releaseConnection() {
		userCon.releaseConnection(con);
	}
	
	/**
	 * Passes the file name and the folder from the constructor to the storage manager; call it
	 * before insertIntoLog so the logged path includes a file name.
	 */
	public void setFileName(String fileName){
			fileStorageM.setReportFileName(fileName);
			fileStorageM.setOutputFolderPath(sOutputFolderPath);
		}	
	
	/**
	 * Joins the output folder and the storage manager's file name with "/"; insertIntoLog uses it
	 * only for its console line.
	 */
	public String  getReportGeneratedFileName(){
		 String inputPath = null;
		 String imageFileNames = null;
		 imageFileNames = sOutputFolderPath +"/"+fileStorageM.getReportFileName();
		return imageFileNames;
	}
	
	/**
	 * Returns true only when the shared status is REPORT_PASS after the insert. arParamValues must
	 * hold exactly two lists (global, then list-wise) for any parameters to be logged; any other
	 * size logs an empty parameter string.
	 */
	public boolean insertIntoLog(int iBatchId, Date batchDate, int iRepId, int iBranchId, 
								   Date genDataAsOn, Date executionDate, int iUserId, 
								   String version, String sReportType, String sFormatVersion,String ReportName,ArrayList arParamValues) {
		imageFileNames = getReportGeneratedFileName();
		System.out.println("New ReportGenerationLog.insertIntoLog():imageFileNames:  "+imageFileNames);
		batchId = iBatchId;
		this.batchDate = batchDate;		
		repId = iRepId;
		branchId = iBranchId;
		this.genDataAsOn = genDataAsOn;
		this.executionDate = executionDate;
		userId = new Integer(iUserId).toString();
		this.version = version;
		this.formatVersion = sFormatVersion;
		//Generation Version Number
		String genVersionNo = "";
		
			if(version == null || version.trim().equals("null") || version.trim().equals("")){
				version = "0";
		}
			String ParameterValues="";
			java.util.ArrayList arGlobalParameter=new java.util.ArrayList();
			java.util.ArrayList arListWiseParameter=new java.util.ArrayList();
			if(arParamValues.size()==2)
			{
			arGlobalParameter=(java.util.ArrayList)arParamValues.get(0);
			arListWiseParameter=(java.util.ArrayList)arParamValues.get(1);
			}
			String sValue="", sDisplay="", sParaType="", sValue1="", sValue2="", sSyntax="";
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			String sParameters="";
			for(int i=0;i<arGlobalParameter.size();i++)
		    {
		    	sParameters=(String)arGlobalParameter.get(i);
		    	// Each parameter string is read seven "¤"-separated tokens at a time: the 3rd is
		    	// the type, the 5th the syntax, the 6th the value and the 7th the display flag. If
		    	// the token count is not a multiple of seven, nextElement throws, and in this loop
		    	// the exception leaves insertIntoLog before any database work.
		    	StringTokenizer token=new StringTokenizer(sParameters,"¤");
		    	 while(token.hasMoreElements())
		    	 {
		    	 token.nextElement();
		    	 token.nextElement();
		    	 sParaType=(String)token.nextElement();
		    	 token.nextElement();
		    	 sSyntax=(String)token.nextElement();
		    	 sValue=(String)token.nextElement();
		    	 sDisplay=(String)token.nextElement();

		    	 // Only parameters flagged for display with a syntax other than IN are logged.
		    	 if(sDisplay.trim().equals("1") && !sSyntax.trim().equals("IN")){
		    		 // A "§" marks a range: values are taken in pairs and joined, so "10§20"
		    		 // becomes "10 & 20". With more pairs, only the last pair is kept, and an odd
		    		 // count throws.
		    		 if(sValue.indexOf("§")!=-1){		    		 
			    		 StringTokenizer valueToken = new StringTokenizer(sValue,"§");
			    		 while (valueToken.hasMoreTokens()) {
			    			 sValue1=valueToken.nextToken();
			    			 sValue2=valueToken.nextToken();
	
			    			 if(sParaType.trim().equals("DATE")){
			    				 // DATE values go through the Date(String) constructor and are
			    				 // reformatted as dd-MMM-yyyy.
			    				 sValue1 = sdf.format(new Date (sValue1)).toString();
			    				 sValue2 = sdf.format(new Date (sValue2)).toString();
			    			 }
			    			 sValue = sValue1 + " & " + sValue2;
			    		 }
			    	 }else if(sParaType.trim().equals("DATE")){
			    		 sValue = sdf.format(new Date (sValue)).toString();
			    	 }
		    	 // Each logged value is wrapped as "§value¤" and appended, so two values 5 and "10
		    	 // & 20" give "§5¤§10 & 20¤".
		    	 if(ParameterValues.trim().equals(""))
		    	 ParameterValues="§"+ sValue +"¤";//value
		    	 else
		    	 ParameterValues=ParameterValues+"§"+ sValue +"¤";	}
		    }
		    }

		    
		    for (int pVal=0;pVal < arListWiseParameter.size(); pVal++){	
				sParameters=(String)arListWiseParameter.get(pVal);
				// Unlike the global loop, a malformed list-wise parameter is caught here, its
				// message printed, and the remaining entries are still processed.
				try{
				StringTokenizer token=new StringTokenizer(sParameters,"¤"); 
				while(token.hasMoreElements()){
					token.nextElement();
					token.nextElement();
					sParaType=(String)token.nextElement();
					token.nextElement();
					sSyntax=(String)token.nextElement();
					sValue=(String)token.nextElement();
					sDisplay=(String)token.nextElement();

					if(sDisplay.trim().equals("1") && !sSyntax.trim().equals("IN")){
							 if(sValue.indexOf("§")!=-1){		    		 
								 StringTokenizer valueToken = new StringTokenizer(sValue,"§");
					    		 while (valueToken.hasMoreTokens()) {
					    			 sValue1=valueToken.nextToken();
					    			 sValue2=valueToken.nextToken();
			
					    			 if(sParaType.trim().equals("DATE")){
					    				 sValue1 = sdf.format(new Date (sValue1)).toString();
					    				 sValue2 = sdf.format(new Date (sValue2)).toString();
					    			 }
					    			 sValue = sValue1 + " & " + sValue2;	
					    		 }
					    	 }else if(sParaType.trim().equals("DATE")){
					    		 sValue = sdf.format(new Date (sValue)).toString();
					    	 }
					    	 if(ParameterValues.trim().equals(""))
			    	 			ParameterValues="§"+ sValue +"¤";//value
			    	 		 else
			    	 			ParameterValues=ParameterValues+"§"+ sValue +"¤";//value
				}
				}
					}catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
		    
		// Make connection to database
		
		try{
		
			makeConnection();		

			// Generation Version no						
			sQuery = "select max(gen_version_no) from rt_generation_log_dtl where rep_id=" + repId +" and branch_id=" + branchId + " and gen_data_ason=' " + DBHelper.toSQLDate(this.genDataAsOn)+"'";
			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			
			String genVersionNumber="";
			// MAX returns one row, with a null value when no earlier generation exists for this
			// report, branch and data date.
			while(rs.next()) {
				genVersionNumber = rs.getString(1);
			}

			// The version is one more than the highest stored: null gives "1", and 3 gives "4". A
			// non-numeric value throws and is recorded as REPORT_FAIL by the catch below.
			if((genVersionNumber == null)) {
				genVersionNo = "1";
			}else{
				int iGenVersionNo = (new Integer(genVersionNumber)).intValue() + 1;
				genVersionNo = (new Integer(iGenVersionNo)).toString();
			}
			
			sQuery = "INSERT INTO RT_GENERATION_LOG_DTL(Batch_Id, Batch_Date, Rep_id, Branch_id, " + 
					 "Format_Version_No, Mapping_Version_No, Gen_Version_No, Gen_Data_AsOn, Prep_Success_Flag, " + 
					 "Prep_Error_Msg, Gen_Success_Flag, Gen_Error_Msg, System_error_msg, Image_pdf_file," + 
					 "Image_excel_file,Image_html_file, Edit_annex_image_file, Stats_image_file, " + 
					 "Execution_date, userId,report_output_name,Report_Template_Name,ReportParameters) " + 
					 "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, batchId);
			pstat.setDate(2, DBHelper.toSQLDate(this.batchDate));
			pstat.setInt(3, repId);
			pstat.setInt(4, branchId);
			pstat.setString(5, formatVersion);
			// Mapping version, error messages and the five image-file columns are stored as NULL;
			// both success flags are always "Y".
			pstat.setNull(6, java.sql.Types.INTEGER);
			pstat.setString(7, genVersionNo);
			pstat.setDate(8, DBHelper.toSQLDate(this.genDataAsOn));
			pstat.setString(9,"Y");
			pstat.setNull(10, java.sql.Types.VARCHAR);
			pstat.setString(11,"Y");
			pstat.setNull(12, java.sql.Types.VARCHAR);
			pstat.setNull(13, java.sql.Types.VARCHAR);
			pstat.setNull(14, java.sql.Types.BINARY);
			pstat.setNull(15, java.sql.Types.BINARY);
			pstat.setNull(16, java.sql.Types.BINARY);
			pstat.setNull(17, java.sql.Types.BINARY);
			pstat.setNull(18, java.sql.Types.BINARY);
			pstat.setDate(19, DBHelper.toSQLDate(this.executionDate));
			pstat.setString(20, userId);
			pstat.setString(21, formatName);
			pstat.setString(22, ReportName);
			pstat.setString(23, ParameterValues);

			int z = pstat.executeUpdate();
			
			// Status is set to PASS only when exactly one row was inserted; otherwise the shared
			// status keeps whatever value it already had.
			if(z == 1) {
				ReportGenerationLog.setReportStatus(ReportConstant.REPORT_PASS);
			}

			// The key pairs the report id with the data date as dd/MM/yyyy, e.g. report 12 gives
			// "12:" followed by that date.
			String keyDate = DateHelper.format(this.genDataAsOn, "dd/MM/yyyy");
			String key = repId + ":" + keyDate;
			String value = "Y";

			setLogDTL(key, value);

		}catch(Exception e){
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception is raised in ReportGenerationLog" + e);
		}finally{
			try { if(rs != null) rs.close(); } catch(Exception e) {}
			try { if(stat != null) stat.close(); } catch(Exception e) {}
			try { if(pstat != null) pstat.close(); } catch(Exception e) {}
			releaseConnection();
		}	
		return ReportGenerationLog.getReportStatus();
	}
	
	/**
	 * Stores "Y" when the trimmed value is "Y" and "N" for anything else, including null,
	 * replacing any earlier entry for the key. It prints the whole map, and the getLogDTL result
	 * is discarded.
	 */
	public static void setLogDTL(String key, String value) {
		if(value != null && value.trim().equals("Y")) {
			if(htLogDtl.containsKey(key)) {
				htLogDtl.remove(key);
				htLogDtl.put(key,"Y");
			}else {
				htLogDtl.put(key,"Y");
			}
		}else {
			if(htLogDtl.containsKey(key)) {
				htLogDtl.remove(key);
				htLogDtl.put(key,"N");
			}else {
				htLogDtl.put(key,"N");
			}
		}
		System.out.println("htLogDtl:::::::::::::::"+htLogDtl);
		getLogDTL();
	}

	public static Hashtable getLogDTL() {
		return htLogDtl;
	}

	public static void setReportErrorMessage(String errorMessage) {
		ReportGenerationLog.errorMessage = errorMessage;
	}
	
	public static String getReportErrorMessage() {
		return ReportGenerationLog.errorMessage;
	}
	
	public static void setReportStatus(int repStatus) {
		ReportGenerationLog.repStatus = repStatus;
	}
	
	/**
	 * Converts the shared integer status to a boolean: true only for REPORT_PASS, false for
	 * REPORT_FAIL or any other code.
	 */
	public static  boolean getReportStatus() {
		boolean repSt = false;
		
		if(ReportGenerationLog.repStatus == ReportConstant.REPORT_PASS) {
			repSt = true;
		}

		return repSt;
	}
	
	/**
	 * The pass and fail counters are plain setters and getters on ReportGenerationLog's static
	 * fields; the caller must compute and set the totals itself.
	 */
	public static void setTotalReportPass(int noReportPass) {
		ReportGenerationLog.noReportPass = noReportPass;
	}	
	
	public static void setTotalReportFail(int noReportFail) {
		ReportGenerationLog.noReportFail = noReportFail;
	}	

	public static int getTotalReportPass() {
		return ReportGenerationLog.noReportPass;
	}	
	
	public static int getTotalReportFail() {
		return ReportGenerationLog.noReportFail;
	}
}
