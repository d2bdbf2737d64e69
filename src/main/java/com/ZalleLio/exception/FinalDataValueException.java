/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class FinalDataValueException extends Exception {

	public FinalDataValueException() {
	}

	public FinalDataValueException(String msg) {
		super(msg);
	}
}
