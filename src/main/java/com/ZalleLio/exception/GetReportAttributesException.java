/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetReportAttributesException extends Exception {

	public GetReportAttributesException() {
	}

	public GetReportAttributesException(String msg) {
		super(msg);
	}
}
