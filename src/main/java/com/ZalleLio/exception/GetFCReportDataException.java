/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class GetFCReportDataException extends Exception {

	public GetFCReportDataException() {
	}

	public GetFCReportDataException(String msg) {
		super(msg);
	}
}
