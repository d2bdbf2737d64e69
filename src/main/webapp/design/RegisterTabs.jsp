<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.*" %>
<html><head><title>Report register tabs</title></head>
<body>
<%
String sLan = (String) session.getAttribute("lan");
String sRep = p(request, "RepId");
String action = p(request, "action");
Vector vIds = new Vector(ids(request, "Ids"));
String result = null;
if (action.equals("Branches"))
	result = table(new ReportRegisterBranchDao().branchDetail(sLan, p(request, "Name"), p(request, "Office"), p(request, "Sort")), 3)
		+ table(new ReportRegisterBranchDao().getBranch(sRep), 1);
else if (action.equals("Add branches"))
	new ReportRegisterBranchDao().InsertBranch(vIds, sRep);
else if (action.equals("Delete branch"))
	result = show(new ReportRegisterBranchDao().DeleteBranch(p(request, "Ids"), sRep));
else if (action.equals("Persons"))
	result = table(new ReportRegisterDistributionDao().distributionDetail("Authorised", sLan, p(request, "Name"), p(request, "Division"), p(request, "Sort")), 4)
		+ table(new ReportRegisterDistributionDao().distribution(sRep), 1) + show(new ReportRegisterDistributionDao().getDistMethod("Authorised", sRep));
else if (action.equals("Add recipients") || action.equals("Update recipients")) {
	Hashtable hMethod = new Hashtable();
	for (Object id : vIds) hMethod.put(id, p(request, "Method"));
	if (action.equals("Add recipients")) new ReportRegisterDistributionDao().insertDistribution(hMethod, vIds, sRep);
	else new ReportRegisterDistributionDao().updateDistribution(hMethod, vIds, sRep);
} else if (action.equals("Delete recipient"))
	new ReportRegisterDistributionDao().DeleteDistribution(p(request, "Ids"), sRep);
else if (action.equals("Generation"))
	result = table(new ReportRegisterGenerationDao().generationDetail("Authorised", sRep), 6);
else if (action.equals("Update generation"))
	new ReportRegisterGenerationDao().UpdateGeneration("Authorised", sRep, p(request, "Frequency"), p(request, "BaseDate"), p(request, "SpecificDay"),
		p(request, "Holiday"), p(request, "LimitDays"), p(request, "ExecDays"));
else if (action.equals("Last generation"))
	result = table(new ReportRegisterLastGenerationDao().generationDetail("Authorised", sLan, sRep, p(request, "Name"), p(request, "Division"), p(request, "Sort")), 7)
		+ table(new ReportRegisterLastGenerationDao().lastGeneration(sRep), 1);
else if (action.equals("Update last generation")) {
	ArrayList arFinal = new ArrayList();
	for (Object id : vIds) { arFinal.add(id); arFinal.add(p(request, "LastGenDate")); arFinal.add(p(request, "ExecDate")); }
	new ReportRegisterLastGenerationDao().updateLastGeneration(arFinal, sRep, new ArrayList(vIds));
}
%>
<form method="post">
<%= inputs(request, "RepId", "Ids", "Name", "Office", "Division", "Sort") %><br>
<%= button("Branches") %><%= button("Add branches") %><%= button("Delete branch") %><br>
<%= inputs(request, "Method") %><%= button("Persons") %><%= button("Add recipients") %><%= button("Update recipients") %><%= button("Delete recipient") %><br>
<%= inputs(request, "Frequency", "BaseDate", "SpecificDay", "Holiday", "LimitDays", "ExecDays") %><%= button("Generation") %><%= button("Update generation") %><br>
<%= inputs(request, "LastGenDate", "ExecDate") %><%= button("Last generation") %><%= button("Update last generation") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
