package com.ZalleLio.exception;

/**
 * Made where a generation error is logged; the log itself is kept by ReportGenerationLog.
 */
public class ExceptionLogGenerator {

	public ExceptionLogGenerator() {
	}
}
