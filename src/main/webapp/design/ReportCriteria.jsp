<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportCriteria" %>
<html><head><title>Report criteria</title></head>
<body>
<%
String action = p(request, "action");
String result = null;
if (action.equals("Criteria"))
	result = table(new ReportCriteria().getReportCriteria(p(request, "RepId"), p(request, "RoleCode"), (String) session.getAttribute("username"), p(request, "XmlFile"), p(request, "Date")), 1);
%>
<form method="post">
<%= inputs(request, "RepId", "RoleCode", "XmlFile", "Date") %><%= button("Criteria") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
