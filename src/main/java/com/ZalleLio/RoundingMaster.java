/*
 * Reads and maintains rounding rules in rt_Rounding_rules_M over JDBC, joining user and
 * generic-master rows for display. Each public method gets a connection from the shared
 * cConnection, runs its statements and releases the connection in a finally block. The connection,
 * statement, result set and query text are instance fields reused by every call, so one instance
 * serves one call at a time. List and detail reads return flat Vectors with a fixed number of
 * elements per row, and exceptions inside the try blocks are printed rather than thrown.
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

public class RoundingMaster {
	cConnection userCon = new cConnection();
	Connection con = null;
	CallableStatement call = null;
	Statement stat = null;
	ResultSet rs = null;
	/**
	 * Holds the last SQL built by any method; roundingMasterUpdate prints it when its update
	 * fails.
	 */
	String sQuery = "";
	String sErrorMessage="Valid";
	int iFlag = 0;
	/**
	 * Only getAllDetails writes this, and it is never reset; each branch it chooses appends the
	 * same clause, so the SQL does not depend on its value.
	 */
	int Flag = 0;
	/**
	 * Every getter starts this vector afresh and returns it, so it holds only the rows of that
	 * call.
	 */
	Vector vtRoundingDT = new Vector();
	Locale currentLocale = Locale.getDefault();
	/**
	 * Loaded when the object is built, so a missing "report" bundle makes construction fail;
	 * roundingMasterUpdate reads its "Modify" key as the new status.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);
	Common comm = new Common();

	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	/**
	 * One sort term: an identifier, optionally qualified by one dot, then an optional
	 * case-insensitive asc or desc, with spaces allowed around it.
	 */
	private static final String SORT_TERM = "\\s*[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?(\\s+(?i:asc|desc))?\\s*";

	/**
	 * The whole string must be one or more terms joined by commas; for example "rr.Length desc,
	 * rr.Name_0" matches, while any other character, such as a semicolon or a bracket, makes it
	 * fail.
	 */
	private static boolean isSortClause(String sort) {
		return sort.matches(SORT_TERM + "(," + SORT_TERM + ")*");
	}

	/**
	 * Each result row adds eight elements in order: id, type code, length, name, status, maker
	 * login, maker date and maker id. sChkAuth is not read.
	 */
	public Vector getAllDetails(String sLan, String sChkAuth, String Sort ,String sSearchId,String sSearchType,String sSearchLen,String sSearchName) {

		try {
			vtRoundingDT = new Vector();
			// search values are bound as parameters in the order they are appended
			ArrayList<String> params = new ArrayList<String>();
			// The sort text is joined into the SQL rather than bound, so only text that passes
			// isSortClause is used; a null, blank, "null" or non-matching value becomes
			// rr.Rounding_id.
			if (Sort==null ||Sort.trim().equals("null") || Sort.trim().equals("") || !isSortClause(Sort)) {
				Sort = "rr.Rounding_id";
			}
			// "01" selects Name_0 for both the listed name and the name filter; any other value
			// uses Name_1. A null sLan throws here and yields an empty result.
			if (sLan.trim().equals("01")) {
				sQuery = "Select rr.Rounding_id ,gm.mst_code,rr.Length,rr.Name_0,rr.Status,us.LoginId,rr.MakerDate,rr.MakerId From rt_Rounding_rules_M rr,RT_Users_M us,RT_Generic_Masters_M gm where rr.MakerId=us.UserId  and gm.mst_id=rr.rounding_type";
				// A null, blank or literal "null" value skips its filter. The id is matched
				// exactly, while the other three get "%" appended for a prefix match, so a type of
				// "RO" binds "RO%".
				if (sSearchId!=null && !sSearchId.trim().equals("null") && !sSearchId.trim().equals("")) {
					Flag=1;
					sQuery = sQuery + " and rr.Rounding_id=?" ;
					params.add(sSearchId);
				}
				if (sSearchType!=null && !sSearchType.trim().equals("null") && !sSearchType.trim().equals("")) {
					if (Flag==1) {
						Flag=2;
						sQuery = sQuery + " and gm.mst_code like ?";
					} else {
						sQuery = sQuery + " and gm.mst_code like ?";
					}
					params.add(sSearchType+"%");
				}
				if (sSearchLen!=null && !sSearchLen.trim().equals("null") && !sSearchLen.trim().equals("")) {
					if (Flag==1 || Flag==2) {
						Flag=3;
						sQuery = sQuery + " and rr.Length like ?" ;
					} else {
						sQuery = sQuery + " and rr.Length like ?" ;
					}
					params.add(sSearchLen+"%");
				}
				if (sSearchName!=null && !sSearchName.trim().equals("null") && !sSearchName.trim().equals("")) {
					if (Flag==1 || Flag==2 || Flag==3) {
						Flag=3;
						sQuery = sQuery + " and rr.Name_0 like ?";
					} else {
						sQuery = sQuery + " and rr.Name_0 like ?";
					}
					params.add(sSearchName+"%");
				}
				// The order-by clause goes last, after every optional condition.
				sQuery = sQuery +" order by "+Sort;
			} else {
				sQuery = "Select rr.Rounding_id ,gm.mst_code,rr.Length,rr.Name_1,rr.Status,us.LoginId,rr.MakerDate,rr.MakerId From rt_Rounding_rules_M rr,RT_Users_M us,RT_Generic_Masters_M gm where rr.MakerId=us.UserId  and gm.mst_id=rr.rounding_type";
				if (sSearchId!=null && !sSearchId.trim().equals("null") && !sSearchId.trim().equals("")) {
					Flag=1;
					sQuery = sQuery + " and rr.Rounding_id=?" ;
					params.add(sSearchId);
				}
				if (sSearchType!=null && !sSearchType.trim().equals("null") && !sSearchType.trim().equals("")) {
					if (Flag==1) {
						Flag=2;
						sQuery = sQuery + " and gm.mst_code like ?";
					} else {
						sQuery = sQuery + " and gm.mst_code like ?";
					}
					params.add(sSearchType+"%");
				}
				if (sSearchLen!=null && !sSearchLen.trim().equals("null") && !sSearchLen.trim().equals("")) {
					if (Flag==1 || Flag==2) {
						Flag=3;
						sQuery = sQuery + " and rr.Length like ?" ;
					} else {
						sQuery = sQuery + " and rr.Length like ?" ;
					}
					params.add(sSearchLen+"%");
				}
				if (sSearchName!=null && !sSearchName.trim().equals("null") && !sSearchName.trim().equals("")) {
					if (Flag==1 || Flag==2 || Flag==3) {
						Flag=3;
						sQuery = sQuery + " and rr.Name_1 like ?";
					} else {
						sQuery = sQuery + " and rr.Name_1 like ?";
					}
					params.add(sSearchName+"%");
				}
				sQuery = sQuery +" order by "+Sort;
			}

			System.out.println(sQuery);
			con = userCon.getReportToolConnection();
			
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			stat = prepStmt;
			// Each placeholder and its value are appended in the same branch, so list order equals
			// placeholder order.
			for (int i = 0; i < params.size(); i++) {
				prepStmt.setString(i + 1, params.get(i));
			}
			
				rs = prepStmt.executeQuery();
	
			while (rs.next()) {
				vtRoundingDT.addElement(rs.getString(1));  
				vtRoundingDT.addElement(rs.getString(2));
				vtRoundingDT.addElement(rs.getString(3));
				vtRoundingDT.addElement(rs.getString(4));
				vtRoundingDT.addElement(rs.getString(5));
				vtRoundingDT.addElement(rs.getString(6));
				String sDate = rs.getString(7);
				// A date string longer than 11 characters is read again as a Date and formatted as
				// dd/MMM/yyyy; null or shorter text gives "No Date".
				if (sDate != null && sDate.trim().length() > 11) {
					vtRoundingDT.addElement(DateHelper.format((Date) rs.getObject(7), "dd/MMM/yyyy"));
				} else {
					vtRoundingDT.addElement("No Date");
				}
				vtRoundingDT.addElement(rs.getString(8));
				
			}
			

			prepStmt.close();
		} catch (Exception e) {
			System.out.println(e);
			// Callers get an empty vector, never part of the rows, when anything fails.
			vtRoundingDT.clear();
		} finally {
			releaseConnection();
		}
		return vtRoundingDT;
	}

	/**
	 * Counts rt_Rounding_rules_tmp when sChkAuth is "null" or "Authorised" and the main table for
	 * any other value. A null argument or a failed query gives 0.
	 */
	public int countRoundingMaker(String sChkAuth) throws SQLException {

		int iCount = 0;
		try {
			makeConnection();
			stat = con.createStatement();

			if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised"))
				sQuery = "SELECT count(*) FROM rt_Rounding_rules_M";
			else
				sQuery = "SELECT count(*) FROM rt_Rounding_rules_tmp";

			rs = stat.executeQuery(sQuery);
			while (rs.next()) {
				iCount = rs.getInt(1);
			}
			stat.close();
		} catch (Exception e) {
			System.out.println("Exception Thrown "+e);
		} finally {
			releaseConnection();
		}
		return iCount;
	}

	/**
	 * Adds twelve elements per matching row: id, type, type code, length, both names, RL, status,
	 * maker login, maker date, checker id and checker date. sLanguage and sChkAuth are not read.
	 */
	public Vector getIndRoundingDetails(String sLanguage, String Rounding_ID, String sChkAuth) {
		try {

			vtRoundingDT = new Vector();
			makeConnection();
			DateClass1 dObj = new DateClass1();

		
			
			sQuery = "Select rr.Rounding_id,rr.Rounding_Type,gm.mst_code,rr.Length,rr.Name_0,rr.Name_1,rr.Rounding_RL,rr.Status,us.LoginId,rr.MakerDate,rr.CheckerId,rr.CheckerDate From rt_Rounding_rules_M rr,RT_Generic_Masters_M gm, RT_Users_M us where rr.MakerId=us.UserId and gm.mst_id=rr.rounding_type and rr.Rounding_id=?";
			
			
			
			System.out.println("sQuery ============= >>>>>>>>>>"+sQuery);
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			stat = prepStmt;
			prepStmt.setString(1, Rounding_ID);
			rs = prepStmt.executeQuery();

			while (rs.next()) {
		
			
				vtRoundingDT.addElement(rs.getString(1)); // Rounding Id
				vtRoundingDT.addElement(rs.getString(2)); // Rounding Type
				vtRoundingDT.addElement(rs.getString(3)); // Rounding Code
				
				
				vtRoundingDT.addElement(rs.getString(4)); // Rounding Length
				vtRoundingDT.addElement(rs.getString(5)); // Rounding Name0
				vtRoundingDT.addElement(rs.getString(6)); // Rounding Name1
				vtRoundingDT.addElement(rs.getString(7)); // rounding Rounding RL
				vtRoundingDT.addElement(rs.getString(8)); // Rounding Status

				vtRoundingDT.addElement(rs.getString(9)); // Maker LoginId
				String sDate = rs.getString(10); // MakerDate
				// The first 11 characters go to DateClass1 with code "002"; a null or "null" date
				// gives "Expected". A non-null date shorter than 11 characters throws, and the
				// rows read so far are returned.
				if (sDate != null && !sDate.trim().equals("null")) {
					sDate = dObj.getFullFormatDate(sDate.substring(0, 11), "002");
					vtRoundingDT.addElement(sDate);
				} else {
					vtRoundingDT.addElement("Expected");
				}
				vtRoundingDT.addElement(rs.getString(11)); // CheckerId
				sDate = rs.getString(12); // CheckerDate
				if (sDate != null && !sDate.trim().equals("null")) {
					sDate = dObj.getFullFormatDate(sDate.substring(0, 11), "002");
					vtRoundingDT.addElement(sDate);
				} else {
					vtRoundingDT.addElement("Expected");
				}

			}
			stat.close();
			releaseConnection();
		} catch (Exception e) {
			System.out.println(e);
			System.out.println("yeha aaya....");
		}finally{
			releaseConnection();
		}
		return vtRoundingDT;

	}

	/**
	 * Counts pending rows for the id only if it also exists in the main table; otherwise the
	 * subquery gives no value and the count is 0. Failures also return 0.
	 */
	public int checkinTemp(String sRoundingId) {
		int iCount=0;
		
		try {
			makeConnection();
			sQuery = "select count(*) from  rt_Rounding_rules_tmp where Rounding_Id=(select Rounding_Id from  RT_Rounding_rules_M where Rounding_Id=?)";
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1, sRoundingId);
			rs = prepStmt.executeQuery();
			
			while(rs.next()) {
				iCount=rs.getInt(1);
			}
			prepStmt.close();
		} catch (Exception e) {
			System.out.println(e);
		}
		finally{
			releaseConnection();
		}
		return iCount;
	}
	

	/**
	 * A non-null result from checkDupValue is returned unchanged and nothing is written. With null
	 * and rndId 0 a rule is inserted and "NODUP" returned; with null and any other rndId nothing
	 * is written but "NODUP" is still returned.
	 */
	public String addNewMaker(int rndId,int rndType,int rndlength,String rndName0,String rndName1,String rndRL,String rndMakerId,String rndMakerDate,String rndStatus) throws SQLException{
		String dupMst="";
	
		try {
			makeConnection();
			int rnd_id=rndId;
			dupMst = comm.checkDupValue("Name_0",rndName0,"rt_Rounding_rules_m");
			System.out.println("rnd_id ==== >>>>>>>>>>>>>> "+rnd_id);
			if(dupMst == null){
				if(rnd_id == 0){
					// New rules always start with status "N", whatever status was passed.
					rndStatus = "N";
					
				sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rounding_ID'";
				 // Auto-commit stays off until the commit, so the row-locking update, the insert
				 // and the sequence bump take effect together.
				 con.setAutoCommit(false);
				 stat = con.createStatement();
				 // Holds the sequence row until the commit below, so concurrent adds read it in turn.
				 stat.executeUpdate("update RT_SEQUENCE_M set Seq_ID=Seq_ID where Seq_Type='Rounding_ID'");
				 rs = stat.executeQuery(sQuery);
				 rs.next();
				 // The new id is the current Seq_ID and the stored value becomes one higher;
				 // Seq_ID 560 gives the rule id 560 and stores 561.
				 int seq = rs.getInt(1);
				
				 stat.close();
				 
					String insertStatement = "insert into rt_Rounding_rules_m(Rounding_id ,Rounding_type,Length,Name_0,Name_1,Rounding_RL,Status,MakerId,MakerDate) values (?,?,?,?,?,?,?,?,?)";
					PreparedStatement prepStmt = con.prepareStatement(insertStatement);
					prepStmt.setString(1, String.valueOf(seq));
					prepStmt.setString(2, String.valueOf(rndType));
					prepStmt.setString(3, String.valueOf(rndlength));
					prepStmt.setString(4, rndName0);
					prepStmt.setString(5, rndName1);
					prepStmt.setString(6, rndRL);
					prepStmt.setString(7, rndStatus);
					prepStmt.setString(8, rndMakerId);
					prepStmt.setString(9, rndMakerDate);
					prepStmt.executeUpdate();
					prepStmt.close();
					seq++;
		    	String colName="Rounding_ID";
		    	// This local sQuery hides the field; seq is an int, so only digits are joined into
		    	// the SQL.
		    	String sQuery ="update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
		    	stat = con.createStatement();
		    	stat.execute(sQuery);
		    	con.commit();
		    	con.setAutoCommit(true);
				
				}
				dupMst="NODUP";
		}
		
		} catch (Exception e) {
			System.out.println(e);
			
		}finally{
			try {
				// If the commit was not reached, auto-commit is still off; the lock update and
				// insert are rolled back and auto-commit is restored before release.
				if (!con.getAutoCommit()) {
					con.rollback();
					con.setAutoCommit(true);
				}
			} catch (Exception re) {
			}
			releaseConnection();
		}
		return dupMst;
		
		
	}
	

	/**
	 * Only a null from checkValue lets the update run and return "NODUP"; any other value is
	 * returned as is. sChkAuth is not read.
	 */
	public String roundingMasterUpdate(String rndId,int rndType,int rndlength,String rndName0,String rndName1,String rndRL,String rndMakerId,String rndMakerDate,String rndStatus,String sChkAuth){
		String dupMst = "";
	
		try {
			makeConnection();
			stat = con.createStatement();
			dupMst = comm.checkValue("Name_0",rndName0,"rt_Rounding_rules_m","Rounding_id",rndId);
			System.out.println("dupMst===="+dupMst);
			stat.close();
			if(dupMst==null){
			
				// The passed status is replaced by the bundle's "Modify" text.
				rndStatus = messages.getString("Modify");
			sQuery = "update rt_Rounding_rules_m set Rounding_type=?,Length=?,Name_0=?,Name_1=?,Rounding_RL=?,MakerId=? ,MakerDate=?,Status =? where  Rounding_id=?";
			
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			stat = prepStmt;
			prepStmt.setString(1, String.valueOf(rndType));
			prepStmt.setString(2, String.valueOf(rndlength));
			prepStmt.setString(3, rndName0);
			prepStmt.setString(4, rndName1);
			prepStmt.setString(5, rndRL);
			prepStmt.setString(6, rndMakerId);
			prepStmt.setString(7, rndMakerDate);
			prepStmt.setString(8, rndStatus);
			prepStmt.setString(9, rndId);
			prepStmt.execute();
			prepStmt.close();
			dupMst="NODUP";
			}

		} catch (Exception e) {
			System.out.println(e+sQuery);
		}
		finally{
			releaseConnection();
		}
		return dupMst;

	}

	/**
	 * Deletes every id in one transaction committed after the loop; each element must be an
	 * Integer, or the cast fails and no commit happens. fromTable and userId are not read, and an
	 * empty list commits nothing.
	 */
	public void roundingMasterdelete(ArrayList rndId,String fromTable,String userId){
		Object[] rnd_Id1 = rndId.toArray();
		int rndType=0; 
		String rndName0=null,rndName1=null;int rndLength=0;
		String rndRL=null;
		try {
			makeConnection();
			
			con.setAutoCommit(false);
		sQuery = "DELETE from rt_Rounding_rules_M  where Rounding_Id = ?";
		PreparedStatement prepStmt = con.prepareStatement(sQuery);

		for(int i=0;i<rnd_Id1.length;i++){
			int rndPar = ((Integer)rnd_Id1[i]).intValue();
			
			prepStmt.setInt(1, rndPar);
			
			prepStmt.execute();
		
		}
		prepStmt.close();
		con.commit();
		con.setAutoCommit(true);
		} catch (Exception e) {
			System.out.println("The exception raised due to" +e);
		}
		finally{
			releaseConnection();
		}
		
	}
	
	/**
	 * Returns the mst_Code of each generic master whose type is 'Rounding Type', or an empty list
	 * on failure.
	 */
	public ArrayList masterSelectType() {
		
		ArrayList mstTypeArray = new ArrayList();
		
		try {
			makeConnection();
			sQuery = "SELECT mst_Code FROM RT_GENERIC_MASTERS_M where Mst_Type='Rounding Type'";
			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			// Only reserves space; the size still grows with the rows read.
			mstTypeArray.ensureCapacity(10);
			while(rs.next()) {
				mstTypeArray.add(rs.getString(1));
			}
			stat.close();
			releaseConnection();
		} catch (Exception e) {
			System.out.println("Exception Thrown "+e);
		}finally{
			releaseConnection();
		}
		return mstTypeArray;
		
	}
	

	
public static void main(String gg[]) {
		

 try {
	 		Vector vt = null;
	 		RoundingMaster gdo = new RoundingMaster();
	 		ArrayList ids = new ArrayList();
	 		ids.add(new Integer(704));
	 		// The empty sort falls back to rr.Rounding_id, and only the id filter is set.
	 		vt = gdo.getAllDetails("01","Authorised","","561","","","");
	 		
	 		// Steps by eight because getAllDetails adds eight elements per row.
	 		for (int iCtr = 0; iCtr < vt.size(); iCtr += 8) {

				System.out.println((String) vt.elementAt(iCtr));
				System.out.println((String) vt.elementAt(iCtr + 1));
				System.out.println((String) vt.elementAt(iCtr + 2));
				System.out.println((String) vt.elementAt(iCtr + 3));
				System.out.println((String) vt.elementAt(iCtr + 4));
				System.out.println((String) vt.elementAt(iCtr + 5));
				System.out.println((String) vt.elementAt(iCtr + 6));
				System.out.println((String) vt.elementAt(iCtr + 7));
			}

			} catch (Exception e) {
				System.out.println("Exception thrown" + e);
				System.out.println("yeha aaya....");
			}
		
}
}
