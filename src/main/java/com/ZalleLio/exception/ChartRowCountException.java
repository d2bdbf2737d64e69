package com.ZalleLio.exception;

/**
*   Custom Exception class for Row Count Exceptions related to Chart.
*/
public class ChartRowCountException extends Exception {
	
	public ChartRowCountException() {
		
	}
	
	public ChartRowCountException(String msg) {
		super(msg);
		
	}

}
