<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.evnelio.DAO.RoleManagerDAO,com.evnelio.adminmanager.*,java.util.*" %>
<html><head><title>Roles</title></head>
<body>
<%
String sAction = request.getParameter("Action");
String sRoleId = request.getParameter("RoleId");
String sMessage = "";
if ("add".equals(sAction) || "update".equals(sAction)) {
	Role role = new Role();
	role.setRoleId(sRoleId);
	role.setName(request.getParameter("RoleCode"));
	role.setDescription(request.getParameter("Description"));
	String sParentId = request.getParameter("ParentId");
	if (sParentId != null && !sParentId.equals("")) {
		Role parent = new Role();
		parent.setRoleId(sParentId);
		role.setParent(parent);
	}
	RoleManagerDAO dao = new RoleManagerDAO();
	if ("add".equals(sAction)) dao.insertRole(role); else dao.updateRole(role);
	sMessage = dao.getInsertMessage();
} else if ("delete".equals(sAction)) {
	sMessage = new RoleManagerDAO().deleteRole(sRoleId) ? "Role deleted" : "Role not deleted";
} else if ("users".equals(sAction)) {
	Role role = new RoleManagerDAO().getRole(sRoleId);
	String[] sUserIds = request.getParameterValues("UserId");
	for (int i = 0; sUserIds != null && i < sUserIds.length; i++) {
		User user = new User();
		user.setUserId(sUserIds[i]);
		role.getUsers().put(sUserIds[i], user);
	}
	RoleManagerDAO dao = new RoleManagerDAO();
	dao.updateUsers(role);
	sMessage = dao.getInsertMessage();
}
Map roles = new RoleManagerDAO().getRoles();
%>
<p><%= sMessage %></p>
<table border="1"><tr><th>Id</th><th>Role</th><th>Description</th><th>Parent</th><th>Users</th></tr>
<% for (Iterator it = roles.values().iterator(); it.hasNext();) {
	Role r = (Role) it.next();
	Role parent = new RoleManagerDAO().getRole(r.getRoleId()).getParent(); %>
<tr><td><%= r.getRoleId() %></td><td><%= r.getName() %></td><td><%= r.getDescription() %></td><td><%= parent == null ? "" : parent.getName() %></td><td><%= new RoleManagerDAO().getUsers(r.getRoleId()).keySet() %></td></tr>
<% } %>
</table>
<form method="post">Role id (update, delete, users) <input type="text" name="RoleId"><br>
Role code <input type="text" name="RoleCode"> Description <input type="text" name="Description"> Parent role id <input type="text" name="ParentId"><br>
User ids <input type="text" name="UserId"> <input type="text" name="UserId"><br>
<select name="Action"><option value="add">Add</option><option value="update">Update</option><option value="delete">Delete</option><option value="users">Give the role to the users</option></select>
<input type="submit" value="Save"></form>
<a href="menu.jsp">Menu</a>
</body></html>
