/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class ExecuteRepQueryException extends Exception {

	public ExecuteRepQueryException() {
	}

	public ExecuteRepQueryException(String msg) {
		super(msg);
	}
}
