package com.ZalleLio.exception;

/**
*   Custom Exception class for Report related Exeptions.
*/
public class ExcelReportEngineException extends FixedPageCopyException {
	
	/**
	 *  Constructs an ExcelReportEngineException without a detail message.
	 */
	public ExcelReportEngineException() {
		
	}
	
	/**
	*  Constructs an ExcelReportEngineException with specified detail message.
	*  @param msg message specified regarding the exception.
	*/
	public ExcelReportEngineException(String msg) {
		super(msg);
		
	}

}
