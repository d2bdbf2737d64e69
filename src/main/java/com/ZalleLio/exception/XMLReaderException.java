package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class XMLReaderException extends Exception{
    
    /** Creates a new instance of <code>XMLReaderException</code> without detail message. */
    public XMLReaderException() {
    }
    
    /** Constructs an instance of <code>XMLReaderException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public XMLReaderException(String msg) {
        super(msg);
    }
}
