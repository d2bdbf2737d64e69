package com.ZalleLio.exception;

/**
*   Custom Exception class for Data Series Exceptions related to Charts.
*/
public class ChartGetDataSeriesException extends Exception {
	
	public ChartGetDataSeriesException() {
		
	}
	
	public ChartGetDataSeriesException(String msg) {
		super(msg);
		
	}

}
