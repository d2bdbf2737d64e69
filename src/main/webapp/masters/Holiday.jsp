<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.HolidayMasterMaker,com.ZalleLio.HolidayBranchDao" %>
<html><head><title>Holiday master</title></head>
<body>
<%
HolidayMasterMaker dao = new HolidayMasterMaker();
HolidayBranchDao branches = new HolidayBranchDao();
String sId = p(request, "ID");
Vector vBranches = new Vector(list(request, "Branches"));
if (action.equals("Add")) {
	sId = dao.addNewMaker(p(request, "Holiday_date"), p(request, "Holiday_desc_0"), p(request, "Holiday_desc_1"), sUserId, sMakerDate, "N", 0);
	branches.InsertBranch(vBranches, sId);
} else if (action.equals("Update")) {
	dao.holidayUpdate(num(request, "ID"), p(request, "Holiday_date"), p(request, "Holiday_desc_0"), p(request, "Holiday_desc_1"), sUserId, sMakerDate, "M", sChkAuth);
	branches.updateBranch(vBranches, sId);
} else if (action.equals("Delete"))
	dao.holidayDelete(ids(request, "ID"), sChkAuth, sUserId);
else if (action.equals("Add branches"))
	branches.InsertBranch(vBranches, sId);
else if (action.equals("Remove branches"))
	for (int i = 0; i < vBranches.size(); i++) branches.DeleteBranch((String) vBranches.get(i), sId);
else if (action.equals("Send for modify"))
	dao.updateRecord(sId, sUserId, "M");
else if (action.equals("Send for delete"))
	dao.updateRecord(sId, sUserId, "D");
%>
<form method="post">
<p><%= in(request, "searchId", "searchBranch", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p>ID <input name="ID" value="<%= esc(sId) %>"> <%= in(request, "Holiday_date", "Holiday_desc_0", "Holiday_desc_1", "Branches") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete">
<input type="submit" name="action" value="Add branches"> <input type="submit" name="action" value="Remove branches">
<input type="submit" name="action" value="Send for modify"> <input type="submit" name="action" value="Send for delete"></p>
</form>
<p><%= dao.countMasterMaker(sChkAuth) %> rows</p>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "ID"), sChkAuth), 9) %>
<p>Branches: <%= esc(new HolidayBranchDao().getBranch(sId)) %>; pending changes: <%= dao.checkinTemp(num(request, "ID")) %></p>
<%= rows(new HolidayBranchDao().branchAuthorDetail(sLan, p(request, "searchBranch"), p(request, "Sort"), sChkAuth, sId), 2) %>
<% } else { %>
<%= rows(dao.loadMasterMaker(sLan, p(request, "searchId"), p(request, "Sort"), sChkAuth), 7) %>
<p>Branches</p>
<%= rows(new HolidayBranchDao().branchDetail(sLan, p(request, "searchBranch"), p(request, "Sort")), 2) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
