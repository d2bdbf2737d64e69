package com.ZalleLio.exception;

/**
*   Custom Exception class for Exceptions related to Batch Process Log.
*/
public class BatchLogException extends Exception {
	
	/**
	*  Constructs a BatchLogException without a detail message.
	*/
	public BatchLogException() {
		
	}
	/**
	*  Constructs an BatchLogException with specified detail message.
	*  @param msg message specified regarding the exception.
	*/
	public BatchLogException(String msg) {
		super(msg);
		
	}

}
