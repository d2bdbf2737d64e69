/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGenerateRownMatrixException extends Exception {

	public ChartGenerateRownMatrixException() {

	}

	public ChartGenerateRownMatrixException(String msg) {
		super(msg);

	}

}
