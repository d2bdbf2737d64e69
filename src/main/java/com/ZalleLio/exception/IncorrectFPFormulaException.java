/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class IncorrectFPFormulaException extends Exception {

	public IncorrectFPFormulaException() {
	}

	public IncorrectFPFormulaException(String msg) {
		super(msg);
	}
}
