<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>Excel upload</title></head>
<body>
<%
// ExcelUpload names the stored file from these session values
String[] keys = {"txtCode", "stxtRepId", "cmdFieldSection", "cmdReportList"};
for (int i = 0; i < keys.length; i++)
	if (request.getParameter(keys[i]) != null) session.setAttribute(keys[i], request.getParameter(keys[i]));
%>
<form method="post">
<% for (int i = 0; i < keys.length; i++) { %><%= keys[i] %> <input type="text" name="<%= keys[i] %>" value="<%= session.getAttribute(keys[i]) == null ? "" : session.getAttribute(keys[i]) %>"> <% } %>
<input type="submit" value="Set">
</form>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/servlet/ExcelUpload">
Excel file <input type="file" name="file1"> <input type="submit" value="Upload">
</form>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
