package com.ZalleLio.exception;

/**
 * Checked exception; without a detail message, getMessage() returns null.
 */
public class StartDataExtractionException extends Exception{
    
    /**
     * Creates a new instance of <code>StartDataExtractionException</code> without detail message.
     */
    public StartDataExtractionException() {
    }
    
    
    /**
     * Constructs an instance of <code>StartDataExtractionException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public StartDataExtractionException(String msg) {
        super(msg);
    }
}
