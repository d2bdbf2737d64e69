/*
 * Sends the browser to SessionTimeout2.jsp when the session has no username, by writing a form
 * that submits itself into the top frame; a valid session gets no output.
 */
package com.ZalleLio;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

	public class SessionCheck extends HttpServlet
	{
			public void fSessionCheck(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
			 {
			    try
			    {
	    	      response.setContentType("Text/HTML");
		          PrintWriter out=response.getWriter(); 
			      // getSession(true) creates a fresh session when none exists; that session has no
			      // username and so triggers the redirect.
			      HttpSession session=request.getSession(true); 
				  String _username = (String)session.getValue("username");
				  // The literal text "null" also counts as missing.
				  if( (_username == null) || (_username.equals("null")) || (_username.equals("")))
				  {
				   out.println("<form name=f1 action=SessionTimeout2.jsp target=_top>");
				   out.println("</form>");
				   out.println("<script>document.f1.submit();</script>");
				   return;
				  }
	    	   }
				catch(Exception e)
				{
				 System.out.println(e);
				}
			  }
	}
