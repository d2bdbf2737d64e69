package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class RoundinRuleImpException extends Exception{
    
    /**
     * Creates a new instance of <code>RoundinRuleImpException</code> without detail message.
     */
    public RoundinRuleImpException() {
    }
    
    
    /**
     * Constructs an instance of <code>RoundinRuleImpException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public RoundinRuleImpException(String msg) {
        super(msg);
    }
}
