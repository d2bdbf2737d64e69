<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.BusinessGroupMaker,com.ZalleLio.BusinessGroupGlCode" %>
<html><head><title>Business groups and GL codes</title></head>
<body>
<%
BusinessGroupMaker dao = new BusinessGroupMaker();
BusinessGroupGlCode gl = new BusinessGroupGlCode();
String sId = p(request, "group_id");
String result = null;
if (action.equals("Add"))
	result = dao.addNewMaker(p(request, "Name_0"), p(request, "Name_1"), p(request, "Description_0"), p(request, "Description_1"), sUserId, sMakerDate, "N", "0");
else if (action.equals("Update"))
	result = dao.businessGroupUpdate(sId, p(request, "Name_0"), p(request, "Name_1"), p(request, "Description_0"), p(request, "Description_1"), sUserId, sMakerDate, "M", sChkAuth);
else if (action.equals("Delete"))
	dao.deleteBusinessGroup(ids(request, "group_id"), sUserId, sChkAuth);
else if (action.equals("Send for modify"))
	dao.updateRecord(sId, sUserId);
else if (action.equals("Save GL codes"))
	gl.addNewMaker(list(request, "GL_Codes"), list(request, "GL_Description"), sId);
else if (action.equals("Update GL codes"))
	gl.businessGroupGlUpdate(num(request, "group_id"), list(request, "GL_Codes"), list(request, "GL_Description"), sChkAuth);
else if (action.equals("Delete GL codes"))
	gl.businissGroupGlCodeDelete(ids(request, "group_id"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p><%= action %>: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchName", "searchGlCode", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "group_id", "Name_0", "Name_1", "Description_0", "Description_1") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete">
<input type="submit" name="action" value="Send for modify"></p>
<p>GL codes of the group (comma-separated) <%= in(request, "GL_Codes", "GL_Description") %>
<input type="submit" name="action" value="Save GL codes"> <input type="submit" name="action" value="Update GL codes">
<input type="submit" name="action" value="Delete GL codes"></p>
</form>
<p><%= dao.countMasterMaker(sChkAuth) %> groups, <%= gl.countMasterMaker(sChkAuth) %> GL rows</p>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "group_id"), sChkAuth), 10) %>
<p>Pending changes: <%= dao.checkinTemp(num(request, "group_id")) %> group, <%= gl.checkinTemp(num(request, "group_id")) %> GL</p>
<% } else { %>
<%= rows(dao.loadBMasterMaker(sLan, p(request, "searchId"), p(request, "searchName"), p(request, "Sort"), sChkAuth), 7) %>
<% } %>
<% if (sId.length() > 0) { %>
<%= rows(gl.loadGlCode(sChkAuth, sId, p(request, "searchGlCode"), p(request, "Sort")), 3) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
