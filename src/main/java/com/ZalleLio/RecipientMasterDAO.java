/*
 * Reads, updates, inserts and deletes recipient rows in RT_RECIPIENT_M over a JDBC connection that
 * each public method takes from cConnection via makeConnection and hands back via
 * releaseConnection in a finally block. Connection, statement, result set, query text and output
 * Vector live in instance fields, so each call overwrites the previous call's query and statement
 * state. The two loaders return the shared vtRecipientDetails Vector as a flat list of column
 * values, eight per row for the list view and twenty-nine per row for the single-record view. New
 * ids come from the RT_SEQUENCE_M counter, which addNewMaker reads and advances after its insert.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;
import com.ZalleLio.util.Debug;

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

public class RecipientMasterDAO
{
	/**
	 * Set only by addNewMaker, which copies its Id argument here before deciding whether to
	 * insert.
	 */
	private int Id;
	private String Recipient_Name_0;
	private String Recipient_Name_1;
	private String Address1_0;
	private String Address_2_0;
	private String Address_1_1;
	private String Address_2_1;
	private String City_0;
	private String City_1;
	private String State_0;
	private String State_1;
	private String Pin_code;
	private String Country_id;
	private String Contact_person_0;
	private String Contact_person_1;
	private String Contact_per_desig;
	private String Contact_Per_email;
	private String Contact_number;
	private String Fax_number;
	private String Weekly_off1;
	private String Weekly_off2;
	private String Branch_status;
	private String makerID;
	private String makerDate;
	private String checkerID;
	private String checkerDate;
	private String mcStatus;
	/**
	 * Filled by recipientUpdate with the bundle's "Modify" text, which is then written to the
	 * status column.
	 */
	private String RptStatus;
	
	/**
	 * Each method overwrites this before executing, so after a failure it holds the text of the
	 * last query built, which the update's error message prints.
	 */
	String sQuery = "";   // Declared for  Whole Class..
	cConnection userCon = new cConnection();
	ResultSet rs = null;
  
	/**
	 * Stores the borrowed connection in the con field; every method below calls this before
	 * touching con, and no method opens more than one connection at a time.
	 */
	private void makeConnection()
	{         
		con = userCon.getReportToolConnection();
		System.out.println(con);  
	}

	/**
	 * Runs from each public method's finally block, so the connection is returned whether the
	 * query succeeds or throws.
	 */
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}  
	
	String dupTemp = null;
	String dupMst = null;
	String Sort = null;
	String vectValue = null;
	
	/**
	 * Set to 1 when an id filter is applied and to 2 when a name filter follows it; it is never
	 * reset, so it keeps its value across calls on the same instance.
	 */
	int Flag = 0;
	
	int RptPar1 ;
	String RptName01;
	String RptName11;
	String RptMakerId1 ;
	String RptMakerDate1;
	String RptCheckerId1;
	String RptCheckerDate1;
	String RptStatusFlag1;
	int vectInt = 0;

	Connection con = null;
	CallableStatement call = null;
	Statement stat = null;
	String sLoginQuery ="";
	String sErrorMessage = "Valid";
	int iFlag = 0;
	int i_Id = 0 ;
	int AU_RE = 0;
	
	Object[] Id1;

	Vector vtRecipientDetails = new Vector();
	Common comm = new Common();
	Locale currentLocale = Locale.getDefault();
	/**
	 * Loaded once when the object is built using the JVM default locale; only the "Modify" key is
	 * read from it.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);
	DateClass1 dObj = new DateClass1();

//	Loads Recipient Details
public Vector loadRptMasterMaker(String sLangauge,String sChkAuth,String searchId,String searchName, String Sort)throws SQLException
	{
		// The raw argument is kept in the field before any validation, while the local Sort below
		// is the value actually appended to the query.
		this.Sort = Sort;
	    
		// The literal text "null", a blank value or anything isSortClause rejects falls back to
		// ordering by Id, because Sort is concatenated straight into the SQL.
		if (Sort.trim().equals("null") || Sort.trim().equals("") || !isSortClause(Sort)) 
		{
			Sort = "Id";	
		}
		try 
		{   
			makeConnection(); 
		}
		catch(Exception e)
		{
			System.out.println("Exception Thrown " +e);  
			// Any failure to obtain a connection is rethrown as an SQLException so callers see a
			// single exception type.
			throw new SQLException("Exception Thrown " + e);
		}
		// Name column searched depends on the selected language
		String nameColumn;
		// Language code "01" selects the _0 name and state columns; every other code selects the
		// _1 columns.
		if (sLangauge.trim().equals("01")) 
		{   
			sQuery = "SELECT Id,Recipient_Name_0,rp.MakerId,rp.MakerDate,rp.Status,loginID,state_0,gm.mst_code FROM RT_RECIPIENT_M rp,RT_USERS_M,rt_generic_masters_m gm where RT_USERS_M.userId = rp.makerId and gm.mst_id=rp.branch_status";
			nameColumn = "Recipient_Name_0";
		}
		else
		{   
			sQuery = "SELECT Id,Recipient_Name_1,rp.MakerId,rp.MakerDate,rp.Status,loginID,state_1,gm.mst_code FROM RT_RECIPIENT_M rp,RT_USERS_M,rt_generic_masters_m gm where RT_USERS_M.userId = rp.makerId and gm.mst_id=rp.branch_status";
			nameColumn = "Recipient_Name_1";
		}   
		
		// Values are added in the same order the placeholders are appended, so index i binds to
		// parameter i + 1.
		ArrayList<String> params = new ArrayList<String>();
		if (searchId != null && !searchId.trim().equals("null") && !searchId.trim().equals("")) 
		{
			Flag = 1 ;
			// Only applied when searchId is non-null and not blank or the text "null".
			sQuery = sQuery + " and ID = ? ";
			params.add(searchId);
		}
		if (searchName != null && !searchName.trim().equals("null") && !searchName.trim().equals("")) 
		{
			// Both branches append the identical clause; the flag only records that the name
			// filter followed an id filter.
			if (Flag == 1) 
			{
				Flag = 2;
				sQuery = sQuery + " and " + nameColumn + " like ? ";   
			}
			else 
			{
	   			sQuery = sQuery + " and " + nameColumn + " like ? ";   
			} 
			// The name filter is a prefix match, so a search for "Ab" binds "Ab%" and matches
			// "Abbot" and "Abel".
			params.add(searchName + "%");
		} 
		sQuery = sQuery + " order by " + Sort;

		PreparedStatement prepStmt = null;
		try
		{
		prepStmt = con.prepareStatement(sQuery);
		for (int i = 0; i < params.size(); i++)
		{
			prepStmt.setString(i + 1, params.get(i));
		}
		rs = prepStmt.executeQuery(); 
		while (rs.next()) 
		{
			vtRecipientDetails.addElement(rs.getString(1));
			vtRecipientDetails.addElement(rs.getString(2));
			vtRecipientDetails.addElement(rs.getString(3));
			String sDate = rs.getString(4);
			// Only date strings longer than eleven characters are formatted as dd/MMM/yyyy from
			// the column object cast to Date; null or shorter values become the text "No Date".
			if (sDate != null && sDate.trim().length() > 11 ) 
			{
				vtRecipientDetails.addElement(DateHelper.format((Date) rs.getObject(4), "dd/MMM/yyyy"));
			}
			else 
			{
				vtRecipientDetails.addElement("No Date");
			}
			// Remaining entries are status, login id, state and generic master code, giving eight
			// entries per row in total.
			vtRecipientDetails.addElement(rs.getString(5));
			vtRecipientDetails.addElement(rs.getString(6));	
			vtRecipientDetails.addElement(rs.getString(7));	
			vtRecipientDetails.addElement(rs.getString(8));	
		}
		}
		finally
		{
			// The nested finally returns the connection even when closing the statement throws.
			try { if (prepStmt != null) prepStmt.close(); }
			finally { this.releaseConnection(); }
		}
		return vtRecipientDetails;
	}  

	// Accepts column references (optionally qualified, numbered or with ASC/DESC), comma separated
	private static boolean isSortClause(String sort)
	{
		// One term is a word, an optional dotted second word and optional ASC or DESC, so
		// "rp.MakerDate desc, Id" passes while "Id)" or "Id desc desc" fail.
		String term = "[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?(\\s+(?i:asc|desc))?";
		return sort.trim().matches(term + "(\\s*,\\s*" + term + ")*");
	}
	
//Loads Individual Maker Details
public Vector getIndMakerDetails(String sLangauge,int Id,String sChkAuth)
	{
		try 
		{
			makeConnection();
			stat = con.createStatement();
			DateClass1 dObj = new DateClass1();
			// Id is an int, so only digits can reach the concatenated literal.
			sQuery = "select Id,Recipient_Name_0,Recipient_Name_1,Address1_0,Address_2_0,Address_1_1,Address_2_1,City_0,City_1,State_0,State_1,Pin_code,Country_id,Contact_person_0,Contact_person_1,Contact_per_desig,Contact_per_email,Contact_Number,Fax_Number,Weekly_off1,Weekly_off2,Branch_status,makerID,makerDate,CheckerID,CheckerDate,status,telex_number,Recipient_Code from RT_RECIPIENT_M where	Id='"+ Id +"'" ; 
			rs = stat.executeQuery(sQuery);
			while (rs.next())
			{
				vtRecipientDetails.addElement(new Integer(rs.getInt(1)));
				vtRecipientDetails.addElement(rs.getString(2));
				vtRecipientDetails.addElement(rs.getString(3));
				vtRecipientDetails.addElement(rs.getString(4));
				vtRecipientDetails.addElement(rs.getString(5));
				vtRecipientDetails.addElement(rs.getString(6));
				vtRecipientDetails.addElement(rs.getString(7));
				vtRecipientDetails.addElement(rs.getString(8));
				vtRecipientDetails.addElement(rs.getString(9));
				vtRecipientDetails.addElement(rs.getString(10));
				vtRecipientDetails.addElement(rs.getString(11));
				vtRecipientDetails.addElement(rs.getString(12));
				vtRecipientDetails.addElement(rs.getString(13));
				vtRecipientDetails.addElement(rs.getString(14));
				vtRecipientDetails.addElement(rs.getString(15));
				vtRecipientDetails.addElement(rs.getString(16));
				vtRecipientDetails.addElement(rs.getString(17));
				vtRecipientDetails.addElement(rs.getString(18));
				vtRecipientDetails.addElement(rs.getString(19));
				vtRecipientDetails.addElement(rs.getString(20));
				vtRecipientDetails.addElement(rs.getString(21));
				vtRecipientDetails.addElement(rs.getString(22));
				vtRecipientDetails.addElement(rs.getString(23));  

				String sDate = rs.getString(24);  

				// The first eleven characters are reformatted with the "002" pattern; a null value
				// or the text "null" yields "Expected" instead.
				if ( sDate != null && !sDate.trim().equals("null") ) 
				{
					// A non-null date shorter than eleven characters makes substring throw, which
					// lands in the catch below and empties the result.
					sDate = dObj.getFullFormatDate(sDate.substring(0,11),"002");
					vtRecipientDetails.addElement(sDate);
				}
				else 
				{
					vtRecipientDetails.addElement("Expected");	  
				}                                                              
				vtRecipientDetails.addElement(rs.getString(25));

				String sDate1 = rs.getString(26);

				if (sDate1 != null && !sDate1.trim().equals("null") ) 
				{
					// Checker date follows the same rule as the maker date above, giving
					// twenty-nine entries per row in total.
					sDate1 = dObj.getFullFormatDate(sDate1.substring(0,11),"002");
					vtRecipientDetails.addElement(sDate1);
				}
				else 
				{
					vtRecipientDetails.addElement("Expected");	  
				}                                                              
				vtRecipientDetails.addElement(rs.getString(27));
                vtRecipientDetails.addElement(rs.getString(28));
                vtRecipientDetails.addElement(rs.getString(29)); 
				}
		       stat.close();
		       this.releaseConnection();
        }catch(Exception e)
	        {
                 System.out.println(e);
                 // On any failure the shared Vector is cleared, so the caller receives an empty
                 // list, including rows earlier calls had appended.
                 vtRecipientDetails.clear();
            }finally{
                 try{ if (stat != null) stat.close(); }catch(SQLException se){System.out.println(se);}
                 this.releaseConnection();}
           return vtRecipientDetails;
  	}

//	Makes a Modify action to the Records in Table..
	public void recipientUpdate(int Id,String NameEng,String NameBil,String AddEng1,String AddBil1,String AddEng2,String AddBil2,String CityEng,String CityBil,String StateEng,String StateBil1,String Pincode,String Country,String PersonEng,String PersonBil,String PersonDesig,String PersonEmail,String ContNumber,String FaxNumber,String WeeklyOff1,String WeeklyOff2,String Status,String McStatus,String MakerID,String MakerDate,String ChkAuth,String TelexNumber,String RoleCode)
	{


		PreparedStatement prepStmt = null;
		try
		{
			// Setting the Status Flag
			RptStatus = messages.getString("Modify");
			makeConnection();
		    // Checker id and date are reset to null, so an edited record carries no checker stamp
		    // until it is stamped again.
		    sQuery="update RT_RECIPIENT_M set Recipient_Name_0=?,Recipient_Name_1=?,Address1_0=?,Address_2_0=?,Address_1_1=?,Address_2_1=?,City_0=?,City_1=?,State_0=?,State_1=?,Pin_code=?,Country_id=?,Contact_person_0=?,Contact_person_1=?,Contact_per_desig=?,Contact_per_email=?,Contact_number=?,Fax_number=?,Weekly_off1=?,Weekly_off2=?,Branch_status=?,MakerID=? ,MakerDate=?,CheckerId=null ,CheckerDate= null,status=?,telex_number=?,Recipient_Code=? where Id=?";
			Debug.print(sQuery);
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,NameEng);
			prepStmt.setString(2,NameBil);
			prepStmt.setString(3,AddEng1);
			prepStmt.setString(4,AddBil1);
			prepStmt.setString(5,AddEng2);
			prepStmt.setString(6,AddBil2);
			prepStmt.setString(7,CityEng);
			prepStmt.setString(8,CityBil);
			prepStmt.setString(9,StateEng);
			prepStmt.setString(10,StateBil1);
			prepStmt.setString(11,Pincode);
			prepStmt.setString(12,Country);
			prepStmt.setString(13,PersonEng);
			prepStmt.setString(14,PersonBil);
			prepStmt.setString(15,PersonDesig);
			prepStmt.setString(16,PersonEmail);
			prepStmt.setString(17,ContNumber);
			prepStmt.setString(18,FaxNumber);
			prepStmt.setString(19,WeeklyOff1);
			prepStmt.setString(20,WeeklyOff2);
			prepStmt.setString(21,Status);
			prepStmt.setString(22,MakerID);
			prepStmt.setString(23,MakerDate);
			prepStmt.setString(24,RptStatus);
			prepStmt.setString(25,TelexNumber);
			prepStmt.setString(26,RoleCode);
			// Id is bound last because it fills the WHERE placeholder after the twenty-six SET
			// values.
			prepStmt.setInt(27,Id);
			prepStmt.execute();
		    
				}catch(Exception e){System.out.println(e+sQuery); throw new RuntimeException(e);}
		 finally
			{
				// Close failures are only printed so that releasing the connection still runs.
				try{ if (prepStmt != null) prepStmt.close(); }catch(SQLException se){System.out.println(se);}
				this.releaseConnection();  
			} 
	}

 	//	ADD NEW MAKER
  	//Adds a new recipient record under the next id from the sequence table
  	public void addNewMaker(String sNameEng,String sNameBil,String sAddEng1,String sAddBil1,String sAddEng2,String sAddBil2,String sCityEng,String sCityBil,String sStateEng,String sStateBil1,String sPincode,String sCountry,String sPersonEng,String sPersonBil,String sPersonDesig,String sPersonEmail,String sContNumber,String sFaxNumber,String sWeeklyOff1,String sWeeklyOff2,String sStatus,String sMakerID,String sMakerDate,String sMcStatus,int Id,String sTelex,String sRoleCode)throws SQLException
  	{   
  		PreparedStatement prepStmt = null;
  		try
  		{
  			this.makeConnection();
  			// Only Id zero leads to an insert; any other value opens and releases a connection and
  			// writes nothing.
  			this.Id = Id;
  			if(Id == 0)
  			{
  				// New records always start with status "N", whatever the caller passed.
  				sMcStatus = "N" ;
  				this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Recipient_Id'";
	            stat = con.createStatement();
	            rs = stat.executeQuery(this.sQuery);
	            rs.next();
	            // MAX over no matching rows yields SQL NULL, which getInt reports as 0, so an
	            // empty sequence table produces id 0.
	            int seq = rs.getInt(1);
	            stat.close();
	            String insertStatement = "insert into RT_RECIPIENT_M(Id,Recipient_Name_0,Recipient_Name_1,Address1_0,Address_2_0,Address_1_1,Address_2_1,City_0,City_1,State_0,State_1,Pin_code,Country_id,Contact_person_0,Contact_person_1,Contact_per_desig,Contact_per_email,Contact_number,Fax_number,Weekly_off1,Weekly_off2,Branch_status,MakerID,MakerDate,status,Telex_number,Recipient_Code) values ( ? , ? , ? , ? , ? ,? ,? ,? ,? ,? ,? ,? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?,?,?)";		           
    	           	prepStmt = con.prepareStatement(insertStatement);  
					// The row takes the current counter value; with a stored 41 the new recipient
					// gets Id 41 and the counter is then written back as 42.
					prepStmt.setInt(1,seq);                                         
					prepStmt.setString(2,sNameEng);                                 
					prepStmt.setString(3,sNameBil);                                 
					prepStmt.setString(4,sAddEng1);                                 
					prepStmt.setString(5,sAddBil1);                                 
					prepStmt.setString(6,sAddEng2);                                 
					prepStmt.setString(7,sAddBil2);                                 
					prepStmt.setString(8,sCityEng);                                 
					prepStmt.setString(9,sCityBil);                                 
					prepStmt.setString(10,sStateEng);                                
					prepStmt.setString(11,sStateBil1);                                  
					prepStmt.setString(12,sPincode);                               
					prepStmt.setString(13,sCountry);                               
					prepStmt.setString(14,sPersonEng);                                 
					prepStmt.setString(15,sPersonBil);                                 
					prepStmt.setString(16,sPersonDesig);
        			prepStmt.setString(17,sPersonEmail);
        			prepStmt.setString(18,sContNumber);
        			prepStmt.setString(19,sFaxNumber);
        			prepStmt.setString(20,sWeeklyOff1);
        			prepStmt.setString(21,sWeeklyOff2);
        			prepStmt.setString(22,sStatus);   
        			prepStmt.setString(23,sMakerID);          
					prepStmt.setString(24,sMakerDate);                                                           
					prepStmt.setString(25,sMcStatus);    
					prepStmt.setString(26,sTelex);   
					prepStmt.setString(27,sRoleCode);                               
					prepStmt.executeUpdate();
					seq++;
					String colName = "Recipient_Id";
	         	    String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
	         	    stat = con.createStatement();
	         	    stat.execute(sQuery); 
					// The insert and the counter update run on one connection and are committed
					// together here.
					con.commit();
					con.setAutoCommit(true);
  			}
  		}
  		catch(Exception e)
  		{
  			System.out.println(e);
  			// SQL errors propagate unchanged and any other exception is wrapped, so the declared
  			// throws clause covers every failure.
  			if (e instanceof SQLException) throw (SQLException) e;
  			throw new SQLException(e.toString());
  		}                                                            
  		finally
  		{
  			try{ if (prepStmt != null) prepStmt.close(); }catch(SQLException se){System.out.println(se);}
  			try{ if (stat != null) stat.close(); }catch(SQLException se){System.out.println(se);}
  			this.releaseConnection();
			  
  		}  
   	}	

/**
 * Deletes every recipient whose id appears in the list, reusing one prepared statement.
 */
public void recipientDelete(ArrayList Id, String fromTable, String userId)
{
	// Each element must be an Integer; any other type fails the cast below and surfaces as a
	// RuntimeException.
	Object[] i_Id = Id.toArray();
	PreparedStatement prepStmt = null;
	try
    { 
    	this.makeConnection();
    	String _sQuery = "DELETE from RT_RECIPIENT_M where Id =?";
    	prepStmt = con.prepareStatement(_sQuery);  
    	for( int i=0; i<i_Id.length;i++)
    	{ 
    		// This local variable hides the field of the same name, so the field is left
    		// untouched.
    		int RptPar1 =( (Integer) i_Id[i] ).intValue();                              	
    	    prepStmt.setInt(1, RptPar1);
    	    prepStmt.execute();	
    	}
    } 
    catch(Exception e)
	{
		System.out.println("The exception raised due to"+e);   
		// Rows deleted before the failing id are not restored here; the error is rethrown
		// unchecked after printing.
		throw new RuntimeException(e);
	}
	finally
	{   
		try{ if (prepStmt != null) prepStmt.close(); }catch(SQLException se){System.out.println(se);}
		this.releaseConnection();
	}           
}

}
