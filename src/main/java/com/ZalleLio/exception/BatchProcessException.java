package com.ZalleLio.exception;

/**
*   Custom Exception class for Exceptions related to Batch Process.
*/
public class BatchProcessException extends ExcelReportEngineException {

	/**
	 *  Constructs a BatchProcessException without a detail message.
	 */
	public BatchProcessException() {
		
	}
	/**
	*  Constructs an BatchProcessException with specified detail message.
	*  @param msg message specified regarding the exception.
	*/
	public BatchProcessException(String msg) {
		super(msg);
		
	}
}
