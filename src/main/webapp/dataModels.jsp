<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.DataModelBIQueryDAO,com.evnelio.ActionForm.ReportViewerForm,java.util.Map,java.util.Vector,java.text.SimpleDateFormat" %>
<html><head><title>Data models</title></head>
<body>
<%
// the forms post through /reportViewer.do, which fills the form bean reportViewerForm: database, table,
// modelName and the chosen columns as columns(<column>) = <type>
ReportViewerForm form = (ReportViewerForm) request.getAttribute("reportViewerForm");
if (form == null) form = new ReportViewerForm();
String sDbId = form.getDatabase();
String sTable = form.getTable();
String sModelName = form.getModelName();
Map mCols = form.getColumns();
Object[] sCols = mCols.isEmpty() ? null : mCols.keySet().toArray();
int iUserId = Integer.parseInt((String) session.getAttribute("username"));
DataModelBIQueryDAO dao = new DataModelBIQueryDAO();
if (sModelName != null && !sModelName.trim().equals("") && sCols != null && sTable != null) {
	String sToday = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	String sSelect = "";
	for (int i = 0; i < sCols.length; i++)
		sSelect = sSelect + (i == 0 ? "" : ",") + sTable + "." + sCols[i];
	int iModelId = dao.generateModelID();
	dao.updateBIQRecordsMain(sModelName, Integer.parseInt(sDbId), iUserId, sToday, sToday, "select " + sSelect + " from " + sTable, "", "");
	int iPrefId = dao.getUserPrefId(iModelId, iUserId) + 1;
	for (int i = 0; i < sCols.length; i++) {
		String sCol = (String) sCols[i];
		String sType = (String) mCols.get(sCol);
		dao.updateBIQRecords(sTable, sCol, sCol, sType, "", "", 1, sTable);
		dao.updateDatamodelRecordsForUserPref(iModelId, iUserId, iPrefId, sTable, sCol, sCol, sType, "", 1, 1, sTable, "", 0, "L", "", "", 0, "", "", "", 0, "");
	}
	dao.updateModelId();
%><p>Data model <%= iModelId %> saved with preference <%= iPrefId %></p><%
}
Vector dbs = new DataModelBIQueryDAO().getDataBase();
%>
<form method="post" action="<%= request.getContextPath() %>/reportViewer.do">Database <select name="database">
<% for (int i = 0; i + 1 < dbs.size(); i += 2) { %><option value="<%= dbs.get(i) %>" <%= dbs.get(i).equals(sDbId) ? "selected" : "" %>><%= dbs.get(i + 1) %></option><% } %>
</select>
<% if (sDbId != null) {
	Vector tables = new DataModelBIQueryDAO().getAllTables(new DataModelBIQueryDAO().getDatabaseName(Integer.parseInt(sDbId)), Integer.parseInt(sDbId)); %>
Table <select name="table"><% for (int i = 0; i < tables.size(); i++) { %><option <%= tables.get(i).equals(sTable) ? "selected" : "" %>><%= tables.get(i) %></option><% } %></select>
<% } %>
<input type="submit" value="Show"></form>
<% if (sDbId != null && sTable != null) {
	Vector cols = new DataModelBIQueryDAO().getColumns(sTable, Integer.parseInt(sDbId)); %>
<form method="post" action="<%= request.getContextPath() %>/reportViewer.do"><input type="hidden" name="database" value="<%= sDbId %>"><input type="hidden" name="table" value="<%= sTable %>">
<% for (int i = 0; i + 2 < cols.size(); i += 3) { %><input type="checkbox" name="columns(<%= cols.get(i + 1) %>)" value="<%= cols.get(i + 2) %>"><%= cols.get(i + 1) %> (<%= cols.get(i + 2) %>)<br><% } %>
Model name <input type="text" name="modelName"> <input type="submit" value="Save model"></form>
<% } %>
<table border="1"><tr><th>Model id</th><th>Name</th><th>Effective from</th><th>Version</th><th>Maker</th><th>Maker date</th><th>Database</th><th>Columns</th><th>My preferences</th></tr>
<% Vector models = new DataModelBIQueryDAO().getDataModels("model_id");
for (int i = 0; i + 6 < models.size(); i += 7) { %>
<tr><% for (int j = 0; j < 7; j++) { %><td><%= models.get(i + j) %></td><% } %><td><%= new DataModelBIQueryDAO().getDetailsForJoin(Integer.parseInt((String) models.get(i))) %></td><td><%= new DataModelBIQueryDAO().getUserPrefId(Integer.parseInt((String) models.get(i)), iUserId) %></td></tr>
<% } %>
</table>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
