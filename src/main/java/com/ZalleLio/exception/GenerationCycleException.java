/*
 * Checked exception with no fields of its own; message is optional.
 */
package com.ZalleLio.exception;

public class GenerationCycleException extends Exception {

	public GenerationCycleException() {
	}

	public GenerationCycleException(String msg) {
		super(msg);
	}
}
