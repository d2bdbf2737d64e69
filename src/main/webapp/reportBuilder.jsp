<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.DataModelBIQueryDAO,com.ZalleLio.BI.*,java.util.*" %>
<html><head><title>Report builder</title></head>
<body>
<%
String sRole = (String) session.getAttribute("Role");
int iUserId = Integer.parseInt((String) session.getAttribute("username"));
String sModelId = request.getParameter("ModelId");
String sAssign = request.getParameter("Assign");
RoleModelSave roleModel = new RoleModelSave();
if (sModelId != null && sAssign != null) {
	String sFilter = request.getParameter("Filter");
	roleModel.saveModel(sModelId, request.getParameter("RoleCode"), sAssign, sFilter == null ? "" : sFilter);
}
Vector models = new DataModelBIQueryDAO().getDataModels("model_id");
%>
<form method="post">Model <select name="ModelId">
<% for (int i = 0; i + 6 < models.size(); i += 7) { %><option value="<%= models.get(i) %>" <%= models.get(i).equals(sModelId) ? "selected" : "" %>><%= models.get(i + 1) %></option><% } %>
</select> <input type="submit" value="Show"></form>
<% if (sModelId != null) {
	int iModelId = Integer.parseInt(sModelId);
	ReportBIQueryGenerationDAO dao = new ReportBIQueryGenerationDAO();
	int iPrefId = new DataModelBIQueryDAO().getUserPrefId(iModelId, iUserId);
	int iDbId = Integer.parseInt(dao.getStringValue("select Data_Base_Id from rt_data_model_m where model_id=" + iModelId));
	ArrayList cols = dao.getGenerationDataInfo(iModelId, iPrefId, iUserId); %>
<h4><%= new ReportBIQueryGenerationDAO().getModelName(iModelId) %>, preference <%= iPrefId %>; filter for role <%= sRole %>: <%= roleModel.modelData(sModelId, sRole) %></h4>
<form method="post"><input type="hidden" name="ModelId" value="<%= sModelId %>">
<table border="1"><tr><th>Column</th><th>Type</th><th>Values</th></tr>
<% for (int i = 0; i + 7 < cols.size(); i += 8) {
	String sAlias = (String) cols.get(i), sCol = (String) cols.get(i + 1), sType = (String) cols.get(i + 3), sTable = (String) cols.get(i + 6); %>
<tr><td><%= cols.get(i + 2) %></td><td><%= sType %></td><td><select name="<%= sAlias + "." + sCol %>">
<% ArrayList values = new ReportBIQueryGenerationDAO().getFilterValuesInfo(sCol, sTable, iDbId, iModelId, sAlias, sType, "builder", sRole, null, null, null);
for (int j = 0; j < values.size(); j++) { %><option><%= values.get(j) %></option><% } %></select></td></tr>
<% } %>
</table></form>
<form method="post"><input type="hidden" name="ModelId" value="<%= sModelId %>">
Role <input type="text" name="RoleCode" value="<%= sRole %>"> Additional condition <input type="text" name="Filter">
<select name="Assign"><option value="1">Give the model to the role</option><option value="0">Take it away</option></select> <input type="submit" value="Save"></form>
<% } %>
<table border="1"><tr><th>Model id</th><th>Model</th><th>Preference</th><th>Report</th></tr>
<% ArrayList prefs = new ReportPrefRightDAO().getPreferences(String.valueOf(iUserId));
for (int i = 0; i + 3 < prefs.size(); i += 4) { %><tr><td><%= prefs.get(i) %></td><td><%= prefs.get(i + 1) %></td><td><%= prefs.get(i + 2) %></td><td><%= prefs.get(i + 3) %></td></tr><% } %>
</table>
<a href="menu.jsp">Menu</a>
</body></html>
