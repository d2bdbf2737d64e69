/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class FormulaForFieldException extends Exception {

	public FormulaForFieldException() {
	}

	public FormulaForFieldException(String msg) {
		super(msg);
	}
}
