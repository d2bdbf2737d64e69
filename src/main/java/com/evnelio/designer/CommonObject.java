package com.evnelio.designer;

import java.io.Serializable;

import org.apache.struts.action.ActionForm;

/**
 * <p>
 * This is the common object for the designer beans.
 * </p>
 * <p>
 * It contains the common attributes name, tab name, button name,
 * description, saved state and updated state.
 * <p>
 * It contains the getters and setters for the above attributes.
 * </p>
 */

public class CommonObject extends ActionForm implements Serializable
{
	public String name;

	public String description;

	private String tabName;

	private String buttonName;

	private boolean saved = false;

	private boolean update = false;

    public void setName( String name )
    {
    	this.name = name;
    }

    public String getName()
    {
    	System.out.println("Report Name" + name);
    	return name;
    }

    public void setDescription( String desc )
    {
    	this.description = desc;
    }

    public String getDescription()
    {
    	return description;
    }

    public void setTabName( String tName )
    {
    	this.tabName = tName;
    }

    public String getTabName()
    {
    	return tabName;
    }

    public void setButtonName( String bName )
    {
    	this.buttonName = bName;
    }

    public String getButtonName()
    {
    	return buttonName;
    }

    public void setSaved( boolean saved )
    {
    	this.saved = saved;
    }

    public boolean getSaved()
    {
    	return saved;
    }

    public void setUpdate( boolean update )
    {
    	this.update = update;
    }

    public boolean getUpdate()
    {
    	return update;
    }

}
