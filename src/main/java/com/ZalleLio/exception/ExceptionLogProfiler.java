/*
 * Plain holder for one error-log entry's values, read through getters; the fields are
 * package-private and have no setters, so only code in this package assigns them, and reportId
 * stays 0 until then.
 */
package com.ZalleLio.exception;

/**
 * The values of one error-log entry, read by ExceptionData.makeErrorLogDataObject.
 */
public class ExceptionLogProfiler {
	String errorCode;
	String errorMessage;
	int reportId;
	String userId;
	String RTSystemProcessId;
	String RTSystemProcessName;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getReportId() {
		return reportId;
	}

	public String getUserId() {
		return userId;
	}

	public String getRTSystemProcessId() {
		return RTSystemProcessId;
	}

	public String getRTSystemProcessName() {
		return RTSystemProcessName;
	}
}
