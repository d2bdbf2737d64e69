package com.ZalleLio.exception;

/**
 * Checked exception, so callers must catch it or declare it in their throws clause.
 */
public class ReportTypeNotFoundException extends java.lang.Exception{

    /**
     * Creates a new instance of <code>ReportTypeNotFoundException</code> without detail message.
     */
    public ReportTypeNotFoundException() {
    }
    
    
    /**
     * Constructs an instance of <code>ReportTypeNotFoundException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public ReportTypeNotFoundException(String msg) {
        super(msg);
    }
}
