/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.ZalleLio.exception;

public class CheckHtmlPropertyException extends Exception {

    public CheckHtmlPropertyException() {

    }

    public CheckHtmlPropertyException(String msg) {
        super(msg);

    }

}
