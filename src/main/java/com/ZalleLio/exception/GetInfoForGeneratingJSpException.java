/*
 * Checked exception carrying only an optional detail message, no other state.
 */
package com.ZalleLio.exception;

public class GetInfoForGeneratingJSpException extends Exception {

	public GetInfoForGeneratingJSpException() {
	}

	public GetInfoForGeneratingJSpException(String msg) {
		super(msg);
	}
}
