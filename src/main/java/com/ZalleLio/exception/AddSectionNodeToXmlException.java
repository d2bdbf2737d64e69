/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class AddSectionNodeToXmlException extends Exception {

	public AddSectionNodeToXmlException(){
		
	}
	
	public AddSectionNodeToXmlException(String msg) {
		super(msg);

	}
	
}
