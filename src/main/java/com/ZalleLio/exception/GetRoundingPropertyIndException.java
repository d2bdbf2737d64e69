/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class GetRoundingPropertyIndException extends Exception {

	public GetRoundingPropertyIndException() {
	}

	public GetRoundingPropertyIndException(String msg) {
		super(msg);
	}
}
