/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class GetFormattedQueryException extends Exception {

	public GetFormattedQueryException() {
	}

	public GetFormattedQueryException(String msg) {
		super(msg);
	}
}
