/*
 * Checks login credentials and builds menu data for a user from the report-tool user, role and
 * function tables. Each query method gets a pooled connection through cConnection and runs one
 * query. Its finally block closes the statement and hands the connection back. The connection,
 * statement and result set live in instance fields, so one instance should not run two of these
 * methods at the same time. Menus come back either as delimited strings (getMenuOption1,
 * getMenuOption2) or as Vectors of six-element records (getMenuOption3, getMenuAccessRights).
 * getRole must run before getMenuOption2 on the same instance, because it stores the first name
 * that getMenuOption2 reads.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;


public class LoginProc 
{
	/**
	 * Every method takes con from getReportToolConnection and gives it back through
	 * releaseConnection on this object.
	 */
	cConnection    	userCon         = new cConnection();
	Connection      con        		= null;
	/**
	 * Holds the statement the current method created, so its finally block can close it; each
	 * prepared statement is also assigned here.
	 */
	Statement       stat        	= null;
	ResultSet       rs  			= null;
	
	/**
	 * Result of UserCheck: "Valid" for a new instance, and overwritten only when a check fails, so
	 * a message set by an earlier call on the same instance stays in place.
	 */
	String			sErrorMessage	= "Valid";
	int				iFlag			= 0;
	/**
	 * First name read by getRole, stays null until getRole finds a row; getMenuOption2 compares it
	 * with "Administrator" to decide whether the Admin Manager function is listed.
	 */
	private String sLoginName = null;
	
	private void makeConnection()
	{
		System.out.println("in LoginProc.makeConnection()");
		con    = userCon.getReportToolConnection();
		System.out.println("out LoginProc.makeConnection()");
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	
	/**
	 * Looks up the stored password and LoginAllowed flag for the login id and returns the
	 * sErrorMessage field. The lock check runs only after the password matches, so a wrong
	 * password on a locked account reports invalid credentials, not the lock.
	 */
	public String UserCheck(String UserId,String sPassword)
	{
		try
		{
			makeConnection();
			
    		String Password="";
    		int LoginAllow=1;
    		boolean bUserFound=false;
    		PreparedStatement pstat=con.prepareStatement("select Password,LoginAllowed from RT_users_m where LoginId=?");
    		stat=pstat;
    		pstat.setString(1,UserId);
    		rs=pstat.executeQuery();
    		if(rs.next())
			{
    			bUserFound=true;
    			Password=rs.getString(1);
    			LoginAllow=rs.getInt(2);
			}
    		// an unknown login id is rejected, whatever password was given
    		if(!bUserFound || !Password.trim().equals(sPassword.trim()))
    			sErrorMessage="Invalid UserName or Password";
    		else
    		{
    			// LoginAllowed 0 means locked; any other value lets the login pass.
    			if(LoginAllow==0)
    			{
    				sErrorMessage="Your Login is Locked. Contact Administrator For More Details";
    			}
    		}
		}
		catch(Exception e)
		{
			System.out.println(e);
			// Any failure, including a null stored or given password reaching trim(), is reported
			// as invalid credentials instead of being thrown to the caller.
			sErrorMessage="Invalid UserName or Password";
		}
		finally
		{
			try
			{
				// stat is still null when the connection or the prepare failed, hence the check;
				// the connection is released in both cases.
				if(stat!=null)
					stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
				
		}
		return sErrorMessage;
	}
	
	/**
	 * Returns "RoleCode:UserId:FirstNameEng" for the login id, e.g. "01:7:Administrator", and
	 * stores the first name in sLoginName. With no matching row, or on error, all three parts stay
	 * empty and the result is "::". A NULL column shows up as the text null.
	 */
	public String getRole(String sUserId)
	{
		String RoleCode="";
		String UserId="";
		String UserName="";
		try
		{
			makeConnection();
			PreparedStatement pstat=con.prepareStatement("select RoleCode,UserId,FirstNameEng from RT_users_m where LoginId=?");
			stat=pstat;
			pstat.setString(1,sUserId);
			rs=pstat.executeQuery();
			if(rs.next())
			{
				RoleCode=rs.getString(1);
				UserId=rs.getString(2);
				UserName=rs.getString(3);
				sLoginName=UserName;
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			try
			{
				releaseConnection();
				stat.close();
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return RoleCode+":"+UserId+":"+UserName;
	}	
	

	/**
	 * Returns the names of the top-level functions (FunctionLoc2 and FunctionLoc3 both 0)
	 * reachable through the login id's role, separated by ';', e.g. "Reports;Masters". sLan must
	 * not be null, or trim() throws and "" is returned.
	 */
	public String getMenuOption1(String sUserId,String sLan)
	{
		String sFunction="";
		String sFunctionTot="";
		String sFunctionCode="";
		
		
		try
		{
			makeConnection();
			String sQuery = "";
			
			if(sLan.trim().equals("Eng"))
			{
				sQuery="select FunctionEng from function join rolefunction on Function.FunctionId=rolefunction.FunctionId join role on rolefunction.RoleCode=Role.RoleCode join users on users.RoleCode=Role.RoleCode where LoginId=? and FunctionLoc2=0 and FunctionLoc3=0";
				}
			else
			{
				sQuery="select FunctionEng from function join rolefunction on Function.FunctionId=rolefunction.FunctionId join role on rolefunction.RoleCode=Role.RoleCode join users on users.RoleCode=Role.RoleCode where LoginId=?  and FunctionLoc2=0 and FunctionLoc3=0";
			}
			System.out.println("com.ZalleLio.LoginProc.getMenuOption1():sQuery:  "+sQuery);
			PreparedStatement pstat=con.prepareStatement(sQuery);
			stat=pstat;
			pstat.setString(1,sUserId);
			rs = pstat.executeQuery();
			while(rs.next())
			{
				sFunction = rs.getString(1);
				sFunctionTot+=sFunction+";";
			}
			// Drops the trailing ';'. With no rows the string is empty, substring(0,-1) throws,
			// and the catch leaves the result as "".
			sFunctionTot=sFunctionTot.substring(0,sFunctionTot.length()-1);
		}
		
		

		catch(Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		return sFunctionTot;
}
	
	
	/**
	 * Builds the menu for a role code as records "name:Loc1:Loc2:Loc3:ProgramName" separated by
	 * ';', ordered by the three location columns, e.g.
	 * "Reports:2:0:0:rep.jsp;Daily:2:1:0:daily.jsp". sLan "01" selects English names and any other
	 * value selects FunctionBil.
	 */
	public String getMenuOption2(String sRoleId,String sLan)
	{
		String sFunction="";
		String sFunctionTot="";
		 String sFunctionCode = "";
		 String sFunctionCode1 = "";
		 String sFunctionCode2 = "";
		 String sProgramName="";
	       try
	       {
	           makeConnection();
	           String sQuery = "";
	           String sField1="";      
	           // This plain statement only keeps stat non-null for the finally block if a later
	           // step throws; it is closed before the prepared statement replaces it.
	           stat = con.createStatement();
	           if(sLan.trim().equals("01")){
	               sField1 = "FunctionEng";
	           }
	           else
	           sField1="FunctionBil";  
	           // Needs sLoginName from an earlier getRole call on this instance. If it is still
	           // null this throws, the catch logs it and "" is returned. Only a first name exactly
	           // equal to "Administrator" keeps the 'Admin Manager' function in the list.
	           if(sLoginName.equals("Administrator"))
	           {
	        	   // The column name concatenated here is one of two fixed values, and the role
	        	   // code is bound as a parameter.
	        	   sQuery = "select "+sField1+",FunctionLoc1,FunctionLoc2,FunctionLoc3,ProgramName from RT_FUNCTION_M join RT_ROLEFUNCTION_M on RT_FUNCTION_M.FunctionId=RT_ROLEFUNCTION_M.FunctionId where RoleCode=? order by FunctionLoc1,FunctionLoc2,FunctionLoc3"; 	        	   
	        	   
	           }
	           else
	           {
	        	   sQuery = "select "+sField1+",FunctionLoc1,FunctionLoc2,FunctionLoc3,ProgramName from RT_FUNCTION_M join RT_ROLEFUNCTION_M on RT_FUNCTION_M.FunctionId=RT_ROLEFUNCTION_M.FunctionId where RoleCode=? and FunctionEng!='Admin Manager' order by FunctionLoc1,FunctionLoc2,FunctionLoc3";
	            
	           }
	          System.out.println("com.ZalleLio.LoginProc.getMenuOption2():sQuery:  "+sQuery);
	           stat.close();
	           PreparedStatement pstat = con.prepareStatement(sQuery);
	           stat = pstat;
	           pstat.setString(1,sRoleId);
	           rs = pstat.executeQuery();
	           while (rs.next())
	           {
	     
	                sFunction = rs.getString(1);
	                sFunctionCode = rs.getString(2);
	                sFunctionCode1 = rs.getString(3);
	                sFunctionCode2 = rs.getString(4);
	                sProgramName = rs.getString(5);
	                
	                   sFunctionTot +=sFunction+":"+sFunctionCode+":"+sFunctionCode1+":"+sFunctionCode2+":"+sProgramName+";";
	           }
	          // Removes the final ';'; with no rows this throws and the method returns "".
	          sFunctionTot = sFunctionTot.substring(0,sFunctionTot.length()-1);
	       }
	       catch(Exception e)
	       {
	           System.out.println(e);
	       }
	       finally
	       {
	           try
	           {
	               stat.close();
	               releaseConnection();
	           }
	           catch(Exception e)
	           {
	               e.printStackTrace();
	           }
	       }
	       System.out.println("com.ZalleLio.LoginProc.getMenuOption2():sMenu:  "+sFunctionTot);
	       return sFunctionTot;
	       
     }
	
	
	
	
	
     
    /**
     * Scans linearly for the first record whose element 0 equals funcId and returns its position.
     * It returns -1 when nothing matches, funcId is null or the vector is empty. Each element must
     * be a Vector whose first entry is a String, as getMenuOption3 builds them, or the casts throw
     * ClassCastException.
     */
    public int getIndex(Vector tVector,String funcId) 
    	{

        Vector sRecord = null;
        int iIndex = -1;
        if(funcId!=null && tVector.size()>0)
        {
            for(int i=0 ; i < tVector.size(); i++) 
            {
                sRecord = (Vector) tVector.get(i);

                if(((String)(sRecord.get(0))).equals(funcId)) 
                {
                    iIndex = i;
                    break;
                }

            }
        }
        return iIndex;

    }

     /**
      * Returns the full menu from getMenuOption3 with element 5 set to "1" for each function the
      * given role may both read and write; other records keep "0". getMenuOption3 opens and
      * releases its own connection before this method opens another, so the shared con and stat
      * fields are never used by both at once.
      */
     public Vector getMenuAccessRights(String sRoleId,String sLan)
     {
         
        Vector  menuContents = getMenuOption3("01",sLan);
        String sFunctionId ="";
        String sCheckBoxOption = "1";
        Vector singleRecord = null;
        int iIndex = -1;
         	try
       		{
           		makeConnection();
           		String sQuery = "";
           		String sField1="";      
         	    sQuery = "select * from  RT_ROLEFUNCTION_M  where RoleCode=? and Function_Read=1 and Function_Write=1";
           		System.out.println("com.ZalleLio.LoginProc.getMenuOption3():sQuery:  "+sQuery);
           		PreparedStatement pstat = con.prepareStatement(sQuery);
           		stat = pstat;
           		pstat.setString(1,sRoleId);
          		rs = pstat.executeQuery();
          		while (rs.next())
          		{
              		
               		sFunctionId = rs.getString("FunctionId");
                    // Each granted row costs a linear scan, so n granted rows over m menu entries
                    // take up to n*m comparisons; ids that are not on the menu are skipped.
                    iIndex = getIndex(menuContents,sFunctionId) ; 
                    if(iIndex > -1)
                    {
                        singleRecord =  (Vector)menuContents.get(iIndex);
                        if (singleRecord!=null)
                        {
                            // Index 5 is the checkbox flag added by getMenuOption3; the record is
                            // changed in place in menuContents.
                            singleRecord.set(5,"1");
                           
                            menuContents.set(iIndex,singleRecord);
                        }
                    
                   } 
               	}
       		}
		       
		   catch(Exception e)
		   {
		       System.out.println(e);
		   }
		   finally
		   {
		       try
		       {
		           stat.close();
		           releaseConnection();
		       }
		       catch(Exception e)
		       {
		           e.printStackTrace();
		       }
		   }
		   return menuContents;
     }
		
		
	
		/**
		 * Lists every function assigned to role code "01" as six-element records [functionId,
		 * name, Loc1, Loc2, Loc3, "0"], ordered by the three location columns. NULL names and
		 * locations become "", but the id is kept as read. On an error, the records read so far
		 * are returned.
		 */
		public Vector getMenuOption3(String sRoleId,String sLan)
		 {
		       String sFunction    = "";
		       String sFunctionId    ="";
		       String sFunctionCode = "";
		       String sFunctionCode1 = "";
		       String sFunctionCode2 = "";
		   	   String sCheckBoxOption="0";
		       
		       Vector menuContents=new Vector();
		       String admRoleCode = "01";
		       Vector singleRecord = null;
		       
		       try
		       {
		           makeConnection();
		           String sQuery = "";
		           String sField1="";      
		           stat = con.createStatement();
		           if(sLan.trim().equals("01")){
		               sField1 = "FunctionEng";
		               
		           }
		           else
		           sField1="FunctionBil";  
		           
		           // Concatenation here uses only the fixed admRoleCode and one of two column
		           // names, so no caller text reaches the SQL.
		           sQuery =  "select RT_FUNCTION_M.functionId, "+sField1+",FunctionLoc1,FunctionLoc2,FunctionLoc3  from RT_FUNCTION_M join RT_ROLEFUNCTION_M on RT_FUNCTION_M.FunctionId=RT_ROLEFUNCTION_M.FunctionId where RoleCode='"+admRoleCode+"' order by FunctionLoc1,FunctionLoc2,FunctionLoc3";
		           
		          System.out.println("com.ZalleLio.LoginProc.getMenuOption3():sQuery:  "+sQuery);
		           rs = stat.executeQuery(sQuery);
		           while (rs.next())
		           {
		     
		        	   singleRecord = new Vector(); 
		                sFunctionId = rs.getString(1);
		                sFunction = rs.getString(2);
		                sFunctionCode = rs.getString(3);
		                sFunctionCode1 = rs.getString(4);
		                sFunctionCode2 = rs.getString(5);
		                sFunction=(sFunction==null?"":sFunction);
		                sFunctionCode=(sFunctionCode==null?"":sFunctionCode);
		                sFunctionCode1=(sFunctionCode1==null?"":sFunctionCode1);
		                sFunctionCode2=(sFunctionCode2==null?"":sFunctionCode2);
		           
		                 singleRecord.addElement( sFunctionId);
		                 singleRecord.addElement( sFunction);
		                 singleRecord.addElement( sFunctionCode);
		               
		                 singleRecord.addElement( sFunctionCode1);
		                 singleRecord.addElement( sFunctionCode2);
		                 // The flag starts as "0"; getMenuAccessRights sets it to "1" for granted
		                 // functions.
		                 singleRecord.addElement( sCheckBoxOption);
		                 menuContents.addElement(singleRecord);
		           }
		       }
		       catch(Exception e)
		       {
		           System.out.println(e);
		       }
		       finally
		       {
		           try
		           {
		               stat.close();
		               releaseConnection();
		           }
		           catch(Exception e)
		           {
		               e.printStackTrace();
		           }
		       }
		       return menuContents;
		       
			}

	/**
	 * Manual check: runs UserCheck for the Administrator login against the configured database and
	 * prints the returned message.
	 */
	public static void main(String args[])
	{
		
		LoginProc  lproc=new LoginProc();
		

		String role=lproc.UserCheck("Administrator","ost");
		
		System.out.println("Pl Check"+role);
	}

	
}
