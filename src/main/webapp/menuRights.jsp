<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.LoginProc,java.util.Vector" %>
<html><head><title>Menu rights</title></head>
<body>
<%
String sRoleCode = request.getParameter("RoleCode");
if (sRoleCode == null) sRoleCode = (String) session.getAttribute("Role");
String sLan = (String) session.getAttribute("lan");
if (sLan == null) sLan = "01";
Vector rights = new LoginProc().getMenuAccessRights(sRoleCode, sLan);
%>
<form method="post">Role <input type="text" name="RoleCode" value="<%= sRoleCode %>"> <input type="submit" value="Show"></form>
<table border="1"><tr><th>Function id</th><th>Function</th><th>Level 1</th><th>Level 2</th><th>Level 3</th><th>Read and write</th></tr>
<% for (int i = 0; i < rights.size(); i++) { Vector r = (Vector) rights.get(i); %>
<tr><% for (int j = 0; j < r.size(); j++) { %><td><%= r.get(j) %></td><% } %></tr>
<% } %>
</table>
<a href="menu.jsp">Menu</a>
</body></html>
