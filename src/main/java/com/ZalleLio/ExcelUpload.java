/*
 * Accepts a multipart upload, saves its files under the Exceltmp folder inside the configured
 * KAUT_OUTPUT_FOLDER, and echoes field and file part names to the response. It then records the
 * save path, the stored file name and a target .xls name in the session, and redirects to a
 * success page. The target name is built from four values the session must already hold, and any
 * failure prints the exception to the response instead of redirecting.
 */
package com.ZalleLio;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ExcelUpload extends HttpServlet
{
        public void doPost(HttpServletRequest req, HttpServletResponse res)
                throws ServletException, IOException
        {

                res.setContentType("text/html");
				HttpSession session = req.getSession(true);
                PrintWriter out = res.getWriter();
				String sFlag="add";
				// These session values are read before the upload is parsed, and are used only to
				// build the target file name afterwards.
				String cmdFieldSection=(String)session.getValue("cmdFieldSection");
				String cmdReportList=(String)session.getValue("cmdReportList");
				
				String stxtRepId=(String)session.getValue("stxtRepId");
				String txtCode=(String)session.getValue("txtCode");
								
				try
				{
                        String sPath=com.ZalleLio.util.ConfigurationReader.getPropValue("KAUT_OUTPUT_FOLDER")+"/Exceltmp";
					
						
						if (sPath !=null){
							session.putValue("Path",sPath);
						}
                                                String uri=req.getRequestURI();

                                                // Parsing the request saves every uploaded file into
                                                // sPath, up to 5120000 bytes in total. The rename
                                                // policy gives a clashing file a new name instead of
                                                // overwriting the existing one.
                                                MultipartRequest multi = new MultipartRequest(req,sPath,5120000,
                                                        			  new DefaultFileRenamePolicy());

                                                // Only form field names are echoed to the response;
                                                // the values are read but not used.
                                                Enumeration params = multi.getParameterNames();
                                                while(params.hasMoreElements())
								{
                                                	String name = (String)params.nextElement();
                                                        String value = multi.getParameter(name);
                                                        out.println(name);
                                                }

                                                Enumeration files = multi.getFileNames();
                                                while (files.hasMoreElements())
								{
                                                        String name = (String)files.nextElement();
                                                        // This is the stored name after any renaming. With
                                                        // several files, the last non-null name is the one
                                                        // left in the session.
                                                        String filename = multi.getFilesystemName(name);
														if (filename !=null){
															session.putValue("filename",filename);
														}
                                                        String type = multi.getOriginalFileName(name);
                                                        String type1 = multi.getContentType(name);
                                                        multi.getFile(name);
                                                        out.println(name);
                                                }
												String NewFile;
												// For example, txtCode " AB ", stxtRepId "12",
												// section "S1" and report "R2" give
												// "AB_12_S1_R2.xls". A missing txtCode throws at
												// trim, and the exception lands in the catch.
												NewFile=txtCode.trim()+"_"+stxtRepId+"_"+cmdFieldSection+"_"+cmdReportList+".xls";
												if (NewFile !=null){
													session.putValue("NewFile",NewFile.trim());
												}
												
						// The leading slash makes the redirect relative to the server root, not to
						// this application's context path.
						res.sendRedirect("/ExcelUploadScuess.jsp");
				}
				catch(Exception e)
				{
					// Any failure, including an upload over the size limit, is written into the
					// response instead of redirecting.
					out.println("Exception from servlet"+e);
                }
        }
}
