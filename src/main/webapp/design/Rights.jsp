<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.SelectMasterTypeCode" %>
<html><head><title>Lookups, e-mail notification, section and parameter rights</title></head>
<body>
<%
String sRep = p(request, "RepId"), sRole = p(request, "RoleCode"), sSec = p(request, "SecId"), sList = p(request, "ListId");
String action = p(request, "action");
SelectMasterTypeCode smc = new SelectMasterTypeCode("mst_type", "mst_code", "rt_generic_masters_m", "rt_generic_masters_m");
String result = null;
if (action.equals("Lookup"))
	result = show(smc.getMasterTypeCodes(p(request, "MstType"))) + show(smc.getMasterTypeId(p(request, "MstType")));
else if (action.equals("Check formula"))
	result = show(smc.checkFormula(p(request, "Formula")));
else if (action.equals("Add criteria"))
	smc.insertQuery(sRole, sRep, sSec, p(request, "CriteriaName"), p(request, "CriteriaQuery"), sList, p(request, "DbFlag"));
else if (action.equals("Update criteria"))
	smc.updateQuery(p(request, "CriteriaQuery"), p(request, "CriteriaName"), sRep, sRole, sSec, sList, p(request, "DbFlag"));
else if (action.equals("Add notification"))
	smc.insertNotification(sRep, sRole, p(request, "UserId"), p(request, "UserName"), p(request, "Email"), n(request, "Notification"));
else if (action.equals("Update notification"))
	smc.updateNotification(new String[] {sRep}, new String[] {sRole}, new String[] {p(request, "UserId")}, new String[] {p(request, "Email")}, new int[] {n(request, "Notification")});
else if (action.equals("Add section right"))
	smc.insertRight(sRole, sRep, sSec, p(request, "GenRight"));
else if (action.equals("Delete section right"))
	smc.deleteRight(sRole, sRep, sSec, p(request, "GenRight"));
else if (action.equals("Generation right"))
	smc.updateGenerationRight(sRole, sRep, p(request, "GenRight"));
else if (action.equals("Parameter rights"))
	result = table(smc.getParametersRight(sRep, sRole), 15);
else if (action.equals("Save parameter right")) {
	ArrayList arRights = smc.getParametersRight(sRep, sRole);
	ArrayList arSave = new ArrayList();
	for (int i = 0; i < arRights.size(); i += 15) {
		boolean bThis = arRights.get(i).equals(sSec) && arRights.get(i + 1).equals(sList) && arRights.get(i + 2).equals(p(request, "ParaId"));
		arSave.addAll(Arrays.asList(new Object[] {arRights.get(i + 8), sRep, arRights.get(i), arRights.get(i + 1), arRights.get(i + 2), sRole,
			bThis ? p(request, "Default1") : arRights.get(i + 3), bThis ? p(request, "Default2") : arRights.get(i + 4), bThis ? p(request, "ChangeRight") : arRights.get(i + 6),
			bThis ? p(request, "Where") : arRights.get(i + 5), arRights.get(i + 11), arRights.get(i + 13), arRights.get(i + 14)}));
	}
	smc.insertParamRights(arSave, sRep, sRole);
} else if (action.equals("Dependencies"))
	result = table(smc.getDependentParameterSinfo(p(request, "PrId")), 3);
else if (action.equals("Add dependency"))
	smc.insertParamDependency(p(request, "PrId"), p(request, "ParentColumn"), p(request, "ParentPrId"), p(request, "DependentColumn"));
else if (action.equals("Keep dependencies"))
	smc.DeleteParamDep(ids(request, "ParentPrId"), p(request, "PrId"));
%>
<form method="post">
<%= inputs(request, "MstType", "Formula") %><%= button("Lookup") %><%= button("Check formula") %><br>
<%= inputs(request, "RepId", "RoleCode", "SecId", "ListId", "ParaId") %><br>
<%= inputs(request, "CriteriaName", "CriteriaQuery", "DbFlag") %><%= button("Add criteria") %><%= button("Update criteria") %><br>
<%= inputs(request, "UserId", "UserName", "Email", "Notification") %><%= button("Add notification") %><%= button("Update notification") %><br>
<%= inputs(request, "GenRight") %><%= button("Add section right") %><%= button("Delete section right") %><%= button("Generation right") %><br>
<%= inputs(request, "Default1", "Default2", "Where", "ChangeRight") %><%= button("Parameter rights") %><%= button("Save parameter right") %><br>
<%= inputs(request, "PrId", "ParentPrId", "ParentColumn", "DependentColumn") %><%= button("Dependencies") %><%= button("Add dependency") %><%= button("Keep dependencies") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
