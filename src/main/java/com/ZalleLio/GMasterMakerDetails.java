/*
 * Serializable value holder for one generic master record. It holds the id, code and type, two
 * variants each of name and description, and maker and checker ids with dates. It has plain
 * getters and setters with no validation.
 */
package com.ZalleLio;

import java.io.Serializable;

/**
 * Every field is an int or a String, so instances serialize directly through Java serialization.
 */
public class GMasterMakerDetails implements Serializable
{
	/**
	 * An int, so it reads 0 until setMasterID is called, while the String fields stay null.
	 */
	private int		masterID;
	private String	masterCode;
	private String	masterType;
	/**
	 * The _0 and _1 suffixes mark two separate variants of the same value, and each variant has
	 * its own getter and setter.
	 */
	private String	name_0;
	private String	name_1;
	private String	description_0;
	private String	description_1;
	private String	makerID;
	/**
	 * Dates are kept as plain Strings and are never parsed, so their format depends entirely on
	 * what the caller sets.
	 */
	private String	makerDate;
	private String	checkerID;
	private String	checkerDate;
	private String	mcStatus;
	
	public int getMasterID()	{		return(masterID);			}
	public String getMasterCode()	{		return(masterCode);			}
	public String getMasterType()	{		return(masterType);			}	
	public String getName_0()	{		return(name_0);				}
	public String getName_1()	{		return(name_1);				}
	public String getDescription_0()	{		return(description_0);		}
	public String getDescription_1()	{		return(description_1);		}
	public String getMakerID() 	{ 		return(makerID);			}
	public String getMakerDate() 	{	    return(makerDate);			}
	public String getCheckerID() 	{       return(checkerID);			}
	public String getCheckerDate() 	{       return(checkerDate);		}

	public void setMasterID(int masterID)	{	this.masterID=masterID;					}
	public void setMasterCode(String masterCode)	{	this.masterCode=masterCode;			}
	public void setMasterType(String masterType)	{	this.masterType=masterType;			}
	public void setName_0(String name_0)	{	this.name_0=name_0;						}
	public void setName_1(String name_1)	{	this.name_1=name_1;						}
	public void setDescription_0(String description_0)	{	this.description_0=description_0;		}
	public void setDescription_1(String description_1)	{	this.description_1=description_1;		}
	public void setMakerID(String makerID)	{	this.makerID=makerID;					}
	public void setMakerDate(String makerDate)	{	this.makerDate=makerDate;				}	
	public void setCheckerID(String checkerID)	{	this.checkerID=checkerID;				}
	public void setCheckerDate(String checkerDate)	{	this.checkerDate=checkerDate;		}
}
