package com.ZalleLio;

import java.util.Calendar;

public class CalculateDate
{
	public String[] getDate()
	{

		int month,day,year,testLeap2,testLeap1;
	
		Calendar c = Calendar.getInstance();
		
		 month=c.get(Calendar.MONTH) +1;
		 day=c.get(Calendar.DAY_OF_MONTH) ;
		 year=c.get(Calendar.YEAR);
	
			// This is to create date tobe displayed to the user
			String toDayDate=month+"-"+day+"-"+year;

		// This is to create date which is a month before of month at realtime
		
		if (month == 1)
		{
		month = 12;
		year = year-1;
		}
		else if(month == 3)
		{
           month = month-1;

			testLeap1 = year%4;
			testLeap2 = year%100;

			if(testLeap1==0 && testLeap2!=0)
						{
			/*Leap year logic goes here*/
				if(day==30)
							day=29;

				if(day==31)
						{
							day=1;
							month = month+1;
						}

			}
			else if(day>28)
				day=28;

		}
		else
		{
			month = month-1;
			if(day==31 && (month==4 || month==6 || month==9 || month==11))
				day=30;
		}
		String dateMonthBefore=month+"-"+day+"-"+year;
	String []finalDate=new String[2];
	finalDate[0]=toDayDate;
	finalDate[1]=dateMonthBefore;
	
	return finalDate;


	}// getDate ends
	
}
