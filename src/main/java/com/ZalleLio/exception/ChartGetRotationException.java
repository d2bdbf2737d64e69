/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetRotationException extends Exception {
	
	public ChartGetRotationException() {
		
	}
	
	public ChartGetRotationException(String msg) {
		super(msg);
		
	}

}
