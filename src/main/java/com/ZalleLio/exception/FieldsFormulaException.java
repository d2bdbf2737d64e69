/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class FieldsFormulaException extends Exception {

	public FieldsFormulaException() {
	}

	public FieldsFormulaException(String msg) {
		super(msg);
	}
}
