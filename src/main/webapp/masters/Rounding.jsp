<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.RoundingMaster" %>
<html><head><title>Rounding rules</title></head>
<body>
<%
RoundingMaster dao = new RoundingMaster();
String result = null;
if (action.equals("Add"))
	result = dao.addNewMaker(0, num(request, "Rounding_Type"), num(request, "Length"), p(request, "Name_0"), p(request, "Name_1"), p(request, "Rounding_RL"), sUserId, sMakerDate, "N");
else if (action.equals("Update"))
	result = dao.roundingMasterUpdate(p(request, "Rounding_id"), num(request, "Rounding_Type"), num(request, "Length"), p(request, "Name_0"), p(request, "Name_1"), p(request, "Rounding_RL"), sUserId, sMakerDate, "M", sChkAuth);
else if (action.equals("Delete"))
	dao.roundingMasterdelete(ids(request, "Rounding_id"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p><%= action %>: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchType", "searchLength", "searchName", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "Rounding_id", "Rounding_Type", "Length", "Name_0", "Name_1", "Rounding_RL") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<p>Rounding types <%= esc(dao.masterSelectType()) %>; <%= dao.countRoundingMaker(sChkAuth) %> rows</p>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndRoundingDetails(sLan, p(request, "Rounding_id"), sChkAuth), 12) %>
<p>Pending changes: <%= dao.checkinTemp(p(request, "Rounding_id")) %></p>
<% } else { %>
<%= rows(dao.getAllDetails(sLan, sChkAuth, p(request, "Sort"), p(request, "searchId"), p(request, "searchType"), p(request, "searchLength"), p(request, "searchName")), 8) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
