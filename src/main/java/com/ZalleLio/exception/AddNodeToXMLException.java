/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class AddNodeToXMLException extends Exception {
	
	public AddNodeToXMLException() {
		
	}
	
	public AddNodeToXMLException(String msg) {
		super(msg);
		
	}


}
