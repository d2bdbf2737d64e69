/*
 * Enriches a flat list of report requests with per-report details read from the report tool
 * database, and hands the same list back to the generation module. getReportLevelParameter walks
 * the caller's list, and for each report it calls the five lookup methods in a fixed order,
 * inserting their results right after that report's values. Each lookup opens its own connection
 * through cConnection, runs one prepared query and releases the connection. The lookups share the
 * statement, result set and value fields of the instance. Failures are not thrown: they set the
 * shared failure status through ReportGenerationLog.setReportStatus and print a message.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.BranchStatusNotFoundException;
import com.ZalleLio.exception.ListAttribNotFoundException;
import com.ZalleLio.exception.MiscAttribException;
import com.ZalleLio.exception.ReportLevelParameterException;
import com.ZalleLio.exception.ReportTypeNotFoundException;
import com.ZalleLio.exception.SectionAttribNotFoundException;
import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class is used to expose the various report level Parameters
 * Onto the Report Gen... Module which are also to be used for logging
 */

public class ReportLevelProperties 
{
	/**
	 * Each lookup takes a fresh connection from this object and reassigns con, so only the latest
	 * connection is held at any time.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	/**
	 * Shared by all lookups; after getReportLevelParameter runs, it holds the statement prepared
	 * by the last lookup, which its finally block closes.
	 */
	PreparedStatement pstat = null;
	ResultSet rs = null;
	String sQuery    = null;
	/**
	 * The fields from here on keep the values of the last row read, so a later query that returns
	 * no rows leaves the earlier value in place.
	 */
	String branchStatus=null;
	String reportType=null;
	int secId=0;
	String secCode=null;
	String secType=null;
	int listId=0;
	int listSecStart=0;
	String listCode=null;
	String listType=null;
	int genFormatId=0;
	String paperType=null;
	String runTimeSourceName=null;
	int formatVersion=0;
	String frequency=null;
	String genFormatName=null;
	int paperTypeId=0;
	
	ArrayList repList = new ArrayList();
	
	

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
	 * This Method is the main method to fetch and 
	 * pass onto the Report Generation modules
	 * Provides an initial interface between GENERATION... Module and Report Tool
	 * gets the Report ID, that is to be executed.
	 * @param arrayList
	 * @throws ReportLevelParameterException
	 */
	
	public ArrayList getReportLevelParameter(ArrayList arrayList) throws ReportLevelParameterException
	{
		// The caller's list itself is stored and grown in place, so the caller sees the inserted
		// details even without using the return value.
		repList = arrayList;
		System.out.println("REPORT LIST----:"+repList);
		repList.toArray();
		
		// x is where the first inserted item goes: right after the five values the caller supplies
		// for the first report.
		int i=0,x=5;
		int repId=0;
		int brId=0;
		String brstatus="";
		try
		{
			// Only the printed result of this call is used; it also sets the shared branchStatus
			// field.
			brstatus = getBranchStatus(11);
			System.out.println("Brstatus is "+ brstatus);
			
			// The caller's list is read in blocks of five values: report id, branch id, then three
			// more values. The five insertions turn each block into ten, so i and x both step by
			// 10. For two reports the list starts with 10 items. The first pass inserts at 5 to 9,
			// which pushes the second block to 10 to 14. The next pass inserts at 15 to 19, the
			// size becomes 20 and the loop ends.
			while(i<repList.size()) 
			{
				repId = ((Integer)repList.get(i)).intValue();
				brId = ((Integer)repList.get(i+1)).intValue();
				
				
				System.out.println("LIST CHECK0A----:"+brId);
				try
				{
					// Each insertion position counts on the one before it having been added,
					// because List.add throws IndexOutOfBoundsException once x+n passes the
					// current size. That exception lands in the outer catch and ends the whole
					// loop.
					repList.add(x,getBranchStatus(brId));
				}
				catch(BranchStatusNotFoundException e)
				{
					ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
					System.out.println("The exception is raised "+e);
				}
				
			System.out.println("LIST CHECK1A----:"+brId);
				try
				{
					repList.add(x+1,getReportType(repId));
					System.out.println("LIST CHECK2A----:"+brId);
				}
				catch(ReportTypeNotFoundException e)
				{
					ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
					System.out.println("The exception is raised "+e);
				}
				try
				{
					repList.add(x+2,getSectionAttribute(repId));
					System.out.println("LIST CHECK3A----:"+brId);
				}
				catch(SectionAttribNotFoundException e)
				{
					ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
					System.out.println("The exception is raised "+e);
				}
				try
				{
					repList.add(x+3,getListAttribute(repId));
					System.out.println("LIST CHECK4A----:"+brId);
				}
				catch(ListAttribNotFoundException e)
				{
					ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
					System.out.println("The exception is raised "+e);
				}
				try
				{
					repList.add(x+4,getMiscAttribute(repId));
					System.out.println("LIST CHECK5A----:"+brId);
				}
				catch(MiscAttribException e)
				{
					ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
					System.out.println("The exception is raised "+e);
				}
				i=i+10;
				x=x+10;
			}
		}
		catch(Exception e)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("The exception is raised "+e);
		}
		finally
		{
			try
			{
				// If no lookup ever prepared a statement, pstat is null here; the resulting
				// exception is caught and printed, and releaseConnection is then skipped.
				pstat.close();
				releaseConnection();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				
			}
			
		}
		return repList;
	}
	
	
	/**
	 * Get the Branch Staus of a corresponding Report
	 * The Values of branch Status are entered in Generic Master Table.
	 * @param repId
	 * @throws BranchStatusNotFoundException
	 */
	public String getBranchStatus(int repId) throws BranchStatusNotFoundException
	{
		// The value passed in is bound as rt_branch_m.branch_id, so callers pass a branch id
		// despite the parameter name.
		int reportID=repId;
		try
		{
			makeConnection();
			System.out.println("report Id is???====="+reportID);
			System.out.println("Cction"+con);
			sQuery = "select mst_code from rt_generic_masters_m,rt_branch_m where rt_branch_m.branch_status =" +
					" rt_generic_masters_m.mst_id and rt_branch_m.branch_id=?";
	            pstat = con.prepareStatement(sQuery);
	            pstat.setInt(1,reportID);
	            
	          rs=pstat.executeQuery();
	          if(!rs.wasNull())
	          {
	        	  // When several rows match, the last row's code wins. A null code is stored as
	        	  // "No Data".
	        	  while(rs.next())
	        	  {
	        		  if(rs.getObject(1)!=null)
	        		  	branchStatus = rs.getString(1);
	        		  else
	        			  branchStatus = "No Data";
	        		 
	        	  }
	        	          	  
	          }
		}
	catch(Exception e)
    {
		ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
       System.out.println("Check this Exception "+e);
    }
		// The method does not return early inside the try, and any exception there is caught, so
		// this release runs after both success and failure.
		releaseConnection();
	 return branchStatus;	
	}


	/**
	 * Get the Report Type of the Corresponding Report. 
	 * The Values of Report Type are obtained from the database 
	 * @param repId
	 * @throws ReportTypeNotFoundException
	 */
	public String getReportType(int repId) throws ReportTypeNotFoundException
	{
		// Only SQLException is caught here; any other exception skips releaseConnection and
		// propagates to the caller.
		try
		{
			makeConnection();
		// The report's type id is resolved to its code through the generic master table, the same
		// lookup table the branch status query uses.
		sQuery = "select mst_code from rt_generic_masters_m,rt_report_register_m where rt_report_register_m.Rep_type_id = rt_generic_masters_m.mst_id and rt_report_register_m.rep_id=?";
        pstat = con.prepareStatement(sQuery);
        pstat.setInt(1,repId);
        
        rs = pstat.executeQuery();
          if(!rs.wasNull())
          {
        	  while(rs.next())
        	  {
        		  if(rs.getObject(1)!=null)
        		  	reportType = rs.getString(1);
        		  else
        			  reportType = "No Data";
        		 
        	  }
          }
  		}
        catch(SQLException e)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception raised due to"+e);
		}
		releaseConnection();
		return reportType;
	}
		
		

	
	
	
	/**
	 * to get each of the Section Attribute related to the corresponding Report.
	 * @param repId
	 * @throws SectionAttribNotFoundException
	 */
	public ArrayList getSectionAttribute(int repId) throws SectionAttribNotFoundException
	{
		// Returns a new list on each call, with three items per section row: section id, section
		// code and type code. Two sections give six items. With no rows, the list is empty.
		ArrayList secList = new ArrayList();
		try
		{
		makeConnection();
		// The left outer join keeps sections whose type has no master row, in which case the type
		// code added is null.
		sQuery = "select sec_id,section_code,mst_code from rt_report_section_m left outer join rt_generic_masters_m on rt_generic_masters_m.mst_id= rt_report_section_m.section_type where rt_report_section_m.rep_id=?";
		pstat = con.prepareStatement(sQuery);
        pstat.setInt(1,repId);
         rs = pstat.executeQuery();
         if(!rs.wasNull())
         {
        	  while(rs.next())
        	  {
        		
        		 // Rows whose section id is null are left out of the list.
        		 if(rs.getObject(1)!=null)
        		 {
        			 secId = rs.getInt(1);
        		 	 secCode = rs.getString(2);
        		 	 secType = rs.getString(3);
        		 	 
        		 	 secList.add(new Integer(secId));
        		 	 secList.add(secCode);
        		 	 secList.add(secType);
        		 }
        		
        	  }
         }
		}
		catch(SQLException e)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception raised due to"+e);
		}
		releaseConnection();
		return secList;
	}
	
	/**
	 * to get each of the List Attribute related to the corresponding Report.
	 * @param repId
	 * @throws ListAttribNotFoundException
	 */
	public ArrayList getListAttribute(int repId) throws ListAttribNotFoundException
	{
		// Holds four items per list row: list id, section start, list code and type code.
		ArrayList listList = new ArrayList();
		try
		{
			makeConnection();
			// An inner join, so lists whose type has no matching master row are not returned.
			sQuery = "select list_id,rep_sec_start,list_code,rt_generic_masters_m.mst_code from rt_report_list_m,rt_generic_masters_m where rt_report_list_m.list_type=rt_generic_masters_m.mst_id and rep_id=?";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1,repId);
			rs = pstat.executeQuery();
	         if(!rs.wasNull())
	         {
	        	  while(rs.next())
	        	  {
	        		 if(rs.getObject(1)!=null)
	        		 {
	        			 listId = rs.getInt(1);
	        		     listSecStart = rs.getInt(2);
	        			 listCode = rs.getString(3);
	        			 listType = rs.getString(4);
	        			 
	        			 listList.add(new Integer(listId));
	        			 listList.add(new Integer(listSecStart));
	        			 listList.add(listCode);
	        			 listList.add(listType);
	        		 }
	        		
	        	  }
	        	  	 
	         }
		}
		catch(Exception e)
		{
			// This catch covers any Exception, so the connection is released even on failures that
			// are not SQL errors.
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception raised due to"+e);
		}
		releaseConnection();
		return listList;  
	}
	
	/**
	 * To get each of the Miscellaneous Attribute related to Report 
	 * @param repId
	 * @return list of format, paper type, run time source, format version and frequency details
	 * @throws MiscAttribException
	 */
	
	public ArrayList getMiscAttribute(int repId) throws MiscAttribException
	{
		// Holds seven items per matching row, in the select order: format id, format code, paper
		// type id, paper type code, runtime source name, format version, frequency code.
		ArrayList miscList = new ArrayList();
		try
		{
			makeConnection();
			// The generic master table is joined three times under different aliases: one for
			// frequency, one (m1) for format and one (m2) for paper type. A report missing any of
			// these three master rows yields no row.
			sQuery = "select gen_format_id,rt_generic_masters_m1.mst_code," +
					"paper_type,rt_generic_masters_m2.mst_code," +
					"run_time_source_name,format_version,rt_generic_masters_m.mst_code " +
					"from rt_report_register_m,rt_generic_masters_m rt_generic_masters_m," +
					"rt_generic_masters_m rt_generic_masters_m1," +
					"rt_generic_masters_m rt_generic_masters_m2 " +
					"where rt_report_register_m.gen_frequency_id=rt_generic_masters_m.mst_id and " +
					"rt_report_register_m.rep_id=? and rt_generic_masters_m1.mst_id=rt_report_register_m.gen_format_id " +
					"and rt_generic_masters_m2.mst_id=rt_report_register_m.paper_type";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1,repId);
			rs = pstat.executeQuery();
	         if(!rs.wasNull())
	         {
	        	  while(rs.next())
	        	  {
	        		 if(rs.getObject(1)!=null)
	        		 {
	        			 genFormatId = rs.getInt(1);
	        			 genFormatName = rs.getString(2);
	        			 paperTypeId = rs.getInt(3);
	        			 paperType = rs.getString(4);
	        			 runTimeSourceName = rs.getString(5);
	        			 formatVersion = rs.getInt(6);
	        			 frequency = rs.getString(7);
	        			 
	        			 miscList.add(new Integer(genFormatId));
	        			 miscList.add(genFormatName);
	        			 miscList.add(new Integer(paperTypeId));
	        			 miscList.add(paperType);
	        			 miscList.add(runTimeSourceName);
	        			 miscList.add(new Integer(formatVersion));
	        			 miscList.add(frequency);
	        			
	        		 }
	        		
	        	  }
	        	  	 
	         }
		}
		catch(SQLException e)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception raised due to"+e);
		}
		catch(Exception ex)
		{
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("Exception raised due to "+ex);
		}
		releaseConnection();
		return miscList;  
	}
	
	
	public static void main(String[] args) {
		// Builds one report block of five values and runs it through getReportLevelParameter. The
		// printed result shows the five inserted details after index 4.
		ReportLevelProperties rlp = new ReportLevelProperties();
		ArrayList arrList = new ArrayList();
		arrList.add(new Integer(4));
		arrList.add(new Integer(11));
		Date d2=DateHelper.getDate(2003,6,30);
		Date exeDate = DateHelper.getDate(2003,6,07);
		arrList.add(d2);
		arrList.add(exeDate);
		arrList.add(new Integer(1));
		System.out.println("String Date is "+ DateHelper.format(d2,"yyyy-MM-dd").toString());
		try
		{
			ArrayList brStat =rlp.getReportLevelParameter(arrList);
			System.out.println("Branch Reptype :"+brStat);
		}
		catch(ReportLevelParameterException e)
		{System.out.println("Report level exception raised "+e);}
	}

}
