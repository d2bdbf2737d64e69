<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>ExcelUploadScuess</title></head>
<body>
<p>The file was uploaded.</p>
<a href="menu.jsp">Menu</a>
</body></html>
