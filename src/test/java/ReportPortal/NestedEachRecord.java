package ReportPortal;

import java.sql.ResultSet;

import com.evnelio.custom.CustomReportGen;

/** Custom generator of test report 9005: hands back after every record, as a generator of nested lists does. */
public class NestedEachRecord extends CustomReportGen {
	public int handleRecord(ResultSet rs) {
		return CONTINUE_NESTED_RECORD;
	}
}
