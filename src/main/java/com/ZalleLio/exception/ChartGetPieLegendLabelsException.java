/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ChartGetPieLegendLabelsException extends Exception {
	
	public ChartGetPieLegendLabelsException() {
		
	}
	
	public ChartGetPieLegendLabelsException(String msg) {
		super(msg);
		
	}

}
