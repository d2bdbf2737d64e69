/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetLegendPositionException extends Exception {
	
	public ChartGetLegendPositionException() {
		
	}
	
	public ChartGetLegendPositionException(String msg) {
		super(msg);
		
	}

}
