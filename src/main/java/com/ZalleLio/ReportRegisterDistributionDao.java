/*
 * Searches the persons who can receive a report and reads and writes that report's distribution
 * rows (person id and distribution method) in rt_report_Distribution_m. Each public method calls
 * makeConnection to fill the shared con field, works through the shared prepStmt and rs fields,
 * and hands the connection back through releaseConnection in its finally block. Results come back
 * as flat Vectors, as "id;Checked" or "id;UnChecked" strings, or as a Hashtable from person id to
 * distribution method. Because statements, result sets and the method table live in instance
 * fields, two calls running at once on one instance would overwrite each other's state.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ReportRegisterDistributionDao.JAVA
 * This class  deals with List of distribution for the specific  report.
 * This class  retrieves, updates, inserts and deletes
 * the distribution details of a report.
 *
 */



public class ReportRegisterDistributionDao
{
		private String List_code;
		private String User_ID;
		/**
		 * Holds the ORDER BY text of the latest distributionDetail call after it has been checked
		 * or defaulted.
		 */
		String Sort = null;
		String query = null;
		String dupTemp=null;
		String dupMst = null;
		int vectInt = 0;
		int Flag = 0;
		/**
		 * Provider of the report tool database connection
		 */
		/**
		 * Declare the variables
		 */
		cConnection userCon = new cConnection();
		/**
		 * Set by makeConnection and passed back by releaseConnection; each public method opens and
		 * releases it within one call.
		 */
		Connection   con    = null;
		Statement    stat   = null;
		Statement stat1 = null;
		PreparedStatement    prepStmt   = null;
		ResultSet    rs     = null;
		ResultSet        rs1    = null;
		String   sQuery   = "";
		String   Query   = "";
		/**
		 *Vectors collecting the rows returned by the methods.
		 */
		Vector vtReportDetails = new Vector();
		/**
		 * Replaced with a new Vector at the start of distributionDetail and distribution, so a
		 * Vector returned earlier is not cleared by a later call.
		 */
		Vector vtDistDetails = new Vector();
		Common comm=new Common();
		/**
		 * Filled by getDistMethod and never cleared or replaced, so repeated calls on one instance
		 * merge the person ids of every report read. A later put for the same person id overwrites
		 * the earlier method.
		 */
		Hashtable table  = new Hashtable();

		/**
		 * This Method Establishes DataBase Connection
		 */
		private void makeConnection(){
			con = userCon.getReportToolConnection();
		}

		/**
		 * This method releases the Database connectivity
		 */
		private void releaseConnection(){
			userCon.releaseConnection(con);
		}

		/**
		 * Retrieves the persons with their division and section,
		   filtered by person name or division
		 */
		public	Vector   distributionDetail(String sChkAuth,String sLan,String sName,String sDiv,String sort){
				 Sort = sort;
			try {
				makeConnection();
				ArrayList<String> params = new ArrayList<String>();
				vtDistDetails = new Vector();

				// The sort text is concatenated into ORDER BY rather than bound, so only letters,
				// digits, underscore, dot, comma and space are let through. For example
				// "Person_Name desc" is kept, while "Name;x" falls back to Person_id. A null sort
				// throws at trim, and the outer catch then returns the empty vector made just
				// above.
				if(this.Sort.trim().equals("null")|| this.Sort.trim().equals("")){
					this.Sort = "Person_id";
				}
				else if(!this.Sort.matches("[A-Za-z0-9_., ]+")){
					this.Sort = "Person_id";
				}


				try{
					// The later checks override the earlier ones, so with both a name and a
					// division given the division branch wins. For example sLan "02", sName "Ali"
					// and sDiv "Fin" sets jump to 3 and then 4. When no filter matches, jump stays
					// 1 and the query filters on pm.Name_0 like sName+"%"; an empty name gives
					// "%", which matches every person.
					int jump = 1;
					if( (sLan.trim().equals("01") ) && (sName!=null && !sName.trim().equals("null") && !sName.trim().equals("") ))
						jump=1;
					if( (sLan.trim().equals("01") ) && (sDiv!=null && !sDiv.trim().equals("null") && !sDiv.trim().equals("") ) )
						jump=2;
					if( (sLan.trim().equals("02") ) && (sName!=null && !sName.trim().equals("null") && !sName.trim().equals("") ))
						jump=3;
					if( (sLan.trim().equals("02") ) && (sDiv!=null && !sDiv.trim().equals("null") && !sDiv.trim().equals("") ) )
						jump=4;
					switch(jump){
						case 1:	 try{
								sQuery ="Select Person_id, pm.Name_0 Person_Name,gm.Name_0 Division_name,gmm.Name_0 Section_Name ";
								sQuery+=" from rt_Person_type_m pm INNER JOIN rt_Generic_masters_m gm ";
								sQuery+=" ON  pm.Division=gm.mst_id ";
							 	sQuery+=" INNER JOIN rt_Generic_masters_m gmm ";
								sQuery+=" ON  pm.person_type_id=gmm.mst_id ";
								sQuery+=" WHERE pm.Name_0 like ? ";
								params.add(sName+"%");
								// A null sDiv throws here after the name parameter was added. The
								// catch below logs it and the query still runs with only the name
								// filter.
								if(!sDiv.trim().equals("null") && !sDiv.trim().equals("")) {
									sQuery+=" and gm.Name_0 like ? ";
									params.add(sDiv+"%");
								}
							 }catch(Exception sqle){
							  	System.out.println("ReportRegisterDistributionDao.distributionDetail 1 :"+sqle);
							 }
							  sQuery+= " order by "+this.Sort+"";
							  System.out.println("com.ZalleLio.ReportRegisterDistributionDao.distributionDetail():sQuery 1: "+sQuery);
							  break;
						case 2:
							try{
								 sQuery ="Select Person_id, pm.Name_0 Person_Name,gm.Name_0 Division_name,gmm.Name_0 Section_Name ";
				 				 sQuery+=" from rt_Person_type_m pm INNER JOIN rt_Generic_masters_m gm ";
								 sQuery+=" ON  pm.Division=gm.mst_id ";
								 sQuery+=" INNER JOIN rt_Generic_masters_m gmm ";
								 sQuery+=" ON  pm.person_type_id=gmm.mst_id ";
								 sQuery+=" WHERE gm.Name_0 like ? ";
								 params.add(sDiv+"%");
								 if(!sName.trim().equals("null") && !sName.trim().equals("") ) {
									sQuery+=" and  pm.Name_0 like ? ";
									params.add(sName+"%");
								 }
									}catch(Exception sqle){
									System.out.println("ReportRegisterDistributionDao.distributionDetail 2 :"+sqle);
								}
								sQuery+= " order by "+this.Sort+"";
								System.out.println("com.ZalleLio.ReportRegisterDistributionDao.distributionDetail():sQuery 2: "+sQuery);
								break;
						case 3:
							try{
								 sQuery ="Select Person_id, pm.Name_1 Person_Name,gm.Name_1 Division_name,gmm.Name_1 Section_Name ";
								 sQuery+=" from rt_Person_type_m pm INNER JOIN rt_Generic_masters_m gm ";
								 sQuery+=" ON  pm.Division=gm.mst_id ";
								 sQuery+=" INNER JOIN rt_Generic_masters_m gmm ";
								 sQuery+=" ON  pm.person_type_id=gmm.mst_id ";
								 sQuery+=" WHERE pm.Name_1 like ? ";
								 params.add(sName+"%");
								 if(!sDiv.trim().equals("null") && !sDiv.trim().equals("")) {
										sQuery+=" and gm.Name_1 like ? ";
										params.add(sDiv+"%");
								 }
									}catch(Exception sqle){
									System.out.println("ReportRegisterDistributionDao.distributionDetail 3 :"+sqle);
								}
								sQuery+= " order by "+this.Sort+"";
								System.out.println("com.ZalleLio.ReportRegisterDistributionDao.distributionDetail():sQuery 3: "+sQuery);
								break;
						case 4:
								try{
								 sQuery ="Select Person_id, pm.Name_1 Person_Name,gm.Name_1 Division_name,gmm.Name_1 Section_Name ";
								 sQuery+=" from rt_Person_type_m pm INNER JOIN rt_Generic_masters_m gm ";
								 sQuery+=" ON  pm.Division=gm.mst_id ";
								 sQuery+=" INNER JOIN rt_Generic_masters_m gmm ";
								 sQuery+=" ON  pm.person_type_id=gmm.mst_id ";
								 sQuery+=" WHERE gm.Name_1 like ? ";
								 params.add(sDiv+"%");
								 if(!sName.trim().equals("null") && !sName.trim().equals("")) {
									sQuery+=" and  pm.Name_1 like ? ";
									params.add(sName+"%");
								}
								}catch(Exception sqle){
								System.out.println("ReportRegisterDistributionDao.distributionDetail 4 :"+sqle);
								}
								sQuery+= " order by "+this.Sort+"";
								System.out.println("com.ZalleLio.ReportRegisterDistributionDao.distributionDetail():sQuery 4: "+sQuery);
								break;
						}//clossing of switch

					}//closing of try
				catch(Exception  se){
						System.out.println("com.ZalleLio.ReportRegisterDistributionDao.distributionDetail():Exception "+ se);
				}//closing of catch

				// the search values are bound as parameters
				prepStmt = con.prepareStatement(sQuery);
				for(int i=0;i<params.size();i++){
					prepStmt.setString(i+1, params.get(i));
				}
				rs = prepStmt.executeQuery();
				// Each person adds four entries (id, person name, division name, section name), so
				// callers read the Vector in steps of four.
				while(rs.next()){
					String Pid = rs.getString(1);
					vtDistDetails.addElement(Pid);
					vtDistDetails.addElement(rs.getString(2));
					vtDistDetails.addElement(rs.getString(3));
					vtDistDetails.addElement(rs.getString(4));
				}
				prepStmt.close();
				releaseConnection();

				}//closing of try
				catch(Exception e){
					System.out.println("ReportRegisterDistributionDao.distributionDetail():e"+e);
				}//closing of catch
				finally{
					releaseConnection();
			 }//Closing of finally

			return vtDistDetails;
	}//clossing of distributionDetail()


/**  This method is used to
	 get distribution Method for check boxes which are checked
 	 of a selected Report
	 and buffers the values
*/


public Hashtable getDistMethod(String sChkAuth,String sRepId)throws SQLException{
try{

		makeConnection();
		Query="SELECT Person_id, Dist_Method FROM  RT_REPORT_DISTRIBUTION_M where Rep_ID=?";
		prepStmt = con.prepareStatement(Query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
		prepStmt.setString(1,sRepId);
		String Key="";
		String Value="";
		rs=prepStmt.executeQuery();
		System.out.println("ReportRegisterDistributionDao.getDistMethod():Query:  "+Query);
		while(rs.next()){
				Key =rs.getString(1);
				Value =rs.getString(2);
				// Hashtable rejects null keys and values with a NullPointerException. The generic
				// catch below swallows it, so a null Dist_Method stops the loop and returns a
				// partly filled table.
				table.put(Key,Value);
		}//clossing of while

}//clossing of try
		catch(SQLException e){
		System.out.println("ReportRegisterDistributionDao.getDistMethod():Exception:  "+e);
		throw e;
		}
		catch(Exception e){
		System.out.println("ReportRegisterDistributionDao.getDistMethod():Exception:  "+e);
		}//clossing of catch
		finally{
		releaseConnection();
		}//clossing of finally
		return table;
	}//clossing of getDistMethod()


/**
 *  This function is used to check the records in any of the Check boxes
	that are checked
**/

	public	ArrayList	checkRecords(String sChkAuth,String sRepId,String sPID){


	String    iCount = null;
	int i=0;
	ArrayList checkPId=new ArrayList();
	try{
				makeConnection();

				sQuery = "select Person_id from RT_Report_distribution_m where Person_id=? and rep_id =?";
				prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,sPID);
				prepStmt.setString(2,sRepId);
				rs = prepStmt.executeQuery();
				System.out.println("com.ZalleLio.ReportRegisterDistributionDao.checkRecords():sQuery: "+sQuery);

				// Each matching row adds its person id converted through getInt, so "007" is
				// stored as "7". An empty list means the person is not registered for the report.
				// A non-numeric id throws, is logged, and the list read so far is returned.
				while(rs.next())
				{
					iCount= Integer.toString(rs.getInt(1));
					checkPId.add(i,iCount);
					i++;
				}
	}//closing of try
	catch (Exception e) {
		System.out.println("com.ZalleLio.ReportRegisterDistributionDao.checkRecords():Exception: "+e);
		}//closing of catch
	finally
		{
			releaseConnection();
		}//closing of finally

		return checkPId;

	}//closing of checkRecords()


public Vector distribution(String sRepId)
{

try
{

makeConnection();
vtDistDetails = new Vector();
// Registered persons come first, tagged Checked, followed by every person of rt_Person_type_m not
// registered for the report, tagged UnChecked. For example, with person 15 registered and 16 not,
// the result is ["15;Checked", "16;UnChecked"]. Callers split each entry at ';'.
sQuery="Select Person_id  from RT_Report_distribution_m where rep_Id=?";
prepStmt = con.prepareStatement(sQuery);
prepStmt.setString(1,sRepId);
rs=prepStmt.executeQuery();
while(rs.next())
{
String pId=rs.getString(1);
vtDistDetails.addElement(pId+";"+"Checked");
}//close of while() loop

Query="Select Person_id  from RT_person_Type_m where person_id not in(Select Person_id  from RT_Report_distribution_m where rep_Id=?)";
PreparedStatement prepStmt1 = con.prepareStatement(Query);
prepStmt1.setString(1,sRepId);
rs1=prepStmt1.executeQuery();
while(rs1.next())
{
String Id=rs1.getString(1);
vtDistDetails.addElement(Id+";"+"UnChecked");
}//close of while() loop


rs1.close();
prepStmt1.close();
prepStmt.close();
}//close of try
catch(Exception e)
{
System.out.println("Some problem in the ReportRegisterDistributionDao distribution method : "+e);
}
finally
{
releaseConnection();
}
return vtDistDetails;
}//close of distribution()




public void updateDistribution(Hashtable hst,Vector pId,String sRepId)
{
try
{
makeConnection();
stat = con.createStatement();
for(int i=0;i<pId.size();i++)
{
String sPId= (String)pId.elementAt(i);
// A person id with no entry in hst yields null, and String.valueOf below then stores the text
// "null" as the method.
String Val=(String)hst.get(sPId);
// person_id is set to its own value, so only Dist_Method changes, and only for persons already
// registered for the report. Ids without a row update nothing.
String updateStatement = "Update rt_report_Distribution_m set  person_id=? , Dist_Method=? where rep_Id=? and person_id=?";
        PreparedStatement prepStmt = con.prepareStatement(updateStatement);
        prepStmt.setString(1,sPId);
        prepStmt.setString(2,String.valueOf(Val));
        prepStmt.setString(3,sRepId);
        prepStmt.setString(4,sPId);
        prepStmt.executeUpdate();
        prepStmt.close();
       }//close of for loop
stat.close();

}//close of try()
catch (Exception e)
{
System.out.println("Some problem in the ReportRegisterDistributionDao updateDistribution method : " +e);
// No rollback is issued, so rows updated before the failing one keep their new values.
throw new RuntimeException(e);
} //close of catch()
finally
{
releaseConnection();
}//close of finally()

}//close of void updateDistribution() method

public void insertDistribution(Hashtable hst,Vector pId,String sRepId)
{
try
{
makeConnection();
stat = con.createStatement();
// One insert runs per id, in Vector order. A failure stops the loop, and rows inserted before it
// are not removed here.
for(int i=0;i<pId.size();i++)
{
String sPId= (String)pId.elementAt(i);
String Val=(String)hst.get(sPId);
String insertStatement = "insert into rt_report_Distribution_m (rep_Id,person_id,Dist_Method)"+
                          " values (?,?,?)";
        PreparedStatement prepStmt = con.prepareStatement(insertStatement);
        prepStmt.setString(1,sRepId);
        prepStmt.setString(2,sPId);
        prepStmt.setString(3,String.valueOf(Val));
        prepStmt.executeUpdate();
        prepStmt.close();
       }// close of for loop
stat.close();

}//close of try
catch (Exception e)
{
System.out.println("Some problem in the ReportRegisterDistributionDao insertDistribution method :" +e);
throw new RuntimeException(e);
}//close of catch()

finally
{
releaseConnection();
}//close of finally()

}//close of void insertDistribution() method


public void DeleteDistribution(String pId,String sRepId)
{
String Rep_Id = null;
String Person_id = null;
String Dist_Method = null;

String valueArray[] = new String [3];
try
{
  makeConnection();
  sQuery = "select * from rt_report_Distribution_m where Rep_Id = ? and person_id=?";
  prepStmt  = con.prepareStatement(sQuery);
  prepStmt.setString(1,sRepId);
  prepStmt.setString(2,pId);
  rs =prepStmt.executeQuery();
	// Copies the first three columns of the matching row into valueArray; if several rows match,
	// the last one read stays.
	while(rs.next())
	{
	valueArray[0] = rs.getString(1);
	valueArray[1] = rs.getString(2);
	valueArray[2]=rs.getString(3);
	}

String deleteStatement="delete from rt_report_Distribution_m where Rep_Id = ? and person_id=?";
 prepStmt   = con.prepareStatement(deleteStatement);
 prepStmt.setString(1,sRepId);
 prepStmt.setString(2,pId);
 prepStmt.executeUpdate();
 // Commits explicitly after the delete. JDBC rejects commit on a connection in auto-commit mode,
 // and that error, like every other one here, is only logged, so the caller gets no sign of
 // failure.
 con.commit();
}//close of try()
catch (Exception e)
 {
	System.out.println("Some problem in the ReportRegisterDistributionDao DeleteDistribution method :" +e);
 }//close of catch()
finally
  {
   releaseConnection();
  }// close of finally()
}//close of void DeleteDistribution() method



}//clossing of ReportRegisterDistributionDao
