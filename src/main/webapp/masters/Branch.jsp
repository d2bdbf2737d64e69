<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.BranchMaster,com.ZalleLio.BranchMasterDAO" %>
<html><head><title>Branch master</title></head>
<body>
<%
String[] F = {"braid", "Resident_status", "Branch_code", "Branch_code_rbi", "Branch_name_0", "Branch_name_1", "Address1_0", "Address_2_0", "Address_1_1", "Address_2_1",
	"City_0", "City_1", "State_0", "State_1", "Pin_code", "Country", "Contact_person_0", "Contact_person_1", "Contact_per_desig", "Contact_per_email",
	"Contact_number", "Fax_number", "Weekly_off1", "Weekly_off2", "Branch_status", "Regional_office"};
String[] v = vals(request, F);
BranchMaster dao = new BranchMaster();
String result = null;
if (action.equals("Add"))
	result = dao.addNewMaker(v[0].length() == 0 ? "0" : v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], sUserId, sMakerDate, "N", v[25]);
else if (action.equals("Update"))
	result = dao.BranchMasterUpdate(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], sUserId, sMakerDate, "M", v[25], sChkAuth);
else if (action.equals("Delete"))
	dao.BranchMasterDelete(ids(request, "braid"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p>Already used: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchCode", "searchRbiCode", "searchStatus", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, F) %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<p><%= new com.ZalleLio.Common().countMasterMaker(sChkAuth, "RT_BRANCH_M", "RT_BRANCH_TMP") %> rows. Countries <%= esc(dao.masterSelectType()) %>; branch status <%= esc(dao.masterSelectType1()) %>; regional offices <%= esc(dao.masterSelectType2()) %></p>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "braid"), sChkAuth), 31) %>
<% } else { %>
<%= rows(new BranchMaster().loadBMasterMaker(sLan, sChkAuth, p(request, "searchId"), p(request, "searchCode"), p(request, "searchRbiCode"), p(request, "searchStatus"), p(request, "Sort")), 9) %>
<p>Branch list (<%= sChkAuth.equals("Authorised") ? "pending" : "master" %> table)</p>
<%= rows(new BranchMasterDAO().loadBMasterMaker(sLan, sChkAuth), 8) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
