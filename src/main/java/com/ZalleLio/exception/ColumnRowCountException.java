/*
 * Subclass of SQLException with an optional message, so any catch of SQLException also catches it.
 */
package com.ZalleLio.exception;

import java.sql.SQLException;

public class ColumnRowCountException extends SQLException {
	
	public ColumnRowCountException() {
		
	}
	
	public ColumnRowCountException(String msg) {
		super(msg);
		
	}

}
