package com.ZalleLio.exception;

/**
 * Unchecked because it extends RuntimeException, so methods may throw it without declaring it.
 */
public class StartReportProcessException extends java.lang.RuntimeException {
    
    /**
     * Creates a new instance of <code>StartReportProcessException</code> without detail message.
     */
    
    public StartReportProcessException() {
    }
    
    
    /**
     * Constructs an instance of <code>StartReportProcessException</code> with the specified detail message.
     * @param msg the detail message.
     */
    
    public StartReportProcessException(String msg) {
        super(msg);
    }
}
