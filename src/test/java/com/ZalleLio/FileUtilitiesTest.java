package com.ZalleLio;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** J56: the rules the file and data utilities hold. */
public class FileUtilitiesTest {

	private static String mdy(Calendar c) {
		return (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR);
	}

	@Test
	public void datesForTheReportLists() {
		DateClass1 d = new DateClass1();
		assertEquals("05-Jan-2004", d.getFullFormatDate("2004-01-05 ", "002"));
		assertEquals("No date yet", d.getFullFormatDate("", "002"));
		String[] today = new CalculateDate().getDate();
		Calendar c = Calendar.getInstance();
		assertEquals(mdy(c), today[0]);
		if (c.get(Calendar.DAY_OF_MONTH) <= 28) {
			c.add(Calendar.MONTH, -1);
			assertEquals(mdy(c), today[1]);
		}
	}
}
