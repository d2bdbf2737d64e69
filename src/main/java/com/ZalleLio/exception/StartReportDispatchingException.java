package com.ZalleLio.exception;

/**
 * Checked exception, distinct from StartReportDispatching, so each needs its own catch or throws
 * entry.
 */
public class StartReportDispatchingException extends Exception{
    
    /**
     * Creates a new instance of <code>StartReportDispatchingException</code> without detail message.
     */
    public StartReportDispatchingException() {
    }
    
    
    /**
     * Constructs an instance of <code>StartReportDispatchingException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public StartReportDispatchingException(String msg) {
        super(msg);
    }
}
