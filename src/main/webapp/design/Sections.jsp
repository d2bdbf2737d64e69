<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportRegisterSectionDao" %>
<html><head><title>Report sections</title></head>
<body>
<%
String sRep = p(request, "RepId");
String action = p(request, "action");
ReportRegisterSectionDao dao = new ReportRegisterSectionDao();
String result = null;
if (action.equals("List"))
	result = table(dao.sectionDetail("Authorised", sRep, p(request, "SecId"), p(request, "Code"), p(request, "Name0"), p(request, "Sort")), 4)
		+ "Sections: " + dao.countSection(sRep);
else if (action.equals("Add"))
	result = show(dao.addNewSection(sRep, "", p(request, "Code"), p(request, "Name0"), p(request, "Name1")));
else if (action.equals("Update"))
	result = show(dao.Update("Authorised", sRep, p(request, "SecId"), p(request, "Code"), p(request, "Name0"), p(request, "Name1")));
else if (action.equals("Delete")) {
	ArrayList secIds = new ArrayList();
	for (Object id : ids(request, "SecId")) secIds.add(Integer.valueOf((String) id));
	result = show(dao.sectionDelete(secIds, "Authorised", sRep));
}
%>
<form method="post">
<%= inputs(request, "RepId", "SecId", "Code", "Name0", "Name1", "Sort") %><br>
<%= button("List") %><%= button("Add") %><%= button("Update") %><%= button("Delete") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
