/*
 * Reads and writes the links between holidays and branches in rt_Branch_m, rt_holiday_branch_m and
 * its pending copy rt_holiday_branch_tmp. Methods open a connection through userCon with
 * makeConnection, run their statements, and hand it back with releaseConnection. That lets one
 * object serve calls in any order. The query methods append rows to the shared vector
 * vtReportDetails and return it, so rows from earlier calls on the same object stay in front of
 * new ones. Caller sort text reaches SQL only after orderByClause has matched it against a fixed
 * column list.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class HolidayBranchDao {

	// Instance Variables
	private int masterID ;
	private String  holidayId;
	private String branchId;
	String  Sort=null;
	String query = null ;
	int vectInt=0;
	int Flag = 0;
	/**
	 * Supplies the connection that makeConnection stores in con and takes it back in
	 * releaseConnection.
	 */
	cConnection userCon = new cConnection();
		
	Connection con = null;
	Statement stat = null, stat1 = null ;
	CallableStatement call = null;
	ResultSet rs = null , rs1 = null ;
	PreparedStatement prepStmt = null;
	String sQuery = "", Query = "", sLoginQuery = "", sErrorMessage = "Valid";
	
	int iFlag = 0, AU_RE = 0;
	Object branch_Id1[];
    /**
     * Filled by branchDetail, branchAuthorDetail and getBranch; no method clears it, so it grows
     * over the life of the object.
     */
    Vector vtReportDetails = new Vector();
    Vector vtGetcol = new Vector();
    
	Common comm = new Common();
	Locale currentLocale = Locale.getDefault();
	/**
	 * Loaded when the object is built; ResourceBundle.getBundle throws MissingResourceException if
	 * no report bundle is found, so construction fails then.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);


	/**
	* Making Connection To DataBase
	*/
	private void makeConnection(){
		con = userCon.getReportToolConnection();
	}

	/**
	* Release The Connection To DataBase
	*/
	private void releaseConnection(){
		userCon.releaseConnection(con);
	}

	/**
	 * Only these names may appear in an order by clause built from caller text; matching ignores
	 * case and the spelling stored here is what gets emitted.
	 */
	private static final String[] BRANCH_COLUMNS = { "branch_id", "Branch_Name_0", "Branch_Name_1" };

	/**
	* Builds the order by list from known column names with optional asc/desc
	*/
	private static String orderByClause(String sort, String[] columns, String fallback){
		StringBuffer clause = new StringBuffer();
		// Splits on commas and the spaces around them, e.g. 'branch_id desc , branch_name_1' gives
		// the items 'branch_id desc' and 'branch_name_1'.
		String[] items = sort.trim().split("\\s*,\\s*");
		for( int i=0; i<items.length; i++ ){
			String[] tokens = items[i].trim().split("\\s+");
			String column = null;
			// An item of more than two words never enters this loop, so column stays null and the
			// whole clause falls back.
			for( int j=0; j<columns.length && tokens.length<=2; j++ ){
				if( columns[j].equalsIgnoreCase(tokens[0]) )
					column = columns[j];
			}
			// One bad item discards the whole list: an unknown column or a second word such as
			// 'sideways' returns fallback, not a partial clause.
			if( column == null || (tokens.length==2 && !tokens[1].equalsIgnoreCase("asc") && !tokens[1].equalsIgnoreCase("desc")) )
				return fallback;
			if( clause.length() > 0 )
				clause.append(", ");
			clause.append(column);
			if( tokens.length==2 )
				clause.append(" ").append(tokens[1]);
		}
		// The traced example comes out as 'branch_id desc, Branch_Name_1'.
		return clause.toString();
	}

	/**
	* Getting Branch Details
	* 
	* @param sLan
	* @param bName
	* @param Sort
	*/
	 public Vector branchDetail(String sLan , String bName , String Sort)
    {
        
        // Keeps the caller's raw sort text; the local Sort below is what reaches the query.
        this.Sort = Sort ; 
      
        // The text 'null' counts as no sort, as from a request value, and the default column is
        // used. A null Sort throws NullPointerException here, before any connection is taken.
        if( Sort.trim().equals("null") || Sort.trim().equals("") )
            Sort = "Branch_Name_0 " ; 
            
        String sLike = null ;
        try
        {
            makeConnection();
           
            // Language code '01' selects and filters on Branch_Name_0; any other code uses
            // Branch_Name_1.
            if( sLan.trim().equals("01") )
            {
                sQuery = "select branch_id,Branch_Name_0 from rt_Branch_m" ;
               
                if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                {
                    Flag = 1 ;
                    // Prefix match: bName 'Nor' becomes 'Nor%' and finds names starting with Nor;
                    // the pattern is bound as a parameter, not concatenated.
                    sLike = bName + "%" ;
                    sQuery = sQuery + " where  Branch_Name_0 Like ? ";
                }
            }
            else
            {   
                sQuery = "select branch_id,Branch_Name_1 from rt_Branch_m" ;
                if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                {
                    Flag = 1 ;
                    sLike = bName + "%" ;
                    sQuery = sQuery + " where Branch_Name_1 Like ? ";
                }
            }
        
            // The sort does not depend on the language, so a '01' list may still be ordered by
            // Branch_Name_1.
            sQuery = sQuery + " order by "+orderByClause(Sort, BRANCH_COLUMNS, "Branch_Name_0") + "";  
            prepStmt = con.prepareStatement(sQuery);
            // Bound only when a name filter added the single placeholder.
            if( sLike != null )
                prepStmt.setString(1, sLike);
            rs=prepStmt.executeQuery(); 
        
            // Each row adds two elements, id then name, so callers step through the vector by two
            // as main does.
            while( rs.next() ) 
            {      
	            vtReportDetails.addElement(rs.getString(1));
	            vtReportDetails.addElement( rs.getString(2) );
            }
        } 
        catch (Exception e) 
        {
            // Errors are printed and swallowed; the caller gets whatever rows were added before
            // the failure.
            System.out.println(e);
        }  
        
        releaseConnection();
        return vtReportDetails;
    }


/**
* Getting Branch Details of a Holiday
* 
* @param sLan
* @param bName
* @param Sort
* @param sChkAuth
* @param hID
*/

public Vector branchAuthorDetail(String sLan , String bName , String Sort , String sChkAuth,String hID)
    {
       
        this.Sort = Sort ; 
      
        if( Sort.trim().equals("null") || Sort.trim().equals("") )
            Sort = "Branch_Name_0 " ; 
            
        String sLike = null ;
        try
        {
            makeConnection();
          
           	// 'Authorised' reads the holiday's branches from rt_holiday_branch_tmp; any other
           	// value reads rt_holiday_branch_m.
           	if( sChkAuth.trim().equals("Authorised") )
            {
            	if( sLan.trim().equals("01") )
            	{
                	sQuery = "select branch_id,Branch_Name_0 from rt_Branch_m" ;
                	sQuery = sQuery + " where  branch_id in(SELECT branch_id FROM rt_holiday_branch_tmp where Id=?)" ;
               
               		if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                	{
                    	Flag = 1 ;
                    	sLike = bName + "%" ;
                    	sQuery = sQuery + " and  Branch_Name_0 Like ? ";
                	}
            	}  
		       	else
            	{   
                	sQuery = "select branch_id,Branch_Name_1 from rt_Branch_m" ;
                	sQuery = sQuery + " where  branch_id in(SELECT branch_id FROM rt_holiday_branch_tmp where Id=?)" ;
                	if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                	{
                    	Flag = 1 ;
                    	sLike = bName + "%" ;
                    	sQuery = sQuery + " and Branch_Name_1 Like ? ";
                	}
            	}
            }
            else
            {
            	if( sLan.trim().equals("01") )
           		{
                	sQuery = "select branch_id,Branch_Name_0 from rt_Branch_m" ;
                	sQuery = sQuery + " where  branch_id in(SELECT branch_id FROM rt_holiday_branch_m where Id=?)" ;
               
               		if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                	{
                    	Flag = 1 ;
                    	sLike = bName + "%" ;
                    	sQuery = sQuery + " and  Branch_Name_0 Like ? ";
                	}
            	}
            	else
            	{   
               	 sQuery = "select branch_id,Branch_Name_1 from rt_Branch_m" ;
               	 sQuery = sQuery + " where  branch_id in(SELECT branch_id FROM rt_holiday_branch_m where Id=?)" ;
                
                	if( bName != null && !bName.trim().equals("null") && (!bName.trim().equals("")))
                	{
                    	Flag = 1 ;
                    	sLike = bName + "%" ;
                    	sQuery = sQuery + " and Branch_Name_1 Like ? ";
                	}
            	}
            } 
        
            sQuery = sQuery + " order by "+orderByClause(Sort, BRANCH_COLUMNS, "Branch_Name_0") + "";  
            prepStmt = con.prepareStatement(sQuery);
            // The holiday id always takes placeholder 1 because the subquery comes before the
            // optional name filter, which then takes placeholder 2.
            prepStmt.setString(1, hID);
            if( sLike != null )
                prepStmt.setString(2, sLike);
            rs=prepStmt.executeQuery(); 
        
            while( rs.next() ) 
            {      
	            vtReportDetails.addElement(rs.getString(1));
	            vtReportDetails.addElement( rs.getString(2) );
            }
        } 
        catch (Exception e) 
        {
            System.out.println(e);
        }  
        
        releaseConnection();
        return vtReportDetails;
    }

/**
* Cheking Records in Holiday Branch Master
* 
* @param sChkAuth
* @param HolyId
* @param branchId
* 
*/

public int checkRecords(String sChkAuth,String HolyId ,String branchId )
	{
		
		int iCount =0;
		try
		{
			makeConnection();
			// Counts branch rows whose id equals the link found for HolyId and branchId. With no
			// such link the subquery is empty and the count is 0. A result above 0 therefore means
			// the link exists and its branch is in rt_Branch_m.
			sQuery = "select count(*) from  Rt_Branch_m where branch_id =(select branch_id from rt_holiday_branch_m where ID=?" + 
			" and branch_id =? )";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1, HolyId);
			prepStmt.setString(2, branchId);
	        
			rs=prepStmt.executeQuery();
			while( rs.next() ) 
        	{
        		
        		iCount = rs.getInt(1);
          	}     
		}
		catch(Exception e)
		{
			// On error the count stays 0, which reads the same as no link.
			System.out.println(e);
		}
		releaseConnection();
		return iCount ;
	}

/**
* Getting Branch ID
* 
* @param sHolyId
* 
*/

public Vector getBranch(String sHolyId)
    {
    	
    	try
    	{
    	
			makeConnection();
			
			// First pass adds each branch linked to the holiday as 'id;Checked'.
			sQuery = "Select Branch_id  from rt_holiday_branch_M  where ID=?";
			
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1, sHolyId);
			
			rs = prepStmt.executeQuery();
			
			while( rs.next() )
			{
			
				String pId = rs.getString(1);
				
				vtReportDetails.addElement(pId+";"+"Checked");
			}
			
			// Second pass adds every branch not linked to it as 'id;UnChecked', so all branches
			// appear with the linked ones first.
			Query = "Select Branch_id  from RT_Branch_m  where Branch_id not in"+
			"(Select Branch_id  from rt_holiday_branch_m  where ID=?)";
  		
			PreparedStatement prepStmt1 = con.prepareStatement(Query);
			prepStmt1.setString(1, sHolyId);
			
			rs1 = prepStmt1.executeQuery();
	
			while( rs1.next() )
			{
			
				String Id = rs1.getString(1);
				
				vtReportDetails.addElement(Id+";"+"UnChecked");
			}
	 		
			prepStmt.close();
			
			releaseConnection();
		}
		catch(Exception e)
		{		
			System.out.println(e);
		}
		return vtReportDetails;
	}


/**
* Updating Branch Master: the pending branches of the holiday become the given ones
* 
* @param bId
* @param sHolyId
*/
public void updateBranch(Vector bId , String sHolyId)
	{	
		try
		{
			makeConnection();
			stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// The holiday's existing pending rows are removed first, so the inserts replace the
			// set instead of adding to it; an empty bId leaves it with no pending branches.
			prepStmt = con.prepareStatement("delete from rt_holiday_branch_tmp where ID=?");
			prepStmt.setString(1,sHolyId);
			prepStmt.executeUpdate();
	        
			for( int i=0;i<bId.size();i++ )
			{
				// Elements must be Strings; any other type throws ClassCastException, which is
				// printed and ends the loop after the inserts already run.
				String sPId = (String)bId.elementAt(i);
				String updateStatement = "Insert into rt_holiday_branch_tmp (ID,branch_id)"+
									     " values(?,?)";
				PreparedStatement prepStmt = con.prepareStatement(updateStatement);
				prepStmt.setString(1,sHolyId);
				prepStmt.setString(2,sPId);
				prepStmt.executeUpdate();
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown"+e);
		}
	}

/**
* Inserting Branch Master
* 
* @param bId
* @param sHolyId
* 
*/

public void InsertBranch(Vector bId , String sHolyId) throws SQLException
	{
		try
		{
			makeConnection();
			stat = con.createStatement();
	        
			// One insert into rt_holiday_branch_m per element, each statement closed before the
			// next is prepared.
			for( int i=0;i<bId.size();i++ )
			{
				String sPId = (String)bId.elementAt(i);
				String insertStatement = "Insert into rt_holiday_branch_m (ID,branch_id)"+
					                     " values(?,?)";
				PreparedStatement prepStmt = con.prepareStatement(insertStatement);
				try
				{
					prepStmt.setString(1,sHolyId);
					prepStmt.setString(2,sPId);
     				prepStmt.executeUpdate();
				}
				finally
				{
					prepStmt.close();
				}
			
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown"+e);
			// Unlike most methods here the failure is rethrown after printing; the finally below
			// still closes stat and releases the connection.
			throw e;
		}
		finally
		{
			try { if( stat != null ) stat.close(); } catch(Exception ex) { System.out.println(ex); }
			releaseConnection();
		}
	}

/**
* Deleting Branch Master
* 
* @param bId
* @param sHolyId
* 
*/
	
public void DeleteBranch(String bId, String sHolyId)
	{
		try
		{
			makeConnection();
			// Auto-commit is off so the delete is committed, or rolled back below, explicitly.
			con.setAutoCommit(false);
			
			sQuery = "delete from rt_holiday_branch_m where ID = ? and branch_id=?";
			
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,sHolyId);
			prepStmt.setString(2,bId);
			prepStmt.executeUpdate();
			con.commit();
		}
		catch(Exception e)
		{
			System.out.println("The exception raised due to"+e);
			try { if( con != null ) con.rollback(); } catch(Exception ex) { System.out.println(ex); }
		}
		finally
		{
			// Auto-commit is restored before the connection goes back to userCon, so its next user
			// does not inherit manual commit mode.
			try { if( con != null ) con.setAutoCommit(true); } catch(Exception ex) { System.out.println(ex); }
			releaseConnection();
		}
	}
	 
	/**
	 * Prints the row count of the unfiltered, default-sorted language '01' list, then each id and
	 * name pair.
	 */
	public static void main(String[] args)
    {
        HolidayBranchDao rdo = new HolidayBranchDao();
        try 
        {
        
	            Vector vt = new Vector(); 
	            vt  = rdo.branchDetail("01","","");
	           
	            System.out.println(vt.size());
	            for( int iCtr=0; iCtr< vt.size(); iCtr = iCtr + 2 )
	            {
	                System.out.println((String)vt.elementAt(iCtr));
	                System.out.println((String)vt.elementAt(iCtr + 1));
	            }
	           
	        }
        	catch (Exception e) 
        	{
            	
            	System.out.println( "Exception thrown" + e );
        	}
    }
   
	
}
