/*
 * Accepts a multipart image upload into a per-user folder under BIQImages in the configured output
 * folder and redirects to the upload page with the saved file name. doPost checks that the user
 * folder stays inside that base, creates it if needed, and lets MultipartRequest store the files.
 * It answers 400 when no file arrived and 500 on any failure.
 */
package com.ZalleLio;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UploadBIQImages extends HttpServlet
{
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;

	static String sQuery = null;
	String inPath ;

	cConnection userCon = new cConnection();
  
	private void makeConnection()
	{
	 con = userCon.getReportToolConnection();
	}

	private void releaseConnection()
	{
	 userCon.releaseConnection(con);
	}

	/**
	 * Compares canonical paths, which resolve ".." and links, so base/BIQImages/u1 passes while
	 * base/BIQImages/../x fails; the separator suffix stops a sibling such as BIQImagesX from
	 * matching by prefix.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException
	{
	 String sBasePath = base.getCanonicalPath();
	 String sTargetPath = target.getCanonicalPath();
	 return sTargetPath.equals(sBasePath) || sTargetPath.startsWith(sBasePath + File.separator);
	}
	
   
  public void doPost(HttpServletRequest req, HttpServletResponse res) 
  	throws ServletException, IOException
  {
	
	res.setContentType("text/html");
	res.getWriter();

	String sBuilderId = req.getParameter("builder_id");
	String sPage = req.getParameter("page");
	String sUser = req.getParameter("user");
	
    String sFlag = "add";

	try
	{
		// Create the user's image directory if there is none
		String sBase = com.ZalleLio.util.ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER") + "/BIQImages/";
		String s2 = sBase + sUser + "";
		File fDir = new File(s2);
		if (!isInsideFolder(new File(sBase), fDir))
		{
			throw new IOException("Invalid user folder: " + sUser);
		}
		// mkdir creates only the last level, so the BIQImages folder itself must already exist.
		if (!fDir.isDirectory())
		{
			fDir.mkdir();
		}

		       String contextPath = req.getRequestURI();
               // Saves every uploaded part to the user folder and rejects bodies over 5120000
               // bytes; DefaultFileRenamePolicy adds a number to clashing names, so the saved name
               // can differ from the original.
               MultipartRequest multi = new MultipartRequest(req, s2, 5120000, new DefaultFileRenamePolicy());
                
               Enumeration params = multi.getParameterNames();
               while (params.hasMoreElements()) 
			   {
               String name = (String)params.nextElement();
               String value = multi.getParameter(name);
               }

               Enumeration files = multi.getFileNames();
               while (files.hasMoreElements()) 
			   {
               String name = (String)files.nextElement();
			   String filename = multi.getFilesystemName(name);
               String original = multi.getOriginalFileName(name);
               String type = multi.getContentType(name);
               File f = multi.getFile(name);

						// Redirects after the first file, passing its name as saved on disk; any
						// other files in the request were already stored by the constructor.
						res.sendRedirect("/ReportBIQUploadImages.jsp?" +
				"&builder_id=" + sBuilderId + "&page=" + sPage +
				"&Flag="+sFlag+
				"&txtSourceName=" + filename + "");
				return;
               }
               res.sendError(HttpServletResponse.SC_BAD_REQUEST, "No file uploaded");
		
	}
		catch (Exception e)
		{
		
			System.out.println("Exception from servlet" + e);
			e.printStackTrace();
			// sendError is only allowed while nothing has been committed, for example not after
			// the redirect above.
			if (!res.isCommitted())
			{
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Image upload failed");
			}
		}
		
  }
  
  }
