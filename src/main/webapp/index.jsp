<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><head><title>Report Portal</title></head>
<body>
<h3>Report Portal login</h3>
<html:errors/>
<form action="login.do" method="post">
Login id <input type="text" name="loginId"><br>
Password <input type="password" name="password"><br>
Language <select name="lan"><option value="01">English</option><option value="02">Bilingual</option></select><br>
<input type="submit" value="Login">
</form>
</body></html>
