<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.ReportEOD,com.ZalleLio.ReportTemplateDao,com.ZalleLio.gen.ReportGenerationDAO,java.util.*" %>
<html><head><title>Templates, generation dates and business dates</title></head>
<body>
<%
ReportEOD eod = new ReportEOD();
if ("Calculate".equals(request.getParameter("Action"))) eod.updateBusinessDate();
if ("Switch".equals(request.getParameter("Action"))) eod.setSchedulerFlag(eod.getSchedulerFlag());
String[] sTitles = {"Report types", "Report formats", "Frequencies", "Reports"};
Vector vtTemplate = new ReportTemplateDao().getVectorsIntoVector(_user);
%>
<h3>Templates</h3>
<% for (int i = 0; i < vtTemplate.size(); i++) { Vector v = (Vector) vtTemplate.get(i); int n = i == 3 ? 3 : 2; %>
<p><%= sTitles[i] %>:</p><table border="1">
<% for (int j = 0; j + n - 1 < v.size(); j += n) { %><tr><% for (int k = 0; k < n; k++) { %><td><%= v.get(j + k) %></td><% } %></tr><% } %>
</table>
<% }
ReportGenerationDAO rgd = new ReportGenerationDAO();
Vector vtGen = rgd.getVectorsIntoVector(_user, (String) session.getAttribute("Role"));
Vector vtRep = vtGen.size() > 3 ? (Vector) vtGen.get(3) : new Vector();
String sRepId = request.getParameter("RepId");
String sBranchId = request.getParameter("BranchId");
%>
<h3>Generation dates</h3>
<form method="post">Report <select name="RepId"><% for (int j = 0; j + 1 < vtRep.size(); j += 2) { %><option value="<%= vtRep.get(j) %>"<%= vtRep.get(j).equals(sRepId) ? " selected" : "" %>><%= vtRep.get(j + 1) %></option><% } %></select>
Branch <input type="text" name="BranchId" value="<%= sBranchId == null ? "" : sBranchId %>"> <input type="submit" value="Show"></form>
<% if (sRepId != null && sBranchId != null && sBranchId.trim().matches("[0-9]+")) { %>
<ul><% for (Object d : rgd.getGenerationDates(Integer.parseInt(sRepId), Integer.parseInt(sBranchId.trim()))) { %><li><%= d %></li><% } %></ul>
<% } %>
<h3>Business dates</h3>
<p>Business date logic: <%= eod.getBusinessDateLogic() %></p>
<table border="1"><tr><th>Branch</th><th>Business date</th><th>Status</th><th>Name</th></tr>
<% Vector vtBranch = eod.getBranchDetails(); for (int j = 0; j + 3 < vtBranch.size(); j += 4) { %>
<tr><td><%= vtBranch.get(j) %></td><td><%= vtBranch.get(j + 1) %></td><td><%= vtBranch.get(j + 2) %></td><td><%= vtBranch.get(j + 3) %></td></tr>
<% } %>
</table>
<form method="post"><input type="submit" name="Action" value="Calculate"> business dates</form>
<form method="post">Scheduler <%= eod.getSchedulerFlag() == 1 ? "on" : "off" %> <input type="submit" name="Action" value="Switch"></form>
<a href="menu.jsp">Menu</a>
</body></html>
