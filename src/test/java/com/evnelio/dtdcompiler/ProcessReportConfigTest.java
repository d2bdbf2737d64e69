/*
 * Checks that the ProcessReportConfig constructor reports success or failure only as printed text.
 * run captures that text by swapping System.out for a buffer. A valid file prints no problem,
 * malformed XML prints the context or unmarshalling problem, and a missing file prints the
 * locating one.
 */
package com.evnelio.dtdcompiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Test;

/** A report config file is read through JAXB with the "generated" package. */
public class ProcessReportConfigTest {

	private String run(String file) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			new ProcessReportConfig(file);
		} finally {
			// System.out is restored in finally, so a throwing constructor cannot leave the output
			// redirected for later tests.
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void readsConfigAndReportsBadOrMissingFiles() throws Exception {
		String ok = run("src/test/resources/ReportConfig.xml");
		assertEquals(-1, ok.indexOf("There has been a problem"));

		File bad = File.createTempFile("config", ".xml");
		bad.deleteOnExit();
		FileWriter w = new FileWriter(bad);
		w.write("<Report>x</Report>");
		w.close();
		assertTrue(run(bad.getPath()).contains("problem either creating the context"));
		assertTrue(run("no-such-config.xml").contains("problem locating"));
	}

	@Test
	public void recordsItsFileName() {
		assertEquals("src/test/resources/ReportConfig.xml", new ProcessReportConfig("src/test/resources/ReportConfig.xml").getXMLFileName());
	}
}
