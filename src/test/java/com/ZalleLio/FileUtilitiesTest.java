/*
 * Checks rules of small utilities: date formats for the report lists, a file move out of a source
 * folder, customer rows read five values at a time, the shared connection pool's growth and reuse,
 * and a country-specific date format.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;

/** The rules the file and data utilities hold. */
public class FileUtilitiesTest {

	/**
	 * The month is one-based and nothing is zero-padded, matching the dates CalculateDate gives.
	 */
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
		// Only on days up to 28 does going back one month surely keep the day number, so the
		// second date is checked just then.
		if (c.get(Calendar.DAY_OF_MONTH) <= 28) {
			c.add(Calendar.MONTH, -1);
			assertEquals(mdy(c), today[1]);
		}
	}

	@Test
	public void fileCopyMovesAnUploadedFormatOutOfTheTemporaryFolder() throws Exception {
		FileCopy copy = new FileCopy();
		new File(copy.dirPathSource).mkdirs();
		new File(copy.dirPathDest).mkdirs();
		File source = new File(copy.dirPathSource, "filecopy.xml");
		source.createNewFile();
		assertEquals(0, copy.uploadProcess("filecopy.xml"));
		assertTrue(new File(copy.dirPathDest, "filecopy.xml").exists());
		assertFalse(source.exists());
		// A name that climbs out of the source folder gives -1 and the missing-file message.
		assertEquals(-1, copy.uploadProcess("../filecopy.xml"));
		assertEquals("File specified does not exists !", copy.getMessage());
	}

	@Test
	public void customerDetailsComeFiveToARow() throws Exception {
		Db.run("delete from customers where custID='TESTCUST'");
		Db.run("insert into customers(custID,customName,city,country,contact_first) values('TESTCUST','Kaut','Pune','India','Asha')");
		ArrayList rows = new FixedColumnMaker().getCustomerDetails();
		int i = rows.indexOf("TESTCUST");
		// Customers come five values to a row, custID first and contact_first fifth, so the id's
		// index is a multiple of five.
		assertEquals(0, i % 5);
		assertEquals("Asha", rows.get(i + 4));
	}

	@Test
	public void poolHandsOutGrowsUpToItsMaximumAndTakesBack() throws Exception {
		ConnectionPool pool = ConnectionPool.getInstance();
		// The shared pool starts with two connections; handing out a third makes it grow to four,
		// and after five are out it stays at five with none free.
		assertEquals(2, pool.getCurrentPoolSize());
		pool.getConnection();
		pool.getConnection();
		Connection third = pool.getConnection();
		assertEquals(4, pool.getCurrentPoolSize());
		pool.getConnection();
		pool.getConnection();
		assertEquals(5, pool.getCurrentPoolSize());
		assertEquals(0, pool.countAvailableConnection());
		pool.returnConnection(third);
		// A returned connection is the next one handed out.
		assertSame(third, pool.getConnection());
		pool.closeAllConnections();
	}

	@Test
	public void aFullPoolOfThreeBusyConnectionsHandsOutAFourth() throws Exception {
		ConnectionPool pool = ConnectionPool.getInstance();
		int max = DBConnectionConfig.MaxPoolSize;
		// The static maximum is lowered, then restored in finally with the pool rebuilt, since
		// other tests share the same pool.
		DBConnectionConfig.MaxPoolSize = 3;
		try {
			pool.MakeConnections();
			for (int i = 0; i < 3; i++)
				pool.getConnection();
			assertFalse(pool.getConnection().isClosed());
		} finally {
			DBConnectionConfig.MaxPoolSize = max;
			pool.closeAllConnections();
			pool.MakeConnections();
		}
	}

	@Test
	public void countryDateThroughTheOdbcDsn() throws Exception {
		Db.run("create table if not exists country (ccountry_id varchar(10), vcountry_name varchar(50))");
		Db.run("insert into country values ('US', 'UnitedStates')");
		try {
			assertEquals("1/5/04", new DateClass1().getDate("2004-01-05", "US"));
		} finally {
			Db.run("drop table country");
		}
	}
}
