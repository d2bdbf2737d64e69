/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartPieColumnMatrixException extends Exception {

	public ChartPieColumnMatrixException() {

	}

	public ChartPieColumnMatrixException(String msg) {
		super(msg);

	}

}
