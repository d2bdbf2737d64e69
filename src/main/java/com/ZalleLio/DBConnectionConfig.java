/*
 * Loads database connection and pool settings from the DBConnectionConfig.txt resource in this
 * class's package into static fields, once per loaded class. Every instance shares those fields
 * and exposes them through getters; ConnectionPool reads them through a new instance.
 */
package com.ZalleLio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class DBConnectionConfig 
{


	/**
	 * Static, so every instance sees the same values once the first load succeeds.
	 */
	public static String  ConDriver = null;
	public static String  ConURL = null;
	public static String  DATABASE = null;
	public static String  USERNAME = null;
	public static String  PASSWORD = null;
	public static boolean isConnectionPoolEnabled = true;
	public static int   InitialConnections = 0;
	public static int   IncrementalConnections = 0;
	public static int   MaxPoolSize = 0;
	public static boolean IS_DBCONFIG_LOADED_IN_MEMORY = false;

	public static void main(String args[])
	{
		try
		{
			new DBConnectionConfig();
			}
		catch(Exception e)
		{
			System.out.println ("Error" + e);
		}
	}
   //loads the settings once into the static fields
    public DBConnectionConfig() throws IOException 
	{
		// The flag is set only after every key parses, so a failed load is tried again on the next
		// construction.
		if(! IS_DBCONFIG_LOADED_IN_MEMORY)
		{
				Properties dbconfig = new Properties();
	          	// The resource is looked up relative to this class's package; if it is missing the
	          	// stream is null and Properties.load throws.
	          	try (InputStream iostream = getClass().getResourceAsStream("DBConnectionConfig.txt"))
				{
					dbconfig.load(iostream);
				}
	
				// A missing key makes get return null, and toString then throws
				// NullPointerException.
				ConDriver = dbconfig.get("DRIVER").toString().trim();
				ConURL = dbconfig.get("URL").toString().trim();
				DATABASE = dbconfig.get("DATABASE").toString().trim();
				USERNAME = dbconfig.get("USERNAME").toString().trim();
				PASSWORD = dbconfig.get("PASSWORD").toString().trim();
				// Boolean parsing gives true only for "true" in any case; anything else is false.
				isConnectionPoolEnabled = new Boolean (dbconfig.get("isConnectionPoolEnabled").toString().trim());
				InitialConnections = Integer.parseInt(dbconfig.get("InitialConnections").toString().trim());
				IncrementalConnections = Integer.parseInt(dbconfig.get("IncrementalConnections").toString().trim());
				MaxPoolSize =Integer.parseInt(dbconfig.get("MaxPoolSize").toString().trim());
				IS_DBCONFIG_LOADED_IN_MEMORY = true;
		}

	}


	public String getConDriver ( )
	{
		return ConDriver;
	}

	public String getConURL ( )
	{
		return ConURL;
	}
	public String getDATABASE ( )
	{
		return DATABASE;
	}
	public String getUSERNAME ( )
	{
		return USERNAME;
	}
	public String getPASSWORD ( )
	{
		return PASSWORD;
	}
	public boolean isConnectionPoolEnabled ( )
	{
		return isConnectionPoolEnabled;
	}
	public int getInitialConnections ( )
	{
		return InitialConnections;
	}
	public int getIncrementalConnections ( )
	{
		return IncrementalConnections;
	}
	public int getMaxPoolSize ( )
	{
		return MaxPoolSize;
	}

}
