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
               int from = 0;
               while(midStr.indexOf("#", from) != -1){
                    int para = 11;               
                    // The name lies between an "@" and the last "#" before it. With branchId 7, "B =
                    // #branchId@ AND" becomes "B = 7 AND". An unknown name is removed with nothing
                    // in its place, and a "#" with no "@" after it is left as it is.
                    // Each pass moves the search past the value put in, so the loop ends.
                    int atPos = midStr.indexOf("@", midStr.indexOf("#", from));
                    if (atPos == -1) break;
                    int hashPos = midStr.lastIndexOf("#", atPos);
                    var = midStr.substring(hashPos + 1, atPos);
                    aa = midStr.substring(atPos+1);
                    midStr = midStr.substring(0, hashPos); 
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

                    from = midStr.length();
                    midStr = midStr + aa;
                }
            finalWhere = midStr;
            // The having clause goes through the same substitution; a null clause fails here.
            midStr = upperOutsideQuotes(Query_Having);
            fQry = null;
            from = 0;
            while(midStr.indexOf("#", from) != -1){
                int para = 11;               
                int atPos = midStr.indexOf("@", midStr.indexOf("#", from));
                if (atPos == -1) break;
                int hashPos = midStr.lastIndexOf("#", atPos);
                var = midStr.substring(hashPos + 1, atPos);
                aa = midStr.substring(atPos+1);
                midStr = midStr.substring(0, hashPos); 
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

                from = midStr.length();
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
