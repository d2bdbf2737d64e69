/*
 * Checks that the Struts form beans validate and reset as expected. ReportletForm is validated
 * through a real ValidatorPlugIn, initialised against a proxy servlet context that reads its
 * resources from the webapp directory. Database is validated directly with a null request. The
 * last test posts the database page to the running web app and checks the table row it leaves. The
 * fake helper's proxies share one attribute map, so whatever the plug-in stores with setAttribute,
 * later getAttribute calls on the same context return.
 */
package com.evnelio.ActionForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.validator.ValidatorPlugIn;
import org.junit.Test;

import com.ZalleLio.Db;
import com.evnelio.designer.Database;

import ReportPortal.WebApp;

/** The form beans of struts-config validate and reset; ReportletForm through the Validator plug-in. */
public class FormBeansTest {

	/** Servlet context and request holding attributes in a map; resources come from src/main/webapp. */
	private static Object fake(Class type, final Map attributes) {
		// The handler dispatches on the method name alone, so every overload with one of these
		// names gets the same answer; setAttribute falls through to the final return, which is
		// harmless for a void method.
		return Proxy.newProxyInstance(FormBeansTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				if (m.getName().equals("getAttribute"))
					return attributes.get(a[0]);
				if (m.getName().equals("setAttribute"))
					attributes.put(a[0], a[1]);
				// The resource path is appended to a relative directory, so
				// "/WEB-INF/validation.xml" opens src/main/webapp/WEB-INF/validation.xml, and
				// tests must run from the project root.
				if (m.getName().equals("getResourceAsStream"))
					return new FileInputStream("src/main/webapp" + a[0]);
				if (m.getName().equals("getLocale"))
					return java.util.Locale.getDefault();
				// Methods with a boolean return get false and all others get null; a method
				// returning another primitive type would make the proxy throw
				// NullPointerException.
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
	}

	/**
	 * The mapping carries only a name, which is all the validate and reset calls below are given
	 * about the mapping.
	 */
	private static ActionMapping mapping(String name) {
		ActionMapping mapping = new ActionMapping();
		mapping.setName(name);
		return mapping;
	}

	/** The Validator plug-in of struts-config, loaded from src/main/webapp/WEB-INF/validation.xml. */
	private static ActionServlet validatorPlugIn() throws Exception {
		Map attributes = new HashMap();
		final ServletContext context = (ServletContext) fake(ServletContext.class, attributes);
		// The plug-in reaches the context through its servlet, so overriding getServletContext
		// hands it the fake without running servlet init.
		ActionServlet servlet = new ActionServlet() {
			public ServletContext getServletContext() {
				return context;
			}
		};
		ModuleConfigImpl module = new ModuleConfigImpl("");
		// The module goes into the shared map before init, so code that looks up the module config
		// from the context attributes finds this one.
		attributes.put(Globals.MODULE_KEY, module);
		ValidatorPlugIn plugIn = new ValidatorPlugIn();
		plugIn.setPathnames("/WEB-INF/validation.xml");
		// Init parses the file through the fake getResourceAsStream and stores the validator
		// resources via setAttribute into the same map.
		plugIn.init(servlet, module);
		return servlet;
	}

	@Test
	public void validationXmlLoadsWithoutParseError() throws Exception {
		final List errors = new ArrayList();
		// Keeps the rendered text of every event at ERROR or above, so parse problems that the
		// plug-in only logs still fail the test.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				if (event.getLevel().isGreaterOrEqual(Level.ERROR))
					errors.add(event.getRenderedMessage());
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getRootLogger().addAppender(appender);
		try {
			validatorPlugIn();
		} finally {
			// Removing the appender in finally keeps it off the root logger for later tests, even
			// when init throws.
			Logger.getRootLogger().removeAppender(appender);
		}
		// The collected messages are the assertion message, so a failure shows what went wrong.
		assertEquals(errors.toString(), 0, errors.size());
	}

	@Test
	public void reportletFormValidatesNameThroughValidatorPlugIn() throws Exception {
		ActionServlet servlet = validatorPlugIn();
		HttpServletRequest request = (HttpServletRequest) fake(HttpServletRequest.class, new HashMap());

		ReportletForm form = new ReportletForm();
		form.setServlet(servlet);
		// With no name set, exactly one error is filed under errors.reportletname.
		ActionErrors errors = form.validate(mapping("reportletForm"), request);
		assertEquals(1, errors.size("errors.reportletname"));
		form.setName("Sales");
		assertTrue(form.validate(mapping("reportletForm"), request).isEmpty());
		form.reset(mapping("reportletForm"), request);
		assertNull(form.getName());
	}

	@Test
	public void databaseFormChecksFieldsInOrder() {
		Database db = new Database();
		db.setDisplayName("");
		db.setUserName("sa");
		db.setPassword("a");
		db.setConfirmPassword("a");
		db.setChoice("Database");
		db.setDatabaseName("sales");
		db.setDatabaseType("Select");
		// A null request is enough here. The empty display name and the databaseType "Select" each
		// give one error.
		ActionErrors errors = db.validate(mapping("databaseForm"), null);
		assertEquals(1, errors.size("errors.database.displayname"));
		assertEquals(1, errors.size("errors.database.databasetype"));
		db.setDisplayName("Sales");
		db.setConfirmPassword("b");
		db.setDatabaseType("MYSQL");
		db.setServerName("");
		// Display name and type now pass. The mismatched confirmation ("a" vs "b") and the empty
		// server name for MYSQL are the only two errors, as the total of two confirms.
		errors = db.validate(mapping("databaseForm"), null);
		assertEquals(1, errors.size("errors.database.passwordnotequaltoconfirmpassword"));
		assertEquals(1, errors.size("errors.database.servername"));
		assertEquals(2, errors.size());
		db.reset(mapping("databaseForm"), null);
		assertNull(db.getDisplayName());
	}

	@Test
	public void databasePagePostsThroughTheFormBean() throws Exception {
		WebApp.newSession();
		WebApp.login();
		// Removes any leftover row so the count below starts from zero.
		Db.run("delete from RT_DATABASEINFO_M where DATABASE_CODE='SALESDB'");
		// Names and values alternate, so index 9 holds the confirmPassword value "b".
		String[] form = { "action", "Add", "displayName", "SALESDB", "userName", "sa", "password", "a", "confirmPassword", "b",
				"choice", "Database", "databaseName", "sales", "databaseType", "MySQL", "serverName", "127.0.0.1", "DSNName", "" };
		String page = WebApp.request("database.do", form);
		// The returned text begins with the status code; a 200 page carrying the mismatch message
		// means the form bean rejected the post.
		assertTrue(page, page.startsWith("200") && page.contains("The password and its confirmation differ"));
		assertEquals("0", Db.one("select count(*) from RT_DATABASEINFO_M where DATABASE_CODE='SALESDB'"));
		// Setting index 9 to "a" makes the confirmation match, so the second post is stored.
		form[9] = "a";
		assertFalse(WebApp.request("database.do", form).contains("differ"));
		// The three columns come back joined by commas and must match databaseName, userName and
		// databaseType as posted.
		assertEquals("sales,sa,MySQL", Db.one("select USERDATABASE,USERID,Database_type from RT_DATABASEINFO_M where DATABASE_CODE='SALESDB'"));
		Db.run("delete from RT_DATABASEINFO_M where DATABASE_CODE='SALESDB'");
	}
}
