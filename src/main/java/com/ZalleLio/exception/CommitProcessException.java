/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class CommitProcessException extends Exception {

		
		public CommitProcessException() {
			
		}
		
		public CommitProcessException(String msg) {
			super(msg);
			
		}

	}
