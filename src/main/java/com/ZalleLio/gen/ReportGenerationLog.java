package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/**
 * Writes one row per generated report into RT_GENERATION_LOG_DTL. The run status, error message
 * and pass/fail counts are static, so every instance shares them, and so do the other gen classes
 * that set the status to -1.
 */
public class ReportGenerationLog
{
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;
	String sQuery    = null;
    Date lastGenDate = null; 
    int batchId=0;
    
	/**
	 * Static state is process-wide. A status set by one report run stays in effect until the next
	 * setReportStatus call.
	 */
	static String errorMessage=null;
    static int repStatus=0;
    static int noReportFail=0;
	static int noReportPass=0;
	
	/**
	 * Define all instance/Class Variables.
	 */
	String version = null;
	String userId = null;
	int repId = 0;
	int branchId = 0;
	Date genDataAsOn = null;
	Date executionDate = null;
	Date batchDate = null;
	int formatVersion=0;
	ArrayList logList = new ArrayList();
	
	NewFileStorageManager fileStorageM = new NewFileStorageManager();
	
	String imageFileNames = null;
	String formatName = null;

   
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
	 * Set the Report File Name.
	 * @param fileName
	 */
	
	public void setFileName(String fileName)
	{
		fileStorageM.setReportFileName(fileName);
	}
	
	/**
	 * Returns the full path of the generated report file, or null if the file does not exist.
	 */
	public String getReportGeneratedFileName() 
	{
		File repFile = fileStorageM.getReportFile();
		String inputPath = null;
		// This local shadows the field of the same name. insertIntoLog copies the returned value
		// into the field.
		String imageFileNames = null;
		// The path is built only when the file is present, so callers get null for a missing
		// report file.
		if(repFile.exists())
		{
			inputPath = fileStorageM.getInputPath();
			imageFileNames = inputPath+"/"+fileStorageM.getReportFileName();
		}
		else
			imageFileNames = null;
		return imageFileNames;
	}
	
	/**
	 * Method To log all the details about GENERATION OF REPORT.
	 * @param arrList
	 * @return true if the report exists and the log row was inserted
	 */
	    
	public boolean insertIntoLog(ArrayList arrList) 
	{	
		// The path is resolved before the list is read. The generation version below is parsed
		// from this path.
		imageFileNames = getReportGeneratedFileName();
		logList=arrList;
		// Expected list layout: 0 batch id (Integer), 1 batch date, 2 report id (Integer), 3
		// branch id (Integer), 4 data-as-on date, 5 execution date, 6 user id (String), 7 version
		// (String), 8 format version (Integer). A wrong type or fewer than 9 entries throws here,
		// before the try.
		batchId 			= 	((Integer)logList.get(0)).intValue();//Batch_Id
		batchDate			=	(Date)logList.get(1);//batch Date
		repId 	 			=	((Integer)logList.get(2)).intValue();//Report Id
		branchId   			=	((Integer)logList.get(3)).intValue();//branch_id
		genDataAsOn			=	(Date)logList.get(4);
		executionDate 		=	(Date)logList.get(5);
		userId				=	(String)logList.get(6);//User Id
		version				=	(String)logList.get(7);
		formatVersion = ((Integer)logList.get(8)).intValue();
		
		//assigning generation version
		
        // The digit after the last "V" in the image file name is the generation version number (Gen_Version_No).
		
		InputStream inputImage = null;
		
		try
		{
			
			int genVersionNo = Integer.parseInt(imageFileNames.substring(imageFileNames.lastIndexOf("V")+1,imageFileNames.lastIndexOf("V")+2));
			
		// Check whether the generated report file exists in the output folder.
			
			File file=new File(imageFileNames);
			if(file.exists())
			{
			System.out.println("Your have generated this "+ imageFileNames +" Report and is existing in output folder");
			// The status is set before the insert because columns 9 and 11 take their Y/N flag
			// from it.
			setReportStatus(ReportConstant.REPORT_PASS);
			}
			else
			{
				System.out.println("Sorroy output report named :" +imageFileNames+ "does not exist in ouput folder! ");
				setReportStatus(ReportConstant.REPORT_FAIL);
			}
			// A missing file throws FileNotFoundException here. The catch then leaves the status
			// at -1 and no row is inserted.
			inputImage = new FileInputStream(file);
			
			makeConnection();

			// Inserting all the fields into RT_GENERATION_LOG_DTL table. 
			sQuery="INSERT INTO RT_GENERATION_LOG_DTL(Batch_Id, Batch_Date, Rep_id, Branch_id, " +
					"Format_Version_No, Mapping_Version_No, Gen_Version_No, Gen_Data_AsOn, " +
					"Prep_Success_Flag, Prep_Error_Msg, Gen_Success_Flag, Gen_Error_Msg, System_error_msg, " +
					"Image_pdf_file," +
					"Image_excel_file," +
					"Image_html_file," +
					"Edit_annex_image_file," +
					"Stats_image_file," +
					"Execution_date, userId," +
					"report_output_name) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// There are 21 placeholders, bound in the same order as the column list above.
			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1,batchId);
			pstat.setDate(2,DBHelper.toSQLDate(batchDate));
			pstat.setInt(3,repId);
			pstat.setInt(4,branchId);
			pstat.setInt(5,formatVersion);
			pstat.setNull(6,Types.INTEGER);//Mapping Version_no
			pstat.setInt(7,genVersionNo);
			pstat.setDate(8,DBHelper.toSQLDate(genDataAsOn));
			if(getReportStatus())
				pstat.setString(9,"Y");
			else
				pstat.setString(9,"N");
			pstat.setNull(10,Types.VARCHAR);//preparation Error msg
			if(getReportStatus())
				pstat.setString(11,"Y");//Flag To indicate Whether Generation is successful or not
			else
				pstat.setString(11,"N");
			
			pstat.setNull(12,Types.VARCHAR);//generation Error msg
			pstat.setNull(13,Types.VARCHAR);//SystemError Msg
			// Only one of columns 14-16 receives the file stream, chosen by
			// ReportConstant.REPORT_TYPE. The other two are bound to NULL.
			if(ReportConstant.REPORT_TYPE == ReportConstant.RPT_TYPE)
			pstat.setBinaryStream(14,inputImage,(int)file.length());
			else
				pstat.setNull(14,Types.BINARY);
			if(ReportConstant.REPORT_TYPE == ReportConstant.EXCEL_TYPE)
				pstat.setBinaryStream(15,inputImage,(int)file.length());
				else
					pstat.setNull(15,Types.BINARY);
			if(ReportConstant.REPORT_TYPE == ReportConstant.JSP_TYPE)
				pstat.setBinaryStream(16,inputImage,(int)file.length());
				else
					pstat.setNull(16,Types.BINARY);
			pstat.setNull(17,Types.BINARY); // Edited Annexure Image File
			pstat.setNull(18,Types.BINARY); // Statics
			pstat.setDate(19,DBHelper.toSQLDate(executionDate));
			pstat.setString(20,userId);
			pstat.setString(21,formatName);
			
			int z=pstat.executeUpdate();
			
			// Success requires both that exactly one row was inserted and that the file existed.
			// Either failing leaves -1.
			if(z==1 && getReportStatus())
				{
				setReportStatus(ReportConstant.REPORT_PASS);
				System.out.println("RT_LOG_DTL INSERTION Successfully Completed!! " + z);
				}
			else
				 {
				setReportStatus(ReportConstant.REPORT_FAIL);
				System.out.println("Sorroy insertion into RT_LOG_DTL INSERTION FAILED!! " + z );
				 }
		}
		catch(Exception e)
		{
			// Any failure, including a missing file or SQL error, is reported only through the
			// shared status.
			setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception is raised in ReportGenerationLog"+e);
		}
	    finally
	    {
	    	try
	    	{
	    	   if(inputImage!=null)
	    		   inputImage.close();
	    	   if(pstat!=null)
	    		   pstat.close();
	    	   releaseConnection();
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();	
	    	}
	    }
	    //returns true if succussful insertion..else returns false
	    return ReportGenerationLog.getReportStatus();
	}
	
	
	/**
	 * To Set the Error Message String for a particular report Execution.
	 * @param errorMessage
	 */
	
public static void setReportErrorMessage(String errorMessage) 
{
		ReportGenerationLog.errorMessage = errorMessage;
	}

/**
 * To Get the Error Message String set in report execution
 * @return errorMessage
 */
public static String getReportErrorMessage() 
  {
	return errorMessage;
 }
/**
 * To set the Report Execution Status
 * 1 = True.
 * -1 = False.
 * @param repStatus
 */
public static void setReportStatus(int repStatus)
{
	ReportGenerationLog.repStatus = repStatus;
}

/**
 * To accesss the Report Execution Status
 * True 	= 1
 * False	= -1
 */
public static boolean getReportStatus()
{
	boolean repSt=false;
	if(repStatus==ReportConstant.REPORT_PASS)
	{repSt = true;}
 	return repSt;
}
/**
 * To set the values of Total Report Passes.
 * @param noReportPass
 */
public static void setTotalReportPass(int noReportPass)
{
	ReportGenerationLog.noReportPass = noReportPass;
}
/**
 * To set the values of Total Report Fails.
 * @param noReportFail
 */
public static void setTotalReportFail(int noReportFail)
{
	ReportGenerationLog.noReportFail = noReportFail;
}

/**
 * To get the number of reports that passed in that particular batch.
 * @return noReportPass
 */
public static int getTotalReportPass()
{
	return noReportPass;
}

/**
 * To get the number of reports that are failed in that particular batch.
 * @return noReportFail
 */
public static int getTotalReportFail()
{
	return noReportFail;
}
	
	/**
	 * Sets the shared status to -1 and prints it as false.
	 */
	public static void main(String[] args) {
		ReportGenerationLog rlog = new ReportGenerationLog();
		int x=1;
		setReportStatus(ReportConstant.REPORT_FAIL);
		boolean abc=getReportStatus();
		System.out.println("The status of the report is "+abc);
	}

}
