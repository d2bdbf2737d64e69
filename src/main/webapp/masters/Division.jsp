<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.DivisionMaster,com.ZalleLio.PopulateComboBox" %>
<html><head><title>Division and section master</title></head>
<body>
<%
DivisionMaster dao = new DivisionMaster();
String result = null;
if (action.equals("Add"))
	result = dao.addNewDivisionMaker(p(request, "ID").length() == 0 ? "0" : p(request, "ID"), p(request, "Division_ID"), p(request, "Section_ID"), sUserId, sMakerDate, "N");
else if (action.equals("Update"))
	result = dao.DivisionMasterUpdate(p(request, "ID"), p(request, "Division_ID"), p(request, "Section_ID"), sUserId, sMakerDate, "M", sChkAuth);
else if (action.equals("Delete"))
	dao.DivisionMasterDelete(ids(request, "ID"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p>Already used: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchDivision", "searchSection", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "ID", "Division_ID", "Section_ID") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<p>Divisions <%= esc(dao.masterSelectType(sLan)) %>; sections <%= esc(dao.masterSelectType1(sLan)) %>;
<%= dao.countMasterMaker(sChkAuth) %> rows</p>
<% if (num(request, "Division_ID") > 0) { %>
<p>Section codes of division <%= num(request, "Division_ID") %>: <%= esc(new PopulateComboBox().getComboValue("select mst_code from rt_generic_masters_m where mst_id in(select section_id from rt_divi_sec_m where division_id=" + num(request, "Division_ID") + ")")) %></p>
<% } %>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "ID"), sChkAuth), 8) %>
<% } else { %>
<%= rows(dao.loadVMasterMaker(sLan, sChkAuth, p(request, "searchId"), p(request, "searchDivision"), p(request, "searchSection"), p(request, "Sort")), 7) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
