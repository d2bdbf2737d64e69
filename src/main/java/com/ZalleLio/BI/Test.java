/*
 * Scratch program that prints date formatting, string splitting, regex replacement and double
 * arithmetic to standard output.
 */
package com.ZalleLio.BI;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class Test {

	public static void main(String[] args) {
		Date dd = new Date("2004/Jan/20");
		System.out.println("Date: " + dd);
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMAN);
		System.out.println(df.format(dd));
		
		String s = "name1,name2,name3";
		String[] ss = s.split(",");
		System.out.println(ss[0]);
		System.out.println(ss[1]);
		System.out.println(ss[2]);
		
		String sDt= "monthof(mDate,2)";
		System.out.println(sDt.replaceAll("mDate", "item1.Date"));
		
		double d = 10.2;
		System.out.println(d*12.2);
		
		// Concatenation prints the array's type and hash, not its contents.
		System.out.println("".split(",")+"ss");
		
		String sss = "sund expr";
		// replaceAll treats "expr" as a regex, and the result keeps a trailing space: "sund ".
		sss=sss.replaceAll("expr", "");
		System.out.println(sss);
	}

}
