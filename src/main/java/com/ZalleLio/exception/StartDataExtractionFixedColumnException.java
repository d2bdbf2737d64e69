package com.ZalleLio.exception;

/**
 * Checked exception, kept separate from StartDataExtractionException, so a catch for one does not
 * catch the other.
 */
public class StartDataExtractionFixedColumnException extends Exception{
    
    /**
     * Creates a new instance of <code>StartDataExtractionFixedColumnException</code> without detail message.
     */
    public StartDataExtractionFixedColumnException() {
    }
    
    
    /**
     * Constructs an instance of <code>StartDataExtractionFixedColumnException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public StartDataExtractionFixedColumnException(String msg) {
        super(msg);
    }
}
