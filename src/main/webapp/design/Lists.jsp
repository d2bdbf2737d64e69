<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportRegisterListDao" %>
<html><head><title>Report lists</title></head>
<body>
<%
String sLan = (String) session.getAttribute("lan");
String sRep = p(request, "RepId");
String action = p(request, "action");
ReportRegisterListDao dao = new ReportRegisterListDao();
String result = null;
boolean bQuery = false;
if (action.equals("Check query") || action.equals("Add") || action.equals("Update"))
	bQuery = dao.getColumnNameArray(p(request, "Select"), p(request, "From"), p(request, "Where"), p(request, "Group"), p(request, "Order"), p(request, "Having"),
		p(request, "DatabaseFlag"), p(request, "QueryType"));
ArrayList arColumns = dao.arFinalColumnName == null ? new ArrayList() : dao.arFinalColumnName;
ArrayList arNames = new ArrayList();
for (int i = 0; i < arColumns.size(); i += 2) arNames.add(arColumns.get(i));
ArrayList arFqNames = p(request, "FqNames").equals("") ? arNames : ids(request, "FqNames");
ArrayList arDispNames = p(request, "DispNames").equals("") ? arNames : ids(request, "DispNames");
if (action.equals("List"))
	result = table(dao.listDetail("Authorised", sLan, sRep, p(request, "ListId"), p(request, "Code"), p(request, "Name0"), p(request, "Sort")), 24)
		+ "Highest list id of the section: " + dao.maxListId(sRep, p(request, "SecId")) + ", field rows: " + dao.chkListDetail(sRep);
else if (action.equals("Check query"))
	result = bQuery + " " + show(arColumns);
else if (action.equals("Add"))
	result = bQuery + " " + show(dao.addNewList("Authorised", sRep, "", p(request, "Code"), p(request, "Name0"), p(request, "Name1"), p(request, "SecId"), p(request, "ListType"),
		p(request, "RepQuery"), p(request, "Rows"), p(request, "TotalCol"), p(request, "DataCol"), p(request, "TotallingCol"), p(request, "MultiType"), p(request, "GroupBy"),
		p(request, "DatabaseFlag"), p(request, "QueryType"), pn(request, "EditFlag"), p(request, "ParamNum"), p(request, "Select"), p(request, "From"), p(request, "Where"),
		p(request, "Group"), p(request, "Order"), p(request, "Having"), arColumns, arFqNames, arDispNames, n(request, "DbfId"), p(request, "Source"),
		p(request, "QueryName"), p(request, "Comments"), p(request, "CustomClass")));
else if (action.equals("Update"))
	result = bQuery + " " + show(dao.Update("Authorised", sRep, p(request, "ListId"), p(request, "Code"), p(request, "Name0"), p(request, "Name1"), p(request, "SecId"), p(request, "ListType"),
		p(request, "RepQuery"), p(request, "Rows"), p(request, "TotalCol"), p(request, "DataCol"), p(request, "TotallingCol"), p(request, "MultiType"), p(request, "GroupBy"),
		p(request, "DatabaseFlag"), p(request, "QueryType"), pn(request, "EditFlag"), p(request, "ParamNum"), p(request, "QueryFlag"), p(request, "Select"), p(request, "From"),
		p(request, "Where"), p(request, "Group"), p(request, "Order"), p(request, "Having"), arColumns, arFqNames, arDispNames, n(request, "DbfId"), p(request, "Source"),
		p(request, "QueryName"), p(request, "Comments"), p(request, "CustomClass")));
else if (action.equals("Rename"))
	result = show(dao.updateReport(sRep, p(request, "ListId"), p(request, "Code"), p(request, "Name0"), p(request, "Name1"), p(request, "SecId"), p(request, "ListType"),
		p(request, "MultiType"), p(request, "CustomClass")));
else if (action.equals("Delete"))
	result = show(dao.listDelete(new String[] {p(request, "ListId") + "~" + p(request, "ListType") + "~" + p(request, "SecId")}, "Authorised", sRep));
%>
<form method="post">
<%= inputs(request, "RepId", "SecId", "ListId", "Code", "Name0", "Name1", "ListType", "MultiType", "CustomClass", "Sort") %><br>
<%= inputs(request, "Rows", "TotalCol", "DataCol", "TotallingCol", "GroupBy", "DatabaseFlag", "QueryType", "EditFlag", "ParamNum", "QueryFlag") %><br>
<%= inputs(request, "RepQuery", "Select", "From", "Where", "Group", "Order", "Having") %><br>
<%= inputs(request, "FqNames", "DispNames", "DbfId", "Source", "QueryName", "Comments") %><br>
<%= button("List") %><%= button("Check query") %><%= button("Add") %><%= button("Update") %><%= button("Rename") %><%= button("Delete") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
