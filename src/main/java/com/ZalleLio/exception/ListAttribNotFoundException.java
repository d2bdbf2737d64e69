/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class ListAttribNotFoundException extends Exception {

	public ListAttribNotFoundException() {
	}

	public ListAttribNotFoundException(String msg) {
		super(msg);
	}
}
