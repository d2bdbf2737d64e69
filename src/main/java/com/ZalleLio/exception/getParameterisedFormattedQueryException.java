package com.ZalleLio.exception;

/**
 * Checked exception; the lowercase class name is kept as is wherever it is referenced.
 */
public class getParameterisedFormattedQueryException extends Exception{
    
    /**
     * Creates a new instance of <code>getParameterisedFormattedQueryException</code> without detail message.
     */
    public getParameterisedFormattedQueryException() {
    }
    
    
    /**
     * Constructs an instance of <code>getParameterisedFormattedQueryException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public getParameterisedFormattedQueryException(String msg) {
        super(msg);
    }
}
