/*
 * Reads and writes report register master rows over JDBC. It lists registered reports with
 * language-specific names, returns one report's fields as a flat Vector, inserts new reports using
 * an id taken from the Rep_Id row of RT_SEQUENCE_M, and updates and deletes reports while keeping
 * the related RPTTBL, RPTFLDS and branch rows in step. Every public method except selectReportData
 * opens the shared con field through makeConnection; selectReportData relies on con already being
 * open, as insertIntoRPTTBL arranges. Statements, result sets, the query text and the result
 * vectors are instance fields, so calls on one object share them, and vtReportDetails and vtGetcol
 * keep growing across calls because nothing clears them. deleteReport derives a TBLID as report id
 * × 100 + section × 10 + list id, and updateReport renames RPTTBL rows whose RPTID falls between
 * report id × 100 and (report id + 1) × 100.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class ReportRegisterDao {

  private int masterID;

  /**
   * Rep_Code and repName1 are filled by selectReportData and then read by insertIntoRPTTBL, so
   * those two calls must run in that order on the same object; section is appended to the error
   * text of loadPMasterMaker.
   */
  private String Rep_Id, Rep_Code, repName0, repName1, frequency, 
               	division, section, makerID, makerDate, checkerID, checkerDate, Mc_Status;
    
  /**
   * Holds the ORDER BY text for loadPMasterMaker once it has passed the pattern check there.
   */
  String Sort=null;

  private String Sec_Id, Section_code, Section_name_0, Section_name_1;

  String query = null;
  
  int vectInt=0,Flag=0;
  
  /**
   * Hands out the database connection stored in con and takes it back in releaseConnection.
   */
  cConnection userCon = new cConnection();

  /**
   * Replaced on every makeConnection call; selectReportData and getMaxRptId do not open one
   * themselves and use whatever connection is current.
   */
  Connection con = null;

  Statement stat = null, stat1 = null;
  
  CallableStatement call = null;

  ResultSet rs = null, rs1 = null;

  PreparedStatement prepStmt = null;
  
  /**
   * sQuery is overwritten by most methods; in loadPMasterMaker a language code that builds no
   * query leaves it holding the previous call's text, or empty text on a new object.
   */
  String sQuery = "", Query = "", sLoginQuery = "", sErrorMessage ="Valid";
  int iFlag=0, AU_RE=0;

  	Object[] rep_Id1;
    /**
     * Flat result list: entries are appended column by column for each row, so callers must know
     * the row width of the method that filled it.
     */
    Vector vtReportDetails = new Vector();
    /**
     * Column names gathered by getColumn, appended on every call.
     */
    Vector vtGetcol = new Vector();
    
 //declaring the objects
   
   Common comm = new Common();
   Hashtable table = new Hashtable();
   
 // Get the current locale
		Locale currentLocale = Locale.getDefault();
       
       
    // Get an instance of the ResourceBundle
       ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);

  private String sUserID;
    

  /**
   * Opens a new connection from userCon and stores it in con, without checking whether con already
   * holds one.
   */
  private void makeConnection() {
    con = userCon.getReportToolConnection();
  } // makeConnection()

  /**
   * Hands con back to userCon; statements and result sets created on it are not closed here.
   */
  private void releaseConnection(){
    userCon.releaseConnection(con);
  }

  /**
   * Lists non-deleted reports, adding seven main columns per report followed by its division name
   * and section name. Filters in textBoxValue (index 0 exact id, indexes 1 to 3 prefix matches on
   * code, name and frequency name) are bound as parameters, so the array needs at least four
   * elements. Any exception is printed and the vector gathered so far is returned.
   */
  public Vector loadPMasterMaker(String[] textBoxValue, String sChkAuth, String sLanguage, String sSort) throws SQLException {
	  Sort=sSort;
	  
    	// A null sort, blank text or the literal string "null" falls back to ordering by Rep_Id.
    	if(Sort==null || Sort.trim().equals("null") || Sort.trim().equals(""))
		{
	      Sort="Rep_Id ";
		}
		else if(!Sort.matches("[\\w.,\\s]+"))
		{
	      // The pattern accepts only letters, digits, underscores, dots, commas and whitespace,
	      // because Sort is pasted after ORDER BY instead of being bound; "Rep_Code DESC" passes,
	      // while text containing a quote or semicolon is replaced by the default.
	      Sort="Rep_Id ";
		}
    try {
      makeConnection();
      stat = con.createStatement();
      // params collects the filter values in the same order as the ? marks appended below, and the
      // loop after the switch binds them by that position.
      ArrayList params = new ArrayList();
      // the "02" test wins over the "01" test when sChkAuth is "null"
      switch (sChkAuth.trim().equals("null")||(sLanguage.trim().equals("02")) ? 4:
			(sChkAuth.trim().equals("null")||(sLanguage.trim().equals("01")) ? 3:1)) {

      	
      	// Language 01 with a real sChkAuth reads the _0 name columns. Any other language code
      	// yields selector 1, which has no case, so sQuery keeps its earlier text.
      	case 3:
      	
			sQuery = "SELECT Rep_Id,Rep_Code, rt_generic_masters_m.Name_0, RT_REPORT_REGISTER_M.Rep_Name_0, RT_REPORT_REGISTER_M.Maker_Date,RT_REPORT_REGISTER_M.Mc_Status,rt_users_m.loginId,RT_REPORT_REGISTER_m.Division_Id,RT_REPORT_REGISTER_m.Section_Id ";
			sQuery = sQuery + " FROM RT_REPORT_REGISTER_M Left ";
			sQuery = sQuery + " OUTER JOIN  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_M.Gen_Frequency_ID  ";
			// The filters below are appended after this INNER JOIN condition, so they become part
			// of its ON clause and rows failing them are dropped by the join before WHERE runs.
			sQuery = sQuery + " INNER JOIN rt_users_m on  RT_REPORT_REGISTER_M.maker_Id = rt_users_m.userId";
			
			 // construct the Query
    	    if(textBoxValue[0]!=null) 	
			{ sQuery = sQuery+ " and  Rep_Id = ? "; params.add(textBoxValue[0]); }
			// Text filters get a trailing % and so match prefixes; a value "AB" is bound as "AB%"
			// and finds codes starting with AB.
			if(textBoxValue[1]!=null)
			{ sQuery = sQuery+ " and Rep_Code like ? "; params.add(textBoxValue[1] +"%"); }
			if(textBoxValue[2]!=null)  
			{ sQuery = sQuery+ " and Rep_Name_0 like ? "; params.add(textBoxValue[2] +"%"); }
			if(textBoxValue[3]!=null) 
			{ sQuery = sQuery+ " and rt_generic_masters_m.Name_0 like ? "; params.add(textBoxValue[3] +"%"); }
			// Mc_Status 'D' marks deleted rows, which are left out here and in the per-row name
			// queries.
			sQuery = sQuery + " WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' ORDER BY "+Sort;
        break;
			
			
        // The same query on the _1 name columns, chosen for language 02 or whenever sChkAuth is
        // "null".
        case 4:
        	
          	sQuery = "SELECT Rep_Id,Rep_Code, rt_generic_masters_m.Name_1, RT_REPORT_REGISTER_M.Rep_Name_1, RT_REPORT_REGISTER_M.Maker_Date,RT_REPORT_REGISTER_M.Mc_Status,rt_users_m.loginId,RT_REPORT_REGISTER_m.Division_Id,RT_REPORT_REGISTER_m.Section_Id ";
			sQuery = sQuery + " FROM RT_REPORT_REGISTER_M Left ";
			sQuery = sQuery + " OUTER JOIN  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_M.Gen_Frequency_ID  ";
			sQuery = sQuery + " INNER JOIN rt_users_m on  RT_REPORT_REGISTER_M.maker_Id = rt_users_m.userId";
			
			// construct the Query
			if(textBoxValue[0]!=null)
			{ sQuery = sQuery+ " and  Rep_Id = ? "; params.add(textBoxValue[0]); }
			if(textBoxValue[1]!=null)
			{ sQuery = sQuery+ " and Rep_Code like ? "; params.add(textBoxValue[1] +"%"); }
			if(textBoxValue[2]!=null)
			{ sQuery = sQuery+ " and Rep_Name_1 like ? "; params.add(textBoxValue[2] +"%"); }
			if(textBoxValue[3]!=null)
			{ sQuery = sQuery+ " and rt_generic_masters_m.Name_1 like ? "; params.add(textBoxValue[3] +"%"); }
			sQuery = sQuery + " WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' ORDER BY "+Sort;
        break;

      }
      
      // Binding starts at index 1 and follows params, so p = 0 fills the first ? mark.
      prepStmt = con.prepareStatement(sQuery);
      for (int p = 0; p < params.size(); p++) {
        prepStmt.setString(p + 1, (String) params.get(p));
      }
      rs = prepStmt.executeQuery();
      System.out.println("ReportRegisterDAO.loadPMasterMaker():sQuery: " + sQuery);
      // A second statement is used for the per-row look-ups so that running them does not close
      // rs, which belongs to prepStmt and is still being iterated.
      stat1 = con.createStatement();
     
      String pID;
		
      
        while (rs.next() && !rs.wasNull()) {
        
          // pID keys the two look-ups that add the division and section names after the seven main
          // columns.
          pID=rs.getString(1);
          
          // Only columns 1 to 7 are copied; Division_Id and Section_Id (columns 8 and 9) are
          // resolved to names by the queries below.
          vtReportDetails.addElement(rs.getString(1));
          vtReportDetails.addElement(rs.getString(2));
          vtReportDetails.addElement(rs.getString(3));
          vtReportDetails.addElement(rs.getString(4));
	      vtReportDetails.addElement(rs.getString(5));
          vtReportDetails.addElement(rs.getString(6));
          vtReportDetails.addElement(rs.getString(7));
          
          
         
          
          // These look-ups use name_0 only for language 01, so with language 01 and sChkAuth
          // "null" the main columns come from Name_1 while these names come from name_0. When
          // rep_id matches one non-deleted row, the left join yields one name, null if the
          // division id has no master row, and each report then adds nine entries in total.
          if (sLanguage.trim().equals("01"))
          	
			query="select name_0 from  RT_REPORT_REGISTER_m   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_m.Division_Id WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' AND RT_REPORT_REGISTER_m.rep_id='"+pID+"'";
		  
		  else
                                        query="select name_1 from  RT_REPORT_REGISTER_m   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_m.Division_Id  WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' AND  RT_REPORT_REGISTER_m.rep_id='"+pID+"'";
		 
		  // Executing stat1 again closes its previous result, which is why rs1 is read to the end
		  // before the next query is issued.
		  rs1 = stat1.executeQuery(query);
       	  
       	     while (rs1.next()) {
         	 	vtReportDetails.addElement(rs1.getString(1));
          	}
       	 

		// Same look-up for the section name, joined on Section_Id.
		if (sLanguage.trim().equals("01"))
          	
			query="select name_0 from  RT_REPORT_REGISTER_m   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_m.Section_Id  WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' AND RT_REPORT_REGISTER_m.rep_id='"+pID+"'";
		  
		  else
		
                                        query="select name_1 from  RT_REPORT_REGISTER_m   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_REPORT_REGISTER_m.Section_Id  WHERE RT_REPORT_REGISTER_M.Mc_Status<>'D' AND RT_REPORT_REGISTER_m.rep_id='"+pID+"'";
		 
		  rs1 = stat1.executeQuery(query);
       	  
       	     while (rs1.next()) {
         	 	vtReportDetails.addElement(rs1.getString(1));
          	}


         
		 
		}

    } catch(Exception e) {
      	// The text of the section field is appended to the message.
      	System.out.println("ReportRegisterDAO.loadPMasterMaker():Exception: " + e + section);
    } finally {
      	// Runs on success and on error, so the connection is handed back before the vector is
      	// returned.
      	releaseConnection();
    }

      // Returns the shared vtReportDetails, which also holds the rows of earlier calls on this
      // object.
      return vtReportDetails;
  } // loadPMasterMaker

    
  
  /**
   * Returns one report's 43 selected columns, joined to the maker's login id, as 43 Vector entries
   * per matching row in select order. The query text depends only on rep_Id, which is placed
   * without quotes and so must be numeric text. Start and end dates become "" when absent, and the
   * maker and authorisation dates become "Expected".
   */
  public Vector getIndReportDetails(String sLangauge, String rep_Id, String sChkAuth){
  	try {
	  	makeConnection();
    	stat = con.createStatement();
    	// dObj reformats the date columns through getFullFormatDate with format code "002".
    	DateClass1 dObj=new DateClass1();
	  	sQuery = "SELECT Rep_Id, Rep_Code, Rep_Name_0, Rep_Name_1, Rep_Status_Id, Rep_Format_Id, Gen_format_Id, Paper_Type, Rep_Start_Date, Rep_End_Date,Division_Id, Section_ID, Run_time_source_name, Rep_Person_Id, Report_Maker_ID, Rep_Type_Id, Format_version,"+
	 			 " Table_Name_Id, Column_Name, "+
	 			 " Total_Sections, Report_Pages, Header_pages, Trailer_pages, Index_pages, User_Notes_Sections, Recipient_id, User_Notes_Mandatory,"+
	 			 " Internal_external_Id, Scheduler, DS_Loans, DS_Deposits, DS_GL, DS_Forex, DS_Security, DS_Debentures, DS_Others, rr.Mc_Status, LoginId,Maker_Date, Auth_ID, Auth_Date,parameters_req,page_security "+
		     	 " FROM RT_REPORT_REGISTER_M rr "+
				 " ,RT_Users_M um " +
		 	     "  "+
				 " where  rr.Maker_id=um.UserId and Rep_Id="+rep_Id+"";	      
				System.out.println(sQuery);	  		
				rs = stat.executeQuery(sQuery);
        while(rs.next()){
          vtReportDetails.addElement(rs.getString(1));
          vtReportDetails.addElement(rs.getString(2));
          vtReportDetails.addElement(rs.getString(3));
          vtReportDetails.addElement(rs.getString(4));
          vtReportDetails.addElement(rs.getString(5));
          vtReportDetails.addElement(rs.getString(6));
          vtReportDetails.addElement(rs.getString(7));
          vtReportDetails.addElement(rs.getString(8));
	      // Both a SQL NULL and the text "null" count as absent. Only the first 11 characters of a
	      // stored date are passed on; a shorter non-null value throws
	      // StringIndexOutOfBoundsException, which the catch below prints, ending the loop with
	      // the entries added so far.
	      String sDate11= rs.getString(9);
	      if(sDate11 != null && !sDate11.trim().equals("null")){
	          sDate11 = dObj.getFullFormatDate(sDate11.substring(0,11),"002");
		  	  vtReportDetails.addElement(sDate11);
		  }else vtReportDetails.addElement("");
		  String sDate2 = rs.getString(10);
	      if(sDate2 != null && !sDate2.trim().equals("null")){
	          sDate2 = dObj.getFullFormatDate(sDate2.substring(0,11),"002");
		  	  vtReportDetails.addElement(sDate2);
		  }else vtReportDetails.addElement("");
          vtReportDetails.addElement(rs.getString(11));
          vtReportDetails.addElement(rs.getString(12));
          vtReportDetails.addElement(rs.getString(13));
          vtReportDetails.addElement(rs.getString(14));
          vtReportDetails.addElement(rs.getString(15));
          vtReportDetails.addElement(rs.getString(16));
          vtReportDetails.addElement(rs.getString(17));
          vtReportDetails.addElement(rs.getString(18));
          vtReportDetails.addElement(rs.getString(19));
          vtReportDetails.addElement(rs.getString(20));
          vtReportDetails.addElement(rs.getString(21));
          vtReportDetails.addElement(rs.getString(22));
          vtReportDetails.addElement(rs.getString(23));
          vtReportDetails.addElement(rs.getString(24));
          vtReportDetails.addElement(rs.getString(25));
          vtReportDetails.addElement(rs.getString(26));
          vtReportDetails.addElement(rs.getString(27));
          vtReportDetails.addElement(rs.getString(28));
          vtReportDetails.addElement(rs.getString(29));
          vtReportDetails.addElement(rs.getString(30));
          vtReportDetails.addElement(rs.getString(31));
          vtReportDetails.addElement(rs.getString(32));
          vtReportDetails.addElement(rs.getString(33));
          vtReportDetails.addElement(rs.getString(34));
          vtReportDetails.addElement(rs.getString(35));
          vtReportDetails.addElement(rs.getString(36));
          vtReportDetails.addElement(rs.getString(37));
          vtReportDetails.addElement(rs.getString(38));
          // Column 39 is Maker_Date and column 41 is Auth_Date; a missing value yields the word
          // "Expected" rather than an empty string.
          String sDate= rs.getString(39);
	      if(sDate != null && !sDate.trim().equals("null")){
	        sDate = dObj.getFullFormatDate(sDate.substring(0,11),"002");
		  	vtReportDetails.addElement(sDate);
		  }else vtReportDetails.addElement("Expected");
		  // Column 40, Auth_ID, is copied as is between the two dates.
		  vtReportDetails.addElement(rs.getString(40));
		  String sDate1= rs.getString(41);
	      if(sDate1 != null && !sDate1.trim().equals("null")){
	        sDate1 = dObj.getFullFormatDate(sDate1.substring(0,11),"002");
		  	vtReportDetails.addElement(sDate1);
		  }else vtReportDetails.addElement("Expected");
		
		
		


        // parameters_req and page_security (columns 42 and 43) close each row.
        vtReportDetails.addElement(rs.getString(42)); 
        vtReportDetails.addElement(rs.getString(43)); 
        }
        // Reached only when the loop finishes; on error only the connection is released.
        stat.close();

  	} catch(Exception e) {
    	System.out.println(e);
  	} finally {
    	releaseConnection();
  	}
  	return vtReportDetails;
  }	// getIndReportDetails

  
  /**
   * Loads Rep_Code and Rep_Name_1 for one report into fields, using con as left by the caller.
   * With no match the fields keep their previous values, with several matches the last row wins,
   * and exceptions go to the caller.
   */
  public void selectReportData(int rep_id)throws Exception
  {
      stat=con.createStatement();
      String sQuery="select Rep_Code,Rep_Name_1 from RT_Report_Register_M where Rep_Id='"+rep_id+"'";
      rs=stat.executeQuery(sQuery);
      while(rs.next())
      {
          Rep_Code = rs.getString(1);
          repName1 = rs.getString(2);
      }
  }
  
  /**
   * Adds one RPTTBL row for a report, holding the next free RPTID, the report code as name and
   * DBTID as TBLID. makeConnection must run first because selectReportData needs an open con.
   */
  public void insertIntoRPTTBL(int rep_id, int DBTID)throws Exception
  {
      makeConnection();
      int maxRptId=this.getMaxRptId();
      selectReportData(rep_id);
      String RRQueryRPTTBL="insert into RPTTBL(RPTID,RPTNAME,RPTDESC,TBLID) values(?,?,?,?)";
      prepStmt = con.prepareStatement(RRQueryRPTTBL);
      prepStmt.setInt(1,maxRptId);
      System.out.println("RepCode----->"+Rep_Code+" RepName----> "+repName1);
      prepStmt.setString(2, Rep_Code);
      // repName1 is set to an empty string before binding, so RPTDESC is stored empty and the
      // field no longer holds the name afterwards.
      repName1="";
      prepStmt.setString(3,repName1);
      prepStmt.setInt(4,DBTID);
      prepStmt.executeUpdate();
  }
  /**
   * Returns max(RPTID) + 1, or 1 when the maximum is 0: a maximum of 41 gives 42, and on an empty
   * table max returns NULL, which getInt reads as 0, giving 1.
   */
  private int getMaxRptId() throws Exception
  {
      stat = con.createStatement();
      int maxRptId=0;
      String getRptId ="select max(RPTID) from rpttbl";
      rs = stat.executeQuery(getRptId);
      while(rs.next())
      {
          maxRptId = rs.getInt(1);
      }
      if(maxRptId == 0)
      {
          maxRptId = 1;
      }
      else
      maxRptId = maxRptId+1;
      return maxRptId;
  }
  
  /**
   * Counts RT_REPORT_REGISTER_Tmp rows for a report id that exists in the master table. An id
   * missing from the master gives 0, and any error is printed and also gives 0, so callers cannot
   * tell these cases apart.
   */
  public int checkinTemp(String sRepId)
  {
      int iCount = 0;
      try{
          makeConnection();
          sQuery = "select count(*) from  RT_REPORT_REGISTER_Tmp where Rep_Id=(select Rep_Id from  RT_REPORT_REGISTER_M where Rep_Id=?)";
          // This local prepStmt hides the field of the same name for the rest of the method.
          PreparedStatement prepStmt=con.prepareStatement(sQuery);
          prepStmt.setString(1, sRepId);
          rs= prepStmt.executeQuery();
          while(rs.next())
          {
              iCount=rs.getInt(1);
          }
      }
      catch(Exception e)
      {
          System.out.println(e);
      }
      finally
      {
          releaseConnection();
      }
      return iCount;
  }
  
  /**
   * Fetches a table's column names from the sysobjects and syscolumns catalog views, joined on id,
   * matching tableName exactly. Names are appended to vtGetcol, which later calls on this object
   * extend.
   */
  public Vector getColumn(String tableName)
  {
      try
      {
          makeConnection();
          stat=con.createStatement();
          sQuery = "select b.name  from sysobjects a , syscolumns b where a.id=b.id "+
		           "and a.name='"+tableName+"'";
          rs = stat.executeQuery(sQuery);
          while(rs.next())
          {
              vtGetcol.addElement(rs.getString(1));
          }
      }
      catch(Exception e)
      {
          System.out.println(e);
      }
      finally{
          releaseConnection();
      }
      return vtGetcol;
  }
  
  /**
   * Runs the UpdateReportRegister procedure with the report id, the user id and the status text
   * found under key "Modify" in the report bundle. A missing key throws MissingResourceException,
   * which is printed like any other failure. The values are written into the call text between
   * single quotes instead of being bound.
   */
  public void updateRecord(String sRepId, String sUserId)
  {
      try{
          makeConnection();
          String Status = messages.getString("Modify");
          sQuery = "{call UpdateReportRegister( '"+sRepId+"','"+
                   sUserId+"','"+Status+"')}";  
          call = con.prepareCall(sQuery);
          call.execute();
      }
      catch(Exception e)
      {
          System.out.println(e);
      } 
      finally{
          releaseConnection();
      }
  }
  
// updateReport (Modification) Process
  public String updateReport(String sUserId, String sStatus, String sRepId, String Rep_Code, String Name0, String Name1, String repStId, String formatId, String Gen_format_Id, String Paper_Type, String Rep_Start_Date, String Rep_End_Date, String Division_Id, String Section_Id, String Run_time_source_name, String Rep_Person_Id, String Report_Maker_ID, String Rep_Type_Id, String Format_version, String Table_Name_Id, String Column_Name, String Total_Sections, String Report_Pages, String Header_pages, String Trailer_pages, String Index_pages, String User_Notes_Sections, String Recipient_id, String User_Notes_Mandatory,  String Internal_external_id, String Scheduler, String DS_Loans, String DS_Deposits, String DS_GL, String DS_Forex, String DS_Security, String DS_Others, String Maker_ID, String Maker_Date, String rStatus, String Parameter_Req,String Page_Security)
  {
	// Updates a report in place only when comm.checkValue, given Rep_Id sRepId, returns null for
	// both the code and Name0. The row gets status M with Auth_ID and Auth_Date cleared, and its
	// RPTTBL rows are renamed to the new code and Name1. The result joins the two check results
	// with ';', so "null;null" means no clash was found.
	String dupCodeMst = comm.checkValue("Rep_Code", Rep_Code, "rt_report_register_m", "Rep_Id", sRepId);
    String dupNameMst = comm.checkValue("Rep_Name_0", Name0, "rt_report_register_m", "Rep_Id", sRepId);
	
	int STATUS_CODE = 0;
	int sPage_Security=0;
	String sPId = "1";
	// Page_Security is parsed before the try, so non-numeric text throws NumberFormatException to
	// the caller; null, "null" or empty text give 0.
	if(Page_Security!=null && !Page_Security.equals("null") && !Page_Security.equals("")){
		sPage_Security=Integer.parseInt(Page_Security);
	} else {sPage_Security=0;}
	try{
		makeConnection();
		stat=con.createStatement();
		if(dupCodeMst==null && dupNameMst==null)
		{
			// The incoming sStatus is replaced, so every modified row is stored with Mc_Status M.
			sStatus="M";
	      
			sQuery = "update RT_REPORT_REGISTER_M set Rep_Id='"+sRepId+"',Rep_Code='"+Rep_Code+"',Rep_Name_0='"+Name0+"',Rep_Name_1='"+Name1+"',Rep_Status_Id="+repStId+",Rep_Format_Id="+formatId+",Gen_format_Id ="+Gen_format_Id+",Paper_Type="+Paper_Type+",Rep_Start_Date='"+Rep_Start_Date+"',Division_Id="+Division_Id+",Section_Id="+Section_Id+",Run_time_source_name='"+Run_time_source_name+"',Rep_Person_Id="+Rep_Person_Id+",Report_Maker_ID="+Report_Maker_ID+",Rep_Type_Id="+Rep_Type_Id+",Format_version="+Format_version+",Table_Name_Id='"+Table_Name_Id+"',Column_Name='"+Column_Name+"',Total_Sections="+Total_Sections+",Report_Pages="+Report_Pages+", Header_pages="+Header_pages+", Trailer_pages="+Trailer_pages+", Index_pages="+Index_pages+",User_Notes_Sections="+User_Notes_Sections+",Recipient_id="+Recipient_id+",User_Notes_Mandatory="+User_Notes_Mandatory+",Internal_external_id="+Internal_external_id+",Scheduler="+Scheduler+",DS_Loans='"+DS_Loans+"',DS_Deposits='"+DS_Deposits+"',DS_GL='"+DS_GL+"',DS_Forex='"+DS_Forex+"',DS_Security='"+DS_Security+"',DS_Others='"+DS_Others+"',Maker_ID='"+Maker_ID+"',Maker_Date='"+Maker_Date+"',Auth_ID=null,Auth_Date = null,Mc_Status='"+sStatus+"',Page_Security="+sPage_Security+" where Rep_Id='"+sRepId+"'"; 
	   		System.out.println("com.ZalleLio.ReportRegisterDao:UPDATE QUERY:>>>>>"+sQuery);
			stat.execute(sQuery);
			int sRepIdTemp = 0,sRepIdTmpNew=0;
			// For sRepId "7" the bounds are 700 and 800, so RPTTBL rows with RPTID 701 to 799 are
			// renamed; a non-numeric id throws here and is caught below after the register update
			// has already run.
			sRepIdTemp = (Integer.parseInt(sRepId)*100);
			sRepIdTmpNew = ((Integer.parseInt(sRepId)+1)*100);
			sQuery="update RPTTBL set RPTNAME='"+Rep_Code+"',RPTDESC='"+Name1+"' " +
					"where RPTID > "+sRepIdTemp+" and RPTID < "+sRepIdTmpNew+"";
			System.out.println("com.ZalleLio.ReportRegisterDao:RRTABLEUPDATE QUERY:>>>>>"+sQuery);
			stat.execute(sQuery);
			String updateStatement = "Update rt_report_Branch_m set  branch_id='"+sPId+"'  where rep_Id='"+sRepId+"' and branch_id='"+sPId+"' ";
			PreparedStatement prepStmt = con.prepareStatement(updateStatement);
			prepStmt.executeUpdate();
		} 
	
	}catch(Exception e)
	{
        System.out.println(e);
    	STATUS_CODE = -1;
	}
	
	// Both branches return the same text; only the else branch hands the connection back.
	if(dupCodeMst!=null && dupNameMst!=null)
		return dupCodeMst+";"+dupNameMst;
	else{
	  	releaseConnection();
	  	return dupCodeMst+";"+dupNameMst;
	}
	  
  } //updateReport()

  /**
   * Deletes each listed report and returns a flat error list of pairs: the id followed by "error"
   * when the procedure reports failure, or the id followed by the SQL message when a SQLException
   * occurs. Other exceptions, such as a non-numeric id in Integer.parseInt, are only printed and
   * add nothing. One connection serves the whole loop.
   */
  public ArrayList deleteReport(ArrayList cntId, String sUserId, String chkAuth){

	  Object[] cnt_Id1 = cntId.toArray();
	  ArrayList arErrorList = new ArrayList();
	  	
	  makeConnection();

	  for (int i = 0; i < cnt_Id1.length; i++) {
		  	
		  	int DBTID=0;
			// A null element throws NullPointerException here, outside the try, which ends the
			// whole call.
			String cntPar = cnt_Id1[i].toString();
		  

	  	try{	
	  		stat=con.createStatement();
		  	
		  	sQuery ="Select List_Id,Rep_sec_start from RT_REPORT_LIST_M where Rep_Id='" + cntPar +"'";
		  	System.out.println("ReportRegisterDao-->rrquery-->"+sQuery);
		  	rs=stat.executeQuery(sQuery);
		  	while(rs.next()){
		   		   int list_Id=rs.getInt(1);
		   		   int section_Id=rs.getInt(2);
		   		   
		   		   // Report 7, section 2, list 3 gives 7*100 + 2*10 + 3 = 723; ids stay distinct
		   		   // only while section and list ids are below 10.
		   		   DBTID=Integer.parseInt(cntPar)*100+section_Id*10+list_Id;
		   		   System.out.println("ReportRegisterDao-->rrquery-->"+DBTID);
		   		   int RRDBTID=0;
		   		   rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
	
		   		   // If several RPTTBL rows share the TBLID, the last rptid is kept; with none,
		   		   // RRDBTID stays 0.
		   		   while(rs.next()){
		   		   	RRDBTID=rs.getInt(1);
		   		   }

		   		   // RR_TableDeletion receives the derived table id and the matching RPTTBL id.
		   		   sQuery = "{call RR_TableDeletion(?,?) }";
		   		   call = con.prepareCall(sQuery);
		   		   call.setInt(1,DBTID);
		   		   call.setInt(2,RRDBTID);
		   		   call.executeUpdate();
		  	}
			
			String Status = "D";	
			// Rt_Delete_ReportRegister gets status D, chkAuth and a fifth parameter preset to "0";
			// registerOutParameter makes it a CHAR result that is read back after the call.
			sQuery = "{ call Rt_Delete_ReportRegister(?,?,?,?,?) }";
			call = con.prepareCall(sQuery);
			call.setString(1, cntPar);
			call.setString(2, sUserId);
			call.setString(3, Status);
			call.setString(4, chkAuth);
			call.setString(5, "0");
			call.registerOutParameter(5, java.sql.Types.CHAR);
			call.executeUpdate();
	  
			String error = call.getString(5);
		
			// Any returned value other than "0", after trimming CHAR padding, marks the id as
			// failed; a null value would throw NullPointerException, which is caught and printed
			// below.
			if (!(error.trim().equals("0"))){
				arErrorList.add(cntPar);
				arErrorList.add("error");
		  	}
			
			// Delete the field rows of the report tables
			int RTPID=0;
			stat=con.createStatement();
			// DBTID is the last value from the list loop, or 0 when the report had no list rows.
			String sQuery1="select rptid from rpttbl where TBLID="+DBTID;
	  	    rs= stat.executeQuery(sQuery1);
	    
	  	    while(rs.next()){
	  	    	RTPID=rs.getInt(1);
				// Field rows are removed for each RPTTBL id found for that table id.
				String deleteStatement = "delete from rptflds where rptid="+RTPID;
				stat.executeUpdate(deleteStatement);	
	  	    } 
	  	}catch(SQLException e2)
			{
	  		System.out.println("com.ZalleLio.ReportRegisterDAO.deleteReport():EX:e2:  "+e2.getMessage());
	  		arErrorList.add(cntPar);
			arErrorList.add(e2.getMessage());
			}catch(Exception e2)
	  	{
	  		System.out.println("com.ZalleLio.ReportRegisterDAO.deleteReport():e2: "+e2);
	  	}
	  }
		  return arErrorList;
	
  } //deleteReport()
  
  /**
   * Same clean-up as the three-argument deleteReport, but the register row is removed through
   * Rt_Delete_ReportRegister01 with only the id; no result is checked and errors are only printed.
   */
  public void deleteReport(ArrayList repIdList){
	     makeConnection();
	     for (int i = 0; i < repIdList.size(); i++) {
	    	 // Concatenating with "" turns any element into text, so a null element is passed on
	    	 // as the text "null" rather than throwing here.
	    	 String cntPar = "" +repIdList.get(i);
	    	 int DBTID=0;
	    	 System.out.println("ReportRegisterDao-->cntPar--->"+cntPar);
		  try{	
			  stat=con.createStatement();
			  	
			  	sQuery ="Select List_Id,Rep_sec_start from RT_REPORT_LIST_M where Rep_Id='" + cntPar +"'";
			  	System.out.println("ReportRegisterDao-->rrquery-->"+sQuery);
			  	rs=stat.executeQuery(sQuery);
			  	while(rs.next()){
			   		   int list_Id=rs.getInt(1);
			   		   int section_Id=rs.getInt(2);
			   		   
			   		   DBTID=Integer.parseInt(cntPar)*100+section_Id*10+list_Id;
			   		   System.out.println("ReportRegisterDao-->rrquery-->"+DBTID);
			   		   int RRDBTID=0;
			   		   rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
		
			   		   while(rs.next()){
			   		   	RRDBTID=rs.getInt(1);
			   		   }

			   		   sQuery = "{call RR_TableDeletion(?,?) }";
			   		   call = con.prepareCall(sQuery);
			   		   call.setInt(1,DBTID);
			   		   call.setInt(2,RRDBTID);
			   		   call.executeUpdate();
			  	}
				
				String Status = "D";	
				sQuery = "{ call Rt_Delete_ReportRegister01(?) }";
				System.out.println("ReportRegisterDao-->sQuery--->"+sQuery);
				call = con.prepareCall(sQuery);
				call.setString(1, cntPar);			
				call.executeUpdate();
				
				// Delete the field rows of the report tables
				int RTPID=0;
				stat=con.createStatement();
				String sQuery1="select rptid from rpttbl where TBLID="+DBTID;
		  	    rs= stat.executeQuery(sQuery1);
		    
		  	    while(rs.next()){
		  	    	RTPID=rs.getInt(1);
					String deleteStatement = "delete from rptflds where rptid="+RTPID;
					stat.executeUpdate(deleteStatement);	
		  	    } 
		  	}catch(SQLException e2)
				{
		  		System.out.println("com.ZalleLio.ReportRegisterDAO.deleteReport():EX:e2:  "+e2.getMessage());
		  		}catch(Exception e2)
		  	{
		  		System.out.println("com.ZalleLio.ReportRegisterDAO.deleteReport():e2: "+e2);
		  	}
	     }
  }
// insertReport (Main/Final) Process
  public String insertReport(String sUserId, String sStatus,String sRepId, String Rep_Code, String Name0, String Name1, String repStId, String formatId, String Gen_format_Id, String Paper_Type, String Rep_Start_Date, String Rep_End_Date, String Division_Id, String Section_Id, String Run_time_source_name, String Rep_Person_Id, String Report_Maker_ID, String Rep_Type_Id, String Format_version, String Table_Name_Id, String Column_Name, String Total_Sections, String Report_Pages, String Header_pages, String Trailer_pages, String Index_pages, String User_Notes_Sections, String Recipient_id, String User_Notes_Mandatory,  String Internal_external_id, String Scheduler, String DS_Loans, String DS_Deposits, String DS_GL, String DS_Forex, String DS_Security, String DS_Others, String Maker_ID, String Maker_Date, String Parameter_Req, String Parser_Name)
    {  
      // Inserts a new report only when comm.checkDupValue returns null for both Rep_Code and
      // Name0. The current Seq_ID of the Rep_Id sequence becomes the new Rep_Id, and the sequence
      // row is then advanced by one so it holds the next id. The result is sSeq;dupCode;dupName:
      // with Seq_ID 15 and no clash, the row gets Rep_Id 15, Seq_ID becomes 16 and "15;null;null"
      // is returned.
      System.out.println("ReportRegisterDao:insertReport:userId:  "+sUserId);
      System.out.println("ReportRegisterDao:insertReport:IN:  "+Maker_ID);
      String dupCodeMst = comm.checkDupValue("Rep_Code", Rep_Code, "rt_report_register_m");
      String dupNameMst = comm.checkDupValue("Rep_Name_0", Name0, "rt_report_register_m");
      String sSeq = "";
     	
      int STATUS_CODE = 0;
	   
      try{
      	makeConnection();
      	sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rep_Id'";
		stat=con.createStatement();
		rs = stat.executeQuery(sQuery);
		rs.next();
		// sSeq is read before the duplicate check so it is returned either way; if the read fails
		// it stays empty and the result begins with ';'.
		sSeq = rs.getString(1);
		if(dupCodeMst==null && dupNameMst==null)
		{
			// max(Seq_ID) is read again as an int for the insert; a NULL maximum would read as 0.
			sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rep_Id'";
			stat=con.createStatement();
			
			rs = stat.executeQuery(sQuery);
		
			rs.next();
                        int seq = rs.getInt(1);
			stat.close();
		    
		sStatus = messages.getString("New");    
		    
			Parameter_Req="0";

			// convert dd/mm/yyyy to yyyy-mm-dd
			int indexOfGenDayPart = Rep_Start_Date.indexOf("/");
			// Splits dd/mm/yyyy at its two slashes and rebuilds it as year-month-day; parseInt
			// drops leading zeros, so day 05 and month 03 of year Y give "Y-3-5". Text without a
			// slash is kept unchanged, and a null date throws NullPointerException, which is
			// caught below.
			if(indexOfGenDayPart!=-1){
				int dayStart=0;
				dayStart=Integer.parseInt(Rep_Start_Date.substring(0,indexOfGenDayPart));
				int monStart=0;
				// The month end becomes an absolute index: for "05/03/Y" the first slash is at 2
				// and the tail "03/Y" has its slash at 2, so 2 + 1 + 2 = 5.
				int indexOfGenMonthPart = indexOfGenDayPart+1+Rep_Start_Date.substring(indexOfGenDayPart+1).indexOf("/");
				monStart=Integer.parseInt(Rep_Start_Date.substring(indexOfGenDayPart+1,indexOfGenMonthPart));
				
				int yearStart=0;
				yearStart=Integer.parseInt(Rep_Start_Date.substring(indexOfGenMonthPart+1));
				
				Rep_Start_Date=yearStart+"-"+monStart+"-"+dayStart;
			}
			
			
			// The end date goes through the same dd/mm/yyyy conversion.
			int indexOfEndDayPart = Rep_End_Date.indexOf("/");
			if(indexOfEndDayPart!=-1){
				int dayEnd=0;
				dayEnd=Integer.parseInt(Rep_End_Date.substring(0,indexOfEndDayPart));
				int monEnd=0;
				int indexOfEndMonthPart = indexOfEndDayPart+1+Rep_End_Date.substring(indexOfEndDayPart+1).indexOf("/");
				monEnd=Integer.parseInt(Rep_End_Date.substring(indexOfEndDayPart+1,indexOfEndMonthPart));
				
				int yearEnd=0;
				yearEnd=Integer.parseInt(Rep_End_Date.substring(indexOfEndMonthPart+1));
				
				Rep_End_Date=yearEnd+"-"+monEnd+"-"+dayEnd;
			}

			String insertStatement = "insert into RT_REPORT_REGISTER_M (Rep_Id, Rep_Code, Rep_Name_0, Rep_Name_1, Rep_Status_Id, Rep_Format_Id, Gen_format_Id, Paper_Type, Rep_Start_Date, Rep_End_Date, Division_Id, Section_Id, Run_time_source_name, Rep_Person_Id, Report_Maker_ID, Rep_Type_Id, Format_version, Table_Name_Id, Column_Name, Total_Sections, Report_Pages, Header_pages, Trailer_pages, Index_pages, User_Notes_Sections, Recipient_id, User_Notes_Mandatory,  Internal_external_id, Scheduler, DS_Loans, DS_Deposits, DS_GL, DS_Forex, DS_Security,DS_Others, Maker_ID, Maker_Date,Mc_Status,parameters_req,parser_name, Gen_Frequency_ID, Gen_Data_asnon, Gen_Exec_Gap, Holiday_Treatment) values("+seq+", '"+Rep_Code+"', '"+Name0+"', '"+Name1+"', "+repStId+", "+formatId+", "+Gen_format_Id+", "+Paper_Type+", '"+Rep_Start_Date+"', '"+Rep_End_Date+"', "+Division_Id+", "+Section_Id+", '"+Run_time_source_name+"', "+Rep_Person_Id+", "+Report_Maker_ID+", "+Rep_Type_Id+", "+Format_version+", '"+Table_Name_Id+"', '"+Column_Name+"', "+Total_Sections+", "+Report_Pages+", "+Header_pages+", "+Trailer_pages+", "+Index_pages+", "+User_Notes_Sections+","+Recipient_id+", "+User_Notes_Mandatory+","+Internal_external_id+","+Scheduler+", '"+DS_Loans+"', '"+DS_Deposits+"', '"+DS_GL+"', '"+DS_Forex+"', '"+DS_Security+"','"+DS_Others+"', '"+Maker_ID+"', '"+Maker_Date+"','N',"+Parameter_Req+",'"+Parser_Name+"')";    
			System.out.println("ReportRegisterDao:insertReport>>>>>"+insertStatement);
			PreparedStatement prepStmt = con.prepareStatement(insertStatement);
			prepStmt.executeUpdate();
			prepStmt.close();
			
			// Seq_ID is set to one past the id just used, so the next insert takes the following
			// number.
			seq = seq+1;
			String colName = "Rep_Id";
			String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";  
			stat = con.createStatement();
			stat.execute(sQuery);
    	    con.commit();
     	    
			con.setAutoCommit(true);
		} // end of if
		
	}catch(Exception e)
	{
        System.out.println(e);
    	STATUS_CODE = -1;
	}

	// Both branches return sSeq and the two check results; only the else branch hands the
	// connection back.
	if(dupCodeMst!=null && dupNameMst!=null)
		return sSeq+";"+dupCodeMst+";"+dupNameMst;
	else{
	  	releaseConnection();
	  	return sSeq+";"+dupCodeMst+";"+dupNameMst;
	}
  } 

  
  // insertReport (Main/Final) Process
  public String insertReport(String sUserId, String sStatus,String sRepId, String Rep_Code, String Name0, String Name1, String repStId, String formatId, String Gen_format_Id, String Paper_Type, String Rep_Start_Date, String Rep_End_Date, String Division_Id, String Section_Id, String Run_time_source_name, String Rep_Person_Id, String Report_Maker_ID, String Rep_Type_Id, String Format_version, String Table_Name_Id, String Column_Name, String Total_Sections, String Report_Pages, String Header_pages, String Trailer_pages, String Index_pages, String User_Notes_Sections, String Recipient_id, String User_Notes_Mandatory,  String Internal_external_id, String Scheduler, String DS_Loans, String DS_Deposits, String DS_GL, String DS_Forex, String DS_Security, String DS_Others, String Maker_ID, int sFrequency, int sBaseDate, int sHoliday, int sExecDay, String Maker_Date, String Parameter_Req, String Parser_Name)
    {  
      // Same flow as the overload above, but it also takes frequency, base date, holiday and
      // execution-gap codes, fills in missing dates instead of reformatting them, and adds a
      // branch row with branch id "1" for the new report.
      System.out.println("ReportRegisterDao:insertReport:IN:  ");
      String dupCodeMst = comm.checkDupValue("Rep_Code", Rep_Code, "rt_report_register_m");
      String dupNameMst = comm.checkDupValue("Rep_Name_0", Name0, "rt_report_register_m");
      String sSeq = "";
     	
      int STATUS_CODE = 0;
	   
      try{
      	makeConnection();
      	sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rep_Id'";
		stat=con.createStatement();
		rs = stat.executeQuery(sQuery);
		rs.next();
		sSeq = rs.getString(1);
		if(dupCodeMst==null && dupNameMst==null)
		{
			sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rep_Id'";
			stat=con.createStatement();
			
			rs = stat.executeQuery(sQuery);
		
			rs.next();
                        int seq = rs.getInt(1);
			stat.close();
		    
			sStatus = messages.getString("New");    
		    
				Parameter_Req="0";
				String sPId = "1";
				
				// A null start date takes Maker_Date and a null end date a fixed far-future date;
				// dates that are given are stored as passed, unlike the other overload, which
				// rewrites dd/mm/yyyy.
				if(Rep_Start_Date==null)
					Rep_Start_Date=Maker_Date;
				if(Rep_End_Date==null)
					Rep_End_Date="2030-12-31";

				// The four int codes come last, in the column order Gen_Frequency_ID,
				// Gen_Data_ason, Holiday_Treatment, Gen_Exec_Gap, each written inside quotes.
				String insertStatement = "insert into RT_REPORT_REGISTER_M (Rep_Id, Rep_Code, Rep_Name_0, Rep_Name_1, Rep_Status_Id, Rep_Format_Id, Gen_format_Id, Paper_Type, Rep_Start_Date, Rep_End_Date, Division_Id, Section_Id, Run_time_source_name, Rep_Person_Id, Report_Maker_ID, Rep_Type_Id, Format_version, Table_Name_Id, Column_Name, Total_Sections, Report_Pages, Header_pages, Trailer_pages, Index_pages, User_Notes_Sections, Recipient_id, User_Notes_Mandatory,  Internal_external_id, Scheduler, DS_Loans, DS_Deposits, DS_GL, DS_Forex, DS_Security,DS_Others, Maker_ID, Maker_Date,Mc_Status,parameters_req,parser_name, Gen_Frequency_ID, Gen_Data_ason, Holiday_Treatment,Gen_Exec_Gap) values("+seq+", '"+Rep_Code+"', '"+Name0+"', '"+Name1+"', "+repStId+", "+formatId+", "+Gen_format_Id+", "+Paper_Type+", '"+Rep_Start_Date+"', '"+Rep_End_Date+"', "+Division_Id+", "+Section_Id+", '"+Run_time_source_name+"', "+Rep_Person_Id+", "+Report_Maker_ID+", "+Rep_Type_Id+", "+Format_version+", '"+Table_Name_Id+"', '"+Column_Name+"', "+Total_Sections+", "+Report_Pages+", "+Header_pages+", "+Trailer_pages+", "+Index_pages+", "+User_Notes_Sections+","+Recipient_id+", "+User_Notes_Mandatory+","+Internal_external_id+","+Scheduler+", '"+DS_Loans+"', '"+DS_Deposits+"', '"+DS_GL+"', '"+DS_Forex+"', '"+DS_Security+"','"+DS_Others+"', '"+Maker_ID+"', '"+Maker_Date+"','N','"+Parameter_Req+"','"+Parser_Name+"','"+sFrequency+"','"+sBaseDate+"','"+sHoliday+"','"+sExecDay+"')";    
				System.out.println("ReportRegisterDao:insertReport>>>>>"+insertStatement);
				PreparedStatement prepStmt = con.prepareStatement(insertStatement);
				prepStmt.executeUpdate();
				prepStmt.close();

				// The branch row uses the same seq as Rep_Id, so it has to be written before seq
				// is advanced.
				String insertStatement1 = "Insert into rt_report_Branch_M (rep_id,branch_id) values('"+seq+"','"+sPId+"')";
				PreparedStatement prepStmt1 = con.prepareStatement(insertStatement1);
				prepStmt1.executeUpdate();
				prepStmt1.close();

				seq = seq+1;
				
				
				
				String colName = "Rep_Id";
				String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";  
				stat = con.createStatement();
				stat.execute(sQuery);
					
				con.commit();
				
				con.setAutoCommit(true);
		} // end of if
		
	}catch(Exception e)
	{
        System.out.println(e);
    	STATUS_CODE = -1;
	}

	// The result has the same sSeq;dupCode;dupName form as the other overload.
	if(dupCodeMst!=null && dupNameMst!=null)
		return sSeq+";"+dupCodeMst+";"+dupNameMst;
	else{
	  	releaseConnection();
	  	return sSeq+";"+dupCodeMst+";"+dupNameMst;
	}
  } 
  
  
    
}// ReportRegisterDao
