/*
 * Writes one generation-log row per produced report and reads those rows back. insertIntoLog
 * flattens the displayed report parameters into one string and copies the user's saved parameter
 * values into a per-batch version table in the local Derby store. It then works out the next
 * generation version number, picks a viewer id and inserts the RT_GENERATION_LOG_DTL row.
 * Pass/fail status lives in ReportGenerationLog's static fields, and the repId:date flags live in
 * a static Hashtable, so both are shared by every instance. setFileName should run before
 * insertIntoLog so the storage manager has the file name and folder.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;
import com.ZalleLio.cConnection;
import com.ZalleLio.util.DBHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import net.avman.RRSupport.tagResults;

public class NewReportGenerationLog 
{

	cConnection userCon=new cConnection();
	/**
	 * Opened by makeConnection and released in finally blocks; getGenerationDetail reuses it when
	 * it is already set.
	 */
	Connection con=null;
	/**
	 * Reused for each plain query in insertIntoLog, so each earlier statement and result set is
	 * closed before it is reassigned.
	 */
	Statement stat;
	Statement stat1=null;
	PreparedStatement pstat=null;
	ResultSet rs=null; 
	String sQuery=null;
	Date lastGenDate=null;
	
	int batchId=0;
     
	static String errorMessage=null;
	static int repStatus=0;
	static int noReportFail=0;
	static int noReportPass=0; 
    String version=null;
	String userId=null;
	String sOutputFolderPath=null;
	int repId=0;
	int branchId=0;  
    Date genDataAsOn=null;
    Date executionDate=null;
    Date batchDate=null;
    String formatVersion=null;
	ArrayList logList=new ArrayList();
	String imageFileNames=null;
	String formatName=null;
	NewFileStorageManager fileStorageM=new NewFileStorageManager();
	
	/**
	 * Static and shared by every instance; maps "repId:dd-MM-yy" keys to "Y" or "N".
	 */
	static Hashtable htLogDtl=new Hashtable();
    
	/**
	 * The no-argument constructor below leaves sOutputFolderPath and formatName null, so generated
	 * names start with "null/" and report_output_name is stored as NULL.
	 */
	public NewReportGenerationLog(String sOutputFolderPath,String formatName)
	{
		this.sOutputFolderPath=sOutputFolderPath;
		this.formatName=formatName;
	}
	
	public NewReportGenerationLog()
	{
		
	}

	//make connection
	private void makeConnection()
	{
        con =userCon.getReportToolConnection();
	}
    
	 //release connection
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	//doubles single quotes so the value stays inside its SQL string literal
	private static String escapeLiteral(String value)
	{
		// String.valueOf turns null into the text null; for example it's becomes it''s.
		return String.valueOf(value).replace("'", "''");
	}

	//closes a result set and its statement, ignoring close errors
	private static void closeQuietly(Statement s, ResultSet r)
	{
		// Closes the result set before its statement and swallows each close error separately, so
		// a failure on one still lets the other close.
		try { if(r!=null) r.close(); } catch(Exception e) { }
		try { if(s!=null) s.close(); } catch(Exception e) { }
	}

    //sets the report file name and output folder on the file storage manager
	public void setFileName(String fileName)
	{
		fileStorageM.setReportFileName(fileName);
		fileStorageM.setOutputFolderPath(sOutputFolderPath); 
	}

	/**
	 * Reads the file name last set on fileStorageM through setFileName, so it changes whenever
	 * setFileName runs again.
	 */
	public  String getReportGeneratedFileName()
	{
		String inputPath=null; 
		String imageFileNames=null;
    	 
		// Joins the folder and the name with "/", for example folder out and name r.pdf give
		// out/r.pdf.
		imageFileNames=sOutputFolderPath+"/"+fileStorageM.getReportFileName();
        
		return imageFileNames;
	}


	public boolean insertIntoLog(int iBatchId,Date batchDate, int iRepId, int iBranchId, Date genDataAsOn,Date executionDate,int iUserId,String version,String sReportType,String sFormatVersion,String ReportName,ArrayList arParamValues) 
	{
        imageFileNames = getReportGeneratedFileName(); 
               
       System.out.println("The log list is"+imageFileNames);
       System.out.println("batch date"+batchDate);
       System.out.println("gen data as on "+genDataAsOn);
       System.out.println("execution date"+executionDate);
		batchId=iBatchId; 
		this.batchDate=batchDate;
		repId=iRepId; 
		branchId=iBranchId; 
		this.genDataAsOn=genDataAsOn;
		this.executionDate=executionDate;
		System.out.println("printing the execution date"+executionDate); 
		 
		// Kept as text because it is bound as a string in the insert and passed to the mail alert.
		userId = new Integer(iUserId).toString(); 
		this.version=version;
		this.formatVersion=sFormatVersion;
		String genVersionNo = "";
		if (version == null || version.trim().equals("null") || version.trim().equals("")) 
		   {
			version="0";
		  }
		   String ParameterValues="";
		   ArrayList arGlobalParameter=new ArrayList();
		   ArrayList arListWiseParameter=new ArrayList();
		   // Only a two-element list is split into global and list-wise parts; any other size
		   // leaves both empty, so no parameter values are joined.
		   if(arParamValues.size()==2)
		   {
			   arGlobalParameter=(ArrayList)arParamValues.get(0);
			   arListWiseParameter=(ArrayList)arParamValues.get(1);
		   }
			String sValue="";
			String sDisplay="";
			String sParaType="";
			String sValue1="";
			String sValue2="";
			String sSyntax="";
			// Formats dates with a three-letter month. Raw values are parsed with the Date(String)
			// constructor, so they must be text that constructor accepts.
			SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy"); 
		    String sParameters="";
			// parameter fields are separated by ¤, range values by §
			for(int i=0;i<arGlobalParameter.size();i++)
		    {
				
				sParameters=(String)arGlobalParameter.get(i);
    			// Each entry is read in groups of seven fields: the 3rd is the type, the 5th the
    			// syntax, the 6th the value and the 7th the display flag. A group with fewer
    			// fields throws, and in this global loop nothing catches it, so it leaves
    			// insertIntoLog.
    			StringTokenizer token = new StringTokenizer(sParameters,"¤");
    			while(token.hasMoreElements())
    			{  token.nextElement();
    			   token.nextElement();
   				   sParaType=(String)token.nextElement();
   				   token.nextElement();
   				   sSyntax=(String)token.nextElement();
       			   sValue=(String)token.nextElement();
       			   sDisplay=(String)token.nextElement();
         		   // Only parameters with display flag "1" and a syntax other than IN are joined into
         		   // ParameterValues; ReportParameters gets the user's first name read below instead.
         		   if(sDisplay.trim().equals("1") && !sSyntax.trim().equals("IN"))
         		   {
         			   // A range value holds pairs split by §. Each pair replaces sValue, so
         			   // "a§b§c§d" ends as "c & d", and an odd number of parts throws.
         			   if(sValue.indexOf("§")!=-1)
         			   {
         				  StringTokenizer valueToken = new StringTokenizer(sValue,"§");
         			      while(valueToken.hasMoreTokens())
         			      {
         			    	  sValue1=valueToken.nextToken();
         			    	  sValue2=valueToken.nextToken();
         			    	  if(sParaType.trim().equals("DATE"))
         			    	  {
         			    		  sValue1=sdf.format(new Date(sValue1)).toString();
         			    		  sValue2=sdf.format(new Date(sValue2)).toString();	  
         			    	  }
         			    	  sValue=sValue1+" & "+sValue2;  
         			      }
         			   }
         			   else 
         			   {
         				  if(sParaType.trim().equals("DATE"))
         				  {
         				   sValue=sdf.format(new Date(sValue)).toString();	 
         				  }  
         			   }
         			   // Both branches append the same way, so after two values the string is
         			   // "§v1¤§v2¤".
         			   if(ParameterValues.trim().equals(""))
         			      ParameterValues="§"+sValue+"¤";
         			   else 
         				  ParameterValues=ParameterValues+"§"+sValue+"¤";
         			   
         		   }
    				
    	      }
		       
		     	    
		    }
		    for(int pVal=0;pVal<arListWiseParameter.size();pVal++)
		    {
		    	sParameters=(String)arListWiseParameter.get(pVal); 
		  	    // Unlike the global loop, a malformed list-wise entry is caught here and only its
		  	    // message is printed, so later entries still run.
		  	    try 
			    {
			    
				    StringTokenizer token = new StringTokenizer(sParameters,"¤");
					while(token.hasMoreElements())
					{
						token.nextElement();
						token.nextElement();
						sParaType=(String)token.nextElement();
						token.nextElement();
						sSyntax=(String)token.nextElement();
						sValue=(String)token.nextElement();
						sDisplay=(String)token.nextElement();
						if(sDisplay.trim().equals("1") && !sSyntax.trim().equals("IN"))
		         		   {
		         			   if(sValue.indexOf("§")!=-1)
		         			   {
		         				  StringTokenizer valueToken = new StringTokenizer(sValue,"§");
		         			      while(valueToken.hasMoreTokens())
		         			      {
		         			    	  sValue1=valueToken.nextToken();
		         			    	  sValue2=valueToken.nextToken();
		         			    	  if(sParaType.trim().equals("DATE"))
		         			    	  {
		         			    		  sValue1=sdf.format(new Date(sValue1)).toString();
		         			    		  sValue2=sdf.format(new Date(sValue2)).toString();	  
		         			    	  }
		         			    	  sValue=sValue1+" & "+sValue2;  
		         			      }
		         			   }
		         			   else 
		         			   {
		         				  if(sParaType.trim().equals("DATE"))
		         				  {
		         				   sValue=sdf.format(new Date(sValue)).toString();	 
		         				  }  
		         			   }
		         			   if(ParameterValues.trim().equals(""))
		         			      ParameterValues="§"+sValue+"¤";
		         			   else 
		         				  ParameterValues=ParameterValues+"§"+sValue+"¤";
		         			   
		         		   }
					}
			    } 
			  	catch(Exception e)
			    {
			    	System.out.println(e.getMessage());
			    }
		    }
		    
			try
			{
				
				// Reads this user's saved parameter values from the local Derby store through
				// tagResults rather than from con.
				String paramQuery="select SecId,ListId,ParaId,SqlSyntax,DefaultValue from rt_parametervalues_userlevel where RepId="+repId+" and UserId="+iUserId;
				tagResults batchq=new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, paramQuery,0, false);
				ResultSet batchResult=batchq.getResultSet();
				while (batchResult.next())
				{
				  int secid=batchResult.getInt(1);
				  int listid=batchResult.getInt(2);
				  int paraid=batchResult.getInt(3);
				  String sqlsyntax=batchResult.getString(4);
				  String defaultvalue=batchResult.getString(5);
				  // Copies each saved row into the version table under the current batchId,
				  // quoting the text columns. A null syntax or default value is stored as the text
				  // null.
				  String batchEntry="insert into rt_parametervalues_userlevelversion values("+repId+","+secid+","+listid+","+paraid+","+"'"+escapeLiteral(sqlsyntax)+"'"+","+"'"+escapeLiteral(defaultvalue)+"'"+","+iUserId+","+batchId+")";
				  tagResults tr=new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, batchEntry,0, false);
				  tr.close();	
				}
				
				// The report-tool connection opens only after the Derby copy. An exception before
				// this point still reaches the finally block's releaseConnection.
				makeConnection(); 
				batchResult.close();
				batchq.close();
				// Max over the user's earlier logs for this report and branch. It returns one row,
				// and that row holds NULL when no log exists yet.
				sQuery="select max(gen_version_no) from rt_generation_log_dtl where rep_id="+repId+" and branch_id="+branchId+" and userId='"+iUserId+"'";
				System.out.println("NewReportGenerationLog-->VersioningDetailQuery-->"+sQuery);
				stat=con.createStatement();
				rs=stat.executeQuery(sQuery);
				String genVersionNumber="";
                while(rs.next()){
				  genVersionNumber=rs.getString(1);
				}
                closeQuietly(stat, rs);
                sQuery="select FirstNameEng from RT_USERS_M where UserId="+iUserId;
            	stat=con.createStatement();
			    rs=stat.executeQuery(sQuery);
				while(rs.next()){
                     // Overwrites the joined parameter string whenever the user row exists, so
                     // only an unknown user keeps the joined values.
                     ParameterValues=rs.getString(1);
               }
				closeQuietly(stat, rs);
				sQuery="select max(ViewerId) from KAUT_RR_TBL where RepId="+repId+" and UserId="+userId;
				stat=con.createStatement();
				rs=stat.executeQuery(sQuery);
				int ViewerId=0;
				// max(ViewerId) gives one NULL row when the user has no viewer, and getInt reads
				// NULL as 0, which triggers the fallback.
				while(rs.next()){
					ViewerId=rs.getInt(1);
				}
				
				// fall back to the viewer of user 1
				if(ViewerId==0){
					closeQuietly(stat, rs);
					sQuery="select max(ViewerId) from KAUT_RR_TBL where RepId="+repId+" and UserId=1";
					stat=con.createStatement();
					rs=stat.executeQuery(sQuery);
					ViewerId=0;
					while(rs.next()){
						ViewerId=rs.getInt(1);
						
					}
				}
				
				
				
                // No earlier log gives "1", and a stored "3" gives "4". A non-numeric stored value
                // throws NumberFormatException, which the catch below turns into a failed status.
                if(genVersionNumber==null)
                {
                	genVersionNo="1";
                } 
                else 
                {
                       int iGenVersionNo = new Integer(genVersionNumber).intValue()+1;
                       genVersionNo = new Integer(iGenVersionNo).toString();
                }
                
				// All 24 columns are bound below: both success flags are Y, the error messages,
				// mapping version and image columns are NULL, and only metadata is filled.
				sQuery="INSERT INTO RT_GENERATION_LOG_DTL(Batch_Id, Batch_Date, Rep_id, Branch_id, Format_Version_No, Mapping_Version_No, Gen_Version_No, Gen_Data_AsOn, Prep_Success_Flag, Prep_Error_Msg, Gen_Success_Flag, Gen_Error_Msg, System_error_msg, Image_pdf_file,Image_excel_file,Image_html_file, Edit_annex_image_file, Stats_image_file, Execution_date, userId,report_output_name,Report_Template_Name,ReportParameters,ViewerId) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                pstat = con.prepareStatement(sQuery); 
				
				pstat.setInt(1, batchId); 
				pstat.setDate(2, DBHelper.toSQLDate(this.batchDate));
				pstat.setInt(3, repId); 
				pstat.setInt(4, branchId); 
				pstat.setString(5, formatVersion); 
				pstat.setNull(6,Types.INTEGER); 
				pstat.setString(7, genVersionNo);
				pstat.setDate(8, DBHelper.toSQLDate(this.genDataAsOn));
				pstat.setString(9, "Y");
				pstat.setNull(10, Types.VARCHAR);
				pstat.setString(11, "Y");
				pstat.setNull(12, Types.VARCHAR);
				pstat.setNull(13, Types.VARCHAR); 
				pstat.setNull(14, Types.BINARY);
				pstat.setNull(15, Types.BINARY);
				pstat.setNull(16, Types.BINARY);
				pstat.setNull(17, Types.BINARY);
				pstat.setNull(18, Types.BINARY);   
				pstat.setDate(19, DBHelper.toSQLDate(this.executionDate));
				pstat.setString(20, userId);
				pstat.setString(21, formatName);
				pstat.setString(22, ReportName);
				pstat.setString(23, ParameterValues);
				pstat.setInt(24, ViewerId);
	
                
				int z=pstat.executeUpdate();
				// Any count other than one leaves the shared status as the last caller set it.
				if(z==1) ReportGenerationLog.setReportStatus(ReportConstant.REPORT_PASS);
				
				System.out.println("gen date "+this.genDataAsOn); 
				Date date=new Date();
				SimpleDateFormat sdf_1=new SimpleDateFormat("dd-MM-yy");
				String keyDate=sdf_1.format(date);
				System.out.println("key date after formatting "+keyDate);
				// For repId 12 the key is "12:" followed by today's dd-MM-yy, so several runs of
				// the same report on one day share a key.
				String key=repId+":"+keyDate;
				String value="Y";
			
				setLogDTL(key, value);
				// The alert runs after the insert. If it throws, the catch sets the failed status
				// even though the log row was already written.
				new NewMail().alertMail(repId, userId, genVersionNo);
			}
			catch(Exception e)
			{
				ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
		    	System.out.println("Exception is raised in ReportGenerationLog"+e);
			}
			finally
			{
				// Closes whichever statement and result set were opened last, then the insert
				// statement, and always releases the connection.
				closeQuietly(stat, rs);
				closeQuietly(pstat, null);
				releaseConnection();
			}
		// The status is read from ReportGenerationLog's static field, so it reflects the last
		// value set by any caller of either class.
		return ReportGenerationLog.getReportStatus();
	}
  
	
	
	 //Puts the log status (Y or N) in the hashtable, keyed by repId:date
	  public static void setLogDTL(String key,String value)
	  {
		 
		   
		   // Only a trimmed "Y" stores Y. A null or any other value stores N, and the remove
		   // followed by put simply replaces the old entry.
		   if(value!=null && (value.trim().equals("Y")))
		   {
			   
			   if(htLogDtl.containsKey(key))
			   {
				   htLogDtl.remove(key);
				   htLogDtl.put(key,"Y");
			   }
			   else 
			   {
				   htLogDtl.put(key,"Y");
			   }
		   }
		   else 
		   {
               if(htLogDtl.containsKey(key))
               {
            	   htLogDtl.remove(key);
            	   htLogDtl.put(key,"N");
			   }
			   else 
			   {
				   htLogDtl.put(key,"N");
			   }
		   }
		   System.out.println("setLogDTL():htLogDtl:::::::::::::::"+htLogDtl);
		   // Its return value is ignored, so this call has no effect on the table.
		   getLogDTL();
		   
	  }
	  
	  public static Hashtable getLogDTL()
	  {
		  // Returns the live shared table rather than a copy, so changes by callers are seen
		  // everywhere.
		  return htLogDtl;
	  }

	  //Set the error message
	  public static void setReportErrorMessage(String errorMessage)
	  {
		 // Writes ReportGenerationLog's static field rather than this class's, so both classes see
		 // the same message.
		 ReportGenerationLog.errorMessage=errorMessage;   
	  }
	  
	  //Get the error message
	  public static String getReportErrorMessage()
	  {
		 return ReportGenerationLog.errorMessage;   
	  }
	  
	  //Set the status of the executed report
	  public static void setReportStatus(int repStatus)
	  {
		 ReportGenerationLog.repStatus=repStatus;   
	  }
	  
	  //Get the status of the executed report
	  public static boolean getReportStatus()
	  {
		 boolean repSt=false;
		 // True only when the shared status equals REPORT_PASS; a fresh or failed status gives
		 // false.
		 if(ReportGenerationLog.repStatus==ReportConstant.REPORT_PASS)
		 {
			repSt=true;   
		 }
		 return repSt;
	  }
	  
	//Set the number of passed reports
	  public static void setTotalReportPass(int noReportPass)
	  {
		  // The pass and fail counts are stored only on ReportGenerationLog and are never changed
		  // by insertIntoLog.
		  ReportGenerationLog.noReportPass=noReportPass;   
	  }
	  
	//Set the number of failed reports
	  public static void setTotalReportFail(int noReportFail)
	  {
		  ReportGenerationLog.noReportFail=noReportFail;   
	  }
	  
	//Get the number of passed reports
	  public static int getTotalReportPass()
	  {
		 return ReportGenerationLog.noReportPass;   
	  }
	  
	//Get the number of failed reports
	  public static int getTotalReportFail()
	  {
		 return ReportGenerationLog.noReportFail;   
	  }
	  
	/**
	 * Returns an empty map when batchId is not an integer, because the parse runs inside the try
	 * and its exception is caught.
	 */
	public Map getGenerationDetail(String batchId)
	{ 
		Map reportInfo=new Hashtable();
		ResultSet rs=null;
		boolean connOpened=false;
		try
		{
			 
              // Reuses a connection the caller already holds. Only a connection opened here is
              // released and cleared in finally, so a caller's connection stays open.
              if(con==null)
              {
            	  makeConnection();
            	  connOpened=true;
              }
			  String query="Select Batch_Id, Batch_Date, Rep_id, Branch_id, Format_Version_No, Mapping_Version_No, Gen_Version_No, "+ 
			                 " Gen_Data_AsOn, Prep_Success_Flag,Prep_Error_Msg, Actual_messg_Prep, Gen_Success_Flag, Gen_Error_Msg, "+ 
			                 " Actual_mess_Gen_error, System_error_msg, Actual_mess_system_error, Image_pdf_file, Image_excel_file, "+ 
			                " Image_html_file, Edit_annex_image_file, Stats_image_file, Execution_date, userId, Report_Output_Name, "+  
			                " Report_Template_Name, ReportParameters from RT_GENERATION_LOG_DTL where Batch_Id="+Integer.parseInt(batchId); 

	          pstat=con.prepareStatement(query);
	          rs=pstat.executeQuery();
	          if(rs!=null)
	          {
	        	  // When several rows share the batch, each row overwrites the keys before it. An
	        	  // optional key from an earlier row stays when a later row holds NULL for it.
	        	  while(rs.next()){ 
	        		  // Hashtable rejects null values. A NULL in any unchecked column throws
	        		  // NullPointerException, which is caught, leaving a partial map. That is why
	        		  // the message and name columns are tested before put.
	        		  reportInfo.put("Batch_Id", rs.getString(1));
	        		  reportInfo.put("Batch_Date", rs.getString(2));
	        		  reportInfo.put("Prep_Success_Flag", rs.getString("Prep_Success_Flag"));
	        		  reportInfo.put("Gen_Success_Flag", rs.getString("Gen_Success_Flag"));
	        		  
	        		  if(rs.getString("Actual_mess_system_error")!=null)
	                     reportInfo.put("Actual_mess_system_error", rs.getString("Actual_mess_system_error"));
	        		  
	        		  if(rs.getString("Actual_mess_Gen_error")!=null)
	                     reportInfo.put("Actual_mess_Gen_error", rs.getString("Actual_mess_Gen_error"));
	        		  
	        		  if(rs.getString("Report_Output_Name")!=null)
	        		     reportInfo.put("Report_Output_Name", rs.getString("Report_Output_Name"));
	        		  if(rs.getString("Report_Template_Name")!=null)
	        		     reportInfo.put("Report_Template_Name", rs.getString("Report_Template_Name"));
	        	  }     
     
	          }
	          
		}
		catch(Exception e)
		{
			System.out.println("Exception throws while getting generation detail in NewReportGenerationLog "+e);
		}
		finally
		{
			closeQuietly(pstat, rs);
			if(connOpened)
			{
				releaseConnection();
				con=null;
			}
		}
		 
		return reportInfo;
	}
	
	/**
	 * Looks up batch 1234 and discards the map, so the only visible output is a printed exception,
	 * if one occurs.
	 */
	public static void main(String[] arg)
	{
		NewReportGenerationLog logObject=new NewReportGenerationLog();
		logObject.getGenerationDetail("1234");
	} 
}
