<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.UserDAO" %>
<html><head><title>Users</title></head>
<body>
<%
UserDAO dao = new UserDAO();
if (action.equals("Add"))
	dao.addNewMaker(p(request, "LoginId"), p(request, "FirstNameEng"), p(request, "LastNameEng"), p(request, "FirstNameBil"), p(request, "LastNameBil"), p(request, "RoleCode"), p(request, "BranchId"));
else if (action.equals("Update"))
	dao.UserUpdate(p(request, "LoginId"), p(request, "BranchId"), p(request, "FirstNameEng"), p(request, "LastNameEng"), p(request, "FirstNameBil"), p(request, "LastNameBil"), p(request, "RoleCode"), p(request, "UserId"));
else if (action.equals("Delete"))
	dao.UserReportsDelete(ids(request, "UserId"));
%>
<form method="post">
<p><%= in(request, "searchId", "searchName", "Sort") %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "UserId", "LoginId", "FirstNameEng", "LastNameEng", "FirstNameBil", "LastNameBil", "RoleCode", "BranchId") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndUserDetails(p(request, "UserId")), 8) %>
<% } else { %>
<%= rows(dao.loadUser(sLan, p(request, "searchId"), p(request, "searchName"), p(request, "Sort")), 6) %>
<% } %>
<a href="Profile.jsp">Profile</a> <a href="Password.jsp">Password</a> <a href="../menu.jsp">Menu</a>
</body></html>
