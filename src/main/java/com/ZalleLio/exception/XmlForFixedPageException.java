package com.ZalleLio.exception;

/**
 * Unchecked because it extends RuntimeException, so no throws declaration is needed.
 */
public class XmlForFixedPageException extends RuntimeException {
    
    /**
     * Creates a new instance of <code>XmlForFixedPageException</code> without detail message.
     */
    
    public XmlForFixedPageException() {
    }
    
    
    /**
     * Constructs an instance of <code>XmlForFixedPageException</code> with the specified detail message.
     * @param msg the detail message.
     */
    
    public XmlForFixedPageException(String msg) {
        super(msg);
    }
}
