/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class DuplicateValueException extends Exception {
	
	public DuplicateValueException() {
		
	}
	
	public DuplicateValueException(String msg) {
		super(msg);
		
	}

}
