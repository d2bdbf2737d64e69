/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetAxisPropertiesException extends Exception {
	
	public ChartGetAxisPropertiesException() {
		
	}
	
	public ChartGetAxisPropertiesException(String msg) {
		super(msg);
		
	}

}
