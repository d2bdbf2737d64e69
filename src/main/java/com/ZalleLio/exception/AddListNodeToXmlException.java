/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class AddListNodeToXmlException extends Exception {

	public AddListNodeToXmlException(){
		
	}
	
	public AddListNodeToXmlException(String msg) {
		super(msg);

	}
	
}
