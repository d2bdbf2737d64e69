/*
 * Turns a java.util.Date into a java.sql.Date and passes null straight through.
 */
package com.ZalleLio.util;

public class DBHelper {

	public static java.sql.Date toSQLDate(java.util.Date date) {
		if (date == null) {
			return null;
		}
		return new java.sql.Date(date.getTime());
	}
}
