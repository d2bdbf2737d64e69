/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetValueAfterRoundingException extends Exception {

	public GetValueAfterRoundingException() {
	}

	public GetValueAfterRoundingException(String msg) {
		super(msg);
	}
}
