/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class GetFileNameFormatException extends Exception {

	public GetFileNameFormatException() {
	}

	public GetFileNameFormatException(String msg) {
		super(msg);
	}
}
