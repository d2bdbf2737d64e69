/*
 * Shows that assigning d1 to d2 makes both names refer to the same Database object, so the printed
 * id is 1.
 */
package com.evnelio.DAO;

import com.evnelio.designer.Database;

import java.util.List;

public class Test{
	
	List list;
	
	public Test(){
		
	}

	public static void main(String args[]) {
		
		Test t1 = new Test();
		Database d1 = new Database();
		d1.setDatabaseId("1");
		d1.setDisplayName("Test1");
		Database d2 = new Database();
		d2.setDatabaseId("2");
		d2.setDisplayName("Test2");
		
		d2 = d1;
		
		System.out.println("database 2 id "+d2.getDatabaseId());
				
	}
	
}
