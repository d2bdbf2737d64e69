/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartDataEngException extends Exception {
	
	public ChartDataEngException() {
		
	}
	
	public ChartDataEngException(String msg) {
		super(msg);
		
	}

}
