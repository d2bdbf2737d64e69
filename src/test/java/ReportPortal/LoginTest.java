/*
 * Exercises login through the embedded web app, reading each page as "status, blank line, body"
 * from WebApp.request. A fresh cookie manager before every test means no login carries over
 * between tests. The cases cover a right password, a wrong one, a page requested with no session,
 * and a second user's login made while the administrator's session is kept aside.
 */
package ReportPortal;

import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;

import org.junit.Before;
import org.junit.Test;

public class LoginTest {

	@Before
	public void newSession() {
		WebApp.newSession();
	}

	@Test
	public void rightPasswordForwardsToTheMenuOfTheUsersRole() throws Exception {
		String page = WebApp.login();
		assertTrue(page, page.startsWith("200"));
		assertTrue(page, page.contains("Welcome Administrator"));
		assertTrue(page, page.contains("<a href=\"/menuRights.jsp\">"));
	}

	@Test
	public void theAdministratorsMenuKeepsAdminManagerAfterAnotherUserLogsIn() throws Exception {
		WebApp.login();
		// The default handler holds the administrator's session cookie; saving it here and
		// restoring it after the second login sends menu.jsp within the administrator's session
		// again.
		CookieHandler admin = CookieHandler.getDefault();
		new com.ZalleLio.UserDAO().addNewMaker("loginmaker", "Test", "User", "Test", "User", "01", "1");
		WebApp.newSession();
		WebApp.request("login.do", "loginId", "loginmaker", "password", "demo", "lan", "01");
		CookieHandler.setDefault(admin);
		String page = WebApp.request("menu.jsp");
		assertTrue(page, page.contains("Welcome Administrator") && page.contains("Admin Manager"));
	}

	@Test
	public void wrongPasswordForwardsToTheLoginPageWithTheMessage() throws Exception {
		String page = WebApp.request("login.do", "loginId", "admin", "password", "wrong", "lan", "01");
		assertTrue(page, page.contains("Invalid user name or password for admin"));
		assertTrue(page, page.contains("name=\"password\""));
	}

	@Test
	public void pagesSendAnExpiredSessionToTheTimeoutPage() throws Exception {
		// No login has been made in this fresh session, so the page must answer with the timeout
		// form rather than a menu.
		String page = WebApp.request("menu.jsp");
		assertTrue(page, page.contains("action=SessionTimeout2.jsp"));
		assertTrue(page, !page.contains("Welcome"));
	}
}
