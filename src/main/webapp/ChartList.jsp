<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="java.util.*,com.Zalvalin.ChartList,com.Zalvalin.ChartDisplayAttributes" %>
<html><head><title>Charts</title></head>
<body>
<%
String sChartId = request.getParameter("chartId");
String sRepId = request.getParameter("repId");
if (sChartId == null || sRepId == null) {
	Vector v = new ChartList().getChartList("list", "");
%>
<h3>Charts</h3>
<table border="1">
<tr><th>Chart</th><th>Name</th><th>Type</th><th>Title</th><th>Report</th></tr>
<%	for (int i = 0; i + 5 < v.size(); i += 6) { %>
<tr><td><a href="ChartList.jsp?chartId=<%= v.get(i) %>&repId=<%= v.get(i + 4) %>"><%= v.get(i) %></a></td>
<td><%= v.get(i + 1) %></td><td><%= v.get(i + 2) %></td><td><%= v.get(i + 3) %></td><td><%= v.get(i + 4) %> <%= v.get(i + 5) %></td></tr>
<%	} %>
</table>
<%
} else {
	Vector v = new ChartList().getChartList("detailed", sChartId);
	ChartDisplayAttributes attributes = new ChartDisplayAttributes();
	Hashtable ht = attributes.getDisplayAttributes(Integer.parseInt(sChartId), Integer.parseInt(sRepId));
	attributes.releaseConnection();
%>
<h3>Chart <%= sChartId %> of report <%= v.size() >= 38 ? v.get(37) : sRepId %></h3>
<p>Sections:<% for (int i = 36; i < v.size(); i += 38) { %> <%= v.get(i) %><% } %></p>
<table border="1">
<%	for (Iterator it = new TreeSet(ht.keySet()).iterator(); it.hasNext();) { Object k = it.next(); %>
<tr><td><%= k %></td><td><%= ht.get(k) %></td></tr>
<%	} %>
</table>
<a href="ChartList.jsp">Charts</a>
<% } %>
<a href="menu.jsp">Menu</a>
</body></html>
