/*
 * Reads and maintains report list notes in Rt_Report_List_Notes_M, and lists
 * report/section/list/frequency rows for reports that have user notes sections enabled. Each
 * public method opens a report-tool connection from cConnection, runs its query, update or stored
 * procedure, and releases the connection before returning. Connection, statement, result set and
 * query-text fields are shared by every method, so an instance holds whatever its last call left
 * there. Authorisation and rejection of edits go through the AuthoriseDataEditing and
 * RejectDataEditing procedures, and updateRecord calls UpdateDataEditing.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DataNotes 
{

	String Sort = null;
	String dupTemp = null;
	String dupMst = null;
	int vectInt = 0;
	int Flag = 0;
	int Flg = 0;
	/**
	 * Next JDBC placeholder index to bind in getReportGennrationDetail; it must be reset to 1 at
	 * the start of each call.
	 */
	int flagP = 1;

	cConnection userCon = new cConnection();

	Connection con = null;
	Statement stat = null;
	Statement stat1 = null;
	CallableStatement call = null;
	PreparedStatement pstat = null;
	PreparedStatement prepStat = null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery = "";
	String sQuery1 = null;
	String insertStatement = null;
	String insertStatement1 = null;

	boolean checkNoteCode;
	String sLoginQuery = "";
	String sErrorMessage = "Valid";
	int iFlag = 0;
	int mapping_id = 0;
	int AU_RE = 0;
	Object[] mst_Id1;
	String sysDate = DateHelper.systemDate();

	Vector vtDataEditingDetails = new Vector();
	Vector vtDataMappingQuery = new Vector();
	Vector vtDataMappingDetailsDt = new Vector();
	Vector vtDataNextDetailsDt = new Vector();
	Vector vtDataClickDetailsDt = new Vector();
	Vector vtDataUnitDetailsDt = new Vector();
	Vector vtDataReportDt = new Vector();
	Vector vtDataBranchDt = new Vector();
	Vector vtTemp = new Vector();
	Vector vtSelectTemp = new Vector();
	Vector vtDataNotesDetails = new Vector();

	ArrayList mstTypeArray = new ArrayList();
	ArrayList mstTypeArray1 = new ArrayList();
	ArrayList mstTypeArray2 = new ArrayList();

	Common comm = new Common();

	Locale currentLocale = Locale.getDefault();
	/**
	 * Loaded once per instance for the default locale; updateRecord reads its "Modify" key, and a
	 * missing key throws MissingResourceException, which is rethrown.
	 */
	ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);

	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	/**
	 * Maps a requested sort to one listed column: at most two words, and the second must be asc or
	 * desc. The first word matches a full name or the part after the dot, ignoring case. Example:
	 * "rep_code DESC" gives "RR.Rep_Code DESC"; "rep_code up" or an unknown column gives the
	 * default.
	 */
	private static String orderByColumn(String sort, String[] columns, String defaultColumn)
	{
		String[] parts = sort.trim().split("\\s+");
		if (parts.length > 2 || (parts.length == 2 && !parts[1].equalsIgnoreCase("asc") && !parts[1].equalsIgnoreCase("desc")))
			return defaultColumn;
		for (int i = 0; i < columns.length; i++)
		{
			String col = columns[i];
			String bare = col.substring(col.indexOf('.') + 1);
			if (parts[0].equalsIgnoreCase(col) || parts[0].equalsIgnoreCase(bare))
				return col + (parts.length == 2 ? " " + parts[1] : "");
		}
		return defaultColumn;
	}

	/**
	 * Returns eight strings per row: report id and code, section id and code, list id and code,
	 * frequency master id and code. A zero argument leaves that filter out. Each call returns a new
	 * vector holding only its own rows.
	 */
	public Vector getReportGennrationDetail(int userId, int division, int frequency, int section, int reportId, String sort)
	{
		flagP = 1;
		vtDataNotesDetails = new Vector();
		try
		{
			makeConnection();
			sQuery = "select RR.Rep_id, RR.Rep_Code, RS.Sec_id, RS.Section_code, RL.List_id, RL.List_code, RG.Mst_id, RG.Mst_Code "
					+ " from Rt_Report_Register_M RR, Rt_Report_Section_M RS, Rt_Report_List_M RL, Rt_Generic_Masters_M RG "
					+ "where RR.Rep_Id=RS.Rep_Id and RR.User_Notes_Sections=1 and  RR.Rep_id =RL.Rep_Id and RL.Rep_sec_start=RS.Sec_id and RR.gen_frequency_id=RG.mst_id";

			// Filters are appended in the order division, section, frequency, reportId, and the
			// binding below must follow that same order so each value lands on its own
			// placeholder.
			if (division != 0)
			{
				sQuery += " and rr.division_id=?";
			}
			if (section != 0)
			{
				sQuery += " and rr.section_id=?";
			}
			if (frequency != 0)
			{
				sQuery += " and rr.gen_frequency_id=?";
			}
			if (reportId != 0)
			{
				sQuery += " and rr.rep_id=?";
			}

			if (sort == null || sort.trim().equals("null") || sort.trim().equals(""))
			{
				sort = "RR.Rep_id";
			}
			sort = orderByColumn(sort, new String[] { "RR.Rep_id", "RR.Rep_Code", "RS.Sec_id", "RS.Section_code",
					"RL.List_id", "RL.List_code", "RG.Mst_id", "RG.Mst_Code" }, "RR.Rep_id");

			// Only a listed column, with an optional asc or desc, reaches the order by text.
			sQuery += " order by " + sort;
			pstat = con.prepareStatement(sQuery);

			// flagP tracks the next free placeholder. With division 0 and the other three set,
			// section binds at 1 (flagP 2), frequency at 2 (flagP 3) and reportId at 3.
			if (division != 0)
			{
				pstat.setInt(flagP, division);
				flagP = 2;
			}
			if (section != 0)
			{
				if (flagP == 2 && flagP != 1)
				{
					pstat.setInt(flagP, section);
					flagP = 3;
				}
				else if (flagP == 1)
				{
					pstat.setInt(flagP, section);
					flagP = 2;
				}
			}
			if (frequency != 0)
			{
				if (flagP == 3)
				{
					pstat.setInt(3, frequency);
					flagP = 4;
				}
				else if (flagP == 1)
				{
					pstat.setInt(flagP, frequency);
					flagP = 2;
				}
				else if (flagP == 2)
				{
					pstat.setInt(flagP, frequency);
					flagP = 3;
				}
			}
			if (reportId != 0)
			{
				// flagP is 4 only when division, section and frequency were all bound, so reportId
				// takes the fourth placeholder.
				if (flagP == 4)
				{
					pstat.setInt(flagP, reportId);
					flagP = 4;
				}
				else if (flagP == 1)
				{
					pstat.setInt(flagP, reportId);
					flagP = 2;
				}
				else if (flagP == 2)
				{
					pstat.setInt(flagP, reportId);
					flagP = 3;
				}
				else if (flagP == 3)
				{
					pstat.setInt(flagP, reportId);
					flagP = 4;
				}
			}
			rs = pstat.executeQuery();
			while (rs.next())
			{
				vtDataNotesDetails.addElement(rs.getString(1));
				vtDataNotesDetails.addElement(rs.getString(2));
				vtDataNotesDetails.addElement(rs.getString(3));
				vtDataNotesDetails.addElement(rs.getString(4));
				vtDataNotesDetails.addElement(rs.getString(5));
				vtDataNotesDetails.addElement(rs.getString(6));
				vtDataNotesDetails.addElement(rs.getString(7));
				vtDataNotesDetails.addElement(rs.getString(8));
			}
		}
		catch (SQLException e)
		{
			System.out.println("SQL Exception raised due to :" + e);
		}
		releaseConnection();
		return vtDataNotesDetails;
	}
	
	/**
	 * Returns four strings per note: id, code, valid from and valid through. The ids are
	 * concatenated into the SQL as ints, and any error gives an empty vector.
	 */
	public Vector getListWiseDataNotes(int repId, int secId, int listId)
	{
		Vector vListWiseDataNotes = new Vector();
		try
		{
			makeConnection();
			sQuery = "select NotesId, note_code, valid_from, valid_through from Rt_Report_List_Notes_M where rep_id="
					+ repId + " and sec_id=" + secId + " and list_id=" + listId;

			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			while (rs.next())
			{
				vListWiseDataNotes.addElement(rs.getString(1));
				vListWiseDataNotes.addElement(rs.getString(2));
				vListWiseDataNotes.addElement(rs.getString(3));
				vListWiseDataNotes.addElement(rs.getString(4));
			}
		}
		catch (Exception e)
		{
			System.out.println("Dana from getListWiseDataNotes:::" + e);
		}
		releaseConnection();
		return vListWiseDataNotes;
	}
	
	/**
	 * Returns 0 when the table is empty, because getInt reads SQL NULL as 0, and also returns 0
	 * when the query fails.
	 */
	public int getMaxNoteID()
	{
		int i = 0;
		try
		{
			makeConnection();
			sQuery = "select max(NotesID) from Rt_Report_List_Notes_M";
			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			while (rs.next())
			{
				i = rs.getInt(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("System is rising error when object read from the database." + e);
		}
		releaseConnection();
		return i;
	}

	/**
	 * Returns true when a note with the same code for this report, section and list has a validity
	 * period lying inside valid_from..validTo. Any error returns false.
	 */
	public boolean checkValidDate(int report_id, int sec_id, int list_id, String valid_from, String validTo,
			String note_code, String sAdd, int note_id)
	{
		boolean checkValdationDate = false;
		try
		{
			makeConnection();
			// A non-blank sAdd means a new note, so every note is checked. Otherwise note_id is
			// excluded so an edited note does not match itself.
			if (sAdd != null && !sAdd.trim().equals("null") && !sAdd.trim().equals(""))
			{
				sQuery = "select note_code from Rt_Report_List_Notes_M where Rep_id = " + report_id + " and Sec_id="
						+ sec_id + " and List_id=" + list_id + " and note_code = ? and valid_from >= ?"
						+ " and valid_through <= ?";
			}
			else
			{
				sQuery = "select note_code from Rt_Report_List_Notes_M where Rep_id =" + report_id + " and Sec_id="
						+ sec_id + " and List_id=" + list_id + " and note_code = ? and valid_from >= ?"
						+ " and valid_through <= ? and notesID !=" + note_id;
			}
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1, note_code);
			pstat.setString(2, valid_from);
			pstat.setString(3, validTo);
			rs = pstat.executeQuery();
			if (rs.next())
			{
				checkValdationDate = true;
			}
		}
		catch (Exception e)
		{
			System.out.println("Dana from checkNoteCode:::::::" + e);
		}
		releaseConnection();
		return checkValdationDate;
	}

	/**
	 * A non-blank add equal to "add" inserts a new note. A null, empty or "null" add updates the
	 * note whose id is noteId. A failed write is thrown.
	 */
	public void insertNewRecords(int report_id, int sec_id, int list_id, String note_code, String valid_from,
			String validTo, String note_text, int noteId, String add) throws SQLException
	{
		try
		{
			makeConnection();
			if (add != null && !add.trim().equals("null") && !add.trim().equals(""))
			{
				if (add.trim().equals("add"))
				{
					insertStatement1 = "insert into Rt_Report_List_Notes_M(Rep_id,Sec_id,List_id,note_code,valid_from,valid_through,note_text) values(?,?,?,?,?,?,?)";

					pstat = con.prepareStatement(insertStatement1);
					pstat.setInt(1, report_id);
					pstat.setInt(2, sec_id);
					pstat.setInt(3, list_id);
					pstat.setString(4, note_code);

					// Blank or "null" dates and text are bound as SQL NULL; non-blank values are
					// sent as strings for the database to convert.
					if (valid_from != null && !valid_from.trim().equals("null") && !valid_from.trim().equals(""))
						pstat.setString(5, valid_from);
					else
						pstat.setNull(5, Types.DATE);

					if (validTo != null && !validTo.trim().equals("null") && !validTo.trim().equals(""))
						pstat.setString(6, validTo);
					else
						pstat.setNull(6, Types.DATE);
					if (note_text != null && !note_text.trim().equals("null") && !note_text.trim().equals(""))
						pstat.setString(7, note_text);
					else
						pstat.setNull(7, Types.VARCHAR);
				}
			}
			else
			{
				// The update is keyed only on NotesID, so report, section and list stay as stored.
				insertStatement1 = "update Rt_Report_List_Notes_M set note_code = ?,  valid_from =?, valid_through=?, note_text =? "
						+ " where NotesID =?";

				pstat = con.prepareStatement(insertStatement1);
				pstat.setString(1, note_code);
				if (valid_from != null && !valid_from.trim().equals("null") && !valid_from.trim().equals(""))
					pstat.setString(2, valid_from);
				else
					pstat.setNull(2, Types.DATE);
				if (validTo != null && !validTo.trim().equals("null") && !validTo.trim().equals(""))
					pstat.setString(3, validTo);
				else
					pstat.setNull(3, Types.DATE);
				if (note_text != null && !note_text.trim().equals("null") && !note_text.trim().equals(""))
					pstat.setString(4, note_text);
				else
					pstat.setNull(4, Types.VARCHAR);

				pstat.setInt(5, noteId);
				pstat.executeUpdate();
			}
			pstat.executeUpdate();
			pstat.close();
		}
		catch (Exception e)
		{
			System.out.println("Kiran:::::" + e);
			// Only SQLException or unchecked exceptions can reach this rethrow, which is why the
			// method declares just SQLException.
			throw e;
		}
		finally
		{
			releaseConnection();
		}
	}

	public void updateRecord(String sRuleId, String sUserId) throws SQLException
	{
		try
		{
			makeConnection();
			String Sort = messages.getString("Modify");
			// Rule id and user id are passed to the procedure as strings, unparsed.
			sQuery = "{call UpdateDataEditing(?,?)}";
			call = con.prepareCall(sQuery);
			call.setString(1, sRuleId);
			call.setString(2, sUserId);
			call.execute();
		}
		catch (Exception e)
		{
			System.out.println(e);
			throw e;
		}
		finally
		{
			releaseConnection();
		}
	}

	/**
	 * Flag 1 authorises every id in RuleId; any other value rejects them all. Each element must be
	 * an Integer, and userId must parse as an int. A bad userId throws before any call is made. A
	 * failed call is thrown.
	 */
	public void authoriseOrReject(ArrayList RuleId, int flag, String userId) throws SQLException
	{
		SQLException failed = null;
		Object[] mst_Id1 = RuleId.toArray();
		int iuserId = Integer.parseInt(userId);
		AU_RE = flag;
		try
		{
			makeConnection();
			if (AU_RE == 0 || AU_RE != 1)
			{
				for (int i = 0; i < mst_Id1.length; i++)
				{
					int mstPar = ((Integer) mst_Id1[i]).intValue();
					sQuery = "{call  RejectDataEditing( ?,?)}";
					// A new CallableStatement is prepared for each id, and the call field ends
					// holding the last one.
					call = con.prepareCall(sQuery);
					call.setInt(1, mstPar);
					call.setInt(2, iuserId);
					call.execute();
				}
			}
			else
			{
				// Each authorisation catches its own SQLException, so one failing id does not stop
				// the rest; the first failure is thrown after the loop. In the reject loop above, the
				// first failure ends the loop.
				for (int i = 0; i < mst_Id1.length; i++)
				{
					int mstPar = ((Integer) mst_Id1[i]).intValue();
					try
					{
						sQuery = "{call AuthoriseDataEditing(?,?)}";
						call = con.prepareCall(sQuery);
						call.setInt(1, mstPar);
						call.setInt(2, iuserId);
						call.execute();
					}
					catch (SQLException e2)
					{
						System.out.println(e2);
						if (failed == null)
							failed = e2;
					}
				}
				if (failed != null)
					throw failed;
			}
		}
		catch (Exception e)
		{
			System.out.println("fgdhfdsh" + e);
			throw e;
		}
		finally
		{
			releaseConnection();
		}
	}

	/**
	 * Returns "" when no note matches all four ids or the query fails. It returns null if the
	 * stored text is NULL, and the last row wins if several match.
	 */
	public String getDataNote(int sRepId, int SecId, int sListId, int noteId)
	{
		String sNoteText = "";
		try
		{
			makeConnection();
			sQuery = "select Note_Text from Rt_Report_List_Notes_M where NotesID=" + noteId + " and  Rep_id=" + sRepId
					+ " and  Sec_id=" + SecId + " and  List_id=" + sListId;
			stat = con.createStatement();
			rs = stat.executeQuery(sQuery);
			while (rs.next())
			{
				sNoteText = rs.getString(1);
			}
		}
		catch (Exception e)
		{
			System.out.println("Dana from getdatanote::::::" + e);
		}
		releaseConnection();
		return sNoteText;
	}

	public static void main(String[] args)
	{
		DataNotes dn = new DataNotes();
		// The "null" sAdd takes the edit path, so note 2 is excluded from the check; the result is
		// discarded.
		dn.checkValidDate(3, 1, 2, "2003-01-06", "2003-03-07", "Testing1", "null", 2);
	}
}
