/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetLegendLabelsException extends Exception {
	
	public ChartGetLegendLabelsException() {
		
	}
	
	public ChartGetLegendLabelsException(String msg) {
		super(msg);
		
	}

}
