/*
 * Wraps one ArrayList of report parameters so it can be passed around and replaced as a single
 * object.
 */
package com.ZalleLio.gen;

import java.util.ArrayList;

public class ReportArrayList {
	
	ArrayList arrayList=new ArrayList();
	
	public void setReportArrayList(ArrayList arrayList) {
		
		this.arrayList=arrayList;
	}
	
	public ArrayList getReportArrayList() {
		return arrayList;
	}
	
	public static void main(String[] args) {
		
	}

}
