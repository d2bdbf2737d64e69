package com.ZalleLio.gen;

/**
 * Status values are passed to ReportGenerationLog.setReportStatus. REPORT_TYPE is one mutable
 * static shared by all callers.
 */
public class ReportConstant {

	// report status fields
	public static final int REPORT_PASS = 1;
	public static final int REPORT_FAIL = -1;

	// fields for value of report_type
	public static final String JSP_TYPE = "JSP_TYPE";
	public static final String EXCEL_TYPE = "EXCEL_TYPE";
	public static final String RPT_TYPE = "RPT_TYPE";  

	public static String REPORT_TYPE;

}
