/*
 * Holds one JDBC Connection field, which starts as null.
 */
package com.ZalleLio;

import java.sql.Connection;

public class DatabasePool{

	Connection con = null;	
			
}
