<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.DataUnitMaster" %>
<html><head><title>Data units</title></head>
<body>
<%
String[] F = {"unit_name_0", "unit_name_1", "unit_desc_0", "unit_desc_1", "unit_sql_select_clause", "unit_sql_from_clause", "unit_sql_where_clause",
	"data_unit_type", "additional_flag", "branch_flag", "repeating_flag", "editing_req", "editing_mandatory", "editing_min", "editing_max", "DatabaseFlag"};
String[] v = vals(request, F);
DataUnitMaster dao = new DataUnitMaster();
String result = null;
// add and update store the columns that the query check found
boolean checked = (action.equals("Add") || action.equals("Update") || action.equals("Check")) && dao.queryCheck(v[4], v[5], v[6], v[15]);
if (action.equals("Add") || action.equals("Update") || action.equals("Check"))
	result = checked ? "query checked" : "query check failed";
if (checked && action.equals("Add"))
	result = dao.addNewMaker("0", v[0], v[1], v[2], v[3], v[4], v[5], v[6], 0, v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], sUserId, sMakerDate, "N", "", v[15]);
else if (checked && action.equals("Update"))
	result = dao.DataUnitMasterUpdate(p(request, "unit_id"), v[0], v[1], v[2], v[3], v[4], v[5], v[6], 0, v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], sUserId, sMakerDate, "M", sChkAuth, "", "", v[15]);
else if (action.equals("Delete"))
	result = "not deleted: " + dao.UnitMasterDelete(ids(request, "unit_id"), sChkAuth, sUserId);
else if (action.equals("Delete details"))
	dao.deletedtl(ids(request, "unit_id"), sChkAuth, sUserId);
else if (action.equals("Check list query"))
	result = "list query " + dao.checkListQuery(p(request, "Query"), v[15], p(request, "QueryType"), new ArrayList()) + ", columns " + dao.getColName(p(request, "Query"), v[15], p(request, "QueryType"));
%>
<% if (result != null) { %><p><%= action %>: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchName", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "unit_id") %> <%= in(request, F) %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Check"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"> <input type="submit" name="action" value="Delete details"></p>
<p>List query <%= in(request, "Query") %> type (NQ, QB, SP) <%= in(request, "QueryType") %> <input type="submit" name="action" value="Check list query"></p>
</form>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "unit_id"), sChkAuth), 23) %>
<% } else { %>
<%= rows(dao.loadBMasterMaker(sLan, sChkAuth, p(request, "searchId"), p(request, "searchName"), "", "", p(request, "Sort")), 10) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
