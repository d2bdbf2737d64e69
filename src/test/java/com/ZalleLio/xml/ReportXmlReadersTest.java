/*
 * Checks the readers of a saved report file against src/test/resources/report.xml. Criteria and
 * info readers summarise each section and list. Paged queries return cell values for chosen
 * criteria combinations. Other readers work without page security, and NewGetXMLData gives chart
 * values. A combination is written as Section, List and criterion name:value pairs, separated by
 * semicolons.
 */
package com.ZalleLio.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.Zalvalin.NewGetXMLData;

/** The readers answer their queries on a small saved report (src/test/resources/report.xml). */
public class ReportXmlReadersTest {

	/**
	 * The relative path resolves against the working directory, so the tests must run from the
	 * project root.
	 */
	static final String XML = new File("src/test/resources/report.xml").getAbsolutePath();
	static final String COMB1 = "Section:Section1;List:List1;SETTLEMENT_NO:2006069;BRANCH_CODE:70800000";
	static final String COMB2 = "Section:Section1;List:List1;SETTLEMENT_NO:2006069;BRANCH_CODE:70800039";

	@Test
	public void sectionInfoReaders() {
		Hashtable criteria = new ReportCriteriaXmlReader(XML).getElementByID();
		// Criterion names come joined by ';' and each combination's values joined by '¢', all
		// under the key Section;List.
		assertEquals(Arrays.asList("SETTLEMENT_NO;BRANCH_CODE", "2006069¢70800000", "2006069¢70800039"),
				criteria.get("Section1;List1"));
		assertEquals(1, criteria.size());

		Hashtable old = new ReportInfoReader_old(XML).getElementByID();
		assertEquals("950$600$SETTLEMENT_NO;BRANCH_CODE$2006069¢70800000,10,5,2,2006069¢70800039,4,4,1",
				old.get("Section1;List1"));
		assertEquals("100;20;5;1200;240", old.get("Section2:List2"));

		// Given only COMB2, the reader keeps just that combination's part of the entry shown
		// above.
		Vector vt = new Vector(Arrays.asList(COMB2));
		assertEquals("950$600$SETTLEMENT_NO;BRANCH_CODE$2006069¢70800039,4,4,1",
				new ReportInfoReader(XML, vt).getElementByID().get("Section1;List1"));
	}

	@Test
	public void pagedQueries() {
		Vector vt = new Vector(Arrays.asList(COMB1, COMB2));
		// The page list repeats the old reader's entries for the two combinations, in the form the
		// queries take them.
		ArrayList pages = new ArrayList(Arrays.asList("2006069¢70800000", "10", "5", "2", "2006069¢70800039", "4", "4", "1"));
		// FC asks for a section's fixed cells, here only HEAD of Section2.
		Hashtable tb = new XMLQuery(XML, vt).getXMLResult("Section:Section2;List:List2", 1, new Hashtable(), 5, "FC", pages);
		assertEquals("Branch summary", tb.get("HEAD"));
		assertEquals(1, tb.size());
		// the combinations add up to 3 pages, under one 30-page batch: both are still read
		tb = new XMLQuery(XML, vt).getXMLResult(COMB1, 1, new Hashtable(), 5, "MS", pages);
		// Multi-section values are keyed by field name, '_' and the combination's values.
		assertEquals("7", tb.get("QTYR_2006069¢70800000"));
		assertEquals("3", tb.get("QTYR_2006069¢70800039"));
		tb = new XMLQuery_1(XML, vt).getXMLResult(COMB1, 1, new Hashtable(), 5, "MS", pages);
		assertEquals("600", tb.get("AMOUNT_1"));
		assertEquals("350", tb.get("AMOUNT_2"));
		// With PG and page 2, only that page's cell, AMOUNT_2, comes back.
		tb = new XMLQuery_1(XML, vt).getXMLResult(COMB1, 1, new Hashtable(), 5, "PG", new ArrayList(Arrays.asList("2")));
		assertEquals(Arrays.asList("AMOUNT_2"), new ArrayList(tb.keySet()));
	}

	@Test
	public void criteriaValueWithAnAmpersand() {
		// The M&M combination is not in the file; the ampersand must not break reading, and only
		// the existing combination appears.
		Vector vt = new Vector(Arrays.asList(COMB1, "Section:Section1;List:List1;SETTLEMENT_NO:2006069;BRANCH_CODE:M&M"));
		assertEquals("950$600$SETTLEMENT_NO;BRANCH_CODE$2006069¢70800000,10,5,2",
				new ReportInfoReader(XML, vt).getElementByID().get("Section1;List1"));
		ArrayList pages = new ArrayList(Arrays.asList("2006069¢70800000", "10", "5", "2"));
		assertEquals("7", new XMLQuery(XML, vt).getXMLResult(COMB1, 1, new Hashtable(), 5, "MS", pages).get("QTYR_2006069¢70800000"));
	}

	@Test
	public void sectionFieldsWithoutPageSecurity() {
		Hashtable tb = new XQueryWithoutPageSecurity(XML).getXMLResult("Section2", "List2", "FC", null, new Hashtable());
		assertEquals("End", tb.get("FOOT"));
		assertEquals("12", tb.get("ROWS_1"));
		assertFalse("another section's fixed cell", tb.containsKey("TITLE"));
		// For MS the criteria names are passed, and Section1's own fixed cell NOTE comes back
		// along with its multi-section values.
		tb = new XQueryWithoutPageSecurity(XML).getXMLResult("Section1", "List1", "MS", "SETTLEMENT_NO;BRANCH_CODE", new Hashtable());
		assertEquals("Unaudited", tb.get("NOTE"));
		assertEquals("3", tb.get("QTYR_2006069¢70800039"));
		assertFalse("another section's fixed cell", tb.containsKey("FOOT"));
		tb = new XQueryWithoutPageSecurity_new(XML, new Vector(Arrays.asList(COMB2)))
				.getXMLResult("Section1", "List1", "MS", "SETTLEMENT_NO;BRANCH_CODE", new Hashtable());
		assertEquals("3", tb.get("QTYR_2006069¢70800039"));
		assertFalse("only the asked combination", tb.containsKey("QTYR_2006069¢70800000"));
	}

	@Test
	public void chartValues() {
		NewGetXMLData data = new NewGetXMLData(XML);
		assertEquals(Arrays.asList("7"), data.getXMLResult("Section1", "List1", "MS", "BRANCH_CODE", "'QTYR'", "xALabel"));
		// With xALabel only the first value, 7, is returned; with an empty last argument both
		// combinations' QTYR values are returned.
		assertEquals(Arrays.asList("7", "3"), data.getXMLResult("Section1", "List1", "MS", "BRANCH_CODE", "'QTYR'", ""));
	}
}
