package com.ZalleLio.exception;

import java.util.ArrayList;

public class ExceptionLogDataObject {
	static ArrayList logList = null;
	
	/**
	 * It provides the reference of the shared log data list.  
	 * @return ArrayList
	 */
	public static ArrayList getLogDataList() {
		return logList;
	}
	
	public static void setLogDataList(ArrayList arList) {
		logList = arList;
	}
	
	
}
