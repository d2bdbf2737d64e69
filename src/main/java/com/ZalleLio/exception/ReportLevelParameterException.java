/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class ReportLevelParameterException extends Exception {

	public ReportLevelParameterException() {
	}

	public ReportLevelParameterException(String msg) {
		super(msg);
	}
}
