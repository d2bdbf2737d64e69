package com.ZalleLio.exception;

import java.sql.SQLException;

/**
 * Extends SQLException, so catch blocks for SQLException also catch it; SQLState stays null and
 * the vendor code stays 0.
 */
public class SectionException extends SQLException {
    
    /**
     * Creates a new instance of <code>SectionException</code> without detail message.
     */
    public SectionException() {
    }
    
    
    /**
     * Constructs an instance of <code>SectionException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public SectionException(String msg) {
        super(msg);
    }
}
