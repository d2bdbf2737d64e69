/*
 * Checks that a list finds a string it holds, then prints that string as "state = ".
 */
package com.ZalleLio.util;

import java.util.ArrayList;

public class TestString {

	public static void main(String[] args) {
				ArrayList al = new ArrayList();
				
				String s = "state:";
				al.add(s);
				
				if(al.contains(s)){
					System.out.println("true");
				}
				// replace returns a new string, so the list keeps "state:".
				s = s.replace(":", " = ");
				System.out.println(s);
			
						
	}

}
