/*
 * Lists, updates, adds, counts and deletes the sections of a report in RT_REPORT_SECTION_M, each
 * method borrowing a connection from cConnection and releasing it in finally. sectionDetail builds
 * a query with optional prefix filters and a checked sort list. Update and addNewSection first ask
 * Common.checkDupValue about the section code and write only when it returns null; they return
 * that value, the exception text, or null. sectionDelete clears the dependent tables of each
 * section before the section row and commits per section.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Flag, the result vector and the connection are instance fields. vtSecDetails is replaced
 * at the start of each sectionDetail call.
 */
public class ReportRegisterSectionDao 
   { 

	private String	Rep_Id;
	private String Sec_Id;
	private String Section_code;
	private String Section_name_0;
	private String Section_name_1;
	private String User_ID;

 
	
	String Sort=null; 
	String query = null;
	String dupTemp = null;
	String dupMst = null;
	int vectInt=0;
	int Flag=0;
	cConnection userCon = new cConnection(); //to interact with connection class
	Connection con = null;
	Statement stat = null;
	Statement stat1 = null;
	PreparedStatement prepStmt = null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery="";
	Vector vtReportDetails = new Vector();
	Vector vtSecDetails = new Vector();
	/**
	 * Runs the section-code duplicate checks that Update and addNewSection make before writing.
	 */
	Common  comm=new Common();
	
	public ReportRegisterSectionDao()
	   {				
	   } // End of constructor
	
	private void makeConnection()
	   {
		 con=userCon.getReportToolConnection();
	   }	
	
  
	private void releaseConnection()
	   {
	     userCon.releaseConnection(con);
	   }

	// accepts column references (optionally with asc/desc), separated by commas
	private static boolean isSortColumn(String s)
	   {
	     return s.matches("\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?)*\\s*");
	   }
 
//Method for getting the sections of a report
public Vector sectionDetail(String sChkAuth,String RepId,String sId,String sCode,String sName,String sort) 
 {
	
	Sort=sort;
	vtSecDetails = new Vector();
	try
	   {
 	      makeConnection();

       // A null sort also falls back to Sec_Id, as do the literal "null", blank text and anything
       // isSortColumn rejects.
       if (Sort == null || Sort.trim().equals("null") || Sort.trim().equals("") || !isSortColumn(Sort))
      {
    	  Sort ="Sec_Id";

      }		
	     // filter values are bound as parameters in this order
	     ArrayList<String> alParams = new ArrayList<String>();
	     // Rep_ID is always the first placeholder, and each filter that is present adds its prefix
	     // pattern in the order its condition is appended; id "2" and name "Sal" give [RepId,
	     // "2%", "Sal%"].
	     sQuery ="SELECT Sec_Id, Section_code, Section_name_0,Section_name_1 FROM RT_REPORT_SECTION_M where Rep_ID=?";
	     alParams.add(RepId);
	
		  if (sId != null && !sId.trim().equals("null") && !sId.trim().equals(""))
	        {
	    	   Flag=1;
	   	       sQuery += " and  Sec_Id like ? ";   
	   	       alParams.add(sId+"%");
	        }
		  if (sCode != null && !sCode.trim().equals("null") && !sCode.trim().equals(""))
		    {
		   	  // Both branches append the same condition; Flag only records that the id and code
		   	  // filters were both added.
		   	  if ( Flag==1)
		   	    {
		   	      Flag=2;
		   	      sQuery += " and Section_code like ? ";
		   	    }
		   	  else
		   	    {
		   	      sQuery += " and Section_code like ? ";
		   	    }
		   	  alParams.add(sCode+"%");
		    }
		  
		  if (sName != null && !sName.trim().equals("null") && !sName.trim().equals(""))
		    {
			   // Both branches append the same Section_name_0 condition, so only the presence of
			   // sName matters.
			   if ( Flag==1 && Flag==2)
			     {
			   	   sQuery += " and Section_name_0 like ? ";
			     }
			   else
			     {

			   	   sQuery += " and Section_name_0 like ? ";
			     }   
			   alParams.add(sName+"%");
		    }	

		   
	     // Sort can be appended as text because it has passed isSortColumn or been replaced.
	     sQuery += " order by " + Sort + "";
		
	     prepStmt = con.prepareStatement(sQuery);
	     for (int p=0; p<alParams.size(); p++)
	    	 prepStmt.setString(p+1, alParams.get(p));
	 	 rs = prepStmt.executeQuery();

	     // Collecting the rows of RT_REPORT_SECTION_M
	 	 while (rs.next())
	    {
	 		// Each row adds four entries: id, code, name 0 and name 1.
	 		vtSecDetails.addElement(rs.getString(1));
	 		vtSecDetails.addElement(rs.getString(2));
	 		vtSecDetails.addElement(rs.getString(3));
	 		vtSecDetails.addElement(rs.getString(4));
	 		
	     }
	    
	     
	   }
	   catch(Exception e){System.out.println(e);}
	   finally{ releaseConnection();}
	   return vtSecDetails;
} // End of sectionDetail() method


//Updating the section values
public String Update(String sChkAuth,String RepId, String SecId,String SecCode,String SecName0, String SecName1)  
{ 
       dupMst = comm.checkDupValue ("Section_code",SecCode,"rt_Report_section_m","rep_Id",RepId,"Sec_Id",SecId);
	   System.out.println("ReportRegisterSectionDao:dupMst == "+dupMst);
	 try
	   {
		 makeConnection();
		  // The row for RepId and SecId is updated only when no duplicate was reported; if no row
		  // matches, nothing changes and null is still returned.
		  if (dupMst == null)
		    {
     	        sQuery="update RT_REPORT_SECTION_m  set Section_code =?,Section_name_0=?,Section_name_1=? where Rep_ID=? and Sec_ID=?  ";
	  	 	  	prepStmt=con.prepareStatement(sQuery);
	  	 	  	prepStmt.setString(1,SecCode);
	  	 	  	prepStmt.setString(2,SecName0);
	  	 	  	prepStmt.setString(3,SecName1);
	  	 	  	prepStmt.setString(4,RepId);
	  	 	  	prepStmt.setString(5,SecId);
     	      
	  	 	  	prepStmt.execute();
	  	 	System.out.println("ReportRegisterSectionDao:sQuery vvvvvvv == "+sQuery);  	 	  	
	  	 	  	
		     }
	    }  // end of try
	 	catch(Exception e){System.out.println(e+sQuery); dupMst = String.valueOf(e);}
	 	
	 	finally
	 	{
		 releaseConnection();
		}	    
	
	 return dupMst;
} // End of Update method()


// Method For Adding new Section in the RT_REPORT_SECTION_M table.

public String addNewSection(String RepId,String SecId, String SecCode, String SecName0, String SecName1)
{
  	   int iCount=0;
  	   
  	   dupMst = comm.checkDupValue("Section_code",SecCode,"rt_Report_section_m","rep_Id",RepId);
   
  	   
  	   try
	    {
	       	  makeConnection();
	       	 
          // The insert happens only when no duplicate is reported and SecId is blank; a non-blank
          // SecId writes nothing and returns null, and a null SecId throws into the catch.
          if (dupMst == null && SecId.trim().equals(""))
			{
	           int seq;
	           // For a report with no sections, max(Sec_Id) is null and getInt reads it as 0, so
	           // the new id is 1; otherwise it is the maximum plus one, so ids 1, 2 and 5 give 6.
	           sQuery="select max(Sec_Id) from rt_Report_Section_m where rep_id=?";
	       	   PreparedStatement maxStmt=con.prepareStatement(sQuery);
	       	   maxStmt.setString(1,RepId);
	       	   
               rs=maxStmt.executeQuery();
	           rs.next();
	           seq=rs.getInt(1);
	      	 		
	      	   if(seq==0)
	           seq=1;
	      	   else
	      		    seq++;		
		String insertStatement ="insert into rt_Report_Section_m(Rep_Id,Sec_Id, Section_code, Section_name_0,Section_name_1)  values ( ?,?,?,?,?)";

	    
		System.out.println("ReportRegisterSectionDao-->Insertstatement-->" + insertStatement);
	             
	          PreparedStatement prepStmt = con.prepareStatement(insertStatement);
	          prepStmt.setString(1,RepId);
	          prepStmt.setString(2,String.valueOf(seq));
	          prepStmt.setString(3,SecCode);
	          prepStmt.setString(4,SecName0);
	          prepStmt.setString(5,SecName1);

				
			  prepStmt.executeUpdate();
				
	    	}
           		 
	    } // end of try
	    catch(Exception e)
	      {
	   	    System.out.println("ReportRegisterSectionDao:e+sQuery "+e+sQuery);
	   	    dupMst = String.valueOf(e);
	      } // end of catch
	  	
          finally
	      {
            releaseConnection();
	      } // end of finally
	  return dupMst;
}



/**
 * Returns the ids that failed. Each element must be an Integer; the cast sits outside the
 * per-section try, so any other element ends the loop in the outer catch, with earlier sections
 * already committed.
 */
public ArrayList sectionDelete(ArrayList secId ,String sChkAuth,String RepId)
	{
 	  Object[] sec_Id=secId.toArray();
 	  ArrayList arErrorList=new ArrayList();
      int iCount=0;
      String deleteStatement = null;
	   
	    try
	      {
		 	 makeConnection();
		 	 Statement st=con.createStatement();
		 	 // Auto-commit is off so that the ten deletes for one section commit or roll back
		 	 // together; the finally turns it back on before release.
		 	 con.setAutoCommit(false);
		 	 
		 	 for (int i=0; i<sec_Id.length; i++)
		      {
		   	   
					int secPar = (Integer)sec_Id[i];

                 
				   try
				   {
				   // the report id is put into the statements only as a number
				   String repPar = (RepId == null) ? "null" : Long.toString(Long.parseLong(RepId.trim()));

				   //These corresponding Mappings,Parameters to Section should be also deleted 
				   //	before deleting Section from RT_REPORT_SECTION_m Table 

		   	   		 deleteStatement = "delete from RT_Role_Prm_Right_Dep_M where pr_id in (Select Pr_id from RT_Role_Parameters_Right_M where rep_id ="+repPar+" and sec_id="+secPar+" )";
		   	     	 // These rows are found through RT_Role_Parameters_Right_M, so they must be
		   	     	 // deleted before that table is cleared.
		   	     	 st.executeUpdate(deleteStatement);

		   	     	 deleteStatement = "delete from RT_Role_Parameters_Right_M where rep_id ="+repPar+" and sec_id="+secPar;
		   	     	 st.executeUpdate(deleteStatement);
		   	     	
		   	     	 deleteStatement = "delete from Rt_REPORT_LIST_PARAMETER_M where rep_id ="+repPar+" and sec_id="+secPar;
		   	     	 st.executeUpdate(deleteStatement);
		   	     	 
		   	     	//To delete the mappings in RT_MAPPING_M related to that Section
		   	     	 deleteStatement ="DELETE FROM  RT_MAPPING_M WHERE Rep_Id="+repPar+" and Field_Name in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+repPar+" and Sec_Id="+secPar+")";  
		            // This delete and the next find their rows through RT_MAPPING_FIELDS, so both
		            // run before that table is cleared.
		            st.executeUpdate(deleteStatement);
		            
		            //To delete the mappings in RT_MAPPING_FORMULA_M related to that Section
		            deleteStatement ="DELETE FROM RT_MAPPING_FORMULA_M WHERE Rep_Id="+repPar+" and Field_Name in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+repPar+" and Sec_Id="+secPar+")";  
		            st.executeUpdate(deleteStatement);
		            
		            //To delete the mappings in RT_MAPPING_FIELDS related to that Section
		            deleteStatement ="DELETE FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+repPar+" and Sec_Id="+secPar;  
		            st.executeUpdate(deleteStatement);
		            
		            //To delete the report formating(column list) in RT_REPORT_LIST_COL_M related to that Section
		            deleteStatement ="DELETE FROM RT_REPORT_LIST_COL_M WHERE  Rep_Id="+repPar+" and Sec_Id="+secPar;  
		            st.executeUpdate(deleteStatement);
		            
		           
		            deleteStatement = "DELETE FROM RT_MULTI_SECTION_FIELDS_M WHERE  Rep_Id="+repPar+" and Sec_Id="+secPar;  
		            st.executeUpdate(deleteStatement);
		            
		            // Report list rows are matched on rep_sec_start rather than sec_id.
		            deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = "+repPar+" and rep_sec_start="+secPar;
		            st.executeUpdate(deleteStatement);	
		            
		            deleteStatement = "delete from RT_ROLE_REPORT_SECTION_M where Rep_Id = "+repPar+" and sec_id="+secPar;
		            st.executeUpdate(deleteStatement);
		            
		            // Primary table that should be deleted
		   	       	deleteStatement = "delete from rt_report_Section_m where Rep_Id = "+repPar+" and sec_id="+secPar;
					st.executeUpdate(deleteStatement);
					  
					 // Committing per section means a later failure cannot undo sections already
					 // deleted.
					 con.commit();
				  }
				 catch(Exception e)
				 { 
					 // Only this section's uncommitted deletes are rolled back, and the loop moves
					 // on to the next id.
					 arErrorList.add((Integer)sec_Id[i]);
					 try{
						 con.rollback();
					   }
				   catch(Exception ex){}
				 }
		     } // end of for loop
	      } // end of try
	    catch(Exception e)
	      {System.out.println("The exception raised due to" + e);}
	    finally
	      {
		    try
		      {
			    con.setAutoCommit(true);	
			  }catch(Exception ex){}
		    try
		      {
			    releaseConnection();
			  }catch(Exception ex){}
 		  } // end of finally
     return arErrorList;	  
	}


	/**
	 * Returns 0 when the query fails as well as when the report has no sections.
	 */
	public int countSection(String RepId)
	{
		int count = 0;
		try
		{
		 	makeConnection();
		 	 
			
		    sQuery="Select count(*) from rt_report_section_m where Rep_ID=? ";
		 	prepStmt = con.prepareStatement(sQuery);
		 	prepStmt.setString(1,RepId);
		    rs=prepStmt.executeQuery();
		  
		 	rs.next();
		 	count=rs.getInt(1);
		}
		catch(Exception e)
		{
			System.out.println("The exception raised due to" + e);
		}
		finally
		{	
		 	releaseConnection();
		 	
		}
		return count;	
	
	}
	
} // End of class
