/*
 * Checked exception with an optional message; callers must catch or declare it explicitly.
 */
package com.ZalleLio.exception;

public class ChartGetDataAxisPropertiesException extends Exception {
	
	public ChartGetDataAxisPropertiesException() {
		
	}
	
	public ChartGetDataAxisPropertiesException(String msg) {
		super(msg);
		
	}

}
