package com.ZalleLio.gen;

import com.ZalleLio.exception.GetFormattedQueryFixedColumnException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces #name@ placeholders in a where clause and a having clause with run values, and returns
 * both joined by a cent sign.
 */
public class NewFixedColumnQueryFormatter {

	// Uppercases the clause outside its quoted literals; the literals keep their case.
	private static String upperOutsideQuotes(String s) {
		String[] parts = s.split("'", -1);
		StringBuffer sb = new StringBuffer(parts[0].toUpperCase());
		for (int i = 1; i < parts.length; i++)
			sb.append("'").append(i % 2 == 0 ? parts[i].toUpperCase() : parts[i]);
		return sb.toString();
	}

	public final String getFormattedQuery(int bathchId, Date batchDate,int repId, int branchId, Date genDataAsOn,Date executionDate, int userId,String Query_Where,String Query_Having)throws Exception {
            String finalWhere =null;
            String finalhaving =null;
            // Dates are inserted quoted as dd-MMM-yyyy; the month abbreviation is always English.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String fStr = null;
            String midStr;
            String fQry = null;
            String var = null;
            String aa = null;
        // The clause is uppercased outside its quoted literals. Names match case-insensitively,
        // so #BRANCHID@ still resolves.
        try {  midStr = upperOutsideQuotes(Query_Where);
               // replace each #name@ placeholder by its value
               while(midStr.indexOf("#") != -1){
                    int para = 11;               
                    // The name lies between the first "#" and the first "@". With branchId 7, "B =
                    // #branchId@ AND" becomes "B = 7 AND". An unknown name is removed with nothing
                    // in its place, and a missing "@" or one before the "#" makes substring throw.
                    // Each pass removes one "#", and no substituted value contains one, so the
                    // loop ends.
                    var = midStr.substring((midStr.indexOf("#") + 1), midStr.indexOf("@"));
                    aa = midStr.substring(midStr.indexOf("@")+1);
                    midStr = midStr.substring(0, midStr.indexOf("#")); 
                    if(var.trim().equalsIgnoreCase("branchId"))
                        midStr = midStr + branchId;
                    else if(var.trim().equalsIgnoreCase("batchId"))
                        midStr = midStr + bathchId;
                    else if(var.trim().equalsIgnoreCase("batchDate"))    
                        midStr = midStr + "'" + sdf.format(batchDate).toString() + "'";
                    else if(var.trim().equalsIgnoreCase("repId"))
                        midStr = midStr + repId;
                    else if(var.trim().equalsIgnoreCase("genDataAsOn"))
                        midStr = midStr + "'" + sdf.format(genDataAsOn).toString() + "'";
                    else if(var.trim().equalsIgnoreCase("executionDate"))
                        midStr = midStr + "'" + sdf.format(executionDate).toString() + "'";
                    else if(var.trim().equalsIgnoreCase("userId"))
                        midStr = midStr + userId;

                    midStr = midStr + aa;
                }
            finalWhere = midStr;
            // The having clause goes through the same substitution; a null clause fails here.
            midStr = upperOutsideQuotes(Query_Having);
            fQry = null;
            while(midStr.indexOf("#") != -1){
                int para = 11;               
                var = midStr.substring((midStr.indexOf("#") + 1), midStr.indexOf("@"));
                aa = midStr.substring(midStr.indexOf("@")+1);
                midStr = midStr.substring(0, midStr.indexOf("#")); 
                if(var.trim().equalsIgnoreCase("branchId"))
                    midStr = midStr + branchId;
                else if(var.trim().equalsIgnoreCase("batchId"))
                    midStr = midStr + bathchId;
                else if(var.trim().equalsIgnoreCase("batchDate"))    
                    midStr = midStr + "'" + sdf.format(batchDate).toString() + "'";
                else if(var.trim().equalsIgnoreCase("repId"))
                    midStr = midStr + repId;
                else if(var.trim().equalsIgnoreCase("genDataAsOn"))
                    midStr = midStr + "'" + sdf.format(genDataAsOn).toString() + "'";
                else if(var.trim().equalsIgnoreCase("executionDate"))
                    midStr = midStr + "'" + sdf.format(executionDate).toString() + "'";
                else if(var.trim().equalsIgnoreCase("userId"))
                    midStr = midStr + userId;

                midStr = midStr + aa;
            }
        }   catch (Exception e) {
            System.out.println("Check this Exception in FixedColumnQueryFormatter "+e);
           throw new GetFormattedQueryFixedColumnException(e.getClass() + " ! " + e.getMessage());                
         }
            finalhaving = midStr; 
            // The caller splits on this sign, so the where clause must not contain it.
            return finalWhere+"\u00a2"+finalhaving;
	}
}
