package com.ZalleLio.exception;

/**
*  Custom Exception class for Common Properties related Exception of Charts. 
*/
public class ChartCommonPropertiesException extends Exception {
	
	public ChartCommonPropertiesException() {
		
	}
	
	public ChartCommonPropertiesException(String msg) {
		super(msg);
		
	}

}
