package com.ZalleLio.exception;

/**
 *  If any exception occurs during report generation cycle, then this exception will be thrown.
 */
public class ExcelReportGenerationException extends GenerationCycleException {
	
	/**
	 *  Constructs a ExcelReportGenerationException without a detail message.
	 */
	public ExcelReportGenerationException() {
		
	}
	
	/**
	 *  Constructs a ExcelReportGenerationException with specified detail message.
	 *  @param msg message specified regarding the exception.
	 */
	public ExcelReportGenerationException(String msg) {
		super(msg);
		
	}

}
