<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>E-mail the PDF</title></head>
<body>
<p>PDF file: <%= request.getParameter("pdfFile") %></p>
<p>From: <%= request.getParameter("user_fromId") %></p>
<a href="menu.jsp">Menu</a>
</body></html>
