<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportRegisterParameter" %>
<html><head><title>List parameters</title></head>
<body>
<%
String sUser = (String) session.getAttribute("username");
String sRep = p(request, "RepId"), sSec = p(request, "SecId"), sList = p(request, "ListId");
String action = p(request, "action");
ReportRegisterParameter dao = new ReportRegisterParameter();
String result = null;
if (action.equals("List"))
	result = table(dao.getParamValues(sRep, sSec, sList), 16) + table(dao.getParamValues1(sRep, sSec, sList, sUser), 15);
else if (action.equals("Add") || action.equals("Update"))
	dao.AddOrUpdateParameter_new(sRep, sSec, sList, p(request, "ParaId"), p(request, "Type"), p(request, "Range"), p(request, "Name1"), p(request, "Display1"),
		p(request, "Name2"), p(request, "Display2"), p(request, "Syntax"), p(request, "Default"), p(request, "Table"), p(request, "Mandatory"), p(request, "Database"),
		p(request, "DisplayReq"), p(request, "Global"), p(request, "Filter"), p(request, "SetQuery"));
else if (action.equals("User default")) {
	dao.AddOrUpdateParameter1(sUser, sRep, sSec, sList, p(request, "ParaId"), p(request, "Type"), p(request, "Range"), p(request, "Default"), p(request, "Name1"),
		p(request, "Display1"), p(request, "Name2"), p(request, "Display2"), p(request, "Syntax"), p(request, "Table"), p(request, "Mandatory"), p(request, "Database"),
		p(request, "DisplayReq"), p(request, "Global"), p(request, "Filter"));
	result = show(dao.getDefaultValue(sRep, sSec, sList, sUser, p(request, "ParaId")));
} else if (action.equals("Delete"))
	dao.DeleteParameter(ids(request, "ParaId"), sRep, sSec, sList);
else if (action.equals("Delete user default"))
	dao.DeleteParameter1(ids(request, "ParaId"), sRep, sSec, sList, sUser);
else if (action.equals("Condition")) {
	ArrayList arPara = dao.getParamValues(sRep, sSec, sList);
	Vector vtParameter = new Vector();
	for (int i = 0; i < arPara.size(); i += 16) { vtParameter.add(arPara.get(i + 3)); vtParameter.add(arPara.get(i + 2)); vtParameter.add(arPara.get(i + 1)); vtParameter.add(arPara.get(i + 7)); }
	result = show(dao.getParamCondition(sRep, sSec, sList, "Authorised", vtParameter));
} else if (action.equals("Append condition"))
	result = show(dao.addAppendCondition(sRep, sSec, sList, "", p(request, "Condition"), p(request, "FinalCondition"), "Authorised"));
else if (action.equals("Tables")) {
	Vector vtList = new Vector(Arrays.asList(new String[] {sList, p(request, "QueryType"), "", "", p(request, "Database"), "", p(request, "From")}));
	result = show(dao.getTables(p(request, "Database"), dao.getColumnNameArray(vtList), p(request, "QueryType")));
} else if (action.equals("Columns"))
	result = table(dao.getColumnArrayFromTable(p(request, "Table"), p(request, "Database")), 2) + show(dao.getColumnArrayFromTable1(p(request, "Table")));
else if (action.equals("Check"))
	result = show(dao.checkColumnCriteria(p(request, "SetQuery"), p(request, "Database"))) + " " + dao.checkGlobalCondition(sRep, p(request, "Name1"), p(request, "Table"), p(request, "ParaId"))
		+ " " + dao.checkGlobalCondition1(sRep, p(request, "Name1"), p(request, "ParaId"));
%>
<form method="post">
<%= inputs(request, "RepId", "SecId", "ListId", "ParaId", "Type", "Range", "Name1", "Display1", "Name2", "Display2", "Syntax", "Default") %><br>
<%= inputs(request, "Table", "Mandatory", "Database", "DisplayReq", "Global", "Filter", "SetQuery", "QueryType", "From", "Condition", "FinalCondition") %><br>
<%= button("List") %><%= button("Add") %><%= button("Update") %><%= button("Delete") %><%= button("User default") %><%= button("Delete user default") %><br>
<%= button("Condition") %><%= button("Append condition") %><%= button("Tables") %><%= button("Columns") %><%= button("Check") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
