<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>Report status</title></head>
<body>
<p>The report generation has started.</p>
<a href="menu.jsp">Menu</a>
</body></html>
