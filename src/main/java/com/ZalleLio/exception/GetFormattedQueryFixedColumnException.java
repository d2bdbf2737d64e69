/*
 * Checked exception with no fields of its own; its message is optional.
 */
package com.ZalleLio.exception;

public class GetFormattedQueryFixedColumnException extends Exception {

	public GetFormattedQueryFixedColumnException() {
	}

	public GetFormattedQueryFixedColumnException(String msg) {
		super(msg);
	}
}
