package com.ZalleLio.exception;

/**
 * Custom Exceptions class related to Excel Reading/Writing.
 */
public class ExcelReadingWritingException extends Exception {

	/**
     * Constructs a  ExcelReadingWritingException without a detail message.
     */
	public ExcelReadingWritingException() {
		
	}
	
	/**
     * Constructs a  ExcelReadingWritingException with specified detail message.
     * @param msg message specified regarding the exception.
     */
	public ExcelReadingWritingException(String msg) {
		super(msg);
		
	}

}
