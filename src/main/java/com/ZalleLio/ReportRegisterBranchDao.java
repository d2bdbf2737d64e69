package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * ReportRegisterBranchDao.java
 * The class deals with branch details ,updates branches,
 * retrieves stored branch and insert new branch information
 */



public  class ReportRegisterBranchDao
{
	/************* Parameter Declaration***************/
	private int    masterID;
	private String Rep_Id;
	private String Branch_id;
	String Sort = null;  private String Sec_Id;
	private String Section_code;
	private String Section_name_0;
	private String Section_name_1;
	String query = null;
	int vectInt = 0;
	int Flag = 0;



	/**
	 * Provider of the report tool database connection
	 */
	/**
	 * Declare the variables
	 */
	cConnection userCon = new cConnection();
	Connection   con    = null;
	Statement    stat   = null;
	Statement stat1 = null;
	ResultSet    rs     = null;
	ResultSet rs1 = null;
	PreparedStatement    prepStmt   = null;
	String   sQuery   = "";
	String   Query   = "";
	String   sLoginQuery   = "";
	String   sErrorMessage   = "Valid";
	int      iFlag    = 0;
	int      AU_RE    = 0;
	Object   rep_Id1[];

	/**
	 * Vector collecting the rows returned by the methods.
	 */
	Vector vtReportDetails = new Vector();


	/**
	 * This method establishes the Database connectivity through the 'cConnection' class
	 */

	private void makeConnection(){
		con = userCon.getReportToolConnection();
}/**
 * This method releases the Database connectivity
	 */
		private void releaseConnection(){
			userCon.releaseConnection(con);
}

		private void closeStatement(Statement st, ResultSet r){
			try { if(r!=null) r.close(); } catch(SQLException e) {}
			try { if(st!=null) st.close(); } catch(SQLException e) {}
		}

/** This function retrieves all the branch details present
   in the database filtered by branch name and regional office
   in the given language, sorted by the given column
**/


   public	Vector   branchDetail(String sLan,String bName, String rOffice,String sort) {
	   Sort = sort;
	   vtReportDetails = new Vector();

	   	if(this.Sort.trim().equals("null")|| this.Sort.trim().equals("")){
			this.Sort = "b.branch_id ";
		}
	   	if(!this.Sort.matches("[A-Za-z0-9_.,\\s]+")){
			this.Sort = "b.branch_id ";
		}

	   	try {
			makeConnection();
			ArrayList<String> params = new ArrayList<String>();
			if(sLan.trim().equals("01"))
			{
				sQuery = "select b.branch_id,b.Branch_Name_0 ,a.Branch_Name_0 "+
						 "from rt_Branch_m a,rt_Branch_m b where b.regional_office=a.branch_id";


				if(bName!=null&& !bName.trim().equals("null") && !bName.trim().equals("")){
					Flag = 1;
					sQuery += " and  b.Branch_Name_0 like ? ";
					params.add(bName + "%");
				}
				if(rOffice !=null &&  !rOffice.trim().equals("null")&& !rOffice.trim().equals("") )
					{
						if(Flag == 1)
						{
						sQuery += " and a.Branch_Name_0 like ? ";
						params.add(rOffice + "%");
						}//close of if
						else
						{
						sQuery += " and a.Branch_Name_0 like ? ";
						params.add(rOffice + "%");
					   }//close of else
			     }//close of if

				sQuery+= " order by "+this.Sort+"";
		   }//close of if
		   else
		   {
				sQuery = "select b.branch_id,b.Branch_Name_1 ,a.Branch_Name_1 "+
					 "from rt_Branch_m a,rt_Branch_m b where b.regional_office=a.branch_id";

				if(bName!=null&& !bName.trim().equals("null") && !bName.trim().equals("")){
				Flag = 1;
				sQuery += " and b.Branch_Name_1 like ? ";
				params.add(bName + "%");
			   }//close of if
				if(rOffice !=null && !rOffice.trim().equals("null") && !rOffice.trim().equals("") )
						{
							if(Flag == 1)
							{
								sQuery += " and a.Branch_Name_1 like ? ";
								params.add(rOffice + "%");
						  }//close of if
							else
							{
							sQuery += " and a.Branch_Name_1 like ? ";
							params.add(rOffice + "%");
							}//close of else
			     }//close of if

				sQuery+= " order by "+this.Sort+"";
		 	}//close of else
		   // the search values are bound as parameters
		   prepStmt = con.prepareStatement(sQuery);
		   for(int i=0;i<params.size();i++){
			   prepStmt.setString(i+1, params.get(i));
		   }
		   rs = prepStmt.executeQuery();
			while(rs.next()){
			vtReportDetails.addElement(rs.getString(1));
			vtReportDetails.addElement(rs.getString(2));
			vtReportDetails.addElement(rs.getString(3));
			}//close of while
	  }//close of try
	    catch (Exception e) {
			 System.out.println(e);
			 throw new RuntimeException(e);
		    }//close of catch
			finally{
			closeStatement(prepStmt, rs);
			releaseConnection();
		    }//close of finally

    return vtReportDetails;
}//close of branchDetail() method

/** This function counts whether the branch is registered
  for the given report
**/


		public	int	checkRecords(String sChkAuth,String repId,String branchId){

			int iCount = 0;
			    try{
						makeConnection();
						sQuery = "select count(*) from  Rt_Branch_m where branch_id =(select branch_id from  RT_Report_Branch_m where Rep_Id=? and branch_id =? )";
						prepStmt = con.prepareStatement(sQuery);
						prepStmt.setString(1,repId);
						prepStmt.setString(2,branchId);
						rs = prepStmt.executeQuery();
						System.out.println("ReportRegisterBranchDAO:  "+sQuery);
						while(rs.next()){
						iCount= rs.getInt(1);
						}//close of while
				}//close of try
			    catch (Exception e) {
					 System.out.println(e);
					 throw new RuntimeException(e);
				    }//close of catch
				finally{
				closeStatement(prepStmt, rs);
				releaseConnection();
				}



				return iCount;
      }//close of checkRecords() method


public Vector getBranch(String sRepId)
{
PreparedStatement prepStmt1 = null;
vtReportDetails = new Vector();

try
{
makeConnection();
sQuery="Select Branch_id  from RT_report_Branch_m  where rep_Id=?";
prepStmt = con.prepareStatement(sQuery);
prepStmt.setString(1,sRepId);
rs=prepStmt.executeQuery();
while(rs.next())
{
String pId=rs.getString(1);
vtReportDetails.addElement(pId+";"+"Checked");
}
	
Query="Select Branch_id  from RT_Branch_m  where Branch_id not in(Select Branch_id  from RT_report_Branch_m  where rep_Id=?)";
prepStmt1 = con.prepareStatement(Query);
prepStmt1.setString(1,sRepId);
rs1=prepStmt1.executeQuery();
while(rs1.next())
{
String Id=rs1.getString(1);
vtReportDetails.addElement(Id+";"+"UnChecked");
}
closeStatement(prepStmt1, rs1);
prepStmt.close();
releaseConnection();
}
catch(Exception e)
{
System.out.println(e);
}
finally
{
closeStatement(prepStmt1, rs1);
closeStatement(prepStmt, rs);
releaseConnection();
}

return vtReportDetails;
}


public void updateBranch(Vector bId,String sRepId)
{
try
{
makeConnection();
stat = con.createStatement();
for(int i=0;i<bId.size();i++)
{
String sPId= (String)bId.elementAt(i);
String updateStatement = "Update rt_report_Branch_m set  branch_id=?  where rep_Id=? and branch_id=? ";
        PreparedStatement prepStmt = con.prepareStatement(updateStatement);
        try {
        prepStmt.setString(1,sPId);
        prepStmt.setString(2,sRepId);
        prepStmt.setString(3,sPId);
        prepStmt.executeUpdate();
        } finally {
        prepStmt.close();
        }
       }//close of for loop

}//close of try
catch (Exception e) {
			System.out.println("Exception thrown" +e);
			throw new RuntimeException(e);
			    }//close of catch
		finally{
			closeStatement(stat, null);
			releaseConnection();
		   }//close of finally
}//close of void updateBranch()

public void InsertBranch(Vector bId,String sRepId)
{
try {
			makeConnection();
			stat = con.createStatement();
			for(int i=0;i<bId.size();i++)
			{
			        String sPId= (String)bId.elementAt(i);

				String insertStatement = "Insert into rt_report_Branch_M "+
				                         "(rep_id,branch_id) "+
										 "values(?,?)";
				PreparedStatement prepStmt = con.prepareStatement(insertStatement);
				try {
				prepStmt.setString(1,sRepId);
				prepStmt.setString(2,sPId);
				prepStmt.executeUpdate();
				} finally {
				prepStmt.close();
				}
		} //closing of for

		}//clossing of try
		catch (Exception e) {
			System.out.println("Exception thrown" +e);
			throw new RuntimeException(e);
	    	}//closing of catch
		    finally {
				closeStatement(stat, null);
				releaseConnection();
		   	}//closing on finally




}//closing on InsertBranch

public  ArrayList DeleteBranch(String bId,String sRepId){
			ArrayList arErrorList = new ArrayList();
		 try { makeConnection();
		         String deleteStatement   ="delete from RT_REPORT_Branch_M where Rep_Id = ?  and branch_id=?";
				 prepStmt = con.prepareStatement(deleteStatement);
				 prepStmt.setString(1,sRepId);
				 prepStmt.setString(2,bId);
				 prepStmt.executeUpdate();
				 con.close();
		 }//close of try
		catch(SQLException e)
		{
		  arErrorList.add(bId);
		  System.out.println("The exception raised due to"+e);
		}//close of catch
		finally{
		releaseConnection();
		}//close of finally

		return arErrorList;
		}//close of DeleteBranch()



}//close of class
