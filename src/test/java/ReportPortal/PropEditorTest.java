/*
 * Copies prophelp.prop into a temporary web root and opens the editor for standard.prop in section
 * "report". It checks that the prompts come out as footer, linesperpage, title. It then sets
 * title, saves, and reads the value back through a second editor on the same folder.
 */
package ReportPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ZalleLio.gen.avPropEditor;

public class PropEditorTest {

	@Test
	public void theEditorSavesTheValuesOfItsPromptsToTheReportTypesFile() throws Exception {
		// The temporary folder stands for the web root; only prophelp.prop is placed under its
		// WEB-INF before the editor opens it.
		File web = Files.createTempDirectory("props").toFile();
		new File(web, "WEB-INF").mkdir();
		Files.copy(new File("src/main/webapp/WEB-INF/prophelp.prop").toPath(), new File(web, "WEB-INF/prophelp.prop").toPath());
		assertTrue(avPropEditor.getPropNamesFromReportTypes().contains("standard.prop"));
		avPropEditor pe = avPropEditor.getPropEditor(web.getPath(), "standard.prop", "report");
		List<String> names = new ArrayList<String>();
		while (pe.hasMoreElements())
			names.add(pe.nextElement());
		assertEquals(Arrays.asList("footer", "linesperpage", "title"), names);
		pe.setValue("title", "Branch balances");
		pe.save("test");
		assertEquals("Branch balances", new avPropEditor(web.getPath(), "standard.prop", "report").getValue("title"));
	}
}
