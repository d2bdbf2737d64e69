/*
 * Turns a list of delimited parameter records into the body of an SQL where clause, with one
 * condition per record. Each record gives a column name, a column type, an operator word and a
 * value. The type decides whether values become quoted text, reformatted dates or checked numbers.
 * The operator decides whether the value is read as a range, an IN list, a LIKE pattern, an
 * include/exclude bound or a plain comparison. The private quote and number helpers do the
 * per-value formatting, and any parse failure is rethrown as IllegalArgumentException.
 */
package com.ZalleLio.gen;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class NewGlobalConditionGenerator
{
	/**
	 * Pattern of day, abbreviated English month name and four-digit year, used for every DATE
	 * value written into the clause.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
	

	/**
	 * Returns an empty string for an empty list. Each record is split on the ¤ separator and read
	 * seven tokens at a time: the first and seventh are skipped, and the rest are id, type, column
	 * name, operator and value.
	 */
	public String getGlobalCondition(ArrayList arGlobalParameters)
	{
		String Query_Where = "";
			try
			{
				String sSecList="";
				String sParaId="";
				String sParaType="";
				String sParaName="";
				String sSyntax="";
				String sValue="";
				String sValue1="";
				String sValue2="";
				String sParameters="";
				
					for(int pVal=0;pVal<arGlobalParameters.size();pVal++)
					{
						sParaId="";
						sParaType="";
						sParaName="";
						sSyntax="";
						sValue="";
						sValue1="";
						sValue2="";
						sParameters=(String)arGlobalParameters.get(pVal);
						
						StringTokenizer token = new StringTokenizer(sParameters,"¤"); 
						while (token.hasMoreElements())
						{
							token.nextElement(); //Not Used
							sParaId=(String)token.nextElement();
							sParaType=(String)token.nextElement();
							sParaName=(String)token.nextElement();
							sSyntax=(String)token.nextElement();
							sValue=(String)token.nextElement();
							token.nextElement(); //Not Used
							
							// Only records after the first get the " and " joiner, keyed on their
							// list position rather than on whether text was already written.
							if(pVal!=0)
							Query_Where=Query_Where+" and ";
							
							// A value containing § is read as lower§upper pairs, so a NUMBER value
							// "10§20" with include gives "COL >= 10 and COL <= 20", while exclude
							// gives the open bounds "COL > 10 and COL < 20".
							if(sValue.indexOf("§")!=-1)
							{
								StringTokenizer valueToken = new StringTokenizer(sValue,"§");
								while(valueToken.hasMoreTokens())
								{
									sValue1=valueToken.nextToken();
									// Values must come in pairs; an odd leftover makes nextToken
									// throw, which the catch below turns into
									// IllegalArgumentException.
									sValue2=valueToken.nextToken();
									
									if(sParaType.trim().equalsIgnoreCase("Varchar") || sParaType.trim().equalsIgnoreCase("TEXT"))
									{
										sValue1=quote(sValue1);
										sValue2=quote(sValue2);
									}
									else if(sParaType.trim().equalsIgnoreCase("DATE"))
									{
										sValue1="'"+sdf.format(new Date(sValue1)).toString()+"'";
										sValue2="'"+sdf.format(new Date(sValue2)).toString()+"'";
									}
									else
									{
										sValue1=number(sValue1);
										sValue2=number(sValue2);
									}
										
									
								  if(sSyntax.trim().equalsIgnoreCase("include"))
									Query_Where= Query_Where+sParaName+" >= "+sValue1+" and "+sParaName+" <= "+sValue2;
								 else if(sSyntax.trim().equalsIgnoreCase("exclude"))
								 	Query_Where= Query_Where+sParaName+" > "+sValue1+" and "+sParaName+" < "+sValue2;
								}
							}
							else if(sSyntax.trim().equalsIgnoreCase("in"))
							{
								String Value=""; // To Take the Values Of IN Query
								// Each comma-separated item is formatted by type and rejoined, so
								// a NUMBER value "1, 2,3" with operator "in" becomes "COL
								// in(1,2,3)" once number trims each item.
								if(sValue.indexOf(",")!=-1)
								{
									StringTokenizer valueToken = new StringTokenizer(sValue,",");
									int param=0;
									
									while(valueToken.hasMoreTokens())
									{
										String sInValue=valueToken.nextToken();
										if(sParaType.trim().equalsIgnoreCase("Varchar") || sParaType.trim().equalsIgnoreCase("TEXT"))
											sInValue=quote(sInValue);
										else if(sParaType.trim().equalsIgnoreCase("DATE"))
											sInValue="'"+sdf.format(new Date(sInValue)).toString()+"'";
										else
											sInValue=number(sInValue);
										
										if(param==0)
											Value=sInValue;
										else
											Value=Value+","+sInValue;		
										param++;
									}
								}
								else
								{
									// A single IN value of type DATE is only quoted here, not
									// passed through the date pattern.
									if(sParaType.trim().equalsIgnoreCase("Varchar")|| sParaType.trim().equalsIgnoreCase("DATE") || sParaType.trim().equalsIgnoreCase("TEXT"))
										Value=quote(sValue);
									else
										Value=number(sValue);
								}
								Query_Where=Query_Where+sParaName+" "+sSyntax+"("+Value+")";
							}
							else if(sSyntax.trim().equalsIgnoreCase("LIKE"))
							{
								// LIKE patterns are quoted whatever the column type.
								sValue=quote(sValue);
								Query_Where=Query_Where+sParaName+" "+sSyntax+" "+sValue;/*preparing global condition here with Where*/
							}
							else if(sSyntax.trim().equalsIgnoreCase("Include") || sSyntax.trim().equalsIgnoreCase("Exclude"))
							{
								
								// Without § the single value serves as both bounds, so include 5
								// yields "COL >= 5 and COL <= 5" and exclude yields "(COL < 5 or
								// COL > 5)".
								if(sParaType.trim().equalsIgnoreCase("Varchar") || sParaType.trim().equalsIgnoreCase("TEXT"))
								{
									sValue1=quote(sValue);
									sValue2=quote(sValue);
								}
								else if(sParaType.trim().equalsIgnoreCase("DATE"))
								{
									sValue1="'"+sdf.format(new Date(sValue)).toString()+"'";
									sValue2="'"+sdf.format(new Date(sValue)).toString()+"'";
								}
								else
								{
									sValue1=number(sValue);
									sValue2=sValue1;
								}
							
							  if(sSyntax.trim().equalsIgnoreCase("include"))
								Query_Where= Query_Where+sParaName+" >= "+sValue1+" and "+sParaName+" <= "+sValue2;
							 else if(sSyntax.trim().equalsIgnoreCase("exclude"))
								Query_Where= Query_Where+"("+sParaName+" < "+sValue1+" or "+sParaName+" > "+sValue2+")";
							}
							else
							{
								// Any other operator word, such as "=" or "<>", is written as
								// given between the column and the formatted value, e.g. "NAME =
								// 'x'".
								if(sParaType.trim().equalsIgnoreCase("Varchar") || sParaType.trim().equalsIgnoreCase("TEXT"))
									sValue=quote(sValue);
								else if(sParaType.trim().equalsIgnoreCase("DATE"))
									sValue="'"+sdf.format(new Date(sValue)).toString()+"'";
								else
									sValue=number(sValue);
			
								Query_Where=Query_Where+sParaName+" "+sSyntax+" "+sValue;
							}
						}/*Inner while loop Closed*/
					}
			}
			catch(Exception e)
			{
				// Reached on too few tokens in a record, on a string the Date constructor cannot
				// parse, or on a value number rejects.
				throw new IllegalArgumentException("Invalid global parameter", e);
			}
		return Query_Where;
 	
	}
	
	
	private static String quote(String value)
	{
		// Doubles each embedded single quote before wrapping, so it's becomes 'it''s'.
		return "'"+value.replace("'","''")+"'";
	}
	
	private static String number(String value)
	{
		// The BigDecimal is built only so that non-numeric text throws NumberFormatException; the
		// trimmed original text is returned, so " 12.50 " gives "12.50".
		new BigDecimal(value.trim());
		return value.trim();
	}
	
	public static void main(String[] args)
  	{
	  	System.out.println("Hello World!");
  	}
	
}
