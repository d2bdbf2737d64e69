/*
 * Holds database, output-folder, logging and Derby settings in public static fields, which the
 * private constructor fills from ConfigurationReader when getInstance first builds the shared
 * instance. The path constructor only records a properties path and reads no property.
 */
package com.ZalleLio;

import com.ZalleLio.util.ConfigurationReader;

public class Config {
	public static String conType;
	public static String dbServer;
	public static String dbUserName;
	public static String dbPassword;
	public static String dbSchema;
	public static String kautOutput;
	public static String log4jConfigFile;
	public static String derby_prop_loc;
	public static String Derby_Prop_Location;
	public static String Derby_DB_Name;
	public static String Derby_Local_DB_Prop;
	public static String DB_PROP_FILE_PATH;
	
	
	private Config() {
	
		conType			= ConfigurationReader.getPropValue("DB_CONTYPE_TOOL");
		dbSchema        = ConfigurationReader.getPropValue("DB_SCHEMA_NAME");
		dbServer		= ConfigurationReader.getPropValue("DB_SERVER_NAME");
		dbUserName		= ConfigurationReader.getPropValue("DB_USER_NAME"); 
		dbPassword		= ConfigurationReader.getPropValue("DB_USER_PASSWORD");
		kautOutput		= ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER");
		log4jConfigFile = ConfigurationReader.getPropValue("LOG4_CONFIG_FILE");
		
		Derby_DB_Name		= ConfigurationReader.getPropValue("DERBY_DB_NAME");
		Derby_Local_DB_Prop 	= ConfigurationReader.getPropValue("DERBY_LOCAL_DB_PROP");
		p("Config properties loaded");
	}

	
	
	/**
	 * Writes only the two path fields. Because they are static, the new values are seen by every
	 * user of the class.
	 */
	public Config(String path){
		DB_PROP_FILE_PATH  = path;
		Derby_Prop_Location = path;
	}
	
	
	private static Config config = null;

	/**
	 * Synchronized so concurrent first calls build a single instance. If the constructor throws,
	 * the error is printed and config stays null. Null is then returned, and the next call tries
	 * again.
	 */
	public synchronized  static Config getInstance(){
	try{
	if(config == null)
	config = new Config();
	}catch(Exception e){
		System.out.println("exception occured in com.reporttool.config.java");
		e.printStackTrace();
		
	}
	return config;
	}
	private void p(String s){
		System.out.println("[Loaded] " + s);
	}
}
