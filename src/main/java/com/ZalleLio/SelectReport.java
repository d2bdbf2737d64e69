/*
 * Lists generated reports from the generation log and deletes them along with their output files,
 * taking a connection from cConnection for each call and handing it back afterwards.
 * getReportFromDatabase builds a filtered query from a six-item selection list and flattens each
 * row into one ArrayList. The query is limited to the caller's privileges unless the login name
 * set through getLoginId is "Administrator". getRoleCode and getLoginName each open and release
 * their own connection through the shared con field, so a caller cannot keep using con after
 * calling them. deleteReport takes tilde-separated log keys, removes the matching XML and image
 * files, then deletes the log row.
 */
package com.ZalleLio;

import com.ZalleLio.gen.NewFolderPathSpecifier;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SelectReport {
	/**
	 * Filter values kept by the setters below; getReportFromDatabase does not read them and takes
	 * its filters from its selectionValue argument instead.
	 */
	private int division=0;
	private int section=0;
	private int frequency=0;
	private int reportCode=0;
	private int reportNumber=0;
	private String startDate=null;
	private String endDate=null;
	String sort = null;
	boolean validPDF = false;
	boolean validHTML = false;
	boolean validEXCEL = false;
	/**
	 * Source of connections; each method below that queries the database takes one through
	 * makeConnection and hands it back in its finally block.
	 */
	cConnection userCon = new cConnection();
	/**
	 * Current connection, overwritten by every makeConnection call; releaseConnection returns
	 * whatever it holds at that moment.
	 */
	Connection con = null; 
	/**
	 * Set through setUserId; getReportFromDatabase passes it to getRoleCode to find the role
	 * filter.
	 */
	public String userID=null;
	/**
	 * Login name from getLoginId; the text "Administrator" selects the unrestricted query, and any
	 * other value is bound into the privilege query's two placeholders.
	 */
	String sLoginNames = null;
	/**
	 * Flat result of the last getReportFromDatabase call, sixteen entries per report row; this
	 * list object is what the caller gets back, and the next call replaces it.
	 */
	private ArrayList firstResultVector=new ArrayList();
	/**
	 * Helper that normalises the Gen_Data_AsOn and batch_Date column text before it is
	 * reformatted.
	 */
	DateClass1 dObj = new DateClass1();


	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	/**
	 * Records the login name that getReportFromDatabase uses for privilege filtering and echoes it
	 * back; it must be called before that method, or the non-admin query binds null.
	 */
	public String getLoginId(String LoginId){
	sLoginNames = LoginId;
	return sLoginNames;
				}

	/**
	 * Returns report rows as a flat list of sixteen entries per row: rep id, rep code, frequency
	 * name, branch id, batch id, version, as-on date, batch date, three fixed "No ..." file
	 * markers, output name, run-time source name, page security, report parameters and viewer id
	 * (an Integer; the rest are Strings). selectionValue holds, by index, division, section,
	 * frequency, report id, start date and end date.
	 */
	public ArrayList getReportFromDatabase(String sort,ArrayList selectionValue)
	{
		PreparedStatement statement=null;
		try
		{
				makeConnection();
			// getRoleCode() below replaces con, so the report query keeps this connection
			Connection reportCon = con;
			ArrayList<String> params = new ArrayList<String>();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			// A fresh list on each call keeps earlier results out; on SQLException the rows read
			// so far are still returned.
			firstResultVector =new ArrayList();
				
			int reportCase=0;
			
String divisionString = (String) selectionValue.get(0);
String sectionString = (String) selectionValue.get(1);
String frequencyString = (String) selectionValue.get(2);
String reportString = (String) selectionValue.get(3);
String sDate = (String) selectionValue.get(4);
// The start date is rewritten to yyyy-MM-dd only when it is not blank or a placeholder;
// placeholders stay as they are and later keep the date filter off.
if (sDate!=null && !sDate.trim().equals("") && !sDate.trim().equals("0") && !sDate.trim().equals("null") && !sDate.trim().equals("Select"))
{
Date dd = new Date(sDate);
sDate = new SimpleDateFormat("yyyy-MM-dd").format(dd);
}
System.out.println("sDate: "+sDate);

String eDate = (String) selectionValue.get(5);

// Same normalisation as the start date.
if (eDate!=null && !eDate.trim().equals("") && !eDate.trim().equals("0") && !eDate.trim().equals("null") && !eDate.trim().equals("Select"))
{
Date dd1 = new Date(eDate);
eDate = new SimpleDateFormat("yyyy-MM-dd").format(dd1);
}
System.out.println("eDate: "+eDate);

			// Looked up on its own connection; null when the user has no row or the lookup fails,
			// which leaves the role filter off.
			String roleRep = getRoleCode(userID);
			// Puts the report connection back into con so that releaseConnection in the finally
			// block returns it, not the one getRoleCode has already released.
			con = reportCon;
			System.out.println("getReportFromDatabase():::"+sectionString+"::"+frequencyString+"::"+reportString);
			String sQuery = null;
			
			// Administrator sees every logged generation, with no privilege join and no bound
			// parameters; everyone else goes through the privilege query below.
			if ("Administrator".equals(sLoginNames))
			{
			  sQuery="select rt_report_register_m.Rep_Id,rt_report_register_m.Rep_Code,RT_GENERIC_MASTERS_M.name_0,rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Batch_Id,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Data_AsOn" +
			",rt_generation_log_dtl.batch_Date,Image_pdf_file,Image_excel_file,Image_html_file,report_output_name,rt_generation_log_dtl.Report_Template_Name, rt_report_register_m.Page_Security,rt_report_register_m.run_time_source_name,rt_generation_log_dtl.reportparameters,rt_generation_log_dtl.ViewerId  from rt_report_register_m,rt_generation_log_dtl" +
			",RT_GENERIC_MASTERS_M where rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=RT_GENERIC_MASTERS_M.mst_id";						

			} 
			else
			{
				// Grants come through report_privilege either directly by user or through a role
				// the user holds, and the user is matched by firstnameeng. Only log entries whose
				// reportparameters is 'Administrator' or the login name are kept, and distinct
				// collapses duplicates from the role join. Gen_Version_No takes the place of the
				// three image columns.
				sQuery="select distinct rt_report_register_m.Rep_Id,rt_report_register_m.Rep_Code,RT_GENERIC_MASTERS_M.name_0,rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Batch_Id,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Data_AsOn" +
				",rt_generation_log_dtl.batch_Date,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Version_No,report_output_name,rt_generation_log_dtl.Report_Template_Name, rt_report_register_m.Page_Security,rt_report_register_m.run_time_source_name,rt_generation_log_dtl.reportparameters,rt_generation_log_dtl.ViewerId,rt_generation_log_dtl.Rep_Id  from rt_report_register_m,rt_generation_log_dtl" +

				",RT_GENERIC_MASTERS_M ,report_privilege ,rt_users_m,rt_role_m,user_role_detail where (rt_users_m.userid=report_privilege.userid or report_privilege.roleid=rt_role_m.role_id) and "+
				"rt_role_m.role_id=user_role_detail.roleid and rt_users_m.userid=user_role_detail.userid and rt_report_register_m.rep_id=report_privilege.reportid and rt_users_m.firstnameeng=? and "+
				"rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=RT_GENERIC_MASTERS_M.mst_id and (rt_generation_log_dtl.reportparameters='Administrator' or rt_generation_log_dtl.reportparameters=?)";						
				// Both placeholders, firstnameeng and reportparameters, take the same login name;
				// they must stay first in params because binding is by position.
				params.add(sLoginNames);
				params.add(sLoginNames);
				 
			}
			
			
			System.out.println("getReportFromDatabase():sQuery:1:  "+sQuery);
			
			// The date range applies only when both ends are real dates; if either one is blank or
			// a placeholder, no date filter is added.
			if (sDate!=null && !sDate.trim().equals("") && !sDate.trim().equals("0") && !sDate.trim().equals("null") && !sDate.trim().equals("Select") && eDate!=null && !eDate.trim().equals("") && !eDate.trim().equals("0") && !eDate.trim().equals("null") && !eDate.trim().equals("Select"))
			{
				sQuery += " and rt_generation_log_dtl.Gen_Data_AsOn between ? and ?";
				params.add(sDate);
				params.add(eDate);
				System.out.println("getReportFromDatabase():sQuery:2:  "+sQuery);
		
			}

				// Limits the list to reports mapped to the user's role in
				// rt_role_report_section_m; a null role or the placeholders 0, null and Select
				// skip this filter.
				if((roleRep!=null) && (!roleRep.trim().equals("0")) && (!roleRep.trim().equals("null")) && (!roleRep.trim().equals("Select")))
				{
				sQuery+=" and rt_report_register_m.Rep_Id IN (select distinct(Rep_id) from rt_role_report_section_m where role_code=?)" ;
				params.add(roleRep.trim());
				System.out.println("getReportFromDatabase():sQuery:3:  "+sQuery);
				}


			// Each remaining filter is added only when its value is non-null and not 0, null or
			// Select, and its parameter is appended in the same order as its placeholder. For
			// example, a non-admin with no dates, no role and division "3" gets params [name,
			// name, 3].
			if ((divisionString!=null) && (!divisionString.trim().equals("0")) && (!divisionString.trim().equals("null")) && (!divisionString.trim().equals("Select")))
			{
			sQuery +=" and rt_report_register_m.division_id =?";
			params.add(divisionString);
			System.out.println("getReportFromDatabase():sQuery:4:  "+sQuery);
			}

			if ((sectionString!=null) && (!sectionString.trim().equals("0")) && (!sectionString.trim().equals("null")) && (!sectionString.trim().equals("Select")))
			{
			sQuery +=" and rt_report_register_m.section_id =?";
			params.add(sectionString);
			System.out.println("getReportFromDatabase():sQuery:4:  "+sQuery);
			}

			
			if ((frequencyString!=null) &&(!frequencyString.trim().equals("0")) && (!frequencyString.trim().equals("null")) && (!frequencyString.trim().equals("Select")))
			{
			sQuery +=" and rt_report_register_m.gen_frequency_id =?";
			params.add(frequencyString);
			System.out.println("getReportFromDatabase():sQuery:5:  "+sQuery);
			}

			if ((reportString!=null) && (!reportString.trim().equals("0")) && (!reportString.trim().equals("null")) && (!reportString.trim().equals("Select")))
			{
			sQuery +=" and rt_report_register_m.rep_id =?";			
			params.add(reportString);
			System.out.println("getReportFromDatabase():sQuery:6:  "+sQuery);
			}

			// The sort text goes into the SQL verbatim because ORDER BY cannot take a bound
			// parameter, so it must be a column expression valid in both query forms, such as
			// rep_code.
			sQuery +=" Order by "+sort ;
			System.out.println("getReportFromDatabase():FinalQuery:  "+sQuery);
			statement=reportCon.prepareStatement(sQuery);
			// JDBC placeholders are numbered from 1, hence p+1.
			for (int p=0; p < params.size(); p++)
			{
				statement.setString(p+1, params.get(p));
			}
			ResultSet resultSet=statement.executeQuery();
			while(resultSet.next())
			{
				int rep_Id=resultSet.getInt("Rep_Id");

				String rep_Code=resultSet.getString("Rep_Code");

				String frequency=resultSet.getString("name_0");
				int branch_id = resultSet.getInt("Branch_id");
				int batch_id = resultSet.getInt("Batch_Id");
				int gen_Ver = resultSet.getInt("Gen_Version_No");
				// A missing or blank frequency name is shown as "No Freq".
				if (frequency == null  || frequency.trim().equals("null") || frequency.trim().equals(""))
				{
					frequency = "No Freq";
				}
				String branch_id_String = Integer.toString(branch_id);
				
				String batch_id_String = Integer.toString(batch_id);
				String gen_Ver_String = null;
				// getInt yields 0 for a SQL null, so a null or zero version both display as "No
				// Ver."; deleteReport reads that marker back to choose an "is null" match.
				if (gen_Ver==0)
				{
				gen_Ver_String = "No Ver.";
				}
				else
				{
				gen_Ver_String = Integer.toString(gen_Ver);
				}
				String rep_Id_String=Integer.toString(rep_Id);
				
				firstResultVector.add(rep_Id_String);
				firstResultVector.add(rep_Code);
				firstResultVector.add(frequency);
				firstResultVector.add(branch_id_String);
				firstResultVector.add(batch_id_String);
				firstResultVector.add(gen_Ver_String);
				
				
			
				// Takes the first 11 characters, e.g. "2006-04-24 00:00:00.0" gives "2006-04-24 ",
				// passes them to DateClass1 with format code 002, then parses the result and
				// writes it as dd-MMM-yyyy. Null or blank becomes an empty entry, and text shorter
				// than 11 characters throws an exception that SQLException handling does not
				// catch.
				String sDate1 = resultSet.getString("Gen_Data_AsOn");
				if (sDate1!=null && !sDate1.trim().equals("")) 
				{
					sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11),"002");
					firstResultVector.add(sdf.format(new Date(sDate1)));
				}
				else
				{
					firstResultVector.add("");
				}

				sDate1 = resultSet.getString("batch_Date");
				if ((sDate1!=null) &&(!sDate1.trim().equals("")))
				{
					sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11),"002");
					firstResultVector.add(sdf.format(new Date(sDate1)));
				}
				else
				{
					firstResultVector.add("");
				}

				//Using For Files
				String Image_pdf_file = "No PDF";
				firstResultVector.add(Image_pdf_file);
				
				
				//Image_excel_file

				String Image_excel_file = "No EXCEL";
				firstResultVector.add(Image_excel_file);

				//Image_html_file

				String Image_html_file = "No HTML";
				firstResultVector.add(Image_html_file);
				

				// Added as output name, run-time source name, then page security, which is not the
				// column order of the query.
				String ReportName  = resultSet.getString("report_output_name");
				String page_Security = resultSet.getString("page_security");
				firstResultVector.add(ReportName);
				String s = resultSet.getString("run_time_source_name");
				firstResultVector.add(s);
				firstResultVector.add(page_Security);

				String reportparameters = resultSet.getString("reportparameters");
				// Null parameters become an empty string so the entry is never null.
				if (reportparameters == null){reportparameters = "";}
				firstResultVector.add(reportparameters);

				firstResultVector.add(resultSet.getInt("ViewerId"));
				
			}
		
		}
		catch(SQLException sqle)
		{
			System.out.println("com.ZalleLio.SelectReport.getReportFromDatabase():sqle:  "+sqle);
		}
		finally
		{
			// Both steps run in finally, so the connection goes back even when the query or a row
			// conversion throws.
			try { if (statement!=null) statement.close(); } catch (SQLException e) { }
			releaseConnection();
		}
		return firstResultVector;
	}

	/**
	 * "division" is the unselected sentinel and maps to 0; any other text must parse as an int or
	 * NumberFormatException is thrown, and null throws on equals.
	 */
	public void setDivision(String div)
	{
		if(div.equals("division"))
			division=0;
		else
			division=Integer.parseInt(div);
	}

	public int getDivision()
	{
		return division;
	}

	/**
	 * Same sentinel rule as setDivision, with "section".
	 */
	public void setSection(String sec)
	{
		if(sec.equals("section"))
			section=0;
		else
			section=Integer.parseInt(sec);
	}

	public int getSection()
	{
		return section;
	}

	/**
	 * Same sentinel rule, with "frequency".
	 */
	public void setFrequency(String feq)
	{
		if(feq.equals("frequency"))
			frequency=0;
		else
			frequency=Integer.parseInt(feq);

	}

	public int getFrequency()
	{
		return frequency;
	}

	/**
	 * Same sentinel rule, with "report".
	 */
	public void setReportCode(String report)
	{
		if(report.equals("report"))
			reportCode=0;
		else
			reportCode=Integer.parseInt(report);
	}

	public int getReportCode()
	{
		return reportCode;
	}

	public void setStartDate(String sDate)
	{
		startDate=sDate;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setEndDate(String eDate)
	{
		endDate=eDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	/**
	 * Must be set before getReportFromDatabase so getRoleCode can find the user's role.
	 */
	public void setUserId(String uID)
	{
		userID=uID;
	}

	/**
	 * Returns "roleCode:loginName" for the user, taking the last row if several match; with no row
	 * it gives "null:null", and on SQLException it returns null.
	 */
	public String getLoginName(String userId)
	{
		String roleCode=null;
		String loginName=null;
		String finalResult=null;
		makeConnection();
		try
		{
			String query="select RoleCode,LoginId from RT_users_m where UserId =?";
			PreparedStatement prepStmt=con.prepareStatement(query);
			prepStmt.setString(1,userId);
			ResultSet resultSet=prepStmt.executeQuery();
			while(resultSet.next())
			{
			   roleCode=resultSet.getString(1);
			   loginName=resultSet.getString(2);
			}
			finalResult=roleCode+":"+loginName;
								
		}
		catch(SQLException sqle)
		{    
			System.out.println("Some problem in the getLoginName method in the SelectReport calss:"+sqle);
		}
	    finally
		{
			releaseConnection();
		}
		return finalResult;
	}
	
	/**
	 * Uses the text before the first colon of getLoginName's result as the role code. It then
	 * lists the section codes granted to that role for the report, each followed by a colon, e.g.
	 * "S1:S2:". It returns empty when nothing matches or the login lookup failed; with no user
	 * row, the role code bound is the text "null".
	 */
	public String getSectionInfo(String userId,int repId){
		String roleCode_LoginName=null;
		roleCode_LoginName=getLoginName(userId);
		if (roleCode_LoginName==null)
			return "";
		int pos=roleCode_LoginName.indexOf(":");
		int endPos=pos;
		String roleCode=roleCode_LoginName.substring(0,endPos);
		
		ArrayList arrList=new ArrayList();
		String section = "",query=null;
		// Opened only after getLoginName has released its own connection, since both use con.
		makeConnection();
		try
		{
			query = "select rt_role_report_section_m.sec_id,rt_report_section_m.Section_code from rt_role_report_section_m,rt_report_section_m where rt_report_section_m.Sec_Id=rt_role_report_section_m.sec_id and rt_report_section_m.Rep_ID=rt_role_report_section_m.Rep_ID and rt_role_report_section_m.role_code=? and rt_role_report_section_m.rep_id=? order by rt_role_report_section_m.sec_id";
			PreparedStatement prepStat=con.prepareStatement(query);
			prepStat.setString(1,roleCode);
			prepStat.setInt(2,repId);
			ResultSet resultSet=prepStat.executeQuery();
			while(resultSet.next()){
				section = section + resultSet.getString(2)+":";
			}		

		}
		catch(SQLException sqle){
			System.out.println("SelectReport.getSectionInfo():Exception::  "+sqle);
		}
		finally
		{
			releaseConnection();
		}

		return section;

	}
	
	/**
	 * Same lookup as getLoginName but returns only RoleCode; null when the user has no row or on
	 * SQLException.
	 */
	public String getRoleCode(String userId){
		String roleCode=null;
		String finalResult=null;
		makeConnection();
		try
		{
			String query="select RoleCode from RT_users_m where UserId =?";
			PreparedStatement prepStmt=con.prepareStatement(query);
			prepStmt.setString(1,userId);
			ResultSet resultSet=prepStmt.executeQuery();
			while(resultSet.next())
			{
			   roleCode=resultSet.getString(1);
			}
		   finalResult=roleCode;
		   
		}
		catch(SQLException sqle)
		{    
			System.out.println("Some problem in the getLoginName method in the SelectReport calss:"+sqle);
		}
	   finally
		{
			releaseConnection();
		}
		return finalResult;
	}

	// Binds the generation log key; without a version the query checks Gen_Version_No is null
	private void setLogKeys(PreparedStatement ps, String sBatchId, String sBatchDate, String sRepId, String sBranchId, String sGenVersion, String sGenDate) throws SQLException
	{
		// Positions 1 to 4 match Batch_Id, Batch_Date, Rep_id and Branch_id in both the SELECT and
		// DELETE forms.
		ps.setString(1,sBatchId);
		ps.setString(2,sBatchDate);
		ps.setString(3,sRepId);
		ps.setString(4,sBranchId);
		// The "is null" queries have only five placeholders, so the as-on date moves up to
		// position 5.
		if (sGenVersion.trim().equals("No Ver."))
		{
			ps.setString(5,sGenDate);
		}
		else
		{
			ps.setString(5,sGenVersion);
			ps.setString(6,sGenDate);
		}
	}

	/**
	 * Each entry of c1 is batchId~repId~branchId~batchDate~genDate~version, with dates in text
	 * that java.util.Date can parse. For each entry the output name is looked up, its XML files in
	 * the xml and output folders and the matching image files are deleted, then the log row is
	 * removed. It returns false at the first failure, with earlier entries already processed, and
	 * true once all entries are done.
	 */
	public boolean deleteReport(String[] c1)
	{
	
	  
	   try
	   {   makeConnection();
	   NewFolderPathSpecifier fPath = new NewFolderPathSpecifier();
			String c1Val="",sBatchId="",sRepId="",sBranchId="",sBatchDate="",sGenDate="",sGenVersion ="";
			String sQuery = "", xmlFName = "";
			boolean fDel = false;
			File f = null;
			PreparedStatement stat = null;	


String inputFolderPath=null;
			String outputFolderPath=null;
			String xmlPath=null;
			String imageFolderPath =null;
			ArrayList arPath = new ArrayList();
			// Folder list by index: 0 input, 1 output, 2 XML, 3 image.
			arPath = fPath.getFolderPaths();
			inputFolderPath=(String)arPath.get(0);
			outputFolderPath=(String)arPath.get(1);
			xmlPath=(String)arPath.get(2);
			imageFolderPath = (String)arPath.get(3);

			ResultSet rs = null;
			
			
			for (int i=0; i < c1.length; ++i)
			{
				try
				{  
				
				c1Val = c1[i]; 
				// Fewer than six fields throws ArrayIndexOutOfBoundsException, which the catch
				// below turns into a false return.
				String[] arC1 = c1Val.split("~");
				sBatchId = arC1[0];
				sRepId = arC1[1];
				sBranchId = arC1[2];
				// Both dates are reformatted to yyyy-MM-dd before binding.
				sBatchDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(arC1[3]));
				sGenDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(arC1[4]));
				sGenVersion = arC1[5];
				//Get Output XML Files
				if (sGenVersion.trim().equals("No Ver."))
				{
					sQuery = "Select Report_Output_Name from rt_generation_log_dtl where"+
							" Batch_Id=? and Batch_Date =? and "+
							"Rep_id=? and Branch_id=? and "+
							"Gen_Version_No is null and Gen_Data_AsOn =?";

				}
				else
				{
					sQuery = "Select Report_Output_Name from rt_generation_log_dtl where"+
							" Batch_Id=? and Batch_Date =? and "+
							"Rep_id=? and Branch_id=? and "+
							"Gen_Version_No=? and Gen_Data_AsOn =?";
				}


				stat = con.prepareStatement(sQuery);
				setLogKeys(stat, sBatchId, sBatchDate, sRepId, sBranchId, sGenVersion, sGenDate);
				rs = stat.executeQuery();
				// If several log rows match, the last output name wins.
				while(rs.next())
				{
					xmlFName = rs.getString("Report_Output_Name");
				}//rs while

				// File cleanup runs only when the log names an output; the log row is deleted
				// either way.
				if (xmlFName!=null)
				{
					try
					{
						f = new File(xmlPath+"/"+ xmlFName + ".xml");
						// A missing file is not an error; only exceptions stop the method.
						if(f.exists())
						{
							fDel = f.delete();							
						}
						else
						{
							fDel = false;
						}
					}
					catch(Exception e)
					{
						System.out.println("Exception thrown during deleting  XML With Data =="+e);
						return false;
					}
					
					

					try
					{
						f = new File(outputFolderPath+"/"+ xmlFName + ".xml");

						if(f.exists())
						{
							fDel = f.delete();							
							
						}
						else
						{
							fDel = false;
						}
					}
					catch(Exception e)
					{
						System.out.println("Exception thrown during deleting  XML With Data =="+e);
						return false;
					}
					

					try
					{
						File f1 = new File(imageFolderPath);
						FilenameFilter filter = new JpegNameFilter(xmlFName);
						// listFiles returns null when the image path is not a readable directory;
						// the resulting exception is caught and the method returns false before
						// the log row is deleted.
						File [] ls = f1.listFiles(filter);
						for (int lst=0; lst < ls.length; ++lst)
						{
							f = ls[lst];
							
							  
							if(f.exists())
							{
								fDel = f.delete();							
								
							}
							else
							{
								fDel = false;
							}							
						}
					}
					catch(Exception e)
					{
						System.out.println("Exception thrown during deleting  XML With Data =="+e);
						return false;
					}
					
				}

				//delete Log
				if (sGenVersion.trim().equals("No Ver."))
				{
					sQuery = "DELETE from rt_generation_log_dtl where"+
							" Batch_Id=? and Batch_Date =? and "+
							"Rep_id=? and Branch_id=? and "+
							"Gen_Version_No is null and Gen_Data_AsOn =?";

				}
				else
				{
					sQuery = "DELETE from rt_generation_log_dtl where"+
							" Batch_Id=? and Batch_Date =? and "+
							"Rep_id=? and Branch_id=? and "+
							"Gen_Version_No=? and Gen_Data_AsOn =?";
				}
						
				// The delete uses the same keys as the lookup, so it removes the rows whose files
				// were just cleaned up.
				stat = con.prepareStatement(sQuery);
				setLogKeys(stat, sBatchId, sBatchDate, sRepId, sBranchId, sGenVersion, sGenDate);
				stat.execute();

								
				}//Try
				catch(Exception e)
				{
					System.out.println("Exception thrown during deleting  Report from viewer is =="+e);
					return false;
				}
			}
	     
	   
	   
	   }
		catch(Exception e)
		{
		
		System.out.println("Exception thrown during deleting  Report from viewer is =="+e);
		return false;
		}
		finally
		{
			// Runs on every return path, including the early false returns inside the loop.
			releaseConnection();
		}
	      return true;
	   
	   
	}//deleteReport
	
	
	/**
	 * Sample run with every filter unselected and no dates; it fetches the list and steps an index
	 * over it without printing anything.
	 */
	public static void main(String[] args) 
	{
		ArrayList al = new ArrayList();
			al.add("Select");
		al.add("Select");
		al.add("Select");
		al.add("Select");
		al.add("");
		al.add("");
		
		SelectReport sel = new SelectReport();
		ArrayList ali = sel.getReportFromDatabase("rep_code",al);
		for(int i =0;i<ali.size();)
		{
			 i=i+13;
		}
		
		
	}
	


}
