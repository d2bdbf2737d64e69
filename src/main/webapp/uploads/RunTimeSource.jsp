<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>Run-time source upload</title></head>
<body>
<%
String sRepId = request.getParameter("RepId") == null ? "" : request.getParameter("RepId");
String sName0 = request.getParameter("Name0") == null ? "" : request.getParameter("Name0");
String sSource = request.getParameter("txtSourceName") == null ? "" : request.getParameter("txtSourceName");
%>
<form method="get">Report id <input type="text" name="RepId" value="<%= sRepId %>"> Name <input type="text" name="Name0" value="<%= sName0 %>">
Source name <input type="text" name="txtSourceName" value="<%= sSource %>"> <input type="submit" value="Set"></form>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/servlet/UploadRunTimeSource?RepId=<%= sRepId %>&Name0=<%= java.net.URLEncoder.encode(sName0, "UTF-8") %>&txtSourceName=<%= java.net.URLEncoder.encode(sSource, "UTF-8") %>">
Format file <input type="file" name="file1"> <input type="submit" value="Upload">
</form>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
