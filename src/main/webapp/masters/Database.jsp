<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.DatabaseMaster" %>
<html><head><title>User databases</title></head>
<body>
<%
String[] F = {"USERDATABASE", "USERID", "DATABASEPASSWORD", "Server_Name", "Database_type", "DSN_Name", "DATABASE_CODE"};
String[] v = vals(request, F);
DatabaseMaster dao = new DatabaseMaster();
String result = null;
if (action.equals("Add"))
	result = dao.updateDatabaseMaster(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
else if (action.equals("Update"))
	result = dao.editDatabaseMaster(p(request, "DATABASEID"), v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
else if (action.equals("Delete"))
	dao.databaseMasterDelete(p(request, "DATABASEID"));
%>
<% if (result != null) { %><p>Already used: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchCode", "searchType", "searchName", "Sort") %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "DATABASEID") %> <%= in(request, F) %> (types SQLSERVER, ORACLE, MySQL)</p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<p>Highest id <%= dao.getMaxID() %></p>
<% if (action.equals("View")) { %>
<%= rows(dao.getEditFields(p(request, "DATABASEID")), 9) %>
<% } else { %>
<%= rows(dao.getAllDatabases(p(request, "Sort"), p(request, "searchCode"), p(request, "searchType"), p(request, "searchName")), 6) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
