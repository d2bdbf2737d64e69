/*
 * Supplies a ResultSet chosen by a table of parameter values.
 */
package com.ZalleLio.gen;

import java.sql.ResultSet;
import java.util.Hashtable;

public interface QueryBinding {

	public ResultSet getResultSet (Hashtable hParamValue);
}
