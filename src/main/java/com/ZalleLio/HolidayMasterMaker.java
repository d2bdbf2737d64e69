/*
 * Maintains holiday records in RT_HOLIDAY_M, with a pending copy in RT_HOLIDAY_TMP and branch
 * links in RT_HOLIDAY_BRANCH_M and RT_HOLIDAY_BRANCH_TMP. Public methods open a connection through
 * userCon and release it when done, so calls can come in any order on one object. Reads append to
 * the shared vector vtHolyDetails as flat rows of fixed width, which callers walk by index. Most
 * values are bound through prepared statements, while some int ids are built into the SQL text.
 * The deletes and copies that span two tables each run in one transaction.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class HolidayMasterMaker
{

	// Instance Variables
	private int  HolyId;
	private String Holiday_date; 
	private String Holiday_desc_0;
	private String Holiday_desc_1; 
	private String BranchId;
	private String Status;
	private String HolyStatus;
	private String maker;
	private String makerDate;
	private String Author; 
	private String AuthorDate;
	
	String dupTemp = null,dupMst=null,Sort=null,vectValue=null;
	int Flag=0;
	int HolyPar1;
	String HolyDate, HolyDesc0, HolyDesc1, Branch, HolyMaker, HolyMakerDate;
	String HolyAuthor, HolyAuthorDate, HolyStatusFlag1;
	int vectInt=0;
	cConnection userCon = new cConnection();
		
	Connection con = null;
	CallableStatement call = null;
	Statement stat = null;
	ResultSet rs = null;
	String sQuery = "", sLoginQuery = "", sErrorMessage ="Valid";
	/**
	 * ID is set by addNewMaker from its holyId argument and decides whether a holiday is created.
	 */
	int iFlag = 0 , ID=0, AU_RE = 0;
	Object ID1[];
    /**
     * Shared by loadMasterMaker, with seven elements per row, and getIndMakerDetails, with nine.
     * It is never cleared, so rows from successive calls on one object pile up together.
     */
    Vector vtHolyDetails = new Vector();
	Common comm = new Common();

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
	 * Sort whitelist for loadMasterMaker; caller text naming anything else falls back to ID.
	 */
	private static final String[] HOLIDAY_COLUMNS = { "ID", "Holiday_date", "Holiday_desc_0", "Holiday_desc_1", "Status", "loginID", "MakerDate", "Maker" };

	/**
	* Builds the order by list from known column names with optional asc/desc
	*/
	private static String orderByClause(String sort, String[] columns, String fallback){
		StringBuffer clause = new StringBuffer();
		// Example: 'Holiday_date desc,status' gives 'Holiday_date desc, Status', each column in
		// the spelling stored in HOLIDAY_COLUMNS.
		String[] items = sort.trim().split("\\s*,\\s*");
		for( int i=0; i<items.length; i++ ){
			String[] tokens = items[i].trim().split("\\s+");
			String column = null;
			for( int j=0; j<columns.length && tokens.length<=2; j++ ){
				if( columns[j].equalsIgnoreCase(tokens[0]) )
					column = columns[j];
			}
			// An unknown column, a second word other than asc or desc, or more than two words
			// makes the whole result the fallback.
			if( column == null || (tokens.length==2 && !tokens[1].equalsIgnoreCase("asc") && !tokens[1].equalsIgnoreCase("desc")) )
				return fallback;
			if( clause.length() > 0 )
				clause.append(", ");
			clause.append(column);
			if( tokens.length==2 )
				clause.append(" ").append(tokens[1]);
		}
		return clause.toString();
	}
	Locale currentLocale = Locale.getDefault();
	/**
	 * Supplies the Modify status text used by holidayUpdate and updateRecord; a missing report
	 * bundle makes construction fail.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);
 
 	/** Loading Holiday Details
 	* 
 	* @param sLangauge
 	* @param searchId
 	* @param Sort
 	* @param sChkAuth
      */
	public Vector loadMasterMaker(String sLangauge, String searchId, String Sort , String sChkAuth)throws SQLException
    {
       	this.Sort = Sort ; 
        // 'null' or blank means sort by ID; a null Sort throws NullPointerException before a
        // connection is taken.
        if( Sort.trim().equals("null") || Sort.trim().equals("") )
            Sort = "ID" ; 
        // Validated before any SQL is built, since the result is appended after 'order by'.
        Sort = orderByClause(Sort, HOLIDAY_COLUMNS, "ID");
        String sSearch = null ;
        try 
        {
        	makeConnection();
        }
        catch (Exception e)
	    {
	        	System.out.println("Exception Thrown " + e);
	        	// Connection failures are rethrown as SQLException carrying the original message.
	        	throw new SQLException("Exception Thrown " + e);
	    }
        if( sLangauge.trim().equals("01") )
        {
            // The join keeps only holidays whose Maker matches a user and supplies that user's
            // loginID.
            sQuery = "SELECT ID,Holiday_date,Holiday_desc_0,Status, loginID,MakerDate,Maker  "
					+"FROM RT_HOLIDAY_M,RT_USERS_M where RT_USERS_M.userId = RT_HOLIDAY_M.Maker";
            // An id search adds one bound placeholder; 'null' or blank lists all holidays.
            if( searchId != null && !searchId.trim().equals("null") && (!searchId.trim().equals("")))
            {
                Flag = 1 ;
                sSearch = searchId ;
                sQuery = sQuery + " and ID = ? " ;
            }
            sQuery = sQuery + " order by "+Sort;
		}
        else
        {
           
            sQuery = "SELECT ID,Holiday_date,Holiday_desc_0,Status, loginID ,MakerDate,Maker"
					+" FROM RT_HOLIDAY_M,RT_USERS_M where RT_USERS_M.userId = RT_HOLIDAY_M.Maker";
            if( searchId != null && !searchId.trim().equals("null") && (!searchId.trim().equals("")))
            {
                Flag = 1 ;
                sSearch = searchId ;
                sQuery = sQuery + " and ID = ? " ;
            }
            sQuery = sQuery + " order by "+Sort;
        }    
      
        // SQL errors from here on propagate to the caller once the statement and connection are released.
        PreparedStatement prepStmt = null;
        try
        {
        prepStmt = con.prepareStatement(sQuery);
        if( sSearch != null )
            prepStmt.setString(1, sSearch);
        rs=prepStmt.executeQuery();
                
        // Each row adds seven elements: id, holiday date, Holiday_desc_0, status, maker loginID,
        // maker date and Maker.
        while( rs.next() && !rs.wasNull() )
        {
       		vtHolyDetails.addElement(rs.getString(1));//HolyId
       		String Date1 = rs.getString(2)  ;
       		// A date string longer than 11 characters is formatted from the column object as
       		// dd/MMM/yyyy; shorter or null values give 'No Date'. For example, a value printing as
       		// '2003-02-02 00:00:00.0' (21 characters) is formatted, while '2003-02-02' (10) is
       		// not.
       		if( Date1 != null && Date1.trim().length() > 11 )
       		{
       			vtHolyDetails.addElement(DateHelper.format( (Date)rs.getObject(2) , "dd/MMM/yyyy" )); //HolyDate
       		}
       		else
       		{
       			vtHolyDetails.addElement("No Date");
       		}
       		vtHolyDetails.addElement(rs.getString(3));//Desc0
       		vtHolyDetails.addElement(rs.getString(4));//Status
       		vtHolyDetails.addElement(rs.getString(5)); //maker login
       		
       		String sDate = rs.getString(6)  ;	
       		if( sDate != null && sDate.trim().length() > 11 )
       		{
       			vtHolyDetails.addElement(DateHelper.format( (Date)rs.getObject(6) , "dd/MMM/yyyy" )); //makerDate
       		}
       		else
       		{	
       			vtHolyDetails.addElement("No Date");
       		}	
       		vtHolyDetails.addElement(rs.getString(7)); //maker Id
       	}
			
			
        }
        finally
        {
        if( prepStmt != null )
            prepStmt.close();	
        releaseConnection();
        }
        return vtHolyDetails;
                     
        
    }

	/** Counting Holiday Records
	* 
	* @param sChkAuth
	*/
	public int countMasterMaker(String sChkAuth)throws SQLException
	{
		int iCount = 0;
        try 
        {
        	makeConnection();
           
            stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		}
        catch (Exception e)
	    {
	        	System.out.println("Exception Thrown " + e);
	        	throw new SQLException("Exception Thrown " + e);
	    }
	    
	    // sChkAuth 'null' or 'Authorised' counts RT_HOLIDAY_TMP; any other value, such as
	    // 'Unauthorised', counts RT_HOLIDAY_M.
	    if( !sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised") ) 	
        {
			sQuery = "SELECT count(*) FROM RT_HOLIDAY_M" ;
		}
		else
        {
			sQuery = "SELECT count(*) FROM RT_HOLIDAY_TMP" ;
		}    	
		try
		{
		rs=stat.executeQuery(sQuery);
        while( rs.next() ) 
        {
        	iCount = rs.getInt(1);
        }    
		}
		finally
		{
        stat.close();
        releaseConnection();
		}
		return iCount ;	
            			
   }

	/** Searching Holy ID in RT_HOLIDAY_TMP Master
	* 
	* @param ID
	*/
	public int checkinTemp(int ID)
	{
		int iCount =0;
		try
		{
			makeConnection();
			// Counts RT_HOLIDAY_TMP rows for the id only when the id also exists in rt_holiday_m;
			// an id missing from the master gives 0 through the empty subquery.
			sQuery =  "select count(*) from RT_HOLIDAY_TMP where ID=(select ID from rt_holiday_m where ID=?)";
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setInt(1,ID);
			rs= prepStmt.executeQuery();
			while( rs.next() ) 
			{
				iCount = rs.getInt(1);
          	}
			prepStmt.close();
		}
		catch(Exception e)	
		{
			// Failures are printed and the method returns 0.
			System.out.println(e);			
		}
		releaseConnection();
		return iCount ;	
	}
  
 	/**
 	* 
	* Getting Individual Maker Details
	* 
	* @param sLangauge
	* @param ID
	* @param sChkAuth
	* 
	*/

	public Vector getIndMakerDetails(String sLangauge, int ID,String sChkAuth )
	    {
	    	try
	    	{
	    	
				makeConnection();
				try
				{
				stat = con.createStatement();
				DateClass1 dObj = new DateClass1();
				
				// ID is an int, so the quoted literal built from it holds only digits and possibly
				// a minus sign.
				sQuery= "select ID,Holiday_date,Holiday_desc_0,Holiday_desc_1,maker,makerDate,Author,AuthorDate," + 
								"status from RT_HOLIDAY_M where\tID='"+ID+"'";
							
				rs=stat.executeQuery(sQuery);
				// Each row adds nine elements: Integer id, holiday date, both descriptions, maker,
				// maker date, author, author date and status.
				while(rs.next())
				{
					
        			vtHolyDetails.addElement(new Integer(rs.getInt(1)));
					String Date = rs.getString(2);
        			// A null date or the text 'null' becomes 'Expected'. Otherwise its first 11
        			// characters go to DateClass1.getFullFormatDate with the argument '002'. A
        			// shorter non-null string makes substring throw, which the outer catch prints,
        			// leaving the row partly added.
        			if(Date != null && !Date.trim().equals("null"))
					{
						Date = dObj.getFullFormatDate(Date.substring(0,11),"002");
						vtHolyDetails.addElement(Date);
					}
					else
					{
						vtHolyDetails.addElement("Expected");
					}
					vtHolyDetails.addElement(rs.getString(3));
					vtHolyDetails.addElement(rs.getString(4));
	   				vtHolyDetails.addElement(rs.getString(5));
					String sDate2 = rs.getString(6);
					if(sDate2 != null && !sDate2.trim().equals("null"))
					{
						sDate2 = dObj.getFullFormatDate(sDate2.substring(0,11),"002");
						vtHolyDetails.addElement(sDate2);
					}
					else
					{
						vtHolyDetails.addElement("Expected");
					}
					vtHolyDetails.addElement(rs.getString(7));
					String sDate1 = rs.getString(8);
					if(sDate1 != null && !sDate1.trim().equals("null"))
					{
						sDate1 = dObj.getFullFormatDate(sDate1.substring(0,11),"002");
						vtHolyDetails.addElement(sDate1);
					}
					else
					{
						vtHolyDetails.addElement("Expected");
					}
					vtHolyDetails.addElement(rs.getString(9));
				}
				}
				finally
				{
				 if( stat != null )
				 stat.close();	
		         releaseConnection(); 
				}
		        
			}
			catch(Exception e)
			{
			System.out.println(e);
			}
			return vtHolyDetails;
		}   


	/** Updating Holiday Master
	* 
	* @param holyId
	* @param date
	* @param desc0
	* @param desc1
	* @param maker
	* @param makerDate
	* @param status
	* @param sChkAuth
	* @throws SQLException when the update fails
	*/
	public void holidayUpdate(int holyId, String date, String desc0, String desc1, String maker, String makerDate, String status, String sChkAuth ) throws SQLException
	{
		System.out.println("com.ZalleLio.HolidayMasterMaker.holidayUpdate():IN:  ");
		try
		{
			DateHelper.systemDate();
         	// The status argument is replaced here, so the stored status is always the bundle's
         	// Modify text.
         	status =  messages.getString("Modify");
        	
        	makeConnection();
			// Every update clears Author and AuthorDate. holyId is an int built into the text, and
			// the other six values are bound in placeholder order 1 to 6.
			sQuery = "update rt_holiday_M set Holiday_date=?,Holiday_desc_0=?,Holiday_desc_1=?,maker=? ,makerDate=?,Author=null "+
					",AuthorDate= null,status =? where ID="+holyId+"";
					System.out.println("com.ZalleLio.HolidayMasterMaker.holidayUpdate():sQuery:  " + sQuery);
			PreparedStatement prepStmt = null;
			try
			{
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,date);
			prepStmt.setString(2,desc0);
			prepStmt.setString(3,desc1);
			prepStmt.setString(4,maker);
			prepStmt.setString(5,makerDate);
			prepStmt.setString(6,status);
			prepStmt.executeUpdate();
			
			}
			finally
			{
			if( prepStmt != null )
				prepStmt.close();
			releaseConnection();
			}
		}
		catch (Exception e) 
		{
	        // The failing SQL is printed before the exception is rethrown.
	        System.out.println(e + sQuery);
	        throw e;
		}
		
	}
	
	/** Adding a NewMaker
	* 
	* @param date
	* @param desc0
	* @param desc1
	* @param maker
	* @param makerDate
	* @param mcStatus
	* @param holyId
	*/

	public String addNewMaker(String date,String desc0,String desc1,String maker,String makerDate,String mcStatus,int holyId)throws SQLException
 	{
		System.out.println("com.ZalleLio.HolidayMasterMaker.addNewMaker():IN:  ");
 		 	
	    String sSeq=""; 
		makeConnection();
		try
		{
		
		// Only holyId 0 creates a holiday; any other value runs no SQL and returns an empty
		// string.
		ID=holyId;
        if(ID == 0)
 		{
			// The new holiday id is read from the Holiday_ID row of RT_SEQUENCE_M. With Seq_ID 48,
			// the holiday is inserted with ID 48, the sequence becomes 49 and '48' is returned. A
			// null max, as when no such row exists, makes Integer.parseInt throw
			// NumberFormatException, which propagates after the finally releases the connection.
			this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Holiday_ID'";
			System.out.println("com.ZalleLio.HolidayMasterMaker.addNewMaker():sQuery:  " + this.sQuery);
			stat = con.createStatement();
			rs = stat.executeQuery(this.sQuery);
			rs.next();
			sSeq = rs.getString(1);
			int seq = Integer.parseInt(sSeq);
			stat.close();
			

			String insertStatement = "insert into rt_holiday_M(ID,Holiday_date,Holiday_desc_0, Holiday_desc_1, Maker,"+
							"MakerDate, Status)  values ( ? , ? , ? , ? , ? , ? , ?)"; 
			System.out.println("com.ZalleLio.HolidayMasterMaker.addNewMaker():insertStatement:  " + insertStatement);
			PreparedStatement prepStmt = con.prepareStatement(insertStatement);
			
			prepStmt.setInt(1,seq);
     		prepStmt.setString(2,date);
     		prepStmt.setString(3,desc0);
     		prepStmt.setString(4,desc1);	
     		prepStmt.setString(5,maker);
     		prepStmt.setString(6,makerDate);
     		prepStmt.setString(7,mcStatus);
     		prepStmt.executeUpdate();
     		prepStmt.close();
 			
			// Advanced only after the insert has succeeded, so a failed insert leaves the sequence
			// unchanged.
			seq = seq +1 ;
			String colName = "group_id";
		
			String sQuery = "update rt_sequence_m set Seq_ID='" + seq + "' where Seq_Type='Holiday_ID'";   	
			System.out.println("com.ZalleLio.HolidayMasterMaker.addNewMaker():Update: sQuery:  " + sQuery);
			stat = con.createStatement();stat.execute(sQuery);stat.close();
			con.commit();
			con.setAutoCommit(true);
		}	 
		}
		finally
		{
  			releaseConnection();
		}
			return sSeq;
 		   
		
	 }
 	
 	/** Deleting Holiday Master
 	* 
 	* @param holyId
 	* @param fromTable
 	* @param userId
 	*/
 
 	public void holidayDelete( ArrayList holyId , String fromTable , String userId ) throws SQLException
	{ 
		 
			// Elements must be Integers. Anything else throws ClassCastException, which rolls back
			// the ids already deleted and is thrown. An empty list deletes nothing.
			Object holy_id[] = holyId.toArray(); 
			String Id="";
			DateHelper.systemDate();
			try
			{
				
				makeConnection();		
				// The ids are deleted together: a failure rolls back the ones deleted before it.
				con.setAutoCommit(false);
		
				// Both statements are prepared once and rebound per id; for each id its branch
				// links are deleted before its holiday row.
				PreparedStatement prepStmt = con.prepareStatement("delete from  RT_HOLIDAY_BRANCH_M  where  Id = ?");
				PreparedStatement prepStmt1 = con.prepareStatement("delete from  RT_Holiday_m  where Id = ?");

				for(int i=0; i< holy_id.length; i++)
				{	
					int cntPar = ( (Integer)holy_id[i] ).intValue();
					Id  = holy_id[i].toString();  
					prepStmt.setInt(1,cntPar);
					prepStmt.executeUpdate();

					prepStmt1.setInt(1,cntPar);
					prepStmt1.executeUpdate();
				}
				prepStmt.close();
				prepStmt1.close();
				con.commit();
			}
			catch(Exception e)
			{
				System.out.println("The exception raised due to"+e);
				con.rollback();
				throw e;
			}
			finally
			{
				releaseConnection();
			}
		
	}
     
 
 	/** 
 	* Updating Record in RT_HOLIDAY Master i.e Status M/D
 	* 
 	* @param sHolyId
 	* @param sUserId
 	* @param Status 
 	* @throws SQLException when a copy fails; neither copy is then kept
 	*/
 
 	public void updateRecord( String sHolyId, String sUserId, String Status ) throws SQLException
 	{
		System.out.println("com.ZalleLio.HolidayMasterMaker.updateRecord():IN:  ");
 		PreparedStatement prepStmt = null;
 		try
 		{
	 		makeConnection();
	 		con.setAutoCommit(false);
	 		// Any status except 'D' is replaced by the bundle's Modify text: 'D' is kept, while
	 		// 'M' becomes Modify.
	 		if( ! Status.trim().equals("D") )
	 		{
	 			Status =  messages.getString("Modify");
	 		}
	 		// The copy gets the caller as Maker and the current system date as MakerDate, while
	 		// its date and descriptions come from the master row.
	 		String makerDate = DateHelper.systemDate();
 		 	// INSERT ... SELECT copies the master row into RT_Holiday_Tmp; if sHolyId matches no
 		 	// row, nothing is inserted and no error is raised.
 		 	String insertStatement1 = "insert into "+

									   "RT_Holiday_Tmp(ID, Holiday_date, Holiday_desc_0, "+ 

									   "Holiday_desc_1, Status, Maker, MakerDate) "+

			 						   "select ID, Holiday_date, Holiday_desc_0, Holiday_desc_1, ?, ?, ? from Rt_Holiday_m "+

			 						   " where  Id = ?" ;

			System.out.println ( "com.ZalleLio.HolidayMasterMaker.updateRecord():insertStatement1:  " + insertStatement1 ) ;
			prepStmt = con.prepareStatement(insertStatement1) ;
			prepStmt.setString(1,Status);
			prepStmt.setString(2,sUserId);
			prepStmt.setString(3,makerDate);
			prepStmt.setString(4,sHolyId);
			prepStmt.executeUpdate() ;
			prepStmt.close() ;
			// The holiday's branch links are copied the same way into RT_HOLIDAY_BRANCH_TMP,
			// within the same transaction as the row copy.
			String insertStatement = "Insert into " + 
 						  			 " RT_HOLIDAY_BRANCH_TMP(Id,Branch_Id) select Id,Branch_Id "+ 

 						  	         " from RT_HOLIDAY_BRANCH_M where "+

 						  		   " Id = ?";
 			
 			System.out.println("com.ZalleLio.HolidayMasterMaker.updateRecord():insertStatement:  " + insertStatement);
 			prepStmt = con.prepareStatement(insertStatement);
			prepStmt.setString(1,sHolyId);
			prepStmt.executeUpdate();
		 	prepStmt.close();
		 	con.commit();
 		}
 		catch(Exception e)
 		{
 			System.out.println("com.ZalleLio.HolidayMasterMaker.updateRecord():Exception:  " + e);
 			con.rollback();
 			throw e;
 		}
 		finally
 		{
 			releaseConnection();
 		}
 	}
 
     /**
      * Calls holidayDelete with an empty list, which deletes nothing, then rewrites holiday 48
      * with sample values.
      */
     public static void main(String[] args)
    {
 		HolidayMasterMaker  Obj =new HolidayMasterMaker();
 		
	 	try 
 	 	{
 	 		ArrayList al = new ArrayList();
 	 		Obj.holidayDelete(al , "Authorised" , "1" );
 			Obj.holidayUpdate(48,"2/2/2003","ajaya","gg","1","2/2/2003", "M","Authorised" );
 		}
 		catch (Exception e) 
 		{
 			System.out.println("Exception thrown"+e);
 		} 
    }
 
 }
