<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>BI images upload</title></head>
<body>
<p>Uploaded image: <%= request.getParameter("txtSourceName") %> (builder <%= request.getParameter("builder_id") %>, page <%= request.getParameter("page") %>)</p>
<a href="menu.jsp">Menu</a>
</body></html>
