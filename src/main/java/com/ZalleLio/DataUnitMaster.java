/*
 * Keeps data-unit master rows in RT_unit_m with one RT_unit_dtl_m row per returned column, and
 * test-runs user SQL, stored procedures and query-builder classes against a target database looked
 * up by id. The usual flow starts with queryCheck, which runs the select, from and where clauses
 * with fixed parameter values and stores the result's column names in arColumnName. addNewMaker or
 * DataUnitMasterUpdate then write the master row and call updateunit_dtl, which rewrites the
 * detail rows from that stored list. Master data goes through the report-tool connection con,
 * while test queries use conQuery, opened by getDatabaseInfo from RT_DATABASEINFO_M.
 * releaseConnection frees both connections, and statements, result sets and vtDataDetails are
 * instance fields that stay set between calls.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;
import com.ZalleLio.util.Debug;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DataUnitMaster {

	/**
	 * dupMst holds the result of the duplicate-name checks, and addNewMaker and
	 * DataUnitMasterUpdate return it: null means the write went ahead.
	 */
	String Sort = null, dupTemp = null, dupMst = null;

	/**
	 * loadBMasterMaker sets Flag to 1 when it filters by id and to 2 when it also filters by name.
	 * As a field it keeps that value into later calls on the same instance.
	 */
	int vectInt = 0, Flag = 0;

	/**
	 * userCon hands out the report-tool connection and opens connections to the target databases
	 * described in RT_DATABASEINFO_M.
	 */
	cConnection userCon = new cConnection();

	/**
	 * con reaches the report tool's own tables. conQuery reaches the database a user query is
	 * tested against and stays null until getDatabaseInfo opens it.
	 */
	Connection con = null, conQuery = null;

	Statement stat = null, stat1 = null;

	CallableStatement call = null;

	PreparedStatement pStat = null;

	ResultSet rs = null, rs1 = null;

	String sQuery = "", sQuery2 = "", sQuery1 = "", sLoginQuery = "",
			sErrorMessage = "Valid";

	int iFlag = 0, branch_id = 0, AU_RE = 0;

	Object mst_Id1[];

	/**
	 * Computed once when the instance is built. DataUnitMasterUpdate writes this value as
	 * maker_date, so a long-lived instance keeps writing its construction date.
	 */
	String sysDate = DateHelper.systemDate();

	/**
	 * loadBMasterMaker and getIndMakerDetails append to this vector, and nothing in this class
	 * clears it. A second call on the same instance returns the earlier rows followed by the new
	 * ones.
	 */
	Vector vtDataDetails = new Vector();

	/**
	 * queryCheck fills this with the tested query's column names. addNewMaker,
	 * DataUnitMasterUpdate and updateunit_dtl read its size and contents, so queryCheck must
	 * succeed on this instance before them, or size() fails on null.
	 */
	ArrayList arColumnName = null;

	Common comm = new Common();

	/**
	 * Set from RT_DATABASEINFO_M by getDatabaseInfo and read by checkSP to choose the call syntax.
	 * If the lookup finds no row, the value from an earlier lookup stays.
	 */
	private String DataBaseType = "";

	boolean oracleDataBase;

	Locale currentLocale = Locale.getDefault();

	/**
	 * The bundle supplies the "Delete" and "Modify" status texts. It loads during construction, so
	 * a missing "report" bundle makes the constructor throw MissingResourceException.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);

	/**
	 * Opens conQuery with the settings read by getDatabaseInfo. They are passed to
	 * cConnection.getConnection in the order type, database name, server, user, password, DSN.
	 */
	private void makeConnectionForQuery(String DataBaseType,
			String serverName, String dBName, String userName,
			String Password, String Dsn) {
		conQuery = userCon.getConnection(DataBaseType, dBName, serverName,
				userName, Password, Dsn);
	}

	/**
	 * Takes the report-tool connection from userCon into con. Every public method that uses con
	 * calls this first, except updateunit_dtl, which reuses an open con.
	 */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	/**
	 * Returns con to userCon, then closes conQuery if it is open and sets it to null, so the next
	 * getDatabaseInfo opens a new one. con itself is not set to null here.
	 */
	private void releaseConnection() {
		userCon.releaseConnection(con);
		if (conQuery != null) {
			try {
				conQuery.close();
			} catch (SQLException e) {
				System.out.println(e);
			}
			conQuery = null;
		}
	}

	/*******************************************************************************************************
	 * Start of Method for Display of DataUnitMaster Maker Details
	 *******************************************************************************************************/

	public Vector loadBMasterMaker(String sLangauge, String sChkAuth,
			String searchMstId, String searchMstType, String search2mstCode,
			String search3Name, String Sort) throws SQLException {
		// The raw argument is stored before it is checked. A null Sort throws NullPointerException
		// at trim() before any connection is made.
		this.Sort = Sort;

		// ORDER BY cannot take a bound parameter, so only letters, digits, underscore, dot, comma
		// and space pass. For example, "maker_date desc" is kept, while "unit_id;x" or an empty
		// string becomes "Unit_id".
		if (Sort.trim().equals("null") || Sort.trim().equals("")
				|| !Sort.matches("[A-Za-z0-9_., ]+")) {
			Sort = "Unit_id";
		}

		try {
			makeConnection();

		} catch (Exception e) {
			System.out.println("Exception Thrown " + e);
		}

		// search values are bound as parameters of the prepared statement
		ArrayList searchParams = new ArrayList();

		// Language code "01" lists unit_name_0; any other code lists unit_name_1. The join to
		// RT_USERS_M adds the maker's loginid as the tenth column.
		if (sLangauge.trim().equals("01")) {
			sQuery = "SELECT unit_Id,unit_name_0,data_unit_type,editing_req,Repeating_flag,additional_flag,mc_status,maker_id,maker_date,loginid FROM RT_unit_m, RT_USERS_M  where rt_users_m.userId = rt_unit_m.maker_Id";
			if ((searchMstId != null) && !(searchMstId.trim().equals("null"))
					&& !(searchMstId.trim().equals(""))) {
				// Both branches of the Flag test below add the same clause, so Flag only records
				// which filters were given.
				Flag = 1;

				sQuery = sQuery + " and unit_id = ? ";
				searchParams.add(searchMstId);
			}
			if ((searchMstType != null) && !(searchMstType.trim().equals("null"))
					&& !(searchMstType.trim().equals(""))) {
				if (Flag == 1) {
					Flag = 2;
					sQuery = sQuery + " and unit_name_0 like ? ";
				} else
					sQuery = sQuery + " and unit_name_0 like ? ";
				// The name filter is a prefix match: "Sal" is bound as "Sal%" and matches every
				// name that starts with Sal.
				searchParams.add(searchMstType + "%");
			}
			// Sort is joined into the SQL as text, limited only by the pattern check at the top of
			// the method.
			sQuery = sQuery + " order by " + Sort;
		} else {
			sQuery = "SELECT unit_Id,unit_name_1,data_unit_type,editing_req,Repeating_flag,additional_flag,mc_status,maker_id,maker_date,loginid FROM RT_unit_m, RT_USERS_M  where rt_users_m.userId = rt_unit_m.maker_Id";
			if ((searchMstId != null) && !(searchMstId.trim().equals("null"))
					&& !(searchMstId.trim().equals(""))) {

				Flag = 1;

				sQuery = sQuery + " and unit_ID = ? ";
				searchParams.add(searchMstId);
			}
			if ((searchMstType != null) && !(searchMstType.trim().equals("null"))
					&& !(searchMstType.trim().equals(""))) {
				if (Flag == 1) {
					Flag = 2;
					sQuery = sQuery + " and unit_name_1 like ? ";
				} else
					sQuery = sQuery + " and unit_name_1 like ? ";
				searchParams.add(searchMstType + "%");
			}

			sQuery = sQuery + " order by " + Sort;
		}

		try {
			pStat = con.prepareStatement(sQuery);
			// Parameters are bound in the order the filters were added, the id before the name
			// pattern, which matches the order of the ? marks.
			for (int i = 0; i < searchParams.size(); i++) {
				pStat.setString(i + 1, (String) searchParams.get(i));
			}
			rs = pStat.executeQuery();
			// Each row adds exactly 10 elements, so callers read the vector in steps of 10.
			while (rs.next()) {
				vtDataDetails.addElement(rs.getString(1));
				vtDataDetails.addElement(rs.getString(2));
				vtDataDetails.addElement(rs.getString(3));
				vtDataDetails.addElement(rs.getString(4));
				vtDataDetails.addElement(rs.getString(5));
				vtDataDetails.addElement(rs.getString(6));
				vtDataDetails.addElement(rs.getString(7));
				vtDataDetails.addElement(rs.getString(8));

				// The length test is applied to the string form of maker_date. A value of 11
				// characters or fewer shows as "No Date"; a longer one is read back as a Date and
				// formatted as dd/MMM/yyyy.
				String sDate = rs.getString(9);
				if (sDate != null && sDate.trim().length() > 11)
					vtDataDetails.addElement(DateHelper.format(
							(Date) rs.getObject(9), "dd/MMM/yyyy"));
				else
					vtDataDetails.addElement("No Date");

				vtDataDetails.addElement(rs.getString(10));
			}
		} finally {
			// The finally block closes the statement and releases both connections even when the
			// query throws. The SQLException still reaches the caller.
			if (pStat != null)
				pStat.close();
			releaseConnection();
		}
		return vtDataDetails;
	} // end loadBMasterMaker

	/*************************************************************************************************************************************************
	 * Start of Add New Maker Details of DataUnitMaster Master
	 ************************************************************************************************************************************************/

	public String addNewMaker(String unitid, String name_0, String name_1,
			String desc_0, String desc_1, String selectclause,
			String fromclause, String whereclause, int returnvalue,
			String datatype, String additionalflag, String branchflag,
			String repeatingflag, String editingreq, String editingman,
			String editingmin, String editingmax, String makerID,
			String makerDate, String mcStatus, String Query, String databaseName)
			throws SQLException {
		int x = 0;
		makeConnection();

		// A unit id of "0" means a new unit, which gets its id from RT_SEQUENCE_M. Any other
		// number rewrites that unit. Text that is not a number throws NumberFormatException.
		int iDsId = Integer.parseInt(unitid);
		String insertStatement = null;
		// The column count comes from arColumnName as set by queryCheck. It is stored as
		// no_return_value, and the returnvalue argument is not used for this.
		int TotCol = arColumnName.size();
		if (iDsId == 0) {
			dupMst = comm.checkDupValue("unit_name_0", name_0, "rt_unit_m");
			// Only a null result from checkDupValue lets the insert run. Any other value is
			// returned to the caller unchanged, and nothing is written.
			if (dupMst == null) {
				// Worked case: if the highest Seq_ID for unit_id is 41, seq is 41, the sequence
				// row is set to 42, and the new unit is inserted with id 41.
				sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='unit_id'";
				stat = con.createStatement();
				rs = stat.executeQuery(sQuery);
				rs.next();
				int seq = rs.getInt(1);

				String colName = "unit_ID";

				int seq1;

				seq1 = seq + 1;
				String sQuery1 = "update rt_sequence_m set Seq_ID='" + seq1
						+ "' where Seq_Type='" + colName + "'";
				stat = con.createStatement();
				stat.executeUpdate(sQuery1);
				// The commit stores the sequence increment before the insert, so it stays even if
				// the insert below is rolled back.
				con.commit();

				insertStatement = "insert into RT_unit_M(unit_id,unit_name_0,unit_name_1,unit_desc_0,unit_desc_1,unit_sql_select_clause,unit_sql_from_clause,unit_sql_where_clause,no_return_value,data_unit_type,additional_flag,branch_flag,repeating_flag,editing_req,editing_mandatory,editing_min,editing_max,Maker_Id,Maker_Date,mc_Status,DatabaseFlag)  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

				PreparedStatement prepStmt = con
						.prepareStatement(insertStatement);
				// The new row takes seq, the value read before the increment. updateunit_dtl
				// recovers that same id by reading the raised maximum and subtracting one.
				prepStmt.setInt(1, seq);
				prepStmt.setString(2, name_0);
				prepStmt.setString(3, name_1);
				prepStmt.setString(4, desc_0);
				prepStmt.setString(5, desc_1);
				prepStmt.setString(6, selectclause);
				prepStmt.setString(7, fromclause);
				prepStmt.setString(8, whereclause);
				prepStmt.setInt(9, TotCol);
				prepStmt.setString(10, datatype);
				prepStmt.setString(11, additionalflag);
				prepStmt.setString(12, branchflag);
				prepStmt.setString(13, repeatingflag);
				prepStmt.setString(14, editingreq);
				prepStmt.setString(15, editingman);
				prepStmt.setString(16, editingmin);
				prepStmt.setString(17, editingmax);
				prepStmt.setString(18, makerID);
				prepStmt.setString(19, makerDate);
				prepStmt.setString(20, mcStatus);
				prepStmt.setString(21, databaseName);
				x = prepStmt.executeUpdate();
				if (x != 0) {
					// iDsId is still 0 here, which tells updateunit_dtl to work out the new unit's
					// id from the sequence: 42 − 1 = 41 in the example above.
					updateunit_dtl(iDsId, Query);
				} else {
					// The rollback runs only when the insert reports zero rows. The sequence
					// increment committed earlier is not undone.
					con.rollback();
				}

				// Turns autocommit back on, on the new-unit path only.
				con.setAutoCommit(true);
			}
		}// if of ID = 0
		else {
			// checkValue checks the name against rt_unit_m while passing this unit's own Unit_Id,
			// so a unit keeping its own name passes.
			dupMst = comm.checkValue("unit_name_0", name_0, "rt_unit_m",
					"Unit_Id", unitid);
			if (dupMst == null) {
				// The incoming status "D" is replaced by the bundle's Delete text, and any other
				// status by the Modify text.
				if (mcStatus.trim().equals("D")) {
					mcStatus = messages.getString("Delete");
				} else {
					mcStatus = messages.getString("Modify");
				}
				Debug.print("Branch Master Maker Addition");
				insertStatement = "insert into RT_unit_M(unit_id,unit_name_0,unit_name_1,unit_desc_0,unit_desc_1,unit_sql_select_clause,unit_sql_from_clause,unit_sql_where_clause,no_return_value,data_unit_type,additional_flag,branch_flag,repeating_flag,editing_req,editing_mandatory,editing_min,editing_max,Maker_Id,Maker_Date,mc_Status,DatabaseFlag)  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

				PreparedStatement prepStmt = con
						.prepareStatement(insertStatement);
				// On this path a further rt_unit_m row is inserted under the existing unit id
				// rather than updating the current row.
				prepStmt.setInt(1, iDsId);
				prepStmt.setString(2, name_0);
				prepStmt.setString(3, name_1);
				prepStmt.setString(4, desc_0);
				prepStmt.setString(5, desc_1);
				prepStmt.setString(6, selectclause);
				prepStmt.setString(7, fromclause);
				prepStmt.setString(8, whereclause);
				prepStmt.setInt(9, TotCol);
				prepStmt.setString(10, datatype);
				prepStmt.setString(11, additionalflag);
				prepStmt.setString(12, branchflag);
				prepStmt.setString(13, repeatingflag);
				prepStmt.setString(14, editingreq);
				prepStmt.setString(15, editingman);
				prepStmt.setString(16, editingmin);
				prepStmt.setString(17, editingmax);
				prepStmt.setString(18, makerID);
				prepStmt.setString(19, makerDate);
				prepStmt.setString(20, mcStatus);
				prepStmt.setString(21, databaseName);
				Debug.print("insert statment from addnew maker"
						+ insertStatement);
				x = prepStmt.executeUpdate();
				if (x != 0) {
					// For a non-zero id, updateunit_dtl deletes the unit's detail rows and writes
					// them again from arColumnName.
					updateunit_dtl(iDsId, Query);
				} else {
					con.rollback();
				}
			}

		}

		releaseConnection();
		return dupMst;
	} // end addNewMaker

	/*************************** Start of Individual Maker's Details of DataUnitMaster Master *********************************/

	public Vector getIndMakerDetails(String sLangauge, int unitid,
			String sChkAuth) {

		try {
			makeConnection();
			stat = con.createStatement();
			// DateClass1 turns the first 11 characters of a stored date into the display form
			// chosen by the "002" code.
			DateClass1 dObj = new DateClass1();

			// unitid is an int, so only a number can reach the concatenated WHERE clause.
			sQuery = "select unit_id,unit_name_0,unit_name_1,unit_desc_0,unit_desc_1,unit_sql_select_clause,unit_sql_from_clause,unit_sql_where_clause,no_return_value,data_unit_type,additional_flag,branch_flag,repeating_flag,editing_req,editing_mandatory,editing_min,editing_max,Maker_Id,Maker_Date,Author_id,Author_Date,mc_Status,DATABASEFLAG from rt_unit_m where unit_id="
					+ unitid + "";

			rs = stat.executeQuery(sQuery);

			while (rs.next()) {

				// Each matching row adds 23 elements in the order of the SELECT list. The two date
				// columns are swapped for display strings or "Expected".
				vtDataDetails.addElement(rs.getString(1));
				vtDataDetails.addElement(rs.getString(2));
				vtDataDetails.addElement(rs.getString(3));
				vtDataDetails.addElement(rs.getString(4));
				vtDataDetails.addElement(rs.getString(5));
				vtDataDetails.addElement(rs.getString(6));
				vtDataDetails.addElement(rs.getString(7));
				vtDataDetails.addElement(rs.getString(8));
				vtDataDetails.addElement(rs.getString(9));
				vtDataDetails.addElement(rs.getString(10));

				vtDataDetails.addElement(rs.getString(11));
				vtDataDetails.addElement(rs.getString(12));
				vtDataDetails.addElement(rs.getString(13));
				vtDataDetails.addElement(rs.getString(14));

				vtDataDetails.addElement(rs.getString(15));
				vtDataDetails.addElement(rs.getString(16));
				vtDataDetails.addElement(rs.getString(17));
				vtDataDetails.addElement(rs.getString(18));

				// Maker_Date is cut to 11 characters before formatting. A non-null value shorter
				// than that throws StringIndexOutOfBoundsException, which the catch below prints,
				// and the rows gathered so far are returned.
				String sDate = rs.getString(19);
				if (sDate != null && !sDate.trim().equals("null")) {
					sDate = dObj.getFullFormatDate(sDate.substring(0, 11),
							"002");
					vtDataDetails.addElement(sDate);
				} else
					vtDataDetails.addElement("Expected");

				vtDataDetails.addElement(rs.getString(20));

				String sDate1 = rs.getString(21);
				if (sDate1 != null && !sDate1.trim().equals("null")) {
					sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11),
							"002");
					vtDataDetails.addElement(sDate1);
				} else
					vtDataDetails.addElement("Expected");
				vtDataDetails.addElement(rs.getString(22));
				vtDataDetails.addElement(rs.getString(23));

			} // end while
			stat.close();
			releaseConnection();
		} catch (Exception e) {
			System.out.println(e);
		}

		return vtDataDetails;
	} // end getIndMakerDetails

	/*************************************************************************************************************************************************
	 * Start of Modify Maker Details of DataUnitMaster Master
	 ************************************************************************************************************************************************/

	public String DataUnitMasterUpdate(String unitid, String name_0,
			String name_1, String desc_0, String desc_1, String selectclause,
			String fromclause, String whereclause, int returnvalue,
			String datatype, String additionalflag, String branchflag,
			String repeatingflag, String editingreq, String editingman,
			String editingmin, String editingmax, String makerID,
			String makerDate, String mcStatus, String sChkAuth, String Query,
			String sQuery1, String databaseName) {
		int x = 0;
		// The name check runs before the connection is taken and excludes this unit's own id, as
		// in addNewMaker.
		dupMst = comm.checkValue("unit_name_0", name_0, "rt_unit_m", "Unit_Id",
				unitid);
		int id = Integer.parseInt(unitid);
		// As in addNewMaker, no_return_value comes from the columns queryCheck stored, so
		// queryCheck must run first.
		int TotCol = arColumnName.size();
		makeConnection();
		try {
			if (dupMst == null) {
				// The status is always set to the bundle's Modify text, whatever mcStatus was
				// passed in.
				mcStatus = messages.getString("Modify");
				sQuery = "update rt_unit_m set " + "unit_name_0=?,"
						+ "unit_name_1=?," + "unit_desc_0=?,"
						+ "unit_desc_1=?," + "unit_sql_select_clause=?,"
						+ "unit_sql_from_clause=?,"
						+ "unit_sql_where_clause=? ," + "no_return_value=?,"
						+ "data_unit_type=?," + "additional_flag =?,"
						+ "branch_flag=?," + "repeating_flag=?,"
						+ "editing_req=?," + "editing_mandatory=?,"
						+ "editing_min=?," + "editing_max=?," + "maker_id=?,"
						+ "maker_date=?," + "mc_status=?," + "DatabaseFlag=?"
						+ " where unit_id=?";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1, name_0);
				prepStmt.setString(2, name_1);
				prepStmt.setString(3, desc_0);
				prepStmt.setString(4, desc_1);
				prepStmt.setString(5, selectclause);
				prepStmt.setString(6, fromclause);
				prepStmt.setString(7, whereclause);
				// The column count is bound as a string here, while addNewMaker binds it as an
				// int.
				prepStmt.setString(8, String.valueOf(TotCol));
				prepStmt.setString(9, datatype);
				prepStmt.setString(10, additionalflag);
				prepStmt.setString(11, branchflag);
				prepStmt.setString(12, repeatingflag);
				prepStmt.setString(13, editingreq);
				prepStmt.setString(14, editingman);
				prepStmt.setString(15, editingmin);
				prepStmt.setString(16, editingmax);
				prepStmt.setString(17, makerID);
				// maker_date gets the instance's construction date, sysDate, rather than the
				// makerDate argument.
				prepStmt.setString(18, sysDate);
				prepStmt.setString(19, mcStatus);
				prepStmt.setString(20, databaseName);
				prepStmt.setInt(21, id);
				x = prepStmt.executeUpdate();
				if (x != 0) {
					// The detail rows are rebuilt through updateunit_dtl, which is passed the
					// sQuery1 argument rather than Query.
					updateunit_dtl(id, sQuery1);
				} else {
					con.rollback();

				}

			}
		}// try
		catch (Exception e) {
			System.out.println(e + sQuery);
			// Any failure is returned as its exception text, so callers treat every non-null
			// return as a refusal or an error.
			dupMst = e.toString();
		}

		releaseConnection();
		return dupMst;
	}

	/*************************************************************************************************************************************************
	 * Start of Delete Master Details of DataUnitMaster
	 ************************************************************************************************************************************************/

	public ArrayList UnitMasterDelete(ArrayList unitid, String fromTable,
			String userId) {

		// Collects the ids whose delete threw an SQLException. An empty list means no delete
		// threw.
		ArrayList arErrorInfo = new ArrayList();
		Object mst_Id1[] = unitid.toArray();
		int iuserId = Integer.parseInt(userId);
		String name_0 = null, name_1 = null, desc_0 = null, desc_1 = null, selectclause = null, fromclause = null, whereclause = null;
		int returnvalue = 0;
		String datatype = null, additionalflag = null, branchflag = null, repeatingflag = null, editingreq = null, editingman = null, editingmin = null, editingmax = null, makerID = null;
		String makerDate = DateHelper.systemDate();
		String checkerId = null;
		String checkerDate = null;
		String mcStatus = null;
		String databaseName = null;
		try {
			makeConnection();
			for (int i = 0; i < mst_Id1.length; i++) {
				String sdsID = mst_Id1[i].toString();
				// Each element must be an Integer. Any other type throws ClassCastException, which
				// the outer catch prints, ending the loop.
				int mstPar = ((Integer) mst_Id1[i]).intValue();
				String deleteStatement = "delete from RT_unit_m where unit_Id = ? ";

				try {
					PreparedStatement prepStmt = con
							.prepareStatement(deleteStatement);
					prepStmt.setInt(1, mstPar);
					// An id that matches no row deletes nothing and is not reported as an error.
					prepStmt.executeUpdate();
					prepStmt.close();

				} catch (SQLException e) {
					// A failed id is recorded and the loop goes on with the next one, so one bad
					// id does not stop the rest.
					arErrorInfo.add(new Integer(mstPar));
					System.out.println("Exception thrown is == " + e);
				}
			}
			releaseConnection();
		} catch (Exception e) {
			System.out.println("The exception raised due to" + e);
		}

		return arErrorInfo;
	}

	/** Deletes the given units through the AuthorizeProcDel procedure; a failed call is thrown **/
	public void deletedtl(ArrayList unitid, String fromtable, String userId) throws SQLException {
		// Each element of unitid must be an Integer, and userId must parse as an int.
		Object mst_Id1[] = unitid.toArray();
		int iuserId = Integer.parseInt(userId);
		try {
			makeConnection();
			for (int i = 0; i < mst_Id1.length; i++) {
				int mstPar = ((Integer) mst_Id1[i]).intValue();

				// Calls the AuthorizeProcDel procedure once per id with the unit id, the user id
				// and the table name.
				sQuery = "{call AuthorizeProcDel( ?,?,?)}";
				call = con.prepareCall(sQuery);
				call.setInt(1, mstPar);
				call.setInt(2, iuserId);
				call.setString(3, fromtable);
				call.executeQuery();
				call.close();

			}
		} catch (Exception e) {
			System.out.println("DDDDD");
			// The first failing call ends the loop, and its exception reaches the caller. Calls
			// already made for earlier ids are not undone here, and the finally block still
			// releases both connections.
			throw e;
		} finally {
			releaseConnection();
		}

	}

	/*******************************************************************************************************
	 ******************************Start of Method to Get Database Information******************************
	 *******************************************************************************************************/

	public void getDatabaseInfo(String DbFlag) {

		String serverName = "";
		String dBName = "";
		String userName = "";
		String Password = "";
		String Dsn = "";

		// Reads the connection settings for one target database, selected by its DATABASEID.
		String sDBQuery = "SELECT   USERDATABASE, USERID, DATABASEPASSWORD, Server_Name, "
				+ "Database_type, DSN_Name FROM   RT_DATABASEINFO_M where DATABASEID =? ";

		try {
			makeConnection();
			pStat = con.prepareStatement(sDBQuery);
			pStat.setString(1, DbFlag);
			rs = pStat.executeQuery();
			// If several rows match, the last one read wins. If none match, the settings stay
			// empty strings and DataBaseType keeps its earlier value.
			while (rs.next()) {
				dBName = rs.getString(1);
				userName = rs.getString(2);
				Password = rs.getString(3);
				serverName = rs.getString(4);
				DataBaseType = rs.getString(5);
				Dsn = rs.getString(6);
			}

			// Opens conQuery. Both conQuery and con stay open until the caller calls
			// releaseConnection.
			makeConnectionForQuery(DataBaseType, serverName, dBName, userName,
					Password, Dsn);
		} catch (SQLException e) {
			System.out
					.println("Exception:while collecting database information from Data unitMaster:  "
							+ e);
		}

	}

	/*******************************************************************************************************
	 ********************************* Ending Method to Get Database Information ***************************
	 *******************************************************************************************************/

	/** The Below is th emethod for Testing The Query **/
	public boolean checkListQuery(String sQuery, String DbFlag,
			String QueryType, ArrayList arParameters) {
		boolean checkQuery = false;
		// "NQ" test-runs plain SQL, "QB" runs a query-builder class, and "SP" calls a stored
		// procedure. Leading and trailing spaces in the type are ignored.
		if (QueryType.trim().equals("NQ")) {
			checkQuery = checkNQ(sQuery, DbFlag);
		} else if (QueryType.trim().equals("QB")) {
			checkQuery = checkQB(sQuery, arParameters);
		} else {
			if (QueryType.trim().equals("SP"))
				checkQuery = checkSP(sQuery, DbFlag, arParameters);
			else {
				// An unknown query type returns false without touching any database.
				System.out.println("Query TYpe Is Incoorect");
			}
		}
		return checkQuery;

	}

	public boolean checkQB(String sQuery, ArrayList arListWiseParameters) {

		ResultSet rsQuery;
		int flag = 0;
		try {
			Hashtable htParaVal = new Hashtable();
			String paraName = "";
			String paraValue = "";
			String Para_Type = "";
			System.out.println(arListWiseParameters);
			// Parameters come in records of 10 entries, with the type at offset 1 and the name at
			// offset 3. A list whose size is not a multiple of 10 makes get throw, which the catch
			// turns into false.
			for (int i = 0; i < arListWiseParameters.size(); i = i + 10) {
				Para_Type = (String) arListWiseParameters.get(i + 1);
				paraName = (String) arListWiseParameters.get(i + 3);
				// Each parameter gets a fixed value by type. A type other than TEXT, DATE or
				// NUMERIC reuses the value of the previous parameter, or "" for the first one.
				if (Para_Type.trim().equals("TEXT"))
					paraValue = "02";
				else if (Para_Type.trim().equals("DATE"))
					paraValue = "02-Jan-1888";
				else if (Para_Type.trim().equals("NUMERIC"))
					paraValue = "1";
				htParaVal.put(paraName, paraValue);
			}

			// The system values are keyed with the #name@ markers included, while user parameters
			// are keyed by the bare name from the record.
			htParaVal.put("#batchDate@", "01-Apr-1888");
			htParaVal.put("#genDataAsOn@", "01-Apr-1888");
			htParaVal.put("#executionDate@", "01-Apr-1888");
			htParaVal.put("#branchId@", "1");
			htParaVal.put("#batchId@", "1");
			htParaVal.put("#repId@", "1");
			htParaVal.put("#userId@", "1");

			// the query builder class is loaded by name and asked for its result set
			Class t = Class.forName("UserClasses." + sQuery);
			Object tempObj = t.newInstance();
			Class[] arCl = { Hashtable.class };
			Object[] objAr = { htParaVal };
			Method m1 = t.getMethod("getResultSet", arCl);
			Object obj = m1.invoke(tempObj, objAr);
			// The returned result set is never read. The check passes whenever loading, building
			// and invoking the class throw nothing.
			rsQuery = (ResultSet) obj;

		} catch (Exception e) {
			System.out.println("Exception Thrown by Squery " + e);
			flag = 1;
		}
		// The result is false only when the catch set flag to 1; otherwise it is true.
		if (flag == 1 && flag != 0) {
			return false;
		} else {
			return true;
		}
	}

	/*********** Testing The SP List ***************/

	public boolean checkSP(String sQuery, String DbFlag,
			ArrayList arListWiseParameters) {

		String startStr = sQuery, aa;
		int flag = 0;

		// Worked case: sQuery "proc" with parameters a and b (list size 20) becomes "proc(#a@",
		// then "proc(#a@,#b@", and gets ")" once i + 10 equals the size. A name that already holds
		// "(" gets only comma-led arguments and no closing parenthesis.
		for (int i = 0; i < arListWiseParameters.size(); i = i + 10) {
			String paraName = (String) arListWiseParameters.get(i + 3);
			if (startStr.indexOf("(") != -1)
				startStr += ",#" + paraName + "@";
			else if (i == 0)
				startStr += "(" + "#" + paraName + "@";
			else
				startStr += ",#" + paraName + "@";
			if ((i + 10) == arListWiseParameters.size())
				startStr += ")";
		}

		// Swaps each #name@ marker for a fixed literal. The first '@' must come after the first
		// '#', otherwise substring throws, and the exception escapes the method because this loop
		// is outside the try.
		while (startStr.indexOf("#") != -1) {
			String var = null;
			int para = 11;
			var = startStr.substring(startStr.indexOf("#") + 1, startStr
					.indexOf("@"));
			aa = startStr.substring(startStr.indexOf("@") + 1);

			startStr = startStr.substring(0, startStr.indexOf("#"));
			if (var.trim().equals("branchId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("batchId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("batchDate")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("repId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("genDataAsOn")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("executionDate")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("userId")) {
				startStr = startStr + 1;
			} else {
				// Finds the parameter's name entry in the record list and reads its type two
				// places earlier, at record offset 1. A name not in the list, or of another type,
				// is dropped with nothing in its place.
				int index = arListWiseParameters.indexOf(var);
				if (index != -1) {
					String ParaType = (String) arListWiseParameters
							.get(index - 2);
					if (ParaType.trim().equalsIgnoreCase("numeric"))
						startStr = startStr + 0;
					if (ParaType.trim().equalsIgnoreCase("text"))
						startStr = startStr + "'02'";
					if (ParaType.trim().equalsIgnoreCase("date"))
						startStr = startStr + "'01-Jan-2004'";
				}
			}
			// Worked case: "proc(#a@,#b@)" with a numeric and b text becomes "proc(0,#b@)" and
			// then "proc(0,'02')".
			startStr += aa;

		}
		try {

			getDatabaseInfo(DbFlag);
			String repQuery = startStr;

			// For Oracle, the procedure is called as a function whose return value fills the first
			// parameter. Any other database type gets a plain call that returns a result set.
			if (DataBaseType.trim().equalsIgnoreCase("ORACLE")) {
				repQuery = "{ call ? := " + repQuery + " }";

				call = conQuery.prepareCall(repQuery);
				// The out parameter is registered with the type code as written and read back as a
				// ResultSet.
				call.registerOutParameter(1, -10);
				call.execute();
				rs = (ResultSet) call.getObject(1);
			} else {
				repQuery = "{call " + repQuery + "}";
				System.out.println("repQuery === " + repQuery);
				call = conQuery.prepareCall(repQuery);
				rs = call.executeQuery();

			}
			releaseConnection();
		} catch (Exception e) {
			System.out.println("Exception Thrown by Squery " + e);
			flag = 1;
		}
		if (flag == 1 && flag != 0) {
			return false;
		} else {
			return true;
		}
	}

	/************************* Ending Testing The SP List ***********************/

	public boolean checkQB(String sQuery, String DbFlag) {
		String startStr = sQuery, aa;
		int flag = 0;

		// This overload swaps only the seven system markers. Any other #name@ marker is removed
		// without a replacement.
		while (startStr.indexOf("#") != -1) {
			String var = null;
			int para = 11;
			var = startStr.substring(startStr.indexOf("#") + 1, startStr
					.indexOf("@"));
			aa = startStr.substring(startStr.indexOf("@") + 1);

			startStr = startStr.substring(0, startStr.indexOf("#"));
			if (var.trim().equals("branchId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("batchId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("batchDate")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("repId")) {
				startStr = startStr + 1;
			} else if (var.trim().equals("genDataAsOn")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("executionDate")) {
				startStr = startStr + "'01-Jan-2004'";
			} else if (var.trim().equals("userId")) {
				startStr = startStr + 1;
			}

			startStr += aa;

		}
		try {

			getDatabaseInfo(DbFlag);
			String repQuery = startStr;

			// استدعاء الكويري للحصول علي ال ريسيت سيت

			repQuery = "{call " + repQuery + "}";
			call = conQuery.prepareCall(repQuery);
			rs = call.executeQuery();

			releaseConnection();
		} catch (Exception e) {
			System.out.println("Exception Thrown by Squery " + e);
			flag = 1;
		}
		if (flag == 1 && flag != 0) {
			return false;
		} else {
			return true;
		}
	}

	/******** Starting the Testing of NQ LIst ****************************************/

	public boolean checkNQ(String sQuery, String DbFlag) {
		int flag = 0;
		String message = null, error = null;
		String rep_id = "1";
		String userid = "", branchId = "";
		String businessDate = "03/02/2003";
		int b_Id = 1;
		int count = 0;
		String sd = "";
		int istartIndex = 0;

		// An empty query returns true without opening any connection.
		if (!sQuery.trim().equals("")) {
			int startIndex = sQuery.indexOf("#");
			int index = sQuery.indexOf("and", startIndex);

			/** Replacing the Parameters With Actual Values for Check Query **/

			while (startIndex != -1) {

				// Replaces everything from a '#' to the next lowercase "and" with '1'. For
				// example, "a = #x@ and b = #y@" becomes "a = '1'and b = #y@". For the last
				// marker, with no "and" after it, the text is cut there and '1' is appended, which
				// gives "a = '1'and b = '1'".
				if ((index != -1) && (startIndex != -1)) {
					String s = "and";
					sQuery = sQuery.substring(0, startIndex) + "'1'"
							+ sQuery.substring(index, sQuery.length());

					istartIndex = sQuery.indexOf("@");
					startIndex = sQuery.indexOf("#", startIndex + 3);

					index = sQuery.indexOf("and", startIndex);

				}

				// The text after the last marker is dropped when no lowercase "and" follows it,
				// for example a closing parenthesis or an ORDER BY clause.
				if ((index == -1) && (startIndex != -1)) {
					sQuery = sQuery.substring(0, startIndex) + "'1'";
					break;
				}

			}

			/** This block is to Handel the Group By and Order by Clauses **/

			sQuery = sQuery.toUpperCase();

			String sQuery1 = sQuery;
			String sQueryPart = "";
			String str1 = "GROUP";
			String str2 = "ORDER";

			// When GROUP occurs it takes priority, so an ORDER BY after it stays inside the moved
			// tail.
			if (!(sQuery1.indexOf(str1) == -1)) {
				sQuery = sQuery1.substring(0, sQuery1.indexOf(str1));

				sQueryPart = sQuery1.substring(sQuery1.indexOf(str1), sQuery1
						.length());
			} else if (!(sQuery.indexOf(str2) == -1)) {
				sQuery = sQuery1.substring(0, sQuery1.indexOf(str2));
				sQueryPart = sQuery1.substring(sQuery1.indexOf(str2), sQuery1
						.length());
			}

			// 1<>1 lets the query run without returning any rows
			if (sQuery.indexOf("WHERE") == -1) {
				sQuery += "  " + "WHERE 1<>1 ";
			} else if (!(sQuery.toUpperCase().indexOf("WHERE") == -1)) {
				sQuery = sQuery + " " + "AND 1<>1 ";
			}

			// Worked case: "SELECT A FROM T ORDER BY A" becomes "SELECT A FROM T   WHERE 1<>1
			// ORDER BY A".
			sQuery += "  " + sQueryPart;

			try {

				// The query runs on conQuery for the chosen database. Any failure from lookup
				// through execution returns false.
				getDatabaseInfo(DbFlag);
				System.out.println("sQuery === " + sQuery);
				stat = conQuery.createStatement();
				rs = stat.executeQuery(sQuery);

				releaseConnection();
			} catch (Exception e) {
				System.out.println("Exception Thrown by Squery " + e);
				flag = 1;
				message = "Ur query could not be executed due to following reason";
			}

			if (flag == 1 && flag != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
		/************************ Ending the Testing of NQ List ************************/
	}

	/** The Mehtod All of Checking */

	public boolean checkQuery(String sQuery, String DbFlag) {
		int flag = 0;
		String message = null, error = null;
		String rep_id = "1";
		String userid = "", branchId = "";
		String businessDate = "03/02/2003";
		int b_Id = 1;
		int count = 0;
		String sd = "";
		int istartIndex = 0;

		// Parameters are replaced as in checkNQ, but the query then runs in full, with no 1<>1
		// condition and no upper-casing.
		if (!sQuery.trim().equals("")) {
			int startIndex = sQuery.indexOf("#");
			int index = sQuery.indexOf("and", startIndex);

			/** Replacing the Parameters With Actual Values for Check Query **/

			while (startIndex != -1) {

				if ((index != -1) && (startIndex != -1)) {
					String s = "and";
					sQuery = sQuery.substring(0, startIndex) + "'1'"
							+ sQuery.substring(index, sQuery.length());

					istartIndex = sQuery.indexOf("@");
					startIndex = sQuery.indexOf("#", startIndex + 3);

					index = sQuery.indexOf("and", startIndex);

				}

				if ((index == -1) && (startIndex != -1)) {
					sQuery = sQuery.substring(0, startIndex) + "'1'";
					break;
				}

			}

		}// end if

		if (!sQuery.trim().equals("")) {

			try {

				getDatabaseInfo(DbFlag);
				// The statement asks for a scroll-insensitive, updatable result set on the target
				// connection.
				stat = conQuery.createStatement(
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_UPDATABLE);
				rs = stat.executeQuery(sQuery);

				System.out.println("com.ZalleLio.DataUnitMaster.CheckQuery():DbFlag:  "
								+ DbFlag);
				System.out.println("com.ZalleLio.DataUnitMaster.CheckQuery():sQuery:  "
								+ sQuery);

				releaseConnection();
			} catch (Exception e) {
				System.out
						.println("com.ZalleLio.DataUnitMaster.CheckQuery():Exception:  "
								+ e);
				flag = 1;
				message = "Your query could not be executed due to following reason";
			}

			if (flag == 1 && flag != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			// An empty query is reported as passing without touching the database.
			System.out.println("Criteria Query Test Successful");
			return true;
		}
	}

	/*******************************************************************************************************
	 * getColName
	 ******************************************************************************************************/

	public String getColName(int id, String sQuery) {

		String Label1 = "";
		int j = 0;
		ArrayList arrayList = new ArrayList();
		String sReturn = "";

		String sd = "";

		if (!sQuery.trim().equals("")) {

			int istartIndex = 0;
			// Unlike checkNQ, this replacement starts at each '@' and runs to the next lowercase
			// "and".
			int startIndex = sQuery.indexOf("@");
			int index = sQuery.indexOf("and", startIndex);

			while (startIndex != -1) {

				if ((index != -1) && (startIndex != -1)) {
					String s = "and";
					sQuery = sQuery.substring(0, startIndex) + "'1'"
							+ sQuery.substring(index, sQuery.length());

					istartIndex = sQuery.indexOf("@");
					startIndex = sQuery.indexOf("@", startIndex + 3);

					index = sQuery.indexOf("and", startIndex);

				}

				if ((index == -1) && (startIndex != -1)) {
					sQuery = sQuery.substring(0, startIndex) + "'1'";
					break;
				}

			}

			System.out.println("THE QUERY IS from SEARCH" + sQuery);
			try {
				// This query runs on the report-tool connection con, not on a target database.
				makeConnection();
				stat = con.createStatement();

				System.out.println("sQuery == " + sQuery);
				rs = stat.executeQuery(sQuery);

				ResultSetMetaData mt = rs.getMetaData();
				int i = mt.getColumnCount();
				System.out.println(i);
				// Stops at the first column with an empty label and answers "No". If every label
				// is non-empty, the answer is "YES".
				for (j = 1; j < i + 1; j++) {
					Label1 = mt.getColumnLabel(j);
					if (Label1.trim().equals("")) {
						sReturn = "No";
						break;
					} else {
						arrayList.add(mt.getColumnLabel(j));
						sReturn = "YES";
					}
				}
			}// try
			catch (Exception e) {

				System.out.println(e);
			}// catch
		}
		// Returns "" for an empty query, a result with no columns, or a failed query.
		releaseConnection();
		return sReturn;
	}

	/**
	 * For each column the list gets three entries: its position from 1, its label, and its type
	 * code from java.sql.Types. A failure returns whatever was gathered, often an empty list.
	 */
	public ArrayList getColName(String sQuery, String DbFlag, String QueryType) {

		String Label1 = "";
		String type = "";
		int j = 0;
		ArrayList arrayList = new ArrayList();

		try {
			getDatabaseInfo(DbFlag);

			stat = conQuery.createStatement();
			rs = stat.executeQuery(sQuery);

			ResultSetMetaData mt = rs.getMetaData();
			int i = mt.getColumnCount();

			for (j = 1; j < i + 1; j++) {
				arrayList.add(new Integer(j));
				arrayList.add(mt.getColumnLabel(j));
				arrayList.add(new Integer(mt.getColumnType(j)));
			}
		}// try
		catch (Exception e) {

			System.out.println(e);

		}// catch

		releaseConnection();
		return arrayList;
	}

	// updating the data for the unit dtl by deleting and adding; a failure is thrown to the caller
	public void updateunit_dtl(int id, String sQuery) throws SQLException {
		try {
			// Called from addNewMaker and DataUnitMasterUpdate, this reuses their open con and
			// leaves releasing it to them.
			if (con == null)
				makeConnection();
			stat = con.createStatement();
			// One detail row is written per name in arColumnName, with seq_no counting from 1 in
			// list order.
			Object Method1[] = arColumnName.toArray();
			// A new unit arrives with id 0. The sequence was already raised past the id used for
			// the insert, so subtracting one gives it back: a maximum of 42 gives 41.
			if (id == 0) {
				sQuery2 = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='unit_id'";
				rs = stat.executeQuery(sQuery2);
				rs.next();
				int seq = rs.getInt(1);
				id = seq - 1;

				sQuery1 = "insert into rt_unit_dtl_m (unit_id,seq_no,return_value_name)values(?,?,?)";
				PreparedStatement insStmt = con.prepareStatement(sQuery1);
				for (int i = 0; i < Method1.length; i++) {
					insStmt.setInt(1, id);
					insStmt.setInt(2, i + 1);
					insStmt.setString(3, String.valueOf(Method1[i]));
					insStmt.executeUpdate();
				}
			} else {

				// For an existing unit, all of its detail rows are deleted first, so the rows
				// after this are exactly the current arColumnName list.
				String deleteStatement = "delete from RT_unit_dtl_m where unit_Id = "
						+ id + " ";
				stat.executeUpdate(deleteStatement);

				/** insert the values for the unit_dtl table **/
				sQuery1 = "insert into rt_unit_dtl_m (unit_id,seq_no,return_value_name)values(?,?,?)";
				PreparedStatement insStmt = con.prepareStatement(sQuery1);
				for (int j = 0; j < Method1.length; j++) {
					insStmt.setInt(1, id);
					insStmt.setInt(2, j + 1);
					insStmt.setString(3, String.valueOf(Method1[j]));
					insStmt.executeUpdate();
				}
			}

		} catch (Exception e) {
			System.out.println("Exception Thrown in getCol Name " + e + id
					+ sQuery1);
			// The failure is printed and rethrown, so the caller's rollback or error handling sees
			// it.
			throw e;
		}
	}

	/*******************************************************************************************************
	 * queryCheck
	 ******************************************************************************************************/
	// This method checks the query before write into the db

	public boolean queryCheck(String sSelect, String sFrom, String sWhere,
			String DbFlag) {
		String midStr, aa;
		int flag = 0;

		// null and the text "null" both count as a missing clause.
		if (sSelect == null) {
			sSelect = "";
		} else if (sSelect.trim().equals("null")) {
			sSelect = "";
		}
		if (!sSelect.trim().equals("")) {

			midStr = sSelect;
			// Swaps only the seven system markers for fixed literals; other markers are removed.
			// For example, "branch_id = #branchId@" becomes "branch_id = 1".
			while (midStr.indexOf("#") != -1) {
				String var = null;
				int para = 11;
				var = midStr.substring(midStr.indexOf("#") + 1, midStr
						.indexOf("@"));
				aa = midStr.substring(midStr.indexOf("@") + 1);
				midStr = midStr.substring(0, midStr.indexOf("#"));
				System.out.println("var== " + var);

				if (var.trim().equals("branchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("repId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("genDataAsOn")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("executionDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("userId")) {
					midStr = midStr + 1;
				}
				midStr += aa;

			}
			sSelect = midStr;

		}

		if (sFrom == null) {
			sFrom = "";
		} else if (sFrom.trim().equals("null")) {
			sFrom = "";
		}

		if (!sFrom.trim().equals("")) {

			midStr = sFrom;
			while (midStr.indexOf("#") != -1) {
				String var = null;
				int para = 11;
				var = midStr.substring(midStr.indexOf("#") + 1, midStr
						.indexOf("@"));
				aa = midStr.substring(midStr.indexOf("@") + 1);
				midStr = midStr.substring(0, midStr.indexOf("#"));
				System.out.println("var== " + var);
				if (var.trim().equals("branchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("repId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("genDataAsOn")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("executionDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("userId")) {
					midStr = midStr + 1;
				}
				midStr += aa;
			}
			sFrom = midStr;

		}

		if (sWhere == null) {
			sWhere = "";
		} else if (sWhere.trim().equals("null")) {
			sWhere = "";
		}

		if (!sWhere.trim().equals("")) {
			// where Condition Check
			midStr = sWhere;
			while (midStr.indexOf("#") != -1) {
				String var = null;
				int para = 11;
				var = midStr.substring(midStr.indexOf("#") + 1, midStr
						.indexOf("@"));
				aa = midStr.substring(midStr.indexOf("@") + 1);
				midStr = midStr.substring(0, midStr.indexOf("#"));
				System.out.println("var== " + var);
				if (var.trim().equals("branchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("batchDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("repId")) {
					midStr = midStr + 1;
				} else if (var.trim().equals("genDataAsOn")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("executionDate")) {
					midStr = midStr + "'01-Jan-2004'";
				} else if (var.trim().equals("userId")) {
					midStr = midStr + 1;
				}
				midStr += aa;
			}
			// 1<>1 keeps the test run from returning rows
			sWhere = midStr + " and 1<>1";
		} else
			sWhere = " where 1<>1";

		// Worked case: select "select a", from "from t" and an empty where give "select a from t
		// where 1<>1".
		String sQuery = sSelect + " " + sFrom + " " + sWhere;

		System.out.println("sQuery is " + sQuery);

		if (!sQuery.trim().equals("")) {

			try {

				getDatabaseInfo(DbFlag);

				stat = conQuery.createStatement();

				rs = stat.executeQuery(sQuery);

				ResultSetMetaData rmd = rs.getMetaData();
				int Count = rmd.getColumnCount();
				ArrayList arColumnName = new ArrayList();

				for (int i = 1; i <= Count; i++) {
					// Stores column names rather than labels; these names become the
					// return_value_name values in RT_unit_dtl_m.
					arColumnName.add(rmd.getColumnName(i));
				}

				System.out.println("arColumnName is " + arColumnName);
				// The list is stored on the instance only when the query succeeds. A failed check
				// leaves the previous list in place.
				this.arColumnName = arColumnName;

				releaseConnection();
			} catch (Exception e) {
				System.out.println("Exception Thrown by Squery " + e);
				flag = 1;
			}

			if (flag == 1 && flag != 0) {
				return false;
			} else {
				return true;
			}

		}

		else {
			this.arColumnName = new ArrayList();
			return true;

		}
	}

	/**
	 * Only builds an instance, which connects to nothing but does load the "report" resource
	 * bundle.
	 */
	public static void main(String args[]) {

		DataUnitMaster b = new DataUnitMaster();
	}
}// end of class
