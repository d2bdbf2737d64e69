/*
 * Tests that each upload page's form posts a file to its servlet, that the servlet stores the file
 * in its folder, and what page the servlet answers with. upload reads the form's action from the
 * page, builds one multipart body by hand, sends it, and then compares the stored bytes with those
 * that were sent. Every test starts in a new, logged-in session. The last test reads an Excel file
 * stored in a table back through DataForExcel.
 */
package com.ZalleLio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import com.ZalleLio.util.ConfigurationReader;

import ReportPortal.WebApp;

/** Each upload form page posts a file to its servlet, which stores it and sends the user on. */
public class UploadsTest {

	@Before
	public void login() throws Exception {
		// Each test gets a new session and logs in, so the form pages and servlets it calls see a
		// logged-in user.
		WebApp.newSession();
		WebApp.login();
	}

	/** Opens the form page, posts a file to the servlet its upload form names, checks where the file landed. */
	static String upload(String page, File folder, String fileName) throws Exception {
		// Group 1 is the form's action with its leading '/' removed, so it can be appended to the
		// base address.
		Matcher m = Pattern.compile("enctype=\"multipart/form-data\" action=\"/([^\"]+)\"").matcher(WebApp.request(page));
		assertTrue(page, m.find());
		folder.mkdirs();
		File stored = new File(folder, fileName);
		// Any earlier copy is deleted first, so the byte comparison passes only if this post wrote
		// the file.
		stored.delete();
		byte[] data = ("content of " + fileName).getBytes("UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(WebApp.base() + m.group(1)).openConnection();
		c.setDoOutput(true);
		// The boundary named here must match the one written into the body below, which holds one
		// part named file1.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=KAUTPART");
		OutputStream os = c.getOutputStream();
		os.write(("--KAUTPART\r\nContent-Disposition: form-data; name=\"file1\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		os.write(data);
		os.write("\r\n--KAUTPART--\r\n".getBytes("UTF-8"));
		os.close();
		// For a status of 400 or more the error stream is read instead, so the body is returned
		// either way.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The body is read one byte at a time, and a null stream gives an empty body.
		for (int n; in != null && (n = in.read()) >= 0;)
			body.write(n);
		assertArrayEquals(fileName, data, Files.readAllBytes(stored.toPath()));
		// The result is the status code and the page body, separated by a blank line.
		return c.getResponseCode() + "\n\n" + body.toString("UTF-8");
	}

	@Test
	public void excelUploadLandsAndShowsTheSuccessPage() throws Exception {
		// The page is opened once with its code, report, section and list fields set, before the
		// upload is posted.
		WebApp.request("uploads/ExcelUpload.jsp", "txtCode", "XL", "stxtRepId", "7", "cmdFieldSection", "2", "cmdReportList", "3");
		String page = upload("uploads/ExcelUpload.jsp", new File(ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER"), "Exceltmp"), "excelupload.xls");
		assertTrue(page, page.startsWith("200") && page.contains("The file was uploaded"));
	}

	@Test
	public void biImageLandsInTheUsersFolder() throws Exception {
		// The images go under a folder named by the second ':' field of the admin role.
		String page = upload("uploads/BIQImages.jsp?builder_id=3&page=1", new File(ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER"),
				"BIQImages/" + new LoginProc().getRole("admin").split(":")[1]), "biimage.jpeg");
		assertTrue(page, page.startsWith("200") && page.contains("Uploaded image: biimage.jpeg (builder 3, page 1)"));
	}

	@Test
	public void runTimeSourceLandsInTheTemporaryFormatFolder() throws Exception {
		// The stored file is looked for in the folder that UploadRunTimeSource reports as its
		// input path.
		String page = upload("uploads/RunTimeSource.jsp?RepId=5&Name0=Balance&txtSourceName=runtimesource.xml", new File(new UploadRunTimeSource().getInputPath()), "runtimesource.xml");
		assertTrue(page, page.startsWith("200") && page.contains("Report 5 Balance: source runtimesource.xml"));
	}

	@Test
	public void storedExcelFileIsReadBackByBranchAndItsConnectionReleased() throws Exception {
		// Any earlier row for branch 9711 is removed, so the row inserted next is the one read
		// back.
		Db.run("delete from RT_GENERATION_LOG_DTL where Branch_Id=9711");
		Db.run("insert into RT_GENERATION_LOG_DTL(Batch_Id,Batch_Date,Rep_Id,Branch_Id,Gen_Version_No,Image_Excel_File) values(1,'2026-12-10',9711,9711,1,?)",
				"xls bytes".getBytes("UTF-8"));
		DataForExcel excel = new DataForExcel();
		assertArrayEquals("xls bytes".getBytes("UTF-8"), excel.getPdfSourceFile(9711).toByteArray());
		// The con field is closed once the bytes have been returned.
		assertTrue(excel.con.isClosed());
	}
}
