<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<html><head><title>PDF of a generated report</title></head>
<body>
<%
// the fields that the servlet PDFGenerator reads; the report's own come from its row of GeneratedReports.jsp
String[] names = {"fileName", "Template", "Rep_Id", "Page_Security", "start", "end", "pageNumber"};
// htmldoc's header and footer marks, and the mark each of the six places starts with
String[][] marks = {{".", "blank"}, {"t", "title"}, {"c", "chapter"}, {"d", "date"}, {"D", "date and time"}, {"1", "page"}, {"/", "page/pages"}};
String[] places = {"header_lvalue", "header_cvalue", "header_rvalue", "footer_lvalue", "footer_cvalue", "footer_rvalue"};
String first = "t.D..1";
%>
<form method="post" action="<%= request.getContextPath() %>/servlet/PDFGenerator">
<% for (String n : names) { %><input type="hidden" name="<%= n %>" value="<%= request.getParameter(n) == null ? "1" : request.getParameter(n) %>"><% } %>
<input type="hidden" name="User_Id" value="<%= session.getAttribute("username") %>">
<input type="hidden" name="Role" value="<%= session.getAttribute("Role") %>">
<p>Report <%= request.getParameter("fileName") %></p>
<p>Paper <select name="cmbDefault"><option value="default1">15x20in landscape</option><option value="default2">15x21in portrait</option>
<option value="custom">as below</option></select>
size <select name="papersize"><option>A4</option><option>Letter</option><option>Legal</option><option>Universal</option></select>
or width <input type="text" name="width" size="4"> x height <input type="text" name="height" size="4"> in,
browser width <input type="text" name="pixel" value="680" size="5"> pixels,
<select name="Orientation"><option>portrait</option><option>landscape</option></select></p>
<p><% for (int i = 0; i < places.length; i++) { %><%= places[i] %> <select name="<%= places[i] %>">
<% for (String[] m : marks) { %><option value="<%= m[0] %>"<%= m[0].charAt(0) == first.charAt(i) ? " selected" : "" %>><%= m[1] %></option><% } %></select>
<% } %></p>
<p><input type="radio" name="radiotype" value="PDF" checked> PDF <input type="radio" name="radiotype" value="EMAIL"> by e-mail
<input type="submit" value="Make the PDF"></p>
</form>
<a href="GeneratedReports.jsp">Generated reports</a> <a href="<%= request.getContextPath() %>/menu.jsp">Menu</a>
</body></html>
