<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ page import="com.ZalleLio.DatabaseMaster" %>
<html><head><title>User databases</title></head>
<body>
<%
// the properties of the form bean databaseForm (designer.Database), in the order of the DatabaseMaster calls;
// Add posts through /database.do, which validates them and comes back here with the errors
String[] F = {"databaseName", "userName", "password", "serverName", "databaseType", "DSNName", "displayName"};
String[] v = vals(request, F);
DatabaseMaster dao = new DatabaseMaster();
String result = null;
if (action.equals("Add") && request.getAttribute(org.apache.struts.Globals.ERROR_KEY) == null)
	result = dao.updateDatabaseMaster(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
else if (action.equals("Update"))
	result = dao.editDatabaseMaster(p(request, "DATABASEID"), v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
else if (action.equals("Delete"))
	dao.databaseMasterDelete(p(request, "DATABASEID"));
%>
<% if (result != null) { %><p>Already used: <%= esc(result) %></p><% } %>
<html:errors/>
<form method="post" action="<%= request.getContextPath() %>/masters/Database.jsp">
<p><%= in(request, "searchCode", "searchType", "searchName", "Sort") %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "DATABASEID", "displayName", "userName", "password", "confirmPassword", "databaseName", "serverName", "databaseType", "DSNName") %>
(types SQLSERVER, ORACLE, MySQL) choice <select name="choice"><option>Database</option><option<%= p(request, "choice").equals("DSN") ? " selected" : "" %>>DSN</option></select></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add" formaction="<%= request.getContextPath() %>/database.do">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<p>Highest id <%= dao.getMaxID() %></p>
<% if (action.equals("View")) { %>
<%= rows(dao.getEditFields(p(request, "DATABASEID")), 9) %>
<% } else { %>
<%= rows(dao.getAllDatabases(p(request, "Sort"), p(request, "searchCode"), p(request, "searchType"), p(request, "searchName")), 6) %>
<% } %>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
