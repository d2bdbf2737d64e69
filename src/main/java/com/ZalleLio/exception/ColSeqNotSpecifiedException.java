package com.ZalleLio.exception;

/**
*   Custom Exception class for Column Sequence Exceptions.
*/
public class ColSeqNotSpecifiedException extends Exception {
	
	public ColSeqNotSpecifiedException() {
		
	}
	
	public ColSeqNotSpecifiedException(String msg) {
		super(msg);
		
	}

}
