/*
 * Reads and writes the last generation date and execution date of each branch of a report, using a
 * connection borrowed from cConnection. generationDetail and getBranchId join the report's
 * branches to their branch names and to any matching RT_LAST_GENERATION_DATE_M row, with an
 * optional name-prefix filter and a checked sort list. lastGeneration marks each branch as having
 * a generation row or not, and CountBranch counts the branches. updateLastGeneration writes dates
 * back. Each public method opens its own connection and releases it in finally, so the calls need
 * no set order.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Results are collected in instance fields that each call starts afresh. The connection and
 * statements are fields too, so one instance serves one caller at a time.
 */
public class ReportRegisterLastGenerationDao 
   { 
   
	private String	Rep_Id;
	private String	Branch_id;
	private String  Batch_id;
	private String	Last_gen_date;
	private String	Execution_date;
	private String  Version_no;
	String Sort=null; 
	String query = null;
	String dupTemp = null;
	String dupMst = null;
	int vectInt=0;
	int Flag=0;
	String Key = "";
	String Val = "";
	String updateQuery="";
	cConnection userCon = new cConnection(); //to interact with connection class
	Connection con = null;
	Statement stat = null;
	Statement stat1 = null;
	PreparedStatement prepStmt = null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery="";
	String Query="";
	/**
	 * Holds the result of generationDetail and of lastGeneration; each replaces it with a new
	 * Vector before filling it, so a vector returned by an earlier call is not changed by a later
	 * one.
	 */
	Vector vtReportDetails = new Vector();
	Vector vtDistDetails = new Vector();
	Hashtable table = new Hashtable();
	 ArrayList<String> arBranch=new ArrayList<String>();
	public ReportRegisterLastGenerationDao(){				
	} // End of constructor
	
	private void makeConnection()
	   {
		 // Every public method calls this first and hands the connection back in its finally
		 // block, so con is borrowed for the length of one call.
		 con=userCon.getReportToolConnection();
	   }	
  
	 private void releaseConnection()
	   {
	     userCon.releaseConnection(con);
	   }

	 // accepts column references (optionally with asc/desc), separated by commas
	 private static boolean isSortColumn(String s)
	   {
	     // The sort text is concatenated into ORDER BY rather than bound, so only comma-separated
	     // names made of letters, digits, underscores and dots pass, each optionally followed by
	     // ASC or DESC in any case; "branch_name_0 desc, Batch_id" matches, while "Version_no+1"
	     // fails on the plus sign.
	     return s.matches("\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?)*\\s*");
	   }
	 /**
	  * Returns a flat vector with seven entries per branch of report sRepId: branch name, last
	  * generation date, execution date, batch id, version number, branch id and report id.
	  */
	 public Vector generationDetail(String sChkAuth,String sLan,String sRepId,String sName,String sDiv,String sort) 
	 {
			
			Sort=sort;
			vtDistDetails = new Vector();
			try
			   {
		 	      makeConnection();

			      // A null sort makes trim() throw, and the catch then returns an empty vector;
			      // the literal "null", blank text or anything isSortColumn rejects falls back to
			      // branch_name_0.
			      if (Sort.trim().equals("null") || Sort.trim().equals("") || !isSortColumn(Sort))
			      {
			    	  Sort ="branch_name_0";
			      }   
			      // Language code "01" selects branch_name_0 and any other code selects
			      // branch_name_1, both here and in the name filter; the left outer join keeps
			      // branches with no generation row, and their date, batch and version columns
			      // come back null.
			      if(sLan.trim().equals("01"))
		   	        sQuery ="SELECT branch_name_0,Last_gen_date,Execution_Date,Batch_id, Version_no, rt_report_branch_m.branch_id ,rt_report_branch_m.rep_id FROM rt_branch_m ,rt_report_branch_m Left OUTER JOIN RT_LAST_GENERATION_DATE_M rg ON rg.rep_id = rt_report_branch_m .rep_id and rg.branch_id = rt_report_branch_m .branch_id where rt_branch_m.branch_id =rt_report_branch_m.branch_id and rt_report_branch_m.rep_id=? ";

			      else
			    	  sQuery ="SELECT branch_name_1,Last_gen_date,Execution_Date,Batch_id,Version_no, rt_report_branch_m.branch_id ,rt_report_branch_m.rep_id FROM rt_branch_m ,rt_report_branch_m Left OUTER JOIN RT_LAST_GENERATION_DATE_M rg ON rg.rep_id = rt_report_branch_m .rep_id and rg.branch_id = rt_report_branch_m .branch_id where rt_branch_m.branch_id =rt_report_branch_m.branch_id and rt_report_branch_m.rep_id=? ";

				  boolean bName = false;
				  // The filter applies only to a non-null name that is neither blank nor "null",
				  // and it becomes the second placeholder as a prefix pattern, so "Nor" binds
				  // "Nor%".
				  if (sName != null && !sName.trim().equals("null") && !sName.trim().equals(""))
				    {
					   bName = true;
					   if(sLan.trim().equals("01"))
					      sQuery += " and  branch_name_0 like ? ";
					   else
						   sQuery += " and  branch_name_1 like ? ";
				    }
		   	      sQuery += "order by " + Sort;
		   	      // filter values are bound as parameters
		   	      prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
		   	      prepStmt.setString(1,sRepId);
		   	      if(bName)
		   	    	  prepStmt.setString(2,sName+"%");
		   	      rs = prepStmt.executeQuery();
		   	      stat1=con.createStatement();
		   	  
		   	      while (rs.next())
			        {
		   	    	  vtDistDetails.addElement(rs.getString(1));
				    	String sDate=rs.getString(2);
			    		
							 // A date string longer than 11 characters is reformatted from the
							 // column's object as dd-MMM-yyyy, while a null or shorter value
							 // becomes "", so each row still adds exactly seven entries.
							 if(sDate !=null && sDate.trim().length()>11)
								{
								 vtDistDetails.addElement(DateHelper.format((java.util.Date)rs.getObject(2),"dd-MMM-yyyy"));	
								}
							 else
							 {
				    			vtDistDetails.addElement("");
				    		 }
							 String sExecDate=rs.getString(3);
				    		
							 if(sExecDate !=null && sExecDate.trim().length()>11)
								{
								 vtDistDetails.addElement(DateHelper.format((java.util.Date)rs.getObject(3),"dd-MMM-yyyy"));	
								}
							 else
							 {
				    			vtDistDetails.addElement("");
				    		 }
		   	    	 
		   	    	  vtDistDetails.addElement(rs.getString(4));
		   	    	  vtDistDetails.addElement(rs.getString(5));
		   	    	  vtDistDetails.addElement(rs.getString(6));
		   	    	  vtDistDetails.addElement(rs.getString(7));
			        }
		   	      prepStmt.close();
		   	      stat1.close();
			      releaseConnection();
			        
			   }
			   catch(Exception e)
			   {
			      // A failure partway through the loop returns the rows already added.
			      System.out.println("com.ZalleLio.ReportRegisterLastGenerationDao.generationDetail:Exception::"+e);
			   }
		   finally{
		          
		   		 releaseConnection();	   
		          }  
			return vtDistDetails;
 }	

	/**
	 * Returns one "<id>;Checked" entry per rt_last_generation_date_m row of the report, followed
	 * by one "<id>;UnChecked" entry per report branch without such a row; if branches 3 and 5
	 * exist and only 3 has a row, the result is ["3;Checked", "5;UnChecked"].
	 */
	public Vector lastGeneration(String sRepId)
	 {
		 vtDistDetails = new Vector();
		 try // lastGeneration
		   { 
		 	  makeConnection();
		      
		   	  sQuery="Select Branch_id  from rt_last_generation_date_m  where rep_Id=?";
		      prepStmt=con.prepareStatement(sQuery);
		      prepStmt.setString(1,sRepId);
		 	  rs=prepStmt.executeQuery();
		 	  while(rs.next())
		 	     {
		 		   String pId=rs.getString(1);
		 		   vtDistDetails.addElement(pId+";"+"Checked");
		 	     } 
		 	  // Under SQL NOT IN, a null Branch_id in the subquery makes this return no rows.
		 	  Query="Select Branch_id  from RT_report_branch_m where rep_Id=? and Branch_id not in(Select Branch_id  from rt_last_generation_date_m where rep_Id=?)";
		 	  PreparedStatement prepStmt1=con.prepareStatement(Query);
		 	  prepStmt1.setString(1,sRepId);
		 	  prepStmt1.setString(2,sRepId);
		      rs1=prepStmt1.executeQuery();
		 	  while(rs1.next())
	 	     {
	 		   String Id=rs1.getString(1);
	 		   vtDistDetails.addElement(Id+";"+"UnChecked");
	 	     }
		  	 
		     prepStmt.close();
		     prepStmt1.close();
		     
		     releaseConnection(); // release connection
		 	} // end of try
		 	catch(Exception e){System.out.println(e);}// end of catch
		 	finally{releaseConnection();} // release connection
		 	
		 	return vtDistDetails;				
		} // end of lastGeneration()
	
	
	/**
	 * Returns the number of rt_report_branch_m rows for the report, and also 0 when the query
	 * fails.
	 */
	public int CountBranch(String sRepId)
	 {
		 int countBranch=0;
		 try
		 { 
		 	  makeConnection();
		      
		   	  sQuery="Select count(*)  from rt_report_branch_m  where rep_Id=?";
		      prepStmt=con.prepareStatement(sQuery);
		      prepStmt.setString(1,sRepId);
		 	  rs=prepStmt.executeQuery();
		 	  while(rs.next())
		 	     {
		 		   countBranch=rs.getInt(1);
		 	     } 

		 	
		 	  prepStmt.close();
		     
		     releaseConnection(); // release connection
		 	} // end of try
		 	catch(Exception e){System.out.println(e);}// end of catch
		 	finally{releaseConnection();} // release connection
		 	
		 	return countBranch;				
		} // end of CountBranch()
	/**
	 * Uses the same filtered, sorted join as generationDetail but collects only the branch ids. A
	 * null sort throws into the catch, and an empty list is returned.
	 */
	public ArrayList getBranchId(String sRepId,String sort,String sLan,String sName)
	 {
		Sort=sort;
		arBranch = new ArrayList<String>();
		try
		 { 
		 	  int  iCounter=0;
		 	  if (Sort.trim().equals("null") || Sort.trim().equals("") || !isSortColumn(Sort))
			      {
			    	  Sort ="branch_name_0";
			      }   
			  makeConnection();
		      if(sLan.trim().equals("01"))
		    	  sQuery="SELECT rt_report_branch_m.Branch_id ,branch_name_0 FROM rt_branch_m ,rt_report_branch_m Left OUTER JOIN RT_LAST_GENERATION_DATE_M rg ON rg.rep_id = rt_report_branch_m .rep_id and rg.branch_id = rt_report_branch_m .branch_id where  rt_branch_m.branch_id =rt_report_branch_m.branch_id and rt_report_branch_m.rep_id=? ";
		      else
		    	  sQuery="SELECT  rt_report_branch_m.Branch_id,branch_name_1  FROM rt_branch_m ,rt_report_branch_m Left OUTER JOIN RT_LAST_GENERATION_DATE_M rg ON rg.rep_id = rt_report_branch_m .rep_id and rg.branch_id = rt_report_branch_m .branch_id where  rt_branch_m.branch_id =rt_report_branch_m.branch_id and rt_report_branch_m.rep_id=? ";
		      boolean bName = false;
		      if (sName != null && !sName.trim().equals("null") && !sName.trim().equals(""))
			    {
				   bName = true;
				   if(sLan.trim().equals("01"))
				      sQuery += " and  branch_name_0 like ? ";
				   else
					   sQuery += " and  branch_name_1 like ? ";
			    }
	   	      sQuery += "order by " + Sort;
	   	      // filter values are bound as parameters
	   	      prepStmt=con.prepareStatement(sQuery);
	   	      prepStmt.setString(1,sRepId);
	   	      if(bName)
	   	    	  prepStmt.setString(2,sName+"%");
		   
		 	  rs=prepStmt.executeQuery();
		 	  while(rs.next())
		 	     {
		 		   arBranch.add(rs.getString(1));
		 	     } 

		 	
		 	  prepStmt.close();
		 	} // end of try
		 	catch(Exception e){System.out.println(e);}// end of catch
		 	finally{releaseConnection();} // release connection
		 	
		 	return arBranch;				
		} // end of getBranchId()


	/**
	 * arFinal is a flat list in which each branch id is followed by its last generation date and
	 * execution date, as in [id, lastGen, exec, id, lastGen, exec]. For each id in br_Id the row
	 * in rt_last_generation_date_m is updated when one exists and inserted otherwise. The rows are
	 * committed together; a failure rolls them all back and is thrown.
	 */
	public void updateLastGeneration(ArrayList arFinal, String sRepId, ArrayList br_Id) throws SQLException
 	 {
		
		String sec="";
		
		Object[] br_Id1=br_Id.toArray();
 		try
 		 { 
 		      makeConnection();
 		      // Without this, each executeUpdate would commit on its own, and the rollback could
 		      // not undo branches that were already written.
 		      con.setAutoCommit(false);
							
 		    
 		        for(int i=0;i<br_Id1.length;i++)
 		      		     {
 		      		      sec=br_Id1[i].toString();
 		      		      // Both dates are reset for each branch, so a failed lookup cannot reuse
 		      		      // the previous branch's values.
 		      		      String sLDate=null;
						  String sExecDate=null;
						  try{
							   
 		      		    			// Dates are found by value: indexOf gives the first slot that
 		      		    			// equals the id, and the next two slots are read. For arFinal
 		      		    			// ["7", "a", "b"] and id "7", sLDate is "a" and sExecDate is
 		      		    			// "b". An absent id gives -1, so slots 0 and 1 are read.
 		      		    			sLDate=(String)arFinal.get(arFinal.indexOf(sec)+1);
								sExecDate=(String)arFinal.get(arFinal.indexOf(sec)+2);
		      		    		   
 		      		      }
 		      		      catch (Exception E)
 		    		    	  {
 		    		    		 // The dates stay null after this, so trim() below throws and the
 		    		    		 // outer catch rolls back every branch and throws.
 		    		    		 System.out.println("Exception from Arraylist"+E);
 		    		    	  }
 		      		      // The row count for this report and branch decides between update and
 		      		      // insert; rs.next() is not checked because count(*) always returns one
 		      		      // row.
 		      		      sQuery="Select count(*) from rt_last_generation_date_m where rep_id=? and branch_id=?";
 		      		      PreparedStatement countStmt=con.prepareStatement(sQuery);
 		      		      countStmt.setString(1,sRepId);
 		      		      countStmt.setString(2,sec);
 		    						rs=countStmt.executeQuery();
 		    						rs.next();
 		    						int Count = rs.getInt(1);
 		    						countStmt.close();
 		    				
 		    						 if (Count>0)
   		    						     {
 		    							  
 		    							   PreparedStatement prepStmt=null;
 		    								  updateQuery="Update rt_last_generation_date_m set Last_gen_date=?,Execution_date=? where rep_id=? and branch_id=?";
 		     		      		      		prepStmt=con.prepareStatement(updateQuery);
 		     		      		         // A blank date is bound as SQL NULL of type DATE, and any
 		     		      		         // other text is bound as a string for the database to
 		     		      		         // convert.
 		     		      		         if(sLDate.trim().equals(""))
		                                       prepStmt.setNull(1,Types.DATE);
		                                           else                    	
		    	                            prepStmt.setString(1,sLDate);
								 if(sExecDate.trim().equals(""))
		                                       prepStmt.setNull(2,Types.DATE);
		                                           else                    	
		    	                            prepStmt.setString(2,sExecDate);
		     		      		      		prepStmt.setString(3,sRepId);
		     		      		      	    prepStmt.setString(4,sec);
		     		      		      	    
 		     		  	                   
 		     		              prepStmt.executeUpdate();
 		     		              prepStmt.close();
   		    						     }
 		    						 else
   		    						     {
 		    							
 		    							 StringTokenizer stSmall = new StringTokenizer(Val,";");
   		    							 updateQuery="Insert into  rt_last_generation_date_m(Rep_id, Last_gen_date, Execution_date,branch_id) values (? ,?,? ,?)";
 		    							
 		    					         PreparedStatement prepStmt=null;
 		    					         prepStmt=con.prepareStatement(updateQuery);
 		    					       
 		    					         prepStmt.setString(1,sRepId);
										 if(sLDate.trim().equals(""))
		                                       prepStmt.setNull(2,Types.DATE);
		                                           else                    	
		    	                            prepStmt.setString(2,sLDate);
										 if(sExecDate.trim().equals(""))
		                                       prepStmt.setNull(3,Types.DATE);
		                                           else                    	
		    	                            prepStmt.setString(3,sExecDate);
										 
 		    					         prepStmt.setString(4,sec);
  		    					        prepStmt.executeUpdate();
  		    					        prepStmt.close();
 		    					      
 		    						}
 		      		      
 		      		      
 		      		      }
 		        con.commit();
 		     
 		 	
 			}
 			catch(Exception e){System.out.println(e+updateQuery); con.rollback(); throw e;}
 			finally{
 				
 					releaseConnection(); // release connection
 					}
 			
			
 	 }
   } // End of class
