/*
 * Checked exception whose toString returns one fixed text regardless of message.
 */
package com.ZalleLio.exception;

public class UpdateException extends Exception  {

   
    public String toString()
    {
        String str="Problem in updation";
        return str;
    }
}
