<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.PersonMasterDAO" %>
<html><head><title>Person master</title></head>
<body>
<%
PersonMasterDAO dao = new PersonMasterDAO();
String[] v = vals(request, "Name_0", "Name_1", "Division", "Section_ID", "Email", "Contact_number", "Designation");
for (int i = 2; i < 7; i += 2) if (v[i].length() == 0) v[i] = "0";
if (v[3].length() == 0) v[3] = "0";
Object result = null;
if (action.equals("Add"))
	result = dao.addNewPersonMaker(0, num(request, "Person_type_Id"), v[0], v[1], v[2], v[3], v[4], v[5], v[6], sUserId, sMakerDate, null, null, "N");
else if (action.equals("Update"))
	result = dao.personMasterUpdate(num(request, "Person_ID"), num(request, "Person_type_Id"), v[0], v[1], v[2], v[3], v[4], v[5], v[6], sUserId, sMakerDate, null, null, "M", sChkAuth);
else if (action.equals("Delete"))
	result = dao.personMasterDelete(ids(request, "Person_ID"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p><%= action %>: <%= result %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchType", "searchName", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "Person_ID", "Person_type_Id", "Name_0", "Name_1", "Division", "Section_ID", "Email", "Contact_number", "Designation") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndPersonDetails(sLan, num(request, "Person_ID"), sChkAuth), 14) %>
<% } else { %>
<%= rows(dao.loadPersonMaster(sLan, sChkAuth, p(request, "searchId"), p(request, "searchType"), p(request, "searchName"), p(request, "Sort")), 10) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
