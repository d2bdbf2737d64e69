/*
 * Checked exception carrying only an optional detail message, and no other state.
 */
package com.ZalleLio.exception;

public class GetDataAfterFormulaCalculationException extends Exception {

	public GetDataAfterFormulaCalculationException() {
	}

	public GetDataAfterFormulaCalculationException(String msg) {
		super(msg);
	}
}
