/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetPieRowCountException extends Exception {
	
	public ChartGetPieRowCountException() {
		
	}
	
	public ChartGetPieRowCountException(String msg) {
		super(msg);
		
	}

}
