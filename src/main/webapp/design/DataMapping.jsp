<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.*,com.ZalleLio.util.DateHelper" %>
<html><head><title>Data mapping fields</title></head>
<body>
<%
String sLan = (String) session.getAttribute("lan");
String sUser = (String) session.getAttribute("username");
String sRep = p(request, "RepId"), sSec = p(request, "SecId"), sList = p(request, "ListId"), sField = p(request, "FieldId");
String[] F = {"FieldName", "DataType", "RoundingFactor", "NoDataSign", "ZeroSign", "RoundingId", "FieldType", "Formula", "Level", "MinusSign", "Total",
	"MappingReq", "RowValueColName", "RowValue", "ColumnValueColName", "ColumnValue", "ActualValueColName"};
String[] v = new String[F.length];
for (int i = 0; i < F.length; i++) v[i] = pn(request, F[i]);
String action = p(request, "action");
DataMappingFields dao = new DataMappingFields();
String result = null;
if (action.equals("List"))
	result = table(dao.loadDMasterMaker(sLan, "Authorised", sField, p(request, "RepCode"), p(request, "EffectiveFrom"), p(request, "Version"), p(request, "Sort")), 9);
else if (action.equals("Reports without fields"))
	result = table(dao.LoadRepidFromReports(sLan, p(request, "Sort"), sRep, p(request, "RepCode"), p(request, "Frequency")), 3);
else if (action.equals("Add header"))
	dao.addNewMakerForField(ids(request, "RepId"), p(request, "Version"), sUser, DateHelper.systemDate(), "N");
else if (action.equals("View"))
	result = table(dao.getIndMakerDetails(sLan, sField, sRep, "Authorised"), 7) + show(dao.loadReportList(sRep, sSec)) + " Pending: " + dao.checkinTemp(n(request, "FieldId"));
else if (action.equals("Cells"))
	result = table(dao.LoadFieldsTable(sLan, sRep, "Authorised", sSec, sList, sField, n(request, "Rows"), n(request, "Columns"), n(request, "HeaderRows"), n(request, "HeaderColumns")), 18);
else if (action.equals("Update cell"))
	dao.DataMappingFieldAddition(sRep, sSec, sList, sField, sUser, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16]);
else if (action.equals("Delete cells"))
	dao.DataMappingFieldAdditionDelete(sRep, sSec, sList, sField, sUser, (String[]) ids(request, "FieldName").toArray(new String[0]));
else if (action.equals("Delete"))
	result = show(dao.deleteFieldData(ids(request, "FieldId"), sUser, "Authorised"));
else if (action.equals("Modify"))
	dao.updateRecord(sField, sUser);
else if (action.equals("Charts"))
	result = table(dao.loadGraphMaker(sLan, p(request, "Sort")), 7);
else if (action.equals("Section lists"))
	result = show(new DataMappingSectionList().getSectionListVector(sLan, p(request, "MappingId"), "Authorised"));
else if (action.equals("Preview"))
	result = table(new MatrixForDataFields().DisplayMatrix(n(request, "Columns"), n(request, "Rows"), sRep), 11)
		+ table(new MatrixForDataFields().DisplayMatrixHF(n(request, "HeaderRows"), n(request, "HeaderColumns"), sRep), 11);
else if (action.equals("Validate")) {
	DataFieldsValidation dfv = new DataFieldsValidation();
	result = "Name " + dfv.CheckDataField(p(request, "FieldName")) + ", type " + dfv.CheckFieldType(p(request, "DataType")) + ", field type "
		+ dfv.getCheckFieldFormule(p(request, "FieldType")) + ", level " + dfv.getCheckLabel(p(request, "Level")) + ", mapping " + dfv.getMappingRequired(p(request, "MappingReq"));
}
%>
<form method="post">
<%= inputs(request, "FieldId", "RepId", "SecId", "ListId", "MappingId", "RepCode", "EffectiveFrom", "Version", "Frequency", "Sort") %><br>
<%= inputs(request, "Rows", "Columns", "HeaderRows", "HeaderColumns") %><br>
<%= inputs(request, F) %><br>
<%= button("List") %><%= button("Reports without fields") %><%= button("Add header") %><%= button("View") %><%= button("Modify") %><%= button("Delete") %><br>
<%= button("Cells") %><%= button("Update cell") %><%= button("Delete cells") %><%= button("Section lists") %><%= button("Preview") %><%= button("Validate") %><%= button("Charts") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
