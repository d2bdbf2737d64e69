/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetAxisLabelsException extends Exception {
	
	public ChartGetAxisLabelsException() {
		
	}
	
	public ChartGetAxisLabelsException(String msg) {
		super(msg);
		
	}

}
