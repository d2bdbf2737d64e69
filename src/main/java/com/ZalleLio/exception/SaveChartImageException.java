package com.ZalleLio.exception;

/**
 * Checked exception; callers must catch it or declare it in throws.
 */
public class SaveChartImageException extends Exception{
    
    /**
     * Creates a new instance of <code>SaveChartImageException</code> without detail message.
     */
    public SaveChartImageException() {
    }
    
    
    /**
     * Constructs an instance of <code>SaveChartImageException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SaveChartImageException(String msg) {
        super(msg);
    }
}
