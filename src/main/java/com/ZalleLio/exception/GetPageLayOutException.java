/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetPageLayOutException extends Exception {

	public GetPageLayOutException() {
	}

	public GetPageLayOutException(String msg) {
		super(msg);
	}
}
