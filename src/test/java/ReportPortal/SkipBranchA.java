package ReportPortal;

import java.sql.ResultSet;
import java.sql.SQLException;

import com.ZalleLio.gen.ListInfo;
import com.evnelio.custom.CustomReportGen;

/** Custom generator of test report 9003 (RT_REPORT_LIST_M.Cust_Rep_Gen_Class): skips the rows of branch A. */
public class SkipBranchA extends CustomReportGen {
	static ListInfo initialised;

	public void init(ListInfo li, int userId) {
		initialised = li;
	}

	public int handleRecord(ResultSet rs) {
		try {
			return "A".equals(rs.getString("BR")) ? SKIP_RECORD : CONTINUE_RECORD;
		} catch (SQLException e) {
			return BREAK_LOOP;
		}
	}
}
