/*
 * Unchecked exception with an optional message; throwing it needs no throws clause.
 */
package com.ZalleLio.exception;

public class AddNodeToDetailTagException extends RuntimeException {
	
	public AddNodeToDetailTagException() {
		
	}
	
	public AddNodeToDetailTagException(String msg) {
		super(msg);
		
	}

}
