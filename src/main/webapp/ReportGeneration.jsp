<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="java.util.Vector,java.text.SimpleDateFormat,com.ZalleLio.gen.ReportReGenerationDateDAO" %>
<html><head><title>Generate reports</title></head>
<body>
<h3>Generate reports</h3>
<form method="post" action="servlet/ReportGenerationController">
<table border="1">
<tr><th></th><th>Code</th><th>Name</th><th>Frequency</th></tr>
<%
String sUserNo = (String) session.getAttribute("username");
String sToday = new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
Vector vtReports = new ReportReGenerationDateDAO().getReportGennrationDetail(Integer.parseInt(sUserNo), 0, 0, 0, 0, (String) session.getAttribute("Role"));
for (int i = 0; i + 6 < vtReports.size(); i += 7) {
	String sC1 = vtReports.get(i) + ";" + vtReports.get(i + 3) + ";" + sToday + ";" + sToday + ";" + sUserNo + ";" + vtReports.get(i + 6) + ";" + vtReports.get(i + 1);
%><tr><td><input type="checkbox" name="C1" value="<%= sC1 %>"></td><td><%= vtReports.get(i + 1) %></td><td><%= vtReports.get(i + 2) %></td><td><%= vtReports.get(i + 5) %></td></tr>
<% } %>
</table>
<input type="submit" value="Generate">
</form>
<a href="ReportViewer.jsp">Generated reports</a> <a href="menu.jsp">Menu</a>
</body></html>
