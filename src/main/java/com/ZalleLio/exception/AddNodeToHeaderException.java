/*
 * Unchecked exception with an optional message; throwing it needs no throws clause.
 */
package com.ZalleLio.exception;

public class AddNodeToHeaderException extends RuntimeException {
	
	public AddNodeToHeaderException() {
		
	}
	
	public AddNodeToHeaderException(String msg) {
		super(msg);
		
	}

}
