/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetLineShapeException extends Exception {
	
	public ChartGetLineShapeException() {
		
	}
	
	public ChartGetLineShapeException(String msg) {
		super(msg);
		
	}

}
