<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>BI images upload</title></head>
<body>
<%
String sBuilderId = request.getParameter("builder_id") == null ? "" : request.getParameter("builder_id");
String sPage = request.getParameter("page") == null ? "" : request.getParameter("page");
%>
<form method="get">Builder id <input type="text" name="builder_id" value="<%= sBuilderId %>"> Page <input type="text" name="page" value="<%= sPage %>"> <input type="submit" value="Set"></form>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/servlet/UploadBIQImages?builder_id=<%= sBuilderId %>&page=<%= sPage %>&user=<%= session.getAttribute("username") %>">
Image <input type="file" name="file1"> <input type="submit" value="Upload">
</form>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
