/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class GetPageWiseGrossTotalException extends Exception {

	public GetPageWiseGrossTotalException() {
	}

	public GetPageWiseGrossTotalException(String msg) {
		super(msg);
	}
}
