/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class InvalidReportParameterException extends Exception {

	public InvalidReportParameterException() {
	}

	public InvalidReportParameterException(String msg) {
		super(msg);
	}
}
