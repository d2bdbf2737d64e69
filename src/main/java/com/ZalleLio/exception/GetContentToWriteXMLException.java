/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetContentToWriteXMLException extends Exception {

	public GetContentToWriteXMLException() {
	}

	public GetContentToWriteXMLException(String msg) {
		super(msg);
	}
}
