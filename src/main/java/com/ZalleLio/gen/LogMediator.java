package com.ZalleLio.gen;

import java.util.Date;

/**
 * Records a generation error of one report run in the shared status of ReportGenerationLog.
 */
public class LogMediator
{
	public void manageLog(int iBatchId, Date dtBatchDate, int iRepId, int iBranchId, int iUserId, Date dtGenerationDate, Date dtExecutionDate, int iFormatVersionNo, String sErrorCode, Exception e)
	{
		ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
		ReportGenerationLog.setReportErrorMessage(sErrorCode+" ! "+e.getMessage());
		System.out.println("LogMediator:batch "+iBatchId+" report "+iRepId+" branch "+iBranchId+" user "+iUserId+": "+sErrorCode+" ! "+e.getMessage());
	}
}
