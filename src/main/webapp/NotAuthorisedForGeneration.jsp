<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>NotAuthorisedForGeneration</title></head>
<body>
<p>You are not authorised to generate this report.</p>
<a href="menu.jsp">Menu</a>
</body></html>
