/*
 * Mutable bean for one admin-manager user: id, password, email and home folder, plus three role
 * maps created empty with each object. The map getters return the live field rather than a copy,
 * so callers fill and prune roles in place. Iteration follows sorted key order.
 */
package com.evnelio.adminmanager;

import java.util.Map;
import java.util.TreeMap;

import com.evnelio.designer.CommonObject;

/**
 * A user of the admin manager (RT_USERS_M); the name is the login id.
 * Roles are keyed by role name (User_Role_Detail).
 */
public class User extends CommonObject
{
	private String userId;

	private String password;

	private String email;

	private Folder homeFolder;

	private Map roles = new TreeMap();

	private Map selectedRoles = new TreeMap();

	private Map deletedRoles = new TreeMap();

	public void setUserId( String userId )
	{
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setPassword( String password )
	{
		this.password = password;
	}

	public String getPassword()
	{
		return password;
	}

	public void setEmail( String email )
	{
		this.email = email;
	}

	public String getEmail()
	{
		return email;
	}

	public void setHomeFolder( Folder homeFolder )
	{
		this.homeFolder = homeFolder;
	}

	public Folder getHomeFolder()
	{
		return homeFolder;
	}

	/**
	 * Returns the map itself, so a caller's put or remove changes this user's roles directly; with
	 * natural ordering the TreeMap throws on a null key.
	 */
	public Map getRoles()
	{
		return roles;
	}

	public Map getSelectedRoles()
	{
		return selectedRoles;
	}

	public Map getDeletedRoles()
	{
		return deletedRoles;
	}
}
