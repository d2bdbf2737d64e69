<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.gen.*,java.util.*" %>
<html><head><title>Regenerate a report</title></head>
<body>
<%
int iUserId = Integer.parseInt(_user.trim());
String sRole = (String) session.getAttribute("Role");
String sRepId = request.getParameter("RepId");
if (sRepId != null && request.getParameter("GenDate") != null) {
	ArrayList arReport = new ArrayList();
	arReport.add(new Integer(sRepId));
	arReport.add(new Integer(request.getParameter("BranchId")));
	arReport.add(java.sql.Date.valueOf(request.getParameter("GenDate")));
	arReport.add(new Date());
	arReport.add(new Integer(iUserId));
	new ReReportUI().startProcess(arReport, request);
%><p>Regeneration of report <%= sRepId %> for <%= request.getParameter("GenDate") %>: <%= ReportGenerationLog.getReportStatus() ? "done" : "failed" %></p>
<% }
ReportReGenerationDAO dao = new ReportReGenerationDAO();
Vector vtLists = dao.getVectorsIntoVector(_user, sRole);
String[] sFilters = {"Division", "Section", "Frequency"};
int[] iFilters = new int[sFilters.length];
for (int f = 0; f < sFilters.length; f++) { String v = request.getParameter(sFilters[f]); iFilters[f] = v == null || v.equals("") ? 0 : Integer.parseInt(v); }
dao.setSearchSortParameter(request.getParameter("RepCode"), request.getParameter("RepName"), 0, request.getParameter("Sort"));
Vector vtReports = dao.getReportGennrationDetail(iUserId, iFilters[0], iFilters[2], iFilters[1], 0, sRole);
%>
<form method="post">Code <input type="text" name="RepCode"> Name <input type="text" name="RepName">
<% for (int f = 0; f < sFilters.length && f < vtLists.size(); f++) { Vector v = (Vector) vtLists.get(f); %>
<%= sFilters[f] %> <select name="<%= sFilters[f] %>"><option value="">All</option><% for (int j = 0; j + 1 < v.size(); j += 2) { %><option value="<%= v.get(j) %>"><%= v.get(j + 1) %></option><% } %></select>
<% } %>
<input type="submit" value="Search"></form>
<table border="1"><tr><th>Report</th><th>Name</th><th>Branch</th><th>Frequency</th><th>Generated for</th></tr>
<% for (int i = 0; i < vtReports.size(); i += 7) {
	ArrayList arDates = new GenerationDate().getGenerationDates(((Integer) vtReports.get(i)).intValue(), ((Integer) vtReports.get(i + 3)).intValue()); %>
<tr><td><%= vtReports.get(i + 1) %></td><td><%= vtReports.get(i + 2) %></td><td><%= vtReports.get(i + 3) %></td><td><%= vtReports.get(i + 5) %></td>
<td><form method="post"><input type="hidden" name="RepId" value="<%= vtReports.get(i) %>"><input type="hidden" name="BranchId" value="<%= vtReports.get(i + 3) %>">
<select name="GenDate"><% for (int j = 0; j < arDates.size(); j++) { %><option><%= arDates.get(j) %></option><% } %></select>
<input type="submit" value="Regenerate"></form></td></tr>
<% } %>
</table>
<a href="menu.jsp">Menu</a>
</body></html>
