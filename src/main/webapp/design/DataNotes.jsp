<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.DataNotes,com.ZalleLio.gen.ReportDataNotesDAO" %>
<html><head><title>Data notes</title></head>
<body>
<%
String sUser = (String) session.getAttribute("username");
String sRole = (String) session.getAttribute("Role");
int iRep = n(request, "RepId"), iSec = n(request, "SecId"), iList = n(request, "ListId"), iNote = n(request, "NoteId");
String action = p(request, "action");
DataNotes dao = new DataNotes();
String result = null;
if (action.equals("Reports"))
	result = show(new ReportDataNotesDAO().getVectorsIntoVector(sUser, sRole))
		+ table(dao.getReportGennrationDetail(0, n(request, "Division"), n(request, "Frequency"), n(request, "Section"), iRep, p(request, "Sort")), 8);
else if (action.equals("Notes"))
	result = table(dao.getListWiseDataNotes(iRep, iSec, iList), 4) + " Highest note id: " + dao.getMaxNoteID();
else if (action.equals("View"))
	result = show(dao.getDataNote(iRep, iSec, iList, iNote));
else if (action.equals("Add") || action.equals("Update")) {
	String sAdd = action.equals("Add") ? "add" : "";
	if (dao.checkValidDate(iRep, iSec, iList, p(request, "ValidFrom"), p(request, "ValidThrough"), p(request, "Code"), sAdd, iNote))
		result = "A note with this code lies within these dates";
	else
		dao.insertNewRecords(iRep, iSec, iList, p(request, "Code"), p(request, "ValidFrom"), p(request, "ValidThrough"), p(request, "Text"), iNote, sAdd);
}
%>
<form method="post">
<%= inputs(request, "RepId", "SecId", "ListId", "NoteId", "Code", "ValidFrom", "ValidThrough", "Text") %><br>
<%= inputs(request, "Division", "Section", "Frequency", "Sort") %><br>
<%= button("Reports") %><%= button("Notes") %><%= button("View") %><%= button("Add") %><%= button("Update") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
