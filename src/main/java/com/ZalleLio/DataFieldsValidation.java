/*
 * Checks strings from a report layout: field codes, type letters, formula flags, label numbers and
 * yes/no mapping flags. It also looks up ids in flat vectors that alternate id and value. The
 * methods share no state beyond the scratch fields used by CheckDataField.
 */
package com.ZalleLio;

import java.util.Vector;

public class DataFieldsValidation {


/**
 * Scratch values written by CheckDataField on each call.
 */
int startIndex ;
int endIndex;
String rowNum;
String colNum;


    /**
     * Accepts "DF<row>_<col>" and "DHF<row>" where row and col parse as integers. Example:
     * "DF12_3" gives F at 1 and _ at 4, so row "12" and col "3" both parse and the result is true.
     * "DF12" has no underscore, so substring(2, -1) throws and the result is false.
     */
    public boolean CheckDataField(String field){

		boolean returnValue = false;
		if (field.startsWith("DF")){
			try{
				startIndex = field.lastIndexOf("F");
				endIndex = field.lastIndexOf("_");

				rowNum = field.substring(startIndex + 1,endIndex);
				colNum= field.substring(endIndex+1);

				Integer.parseInt(rowNum);
				Integer.parseInt(colNum);
				returnValue = true;
			}
			catch(NumberFormatException e){
				// invalid data row/column number...
				returnValue = false;
			}
			catch(IndexOutOfBoundsException ex){
				// occurs when we cannot find those indexs...
				returnValue =false;
			}
			catch(Exception e){

				returnValue = false;
			}
		}
		else if (field.startsWith("DHF")){
			try{

				startIndex = field.lastIndexOf("F");
				// Example: "DHF7" gives F at 2 and row "7", so the result is true. A signed number
				// such as "DHF-7" also parses.
				rowNum = field.substring(startIndex + 1);

				Integer.parseInt(rowNum);
				returnValue = true;
			}
			catch(NumberFormatException e){
				// invalid data row/column number...
				returnValue = false;
			}
			catch(IndexOutOfBoundsException ex){
				// occurs when we cannot find those indexs...
				returnValue =false;
			}
			catch(Exception e){
				returnValue = false;
			}

		}
		return returnValue;
	}


	public boolean CheckFieldType(String dataType)
	{
		boolean returnValue = false;

		// Accepts T, D or N in any case, ignoring surrounding spaces.
		if(( (dataType.trim()).equalsIgnoreCase("T")) || ((dataType.trim()).equalsIgnoreCase("D")) || ((dataType.trim()).equalsIgnoreCase("N")))
		returnValue = true;
		else
		returnValue = false;


		return returnValue;
	}


	/**
	 * vtRFactor holds pairs: the id at an even index and its value at the next. Returns the id of
	 * the first pair whose trimmed value equals roundingVal, ignoring case, or "0" when none
	 * matches. Example: {"5","A","6","B"} with "b" returns "6". An odd-sized vector makes the last
	 * elementAt throw.
	 */
	public String getRoundingFactor(Vector vtRFactor, String roundingVal)
	{
		String factorID = null;
		String factorVal = null;
		String returnType = "0";

		for (int iCount = 0; iCount < vtRFactor.size(); iCount += 2)
		{

			factorID = (String) vtRFactor.elementAt(iCount);
			factorVal = (String) vtRFactor.elementAt(iCount + 1);

			if (factorVal.trim().equalsIgnoreCase(roundingVal))
			{
				returnType = factorID;
				break;
			}

		}
		 return returnType;

	}

   /**
    * Same pair lookup as getRoundingFactor, but returns "" when nothing matches.
    */
   public String getNoDataSign(Vector vtRFactor, String roundingVal)
	{
		String factorID = null;
		String factorVal = null;
		String returnType = "";

		for (int iCount = 0; iCount < vtRFactor.size(); iCount += 2)
		{

			factorID = (String) vtRFactor.elementAt(iCount);
			factorVal = (String) vtRFactor.elementAt(iCount + 1);

			if (factorVal.trim().equalsIgnoreCase(roundingVal))
			{
				returnType = factorID;
				break;
			}

		}
		 return returnType;

	}

	 public boolean getCheckFieldFormule(String filedValue)
	{
		boolean returnValue = false;

		// True only for D or C in any case; null gives false.
		if(filedValue!=null)// this is the field formula
		{
			if( filedValue.trim().equalsIgnoreCase("D") ||
			filedValue.trim().equalsIgnoreCase("C") ) //if fields is calculated
			returnValue = true;
			else
			returnValue = false;

		}
		return returnValue;
	}


/* This method is to check the Check state of Label */
	public boolean getCheckLabel(String label)
	{
		boolean returnValue = false;
		// True only for a positive integer. Example: "3" gives true, while "0", "abc", "null" and
		// "" give false. parseInt gets the untrimmed text, so " 3" throws and gives false.
		if (label != null && !(label.trim().equals("null")) && !(label.trim().equals("")))
		{
			try
			{
				int labelValue =Integer.parseInt(label);
				if(labelValue > 0)
					returnValue = true;
			}
			catch (Exception e)
			{
				returnValue = false;
			}
		}
		return returnValue;
	}


	public boolean getMappingRequired(String mappingReq)
	{
			boolean returnValue = false;
			// True for either Yes or No in any case, so it checks that the answer is valid, not
			// that mapping is wanted.
			if( mappingReq != null && (mappingReq.trim().equalsIgnoreCase("Yes") || mappingReq.trim().equalsIgnoreCase("No")))
			returnValue = true;
			else
			returnValue = false;
		return returnValue;
	}
 public static void main(String args[])
	{
		new DataFieldsValidation();
	}

}
