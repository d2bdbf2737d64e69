<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ page import="com.ZalleLio.LoginProc,com.ZalleLio.MenuCountClass" %>
<html><head><title>Menu</title></head>
<body>
<%
String sRole = (String) session.getAttribute("Role");
String sLan = (String) session.getAttribute("lan");
if (sLan == null) sLan = "01";
LoginProc login = new LoginProc();
login.getRole((String) session.getAttribute("UserNo"));
String sMenu = login.getMenuOption2(sRole, sLan);
%>
<h3>Welcome <%= session.getAttribute("LoginNames") %></h3>
Menu items: <%= new MenuCountClass().getMenuCountNew(sRole) %>
<ul>
<%
if (sMenu != null && sMenu.length() > 0) {
	String[] items = sMenu.split(";");
	for (int i = 0; i < items.length; i++) {
		String[] f = items[i].split(":", -1);
		if (f.length > 4 && f[4] != null && !f[4].equals("") && !f[4].equals("null")) {
%><li><a href="<%= request.getContextPath() + "/" + f[4] %>"><%= f[0] %></a></li>
<%		} else { %><li><%= f[0] %></li>
<%		}
	}
}
%>
</ul>
<a href="SessionTimeout2.jsp">Logout</a>
</body></html>
