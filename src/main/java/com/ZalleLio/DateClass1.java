/*
 * Converts dash-separated date strings into display text. getDate looks up a country name for the
 * given id in the leasesoft ODBC data source. It then formats the date in the short style of the
 * locale chosen from that name. getFullFormatDate instead renders the date as day-month-year from
 * Date.toString(). Both methods rebuild the input with slashes before parsing it with the
 * Date(String) constructor, and both return a fixed message instead of throwing when any step
 * fails.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import com.ZalleLio.util.ConfigurationReader;

public class DateClass1
{

	/**
	This method is to get the formatted date accord to the country id
	@param - date and Country Id
	@return Returns the date according the country id
	**/
	public String getDate(String sDate, String Country_id)
	{
		try
		{
		
			// Replaces each dash with a slash: "2003-07-01" becomes "2003/07/01/" in the loop,
			// then "2003/07/01" once the trailing slash is cut off.
			StringTokenizer stkr = new StringTokenizer(sDate, "-");
			String sFullString = new String();
			String sDell = new String();
		
			int ctr = stkr.countTokens();
			while(stkr.hasMoreTokens())
			{
				sDell = "/";
				sFullString = sFullString + stkr.nextToken().toString() + sDell;
			}
			sDate = sFullString.substring(0,(sFullString.length()-1));
			Date myDate1 = new Date(sDate);
			// Connecting to sql server to get country name
			Connection con;
			PreparedStatement stat;
			ResultSet r1;
			String sCountryName = "";
			
			String sQuery = "select vcountry_name from country where ccountry_id=?";
			
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// A new connection is opened on every call, using credentials from
			// ConfigurationReader. The inner finally closes it even when the query throws, and the
			// outer catch then turns the error into "No Date".
			con = DriverManager.getConnection("jdbc:odbc:leasesoft",ConfigurationReader.getPropValue("ODBC_USER_leasesoft"),ConfigurationReader.getPropValue("ODBC_PASSWORD_leasesoft"));
			try
			{
				stat = con.prepareStatement(sQuery);
				stat.setString(1, Country_id);
				
				r1 = stat.executeQuery();
				int ctr1 = 0;
				if(r1.next()){
					sCountryName = r1.getString(1);	
				}
				r1.close();
				stat.close();
			}
			finally
			{
				con.close();
			}
			
			// Only a SQL NULL country name returns the slash form unformatted. When no row
			// matches, the name stays empty and the default-locale short format is used.
			if( sCountryName == null)
			{
				return(sDate);
			}
			
			//This will give the default date format
			DateFormat fFormat =  DateFormat.getDateInstance(DateFormat.SHORT);
			sCountryName = sCountryName.trim();
			
			// Names are compared exactly after trimming, so any name not listed here keeps the
			// default-locale format chosen above.
			if(sCountryName.equals("UnitedStates"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.US);
			}
			
			if(sCountryName.equals("United Kingdom"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
			}
			
			if(sCountryName.equals("Canada"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.CANADA);
			}
			
			if(sCountryName.equals("China"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.CHINA);
			}
			if(sCountryName.equals("France"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
			}
			
			if(sCountryName.equals("Germany"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.GERMANY);
			}
			if(sCountryName.equals("Italy"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.ITALY);
			}
			
			if(sCountryName.equals("Japan"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.JAPAN);
			}
			if(sCountryName.equals("Korea"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.KOREA);
			}
			
			if(sCountryName.equals("Taiwan"))
			{
				
				fFormat = fFormat.getDateInstance(DateFormat.SHORT,Locale.TAIWAN);
			}
			
			return(fFormat.format(myDate1));	
			
		}
		catch(Exception e)
		{
			return ("No Date");
		}
		
	}
	
	/**
	This method is to get the date in dd-MMM-yyyy form
	@param - date and Country Id
	@return Returns the formatted date
	**/
	public String getFullFormatDate(String sDate, String Country_id)
	{
		try
		{
			String sDell;
			String sFullString;
			int ctr;
			StringTokenizer stkr = new StringTokenizer(sDate, "-");
			sFullString = new String();
			sDell= new String();
		
			ctr =stkr.countTokens();
			while(stkr.hasMoreTokens())
			{
				sDell = "/";
				sFullString = sFullString + stkr.nextToken().toString() + sDell;
			}
			sDate = sFullString.substring(0,(sFullString.length()-1));
			Date myDate1 = new Date(sDate);
			// Date.toString() always has the layout "Tue Jul 01 00:00:00 GMT 2003". Characters 4
			// to 7 give "Jul", 8 to 10 give "01" and the last four give "2003", which yields
			// "01-Jul-2003". The country id is never read.
			sDate = myDate1.toString();			
			String sMonth = sDate.substring(4,7);
			String sYear = sDate.substring(sDate.length() - 4, sDate.length()); 
			String sDay = sDate.substring(8,10);
			sDate =  sDay +"-"+sMonth +"-"+sYear;
			System.out.println("printing the date: " +sDate);
			return(sDate);
			
		}
		catch(Exception e)
		{
			// Any parsing or substring failure returns "No date yet" instead of throwing.
			return ("No date yet");
		}
		
	}
}
