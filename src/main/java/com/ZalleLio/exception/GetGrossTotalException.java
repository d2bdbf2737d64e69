/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetGrossTotalException extends Exception {

	public GetGrossTotalException() {
	}

	public GetGrossTotalException(String msg) {
		super(msg);
	}
}
