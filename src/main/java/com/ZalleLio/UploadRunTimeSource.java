/*
 * Receives a multipart file upload and then forwards the browser to the report-format upload page.
 * doPost first asks getInputPath for the target directory, which is read from
 * rt_bank_parameters_m. It then lets MultipartRequest parse the request and write the uploaded
 * files into that directory. Finally it forwards to the JSP, carrying the report id, report name,
 * source name and an "add" flag as URL-encoded query parameters.
 */
package com.ZalleLio;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One servlet instance serves all requests, so the JDBC fields below are shared between concurrent
 * calls.
 */
public class UploadRunTimeSource extends HttpServlet {
    Connection con = null;
    Statement stat = null;
    PreparedStatement pstat = null;
    ResultSet rs = null;
    /**
     * Static, so the query text is shared by every instance of this servlet, not just by every
     * request.
     */
    static String sQuery = null;
    String inPath;
    cConnection userCon = new cConnection();
    private void makeConnection()
    {
        con=userCon.getReportToolConnection();
    }
    private void releaseConnection()
    {
        userCon.releaseConnection(con);
    }
    /**
     * String.valueOf turns a null parameter into the text "null" before encoding, so a missing
     * RepId is forwarded as RepId=null rather than failing.
     */
    private static String enc(String s) throws IOException
    {
        return URLEncoder.encode(String.valueOf(s), "UTF-8");
    }
    /**
     * Synchronized because inPath, con, stat and rs are instance fields that every request writes
     * to.
     */
    public synchronized String getInputPath()
    {
        inPath = null;
        try{
            sQuery ="select Runtime_format_path_tmp  from rt_bank_parameters_m";
            makeConnection();
            stat = con.createStatement();
            rs = stat.executeQuery(sQuery);
            // Keeps the value from the last row, and returns null when the table has no rows.
            while(rs.next())
            {
               inPath = rs.getString(1);
            }

            }catch(Exception e){
            System.out.println("Exception raised"+e);
            // Wrapped as unchecked so that doPost's catch-all receives it and the forward is
            // skipped.
            throw new IllegalStateException("Unable to read upload path", e);
            }
            finally{
            try{ if(rs!=null) rs.close(); }catch(Exception ce){}
            try{ if(stat!=null) stat.close(); }catch(Exception ce){}
            // Runs on success and on failure, so the pooled connection goes back even when the
            // query throws.
            releaseConnection();
            }
            return inPath;
}

    public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException,IOException
    {
       res.setContentType("text/html");
       res.getWriter();
       String sRepId=req.getParameter("RepId");
       String sRepName=req.getParameter("Name0");
       String sFormatName=req.getParameter("txtSourceName");
       String sFlag = "add";

       try{
           String uploadPath=getInputPath();
           System.out.println("s2 === "+uploadPath);
           req.getRequestURI();
        // The constructor reads the whole body and writes each file into uploadPath, rejecting
        // bodies over 5 * 1000 * 1024 = 5,120,000 bytes with an IOException.
        // DefaultFileRenamePolicy keeps existing files by giving a new file with a clashing name a
        // numbered name.
        MultipartRequest multi=new MultipartRequest(req, uploadPath, 5 * 1000 *1024, new DefaultFileRenamePolicy());
        for(Enumeration ee = multi.getParameterNames(); ee.hasMoreElements();)
            {
               //Collects all parameter names

               String name = (String)ee.nextElement();
               multi.getParameter(name);
             }
        for(Enumeration e = multi.getFileNames(); e.hasMoreElements();)
            {
               //Collects all file names

               String name = (String)e.nextElement();
               multi.getFilesystemName(name);
               multi.getOriginalFileName(name);
               multi.getContentType(name);
               multi.getFile(name);
             System.out.println("com.ZalleLio.UploadRunTimeSource.doPost:Name>>>>>>>>>>"+name);         
            }
            // The three ids come from req.getParameter before the multipart parse, and Flag is
            // always "add".
            RequestDispatcher dispatch = req.getRequestDispatcher("/ReportDesigner/Register/ReportRegisterFormatUpload.jsp?&RepId="+enc(sRepId)+"&Name0="+enc(sRepName)+"&txtSourceName="+enc(sFormatName)+"&Flag="+enc(sFlag)+"");
			 dispatch.forward(req,res);
       }catch(Exception e){
       // Any failure, including a null upload path or an oversized body, is only logged, and
       // nothing is forwarded or written to the response.
       System.out.println("Exception from servlet"+e);
       e.printStackTrace();
       }
    }
}
