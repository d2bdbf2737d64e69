/*
 * Servlet helper that makes sure a session exists, then sends the browser's top-level window to
 * the site root.
 */
package com.ZalleLio;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OpenerTest extends HttpServlet {

	
 	/**
 	 * Writes an empty form with action "/" and target _top, plus a script that submits it at once,
 	 * so a page shown in a frame or popup is replaced by the root page in the whole window.
 	 * getSession(true) creates a session if none exists. Errors are only logged.
 	 */
 	public void  doCheck(HttpServletRequest request, HttpServletResponse response)
 													throws ServletException,IOException
	
	{
		try
		{
				response.setContentType("Text/HTML");
				PrintWriter out 	= response.getWriter();
				request.getSession(true);
				out.println("<form name=f1 action=/ target=_top>");
				
				out.println("</form>");
				out.println("<script>document.f1.submit();</script>");
				
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}

	
}
