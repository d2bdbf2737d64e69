<%@ include file="/WEB-INF/sessioncheck.jspf" %><%@ include file="/WEB-INF/design.jspf" %>
<%@ page import="com.ZalleLio.ReportRegisterDao,com.ZalleLio.util.DateHelper" %>
<html><head><title>Report register</title></head>
<body>
<%
String sLan = (String) session.getAttribute("lan");
String sUser = (String) session.getAttribute("username");
String[] F = {"Rep_Code", "Name0", "Name1", "Rep_Status_Id", "Rep_Format_Id", "Gen_format_Id", "Paper_Type", "Rep_Start_Date", "Rep_End_Date",
	"Division_Id", "Section_Id", "Run_time_source_name", "Rep_Person_Id", "Report_Maker_ID", "Rep_Type_Id", "Format_version", "Table_Name_Id",
	"Column_Name", "Total_Sections", "Report_Pages", "Header_pages", "Trailer_pages", "Index_pages", "User_Notes_Sections", "Recipient_id",
	"User_Notes_Mandatory", "Internal_external_id", "Scheduler", "DS_Loans", "DS_Deposits", "DS_GL", "DS_Forex", "DS_Security", "DS_Others"};
String[] v = new String[F.length];
for (int i = 0; i < F.length; i++) v[i] = pn(request, F[i]);
String action = p(request, "action");
ReportRegisterDao dao = new ReportRegisterDao();
Object result = null;
if (action.equals("List"))
	result = table(dao.loadPMasterMaker(new String[] {pn(request, "RepId"), pn(request, "Code"), pn(request, "Name"), pn(request, "Frequency")}, "Authorised", sLan, p(request, "Sort")), 9);
else if (action.equals("View"))
	result = table(dao.getIndReportDetails(sLan, p(request, "RepId"), "Authorised"), 43);
else if (action.equals("Add"))
	result = show(dao.insertReport(sUser, "N", null, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16],
		v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], sUser,
		n(request, "Gen_Frequency_ID"), n(request, "Gen_Data_AsOn"), n(request, "Holiday_Treatment"), n(request, "Gen_Exec_Gap"), DateHelper.systemDate(), "0", p(request, "Parser_Name")));
else if (action.equals("Update"))
	result = show(dao.updateReport(sUser, "M", p(request, "RepId"), v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16],
		v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], sUser,
		DateHelper.systemDate(), null, null, p(request, "Page_Security")));
else if (action.equals("Modify")) {
	dao.updateRecord(p(request, "RepId"), sUser);
	result = "Pending copies: " + new ReportRegisterDao().checkinTemp(p(request, "RepId"));
} else if (action.equals("Delete"))
	result = table(dao.deleteReport(ids(request, "RepId"), sUser, "Unauthorised"), 2);
%>
<form method="post">
<%= inputs(request, "RepId", "Code", "Name", "Frequency", "Sort") %><%= button("List") %><%= button("View") %><%= button("Modify") %><%= button("Delete") %><br>
<%= inputs(request, F) %><br>
<%= inputs(request, "Gen_Frequency_ID", "Gen_Data_AsOn", "Holiday_Treatment", "Gen_Exec_Gap", "Parser_Name", "Page_Security") %><br>
<%= button("Add") %><%= button("Update") %>
</form>
<% if (result != null) { %><%= result %><% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
