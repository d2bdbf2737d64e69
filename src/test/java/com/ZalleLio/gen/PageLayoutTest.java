/*
 * Checks that PageLayoutXml builds and edits a page-layout XML file of layouts, sections and
 * pages, and that PageLayoutGetter and XMLQueryReader read the saved file back. Each test writes
 * into a fresh temporary folder. Every edit is followed by saveXml before a reader opens the file,
 * since the readers take a path rather than the in-memory Document.
 */
package com.ZalleLio.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.jdom.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** PageLayoutXml edits a page-layout file; PageLayoutGetter and XMLQueryReader read it back. */
public class PageLayoutTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void editAndReadPageLayout() throws Exception {
		String file = new File(tmp.getRoot(), "PageLayout.xml").getPath();
		PageLayoutXml layoutXml = new PageLayoutXml();
		// The file does not exist yet, so getXML here gives the empty document that the add calls
		// fill.
		Document doc = layoutXml.getXML(file);
		layoutXml.addLayoutNodeToXml(doc, "1");
		layoutXml.addLayoutNodeToXml(doc, "2");
		// Layout 1 is added a second time, yet getXMLResult below expects two layouts, so a
		// repeated id does not add another layout.
		layoutXml.addLayoutNodeToXml(doc, "1");
		layoutXml.addSectionNodeToXml(doc, "1", "Section1");
		layoutXml.addSectionNodeToXml(doc, "1", "Section2");
		layoutXml.addSectionNodeToXml(doc, "2", "Section1");
		layoutXml.addPageNode(doc, "1", "1:3");
		// Only 2 and 4 are read back for layout 1, so this second page entry replaces the earlier
		// "1:3".
		layoutXml.addPageNode(doc, "1", "2:4");
		layoutXml.addPageNode(doc, "2", "5");
		layoutXml.saveXml(doc, file);

		ArrayList pages = new ArrayList();
		assertTrue("both sections of layout 1 hold the same pages", new PageLayoutGetter().getPageLayoutList(pages,
				"/PAGELAYOUT/LAYOUT[@LAYOUTID='1']/SECTION/PAGE", "MS", file));
		assertEquals(Arrays.asList("2", "4"), pages);
		// getXMLResult counts the layouts: two before the deletion and one after it.
		assertEquals(2, new XMLQueryReader(file).getXMLResult());
		assertEquals("5", new XMLQueryReader(file).getPageValue("2"));

		doc = layoutXml.getXML(file);
		layoutXml.DeleteSectionNodeToXml(doc, "1", "Section2");
		layoutXml.DeleteLayoutNode(doc, "2");
		layoutXml.saveXml(doc, file);
		pages = new ArrayList();
		// With Section2 and layout 2 deleted, only Section1 is left, and the getter now returns
		// false.
		assertFalse(new PageLayoutGetter().getPageLayoutList(pages, "/PAGELAYOUT/LAYOUT/SECTION/@SecId", "MS", file));
		assertEquals(Arrays.asList("Section1"), pages);
		assertEquals(1, new XMLQueryReader(file).getXMLResult());
	}

	@Test
	public void accentedTextANonNumericLayoutIdAndAnEmptyPageReadBack() throws Exception {
		String file = new File(tmp.getRoot(), "PageLayout.xml").getPath();
		PageLayoutXml layoutXml = new PageLayoutXml();
		Document doc = layoutXml.getXML(file);
		layoutXml.addLayoutNodeToXml(doc, "1");
		layoutXml.addLayoutNodeToXml(doc, "A");
		layoutXml.addLayoutNodeToXml(doc, "3");
		layoutXml.addSectionNodeToXml(doc, "3", "Tr\u00e9sorerie");
		layoutXml.addPageNode(doc, "3", "");
		layoutXml.saveXml(doc, file);
		ArrayList ids = new ArrayList();
		new PageLayoutGetter().getPageLayoutList(ids, "/PAGELAYOUT/LAYOUT/SECTION/@SecId", "MS", file);
		assertEquals(Arrays.asList("Tr\u00e9sorerie"), ids);
		// Layouts 1, A and 3 all count, so a non-numeric id is still a layout.
		assertEquals(3, new XMLQueryReader(file).getXMLResult());
		// A page added as an empty string reads back as an empty value rather than a missing one.
		assertEquals("", new XMLQueryReader(file).getPageValue("3"));
	}

	@Test(expected = java.io.FileNotFoundException.class)
	public void aLayoutThatCannotBeWrittenIsReported() throws Exception {
		PageLayoutXml layoutXml = new PageLayoutXml();
		// Saving under a folder that does not exist is expected to throw FileNotFoundException
		// rather than create the folder.
		layoutXml.saveXml(layoutXml.getXML("missing.xml"), new File(tmp.getRoot(), "no-folder/PageLayout.xml").getPath());
	}

	@Test(expected = com.ZalleLio.exception.GetPageLayOutException.class)
	public void badQueryIsReported() throws Exception {
		File file = tmp.newFile("PageLayout.xml");
		new PageLayoutXml().saveXml(new PageLayoutXml().getXML("missing.xml"), file.getPath());
		// The unclosed predicate makes the XPath invalid, and the getter is expected to report it
		// as GetPageLayOutException.
		new PageLayoutGetter().getPageLayoutList(new ArrayList(), "/PAGELAYOUT/LAYOUT[", "MS", file.getPath());
	}
}
