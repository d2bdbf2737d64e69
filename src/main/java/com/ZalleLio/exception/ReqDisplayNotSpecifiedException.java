package com.ZalleLio.exception;

/**
 * Checked exception; the no-argument constructor leaves getMessage() returning null.
 */
public class ReqDisplayNotSpecifiedException extends Exception{
    
    /**
     * Creates a new instance of <code>ReqDisplayNotSpecifiedException</code> without detail message.
     */
    public ReqDisplayNotSpecifiedException() {
    }
    
    
    /**
     * Constructs an instance of <code>ReqDisplayNotSpecifiedException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public ReqDisplayNotSpecifiedException(String msg) {
        super(msg);
    }
}
