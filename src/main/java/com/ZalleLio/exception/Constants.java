/*
 * Defines three exception-type strings and the lookups implementers must supply for exception
 * type, error code and error message.
 */
package com.ZalleLio.exception;

public interface Constants {
	public String SYSTEM_EXCEPTION = "SYS_EXCEPTION";
	
	public String PREPARATION_EXCEPTION = "PREP_EXCEPTION";

	public String GENERATION_EXCEPTION = "GEN_EXCEPTION";

	public String getExceptionType(String name);
	
	public String getErrorCode(String type);
	
	public String getErrorMessage(String errorMessage);
	
}
