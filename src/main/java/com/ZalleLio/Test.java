/*
 * Splits a semicolon-separated key:value string and cuts each entry holding the midnight suffix at
 * its first space, so "TRANSACTION_DATE:2006-04-24 00:00:00.0" becomes
 * "TRANSACTION_DATE:2006-04-24", then rejoins and prints the entries.
 */
package com.ZalleLio;

public class Test
{
	public static void main(String ar[])
	{
		Test t = new Test();
		String s = "Section:Section1;List:List1;SETTLEMENT_NO:0607013;BRANCH_CODE:10000000;PARTY_CD:10000019;TRANSACTION_DATE:2006-04-24 00:00:00.0";
		String sAr[] = s.split(";");
		String mySt = null;
		
		for(int i = 0; i < sAr.length ;i++ )
		{
			String s1 = sAr[i];
			if(s1.contains("00:00:00.0"))
			{
				int ind = s1.indexOf(" ");
				String s2 = s1.substring(0,ind);
				// The first entry starts from an empty prefix, so the result has no leading
				// semicolon.
				mySt = (mySt == null ? "" : mySt + ";") + s2;
				System.out.println("contains --"+s2);
			}
			else
				mySt = (mySt == null ? "" : mySt + ";") + s1;
		}	
	
		System.out.println(mySt);
	}
	
}
