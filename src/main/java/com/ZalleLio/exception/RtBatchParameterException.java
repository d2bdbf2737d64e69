package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class RtBatchParameterException extends Exception{

    /**
     * Creates a new instance of <code>RtBatchParameterException</code> without detail message.
     */
    public RtBatchParameterException() {
    }
    
    /**
     * Constructs an instance of <code>RtBatchParameterException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public RtBatchParameterException(String msg) {
        super(msg);
    }
}
