/*
 * Reads and writes roles, their parent links and their user assignments through JDBC, sharing one
 * lazily opened connection field. Each method that needs the database opens the connection when
 * the field is null and runs prepared statements. Most of them close it with releaseConnection
 * before returning; checkDuplicateRole, deleteRoles and getChildRoles leave it open for the next
 * call to reuse. Most failures are printed and swallowed, so callers get empty maps, null roles,
 * empty strings or false. Writes record their outcome in insertMessage, and getChildRoles turns a
 * role subtree into an SQL filter fragment using prefix mappings from ReportFieldInfo.
 */
package com.evnelio.DAO;

import com.ZalleLio.cConnection;
import com.ZalleLio.gen.ReportFieldInfo;
import com.evnelio.adminmanager.Role;
import com.evnelio.adminmanager.User;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoleManagerDAO {

	

	/**
	 * Starts as "Not saved" and is never reset by this class. A DAO reused after one successful
	 * write keeps reporting that last success message.
	 */
	private String insertMessage = "Not saved";
	
	/**
	 * Shared by every method. Non-null means an open connection that the next call reuses instead
	 * of opening a new one.
	 */
	private Connection connection = null;
	
	
	public Connection makeConnection() {
		
		cConnection connectionObject;
		
		connectionObject = new cConnection();
		// Stores the connection in the field as well as returning it, so later methods see it
		// without a second open.
		connection = connectionObject.getReportToolConnection();
		
		return connection;
	}
		
	public void releaseConnection(){
		try{
			if (connection!=null)
				connection.close();
			
		}catch(SQLException sqlException){
			System.out.println("Exception while closing connection "+sqlException);
		}
		// Cleared even when close fails, so the next method's null check opens a fresh connection.
		connection = null;
	}
	
	public void setInsertMessage(String message) {
		insertMessage = message;
	}
	
	public String getInsertMessage() {
		return insertMessage;
	}

	public Map getRoles() {
		
		
		// Keyed by ROLE_ID string, so the map iterates in string order of ids rather than the
		// query's ROLECODE order. For example, id "10" comes before id "9".
		Map roles = new TreeMap();
		
		try {
			
			if ( connection == null) {
				makeConnection();
			}
			
			String query = "SELECT ROLE_ID, ROLECODE, Description_0 FROM RT_ROLE_M ORDER BY ROLECODE";
   
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			
			ResultSet rs = preparedStatement.executeQuery();
			
			while(rs.next()) {
				
				Role role = new Role();
				
				role.setRoleId(rs.getString(1));
				role.setName(rs.getString(2));
				role.setDescription(rs.getString(3));
				roles.put(role.getRoleId(), role);
			}//end of while loop
			 
			
			preparedStatement.close();
			
			// Reached only when no exception occurred. After a failure the connection stays open
			// in the field and the next call reuses it.
			releaseConnection();
			
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting roles "+exception);
		}
			
		return roles;
	}
	
	public Map getRoles(String userId){
		
		Map roles = new TreeMap();
		
		try{
			
			if ( connection == null){
				makeConnection();
			}
			
			
			// Joins the role table to user_role_detail so only the roles assigned to userId are
			// returned.
			String query = "SELECT t1.ROLE_ID, t1.ROLECODE, t1.Description_0 FROM rt_role_m t1, user_role_detail t2 where t2.userid=? and t1.role_id=t2.roleid ORDER BY t1.ROLECODE";
			
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, userId);
			
			ResultSet rs = preparedStatement.executeQuery();
			
			while(rs.next())
			{
				Role role = new Role();
				role.setRoleId(rs.getString(1));
				// Unlike getRoles(), this overload fills both roleCode and name from ROLECODE.
				role.setRoleCode(rs.getString(2));
				role.setName(rs.getString(2));
				role.setDescription(rs.getString(3));
				roles.put(role.getRoleId(), role);
			}
			preparedStatement.close();
			releaseConnection();
			
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting roles "+exception);
		}
			
		return roles;
	}
	
	public Role getRole(String roleId) {
		
		Role role = null;
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
		     
			// The left join keeps a role that has no parent row, with ParentId and ParentName
			// null. The inner select resolves the parent's RoleCode for display.
			String query="Select RL.Role_ID,RL.RoleCode,RL.Description_0, RLD.ParentId,(Select RoleCode From RT_ROLE_M Where Role_Id=RLD.ParentId) As ParentName  From RT_ROLE_M As RL Left Join Role_Parent_Detail As RLD On RL.Role_ID=RLD.RoleId  where RL.Role_ID=?";
			      
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, roleId);
				
			ResultSet rs = preparedStatement.executeQuery();
			
			// One row per parent link. If several links exist, each row builds a new Role and the
			// last one read is returned.
			while(rs.next()) {
				
				role = new Role();
				
				role.setRoleId(rs.getString("Role_ID"));
				role.setName(rs.getString("RoleCode"));
				role.setDescription(rs.getString("Description_0"));
				
				String parentId = rs.getString(4);
				
				// A null ParentId comes from the left join finding no parent, and the role is then
				// returned without a parent.
				if(parentId != null) {					
					
					Role parent = new Role();
					parent.setRoleId(parentId);
					parent.setName(rs.getString(5));
					role.setParent(parent);
				}
			}			
			preparedStatement.close();
			releaseConnection();
			
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting role "+exception);
		}
		
		// Null when no row matched or when the query failed.
		return role;
	}

	
	
	/**
	 * Maps the caller's current cursor row without advancing it, so the caller must already have
	 * positioned the cursor with next(). On error it still returns the partly filled Role.
	 */
	public Role getRole(ResultSet rs) {
		
		Role role = null;
		
		try {
			
			
				
				role = new Role();
				
				role.setRoleId(rs.getString("Role_ID"));
				role.setName(rs.getString("RoleCode"));
				role.setRoleCode(rs.getString("RoleCode"));
				role.setDescription(rs.getString("Description_0"));
			
			
			
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting role "+exception);
		}
		
		return role;
	}

	
	/**
	 * Recursively walks Role_Parent_Detail below parentRole and returns a fragment beginning with
	 * " and ", or "" when nothing applies. The test argument is only passed down the recursion.
	 * The query is not closed between levels, and a cycle in the parent links would recurse
	 * without end.
	 */
	public String getChildRoles(Role parentRole,ReportFieldInfo rfi,int test){
		
		ResultSet rs  = null;
		ArrayList rolePrefixesArray = rfi.getRolePrefixes();
		// Expected layout, as read below: a prefix such as "REG:" at index k, its field name at
		// k+1 and its type ("Text", "Date" or numeric) at k+2.
		ArrayList rolePrefixesList = rfi.getRolePrefixesMappedToDerbyFeildName();
		System.out.println("roleManagerDao-->getRolePrefixesMappedToDerbyFieldName ->"+rolePrefixesList.toString());
		StringBuffer finalString = new StringBuffer("");
		StringBuffer role = new StringBuffer("");
		boolean gotRoles=false;
		try{
			if ( connection == null){
				makeConnection();
			}
			String query = "Select RL.Role_ID,RL.RoleCode,RL.Description_0  From RT_Role_M As RL, Role_Parent_Detail As RLD "+
						   " where RL.Role_Id=RLD.RoleId  and RLD.ParentId=?";
			
			
			System.out.println("RoleManagerDao-->getChildRoles :"+query);
			
			// Each recursion level prepares its own statement on the same shared connection.
			PreparedStatement stat = connection.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stat.setString(1, parentRole.getRoleId());
			    
			rs = stat.executeQuery();
			
			rs.getMetaData();
			
			ArrayList orStringList = new ArrayList();
			
			while(rs.next()){
				
				String roleCode=rs.getString("RoleCode");
				rs.getInt("role_id");
				
				//call recursively to get child roles using current Role
				Role newRole=new Role();
				newRole.setRoleId(rs.getString("role_id"));
				newRole.setRoleCode(rs.getString("RoleCode"));
				// Recursion runs before this child's own prefix is examined. The child's string
				// therefore already holds its own condition plus those of its descendants whenever
				// its prefix is mapped.
				String childRolesString=getChildRoles(newRole,rfi,test);
				String []s=roleCode.split(":");
				// Only the text before the first ':' is matched, with the colon added back to fit
				// the prefix list entries.
				String tempSpStr=s[0].trim()+":";
				
				if(rolePrefixesArray.contains(tempSpStr) ){
					gotRoles=true;
					
					int k=rolePrefixesList.indexOf(tempSpStr);
					// Read from the element after the found prefix, so the list must keep the
					// triplet order described above.
					String arryStr=(String) rolePrefixesList.get(k+1);
					String arryStrType=(String)rolePrefixesList.get(k+2);
					roleCode=arryStr;
					// A leaf child gets a plain equality. For example, "REG:North" with field
					// REGION of type Text becomes REGION = 'North', and "BR: 12" with a numeric
					// type becomes BRANCH = 12 through BigDecimal.
					if(childRolesString.equals("")){
						if(arryStrType.equals("Text") || arryStrType.equals("Date")){
							// Single quotes are doubled so the value stays inside the SQL literal.
							// Unlike the parent's value, it is not upper-cased.
							roleCode=roleCode+" = "+"'"+s[1].replace("'","''")+"'";
						}else{
							roleCode=roleCode+" = "+new BigDecimal(s[1].trim());
						}
					}else{
						// Strips the leading " and " that every non-empty recursive result
						// carries, leaving "(field = v and (...))".
						roleCode=childRolesString.substring(" and ".length());					
					}
					if(!(roleCode.equals("")) && roleCode.length()>0){
						orStringList.add(roleCode);
					}
				}else{				
					// A child with an unmapped prefix contributes nothing itself but still passes
					// up its descendants' conditions.
					if(!(childRolesString.equals("")) && childRolesString.length()>0){
						orStringList.add(childRolesString.substring(" and ".length()));
					}					
				}
			}
						
			stat.close();
			// Sibling conditions are OR-ed. For example, two children give "A = 'x' or B = 'y'".
			for(int k=0;k<orStringList.size();k++){
				role.append(orStringList.get(k));
				if(k<orStringList.size()-1){
					role.append(" or ");
				}
			}
			
			String roleStr =parentRole.getRoleCode();
			String []sp=roleStr.split(":");
			System.out.println("2roleprefixmap-------------------"+rolePrefixesList.toString()+" "+rolePrefixesArray);		
			String tempStr="";
			boolean check=true;			
			// A parent whose prefix is "desg" (any case) adds no condition of its own and only
			// wraps its children's OR list.
			if(!sp[0].equalsIgnoreCase("desg"))
			{
				// If the parent's prefix is neither "desg" nor mapped, the result is "" even when
				// children produced conditions.
				if(rolePrefixesArray.contains(sp[0].trim()+":")){
					int k=rolePrefixesList.indexOf(sp[0].trim()+":");
					String arryStr=(String) rolePrefixesList.get(k+1);
					String arryStrType=(String)rolePrefixesList.get(k+2);
					tempStr=arryStr;
					finalString.append(" and ");
					if(arryStrType.equals("Text") || arryStrType.equals("Date")){
						tempStr=tempStr+" = "+"'"+sp[1].toUpperCase().replace("'","''")+"'";
					}else{
						tempStr=tempStr+" = "+new BigDecimal(sp[1].trim());
					}
					// For example, parent "REG:north" with children giving A or B yields " and
					// (REGION = 'NORTH' and (A or B))".
					tempStr="("+tempStr;
					finalString.append(tempStr);				
					if(gotRoles){
						finalString.append(" and ("+role+")");
					}
					finalString.append(")");
					System.out.println("finalRoleString-->"+finalString.toString());
				}
			}
			else{
				if(!role.toString().equals("")){
					finalString.append(" and ("+role+")");
				}				
			}
		}catch(Exception exception){
			System.out.println("Exception thrown in RoleManagerDAO while getting role "+exception);
			exception.printStackTrace();
			// Unlike the other methods, this one rethrows, so a bad number or a code lacking ':'
			// after a mapped prefix reaches the caller.
			throw new RuntimeException(exception);
		}
		System.out.println("finalRoleString Before Return-->"+finalString.toString());
		return finalString.toString();
	}


	/**
	 * Looks the id up by role.getName() matched against ROLECODE. If several rows match the last
	 * one wins, and "" is returned when none match.
	 */
	public String getRoleId(Role role) {
		
		String roleId = "";
		ResultSet rs = null;
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
		     
			String query = "SELECT ROLE_ID FROM RT_ROLE_M WHERE ROLECODE=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, role.getName());
			rs = preparedStatement.executeQuery();
			
			while(rs.next()) {
				roleId = rs.getString(1);
			}
			preparedStatement.close();
			releaseConnection();
						
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting role id "+exception);
		}
		return roleId;
	}
	
	/**
	 * Looks up by role id. The result variable holds the RoleCode despite its name, and "" is
	 * returned when nothing matches.
	 */
	public String getRoleCode(Role role) {
		
		String roleId = "";
		ResultSet rs = null;
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
		     
			String query = "SELECT RoleCode FROM RT_ROLE_M WHERE Role_id=?";
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, role.getRoleId());
			rs = preparedStatement.executeQuery();
			
			while(rs.next()) {
				roleId = rs.getString(1);
			}
			preparedStatement.close();
			releaseConnection();
						
		}catch(Exception exception) {
			System.out.println("Exception thrown in RoleManagerDAO while getting role id "+exception);
		}
		return roleId;
	}

	/**
	 * Inserts the role row unless the role is already marked saved or its code exists, then links
	 * it to its parent if one is set. Only SQLException is caught here; other exceptions
	 * propagate, and the finally block still releases the connection.
	 */
	public void insertRole(Role role) throws Exception {
		
		String query = "";
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
			
			if(!role.getSaved()){		
			
				query = "INSERT INTO RT_ROLE_M(ROLECODE,RoleName_0,RoleName_1,Description_0,Description_1,EffectiveDate) VALUES(?,?,?,?,?,?)";
			
				preparedStatement = connection.prepareStatement(query);
			
				// checkDuplicateRole runs on this same connection and does not release it, so the
				// statement prepared above stays usable.
				boolean duplicate = checkDuplicateRole(role);
			
				if(!duplicate) {	
					preparedStatement.setString(1,role.getName());
					preparedStatement.setString(2,role.getName());
					preparedStatement.setString(3,role.getName());
					preparedStatement.setString(4,role.getDescription());
					preparedStatement.setString(5,role.getDescription());	
					// EffectiveDate is set to today's date at insert time.
					preparedStatement.setDate(6,new Date(System.currentTimeMillis()));
					int count = preparedStatement.executeUpdate();
					if(count!=0) {
						setInsertMessage("Role saved");
					}
				}
			}
			// Parent linking runs even when the insert was skipped because the role was saved or a
			// duplicate.
			Role parent = role.getParent();
			
			if(parent!=null) {
					
				// Re-reads the id by ROLECODE because the insert does not return generated keys.
				// If no row is found, the role keeps whatever id it already had.
				query= "SELECT Role_Id FROM RT_Role_M where RoleCode=?";	
				if(preparedStatement!=null){
					preparedStatement.close();
				}
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1,role.getName());
				rs = preparedStatement.executeQuery();
						
				if(rs.next()) {
					role.setRoleId(rs.getString("Role_Id"));
				}
				rs.close();
				preparedStatement.close();
						
				query = "INSERT INTO ROLE_PARENT_DETAIL(ROLEID, PARENTID) VALUES(?,?)";
				preparedStatement = connection.prepareStatement(query);	
				preparedStatement.setString(1,role.getRoleId());
				preparedStatement.setString(2,parent.getRoleId());
				int parentCount = preparedStatement.executeUpdate();
				if(parentCount!=0){
					// Overwrites "Role saved", so a successful insert with a parent link reports
					// "Role inserted".
					setInsertMessage("Role inserted");
				}
			}
			
		}catch(SQLException exception) {
			System.out.println("Exception thrown in RoleManagerDAO while inserting role "+exception);
		}
		finally{
			try{
				if(preparedStatement!=null){
					preparedStatement.close();
				}
				if(rs!=null){
					rs.close();
				}
				releaseConnection();
			}
			catch(Exception ee){
				ee.printStackTrace();
			}			
		}
	}

	/**
	 * The role's name is written to ROLECODE and to both name columns, and its description to both
	 * description columns.
	 */
	public void updateRole(Role role) {
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
			
			String query = "UPDATE RT_ROLE_M SET ROLECODE=?,RoleName_0=?,RoleName_1=?, Description_0=?,Description_1=? WHERE ROLE_ID=?";
			
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1,role.getName());
			preparedStatement.setString(2,role.getName());
			preparedStatement.setString(3,role.getName());
			preparedStatement.setString(4,role.getDescription());
			preparedStatement.setString(5,role.getDescription());
			preparedStatement.setString(6,role.getRoleId());
			
			int count = preparedStatement.executeUpdate();
			
			if(count!=0) {
				setInsertMessage("Role updated");
			}
			
			String removedParent = role.getRemovedParent();
			
			// removedParent holds a parent id whose link row is deleted before any new parent is
			// applied.
			if(removedParent!=null) {
				preparedStatement.close();
				query = "DELETE FROM ROLE_PARENT_DETAIL WHERE ROLEID=? AND PARENTID=?";
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, role.getRoleId());
				preparedStatement.setString(2, removedParent);
				int removedCount = preparedStatement.executeUpdate();
				if(removedCount!=0){
					setInsertMessage("Role updated");
				}
			}
			
			Role parent = role.getParent();
			
			if(parent!=null) {
				// Checks whether the role already has a link row, so an existing link is updated
				// and a missing one is inserted.
				query = "SELECT RoleId FROM ROLE_PARENT_DETAIL WHERE ROLEID=?";	
				preparedStatement.close();
				preparedStatement = connection.prepareStatement(query);
				preparedStatement.setString(1, role.getRoleId());
				ResultSet rs = preparedStatement.executeQuery();
				
				if(rs.next()) {							
					preparedStatement.close();
					// Updates every link row of this role to the new parent.
					query = "UPDATE ROLE_PARENT_DETAIL SET PARENTID=? WHERE ROLEID=?";
					preparedStatement = connection.prepareStatement(query);	
					preparedStatement.setString(1, parent.getRoleId());
					preparedStatement.setString(2, role.getRoleId());
					int parentCount = preparedStatement.executeUpdate();
					if(parentCount!=0) {
						setInsertMessage("Role updated");
					}
				}
				else {					
					preparedStatement.close();
					query = "INSERT INTO ROLE_PARENT_DETAIL(ROLEID, PARENTID) VALUES(?,?)";
					preparedStatement = connection.prepareStatement(query);	
					preparedStatement.setString(1,role.getRoleId());
					preparedStatement.setString(2,parent.getRoleId());
					int parentCount = preparedStatement.executeUpdate();
					if(parentCount!=0) {
						setInsertMessage("Role inserted");
					}
				}	
				
			}
			// Closes whichever statement was prepared last. Earlier ones were closed as each was
			// replaced.
			preparedStatement.close();
			releaseConnection();
		}catch(SQLException exception) {
			System.out.println("Exception thrown in RoleManagerDAO while updating role "+exception);
		}
	}

	
	/**
	 * Returns true when any RT_ROLE_M row has a ROLECODE equal to role.getName(). The connection
	 * is left open for insertRole's later steps.
	 */
	public boolean checkDuplicateRole(Role role) {
		
		boolean duplicate = false;
		
		try {
			
			if ( connection == null){
				makeConnection();
			}
			
			String query = "SELECT ROLECODE FROM RT_ROLE_M WHERE ROLECODE=?";
			
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, role.getName());
			
			ResultSet rs = preparedStatement.executeQuery();
			
			if(rs.next()) {
				duplicate = true; 		
			}
			preparedStatement.close();
		}catch(SQLException exception) {
			System.out.println("Exception thrown in RoleManagerDAO while checking duplicate role "+exception);
		}
		
		return duplicate;
	}

	/**
	 * Returns true when at least one id deleted a row. An SQLException stops the loop, and
	 * deletions already executed have still run.
	 */
	public boolean deleteRoles(String roleIds[]){
		
		boolean delMessage = false;
		
		try{
			
			if ( connection == null){
				makeConnection();
			}
			
			// Each id gets its own prepared statement, closed right after its update.
			for(int i=0;i<roleIds.length;i++){
				
				String query = "DELETE FROM RT_ROLE_M WHERE ROLE_ID=?";
				
				PreparedStatement preparedStatement = connection.prepareStatement(query);
				
				preparedStatement.setString(1, roleIds[i]);
				
				int j = preparedStatement.executeUpdate();
				preparedStatement.close();
				
				if(j!=0){
					delMessage = true;
				} 				
			}				
		}catch(SQLException sqlException){
			System.out.println("Exception thrown in RoleManagerDAO while deleting roles "+sqlException);
		}
		return delMessage;
	}
	
	public boolean deleteRole(String roleId){
		
		boolean delMessage = false;
		
		try{
			
			if(connection == null){
				makeConnection();
			}
			
			String query = "DELETE FROM RT_ROLE_M WHERE ROLE_ID=?";
				
			PreparedStatement preparedStatement = connection.prepareStatement(query);				
			preparedStatement.setString(1, roleId);
			int j = preparedStatement.executeUpdate();				
			// True only when a row with that id existed and was deleted.
			if(j!=0){
				delMessage = true;
			}		
			preparedStatement.close();
			releaseConnection();
		}catch(SQLException sqlException){
			System.out.println("Exception thrown in RoleManagerDAO while deleting roles "+sqlException);
		}
		return delMessage;
	}

	/**
	 * Keyed by LoginId, so users sharing a login id keep only the last row read.
	 */
	public Map getUsers(String roleId) {
		
		Map users = new TreeMap();
		
		try {
			
			if ( connection == null) {
				makeConnection();
			}
			
			String query="select USR.UserId, USR.LoginId, RL.rolecode from RT_USERS_M as USR, rt_Role_m as RL, user_role_detail as URD where URD.userid=USR.UserId AND URD.roleid=RL.role_id AND URD.roleid=?";
			
			PreparedStatement preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, roleId);
			ResultSet rs = preparedStatement.executeQuery();
				   
			while(rs.next()){
					User user = new User();
					user.setUserId(rs.getString("UserId"));
					user.setName(rs.getString("LoginId"));
					users.put(user.getName(),user);
				}
			preparedStatement.close();
			releaseConnection();
			} catch(Exception exception){
				System.out.println("Exception thrown in RoleManagerDAO while getting roles "+exception);
			}
		
			return users;
		}	
	
	/**
	 * First removes the links of users in the role's deleted map, then makes sure each user in the
	 * role's user map has a link row. Every success sets the message "Role updated".
	 */
	public void updateUsers(Role role) {
		
		
		try {
			
			if (connection == null) {
				makeConnection();
			}

			PreparedStatement preparedStatement = null;			
			String query = null;
			
					
			Map delOptions = role.getDeletedUsers();
			
			if(delOptions.size() > 0) { 
				Iterator delIterator = delOptions.keySet().iterator();				
				while(delIterator.hasNext()){					
					User user = (User)delOptions.get(delIterator.next());				

					// The previous iteration's statement is closed before a new one replaces it.
					if(preparedStatement != null) {
						preparedStatement.close();
					}
					query = "Delete from User_Role_Detail where UserId=? AND RoleId=?";
					preparedStatement = connection.prepareStatement(query);
					preparedStatement.setString(1, user.getUserId());
					preparedStatement.setString(2, role.getRoleId());
					int count = preparedStatement.executeUpdate();
					if(count > 0) {
						setInsertMessage("Role updated");
					}
				}
			}			
							
			
			Map users = role.getUsers();
			
			if(users.size() > 0) { 
				Iterator usersIterator = users.keySet().iterator();				
				while(usersIterator.hasNext()){					
					User user = (User)users.get(usersIterator.next());				

					if(preparedStatement != null) {
						preparedStatement.close();
					}
					query = "Select UserId from User_Role_Detail Where UserId=? AND RoleId=?";
					preparedStatement = connection.prepareStatement(query);	
					preparedStatement.setString(1, user.getUserId());
					preparedStatement.setString(2, role.getRoleId());
					ResultSet rs = preparedStatement.executeQuery();
					
					if(rs.next()) {							
						
						// Writes back the same UserId, so an existing link stays as it is and only
						// the message is set.
						String updateQuery = "UPDATE User_Role_Detail SET UserId=? WHERE RoleId=? AND UserId=?";						
						preparedStatement.close();
						preparedStatement = connection.prepareStatement(updateQuery);	
						
						System.out.println("user id "+user.getUserId());
						System.out.println("role id "+role.getRoleId());
						
						preparedStatement.setString(1, user.getUserId());
						preparedStatement.setString(2,role.getRoleId());
						preparedStatement.setString(3, user.getUserId());
						
						int count = preparedStatement.executeUpdate();
						
						if(count > 0) {
							setInsertMessage("Role updated");
						}
					}
					else {
						
						// A user without a link row is inserted for this role.
						String insertQuery = "INSERT INTO User_Role_Detail(USERID, ROLEID) VALUES(?,?)";						
						preparedStatement.close();
						preparedStatement = connection.prepareStatement(insertQuery);	
						
						preparedStatement.setString(1,user.getUserId());
						preparedStatement.setString(2, role.getRoleId());
						
						int count = preparedStatement.executeUpdate();
						
						if(count > 0) { 
							setInsertMessage("Role updated");
						}
					}
				}
			}
			
			// Null when both maps were empty and no statement was prepared.
			if(preparedStatement != null) {
				preparedStatement.close();
			}
			releaseConnection();
			
		}catch(Exception exception){ 
			System.out.println("Exception thrown in RoleManagerDAO while updating users "+exception);
		}
	}
	
	public static void main(String[] args) throws Exception {
		
		// A fresh instance prints the default "Not saved" message, since no write has run.
		RoleManagerDAO obj = new RoleManagerDAO();
		System.out.println(""+obj.getInsertMessage());
		
	}
	
	
}
