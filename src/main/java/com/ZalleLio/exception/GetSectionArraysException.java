/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class GetSectionArraysException extends Exception {

	public GetSectionArraysException() {
	}

	public GetSectionArraysException(String msg) {
		super(msg);
	}
}
