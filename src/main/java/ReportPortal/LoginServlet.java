/*
 * Struts action that checks a login id and password and fills the session for the rest of the
 * application. It asks LoginProc to validate the credentials. On success it splits the role string
 * into role, user number and login names, stores them and a User in the session, and forwards to
 * success; otherwise it saves an error and forwards to failure.
 */
package ReportPortal;

import com.ZalleLio.LoginProc;
import com.evnelio.adminmanager.User;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class LoginServlet extends Action {       

	public ActionForward execute(ActionMapping 	mapping,
								ActionForm 		form,
								HttpServletRequest 	request,
								HttpServletResponse	response)	
								throws ServletException, IOException{	
		LoginBean myform = (LoginBean)form;
		LoginProc login = new LoginProc();
		
		/*
		 * get session object of servlet and 	the data available in the variable.  
		 */
		HttpSession session = request.getSession();
		String sLoginId	= myform.getLoginId();
		String sPassword = myform.getPassword();
		String sLangauge = request.getParameter("lan");
		String sCtr = (String)session.getAttribute("WrongCounter");
		// Read before the attribute is overwritten below, so it holds the id from the previous
		// login in this session; on a first login it defaults to the current id.
		String sPrvUser = (String)session.getAttribute("LoginId");
		if (sPrvUser == null )
		{
			sPrvUser = sLoginId;
		}
		
		if (sCtr == null)
		{
			sCtr =  "0";
		}
		int iCtr = Integer.parseInt(sCtr);
		String status = login.UserCheck(sLoginId,sPassword);
		session.setAttribute("LoginId",sLoginId);
		
		/* Setting the value as Administrator as a default for the user name
		 */

		session.putValue("username","Administrator");

		if(status.trim().equals("Valid")){
			/*
			 * get the role and LoginNames for the user from the method getRole
			 */
			if ((sPrvUser.trim()).equals(sLoginId) || sLoginId == null)
			{
				iCtr++;
				session.setAttribute("WrongCounter",String.valueOf(iCtr));
			}
				
			session.setAttribute("Error",status);
			String sRole = login.getRole(sLoginId);
			String sUserNo = "";
			String sLoginNames="";
			// "R:U:N" gives role R, user number U and login names N; a missing second or third
			// part leaves the empty string.
			StringTokenizer stkRoleAndId = new StringTokenizer(sRole,":");
			if(stkRoleAndId.hasMoreElements()){
				sRole=stkRoleAndId.nextToken();
			}
			if(stkRoleAndId.hasMoreElements()){
				sUserNo=stkRoleAndId.nextToken();
			}
			if(stkRoleAndId.hasMoreElements()){
				sLoginNames=stkRoleAndId.nextToken();
			}
			if (sRole != null)
				session.putValue("Role",sRole);
			if (sLoginId != null)
				session.putValue("UserNo",sLoginId);
			if (sUserNo != null)
				session.putValue("username",sUserNo);
			if (sLangauge != null)
				session.putValue("lan",sLangauge);
			if (sLoginNames != null)
				session.putValue("LoginNames",sLoginNames);
			// the report generation servlet reads the logged-in User
			User user = new User();
			// ReportGenerator.startReportGeneration parses getUserId() as an int, so report
			// generation needs the second role field to be numeric.
			user.setUserId(sUserNo);
			user.setName(sLoginId);
			session.setAttribute("User",user);
			
return mapping.findForward("success");
		}

		// The error message takes the login id as its argument; the counter is left unchanged on a
		// failed login.
		ActionErrors errors = new ActionErrors();
		/*
		 * This will put the userid selected by the user in the error message
		 */
		errors.add("username", new ActionMessage("error.user",sLoginId));
		saveErrors(request, errors);
		return mapping.findForward("failure");
	}
}
