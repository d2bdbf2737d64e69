/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class GetOrderByColumnException extends Exception {

	public GetOrderByColumnException() {
	}

	public GetOrderByColumnException(String msg) {
		super(msg);
	}
}
