package com.evnelio.adminmanager;

import java.util.Map;
import java.util.TreeMap;

import com.evnelio.designer.CommonObject;

/**
 * A role of the admin manager (RT_ROLE_M), with its parent role
 * (Role_Parent_Detail) and its users (User_Role_Detail).
 * Name and description come from CommonObject.
 */
public class Role extends CommonObject
{
	private String roleId;

	private String roleCode;

	private Role parent;

	private String removedParent;

	private Map users = new TreeMap();

	private Map deletedUsers = new TreeMap();

	public void setRoleId( String roleId )
	{
		this.roleId = roleId;
	}

	public String getRoleId()
	{
		return roleId;
	}

	public void setRoleCode( String roleCode )
	{
		this.roleCode = roleCode;
	}

	public String getRoleCode()
	{
		return roleCode;
	}

	public void setParent( Role parent )
	{
		this.parent = parent;
	}

	public Role getParent()
	{
		return parent;
	}

	public void setRemovedParent( String removedParent )
	{
		this.removedParent = removedParent;
	}

	public String getRemovedParent()
	{
		return removedParent;
	}

	public Map getUsers()
	{
		return users;
	}

	public Map getDeletedUsers()
	{
		return deletedUsers;
	}
}
