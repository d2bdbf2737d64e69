/*
 * Sends debug text to standard output, one line per call.
 */
package com.ZalleLio.util;

public class Debug {

	public static void print(String s) {
		System.out.println(s);
	}
}
