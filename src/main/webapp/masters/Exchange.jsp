<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.ExchangeDAO" %>
<html><head><title>Exchange rates</title></head>
<body>
<%
ExchangeDAO dao = new ExchangeDAO();
String sId = p(request, "ID");
String result = null;
// the list the class names "rate" fills the Unit column and its "Unit" list the Rate column
if (action.equals("Add"))
	result = dao.addNewDataMaker(0, p(request, "Rate_Type_Id"), p(request, "Base_Currency_ID"), p(request, "From_date"), p(request, "To_date"), list(request, "Unit"), list(request, "Rate"), list(request, "Currency_ID"), "N", sUserId, sMakerDate);
else if (action.equals("Update"))
	result = dao.dataMasterUpdate(num(request, "ID"), p(request, "Rate_Type_Id"), p(request, "Base_Currency_ID"), p(request, "From_date"), p(request, "To_date"), list(request, "Unit"), list(request, "Rate"), list(request, "Currency_ID"), "M", sUserId, sMakerDate, sChkAuth);
else if (action.equals("Delete"))
	dao.ExchangeDelete(ids(request, "ID"), sChkAuth, sUserId);
else if (action.equals("Authorise"))
	dao.authoriseOrReject(ids(request, "ID"), 1, sUserId);
else if (action.equals("Reject"))
	dao.authoriseOrReject(ids(request, "ID"), 0, sUserId);
else if (action.equals("Remove currencies"))
	dao.deleteCurrencyId(sId, p(request, "Rate_Type_Id"), p(request, "Base_Currency_ID"), list(request, "Currency_ID"));
%>
<% if (result != null) { %><p><%= action %>: <%= esc(result) %></p><% } %>
<form method="post">
<p><%= in(request, "searchId", "searchRate", "searchBase", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "ID", "Rate_Type_Id", "Base_Currency_ID", "From_date", "To_date") %></p>
<p>Per currency (comma-separated) <%= in(request, "Currency_ID", "Unit", "Rate") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete">
<input type="submit" name="action" value="Authorise"> <input type="submit" name="action" value="Reject">
<input type="submit" name="action" value="Remove currencies"></p>
</form>
<p>Currencies</p>
<%= rows(new ExchangeDAO().generationDetail(sChkAuth, sLan), 2) %>
<% if (action.equals("View")) { %>
<%= rows(new ExchangeDAO().getIndMakerDetails(sLan, sId, sChkAuth), 10) %>
<%= rows(new ExchangeDAO().getIndMakerDetails1(sLan, sId, sChkAuth), 2) %>
<p>Pending rows <%= new ExchangeDAO().checkinTemp(sId) %>, currencies <%= new ExchangeDAO().CountBranch(sId) %> <%= esc(new ExchangeDAO().getCurrencyId(sId)) %>, unit;rate <%= esc(new ExchangeDAO().getText(sChkAuth, sId)) %></p>
<%= rows(new ExchangeDAO().generationAuthorDetail(sChkAuth, sLan, sId), 2) %>
<% } else { %>
<%= rows(new ExchangeDAO().loadDMasterMaker(sLan, sChkAuth, p(request, "Sort"), p(request, "searchId"), p(request, "searchRate"), p(request, "searchBase")), 8) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
