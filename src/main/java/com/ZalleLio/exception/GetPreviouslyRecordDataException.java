/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class GetPreviouslyRecordDataException extends Exception {

	public GetPreviouslyRecordDataException() {
	}

	public GetPreviouslyRecordDataException(String msg) {
		super(msg);
	}
}
