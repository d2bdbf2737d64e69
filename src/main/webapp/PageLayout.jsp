<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="java.io.File,java.util.ArrayList,org.jdom.Document,com.ZalleLio.gen.*" %>
<html><head><title>Page layouts</title></head>
<body>
<%
// the page-layout file lives in the run-time page-layout folder (RT_BANK_PARAMETERS_M)
ArrayList arPath = new NewFolderPathSpecifier().getFolderPaths();
String sFile = new File(arPath.size() > 0 ? (String) arPath.get(0) : ".", "PageLayout.xml").getPath();
String sAction = request.getParameter("action");
String sLayout = request.getParameter("layoutId");
String sSection = request.getParameter("secId");
if (sAction != null && sLayout != null && !sLayout.trim().equals("")) {
	PageLayoutXml layoutXml = new PageLayoutXml();
	Document doc = layoutXml.getXML(sFile);
	if (sAction.equals("addLayout")) layoutXml.addLayoutNodeToXml(doc, sLayout.trim());
	else if (sAction.equals("deleteLayout")) layoutXml.DeleteLayoutNode(doc, sLayout.trim());
	else if (sAction.equals("addSection")) layoutXml.addSectionNodeToXml(doc, sLayout.trim(), sSection.trim());
	else if (sAction.equals("deleteSection")) layoutXml.DeleteSectionNodeToXml(doc, sLayout.trim(), sSection.trim());
	else if (sAction.equals("setPage")) layoutXml.addPageNode(doc, sLayout.trim(), request.getParameter("page").trim());
	new File(sFile).getAbsoluteFile().getParentFile().mkdirs();
	layoutXml.saveXml(doc, sFile);
}
ArrayList arLayouts = new ArrayList();
if (new File(sFile).exists())
	new PageLayoutGetter().getPageLayoutList(arLayouts, "/PAGELAYOUT/LAYOUT/@LAYOUTID", "", sFile);
%>
<h3>Page layouts</h3>
<table border="1">
<tr><th>Layout</th><th>Sections</th><th>Pages</th></tr>
<%
for (int i = 0; i < arLayouts.size(); i++) {
	String sId = (String) arLayouts.get(i);
	ArrayList arSections = new ArrayList();
	new PageLayoutGetter().getPageLayoutList(arSections, "/PAGELAYOUT/LAYOUT[@LAYOUTID='" + sId.replace("'", "''") + "']/SECTION/@SecId", "", sFile);
%>
<tr><td><%= sId %></td><td><%= arSections %></td><td><%= new XMLQueryReader(sFile).getPageValue(sId) %></td></tr>
<% } %>
</table>
<form method="post" action="PageLayout.jsp">
Layout <input name="layoutId" value="<%= new File(sFile).exists() ? new XMLQueryReader(sFile).getXMLResult() + 1 : 1 %>">
Section <input name="secId"> Pages <input name="page">
<select name="action">
<option value="addLayout">Add layout</option><option value="deleteLayout">Delete layout</option>
<option value="addSection">Add section</option><option value="deleteSection">Delete section</option>
<option value="setPage">Set pages</option>
</select>
<input type="submit" value="Save">
</form>
<a href="menu.jsp">Menu</a>
</body></html>
