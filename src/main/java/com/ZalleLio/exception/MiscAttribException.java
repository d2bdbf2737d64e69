/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class MiscAttribException extends Exception {

	public MiscAttribException() {
	}

	public MiscAttribException(String msg) {
		super(msg);
	}
}
