/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class ContainerListException extends Exception {
	
	public ContainerListException() {
		
	}
	
	public ContainerListException(String msg) {
		super(msg);
		
	}
}
