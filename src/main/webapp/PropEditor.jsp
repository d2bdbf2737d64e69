<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="java.util.ArrayList,com.ZalleLio.gen.avPropEditor" %>
<html><head><title>Report properties</title></head>
<body>
<h3>Report properties</h3>
<%
String sPath = application.getRealPath("/");
String sFile = request.getParameter("file");
if (sFile == null || !avPropEditor.getPropNamesFromReportTypes().contains(sFile)) {
	ArrayList alFiles = avPropEditor.getPropNamesFromReportTypes();
%><ul><% for (int i = 0; i < alFiles.size(); i++) { %><li><a href="PropEditor.jsp?file=<%= alFiles.get(i) %>"><%= alFiles.get(i) %></a></li><% } %></ul>
<% } else {
	avPropEditor pe = avPropEditor.getPropEditor(sPath, sFile, "report");
	if ("POST".equals(request.getMethod())) {
		while (pe.hasMoreElements()) {
			String sName = pe.nextElement();
			pe.setValue(sName, request.getParameter(sName));
		}
		pe.save("saved from PropEditor.jsp");
		pe = avPropEditor.getPropEditor(sPath, sFile, "report");
%><p>Saved.</p><%
	}
%><form method="post" action="PropEditor.jsp?file=<%= sFile %>"><table>
<%	while (pe.hasMoreElements()) {
		String sName = pe.nextElement();
		String sValue = pe.getValue();
%><tr><td><%= pe.getPrompt() %></td><td><textarea name="<%= sName %>" rows="<%= Math.max(1, pe.getNumLines()) %>"><%= sValue == null ? "" : sValue %></textarea></td><td><%= pe.getHelpText() %></td></tr>
<%	} %></table><input type="submit" value="Save"></form>
<% } %>
<a href="PropEditor.jsp">Property files</a> <a href="menu.jsp">Menu</a>
</body></html>
