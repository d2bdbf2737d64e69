<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.evnelio.DAO.UserManagerDAO,com.evnelio.adminmanager.*,java.util.*" %>
<html><head><title>Users</title></head>
<body>
<%
String sAction = request.getParameter("Action");
String sUserId = request.getParameter("UserId");
String sMessage = "";
if ("add".equals(sAction) || "update".equals(sAction)) {
	UserManagerDAO dao = new UserManagerDAO();
	User user = "add".equals(sAction) ? new User() : dao.getUser(sUserId);
	user.setName(request.getParameter("LoginId"));
	user.setPassword(request.getParameter("Password"));
	user.setEmail(request.getParameter("Email"));
	user.setDescription(request.getParameter("Description"));
	Folder folder = new Folder();
	folder.setName(request.getParameter("Folder"));
	user.setHomeFolder(folder);
	String[] sRoleIds = request.getParameterValues("RoleId");
	for (int i = 0; sRoleIds != null && i < sRoleIds.length; i++) {
		if (sRoleIds[i].equals("")) continue;
		Role role = new Role();
		role.setRoleId(sRoleIds[i]);
		role.setName(sRoleIds[i]);
		user.getRoles().put(role.getName(), role);
		user.getSelectedRoles().put(role.getName(), role);
	}
	if ("add".equals(sAction)) dao.insertUser(user); else dao.updateUser(user);
	sMessage = dao.getInsertMessage();
} else if ("delete".equals(sAction)) {
	sMessage = new UserManagerDAO().deleteUser(sUserId) ? "User deleted" : "User not deleted";
}
Map users = new UserManagerDAO().getUsers();
%>
<p><%= sMessage %></p>
<table border="1"><tr><th>Id</th><th>Login</th><th>Description</th><th>Email</th><th>Folder</th><th>Roles</th></tr>
<% for (Iterator it = users.values().iterator(); it.hasNext();) {
	User u = (User) it.next(); %>
<tr><td><%= u.getUserId() %></td><td><%= u.getName() %></td><td><%= u.getDescription() %></td><td><%= u.getEmail() %></td><td><%= u.getHomeFolder().getName() %></td><td><%= new UserManagerDAO().getRoles(u).keySet() %></td></tr>
<% } %>
</table>
<form method="post">User id (update, delete) <input type="text" name="UserId"><br>
Login <input type="text" name="LoginId"> Password <input type="password" name="Password"> Email <input type="text" name="Email"><br>
Description <input type="text" name="Description"> Home folder <input type="text" name="Folder"> Role ids <input type="text" name="RoleId"> <input type="text" name="RoleId"><br>
<select name="Action"><option value="add">Add</option><option value="update">Update</option><option value="delete">Delete</option></select>
<input type="submit" value="Save"></form>
<a href="menu.jsp">Menu</a>
</body></html>
