package com.evnelio.adminmanager;

import java.io.Serializable;

/**
 * Home folder of a user (RT_USERS_M.FOLDERNAME).
 */
public class Folder implements Serializable
{
	private String name;

	public void setName( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
