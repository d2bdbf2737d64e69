/*
 * Reads and writes user accounts, and the links between users and roles, in the report tool's
 * database through one JDBC connection held in a field. Most methods open that connection on first
 * use if none is held, run prepared statements, and catch SQLException by printing it, returning
 * an empty map, null, false or "" instead. Write methods record their outcome in insertMessage,
 * which the caller reads afterwards through getInsertMessage; a later step overwrites an earlier
 * message. insertUser and updateUser go on to write role links, and getRolesFilter builds a SQL
 * condition from getRoleIds and RoleManagerDAO. The connection stays open until releaseConnection
 * is called.
 */
package com.evnelio.DAO;

import com.ZalleLio.cConnection;
import com.ZalleLio.gen.ReportFieldInfo;
import com.evnelio.adminmanager.Folder;
import com.evnelio.adminmanager.Role;
import com.evnelio.adminmanager.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.avman.RRSupport.tagResults;

public class UserManagerDAO
{			
	/**
	 * Starts as "Not saved" and changes only when a write affects rows or fails; nothing resets
	 * it, so a reused instance keeps the message from an earlier call.
	 */
	private String insertMessage = "Not saved";
	/**
	 * Shared by every JDBC method below; null means no connection has been obtained yet, which
	 * triggers makeConnection.
	 */
	private Connection connection = null;
	
	/**
	 * Each call asks cConnection for a connection and stores it in the field, where the query
	 * methods reuse it; callers may also call it directly to open it eagerly.
	 */
	public Connection makeConnection()
	{
		cConnection connectionObject = new cConnection();
		connection = connectionObject.getReportToolConnection();
		return connection;
	}
	
	/**
	 * A failure while closing is printed rather than rethrown, so cleanup does not throw into the
	 * caller.
	 */
	public void releaseConnection()
	{
		try{
			if(connection != null)
				connection.close();
		}
		catch(SQLException e)
		{
			System.out.println("Exception while closing connection "+ e);
		}
	}
	
	public void setInsertMessage(String message)
	{
		this.insertMessage = message;
	}
	
	public String getInsertMessage()
	{
		return insertMessage;
	}
	/**
	 * Keyed by login id, so the TreeMap returns users sorted by login; if two rows share a login,
	 * the later row replaces the earlier one. Each user gets a new Folder holding only FOLDERNAME.
	 * On any exception the map filled so far is returned.
	 */
	public Map getUsers()
	{
		Map users = new TreeMap();
		
		try
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT UserId, LoginId,DESCRIPTION,Password, Email,FOLDERNAME FROM RT_USERS_M ORDER BY LoginId";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				User user = new User();
				user.setUserId(rs.getString("UserId"));
				user.setName(rs.getString("LoginId"));
				user.setDescription(rs.getString("DESCRIPTION"));
			
				user.setPassword(rs.getString("Password"));
				user.setEmail(rs.getString("Email"));
				Folder folder = new Folder();
				folder.setName(rs.getString("FOLDERNAME"));
		 		user.setHomeFolder(folder);
		 		users.put(user.getName(), user);				
			}
			rs.close();
			preparedStatement.close();
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown in UserManagerDAO while getting users "+e);
		}
		return users;
	}
	
	/**
	 * Returns null when no row matches or the query fails; if several rows matched, the loop would
	 * keep the last one.
	 */
	public User getUser(String userId)
	{
		User user = null;
		
		try 		
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT UserId, LoginId,DESCRIPTION,Password,Email,FOLDERNAME FROM RT_USERS_M WHERE UserId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, userId);
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				user = new User();
				user.setUserId(rs.getString("UserId"));
				user.setName(rs.getString("LoginId"));
				user.setPassword(rs.getString("Password"));
			
				user.setDescription(rs.getString("DESCRIPTION"));
				user.setEmail(rs.getString("Email"));
				Folder folder = new Folder();
				folder.setName(rs.getString("FOLDERNAME"));
		 		user.setHomeFolder(folder);
			}			
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown in UserManagerDAO while getting user "+e);
		}
		return user;
	}
	
	/**
	 * Joins the user's UserId through USER_ROLE_DETAIL to RT_ROLE_M. The map is keyed by role
	 * name, so two roles with the same name collapse into one entry, and the selected ROLECODE is
	 * not copied into the Role.
	 */
	public Map getRoles(User user)
	{
		Map roles = new TreeMap();
		
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT RT_ROLE_M.ROLE_ID, RT_ROLE_M.ROLENAME_0, RT_ROLE_M.ROLECODE, RT_ROLE_M.DESCRIPTION_0 FROM RT_ROLE_M, RT_USERS_M, USER_ROLE_DETAIL WHERE RT_USERS_M.USERID=? "
			+ "AND RT_USERS_M.USERID=USER_ROLE_DETAIL.USERID AND USER_ROLE_DETAIL.ROLEID=RT_ROLE_M.ROLE_ID";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, user.getUserId());
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				Role role = new Role();
				role.setRoleId(rs.getString("ROLE_ID"));
    			role.setName(rs.getString("ROLENAME_0"));
    			role.setDescription(rs.getString("DESCRIPTION_0"));
    			roles.put(role.getName(), role); 		
			}			
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown in UserManagerDAO while getting roles "+e);
		}
		return roles;
	}
	/**
	 * Collects only the RoleCode value of each linked role, read through tagResults instead of
	 * JDBC, so it neither uses nor opens the connection field. Errors are printed, and the list
	 * gathered so far is returned.
	 */
	public ArrayList getRoles1(int userId)
	{
		ArrayList roles = new ArrayList();
		
		tagResults rs = null;
		
		try 
		{	
			String query = "SELECT ROLE.ROLE_ID, ROLE.RoleCode, ROLE.DESCRIPTION_0 FROM RT_ROLE_M as ROLE, RT_USERS_M, USER_ROLE_DETAIL WHERE RT_USERS_M.UserId='"+userId+"' "
			+ "AND RT_USERS_M.UserId=USER_ROLE_DETAIL.USERID AND USER_ROLE_DETAIL.ROLEID=ROLE.ROLE_ID";
			rs = new tagResults("C:/","repinfo",query,0);			
			while(rs.next())
			{
				roles.add(rs.Field("RoleCode"));	    			
			}			
		}
		catch(Exception e)
		{
			System.out.println("Exception in UserManagerDAO.getRoles1 "+e);
		}
		finally
		{
			try{rs.close();}
			catch(Exception e){
				System.out.println("problem in closing the connection");e.printStackTrace();
			}
		}
		
		return roles;
	}

	/**
	 * Starts the condition with " 1=1 " so that each fragment from RoleManagerDAO.getChildRoles
	 * can be appended straight after it. With no roles the result is just " 1=1 ", which matches
	 * every row; with two roles it is " 1=1 " + fragment0 + fragment1. The loop index is passed to
	 * getChildRoles along with the role and rfi. A failure in getRoleIds reaches the caller as a
	 * RuntimeException.
	 */
	public String getRolesFilter(User user,ReportFieldInfo rfi)
	{

		rfi.getRolePrefixes();
		rfi.getRolePrefixesMappedToDerbyFeildName();
		StringBuffer finalString = new StringBuffer();
		ArrayList userRoles = this.getRoleIds(user);
		
		RoleManagerDAO rm = new RoleManagerDAO();		
		
		finalString.append(" 1=1 ");
		for(int i =0;i<userRoles.size();i++)
		{
			
			Role r = (Role)userRoles.get(i);
			String childRolesString = rm.getChildRoles(r,rfi,i);			
			finalString.append(childRolesString);		
			String roleStr = r.getRoleCode();
			roleStr.split(":");
			
			System.out.println("ChildRolesString-->"+childRolesString);
			 
		}
		
		System.out.println("finalString-->"+finalString);
		return finalString.toString();
		
	}
	/**
	 * Unlike most readers here, a failure is rethrown as RuntimeException instead of returning a
	 * partial list. The list keeps query order and any duplicates.
	 */
	public ArrayList getRoleIds(User user)
	{
		ArrayList roles = new ArrayList();
		RoleManagerDAO rm = new RoleManagerDAO();
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT RT_ROLE_M.ROLE_ID, RT_ROLE_M.ROLECODE, RT_ROLE_M.DESCRIPTION_0 FROM RT_ROLE_M, RT_USERS_M, USER_ROLE_DETAIL WHERE RT_USERS_M."+
			 "USERID=? AND RT_USERS_M.USERID=USER_ROLE_DETAIL.USERID AND USER_ROLE_DETAIL.ROLEID=RT_ROLE_M.ROLE_ID";
			System.out.println("UserManagerDao---->getRoleIds="+query);
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, user.getUserId());
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				// RoleManagerDAO.getRole reads the current row of rs, so it must run inside the
				// loop, before next() moves on.
				roles.add(rm.getRole(rs));
				System.out.println("got data="+rs.getString("ROLE_ID"));
			}
			
		}
		catch(Exception e)
		{
			System.out.println("Exception in UserManagerDAO.getRoleIds "+ e);
			throw new RuntimeException(e);
		}
		
		return roles;
	}
	/**
	 * Returns role ids as boxed Integers in query order; errors are printed, and the ids collected
	 * so far are returned.
	 */
	public ArrayList getRoleIds_new(int userId)
	{
		ArrayList roles = new ArrayList();
		new RoleManagerDAO();
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT RT_ROLE_M.ROLE_ID, RT_ROLE_M.ROLECODE, RT_ROLE_M.DESCRIPTION_0 FROM RT_ROLE_M, RT_USERS_M, USER_ROLE_DETAIL WHERE RT_USERS_M."+
			 "USERID='"+userId+"' AND RT_USERS_M.USERID=USER_ROLE_DETAIL.USERID AND USER_ROLE_DETAIL.ROLEID=RT_ROLE_M.ROLE_ID";
			
			System.out.println("UserManagerDao---->getRoleIds="+query);
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				// "Role_Id" still finds the ROLE_ID column because ResultSet getters match column
				// labels case-insensitively.
				roles.add(rs.getInt("Role_Id"));
				System.out.println("got data="+rs.getString("ROLE_ID"));
			}			
		}
		catch(Exception e)
		{
			System.out.println("Exception in UserManagerDAO.getRoleIds_new "+ e);
		}		
		return roles;
	}
	
	/**
	 * Returns "" when no login matches or the query fails; with several matching rows the last
	 * UserId wins.
	 */
	public String getUserId(User user)
	{
		String userId = "";
		
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT UserId FROM RT_USERS_M WHERE LoginId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, user.getName());
			ResultSet rs = preparedStatement.executeQuery();
			while(rs.next())
			{
				userId = rs.getString(1);								
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown in UserManagerDAO while getting user id "+e);
		}
		return userId;
	}
	
	/**
	 * Inserts the account only when checkDuplicateUser finds no row with the same login, and then
	 * links roles whenever getSelectedRoles is non-empty, even if the account already existed. The
	 * message becomes "User Saved" after an insert, and insertRole may overwrite it.
	 */
	public void insertUser(User user)
	{
		Folder folder = user.getHomeFolder();
		
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "INSERT INTO RT_USERS_M(LoginId,FirstNameEng,LastNameEng,FirstNameBil,LastNameBil,Password, Email,DESCRIPTION,FOLDERNAME,RoleCode) VALUES(?,?,?,?,?,?,?,?,?,?)";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			
			
			
			if(!checkDuplicateUser(user.getName()))
			{	

				// The login name also fills the four first- and last-name columns.
				preparedStatement.setString(1, user.getName());
				preparedStatement.setString(2, user.getName());
				preparedStatement.setString(3, user.getName());
				preparedStatement.setString(4, user.getName());
				preparedStatement.setString(5, user.getName());
				preparedStatement.setString(6, user.getPassword());
				preparedStatement.setString(7, user.getEmail());
				preparedStatement.setString(8, user.getDescription());
				preparedStatement.setString(9, folder.getName());
			
				// RoleCode is set to the fixed "01" here and not taken from the user's roles.
				preparedStatement.setString(10, "01");
				
				int count = preparedStatement.executeUpdate();
				if(count>0)
					setInsertMessage("User Saved");
			}
			// The size check uses getSelectedRoles, while insertRole iterates getRoles.
			if(user.getSelectedRoles().size()>0)
				insertRole(user);
		}
		catch(SQLException e)
		{
			setInsertMessage("User could not be inserted");
			System.out.println("Exception thrown in UserManagerDAO while inserting user "+e);
		}
	}
	
	/**
	 * Saved users only have their UserId looked up by login and stored, with no columns changed;
	 * unsaved users have their columns updated by their existing UserId. In both cases, deleted
	 * role links are then removed, and each remaining role gets a link row only if none exists
	 * yet.
	 */
	public void updateUser(User user)
	{
		Folder folder = user.getHomeFolder();
		Map roles = user.getRoles();
		
		try 
		{
			if(connection == null)
				makeConnection();
			
			PreparedStatement preparedStatement = null;
			String query = null;
			
			if(user.getSaved())
			{
				query = "Select UserId from RT_USERS_M where LoginId=?";
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, user.getName());
				ResultSet rs = preparedStatement.executeQuery();
				if(rs.next())
				{
					user.setUserId(rs.getString(1));
				}
			}
			
			else
			{
				query = "UPDATE RT_USERS_M SET LoginId=?, DESCRIPTION=?, Password=?, Email=?,FOLDERNAME=? WHERE UserId=?";
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, user.getName());
				preparedStatement.setString(2, user.getDescription());
				preparedStatement.setString(3, user.getPassword());
				preparedStatement.setString(4, user.getEmail());
				preparedStatement.setString(5, folder.getName());
				preparedStatement.setString(6, user.getUserId());
				int count = preparedStatement.executeUpdate();
				if(count != 0)
					setInsertMessage("User updated");
			}
			
			// Prepared once and rebound for each deleted role.
			String query1 = "DELETE FROM USER_ROLE_DETAIL WHERE USERID=? AND ROLEID=?";
			preparedStatement = connection.prepareStatement(query1);
			
			Map deletedRoles = user.getDeletedRoles();
			Iterator itr1 = deletedRoles.keySet().iterator();
			while(itr1.hasNext())
			{
				Role role = (Role)(deletedRoles.get(itr1.next()));
				// Removing the role from the roles map first keeps the insert loop below from
				// writing back a link that was just deleted.
				roles.remove(role.getName());
				
				preparedStatement.setString(1, user.getUserId());
				preparedStatement.setString(2, role.getRoleId());
				
				int count = preparedStatement.executeUpdate();
				if(count != 0 )
					setInsertMessage("roles updated");
			}
					
			Iterator itr2 = roles.keySet().iterator();
			while(itr2.hasNext())
			{
				Role role = (Role)(roles.get(itr2.next()));
				query = "SELECT RoleId FROM USER_ROLE_DETAIL WHERE UserID=? AND roleId=?";
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, user.getUserId());
				preparedStatement.setString(2, role.getRoleId());
				ResultSet rs = preparedStatement.executeQuery();
				// Inserts only when no link row exists, so running an update again never
				// duplicates a user-role pair.
				if(!rs.next())
				{
					query = "INSERT INTO USER_ROLE_DETAIL(USERID,ROLEID) VALUES(?,?)";
					preparedStatement = connection.prepareStatement(query);
				
					preparedStatement.setString(1,user.getUserId());
					preparedStatement.setString(2, role.getRoleId());
					int count_2 = preparedStatement.executeUpdate();
					if(count_2 != 0)
						setInsertMessage("User Updated");
				}
			}
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while updating user "+e.getMessage());		
		}		
	}
	
	/**
	 * Looks the UserId up again by login, because insertUser inserts the account without setting
	 * the id on the user; if no row matches, the id already on the user is used. Each role in
	 * getRoles gets one link row. A failure stops the loop part way, keeping the earlier links,
	 * and sets "Role could not be inserted".
	 */
	public void insertRole(User user)
	{	
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "INSERT INTO USER_ROLE_DETAIL(USERID,ROLEID) VALUES(?,?)";
			String query1 = "SELECT UserId FROM RT_USERS_M WHERE LoginId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query1);
			preparedStatement.setString(1, user.getName());
			ResultSet rs = preparedStatement.executeQuery();
			if(rs.next())
			{
				user.setUserId(rs.getString("UserId"));
			}
			Map roles = user.getRoles();
			preparedStatement = connection.prepareStatement(query);
			Iterator itr = roles.keySet().iterator();
			while(itr.hasNext())
			{
				Role role = (Role)roles.get(itr.next());
				preparedStatement.setString(1,user.getUserId());
				preparedStatement.setString(2,role.getRoleId());
				int count = preparedStatement.executeUpdate();
				if(count != 0)
					setInsertMessage("Role Saved");
			}
		}
		catch(SQLException e)
		{
			setInsertMessage("Role could not be inserted");
			System.out.println("Exception thrown in UserManagerDAO while inserting role "+e);
		}
	}
	
	/**
	 * True when any row has this login. A failed query returns false, which insertUser reads as
	 * "not a duplicate".
	 */
	public boolean checkDuplicateUser(String userName)
	{
		boolean duplicate = false;
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT LoginId FROM RT_USERS_M WHERE LoginId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, userName);
			ResultSet rs = preparedStatement.executeQuery();
			if(rs.next())
				duplicate = true;
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while checking duplicate user "+e);
		}
		return duplicate; 
	}
	
	/**
	 * True only when this login and this UserId are on the same row, that is, when the stored id
	 * still belongs to this name.
	 */
	public boolean checkDuplicateUser(User user)
	{
		boolean duplicate = false;
		try 
		{
			if(connection == null)
				makeConnection();
			
			String query = "SELECT LoginId FROM RT_USERS_M WHERE LoginId=? AND UserId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, user.getName());
			preparedStatement.setString(2, user.getUserId());
			ResultSet rs = preparedStatement.executeQuery();
			if(rs.next())
				duplicate = true;
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while checking duplicate user "+e);
		}
		return duplicate; 
	}
	
	/**
	 * Deletes one row per id in array order and returns true if at least one row was removed. A
	 * failure stops at that id, keeps the earlier deletions, and returns the flag as it stands.
	 * Only RT_USERS_M rows are deleted here.
	 */
	public boolean deleteUsers(String[] userIds)
	{
		boolean delMessage = false;
		
		try
		{
			if(connection == null)
				makeConnection();
			
			for(int i=0;i<userIds.length;i++)
			{
				String query = "DELETE FROM RT_USERS_M WHERE UserId=?";
				PreparedStatement preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, userIds[i]);
				int j = preparedStatement.executeUpdate();
				if(j != 0)
					delMessage = true;	
			}
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while deleting users "+e);
		}
		return delMessage;
	}
	
	/**
	 * Single-id form of deleteUsers: false when no row matches or the delete fails.
	 */
	public boolean deleteUser(String userId)
	{
		boolean delMessage = false;
		
		try
		{
			if(connection == null)
				makeConnection();
			
			String query = "DELETE FROM RT_USERS_M WHERE UserId=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, userId);
			int j = preparedStatement.executeUpdate();
			if(j != 0)
				delMessage = true;	
		}
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while deleting user "+e);
		}
		return delMessage;
	}
	
	/**
	 * Matches login and password exactly as stored, and on success copies the UserId into user so
	 * later calls such as getRoleIds can use it. Only SQLException is caught and turned into
	 * false; other exceptions reach the caller.
	 */
	public boolean checkLogin(User user) throws Exception
	{
		boolean status = false;
		try
		{
			if(connection == null)
				makeConnection();
				
			String query = "SELECT UserId, LoginId FROM RT_USERS_M WHERE LoginId=? AND Password=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, user.getName());
			preparedStatement.setString(2, user.getPassword());
			ResultSet rs = preparedStatement.executeQuery();
			if(rs.next())
			{
				user.setUserId(rs.getString(1));					
				status = true;
			}
		}		
		catch(SQLException e)
		{
			System.out.println("Exception thrown in UserManagerDAO while checking duplicate user "+e);
		}
		return status; 	
	}

	 /**
	  * Builds and prints a role filter for a fixed user id and ReportFieldInfo, which needs a
	  * reachable database.
	  */
	 public static void main(String[] arg) throws Exception
	  {
	  	ReportFieldInfo rfi = new ReportFieldInfo(68);
	  	UserManagerDAO obj = new UserManagerDAO();
	  	User user = new User();
		user.setUserId("43");
	  	
	  	String s = obj.getRolesFilter(user,rfi);
	  	System.out.println("filter String----------------"+s);
	  }

}
