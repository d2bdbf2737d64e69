package com.ZalleLio.exception;

/**
 * Checked exception; without a detail message, getMessage() returns null.
 */
public class SetQueryParameterException extends Exception{

    /**
     * Creates a new instance of <code>SetQueryParameterException</code> without detail message.
     */
    public SetQueryParameterException() {
    }
    
    
    /**
     * Constructs an instance of <code>SetQueryParameterException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SetQueryParameterException(String msg) {
        super(msg);
    }
}
