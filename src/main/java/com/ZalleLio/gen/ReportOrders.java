package com.ZalleLio.gen;

import java.util.ArrayList;

/**
 * Holds OrderByInfo entries in insertion order. The search position iCurr persists across calls.
 */
public class ReportOrders {
    

    ArrayList ReportLists = new ArrayList();
	int iCurr = 0;

	// Function Reset class State
	public void resetOrdersCurr() {
		iCurr = 0;
	}

	// Function Add Order criteria
	public void addOrder(OrderByInfo oi) {
		ReportLists.add(oi);
	}

	// Function Find the View number in which this fieldName exists
	// Returns First View Number which contains fieldName
	// Else Return Null if not found...
	public String findContainingViewNum(String FieldName,int BatchId) {
		// The search resumes from iCurr, not from 0, and stops on a match without advancing. Call
		// resetOrdersCurr to search from the start.
		while (iCurr < ReportLists.size()) {
			OrderByInfo oi = (OrderByInfo)ReportLists.get(iCurr);
			if(oi != null)
			{
				if(oi.foundFieldName(FieldName))  {
					// The view number is 1-based: a match at index 0 returns "1".
					return Integer.toString(iCurr + 1);
				}
			}
			iCurr++;
		}
		return null;

	}

	// Returns the first OrderByInfo which contains fieldName, else null
	public OrderByInfo findContainingOrderByInfo(String FieldName,int BatchId) {
		// Shares the same cursor as findContainingViewNum, so mixing the two continues one scan.
		while (iCurr < ReportLists.size()) {
			OrderByInfo oi = (OrderByInfo)ReportLists.get(iCurr);
			if(oi != null)
			{
				if(oi.foundFieldName(FieldName)) 
					return oi;
				
			}
			iCurr++;
		}
		return null;
	}
}
