package ReportPortal;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Opens every page that the administrator's menu links to; a page that does not compile or fails shows as an error.
 */
public class MenuPagesTest {

	@Test
	public void everyMenuPageOpens() throws Exception {
		WebApp.newSession();
		WebApp.login();
		String menu = WebApp.request("menu.jsp");
		Matcher m = Pattern.compile("<li><a href=\"/([^\"]+)\">").matcher(menu);
		int pages = 0;
		while (m.find()) {
			String page = WebApp.request(m.group(1));
			assertTrue(m.group(1) + ": " + page, page.startsWith("200"));
			assertTrue(m.group(1) + ": " + page, !page.contains("Exception"));
			pages++;
		}
		assertTrue(menu, pages > 0);
	}
}
