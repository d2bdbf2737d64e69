/*
 * Changes a user's password after checking the current one. The caller supplies both SQL strings:
 * the lookup takes the user id as its only parameter and must return a "Password" column, and the
 * update takes the new password and then the user id. setOldPass, setNewPass and setNewPassc must
 * be called before changeMatchedPassed, which opens a connection, performs the checks and the
 * update in that order, and releases the connection before it returns a message.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UserPWDChange{
	
	Connection con;PreparedStatement pst;ResultSet rst;cConnection connObj;
	private boolean isSame=false;
	private volatile String tempPWD;
	private String userID="",oldPass,newPass,newPassc,updateMsg,compltQuery,pupdateQuery;
	private StringBuffer msg;
        cConnection userCon=null;
	public String getUserID(){
		return userID;
	}
	public void setOldPass(String oldPass){
		this.oldPass=oldPass;
	}
	public String getOldPass(){
		return oldPass;
	}	
	public void setNewPass(String newPass){
		this.newPass=newPass;
	}	
    public String getNewPass(){
		return newPass;
    }	
	public void setNewPassc(String newPassc){
		this.newPassc=newPassc;
	}	
	public String getNewPassc(){
		return newPassc;
	}
	public void openConn(){
		try{
                    userCon=new cConnection();
            con=userCon.getReportToolConnection();
                	System.out.println("Connection:"+con);  
		}	
	catch(Exception sx){
		System.out.println("===========SQL Error in Connection establishment==============="+sx);
		
	}
	}
        private void releaseConnection()
        {
            userCon.releaseConnection(con);
        }
	/**
	 * Checks run in order: current password present, stored password equal to oldPass, newPass
	 * equal to newPassc, then the update. For example, a correct old password with "abc"/"abd" as
	 * the new pair returns the mismatch message and writes nothing.
	 */
	public String changeMatchedPassed(String userID,String compltQuery,String pupdateQuery){
		this.userID=userID;
		this.compltQuery=compltQuery;
		this.pupdateQuery=pupdateQuery;
		openConn();
		msg = new StringBuffer();
	if(oldPass!=null && oldPass.length()!=0){
		try{
			tempPWD=null;
			pst=con.prepareStatement(compltQuery);
			pst.setString(1,userID);
			rst=pst.executeQuery();
			// If several rows come back, the last row's Password is compared; if none come back,
			// tempPWD stays null and the user is reported as not valid.
			while(rst.next())
			{
				tempPWD=rst.getString("Password");
			}
			}
			catch(SQLException er){
				System.out.println("========Error in SQL-query execution for Password comparision=============\n"+er);
				// Returns early, so the connection has to be released here rather than at the end.
				this.releaseConnection();
				return "Your password could not be changed due to fatal reasons";
			}
			isSame=(tempPWD!=null && tempPWD.equals(oldPass));
			if(isSame){
				 if (newPass!=null && newPassc!=null && newPass.equals(newPassc)){
				 	int checker=0;
					try{
						if(pst!=null){
							pst.close();
						}
						pst=con.prepareStatement(pupdateQuery);
						pst.setString(1,this.newPass);
						pst.setString(2,this.userID);
						checker=pst.executeUpdate();
		
					}
					catch(SQLException wsl){
						System.out.println("===SQL Exceution error while updating the Password==== \n"+wsl);
					}
					catch(Exception er){
						System.out.println("======Unknown error error while updating pasword=======\n"+er);
					}
					// Success is reported only when at least one row was updated; update errors
					// above are only logged, leaving checker at 0.
					if(checker>0){
							msg.append("Your password has been changed successfully");
					}
					else if(checker<=0){
						msg.append("Your password could not be changed due to fatal reasons");
					}
				}
				else{
						msg.append("Values of password fields do not matched,Please confirm your new password");
				
					}
			} 
			else{
				msg.append("Your are nolt a valid user, please enter the correct value and try again");
			}
		
		}
		else{
			msg.append("Current Password field was empty, please enter the password and try again");
		}
		this.releaseConnection();
		return msg.toString();
	}
	/**
	 * Closes the connection directly rather than handing it back through cConnection, and closes
	 * pst only after that.
	 */
	public void closeConn(){
		if(con!=null){
		try{
			con.close();
			pst.close();

			}
		catch(SQLException sqlc){
			System.out.println("Error in closing database connection");
		}
		}
	}
		
}
