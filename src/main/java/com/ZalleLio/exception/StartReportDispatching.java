package com.ZalleLio.exception;

/**
 * Checked exception with no inheritance link to StartReportDispatchingException.
 */
public class StartReportDispatching extends Exception{
    
    /**
     * Creates a new instance of <code>StartReportDispatching</code> without detail message.
     */
    public StartReportDispatching() {
    }
    
    
    /**
     * Constructs an instance of <code>StartReportDispatching</code> with the specified detail message.
     * @param msg the detail message.
     */
    public StartReportDispatching(String msg) {
        super(msg);
    }
}
