/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class AddXMLSectionException extends Exception {
	
	public AddXMLSectionException() {
		
	}
	
	public AddXMLSectionException(String msg) {
		super(msg);
		
	}


}
