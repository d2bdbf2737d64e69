/*
 * Implementers turn an ExceptionLogProfiler into an ArrayList of error-log data.
 */
package com.ZalleLio.exception;

import java.util.ArrayList;

public interface ExceptionData {
	
	public ArrayList makeErrorLogDataObject(ExceptionLogProfiler profiler);

}
