package com.ZalleLio.exception;

/**
*   Custom Exception class for Exceptions related to Chart Attribute.
*/
public class ChartAttributeException extends Exception {
	
	public ChartAttributeException() {
		
	}
	
	public ChartAttributeException(String msg) {
		super(msg);
		
	}

}
