package com.ZalleLio.util;

public class ConfigurationReader {
	
	/**
	 * it will call the method getPropertyValue which is present in ConfigurationReaderHelper.java
	 * which bring the value from the properties file corresponding to key passed.
	 * @param propName - property key
	 * @return property value.
	 */

	public static String getPropValue(String propName) {
		String propValue = null;
		// A new helper is created for every call, so the configuration file is read again on each
		// lookup.
		propValue = new ConfigurationReaderHelper().getPropertyValue(propName);
		return propValue;
	}
}
