/*
 * Turns numeric strings into display strings by following a pattern. The pattern's integer part
 * sets where commas go and which leading zeros are padded in. Its part after the '.' sets how many
 * decimal digits are kept or zero-filled. Each format overload repeats the same steps itself:
 * remove a leading '-', split the number at '.', fix the decimals, copy comma positions from the
 * reversed pattern onto the reversed digits, then prepend padding. Extra decimals are cut, never
 * rounded; only precisionRounding and round round, through BigDecimal.
 */
package com.ZalleLio.BI;

import java.math.BigDecimal;

 public final class NumberFormatter {
        
	public static void main(String args[]){
		// Only the 497 and .2 calls pass format's length guard, giving $497.00 and $.20; every
		// other input is longer than its pattern and prints unchanged.
		System.out.println(format("297.0","#",false,"$",false));
		System.out.println(format("397.1","#.00",false,"$",false));
		System.out.println(format("497","#.00",false,"$",false));
		System.out.println(format("597.02","#",false,"$",false));
		System.out.println(format("697.02","#.0",false,"$",false));
		System.out.println(format("797.02","#.00",false,"$",false));
		System.out.println(format("897.02","#.000",false,"$",false));

		System.out.println(format(".02","#",false,"$",false));
		System.out.println(format("1.02","#",false,"$",false));
		System.out.println(format(".2","#.00",false,"$",false));

	}
	/**
	 * Returns sNumber untouched when it is longer than the pattern, counting any '-'; otherwise
	 * builds currency, padding zeros, grouped integer and decimals, with currency last when
	 * CurrencySignRight is set. With minusValueInParenthesis a negative result is wrapped whole,
	 * so "-497" with "#.00" gives "($497.00)"; without it, '-' goes before the currency.
	 */
	public static String format(String sNumber,String numberFormat,final boolean minusValueInParenthesis,final String currency,final boolean CurrencySignRight) {
		int i=0,j=0,decLength=0;
		String fString;
		if(sNumber.length()-numberFormat.length()>0) 
		return sNumber;
		fString=numberFormat;
		String sDecimal="";
		String mSign="";
		String decZero="0000000000000000000";
		StringBuffer fb;
		if (fString.indexOf('.')!=-1) {
			// decLength counts every character after the first '.', so "#.00" gives 2; fb keeps
			// only the integer part of the pattern.
			decLength = fString.substring(fString.indexOf('.',0)).length()-1 ;
			fb = new StringBuffer(fString.substring(0,fString.indexOf('.',0)));
		} else {
			fb =new StringBuffer(fString);
		}
		if(decLength<0)return sNumber;
		for(i=0;i<fb.length();i++) {
			if(fb.charAt(i)==',')j++;
		}
		// An empty sNumber throws here from charAt(0); the sign is set aside so the digit work
		// runs on the magnitude.
		if(sNumber.charAt(0)=='-') {
			mSign="-";
			sNumber=sNumber.substring(1);
		}
		StringBuffer sNum;
		if (sNumber.indexOf('.',0)!=-1) {
			sNum =new StringBuffer(sNumber.substring(0,sNumber.indexOf('.',0)));
		} else {
			sNum =new StringBuffer(sNumber);
		}
		if(decLength>0)	{
			// Decimals are the number's own '.' onward, or just "." if it has none, right-filled
			// from decZero: ".2" with "#.00" needs 2-2+1 = 1 zero and becomes ".20".
			if(sNumber.indexOf('.',0)==-1) {sDecimal=".";} else {
			sDecimal=sNumber.substring(sNumber.indexOf('.',0));
			}
			if(((decLength+1)-sDecimal.length())>0) {
				sDecimal=sDecimal+decZero.substring(0,((decLength-sDecimal.length())+1));
			}
		} else 	{
			for(i=0;i<decLength;i++) {sDecimal=sDecimal+ "0" ;}
			if (decLength > 0) {sDecimal = "." + sDecimal;	}
		}
		// Keeps the '.' plus decLength digits and drops the rest, so "1.239" against "##0.00"
		// yields "$1.23".
		if(sDecimal.length()>decLength){sDecimal=sDecimal.substring(0,decLength+1);	}
		fb=fb.reverse();
		if(j!=0) {
			int place[]=new int[j];
			i=0; j=0;
			// Collects each comma's index in the reversed integer pattern; "#,##0" reversed is
			// "0##,#", giving the single entry 3.
			while(fb.indexOf(",",i)!=-1 && i<fb.length()) {
				i=fb.indexOf(",",i);
				place[j]=i;
				i++;j++;
			}
			sNum=sNum.reverse();
			j=sNum.length();
			for(i=0;i<place.length;i++) {
				// Earlier inserts shift later indices just as the pattern's own commas do, and a
				// comma is placed only below the current length j, so none lands in front: "4321"
				// becomes "432,1", reversed back to "1,234".
				if (place[i]<j ) {sNum.insert(place[i],',');	j++; }
			}
		sNum=sNum.reverse();
		}
		fString="";
		// The leftmost '0' of the pattern sits at lastIndexOf("0") in the reversed pattern.
		// Pattern characters from the digit count up to it are reversed back and prepended, so
		// "12" with "0000" becomes "0012", and any '#' or ',' in between is copied too.
		if(sNum.length()<=fb.lastIndexOf("0")) {fString = fb.substring(sNum.length(), fb.lastIndexOf("0")+1 );	}
		StringBuffer padZeros;
		padZeros=new StringBuffer(fString);
		padZeros.reverse();
		if(CurrencySignRight){
                        fString=padZeros.toString() + sNum.toString() + sDecimal + currency;
		}else{
                        fString=currency + padZeros.toString() +sNum.toString() + sDecimal;
		}
		if(minusValueInParenthesis && mSign.equals("-")){
			return "(" + fString + ")";
		}
		return mSign+fString;
	}
		
        /**
         * Uses a fixed Indian-style grouping with two decimals and no length guard: "-1234567.891"
         * gives "-12,34,567.89". A number with a '.' is truncated but not zero-filled, so "5.1"
         * stays "5.1" while "5" gives "5.00", and ".5" gets the pattern's "0" as "0.5".
         */
        public static String format(final String sNumber) {
		String fString="##,##,##,##,##,##,##,##0.00";
		int i=0,j=0,decLength = 0;
		String sDecimal = "";
		String mSign="";
                String sNumber1 = sNumber;
		StringBuffer fb;
		if (fString.indexOf('.')!=-1) {
			decLength = fString.substring(fString.indexOf('.',0)).length()-1;
			fb =new StringBuffer(fString.substring(0, fString.indexOf('.',0)));
		} else {fb =new StringBuffer(fString); 	}
		for(i=0;i<fb.length();i++) {if(fb.charAt(i)==',') j++; }
		if(sNumber1.charAt(0)=='-') {mSign="-"; sNumber1=sNumber1.substring(1); }
		fb=fb.reverse();
		 final int []place=new int[j];
		 i=0; j=0;
		while(fb.indexOf(",",i)!=-1 && i<fb.length()) {
			i=fb.indexOf(",",i);
			place[j]=i;
			i++;j++;
		}
		StringBuffer sNum;
		if (sNumber1.indexOf('.',0)!=-1) {
			sNum=new StringBuffer(sNumber1.substring(0,sNumber1.indexOf('.',0)));
			if (decLength > 0) {sDecimal = sNumber1.substring(sNumber1.indexOf('.',0));	}
		} else {
			sNum =new StringBuffer(sNumber1);
			for(i=0;i<decLength;i++)	{sDecimal=sDecimal+"0";}
			if(decLength>0){sDecimal = "." + sDecimal;	}
		}
		if(sDecimal.length()>decLength){sDecimal=sDecimal.substring(0,decLength+1);			}
		sNum=sNum.reverse();
		j=sNum.length();
		for(i=0;i<place.length;i++)	{
			if (place[i]<j ) {sNum.insert(place[i],',');j++;	}
		}
		sNum=sNum.reverse();
		fString="";
		if(sNum.length()<=fb.lastIndexOf("0"))	{
			fString = fb.substring(sNum.length(), fb.lastIndexOf("0")+1 );
		}
                final StringBuffer padZeros;
		padZeros=new StringBuffer(fString);
		padZeros.reverse();
		if(mSign.equals("-")){
			return (mSign + padZeros.toString() + sNum.toString()  + sDecimal);
		}
		return (padZeros.toString() + sNum.toString() + sDecimal );
	}
		
	/**
	 * Same steps as the five-argument format, minus the length guard, currency and parentheses, so
	 * "1234.567" with "#,##0.00" gives "1,234.56"; decZero supplies at most 12 fill zeros.
	 */
	public static String format(String sNumber,String numberFormat) {
		int i=0,j=0,decLength = 0;
		String fString, sDecimal = "", mSign="";
                fString = numberFormat;
		final String decZero="000000000000";
		StringBuffer fb;
		if (fString.indexOf('.')!=-1) {
			decLength = fString.substring(fString.indexOf('.',0)).length()-1 ;
			fb =new StringBuffer(fString.substring(0, fString.indexOf('.',0)));
		}	else {fb =new StringBuffer(fString); }
                for(i=0;i<fb.length();i++) {if(fb.charAt(i)==',') {j++; }	}
		if(sNumber.charAt(0)=='-') {mSign="-";sNumber=sNumber.substring(1);	}
		StringBuffer sNum;
		if (sNumber.indexOf('.',0)!=-1) {
			sNum =new StringBuffer(sNumber.substring(0,sNumber.indexOf('.',0)));
			if(decLength>0) {sDecimal=sNumber.substring(sNumber.indexOf('.',0));	}
			if(decLength>0 && ((decLength+1)-sDecimal.length())>0) {
				sDecimal=sDecimal+decZero.substring(0,((decLength-sDecimal.length())+1));
			}
		} else {
			sNum =new StringBuffer(sNumber);
	   		for(i=0;i<decLength;i++) {sDecimal=sDecimal+"0";	}
	       		if (decLength > 0) {sDecimal = "." + sDecimal;				}
		}
		if(sDecimal.length()>decLength) {
			sDecimal=sDecimal.substring(0,decLength+1);
		}
		fb=fb.reverse();
		if(j!=0) {
			final int place[]=new int[j];
			i=0; j=0;
			while(fb.indexOf(",",i)!=-1 && i<fb.length()) {
				i=fb.indexOf(",",i);
				place[j]=i;
				i++;j++;
			}
			sNum=sNum.reverse();
			j=sNum.length();
			for(i=0;i<place.length;i++) {
				if (place[i] < j ) {
					sNum.insert(place[i],',');
					j++;
				}
			}
			sNum=sNum.reverse();
		}
		fString="";
		if(sNum.length()<=fb.lastIndexOf("0")) {
			fString = fb.substring(sNum.length(), fb.lastIndexOf("0") + 1 );
		}
		final StringBuffer padZeros;
		padZeros=new StringBuffer(fString);
		padZeros.reverse();
        	if(mSign.equals("-")){
			return mSign + padZeros.toString() +sNum.toString() + sDecimal ;
		}
		return (padZeros.toString() + sNum.toString() + sDecimal );
		}
		
	/**
	 * Like the two-argument format, but with minusValueInParenthesis a negative loses its '-' and
	 * is wrapped: "-5" with "0.00" gives "(5.00)".
	 */
	public static String format(String sNumber,String numberFormat,final boolean minusValueInParenthesis) {
                int i=0,j=0,decLength = 0;
                String fString = numberFormat;
		String sDecimal="";
		String mSign="";
                final String decZero="000000000000";
		StringBuffer fb;
		if (fString.indexOf('.')!=-1) {
			decLength = fString.substring(fString.indexOf('.',0)).length()-1 ; 
			fb =new StringBuffer(fString.substring(0, fString.indexOf('.',0))); 
		}
		else{fb =new StringBuffer(fString); 	}
		for(i=0;i<fb.length();i++) {if(fb.charAt(i)==',') j++; }
		if(sNumber.charAt(0)=='-') {mSign="-"; sNumber=sNumber.substring(1);	}
		StringBuffer sNum;
		if (sNumber.indexOf('.',0)!=-1) {
			sNum =new StringBuffer(sNumber.substring(0,sNumber.indexOf('.',0)));
			if(decLength>0) {sDecimal=sNumber.substring(sNumber.indexOf('.',0));	}
			if(decLength>0 && ((decLength+1)-sDecimal.length())>0) {sDecimal=sDecimal+decZero.substring(0,((decLength-sDecimal.length())+1));	}
		} 
		else {sNum =new StringBuffer(sNumber);
	   		for(i=0;i<decLength;i++)	{sDecimal=sDecimal+"0";}
		       	if (decLength > 0) {sDecimal = "." + sDecimal;}
		}
		if(sDecimal.length()>decLength){sDecimal=sDecimal.substring(0,decLength+1);			}
		fb=fb.reverse();
		if(j!=0) {
			 final int place[]=new int[j];
			i=0; j=0;
			while(fb.indexOf(",",i)!=-1 && i<fb.length()) {
				i=fb.indexOf(",",i);
				place[j]=i;
				i++;j++;
			}
			sNum=sNum.reverse();j=sNum.length();
			for(i=0;i<place.length;i++)				{
				if (place[i] < j ) {sNum.insert(place[i],',');j++;}
			}
			sNum=sNum.reverse();
		}

		fString="";
		if(sNum.length()<=fb.lastIndexOf("0"))	{fString = fb.substring(sNum.length(), fb.lastIndexOf("0")+1 );}
		final StringBuffer padZeros;
		padZeros=new StringBuffer(fString);
		padZeros.reverse();
		if(minusValueInParenthesis){
			if(mSign.equals("-")){
				return ("(" + padZeros.toString() + sNum.toString()  + sDecimal + ")");
			}else{
				return (mSign + padZeros.toString() + sNum.toString()  + sDecimal);
			}
		}else{
			return (mSign + padZeros.toString() + sNum.toString()  + sDecimal);
        	}
	}	

	// Divides the value by the precision factor and rounds half-up to len decimal places.
	public static String precisionRounding (String sVal, String precision, int len){
		String pFactor = precision;
		int iRLength = len;
		// new BigDecimal(double) keeps the parsed double's exact binary value, so 2.675 sits
		// slightly below half and rounds to 2.67 with precision "1" and len 2; "1234.5", "1000", 2
		// gives "1.23".
		BigDecimal iFValue = new BigDecimal(new Double(sVal).doubleValue());
		BigDecimal bRFactor = bRFactor = new BigDecimal(pFactor);
		iFValue = iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_HALF_UP);
		return iFValue.toString();
   	}
   	/**
   	 * Dividing by 1 at scale len only rounds, half-up away from zero: round(2.345, 1) gives 2.3
   	 * and round(-2.5, 0) gives -3.0.
   	 */
   	public static double round(double sVal, int len){
		String pFactor = "1";
		int iRLength = len;
		BigDecimal iFValue = new BigDecimal(sVal);
		BigDecimal bRFactor = bRFactor = new BigDecimal(pFactor);
		iFValue = iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_HALF_UP);
		return iFValue.doubleValue();
   	}
 
}
