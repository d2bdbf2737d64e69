<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>Run-time source upload</title></head>
<body>
<p>Report <%= request.getParameter("RepId") %> <%= request.getParameter("Name0") %>: source <%= request.getParameter("txtSourceName") %></p>
<a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
