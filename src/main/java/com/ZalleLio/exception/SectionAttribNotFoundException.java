package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class SectionAttribNotFoundException extends Exception{
    
    /**
     * Creates a new instance of <code>SectionAttribNotFoundException</code> without detail message.
     */
    public SectionAttribNotFoundException() {
    }
    
    
    /**
     * Constructs an instance of <code>SectionAttribNotFoundException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SectionAttribNotFoundException(String msg) {
        super(msg);
    }
}
