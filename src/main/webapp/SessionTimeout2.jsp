<%@ page import="com.ZalleLio.OpenerTest" %><%
session.invalidate();
new OpenerTest().doCheck(request, response);
%>
