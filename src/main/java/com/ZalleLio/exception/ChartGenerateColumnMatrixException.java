/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGenerateColumnMatrixException extends Exception {

	public ChartGenerateColumnMatrixException() {

	}

	public ChartGenerateColumnMatrixException(String msg) {
		super(msg);

	}

}
