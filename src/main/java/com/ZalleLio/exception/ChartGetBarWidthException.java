/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetBarWidthException extends Exception {
	
	public ChartGetBarWidthException() {
		
	}
	
	public ChartGetBarWidthException(String msg) {
		super(msg);
		
	}

}
