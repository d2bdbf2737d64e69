/*
 * Builds the criteria strings for one report and role by walking the report's sections, each
 * section's lists and the role's criteria rows, all read from the report tool database. For each
 * list, a criteria row either runs its formatted query against a separately registered database or
 * takes group-column combinations from a report XML file. The query database is opened by
 * getDatabaseInfo and kept in the conQuery field. Each entry has the form
 * Section:x;List:y;COL:value;... and is appended to a Vector. Because con and conQuery are
 * instance fields, getReportCriteria opens con first and releases both connections in its finally
 * block.
 */
package com.ZalleLio;

import com.ZalleLio.gen.FixedColumnQueryFormatter;
import com.ZalleLio.gen.NewFolderPathSpecifier;
import com.ZalleLio.xml.ReportCriteriaXmlReader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class 	ReportCriteria
{
	cConnection userCon=new cConnection();
	/**
	 * Serves the metadata queries on the report tool database, while conQuery serves the criteria
	 * data queries; each make method overwrites its field.
	 */
	Connection con=null;
	Connection conQuery=null;
	private void makeConnection()
	{
		con=userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	private void makeConnectionForQuery(String DataBaseType,String serverName,String dBName,String userName,String Password,String Dsn)
	{
		conQuery=userCon.getConnection(DataBaseType,dBName, serverName,userName, Password, Dsn);
	}
	private void releaseConnectionForQuery()
	{
		// This connection is closed directly rather than handed back to userCon.
		if(conQuery!=null)
		{
			try
			{
				conQuery.close();
			}
			catch(SQLException e)
			{
				System.out.println("Exception thrown while closing query connection ="+e);
			}
			// Set to null so that a failed lookup leaves no stale connection, which
			// getReportCriteria checks for before it runs a criteria query.
			conQuery=null;
		}
	}
	// Opens conQuery against the database registered under the given id
	private void getDatabaseInfo(String DbFlag)
	{
		String serverName="";
		String dBName="";
		String userName="";
		String Password="";
		String Dsn="";
		String DataBaseType="";
		Connection dbCon=null;
		String sDBQuery="SELECT   USERDATABASE, USERID, DATABASEPASSWORD, Server_Name, Database_type, DSN_Name FROM   RT_DATABASEINFO_M where DATABASEID =? ";
		try
		{
			// The previous query connection is closed first, so each criteria row gets a fresh
			// connection, and a lookup that throws before reconnecting leaves conQuery null.
			releaseConnectionForQuery();
			// Uses its own report tool connection, so the con field shared with the caller is untouched.
			dbCon=userCon.getReportToolConnection();
			PreparedStatement pStat=dbCon.prepareStatement(sDBQuery);
			pStat.setString(1,DbFlag);
			ResultSet rs=pStat.executeQuery();
			// If several rows match, the last one's settings are used; if none match, the initial
			// empty values are passed on to getConnection.
			while(rs.next())
			{
				dBName=rs.getString(1);
				userName=rs.getString(2);
				Password=rs.getString(3);
				serverName=rs.getString(4);
				DataBaseType=rs.getString(5);
				Dsn=rs.getString(6);
			}
			makeConnectionForQuery(DataBaseType,serverName,dBName,userName,Password,Dsn);
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown while collecting database information from Data unitMaster ="+e);
		}
		finally
		{
			userCon.releaseConnection(dbCon);
		}
	}
	/**
	 * Returns the criteria entries for report RepId and role roleCode; UserId and date only reach
	 * the query formatter. RepId must parse as an int, or NumberFormatException escapes the
	 * SQLException handler, though the finally block still releases both connections. On
	 * SQLException, the entries gathered so far are returned.
	 */
	public Vector getReportCriteria(String RepId,String roleCode,String UserId,String sXmlFileName,String date)
	{
		Vector vtReportCriteria=new Vector();
		makeConnection();
		String query			= "";
		String ReportCriteria	= "";
		NewFolderPathSpecifier fPath = new NewFolderPathSpecifier();
		long timecount = System.currentTimeMillis();
		try
		{
			System.out.println("com.ZalleLio.reportcriteria.getReportCriteria(): RepId>>"+RepId);
			System.out.println("com.ZalleLio.reportcriteria.getReportCriteria():roleCode>>"+roleCode);
			ArrayList arPath = new ArrayList();
			arPath = fPath.getFolderPaths();
			// The second configured folder path is used as the directory of the XML file.
			ReportCriteriaXmlReader xmlRead = new ReportCriteriaXmlReader((String)arPath.get(1)+"/"+sXmlFileName);
			query ="select rt_role_report_section_m.sec_id,Section_Code from rt_report_section_m join rt_role_report_section_m on rt_report_section_m.Sec_id=rt_role_report_section_m.sec_id and rt_report_section_m.Rep_id=rt_role_report_section_m.rep_id where rt_role_report_section_m.rep_id=? and rt_role_report_section_m.Role_code=? order by Section_Code";
			System.out.println("com.ZalleLio.reportcriteria.getReportCriteria(): date>>"+date);
			System.out.println("com.ZalleLio.reportcriteria.getReportCriteria(): query1>>"+query);
			PreparedStatement prepStat=con.prepareStatement(query);
			prepStat.setInt(1,Integer.parseInt(RepId));
			prepStat.setString(2,roleCode);
			ResultSet resultSet=prepStat.executeQuery();		
			FixedColumnQueryFormatter cFormat=new FixedColumnQueryFormatter();
			int iListFlag=0;
			// Sections arrive ordered by Section_Code, and every entry begins with the current
			// section prefix.
			while(resultSet.next())
			{
				String SectionId=resultSet.getString(1);
				String Section=resultSet.getString(2);
				ReportCriteria="Section:"+Section+";";
				String CriteriaQuery=" select List_code,List_id from rt_report_list_m where rep_id=? and Rep_sec_start=?";
	            PreparedStatement prepStat2=con.prepareStatement(CriteriaQuery);
	            // RepId and SectionId are bound as strings here, unlike the setInt binding of
	            // RepId in the section query.
	            prepStat2.setString(1,RepId);
	            prepStat2.setString(2,SectionId);
	           
	            ResultSet resultSet2=prepStat2.executeQuery();
	            while(resultSet2.next())
	            {
	                // Stays 0 only when the list has no criteria rows, or when its rows took the
	                // XML path and found no matching key. In that case the XML fallback, and then
	                // a bare Section;List entry, are tried.
	                int iCriteriaFlag=0;
	                String List=resultSet2.getString(1);
	                String ListId=resultSet2.getString(2);
	                String sectionList = "";
	                sectionList = Section+";"+List;
	                ReportCriteria+="List"+":"+List+";";
		            query="select CriteriaQuery,CriteriaName,List_display_req,database_Flag from rt_role_report_criteria_m where Role_Code=? and Rep_id=? and sectionId=? and ListId=?";
		            PreparedStatement prepStat1=con.prepareStatement(query);
		            prepStat1.setString(1,roleCode);
		            prepStat1.setInt(2,Integer.parseInt(RepId));
		            prepStat1.setString(3,SectionId);
					prepStat1.setString(4,ListId);
		            ResultSet resultSet1=prepStat1.executeQuery();
		            int rowCount=0;			
			        while(resultSet1.next()) 
		            {
			            rowCount++;
			            String CriteriaQuery1=resultSet1.getString(1);
			            String CriteriaName=resultSet1.getString(2);
						int List_display_req = resultSet1.getInt(3);
						String Database_flag = resultSet1.getString(4);
						// Runs for every criteria row, even when the XML path or the display flag
						// leaves conQuery unused, so the query connection is reopened once per
						// row.
						getDatabaseInfo(Database_flag);
						// A non-zero List_display_req marks the list as handled without adding
						// entries.
						if(List_display_req==0)
						{
							if (CriteriaName==null)
							{
								CriteriaName = "";
							}
							// No usable criteria query: take the combinations from the report XML
							if((CriteriaName.trim().equals("List")) || (CriteriaQuery1==null) || (CriteriaQuery1.trim().equals("")))
							{	
								Hashtable htReportInfo = new Hashtable();
								htReportInfo = xmlRead.getElementByID();
				                System.out.println("com.ZalleLio.reportcriteria.getReportCriteria():htReportInfo:1:  "+htReportInfo);
				                // The XML table is keyed by "Section;List", matching sectionList.
				                ArrayList arBigList = (ArrayList)htReportInfo.get(sectionList);
								if(arBigList!=null)
								{
					                // Index 0 holds the ";"-separated group columns and the later
					                // elements the combinations.
					                iCriteriaFlag=1;
					                String sGrpColumn = (String)arBigList.get(0);
					                // Example: with group columns "BR;CUR" and the combination
					                // "01¢INR", the entry becomes Section:S;List:L;BR:01;CUR:INR.
					                // The last pair gets no trailing semicolon.
					                ArrayList arCombination = new ArrayList(arBigList.subList(1,arBigList.size()));
					                ArrayList arGrCol = new ArrayList();
					                StringTokenizer tokenGrpColumn = new StringTokenizer(sGrpColumn,";");
					                while(tokenGrpColumn.hasMoreElements())
					                {
					                    arGrCol.add(((String)tokenGrpColumn.nextElement()).trim());
					                }
					                for(int counter=0;counter<arCombination.size();counter++)
					                {
					                    StringTokenizer token = new StringTokenizer((String)arCombination.get(counter),"¢");
					                    ArrayList arIndividualComb = new ArrayList();
					                    while(token.hasMoreElements())
					                    {
					                        arIndividualComb.add(((String)token.nextElement()).trim());
					                    }				                
					                    for(int comb=0;comb<arIndividualComb.size();comb++)
					                    {
					                        if(comb==arIndividualComb.size()-1)
					                        {
					                            ReportCriteria +=(String)arGrCol.get(comb)+":"+(String)arIndividualComb.get(comb);
					                        }
					                        else
					                        {
					                            ReportCriteria +=(String)arGrCol.get(comb)+":"+(String)arIndividualComb.get(comb)+";";
					                        }
					                    }
					                    vtReportCriteria.addElement(ReportCriteria);
					                    // Reset to the section and list prefix, so the next
					                    // combination starts fresh.
					                    ReportCriteria="Section:"+Section+";"+"List:"+List+";";
					                }
								}
							}
							else
							{
								iCriteriaFlag=1;						
								// The stored query is passed through the formatter with the
								// report, role, "0", the user and the date. It is then run on the
								// row's own database.
								CriteriaQuery1=cFormat.getFormattedQuery(RepId,roleCode,"0",UserId,CriteriaQuery1,date);							
								if(conQuery==null)
								{
									throw new SQLException("No connection for database "+Database_flag);
								}
								PreparedStatement prepStat3=conQuery.prepareStatement(CriteriaQuery1);
					            ResultSet resultSet3=prepStat3.executeQuery();
					            ResultSetMetaData rsmd=resultSet3.getMetaData();
					            CriteriaName = rsmd.getColumnLabel(1);
							    int iColTotal=rsmd.getColumnCount();	
								
					            while(resultSet3.next())
					            {
								    // Each result row becomes one entry of UPPERCASE_COLUMN:value;
								    // pairs. For example, a row (01, INR) under columns br, cur
								    // adds BR:01;CUR:INR;.
								    if (iColTotal>1)
								    {
									    for (int iCtr=1;iCtr<=iColTotal;iCtr++)
									    {
										    CriteriaName = rsmd.getColumnName(iCtr).toUpperCase();
									        String List1=resultSet3.getString(iCtr);
											ReportCriteria+=CriteriaName+":"+List1+";";
									    }
								    }
								    else
								    {	
										CriteriaName = rsmd.getColumnName(1).toUpperCase();
								        String List1=resultSet3.getString(1);
								        ReportCriteria+=CriteriaName.toUpperCase()+":"+List1+";";
								    }
								    // Drops the trailing semicolon, giving
								    // Section:S;List:L;BR:01;CUR:INR.
								    ReportCriteria=ReportCriteria.substring(0,ReportCriteria.length()-1);
					                // Identical entries, such as repeated result rows, are added
					                // only once; the XML paths do not make this check.
					                if(vtReportCriteria.contains(ReportCriteria))
			                        {
					                }
					                else
			                        {						
			                            vtReportCriteria.addElement(ReportCriteria);
			                        }
									ReportCriteria="Section:"+Section+";"+"List:"+List+";";
					            }
								resultSet3.close();
								prepStat3.close();
							}
						}
						else
						{
							iCriteriaFlag=1;
				        }			            
              		}
					resultSet1.close();
					prepStat1.close();
					// Fallback for lists for which no criteria row produced anything: the same XML
					// lookup. Here it is split with String.split, which keeps empty parts between
					// separators, while StringTokenizer skips them.
					if (iCriteriaFlag==0)
                    {
					    Hashtable htReportInfo = new Hashtable();
				        htReportInfo = xmlRead.getElementByID();
						System.out.println("htReportInfo:2:  "+htReportInfo);
						ArrayList arBigList = (ArrayList)htReportInfo.get(sectionList);
						if(arBigList!=null)
						{
							iCriteriaFlag=1;
							String[] arGrCol = ((String)arBigList.get(0)).split(";");
					        for(int counter=1;counter<arBigList.size();counter++)
					        {
					            String[] arIndividualComb = ((String)arBigList.get(counter)).split("¢");				           
					            for(int comb=0;comb<arIndividualComb.length;comb++)
					            {
					                if(comb==arIndividualComb.length-1)
					                {
					                    ReportCriteria +=arGrCol[comb]+":"+arIndividualComb[comb];
					                }
					                else
					                {
					                    ReportCriteria +=arGrCol[comb]+":"+arIndividualComb[comb]+";";
					                }
									System.out.println("reportcriteria :" + ReportCriteria);
					            }
							    vtReportCriteria.addElement(ReportCriteria);
							    ReportCriteria="Section:"+Section+";"+"List:"+List+";";
				            }
						}
					}	
					if (iCriteriaFlag==0)
					{
						// With nothing found, the entry is just Section:S;List:L, once the
						// trailing semicolon is removed.
						ReportCriteria=ReportCriteria.substring(0,ReportCriteria.length()-1);
						vtReportCriteria.addElement(ReportCriteria);
					}
					// Back to the section prefix; the next list appends its own List part.
					ReportCriteria="Section:"+Section+";";
		         }
	            resultSet2.close();
	            prepStat2.close();
			}
			System.out.println("Preparing Report Criteria: Time Taken:  "+(System.currentTimeMillis()-timecount));
		}
		catch(SQLException sqle)
		{
			System.out.println("com.ZalleLio.reportcriteria.getReportCriteria():sqle:  "+sqle);
		}
		finally
		{	
			// Also closes the query connection left open by the last criteria row.
			releaseConnection();
			releaseConnectionForQuery();
		}
		return vtReportCriteria;
	}
	/**
	 * Sample run with fixed report, role, user, file and date values; it prints each returned
	 * entry.
	 */
	public static void main(String[] ar)
	{
		ReportCriteria obj=new ReportCriteria();
		Vector vtReportCriteria=obj.getReportCriteria("80","01","1","QBJBMYN4_P_3867_2006-04-24_11_80_1_V1.xml","14-02-2006");
		for(int i=0;i<vtReportCriteria.size();i++){
			System.out.println((String)vtReportCriteria.elementAt(i));
		}
	}
}
