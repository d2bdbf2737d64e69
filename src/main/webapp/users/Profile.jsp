<%@ include file="/WEB-INF/sessioncheck.jspf" %>
<%@ include file="/WEB-INF/masters.jspf" %>
<jsp:useBean id="user" class="com.ZalleLio.UserBean" scope="request" />
<html><head><title>Profile</title></head>
<body>
<%
user.setUserID(sUserId);
user.select();
String[] messages = new String[0];
if (action.equals("Save")) {
%><jsp:setProperty name="user" property="*" /><%
	messages = user.isValid();
}
%>
<% for (int i = 0; i < messages.length; i++) { %><p><%= esc(messages[i]) %></p><% } %>
<form method="post">
<p>First name <input name="firstName" value="<%= esc(user.getFirstName()) %>"> Last name <input name="lastName" value="<%= esc(user.getLastName()) %>"></p>
<p>Address <input name="address" value="<%= esc(user.getAddress()) %>"> City <input name="city" value="<%= esc(user.getCity()) %>">
State <input name="state" value="<%= esc(user.getState()) %>"> Postal code <input name="postalCode" value="<%= esc(user.getPostalCode()) %>">
Country <input name="country" value="<%= esc(user.getCountry()) %>"></p>
<p>Phone <input name="phone" value="<%= esc(user.getPhone()) %>"> E-mail <input name="email" value="<%= esc(user.getEmail()) %>"></p>
<input type="submit" name="action" value="Save">
</form>
<a href="Users.jsp">Users</a> <a href="../menu.jsp">Menu</a>
</body></html>
