package com.ZalleLio.exception;

/**
 * Checked exception, unrelated by inheritance to StartDataExtractionFixedColumnException.
 */
public class startDataExtractionFixedCellException extends Exception{
    
    /**
     * Creates a new instance of <code>startDataExtractionFixedCellException</code> without detail message.
     */
    public startDataExtractionFixedCellException() {
    }
    
    
    /**
     * Constructs an instance of <code>startDataExtractionFixedCellException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public startDataExtractionFixedCellException(String msg) {
        super(msg);
    }
}
