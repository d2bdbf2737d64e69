package com.ZalleLio.exception;

/**
 * Checked exception; without a detail message, getMessage() returns null.
 */
public class RoundingPropertyNotFoundException extends Exception{

    
    /**
     * Creates a new instance of <code>RoundingPropertyNotFoundException</code> without detail message.
     */
    public RoundingPropertyNotFoundException() {
    }
    
    
    /**
     * Constructs an instance of <code>RoundingPropertyNotFoundException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public RoundingPropertyNotFoundException(String msg) {
        super(msg);
    }
}
