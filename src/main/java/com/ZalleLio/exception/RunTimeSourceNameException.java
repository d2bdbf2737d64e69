package com.ZalleLio.exception;

/**
 * Unchecked because it extends NullPointerException, so any catch of NullPointerException also
 * catches it.
 */
public class RunTimeSourceNameException extends NullPointerException {
    
    /**
     * Creates a new instance of <code>RunTimeSourceNameException</code> without detail message.
     */
    public RunTimeSourceNameException() {
    }
    
    
    /**
     * Constructs an instance of <code>RunTimeSourceNameException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public RunTimeSourceNameException(String msg) {
        super(msg);
    }
}
