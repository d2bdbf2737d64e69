/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class MakeConnectionFixedColumnException extends Exception {

	public MakeConnectionFixedColumnException() {
	}

	public MakeConnectionFixedColumnException(String msg) {
		super(msg);
	}
}
