import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.ZalleLio.util.ConfigurationReader;
import com.sun.net.httpserver.HttpServer;

/** J45: PDFGenerator saves the rendered report page and htmldoc turns it into a PDF. */
public class PDFGeneratorTest {

	@Test
	public void renderedPageBecomesPdf() throws Exception {
		final String[] fetched = new String[1];
		HttpServer pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pages.createContext("/", exchange -> {
			fetched[0] = exchange.getRequestURI().toString();
			byte[] body = "<html><body><h1>Calls by hour</h1><table><tr><td>09</td><td>22</td></tr></table></body></html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
		pages.start();
		final int port = pages.getAddress().getPort();
		final Map<String, String> params = new HashMap<String, String>();
		String[] kv = {"cmbDefault", "default1", "header_lvalue", "t", "header_cvalue", ".", "header_rvalue", "D",
				"footer_lvalue", ".", "footer_cvalue", ".", "footer_rvalue", "1", "Template", "CallsTemplate.jsp",
				"fileName", "Calls_48_2006-03-16_1_4_1_V1.xml", "start", "1", "end", "1", "Rep_Id", "48",
				"pageNumber", "1", "User_Id", "1", "Role", "ADMIN", "radiotype", "EMAIL", "Page_Security", "N"};
		for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getParameter") ? params.get(a[0])
						: m.getName().equals("getLocalName") ? "localhost"
						: m.getName().equals("getLocalPort") ? port
						: m.getName().equals("getContextPath") ? "" : null);
		final StringWriter out = new StringWriter();
		final String[] redirect = new String[1];
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletResponse.class}, (p, m, a) -> {
					if (m.getName().equals("getWriter")) return new PrintWriter(out, true);
					if (m.getName().equals("sendRedirect")) redirect[0] = (String) a[0];
					return null;
				});
		File html = new File(ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER"), "HTML");
		html.mkdirs();
		File pdf = new File(html, "Calls_48_2006-03-16_1_4_1_V1_1.pdf");
		pdf.delete();
		try {
			new PDFGenerator().doPost(request, response);
		} finally {
			pages.stop(0);
		}
		assertTrue(fetched[0], fetched[0].contains("/JSPTemplate/CallsTemplate.jsp?XMLFileName=Calls_48_2006-03-16_1_4_1_V1.xml"));
		assertTrue(redirect[0], redirect[0].startsWith("../EmailForm.jsp?pdfFile=Calls_48_2006-03-16_1_4_1_V1_1.pdf"));
		// htmldoc runs on after toPdf returns for a short report
		for (int i = 0; i < 100 && pdf.length() == 0; i++) Thread.sleep(100);
		assertTrue(pdf + " written", pdf.length() > 0);
		assertEquals("", out.toString());
	}
}
