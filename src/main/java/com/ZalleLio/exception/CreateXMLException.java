/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class CreateXMLException extends Exception {
	
	public CreateXMLException() {
		
	}
	
	public CreateXMLException(String msg) {
		super(msg);
		
	}


}
