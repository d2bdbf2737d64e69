/*
 * Checked exception with no state beyond an optional detail message.
 */
package com.ZalleLio.exception;

public class FixedPageCopyException extends Exception {

	public FixedPageCopyException() {
	}

	public FixedPageCopyException(String msg) {
		super(msg);
	}
}
