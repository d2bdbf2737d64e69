<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.KLJStockRatesDao" %>
<html><head><title>Stock rates</title></head>
<body>
<%
KLJStockRatesDao dao = new KLJStockRatesDao();
String[] v = vals(request, "month", "year", "company_id", "stock_category", "rate_type", "reference", "StartDate", "EndDate");
Object result = null;
if (action.equals("Save rates"))
	result = dao.InsertNewRates(list(request, "Items"), v[0], v[1], v[2], v[6], v[7], v[3], v[4], v[5]);
else if (action.equals("Delete rates"))
	dao.DeleteOldRates(v[2], v[6], v[7], v[3], v[4]);
%>
<% if (result != null) { %><p><%= action %>: <%= result %></p><% } %>
<form method="post">
<p><%= in(request, "month", "year", "company_id", "stock_category", "rate_type", "reference") %></p>
<p><%= in(request, "StartDate", "EndDate", "startDay", "endDay") %> (StartDate and EndDate as yyyy/MM/dd)</p>
<p>Items (item, category, rate, ...) <%= in(request, "Items") %></p>
<p><input type="submit" name="action" value="Show rates"> <input type="submit" name="action" value="Save rates">
<input type="submit" name="action" value="Delete rates"></p>
</form>
<% if (action.equals("Show rates")) {
	int sDay = num(request, "startDay"), eDay = num(request, "endDay");
	ArrayList grid = v[3].equalsIgnoreCase("FINISHED GOODS")
		? dao.getTotalDatesArrayForFinishedGoods(v[0], v[1], v[2], v[3], v[4], eDay, sDay)
		: dao.getTotalDatesArrayForRawMaterial(v[0], v[1], v[2], v[3], v[4], eDay, sDay, v[5]); %>
<p>ERP database <%= esc(dao.getDataBaseName(v[0], v[1])) %></p>
<%= rows(grid, Math.max(1, eDay - sDay + 2)) %>
<% } %>
<p>Stored rates</p>
<%= rows(dao.getComboValues("select company_id, stock_category, rate_type, reference, item_name, rate_date, rate from clstockratemaster order by rate_date", "Rt"), 7) %>
<a href="../menu.jsp">Menu</a>
</body></html>
