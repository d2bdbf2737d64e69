<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.DataEditing,com.ZalleLio.util.DateHelper" %>
<html><head><title>Data editing rules</title></head>
<body>
<%
String sLan = (String) session.getAttribute("lan");
String sUser = (String) session.getAttribute("username");
String sRep = p(request, "RepId"), sRule = p(request, "RuleId");
String action = p(request, "action");
DataEditing dao = new DataEditing();
ArrayList arRules = new ArrayList();
for (Object id : ids(request, "RuleId")) arRules.add(Integer.valueOf((String) id));
String result = null;
if (action.equals("List"))
	result = table(dao.loadDMasterMaker(sLan, p(request, "ChkAuth"), sRule, p(request, "ValidFrom"), p(request, "ValidThrough"), p(request, "UnitId"), p(request, "Sort")), 9);
else if (action.equals("Fields to edit"))
	result = table(dao.getReportGennrationDetail(0, n(request, "Division"), n(request, "Frequency"), n(request, "Section"), n(request, "RepId"), p(request, "Sort")), 13);
else if (action.equals("Branches"))
	result = table(dao.populateBranch(sLan, p(request, "ChkAuth"), sRep, p(request, "Sort"), sRule), 9)
		+ table(dao.LoadUnitBranch(sLan, sRep, p(request, "ChkAuth"), p(request, "Sort"), p(request, "FieldName")), 10);
else if (action.equals("Add"))
	dao.addNewMaker(sRule, p(request, "ValidFrom"), p(request, "ValidThrough"), sRep, p(request, "FieldName"), p(request, "UnitId"), p(request, "SeqNo"),
		values(request, "AdjType"), values(request, "AdjValue"), values(request, "AdjText"), values(request, "AdjDate"), values(request, "Operator"), values(request, "BranchId"),
		sUser, DateHelper.systemDate(), "N");
else if (action.equals("Update"))
	dao.sDataEditUpdate(sRule, sRep, p(request, "FieldName"), p(request, "ValidFrom"), p(request, "ValidThrough"), values(request, "BranchId"), values(request, "AdjValue"),
		values(request, "AdjText"), values(request, "AdjDate"), values(request, "AdjType"), values(request, "Operator"), p(request, "ChkAuth"), sUser, DateHelper.systemDate());
else if (action.equals("Modify"))
	dao.updateRecord(sRule, sUser);
else if (action.equals("Authorise"))
	dao.authoriseOrReject(arRules, 1, sUser);
else if (action.equals("Reject"))
	dao.authoriseOrReject(arRules, 0, sUser);
if (!sRule.equals("") && arRules.size() == 1) result = (result == null ? "" : result) + " Pending changes: " + dao.checkinTemp(((Integer) arRules.get(0)).intValue());
%>
<form method="post">
<%= inputs(request, "RuleId", "RepId", "FieldName", "ValidFrom", "ValidThrough", "UnitId", "SeqNo", "ChkAuth", "Sort") %><br>
<%= inputs(request, "BranchId", "AdjType", "AdjValue", "AdjText", "AdjDate", "Operator", "Division", "Section", "Frequency") %><br>
<%= button("List") %><%= button("Fields to edit") %><%= button("Branches") %><%= button("Add") %><%= button("Update") %><%= button("Modify") %><%= button("Authorise") %><%= button("Reject") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
