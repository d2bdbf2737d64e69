/*
 * Maintains the GL codes attached to a business group across a pending table
 * (RT_BUSINESS_GROUP_GL_TMP), a master table (RT_BUSINESS_GROUP_GL_M) and a history table
 * (RT_BUSINESS_GROUP_GL_HST). Listing and counting methods read one of these tables. addNewMaker
 * replaces a group's master codes in one transaction, and businessGroupGlUpdate rewrites
 * descriptions in the pending table. businissGroupGlCodeDelete moves pending rows into history.
 * Each database method obtains its connection through makeConnection, and the connection,
 * statements, result set and query text are instance fields reused by every call.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class BusinessGroupGlCode {

	private int groupId;
	private String Gl_Codes;                                                   
	private String Gl_Description;
	
	String dupTemp = null;
	String dupMst = null;
	String Sort = null;
	String vectValue = null;
	int Flag=0;
	int groupPar1;
	String glCode;
	String glDesc;
	String groupStatusFlag1;
	
	PreparedStatement prepStmt = null;	
	int vectInt = 0;
	cConnection userCon = new cConnection();
	Connection con = null;
	CallableStatement call = null;
	Statement stat = null;
	ResultSet rs=null;
	String sQuery = "";
	String sLoginQuery = "";
	String sErrorMessage = "Valid";
	int iFlag=0;
	int group_id=0;
	int AU_RE=0;
	Object group_id1[];
	Vector vtBusinessGroupsDetails = new Vector() ;
	Common comm=new Common();
	Locale currentLocale = Locale.getDefault(); 
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);

	/**
	 * 
	 * This method is used for getting a connection
	 */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	/**
	 * 
	 * This method is used for releasing the connection
	 */
	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	/**
	 * 
	 * This method maps the requested sort to a column of the GL code listing
	 */
	private static String orderByClause(String sort) {
		// Only the column names GL_Codes or GL_Description and the words ASC or DESC ever reach
		// the SQL text; anything else falls back to GL_Codes with no direction. Splitting a
		// trimmed empty string still yields one part, so parts[0] always exists. For example
		// "gl_description desc" gives "GL_Description DESC", "GL_Codes down" gives "GL_Codes" and
		// "x" gives "GL_Codes".
		String[] parts = sort.trim().split("\\s+");
		String column = "GL_Codes";
		if (parts[0].equalsIgnoreCase("GL_Description"))
			column = "GL_Description";
		if (parts.length == 2 && (parts[1].equalsIgnoreCase("asc") || parts[1].equalsIgnoreCase("desc")))
			return column + " " + parts[1].toUpperCase();
		return column;
	}


	/**
	 * Returns triples of a 1-based row counter, GL code and description for group sGroupId,
	 * ordered by Sort. sChkAuth is not read here.
	 */
	public Vector loadGlCode(String sChkAuth,String sGroupId, String searchGlCode,String Sort)throws SQLException {
				
		// The raw Sort value is stored in the field before "null" or an empty value is replaced by
		// GL_Codes.
		this.Sort=Sort;
		if(Sort.trim().equals("null") || Sort.trim().equals(""))
			Sort="GL_Codes";
			
		try {
			makeConnection();
				sQuery = "SELECT GL_Codes,GL_Description  FROM RT_BUSINESS_GROUP_GL_M where Group_id = ?";
				boolean bSearch = false;
			
				// A search value becomes a prefix match: "12" binds as "12%" to the second
				// placeholder, which exists only in this case.
				if(searchGlCode != null && !searchGlCode.trim().equals("null") && !searchGlCode.trim().equals("")){
					Flag=1;
					bSearch = true;
					sQuery += " and GL_Codes like ? ";
				}
				sQuery += " order by "+orderByClause(Sort);

					prepStmt = con.prepareStatement(sQuery);
					prepStmt.setString(1, sGroupId);
					if(bSearch)
						prepStmt.setString(2, searchGlCode + "%");
					rs = prepStmt.executeQuery();
					int iCount = 1;
			
					while (rs.next()  ) {
						vtBusinessGroupsDetails.addElement(new Integer(iCount));
						vtBusinessGroupsDetails.addElement(rs.getString(1)); //gl_codes
						vtBusinessGroupsDetails.addElement(rs.getString(2)); //gl_description
		
					iCount++;
				}
				prepStmt.close();
		  		releaseConnection();
			
		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		}
	releaseConnection();
	return vtBusinessGroupsDetails ;
	}	
	
	
	/**
	 * Any flag other than "null" or "Authorised" counts RT_BUSINESS_GROUP_GL_M, while "null" and
	 * "Authorised" count RT_BUSINESS_GROUP_GL_TMP. sChkAuth must not be null.
	 */
	public int countMasterMaker(String sChkAuth)throws SQLException {
		int iCount = 0;
		try {
			makeConnection();
			stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		}
		if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")) {
			sQuery = "SELECT count(*) FROM RT_BUSINESS_GROUP_GL_M";
		} else {
			sQuery = "SELECT count(*) FROM RT_BUSINESS_GROUP_GL_TMP";
		}
		rs = stat.executeQuery(sQuery);

		while (rs.next()) {
			iCount = rs.getInt(1);
		}
		stat.close();
		releaseConnection();
		return iCount;
	}
	/**
	 * Counts pending rows for group_id, matched through the subquery on rt_business_group_m, so a
	 * group absent from that table counts 0. On any exception the error is printed and the count
	 * read so far is returned.
	 */
	public int checkinTemp(int group_id) {
		int iCount = 0;
		try {
			makeConnection();
			sQuery = "select count(*) from RT_BUSINESS_GROUP_GL_TMP where group_id=(select group_id from rt_business_group_m where group_id=?)";
		PreparedStatement prepStmt = con.prepareStatement(sQuery);
		prepStmt.setInt(1, group_id);  
		rs = prepStmt.executeQuery();
			
		while(rs.next()){			  
		     iCount=rs.getInt(1);
		}
	} catch(Exception e){
	  System.out.println(e);
	}
	releaseConnection();
	return iCount;
	
}

/**
 * Each code is paired with the description at the same index. The code is matched to itself, so
 * only the description changes. Nothing runs unless sChkAuth is "Authorised".
 */
public void businessGroupGlUpdate(int groupId,ArrayList glCode,ArrayList GlDesc,String sChkAuth){ 
					
	Object glCode1[]=glCode.toArray();
	Object GlDesc1[]=GlDesc.toArray();			
	try{
		makeConnection();
		for(int i=0;i<glCode1.length;i++){
			// toString lets the list hold Integer codes as well as Strings.
			String groupPar=glCode1[i].toString();
		 	// The inner loop runs at most once, with j equal to i. It does not run when there is
		 	// no description at that index, so codes beyond the description list are skipped.
		 	for(int j=i;j<=i && j<GlDesc1.length;j++){
		 		String groupPar1=GlDesc1[j].toString();
		 		
		if(sChkAuth.trim().equals("Authorised")){
		 sQuery = "update rt_business_group_gl_TMP set gl_Codes=?,Gl_Description=? where group_id=? and gl_Codes=?";
		prepStmt = con.prepareStatement(sQuery);					
		prepStmt.setString(1, groupPar);
		prepStmt.setString(2, groupPar1);
		prepStmt.setInt(3, groupId);
		prepStmt.setString(4, groupPar);
				  prepStmt.execute();
				  prepStmt.close();
				}
			} 			
		}
		releaseConnection();
	}catch (Exception e) {
		System.out.println("Error in Business Group GLCode " + e + sQuery);
	}
}

	/**
	 * glCode and GlDesc must hold Strings, and GlDesc must have at least as many entries as
	 * glCode. Otherwise the cast or index fails, the transaction rolls back and the exception is
	 * thrown on.
	 */
	public void addNewMaker(ArrayList glCode,ArrayList GlDesc,String groupId) throws SQLException{
		makeConnection();
		Object dataCode[]=glCode.toArray();
		Object dataDesc[]=GlDesc.toArray();			
		PreparedStatement prepStmt = null;
		try {
		// The delete and the inserts commit together; a failed insert keeps the old codes.
		con.setAutoCommit(false);
		String deleteStatement = "delete from rt_business_group_gl_M where group_id=?";						 
		prepStmt = con.prepareStatement(deleteStatement);
		prepStmt.setString(1, groupId);
		prepStmt.executeUpdate();
		
		prepStmt = con.prepareStatement("insert into rt_business_group_gl_M"+"(group_id,Gl_Codes, Gl_Description) "+" values ( ? , ? , ? )");
		 for(int i=0;i<dataCode.length;i++){
			prepStmt.setString(1, groupId);
			prepStmt.setString(2, (String)dataCode[i]);
			prepStmt.setString(3, (String)dataDesc[i]);
		    prepStmt.executeUpdate();
			}
		con.commit();
		} catch (Exception e) {
			con.rollback();
			throw e;
		} finally {
		releaseConnection();
		}
	}
	
	/**
	 * Each element of groupId must be an Integer. With fromTable "Authorised", each group's
	 * pending rows are deleted and, when any were deleted, one history row is written. Any other
	 * value only reads the master rows and changes nothing.
	 */
	public void businissGroupGlCodeDelete(ArrayList groupId,String fromTable,String  userId){
	
	Object group_id1[]=groupId.toArray();
	String glCode=null;
	String glDesc = null;
	String vStatusFlag = null;
	DateHelper.systemDate();
	
	try
	{
		makeConnection();
		con.setAutoCommit(false);
		
		if(fromTable.trim().equals("Authorised"))
			 sQuery="select * from RT_BUSINESS_GROUP_GL_TMP where group_id = ?";
			else
			 sQuery="select * from RT_BUSINESS_GROUP_GL_M where group_id = ?";
	
		for(int i=0;i<group_id1.length;i++){
			
		// A group with no pending rows undoes only its own work, back to this point.
		Savepoint savepoint = con.setSavepoint();
		int groupPar= (Integer)group_id1[i];
		PreparedStatement prepStmt = con.prepareStatement(sQuery);
		prepStmt.setInt(1,groupPar);
		rs = prepStmt.executeQuery();
		
		// The loop keeps the values of the last row read, so the history row carries that row's
		// code and description. With no rows, groupPar keeps the requested id.
		while (rs.next()){
			  groupPar = rs.getInt(1);
			  glCode = rs.getString(2);
			  glDesc = rs.getString(3); 
		}
			
		if(fromTable.trim().equals("Authorised")){
			 // The delete and the history insert stay in the transaction begun above and become
			 // permanent only at the commit after the loop.
			 String deleteStatement = "delete from RT_BUSINESS_GROUP_GL_TMP where group_id = ? ";
			 prepStmt = con.prepareStatement(deleteStatement);
			 prepStmt.setInt(1,groupPar);
			 int x = prepStmt.executeUpdate();

			if(x!=0){
			  String insertStatement = "insert into RT_BUSINESS_GROUP_GL_HST"+"(group_ID,Gl_Codes, Gl_Description) "+" values ( ? , ? , ?)";
			  prepStmt = con.prepareStatement(insertStatement);
			  prepStmt.setInt(1,groupPar);
			  prepStmt.setString(2,glCode);
			  prepStmt.setString(3,glDesc); 
			  prepStmt.executeUpdate();
			  prepStmt.close();
		}
		else
			con.rollback(savepoint);
		}
	 }
		// One commit covers every group processed in the loop, after which auto-commit is switched
		// back on.
		con.commit();
		con.setAutoCommit(true);
		releaseConnection();
	}catch (Exception e) {
		System.out.println("The exception raised due to"+e);
	}
}

/**
 * Calls businessGroupGlUpdate for group 28 with two Integer codes and one description, so only
 * code 1200000 is set to "loans".
 */
public static void main(String[] args) {
	   
	   BusinessGroupGlCode bgm = new BusinessGroupGlCode();
		try 
		 {
			 ArrayList glCodeList =new ArrayList();
			 ArrayList glDescList=new ArrayList();
			 
			 glCodeList.add(new Integer(1200000));
			 glCodeList.add(new Integer(1300000));
			 glDescList.add(new String("loans"));			
			 Vector vt = new Vector();
			 bgm.businessGroupGlUpdate(28,glCodeList,glDescList,"Authorised");
		}catch (Exception e) {
			System.out.println("Exception thrown" + e);}
}
	
}
