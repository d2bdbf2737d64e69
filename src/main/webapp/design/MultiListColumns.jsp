<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportMultiListColumn" %>
<html><head><title>Multi-section list columns</title></head>
<body>
<%
String sRep = p(request, "RepId"), sSec = p(request, "SecId"), sList = p(request, "ListId");
String[] F = {"Return_Value_Name", "Field_Name", "Return_Value_Id", "Return_Value_Data_Type", "Orderby_Groupby_Req", "Orderby_Groupby_Level", "Actual_Value",
	"Value_Column_Non_Repeating", "Field_Data_Type", "Field_Type", "Formula", "Rounding_Rule_Id", "Rounding_Factors", "No_Data_Sign", "Zero_Data_Sign", "Minus_Sign",
	"Total", "Display_Req", "Calculation_Level", "Page_Total_Req", "Grand_Total_Req"};
String[] v = new String[F.length];
for (int i = 0; i < F.length; i++) v[i] = pn(request, F[i]);
String action = p(request, "action");
ReportMultiListColumn dao = new ReportMultiListColumn();
String result = null;
if (action.equals("List"))
	result = table(dao.getReportColumn(sRep, sSec, sList, "Authorised"), 24) + show(dao.getColHeader());
else if (action.equals("Insert"))
	dao.insertReportColumn(sRep, sSec, sList, p(request, "Type"), n(request, "Columns"), n(request, "Rows"), "Authorised");
else if (action.equals("Update"))
	dao.updateReportColumn(sRep, sSec, sList, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17],
		v[18], v[19], v[20], "Authorised", p(request, "MultiSectionId"), pn(request, "RolePrefix"));
else if (action.equals("Delete"))
	dao.deleteReportColumn(sRep, sSec, sList, p(request, "MultiSectionId"), "Authorised");
%>
<form method="post">
<%= inputs(request, "RepId", "SecId", "ListId", "MultiSectionId", "Type", "Columns", "Rows") %><br>
<%= inputs(request, F) %><%= inputs(request, "RolePrefix") %><br>
<%= button("List") %><%= button("Insert") %><%= button("Update") %><%= button("Delete") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
