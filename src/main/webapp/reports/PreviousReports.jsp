<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.jsp.ShowPreviouslyReportData,java.util.ArrayList" %>
<html><head><title>Earlier versions of reports</title></head>
<body>
<%
ShowPreviouslyReportData data = new ShowPreviouslyReportData();
data.getLoginId((String) session.getAttribute("LoginNames"));
ArrayList rows = data.getPreviouslyRecordData(Integer.parseInt((String) session.getAttribute("username")), (String) session.getAttribute("Role"));
%>
<table border="1"><tr><th>Report</th><th>Frequency</th><th>Branch</th><th>Batch</th><th>Version</th><th>Data as on</th><th>Batch date</th><th>PDF</th><th>Excel</th><th>HTML</th><th>Format</th><th>Output</th></tr>
<% for (int i = 0; i + 17 < rows.size(); i += 18) { %>
<tr><td><a href="<%= request.getContextPath() %>/ReportViewer.jsp?run=R<%= rows.get(i + 4) + "_" + rows.get(i) %>&Rep_ID=<%= rows.get(i) %>"><%= rows.get(i + 1) %></a></td>
<% for (int j : new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13}) { %><td><%= rows.get(i + j) %></td><% } %></tr>
<% } %>
</table>
<a href="GeneratedReports.jsp">Generated reports</a> <a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
