/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class BranchStatusNotFoundException extends Exception {
	
	public BranchStatusNotFoundException() {
		
	}
	
	public BranchStatusNotFoundException(String msg) {
		super(msg);
		
	}

}
