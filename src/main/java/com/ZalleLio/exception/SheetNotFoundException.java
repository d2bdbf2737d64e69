package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class SheetNotFoundException extends Exception{
    
    /**
     * Creates a new instance of <code>SheetNotFoundException</code> without detail message.
     */
    public SheetNotFoundException() {
    }
    
    
    /**
     * Constructs an instance of <code>SheetNotFoundException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SheetNotFoundException(String msg) {
        super(msg);
    }
}
