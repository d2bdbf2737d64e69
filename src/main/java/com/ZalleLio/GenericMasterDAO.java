/*
 * Reads and writes generic master rows in RT_GENERIC_MASTERS_M over JDBC. It can search them with
 * optional filters and a sort limited to listed columns, insert a row under an id taken from
 * RT_SEQUENCE_M, load one row, update one, and delete a batch in one transaction. Each public
 * method takes a connection through makeConnection, keeps it with its statement and result set in
 * instance fields, and hands it back through releaseConnection. Result rows are flattened into the
 * one vtGenericDetails Vector, so calls on the same object keep appending to it. Insert and update
 * first ask Common.checkDupValue about code and Name_0 clashes within the master type.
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Because con, stat, rs, sQuery and the result Vector are instance fields, two calls running at
 * once on one instance would share them.
 */
public class GenericMasterDAO {

	private int masterID;
	private String masterCode;
	private String masterType;
	private String name_0;
	private String name_1;
	private String description_0;
	private String description_1;
	private String makerID;
	private String makerDate;
	private String checkerID;
	private String checkerDate;
	private String mcStatus;
	private String mstStatus;

	String vectValue = null;

	int Flag = 0;

	String dupTemp = null;
	String dupMst = null;
	String Sort = null;
	String dupValue1 = null;
	String dupValue2 = null;

	int mstPar1;

	String mstType1;
	String mstCode1;
	String mstName01;
	String mstName11;
	String mstDesc01;
	String mstDesc11;
	String mstMakerId1;
	String mstMakerDate1;
	String mstCheckerId1;
	String mstCheckerDate1;
	String mstStatusFlag1;

	int vectInt = 0;

	/**
	 * Every public method routes its connection through this object via makeConnection and
	 * releaseConnection.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	CallableStatement call = null;
	ResultSet rs = null;

	String sQuery = "";
	String sLoginQuery = "";

	String sErrorMessage = "Valid";

	int iFlag = 0;

	int mst_id = 0;

	int AU_RE = 0;

	Object[] mst_Id1;

	/**
	 * Never cleared by any method here, so a second call on the same instance returns the earlier
	 * rows followed by the new ones.
	 */
	Vector vtGenericDetails = new Vector();

	ArrayList mstTypeArray = new ArrayList();

	Common comm = new Common();

	Hashtable table = new Hashtable();

	Locale currentLocale = Locale.getDefault();

	/**
	 * Loaded when the object is built, using the default locale; genericMasterUpdate reads its
	 * Modify entry.
	 */
	ResourceBundle messages = ResourceBundle
			.getBundle("report", currentLocale);

	String dupNameTemp = null;

	String dupNameMst = null;

	/**
	 * Overwrites con with a fresh connection and does not close the previous one.
	 */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	// maps the requested sort onto one of the listed columns with an optional direction
	private String sortClause(String sort) {
		String[] columns = { "Mst_ID", "Mst_Type", "Mst_Code", "Name_0",
				"Name_1", "MakerId", "MakerDate", "Status", "loginID" };
		// Splitting on runs of whitespace after trimming turns "name_0   desc" into the two parts
		// name_0 and desc.
		String[] parts = sort.trim().split("\\s+");
		// A third word, such as in "Mst_Type asc x", rejects the whole request.
		if (parts.length > 2)
			return "mst_id";
		// Only asc or desc, in any case, is accepted as the direction.
		if (parts.length == 2 && !parts[1].equalsIgnoreCase("asc")
				&& !parts[1].equalsIgnoreCase("desc"))
			return "mst_id";
		// The column is matched case-insensitively and then returned with the listed spelling, so
		// "name_0 desc" becomes "Name_0 DESC".
		for (String column : columns) {
			if (column.equalsIgnoreCase(parts[0]))
				return parts.length == 2 ? column + " "
						+ parts[1].toUpperCase(Locale.ROOT) : column;
		}
		// An unknown column such as "foo" falls back to the id order.
		return "mst_id";
	}

	/**
	 * Returns eight elements per matching row: id, type, code, name, maker id, maker date or "No
	 * Date", status and login id. A language of "01" uses Name_0 for both the output and the name
	 * filter, and any other value uses Name_1.
	 */
	public Vector loadGMasterMaker(String sLangauge, String sChkAuth,
			String searchMstId, String searchMstType, String search2mstCode,
			String search3Name, String Sort) throws SQLException {

		this.Sort = Sort;

		// A null Sort throws NullPointerException here. The text "null" or a blank value falls
		// back to mst_id, which sortClause returns as Mst_ID.
		if (Sort.trim().equals("null") || Sort.trim().equals(""))
			Sort = "mst_id";

		// The ORDER BY text is concatenated rather than bound, so only the clause that sortClause
		// checked is used.
		Sort = sortClause(Sort);

		// values bound to the placeholders of the search query, in order
		ArrayList<String> params = new ArrayList<String>();

		try {
			makeConnection();

		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		}

		if (sLangauge.trim().equals("01")) {

			sQuery = "SELECT Mst_ID, Mst_Type, Mst_Code, Name_0, MakerId,MakerDate, Status,loginID FROM RT_GENERIC_MASTERS_M,RT_USERS_M where RT_USERS_M.userId = RT_GENERIC_MASTERS_M.makerId";

			// A filter applies only when it is non-null, not blank and not the literal text
			// "null". The id is matched exactly, while the other filters are prefix matches
			// through the trailing %, so "CUR" matches "CURRENCY".
			if (searchMstId != null && !searchMstId.trim().equals("null")
					&& !searchMstId.trim().equals("")) {

				Flag = 1;
				sQuery = sQuery + " and Mst_ID = ? ";
				params.add(searchMstId);

			}

			if (searchMstType != null && !searchMstType.trim().equals("null")
					&& !searchMstType.trim().equals("")) {

				if (Flag == 1) {
					Flag = 2;
					sQuery = sQuery + " and Mst_Type like ? ";
					params.add(searchMstType + "%");

				} else {
					sQuery = sQuery + " and Mst_Type like ? ";
					params.add(searchMstType + "%");

				}
			}

			if (search2mstCode != null && !search2mstCode.trim().equals("null")
					&& !search2mstCode.trim().equals("")) {

				if (Flag == 1 || Flag == 2) {
					Flag = 2;
					sQuery = sQuery + " and Mst_Code like ? ";
					params.add(search2mstCode + "%");

				} else {
					sQuery = sQuery + " and Mst_Code like ? ";
					params.add(search2mstCode + "%");

				}
			}
			if (search3Name != null && !search3Name.trim().equals("null")
					&& !search3Name.trim().equals("")) {

				if (Flag == 1 || Flag == 2 || Flag == 3) {
					Flag = 3;
					sQuery = sQuery + " and Name_0 like ? ";
					params.add(search3Name + "%");

				} else {
					sQuery = sQuery + " and Name_0 like ? ";
					params.add(search3Name + "%");

				}
			}

			// ORDER BY must come after every filter clause has been appended.
			sQuery = sQuery + " order by " + Sort;

		} else {

			// Mirrors the branch above, with Name_1 in place of Name_0.
			sQuery = "SELECT Mst_ID, Mst_Type, Mst_Code, Name_1, MakerId,MakerDate, Status,loginID FROM RT_GENERIC_MASTERS_M,RT_USERS_M where RT_USERS_M.userId = RT_GENERIC_MASTERS_M.makerId";

			if (searchMstId != null && !searchMstId.trim().equals("null")
					&& !searchMstId.trim().equals("")) {

				Flag = 1;
				sQuery = sQuery + " and Mst_ID = ? ";
				params.add(searchMstId);

			}

			if (searchMstType != null && !searchMstType.trim().equals("null")
					&& !searchMstType.trim().equals("")) {

				if (Flag == 1) {
					Flag = 2;
					sQuery = sQuery + " and Mst_Type like ? ";
					params.add(searchMstType + "%");

				} else {
					sQuery = sQuery + " and Mst_Type like ? ";
					params.add(searchMstType + "%");

				}
			}

			if (search2mstCode != null && !search2mstCode.trim().equals("null")
					&& !search2mstCode.trim().equals("")) {

				if (Flag == 1 || Flag == 2) {
					Flag = 2;
					sQuery = sQuery + " and Mst_Code like ? ";
					params.add(search2mstCode + "%");

				} else {
					sQuery = sQuery + " and Mst_Code like ? ";
					params.add(search2mstCode + "%");

				}
			}
			if (search3Name != null && !search3Name.trim().equals("null")
					&& !search3Name.trim().equals("")) {

				if (Flag == 1 || Flag == 2 || Flag == 3) {
					Flag = 3;
					sQuery = sQuery + " and Name_1 like ? ";
					params.add(search3Name + "%");

				} else {
					sQuery = sQuery + " and Name_1 like ? ";
					params.add(search3Name + "%");

				}
			}

			sQuery = sQuery + " order by " + Sort;
		}

		PreparedStatement prepStmt = null;
		try {
		prepStmt = con.prepareStatement(sQuery);
		// Placeholders are bound in the order the filters were added, so the if-blocks must keep
		// the same order as their ? marks.
		for (int i = 0; i < params.size(); i++)
			prepStmt.setString(i + 1, params.get(i));
		stat = prepStmt;
		rs = prepStmt.executeQuery();

		while (rs.next()) {

			vtGenericDetails.addElement(rs.getString(1));
			vtGenericDetails.addElement(rs.getString(2));
			vtGenericDetails.addElement(rs.getString(3));

			rs.getString(4);
			vtGenericDetails.addElement(rs.getString(4));

			vtGenericDetails.addElement(rs.getString(5));

			String sDate = rs.getString(6);

			// A null value, or one of 11 characters or fewer, yields "No Date". A longer value is
			// read again as a Date object and formatted as dd/MMM/yyyy.
			if (!(sDate == null || sDate.trim().length() <= 11)) {
				vtGenericDetails.addElement(DateHelper.format((Date) rs
						.getObject(6), "dd/MMM/yyyy"));
			} else
				vtGenericDetails.addElement("No Date");

			vtGenericDetails.addElement(rs.getString(7));
			vtGenericDetails.addElement(rs.getString(8));

		}
		} finally {
			// The nested finally hands the connection back even when closing the statement fails.
			try {
				if (prepStmt != null)
					prepStmt.close();
			} finally {
				releaseConnection();
			}
		}

		return vtGenericDetails;

	}

	/**
	 * Returns null after a successful insert. Otherwise it returns the clash text from
	 * checkDupValue, with code and name messages joined by ";" when both clash.
	 */
	public String addNewMaker(String masterType, String masterCode,
			String name0, String name1, String description0,
			String description1, String makerID, String makerDate,
			String mcStatus, String mstId) throws SQLException {

		makeConnection();
		try {

		// Only the id "0" leads to an insert. Any other value skips all work and returns whatever
		// dupValue1 holds from an earlier call, which is null on a fresh object.
		if (mstId.trim().equals("0")) {
			dupMst = comm.checkDupValue("mst_code", masterCode,
					"rt_generic_masters_m", "mst_type", masterType);
			dupNameMst = comm.checkDupValue("Name_0", name0,
					"rt_generic_masters_m", "mst_type", masterType);

			if (dupMst == null && dupNameMst == null) {

				// The sequence is read with max() and written back only after the insert. Any
				// change to this order changes which Mst_ID the next insert gets. The row stays
				// locked until the commit, so two users never read the same value.
				con.setAutoCommit(false);
				this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Mst_Id' for update";

				stat = con.createStatement();
				rs = stat.executeQuery(this.sQuery);
				rs.next();

				// With Seq_ID 841 the new row gets Mst_ID 841 and 842 is written back. If no
				// sequence row matches, max() still yields one row holding NULL, getInt returns 0
				// and the new row gets id 0.
				int seq = rs.getInt(1);
				stat.close();

				String insertStatement = "insert into RT_GENERIC_MASTERS_M(Mst_ID, Mst_Type, Mst_Code, Name_0, Name_1, Description_0,Description_1,MakerId,MakerDate, Status)  values ( ? , ? , ? , ? , ? ,  ? , ? ,?,?,?)";

				PreparedStatement prepStmt = con
						.prepareStatement(insertStatement);

				prepStmt.setInt(1, seq);
				prepStmt.setString(2, masterType);
				prepStmt.setString(3, masterCode);
				prepStmt.setString(4, name0);
				prepStmt.setString(5, name1);
				prepStmt.setString(6, description0);
				prepStmt.setString(7, description1);
				prepStmt.setString(8, makerID);
				prepStmt.setString(9, makerDate);
				// The new row always starts with status N, whatever mcStatus holds.
				prepStmt.setString(10, "N");

				prepStmt.executeUpdate();
				prepStmt.close();

				seq++;

				String colName = "Mst_ID";
				// seq is an int, so the quoted literal holds only digits.
				String sQuery = "update rt_sequence_m set Seq_ID='" + seq
						+ "' where Seq_Type='" + colName + "'";
				stat = con.createStatement();
				stat.execute(sQuery);
				stat.close();

				// The insert and the sequence update commit together, and auto-commit is restored
				// before the connection goes back.
				con.commit();
				con.setAutoCommit(true);
				dupValue1 = null;

			} else if (dupMst != null && dupNameMst != null) {
				dupValue1 = dupMst + ";" + dupNameMst;
			} else if (dupMst != null && dupNameMst == null) {
				dupValue1 = dupMst;
			} else if (dupMst == null && dupNameMst != null) {
				dupValue1 = dupNameMst;
			}

		}

		} finally {
			// A failure part-way closes the connection uncommitted, which also frees the
			// sequence row.
			releaseConnection();
		}

		return dupValue1;
	}

	/**
	 * Appends each Mst_Type from RT_MASTER_TYPE_M to the shared Vector. On an error it prints the
	 * exception and returns whatever was gathered.
	 */
	public Vector masterSelectType() {
		try {
			makeConnection();
			sQuery = "select Mst_Type from RT_MASTER_TYPE_M";

			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			mstTypeArray.ensureCapacity(10);

			while (rs.next())
				vtGenericDetails.addElement(rs.getString(1));

		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		} finally {
			try {
				// On a fresh instance stat is still null if the connection or statement failed.
				// The resulting NullPointerException is printed, and the inner finally still
				// releases the connection.
				stat.close();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				releaseConnection();
			}

		}

		return vtGenericDetails;
	}

	/**
	 * Adds twelve elements per row: the id as an Integer, then type, code, both names, both
	 * descriptions, maker id, maker date, checker id, checker date and status.
	 */
	public Vector getIndMakerDetails(String sLangauge, int mst_id,
			String sChkAuth) {
		try {
			makeConnection();

			stat = con.createStatement();

			DateClass1 dObj = new DateClass1();

			// mst_id is an int, so the quoted literal contains only digits.
			sQuery = "select mst_id,mst_type,mst_code,name_0,name_1,description_0,description_1,makerID,makerDate,CheckerID,CheckerDate,status from RT_GENERIC_MASTERS_M where Mst_id='"
					+ mst_id + "'";
			rs = stat.executeQuery(sQuery);

			while (rs.next()) {

				vtGenericDetails.addElement(new Integer(rs.getInt(1)));

				vtGenericDetails.addElement(rs.getString(2));
				vtGenericDetails.addElement(rs.getString(3));
				vtGenericDetails.addElement(rs.getString(4));
				vtGenericDetails.addElement(rs.getString(5));
				vtGenericDetails.addElement(rs.getString(6));
				vtGenericDetails.addElement(rs.getString(7));
				vtGenericDetails.addElement(rs.getString(8));

				String sDate = rs.getString(9);

				// A null value or the text "null" becomes "Expected". Otherwise the first 11
				// characters go to getFullFormatDate with code "002". A value shorter than 11
				// characters throws StringIndexOutOfBoundsException, which the catch below
				// swallows, leaving that row partly added.
				if (sDate == null || sDate.trim().equals("null")) {

					vtGenericDetails.addElement("Expected");
				} else {

					sDate = dObj.getFullFormatDate(sDate.substring(0, 11),
							"002");
					vtGenericDetails.addElement(sDate);

				}

				vtGenericDetails.addElement(rs.getString(10));

				String sDate1 = rs.getString(11);

				if (sDate1 == null || sDate1.trim().equals("null")) {
					vtGenericDetails.addElement("Expected");
				} else {

					sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11),
							"002");
					vtGenericDetails.addElement(sDate1);
				}
				vtGenericDetails.addElement(rs.getString(12));

			}

		} catch (Exception e) {

			// Exceptions are printed and not rethrown, so the caller receives the Vector as it
			// stands.
			System.out.println(e);

		} finally {
			try {
				stat.close();
				releaseConnection();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return vtGenericDetails;

	}

	/**
	 * Returns null after updating, or the clash text built the same way as in addNewMaker.
	 */
	public String genericMasterUpdate(String sMstId, String mstType,
			String mstCode, String mstName0, String mstName1, String mstDesc0,
			String mstDesc1, String mstMakerId, String mstMakerDate,
			String mstStatus, String sChkAuth) throws SQLException {

		// Both duplicate checks run before a connection is taken, so a failure here throws with
		// nothing to release.
		dupMst = comm.checkDupValue("mst_code", mstCode,
				"rt_generic_masters_m", "mst_type", mstType, "Mst_ID", sMstId);

		dupNameMst = comm.checkDupValue("Name_0", mstName0,
				"rt_generic_masters_m", "mst_type", mstType, "Mst_ID", sMstId);

		try {
			// The mstStatus argument is replaced by the bundle's Modify entry. A missing key
			// throws MissingResourceException, which is printed and rethrown below.
			mstStatus = messages.getString("Modify");

			makeConnection();

			if (dupMst == null && dupNameMst == null) {
				// CheckerId and CheckerDate are set to null on every edit.
				sQuery = "update rt_generic_masters_M set Mst_Type =?,Mst_Code=?,Name_0=?,Name_1=?,Description_0=?,Description_1=?,MakerId=? ,MakerDate=?,CheckerId=null ,CheckerDate= null,Status =? where Mst_ID=?";

				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1, mstType);
				prepStmt.setString(2, mstCode);
				prepStmt.setString(3, mstName0);
				prepStmt.setString(4, mstName1);
				prepStmt.setString(5, mstDesc0);
				prepStmt.setString(6, mstDesc1);
				prepStmt.setString(7, mstMakerId);
				prepStmt.setString(8, mstMakerDate);
				prepStmt.setString(9, mstStatus);
				// sMstId is bound as a string, not an int.
				prepStmt.setString(10, sMstId);
				stat = prepStmt;

				prepStmt.execute();
				prepStmt.close();
				dupValue1 = null;

			} else if (dupMst != null && dupNameMst != null) {
				dupValue1 = dupMst + ";" + dupNameMst;
			} else if (dupMst != null && dupNameMst == null) {
				dupValue1 = dupMst;
			} else if (dupMst == null && dupNameMst != null) {
				dupValue1 = dupNameMst;
			}

		} catch (Exception e) {

			System.out.println(e + sQuery);
			// Logs the exception together with the query text and then rethrows it, while the
			// finally still releases the connection.
			throw e;
		} finally {
		releaseConnection();
		}

		return dupValue1;
	}

	/**
	 * Deletes every listed id inside one transaction, so either all of the deletes commit or none
	 * do.
	 */
	public void genericMasterDelete(ArrayList mstId, String fromTable,
			String userId) {

		Object[] mst_Id1 = mstId.toArray();

		String mstType = null;
		String mstCode = null;
		String mstName0 = null;
		String mstName1 = null;
		String mstDesc0 = null;
		String mstDesc1 = null;
		String mstMakerId = null;
		String mstMakerDate = null;
		String mstCheckerId = null;
		String mstCheckerDate = null;
		String mstStatus = null;
		String mstStatusFlag = null;

		DateHelper.systemDate();

		String Id = "";

		try {
			makeConnection();

			con.setAutoCommit(false);

			sQuery = "DELETE from RT_GENERIC_MASTERS_M where Mst_Id = ?";

			PreparedStatement prepStmt = con.prepareStatement(sQuery);

			for (int i = 0; i < mst_Id1.length; i++) {

				Id = mst_Id1[i].toString();
				// Each element must be an Integer. Any other type throws ClassCastException and
				// sends control to the rollback, so nothing in the batch is deleted. An id with no
				// row deletes nothing and raises no error.
				int mstPar = ((Integer) mst_Id1[i]).intValue();

				prepStmt.setInt(1, mstPar);

				prepStmt.execute();

			}
			prepStmt.close();

			// The commit happens only after every id has been processed. An empty list commits
			// without deleting anything.
			con.commit();
			con.setAutoCommit(true);
		} catch (Exception e) {

			System.out.println("The exception raised due to" + e);
			try {
				// The rollback undoes the deletes already run for earlier ids in the batch, then
				// auto-commit is restored.
				con.rollback();
				con.setAutoCommit(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		// This sits outside the try, so it runs both after success and after a handled failure.
		releaseConnection();

	}

	/**
	 * Runs a live delete of three fixed ids through a real connection.
	 */
	public static void main(String args[]) {

		GenericMasterDAO gdo = new GenericMasterDAO();
		try {

			ArrayList al = new ArrayList();

			al.add(new Integer(841));
			al.add(new Integer(842));
			al.add(new Integer(843));

			gdo.genericMasterDelete(al, "unauthorised", "1");

		} catch (Exception e) {
			System.out.println("Exception thrown" + e);
		}
	}

}
