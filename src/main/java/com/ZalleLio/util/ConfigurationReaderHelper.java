package com.ZalleLio.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigurationReaderHelper {

	String sConfiFile = null;


	public String getEnv(){
		// This is null when KAUT_CONFIG is unset; otherwise the value is used as the configuration
		// file path.
		sConfiFile = System.getenv("KAUT_CONFIG");
		return sConfiFile;
	}
	/**
	 * parse through the configuration file to get particular key value.
	 * The configuration file is the one named by the KAUT_CONFIG environment variable.
	 * 
	 * @param key name for getting value from configuration file.
	 * @return the value of the key, or a message if the file or the key is missing.
	 */
	public String getPropertyValue(String key){
		ConfigurationReaderHelper confReaderObject = new ConfigurationReaderHelper();
		Properties properties = new Properties();
		String envPath = confReaderObject.getEnv();
		String sFileNotFoundMeassage = "Application configuration file could be loaded!";
		String keyValue = null;
		// Without the variable no file is read, and the not-loaded message is returned in place of
		// a value.
		if(envPath == null){
			System.out.println("com.ReportToool.util.CofigurationReaderHelper:"+properties.containsKey(key));
			return sFileNotFoundMeassage;
		}
		try (FileInputStream configStream = new FileInputStream(envPath)) {
			properties.load(configStream);
		} catch (IOException ioe) {
			// A failed load leaves properties empty, so the lookup below returns the key-not-found
			// message.
			System.out.println("I/O Exception occured while loading the configuration file:"+ioe);
		}
		if (properties.containsKey(key)) {
			// Properties.load stores only strings, so this cast holds.
			keyValue = (String) properties.get(key);
			return keyValue;

		} else {
			String sKeyNotFoundMeassage = "KEY does not exist in";
			return sKeyNotFoundMeassage;

		}

	}
	
	public static void main(String[] args) {
		ConfigurationReaderHelper cr = new ConfigurationReaderHelper();
		String s = cr.getPropertyValue("COMPANY_LOGO_FILE");
		System.out.println(s);
		
	}
}
