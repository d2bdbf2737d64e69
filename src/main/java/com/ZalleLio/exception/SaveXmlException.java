package com.ZalleLio.exception;

/**
 * Checked exception; without a detail message, getMessage() returns null.
 */
public class SaveXmlException extends Exception{
    
    /**
     * Creates a new instance of <code>SaveXmlException</code> without detail message.
     */
    public SaveXmlException() {
    }
    
    
    /**
     * Constructs an instance of <code>SaveXmlException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SaveXmlException(String msg) {
        super(msg);
    }
}
