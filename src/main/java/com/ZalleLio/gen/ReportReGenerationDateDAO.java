/*
 * Lists the reports that the user's branch may generate under a given role code, with each
 * matching row flattened into one Vector. Callers may first call setSearchSortParameter. Its
 * values stay in fields and apply to every later query on the same instance.
 * getReportGennrationDetail opens a connection and builds the SQL from its arguments and those
 * fields. It binds the parameters in placeholder order, copies the rows out and releases the
 * connection in its finally block. Instance fields also keep the values of the last row read.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReportReGenerationDateDAO {

	/**
	 * Supplies and takes back the connection; con is only open during a single
	 * getReportGennrationDetail call.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery = null;
	int report_Id = 0;
	int branch_Id = 0;
	String rep_name = null;
	String gen_dataAsOn = null;
	String rep_code = null;
	String frqName = null;
	int frqId = 0;
	int param_req = 0;
	ArrayList gdate = new ArrayList();
	String executionDate = null;
	CallableStatement call = null;
	int flag = 0;
	String bLogicFlag = null;
	int flagP = 3;
	String sort = null;
	String searchRepCode = null, searchRepName = null;
	int searchFrequency = 0;
	int Flag = 0;
	Vector vect = null;
	ArrayList arrayList = new ArrayList();

	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	/**
	 * Accepts a comma-separated list of names made of letters, digits, underscores or dots, each
	 * optionally followed by asc or desc in any case. For example, "rep_code desc, rep_id" passes,
	 * while "rep_code-1" fails because "-" is not in the allowed set.
	 */
	private static boolean isSortClause(String value) {
		String item = "[A-Za-z0-9_.]+(\\s+(asc|desc))?";
		return value.trim().matches("(?i)" + item + "(\\s*,\\s*" + item + ")*");
	}

	/**
	 * No connection is opened here: getReportGennrationDetail opens one through makeConnection and
	 * releases it in its finally block.
	 */
	public ReportReGenerationDateDAO() {
		super();
		userCon = new cConnection();
		vect = new Vector();
	}

	/**
	 * A null code or name, one that trims to "null", or a blank one counts as no filter; a
	 * frequency of 0 counts as no filter. The values persist until this is called again.
	 */
	public void setSearchSortParameter(String searchRepCode,
			String searchRepName, int searchFrequency, String sort) {
		this.searchRepCode = searchRepCode;
		this.searchRepName = searchRepName;
		this.searchFrequency = searchFrequency;
		this.sort = sort;
	}

	public Vector getReportGennrationDetail(int userId, int division,
			int frequency, int section, int reportId, String roleCode ) {
		Vector commonVt = new Vector();
		String generationDates = null;
		String genDate = null;
		String executionDates = null;
		String exeDate = null;
		String token = ";";
		StringTokenizer stn = null;
		StringTokenizer stn1 = null;
		String exeDateArr[] = null;
		String genDateArr[] = null;
		String bDate = null;
		System.out.println("ReportRegenrationDateDAO:section:" + section);
		System.out.println("ReportRegenrationDateDAO:reportId:" + reportId);
		// Reset on each call so that a code searched in an earlier call cannot change which column
		// the frequency search uses.
		Flag = 0;
		try {
			makeConnection();
			 sQuery = "select rt_report_register_m.rep_id,rt_report_register_m.rep_code,rt_report_register_m.rep_name_0,"
					+ "RT_REPORT_BRANCH_M.branch_id,rt_report_register_m.gen_frequency_id,"
					+ "rt_generic_masters_m.name_0,rt_report_register_m.parameters_req "
					+ "from rt_report_register_m,RT_REPORT_BRANCH_M,rt_generic_masters_m "
					+ "where rt_report_register_m.rep_id=RT_REPORT_BRANCH_M.rep_id "
					+ "and RT_REPORT_BRANCH_M.branch_id=(select BranchId from rt_users_m where userid=?) "
					+ "and rt_report_register_m.rep_id in (select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=? and GenerationRight=1) "
					+ "and  rt_report_register_m.gen_frequency_id=rt_generic_masters_m.mst_id ";

			// the search texts are bound as statement parameters below
			boolean hasRepCode = false;
			boolean hasRepName = false;
			// A value of 0 skips the filter for each of these four ids. They are written into the
			// SQL text as literals, so they take no parameter positions.
			if (division != 0) {
				sQuery += " and rt_report_register_m.division_id='" + division
						+ "'";
			}
			if (section != 0) {
				sQuery += " and rt_report_register_m.section_id='" + section
						+ "'";
			}
			if (frequency != 0) {
				sQuery += " and rt_report_register_m.gen_frequency_id='"
						+ frequency + "'";
			}
			if (reportId != 0) {
				sQuery += " and rt_report_register_m.rep_id='" + reportId + "'";
			}
			if (searchRepCode != null && !searchRepCode.trim().equals("null")
					&& !searchRepCode.trim().equals("")) {
				Flag = 1;
				hasRepCode = true;
				sQuery += " and rt_report_register_m.rep_code = ?";
			}
			if (searchRepName != null && !searchRepName.trim().equals("null")
					&& !searchRepName.trim().equals("")) {
				hasRepName = true;
				// Flag starts at 0 on each call and is set when a code is searched. Its value
				// decides which column the frequency search matches.
				if (Flag == 1) {
					Flag = 2;
					sQuery += " and rt_report_register_m.rep_name_0 like ? ";
				} else {
					sQuery += " and rt_report_register_m.rep_name_0 like ? ";
				}
			}
			// The frequency is matched as a text prefix: 3 becomes like '3%', which also matches
			// 30 or 31. gen_frequency_id is compared only when a code was searched; otherwise
			// Mst_Code is compared.
			if (searchFrequency != 0) {
				if (Flag == 1 || Flag == 2) {
					Flag = 2;
					sQuery += " and rt_report_register_m.gen_frequency_id like '"
							+ searchFrequency + "%' ";
				} else {
					sQuery += " and Mst_Code like '" + searchFrequency + "%' ";
				}
			}
			// A blank sort, or one rejected by isSortClause, becomes rep_id ascending. The
			// replacement is stored in the field, so later calls keep it until
			// setSearchSortParameter is called again.
			if (sort == null || sort.trim().equals(null) || sort.trim().equals("")
					|| !isSortClause(sort)) {
				sort = "rt_report_register_m.rep_id";
			}
			sQuery += " order by " + sort;

			System.out.println("ReportRegenerationDateDAO:sQuery:" + sQuery);
			pstat = con.prepareStatement(sQuery);
			// Indexes must follow the order in which the placeholders appear. Position 1 is the
			// user id in the branch subquery and 2 is the role code. With both searches present, 3
			// is the code and 4 is the name.
			pstat.setInt(1, userId);
			pstat.setString(2, roleCode );
			int paramIndex = 3;
			if (hasRepCode) {
				pstat.setString(paramIndex++, searchRepCode);
			}
			if (hasRepName) {
				// The trailing % turns the name into a prefix match, so "Loan" matches "Loan
				// Summary".
				pstat.setString(paramIndex++, searchRepName + "%");
			}
			rs = pstat.executeQuery();
			// Each row adds seven elements: report id, code, name, branch id, frequency id,
			// frequency name and parameters_req. Row i therefore sits at indexes 7*i to 7*i+6, so
			// two rows give 14 elements. No rows give an empty Vector.
			while (rs.next()) {
				commonVt.addElement(new Integer(rs.getInt(1)));
				commonVt.addElement(rs.getString(2));
				commonVt.addElement(rs.getString(3));
				commonVt.addElement(new Integer(rs.getInt(4)));
				commonVt.addElement(new Integer(rs.getInt(5)));
				commonVt.addElement(rs.getString(6));
				commonVt.addElement(new Integer(rs.getInt(7)));
				// These are overwritten for every row, so after the loop they describe only the
				// last row.
				report_Id = rs.getInt(1);
				rep_code = rs.getString(2);
				rep_name = rs.getString(3);
				branch_Id = rs.getInt(4);
				frqId = rs.getInt(5);
				frqName = rs.getString(6);
				param_req = rs.getInt(7);
			}
		} catch (SQLException e) {
			// The failure is recorded in the generation log status and not thrown. The method
			// still returns the rows collected before the error, which may be none.
			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
			System.out.println("ReportRegenerationDateDAO:SQL Exception:" + e);
		} finally {
			releaseConnection();
		}
		System.out.println("ReportRegenerationDateDAO:commonVt:  "+commonVt);
		return commonVt;
	}

	/**
	 * The Vector is empty, so the loop never runs and only "[]" is printed. With nested Vectors it
	 * would print each element with its index.
	 */
	public static void main(String args[]) {
		Vector vtr = new Vector();
		System.out.println(vtr);
		for (int i = 0; i < vtr.size(); i++) {
			if (vtr.elementAt(i) instanceof Vector) {
				Vector tempVt = null;
				tempVt = new Vector();
				tempVt = (Vector) vtr.elementAt(i);
				System.out.println("SIZE OFF " + tempVt.size());
				for (int j = 0; j < tempVt.size(); j++) {
					System.out.println("Check For Ind Vector :"
							+ tempVt.elementAt(j) + "::" + j);
				}
			}
		}
	}
} //end of class
