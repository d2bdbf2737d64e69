/*
 * Struts form bean for the login page; Struts fills it through the setters, and LoginServlet reads
 * the login id and password from it, taking the language from the request instead.
 */
package ReportPortal;

import org.apache.struts.action.ActionForm;

public class LoginBean extends ActionForm{
   
    private  String userid=null;
	private  String loginid=null;
    private  String password,language;
    
    public LoginBean(){
 		
    }
    
    public void setUserId(String uid){
		userid=uid;
    }
    	
	public String getUserId(){
		return userid;
	}
    
    public void setLoginId(String lid){
		loginid=lid;
    }
    	
	public String getLoginId(){
		return loginid;
	}
    
    public void setPassword(String pwd){
		password=pwd;
    }
    	
	public String getPassword(){
		return password;
	}

    public void setLanguage(String lan){
		language=lan;
    }
    	
	public String getLanguage(){
		return language;
	}
}
