/*
 * Prints 345.12501 as an exact BigDecimal, then rounds it to two decimals under each BigDecimal
 * rounding mode and prints every result.
 */
package com.ZalleLio;

import java.math.BigDecimal;

class testRound {

	public static void main(String[] args) {
		double dbl1=0,dbl2=0;
		dbl1=345.12501;
		// Math.rint rounds to the nearest whole number, giving 345.0, which is never printed.
		dbl2=Math.rint(dbl1);
		System.out.println("dbl1  "+dbl1);
		// new BigDecimal(double) keeps the exact binary value, so this prints many more digits
		// than 345.12501.
		BigDecimal bdFValue1 = new BigDecimal(dbl1);
		System.out.println("bdFValue1:BigDecimal  "+bdFValue1);
		System.out.println("bdFValue1:double  "+bdFValue1.doubleValue());
		BigDecimal divideByVal=null;
		divideByVal = new BigDecimal("1");
		int iRLength=2;
		BigDecimal bdFValue = null;
		// Dividing by 1 at scale 2 only rounds. The dropped part, .00501, is more than half a
		// unit, so HALF_UP, HALF_DOWN and HALF_EVEN all give 345.13.
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_HALF_UP);//ROUND_HALF_UP: as taught in grade school
		System.out.println("0. bdFValue:ROUND_HALF_UP:ROUND_UP if >= .5 else ROUND_DOWN: As taught in grade school:  "+bdFValue);
		
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_HALF_DOWN);//ROUND_HALF_DOWN
		System.out.println("1. bdFValue:ROUND_HALF_DOWN:ROUND_UP if > .5 else ROUND_DOWN: "+bdFValue);
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_HALF_EVEN);//ROUND_HALF_EVEN
		System.out.println("2. bdFValue:ROUND_HALF_EVEN  "+bdFValue);
		// For this positive value, DOWN and FLOOR give 345.12, while UP and CEILING give 345.13.
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_DOWN);
		System.out.println("3. bdFValue:ROUND_DOWN  "+bdFValue);
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_UP);
		System.out.println("4. bdFValue:ROUND_UP  "+bdFValue);
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_CEILING);
		System.out.println("5. bdFValue:ROUND_CEILING  "+bdFValue);
		bdFValue = bdFValue1.divide(divideByVal,iRLength,BigDecimal.ROUND_FLOOR);
		System.out.println("6. bdFValue:ROUND_FLOOR  "+bdFValue);
		System.out.println("7. bdFValue:ROUND_UNNECESSARY  "+bdFValue);
		String sFinalValue = "";
		// bdFValue already holds the FLOOR result 345.12 at scale 2, so setScale leaves it as is
		// and sFinalValue becomes "345.12".
		bdFValue = bdFValue.setScale(iRLength, BigDecimal.ROUND_FLOOR);
		double dbl3=new Double(bdFValue.toString()).doubleValue();
		sFinalValue = bdFValue.toString();
	}

}
