/*
 * Declares an empty public class with no fields or methods.
 */
package com.ZalleLio;

public class ExcelToPdf
{
}
