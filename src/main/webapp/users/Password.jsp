<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<jsp:useBean id="pwd" class="com.ZalleLio.UserPWDChange" scope="request" />
<jsp:setProperty name="pwd" property="*" />
<html><head><title>Change password</title></head>
<body>
<% if (action.equals("Change")) { %>
<p><%= esc(pwd.changeMatchedPassed(sUserId, "select Password from RT_USERS_M where UserId=?", "update RT_USERS_M set Password=? where UserId=?")) %></p>
<% } %>
<form method="post">
<p>Current password <input type="password" name="oldPass"> New password <input type="password" name="newPass">
Confirm <input type="password" name="newPassc"></p>
<input type="submit" name="action" value="Change">
</form>
<a href="../menu.jsp">Menu</a>
</body></html>
