package com.ZalleLio.exception;

/*
 * for internal Report Parameter Error
 **/
public class  ReportParameterException extends Exception{
    /**
     * Creates a new instance of <code>ReportParameterException</code> without detail message.
     */
    public ReportParameterException() {
    }
    
    
    /**
     * Constructs an instance of <code>ReportParameterException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public ReportParameterException(String msg) {
        // The message is passed to Exception and returned by getMessage(); the no-argument form
        // leaves it null.
        super(msg);
    }
}
