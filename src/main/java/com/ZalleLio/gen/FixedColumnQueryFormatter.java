/*
 * Fills query templates by replacing each placeholder written as #name@ with a value passed by the
 * caller. Every overload walks the text the same way: it keeps the text before the '#', appends
 * the value for a recognised name or nothing for any other name, then appends everything after the
 * matching '@'. The result is printed and stored in the finalQuery field before being returned.
 * The string overloads do not reset that field when they fail, so a failing call returns the
 * previous result or null. The string overloads escape values through sqlText; the int/Date
 * overload inserts them as they are.
 */
package com.ZalleLio.gen;

import java.util.Date;

public class FixedColumnQueryFormatter {

	Date generationDate=null;
	Date executionDate=null;
	String finalQuery=null;
	int batchId=0;
	java.sql.Date batchDate=null;
	int repId=0;
	int branchId=0;
	int userId=0;
	int unitId=0;
	int seqNo=0;

	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal, e.g. it's
	 * becomes it''s; null stays null, and the callers' concatenation then appends it as the text
	 * "null".
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Inserts numeric ids as digits and the two Date arguments through Date.toString, all without
	 * quotes; "where b=#branchId@ and r=#repId@" with branchId 7 and repId 3 becomes "where b=7
	 * and r=3". The name batchId is matched to the bathchId argument.
	 */
	public String getFormattedQuery(int bathchId, Date batchDate,
			int repId,int branchId, Date genDataAsOn, Date executionDate, 
			int userId, String sQuery) {
		try{
			String fStr=null;
			String midStr=sQuery;
			String fQry=null;
			String aa=null;
			// replace each #name@ placeholder with its value
			while(midStr.indexOf("#")!=-1)
			{
				String var=null;
				int para=11;
				// Precondition: the '@' used is the first one in the whole text, so it must follow
				// the '#'; if it comes earlier or is missing, substring throws and the catch
				// reports a malformed template.
				var=midStr.substring(midStr.indexOf("#")+1, midStr.indexOf("@"));
				aa=midStr.substring(midStr.indexOf("@")+1);
				// The text after '@' was saved in aa first, because midStr is cut back here to the
				// text before '#'.
				midStr=midStr.substring(0,midStr.indexOf("#"));
				if(var.trim().equals("branchId"))
					midStr+=branchId;
				else if(var.trim().equals("batchId"))
					midStr+=bathchId;
				else if(var.trim().equals("batchDate"))
					midStr+=batchDate;
				else if(var.trim().equals("repId"))
					midStr+=repId;	
				else if(var.trim().equals("genDataAsOn"))
					midStr+=genDataAsOn;
				else if(var.trim().equals("executionDate"))
					midStr+=executionDate;
				else if(var.trim().equals("userId"))
					midStr+=userId;
				// A name that matches no branch falls through, so its placeholder is removed with
				// nothing in its place.
				midStr+=aa;	
			}
			System.out.println(midStr);
			finalQuery=midStr;
		}catch(Exception e){
			System.out.println("FixedColumnQueryFormatter:Exception:  "+e);
			finalQuery=null;
			// On any failure finalQuery is cleared, and the caller gets an
			// IllegalArgumentException that carries the original cause.
			throw new IllegalArgumentException("FixedColumnQueryFormatter: malformed query template", e);
		}
		return finalQuery;
	}

	 /**
	  * Uses the same walk with escaped string values; roleCode alone is trimmed and wrapped in
	  * single quotes. A null roleCode makes trim throw, and this catch only prints. Each pass
	  * searches from the start again, so a '#' inside an inserted value is scanned again.
	  */
	 public String getFormattedQuery(String repId,String roleCode,String branchid, String userId, String sQuery) {
		 try{
			 String fStr=null;
			 String midStr=sQuery;
			 String fQry=null;
			 String aa=null;
			 while(midStr.indexOf("#")!=-1)
			 {
				 String var=null;
				 int para=11;
				 var=midStr.substring(midStr.indexOf("#")+1, midStr.indexOf("@"));
				 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():var:  "+var);
				 aa=midStr.substring(midStr.indexOf("@")+1);
				 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():aa:  "+aa);
				 midStr=midStr.substring(0,midStr.indexOf("#"));
				 if(var.trim().equals("branchId"))
					 midStr+=sqlText(branchid);
				 else if(var.trim().equals("repId"))
					 midStr+=sqlText(repId);	
				 else if(var.trim().equals("userId"))
					 midStr+=sqlText(userId);
				 else if(var.trim().equals("roleCode"))
					 midStr+="'"+sqlText(roleCode.trim())+"'";
				 midStr+=aa;
			 }
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():midStr:  "+midStr);
			 finalQuery=midStr;
		 }catch(Exception e){
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():Exception:  "+e);
		 }
		 return finalQuery;
	 }

	 /**
	  * A #roleCode@ placeholder matches the empty branch, so it is dropped with nothing inserted.
	  */
	 public String getFormattedQuery(String repId,String branchid, String userId, String sQuery) 
	 {
		 try
		 {
			 String fStr=null;
			 String midStr=sQuery;
			 String fQry=null;
			 String aa=null;
			 while(midStr.indexOf("#")!=-1)
			 {
				 String var=null;
				 int para=11;
				 var=midStr.substring(midStr.indexOf("#")+1, midStr.indexOf("@"));
				 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():var:  "+var);
				 aa=midStr.substring(midStr.indexOf("@")+1);
				 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():aa:  "+aa);
				 midStr=midStr.substring(0,midStr.indexOf("#"));
				 if(var.trim().equals("branchId"))
					 midStr+=sqlText(branchid);
				 else if(var.trim().equals("repId"))
					 midStr+=sqlText(repId);	
				 else if(var.trim().equals("userId"))
					 midStr+=sqlText(userId);
				 else if(var.trim().equals("roleCode"))
				 {}
				 midStr+=aa;
			 }
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():midStr:  "+midStr);
			 finalQuery=midStr;
		 }catch(Exception e){
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():Exception:  "+e);
		 }
		 return finalQuery;
	 }

	 /**
	  * Adds gendate, trimmed and quoted like roleCode, and the fixed literals 'NSE' and 'BSE'.
	  * Each search resumes after the inserted value, so a '#' inside a value is left alone. A '#'
	  * with no later '@' ends the loop and leaves the rest of the text unchanged.
	  */
	 public String getFormattedQuery(String repId,String roleCode,String branchid, String userId, String sQuery,String gendate) {
		 try{
			 String fStr=null;
			 String NSE="NSE";
			 String BSE="BSE"; 	
			 String midStr=sQuery;
			 String fQry=null;
			 String aa=null;
			 int from=0;
			 while(midStr.indexOf("#",from)!=-1)
			 {
				 String var=null;
				 int para=11;
				 int atPos=midStr.indexOf("@",midStr.indexOf("#",from));
				 if(atPos==-1) break;
				 // The name is taken from the closest '#' before the '@'; in "#x #repId@" the name
				 // is "repId", and "#x " stays as plain text.
				 int hashPos=midStr.lastIndexOf("#",atPos);
				 var=midStr.substring(hashPos+1, atPos);
				 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():var:  "+var);
				 aa=midStr.substring(atPos+1);
				 midStr=midStr.substring(0,hashPos);
				 if(var.trim().equals("branchId"))
					 midStr+=sqlText(branchid);
				 else if(var.trim().equals("repId"))
					 midStr+=sqlText(repId);	
				 else if(var.trim().equals("userId"))
					 midStr+=sqlText(userId);
				 else if(var.trim().equals("gendate"))
					 midStr+="'"+sqlText(gendate.trim())+"'";
				 else if(var.trim().equals("roleCode"))
					 midStr+="'"+sqlText(roleCode.trim())+"'";
				 else if(var.trim().equals("NSE"))
					 midStr+="'"+NSE+"'";
				 else if(var.trim().equals("BSE"))
					 midStr+="'"+BSE+"'";
				 // from marks where the untouched remainder starts; "a=#repId@ or b" with repId 5
				 // gives from 3, which points at " or b".
				 from=midStr.length();
				 midStr+=aa;
			 }
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():midStr:  "+midStr);
			 finalQuery=midStr;
		 }catch(Exception e){
			 System.out.println("ReportColumnQueryFormatter.getFormattedQuery():Exception:  "+e);
		 }
		 return finalQuery;
	 }
	
}
