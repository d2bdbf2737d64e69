/*
 * NullPointerException subclass; the message constructor also prints the message to standard
 * output.
 */
package com.ZalleLio.exception;

public class EditRuleException extends NullPointerException {
	public EditRuleException() {
		
	}
	
	public EditRuleException(String msg) {
		super(msg);
		System.out.println(msg);
		
	}

}
