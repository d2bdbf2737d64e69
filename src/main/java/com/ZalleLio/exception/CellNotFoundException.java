package com.ZalleLio.exception;

/**
 * If a specified cell is not found in the row then this exception will be thrown.
 */
public class CellNotFoundException extends ArrayIndexOutOfBoundsException {
	public CellNotFoundException() {
		
	}
	
	public CellNotFoundException(String msg) {
		super(msg);
		System.out.println(msg);
		
	}

}
