package com.ZalleLio.exception;

/**
*   Custom Exception class for Column Count Exceptions related to Chart.
*/
public class ChartColumnCountException extends Exception {
	
	public ChartColumnCountException() {
		
	}
	
	public ChartColumnCountException(String msg) {
		super(msg);
		
	}

}
