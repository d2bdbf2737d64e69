/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetRuntimePrameterException extends Exception {
	
	public ChartGetRuntimePrameterException() {
		
	}
	
	public ChartGetRuntimePrameterException(String msg) {
		super(msg);
		
	}
}
