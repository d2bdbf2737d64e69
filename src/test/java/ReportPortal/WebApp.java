package ReportPortal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The war's folder run in an embedded Jetty with JSP, as the start command runs it; one server per test run.
 * Requests keep their session through a cookie manager.
 */
public class WebApp {

	private static String base;

	public static synchronized String base() throws Exception {
		if (base == null) {
			Server server = new Server(0);
			Configuration.ClassList.setServerDefault(server).addBefore(
					"org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
					"org.eclipse.jetty.annotations.AnnotationConfiguration");
			WebAppContext ctx = new WebAppContext("src/main/webapp", "/");
			ctx.setParentLoaderPriority(true);
			ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts[^/]*\\.jar$");
			server.setHandler(ctx);
			server.start();
			base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
			CookieHandler.setDefault(new CookieManager());
		}
		return base;
	}

	/** Clears the session cookie, so the next request starts a new session. */
	public static void newSession() {
		CookieHandler.setDefault(new CookieManager());
	}

	/** GET, or POST of the name/value pairs; the status code, a blank line and the body. */
	public static String request(String path, String... form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
		if (form.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < form.length; i += 2)
				sb.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			c.setDoOutput(true);
			OutputStream os = c.getOutputStream();
			os.write(sb.toString().getBytes("UTF-8"));
			os.close();
		}
		int code = c.getResponseCode();
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
		}
		return code + "\n\n" + body.toString("UTF-8");
	}

	/** Logs in as the seeded administrator. */
	public static String login() throws Exception {
		return request("login.do", "loginId", "admin", "password", "admin", "lan", "01");
	}
}
