/*
 * Writes two small XML files to a temporary folder and reads each back through an XMLQueryReader
 * built on its path: getXMLResult on the saved-report file must give 9, and getPageValue for
 * layout 7 of the page-layout file must give the PAGE text 3:4.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The default-package XMLQueryReader reads the file it is given. */
public class XMLQueryReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsDetailsAndPages() throws Exception {
		File f = tmp.newFile("CN.xml");
		FileWriter w = new FileWriter(f);
		w.write("<XMLSAVE><SECTION><LIST><CONT_NO XMLID='315'><SETT_NO><XMLDETAILS><A>4</A><B>9</B></XMLDETAILS>"
				+ "</SETT_NO></CONT_NO><CONT_NO XMLID='316'><SETT_NO><XMLDETAILS><A>50</A></XMLDETAILS></SETT_NO></CONT_NO>"
				+ "</LIST></SECTION></XMLSAVE>");
		w.close();
		assertEquals(9, new XMLQueryReader(f.getPath()).getXMLResult());
		f = tmp.newFile("PageLayout.xml");
		w = new FileWriter(f);
		w.write("<PAGELAYOUT><LAYOUT LAYOUTID='7'><SECTION SecId='S1'><PAGE>3:4</PAGE></SECTION></LAYOUT></PAGELAYOUT>");
		w.close();
		assertEquals("3:4", new XMLQueryReader(f.getPath()).getPageValue("7"));
	}
}
