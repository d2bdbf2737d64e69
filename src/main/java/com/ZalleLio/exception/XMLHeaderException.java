package com.ZalleLio.exception;

/**
 * Checked exception; without a detail message, getMessage() returns null.
 */
public class XMLHeaderException extends Exception {
    
    /** Creates a new instance of <code>XMLHeaderException</code> without detail message. */
    public XMLHeaderException() {
    }
    
    /** Constructs an instance of <code>XMLHeaderException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public XMLHeaderException(String msg) {
        super(msg);
    }
}
