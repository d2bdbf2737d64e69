<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ taglib uri="/WEB-INF/results.tld" prefix="rr" %>
<%@ page import="java.util.ArrayList,net.avman.RRSupport.tagResults,com.ZalleLio.Config,com.ZalleLio.gen.ReportFieldInfo" %>
<html><head><title>Report viewer</title></head>
<body>
<%
String sRun = request.getParameter("run");
String sRepId = request.getParameter("Rep_ID");
if (sRun == null || sRepId == null) {
	tagResults trRuns = new tagResults(Config.Derby_Prop_Location, Config.Derby_DB_Name, "select distinct run_id, report_id from run_tables order by run_id", 0);
%><h3>Generated reports</h3><ul>
<%	while (trRuns.next()) { %><li><a href="ReportViewer.jsp?run=<%= trRuns.Field(1) %>&Rep_ID=<%= trRuns.Field(2) %>"><%= trRuns.Field(1) %></a></li>
<%	}
	trRuns.close(); %></ul>
<% } else {
	session.setAttribute("filename", sRun);
	session.setAttribute("reportId", sRepId);
	session.setAttribute("userId", session.getAttribute("username"));
	String sPageLink = "ReportViewer.jsp?run=" + sRun + "&Rep_ID=" + sRepId + "&CurrentPage=";
%><h3>Report <%= sRun %></h3>
<rr:ResultDisplay>
<table border="1">
<tr><% ArrayList alHeads = new ReportFieldInfo(Integer.parseInt(sRepId)).getColumnNames();
for (int i = 0; i < alHeads.size(); i++) { %><th><%= alHeads.get(i) %></th><% } %></tr>
<% tagResults trRows = (tagResults) pageContext.getAttribute("ReportResult");
ArrayList alFields = (ArrayList) pageContext.getAttribute("DispFields");
while (trRows.next()) { %><tr><% for (int i = 1; i <= alFields.size(); i++) { %><td><rr:ResultField fieldid="<%= i %>"/></td><% } %></tr>
<% } %>
</table>
Page <%= pageContext.getAttribute("PageNumber") %> of <%= pageContext.getAttribute("PageCount") %>
<% if (!"0".equals(pageContext.getAttribute("PrevPage"))) { %><a href="<%= sPageLink + pageContext.getAttribute("PrevPage") %>">Previous</a><% } %>
<% if (!"0".equals(pageContext.getAttribute("NextPage"))) { %><a href="<%= sPageLink + pageContext.getAttribute("NextPage") %>">Next</a><% } %>
</rr:ResultDisplay>
<% } %>
<br><a href="ReportViewer.jsp">Generated reports</a> <a href="menu.jsp">Menu</a>
</body></html>
