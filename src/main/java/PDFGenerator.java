/*
 * Turns a report into a PDF on request. It takes page size and orientation from a preset or from
 * form fields, and looks up the user's name and email. It then fetches the report's HTML by
 * calling the application's own JSP template over HTTP, saves that HTML under the configured
 * output folder, and passes the HTML and PDF paths to htmldoc.toPdf. A PDF already on disk is
 * reused instead of rebuilt. On success the user is either redirected to the email form or shown a
 * link, and any exception ends in a 500 if the response is still open.
 */
import com.ZalleLio.SelectMasterTypeCode;
import com.ZalleLio.htmldoc;
import com.ZalleLio.util.ConfigurationReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLDecoder;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PDFGenerator extends HttpServlet {

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		displayPage(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		displayPage(request, response);
	}

	public void displayPage(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			response.setContentType("text/html");
			PrintWriter out = response.getWriter();
			String defaultValue = null;
			String imagePath = null;
			String papersize = null;

			String paperwidth = null;
			String paperheight = null;
			String browserPixel = null;
			String orientation = null;
			int success = 0;
			String startpage = request.getParameter("start");
			String endpage = request.getParameter("end");

			defaultValue = request.getParameter("cmbDefault");

			// cmbDefault must be present, or this line throws and the catch sends a 500. Each
			// preset fixes all three page values, and any other value reads them from the request.
			if (defaultValue.equals("default1")) {

				papersize = "15x20in";
				browserPixel = "4500";
				orientation = "landscape";

			}

			else if (defaultValue.equals("default2")) {

				papersize = "15x21in";
				browserPixel = "4500";
				orientation = "portrait";

			} else {
				papersize = request.getParameter("papersize");
				paperwidth = request.getParameter("width");
				paperheight = request.getParameter("height");

				// A given width overrides papersize. For example, width 8.5 and height 11 give
				// "8.5x11in".
				if ((paperwidth != null) && (paperwidth != "null")
						&& (paperwidth != "") && (!paperwidth.equals(""))) {
					papersize = paperwidth + "x" + paperheight + "in";
				}

				browserPixel = request.getParameter("pixel");
				orientation = request.getParameter("Orientation");
			}

			String hl = request.getParameter("header_lvalue");
			String hc = request.getParameter("header_cvalue");
			String hr = request.getParameter("header_rvalue");

			// The parts are joined with no separator, and string concatenation turns a missing
			// parameter into the text "null".
			String header_lcr = hl + hc + hr;

			String fl = request.getParameter("footer_lvalue");
			String fc = request.getParameter("footer_cvalue");
			String fr = request.getParameter("footer_rvalue");

			String footer_lcr = fl + fc + fr;
			String Template = request.getParameter("Template");
			System.out.println("template name" + Template);
			String fileName = request.getParameter("fileName");

			String start = request.getParameter("start");
			String end = request.getParameter("end");
			request.getParameter("Type");
			String Rep_Id = request.getParameter("Rep_Id");
			String PageNumber = request.getParameter("pageNumber");
			request.getParameter("OrderByColumn");
			String User_Id = request.getParameter("User_Id");
			String report_role = request.getParameter("Role");
			String outputPath = "Test";
			String radiotype = request.getParameter("radiotype");
			String Page_Security = request.getParameter("Page_Security");

			SelectMasterTypeCode smtc = new SelectMasterTypeCode();

			// only a numeric user id may reach the query text
			String safeUserId = (User_Id != null && User_Id.trim().matches("-?\\d+"))
					? User_Id.trim() : "null";
			// The three values are read by position, in the order the query selects them: first
			// name, last name, email.
			Vector vct_mail = smtc
					.getComboValue("select FirstNameEng,LastNameEng,Email from RT_USERS_M where UserId="
							+ safeUserId + "");
			String user_fname = (String) vct_mail.get(0);
			String user_lname = (String) vct_mail.get(1);
			String user_mailid = (String) vct_mail.get(2);

			String user_fromId = null;
			Vector vtBnkParInfo = smtc.getComboValue("SELECT     Server_Name,"
					+ "Runtime_format_path_output_image FROM         RT_BANK_PARAMETERS_M");

			String serverName = (String) vtBnkParInfo.elementAt(0);

			// When the email is empty, the sender falls back to first and last name joined with no
			// space.
			if ((user_mailid != null) && (user_mailid != "null")
					&& (!user_mailid.equals(""))) {
				user_fromId = user_mailid;
			} else {
				user_fromId = user_fname + user_lname;
			}

			// Only the text before the first dot is kept. "sales.v2.xml" gives "sales", then
			// "sales.xml", and for user 42 "sales_42.htm" and "sales_42.pdf".
			StringTokenizer Token = new StringTokenizer(fileName, ".");

			String sFile1 = (String) Token.nextElement();

			String sFileName = sFile1 + ".xml";

			String sHtmlFile = sFile1 + "_" + User_Id + ".htm";
			String sPDFFile = sFile1 + "_" + User_Id + ".pdf";
			String sImageName = sFile1;
			// Stops when either output name could leave the HTML folder or the template path has a
			// ".." segment, because both are later joined into file paths or the fetch URL.
			if (!isPlainFileName(sHtmlFile) || !isPlainFileName(sPDFFile)
					|| Template == null || hasParentSegment(Template.trim())) {
				out.println("Error in Creating the PDF File");
				return;
			}
			outputPath = ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER")+ "/HTML/" + sHtmlFile;

			String pdfPath = ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER")+ "/HTML/" + sPDFFile;
			System.out.println("outputPath " + outputPath);
			System.out.println("pdfPath " + pdfPath);
			imagePath =  ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER") + "/ReportImage";

			// The template is fetched from this same server through its local host name, port and
			// context path.
			String sTest = "http://" + request.getLocalName() + ":"
					+ request.getLocalPort() + "/" + request.getContextPath()
					+ "/JSPTemplate/";
			System.out.println("sTest =" + sTest);
			// Role is trimmed here, so a missing Role throws and ends in a 500 response.
			String url = sTest + Template.trim() + "?XMLFileName=" + sFileName
					+ "&start=" + start + "&end=" + end + "&Type=HTML"
					+ "&imageName=" + sImageName + "&imagePath=" + imagePath
					+ "&Rep_Id=" + Rep_Id + "&pageNumber=" + PageNumber
					+ "&User_Id=" + User_Id + "&report_role=" + report_role.trim()
					+ "&Page_Security=" + Page_Security
					+ "&FlagPDF=" + "PDF";

			System.out
					.println("Default package.PDFGenerator.Displaypage()....url="
							+ url);

			File fileObj1 = new File(outputPath);
			File fileObj2 = new File(pdfPath);

			// An existing PDF skips both the fetch and the conversion. success stays 0, so the
			// user still gets the redirect or link.
			if (fileObj2.exists()) {
				System.out.println("pdf for this report is already generated");
			} else {
				URL hp1 = new URL(url);
				System.out.println("before input stream");
				InputStream is1 = hp1.openStream();
				System.out.println("after input stream");
				FileWriter fos1 = null;
				// Copies the fetched page one character at a time, decoding with the platform
				// default charset.
				try {
					InputStreamReader isr1 = new InputStreamReader(is1);

					System.out.println("before file writer process");
					fos1 = new FileWriter(fileObj1);
					int c;
					while ((c = isr1.read()) != -1) {
						fos1.write((char) c);
					}
				} finally {
					// The nested finally closes the input stream even when closing the writer
					// throws.
					try {
						if (fos1 != null) {
							fos1.close();
						}
					} finally {
						is1.close();
					}
				}

				htmldoc obj = new htmldoc();

				// A toPdf result of 1 is treated as failure, and any other value counts as
				// success.
				success = obj.toPdf(outputPath, pdfPath, header_lcr,
						footer_lcr, papersize, browserPixel, orientation,
						startpage, endpage);
			}

			if (success == 1) {
				out.println("Error in Creating the PDF File");
			}

			else {

				// Any radiotype other than "PDF", including none, goes to the email form with the
				// PDF name and sender.
				if (!"PDF".equals(radiotype)) {

					response.sendRedirect("../EmailForm.jsp?pdfFile="
							+ sPDFFile + "&user_fromId=" + user_fromId + "");

				} else {
					// The path is escaped because it is written into an HTML attribute.
					out.println("Please click <a href=\""+escapeHtml(pdfPath)+"\" target=_blank  "+
							"onclick='javascript:window.close()'>here "
							+"</a>to Open the PDF");
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			try {
				// Once a redirect or page text has been committed, the error status can't be sent
				// and is only logged.
				if (!response.isCommitted()) {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			} catch (IOException ioe) {
				System.out.println(ioe);
			}
		}
	}

	/**
	 * Replaces the five HTML-significant characters with entities, so a<b becomes a&lt;b. A null
	 * input throws.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder();
		for (char ch : s.toCharArray()) {
			switch (ch) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * True only for a bare name with no slash, backslash or colon that File.getName returns
	 * unchanged. "x/y.htm" fails.
	 */
	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf(':') < 0 && new File(name).getName().equals(name);
	}

	/**
	 * Decodes percent escapes first so encoded separators count. "a%2F..%2Fb.jsp" becomes
	 * "a/../b.jsp" and returns true. Segments are split on both slash kinds and trimmed before
	 * comparing.
	 */
	private static boolean hasParentSegment(String path) throws IOException {
		String decoded = URLDecoder.decode(path, "UTF-8");
		for (String part : decoded.split("[/\\\\]")) {
			if (part.trim().equals("..")) {
				return true;
			}
		}
		return false;
	}
}
