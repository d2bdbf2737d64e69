<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<%@ page import="com.ZalleLio.GenericMasterDAO,com.ZalleLio.MastersBean,com.ZalleLio.Common" %>
<jsp:useBean id="gm" class="com.ZalleLio.GMasterMakerDetails" scope="request" />
<jsp:setProperty name="gm" property="*" />
<html><head><title>Generic masters</title></head>
<body>
<%
GenericMasterDAO dao = new GenericMasterDAO();
String result = null;
if (action.equals("Add"))
	result = dao.addNewMaker(gm.getMasterType(), gm.getMasterCode(), gm.getName_0(), gm.getName_1(), gm.getDescription_0(), gm.getDescription_1(), sUserId, sMakerDate, "N", "0");
else if (action.equals("Update"))
	result = dao.genericMasterUpdate(String.valueOf(gm.getMasterID()), gm.getMasterType(), gm.getMasterCode(), gm.getName_0(), gm.getName_1(), gm.getDescription_0(), gm.getDescription_1(), sUserId, sMakerDate, "M", sChkAuth);
else if (action.equals("Delete"))
	dao.genericMasterDelete(ids(request, "masterID"), sChkAuth, sUserId);
%>
<% if (result != null) { %><p>Already used: <%= esc(result) %></p><% } %>
<p>Maker <%= esc(new Common().getLoginName(sUserId)) %></p>
<form method="post">
<p><%= in(request, "searchId", "searchType", "searchCode", "searchName", "Sort") %> <%= auth(request) %> <input type="submit" name="action" value="Search"></p>
<p>Type <select name="masterType"><% Vector types = new GenericMasterDAO().masterSelectType(); for (int i = 0; i < types.size(); i++) { %><option<%= String.valueOf(types.get(i)).equals(gm.getMasterType()) ? " selected" : "" %>><%= esc(types.get(i)) %></option><% } %></select>
<%= in(request, "masterID", "masterCode", "name_0", "name_1", "description_0", "description_1") %></p>
<p><input type="submit" name="action" value="View"> <input type="submit" name="action" value="Add">
<input type="submit" name="action" value="Update"> <input type="submit" name="action" value="Delete">
<input type="submit" name="action" value="Lookup"></p>
</form>
<% if (action.equals("View")) { %>
<%= rows(dao.getIndMakerDetails(sLan, gm.getMasterID(), sChkAuth), 12) %>
<% } else if (action.equals("Lookup")) { %>
<%= rows(new MastersBean().getMasterDetails(sLan, gm.getMasterType()), 1) %>
<% } else { %>
<%= rows(dao.loadGMasterMaker(sLan, sChkAuth, p(request, "searchId"), p(request, "searchType"), p(request, "searchCode"), p(request, "searchName"), p(request, "Sort")), 8) %>
<% } %>
<a href="../menu.jsp">Menu</a>
</body></html>
