/*
 * Unchecked exception with an optional message; throwing it needs no throws clause.
 */
package com.ZalleLio.exception;

public class DataFieldGeneratorException extends RuntimeException {
	
	public DataFieldGeneratorException() {
		
	}
	
	public DataFieldGeneratorException(String msg) {
		super(msg);
		
	}


}
