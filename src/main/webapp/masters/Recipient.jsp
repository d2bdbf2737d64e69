<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.RecipientMasterDAO" %>
<html><head><title>Recipient master</title></head>
<body>
<%
String[] F = {"Recipient_Name_0", "Recipient_Name_1", "Address1_0", "Address_1_1", "Address_2_0", "Address_2_1", "City_0", "City_1", "State_0", "State_1",
	"Pin_code", "Country_id", "Contact_person_0", "Contact_person_1", "Contact_per_desig", "Contact_per_email", "Contact_number", "Fax_number", "Weekly_off1", "Weekly_off2",
	"Branch_status", "Telex_number", "Recipient_Code"};
String[] v = vals(request, F);
RecipientMasterDAO dao = new RecipientMasterDAO();
if (action.equals("Add"))
	dao.addNewMaker(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], sUserId, sMakerDate, "N", 0, v[21], v[22]);
else if (action.equals("Update"))
	dao.recipientUpdate(num(request, "Id"), v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], "M", sUserId, sMakerDate, sChkAuth, v[21], v[22]);
else if (action.equals("Delete"))
	dao.recipientDelete(ids(request, "Id"), sChkAuth, sUserId);
%>
<form method="post">
<p><%= in(request, "searchId", "searchName", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p><%= in(request, "Id") %> <%= in(request, F) %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete"></p>
</form>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, num(request, "Id"), sChkAuth), 29) %>
<% } else { %>
<%= rows(dao.loadRptMasterMaker(sLan, sChkAuth, p(request, "searchId"), p(request, "searchName"), p(request, "Sort")), 8) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
