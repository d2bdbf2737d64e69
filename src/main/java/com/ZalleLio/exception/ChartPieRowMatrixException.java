/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartPieRowMatrixException extends Exception {

	public ChartPieRowMatrixException() {

	}

	public ChartPieRowMatrixException(String msg) {
		super(msg);

	}

}
