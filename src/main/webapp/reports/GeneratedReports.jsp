<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.SelectReport,com.ZalleLio.ExtractFromDatabase,java.util.ArrayList,java.util.Vector" %>
<html><head><title>Generated reports</title></head>
<body>
<%
String sUserId = (String) session.getAttribute("username");
String sRole = (String) session.getAttribute("Role");
String[] names = {"division", "section", "frequency", "report", "startDate", "endDate"};
ArrayList sel = new ArrayList();
for (int i = 0; i < names.length; i++) {
	String v = request.getParameter(names[i]);
	sel.add(v == null || v.trim().equals("") ? "Select" : v);
}
SelectReport report = new SelectReport();
report.getLoginId((String) session.getAttribute("LoginNames"));
report.setUserId(sUserId);
if ("Delete".equals(request.getParameter("action")) && request.getParameterValues("C1") != null) {
%><p>Deleted: <%= report.deleteReport(request.getParameterValues("C1")) %></p><%
}
Vector lists = new ExtractFromDatabase().getDataFromDataBase(sUserId, sRole);
ArrayList rows = report.getReportFromDatabase("rt_report_register_m.Rep_Code", sel);
%>
<form method="post">
<% for (int l = 0; l < lists.size() && l < 4; l++) { Vector v = (Vector) lists.get(l); %>
<%= names[l] %> <select name="<%= names[l] %>"><option value="Select">Select</option>
<% for (int j = 0; j + 1 < v.size(); j += 2) { %><option value="<%= v.get(j) %>"<%= v.get(j).equals(sel.get(l)) ? " selected" : "" %>><%= v.get(j + 1) %></option><% } %>
</select>
<% } %>
From <input type="text" name="startDate" value="<%= request.getParameter("startDate") == null ? "" : request.getParameter("startDate") %>">
To <input type="text" name="endDate" value="<%= request.getParameter("endDate") == null ? "" : request.getParameter("endDate") %>">
<input type="submit" name="action" value="Show">
<table border="1"><tr><th></th><th>Report</th><th>Frequency</th><th>Branch</th><th>Batch</th><th>Version</th><th>Data as on</th><th>Batch date</th><th>Output</th><th>Source</th><th></th></tr>
<% for (int i = 0; i + 15 < rows.size(); i += 16) { %>
<tr><td><input type="checkbox" name="C1" value="<%= rows.get(i + 4) + "~" + rows.get(i) + "~" + rows.get(i + 3) + "~" + rows.get(i + 7) + "~" + rows.get(i + 6) + "~" + rows.get(i + 5) %>"></td>
<td><a href="<%= request.getContextPath() %>/ReportViewer.jsp?run=R<%= rows.get(i + 4) + "_" + rows.get(i) %>&Rep_ID=<%= rows.get(i) %>"><%= rows.get(i + 1) %></a></td>
<% for (int j : new int[] {2, 3, 4, 5, 6, 7, 11, 12}) { %><td><%= rows.get(i + j) %></td><% } %>
<td><a href="PDFOptions.jsp?fileName=<%= java.net.URLEncoder.encode(rows.get(i + 11) + ".xml", "UTF-8") %>&Template=<%= java.net.URLEncoder.encode(String.valueOf(rows.get(i + 12)), "UTF-8") %>&Rep_Id=<%= rows.get(i) %>&Page_Security=<%= rows.get(i + 13) %>">PDF</a></td></tr>
<% } %>
</table>
<input type="submit" name="action" value="Delete">
</form>
<a href="PreviousReports.jsp">Earlier versions</a> <a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
