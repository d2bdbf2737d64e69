/*
 * Runs the data extraction for one fixed-column list. It builds the final query for the given
 * query type, passes it to NewFixedColumnQueryProcessor and keeps the row count, group-by flag,
 * formula flag and column gross total info that the processor reports. These fields change only in
 * startDataExtraction, so the getters return 0, "False" and false until it has run. For NQ,
 * NewFixedColumnQueryFormatter fills the where and having parts and NewParameterisedQueryFormatter
 * assembles the statement. SP goes through NewFixedColumnSPQueryFormatter, while QB and any other
 * type send sRepQuery unchanged.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.StartDataExtractionFixedColumnException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class NewFixedColumnProcessFlow {

    int rowCount = 0;
    String flag = "False";
    String databaseInfo = null;

    /**
     * One processor serves every call, and its getters are read right after getFCReportData, so
     * they describe the latest extraction.
     */
    NewFixedColumnQueryProcessor cqp = new NewFixedColumnQueryProcessor();
    NewFixedColumnQueryFormatter fqf = new NewFixedColumnQueryFormatter();
    NewParameterisedQueryFormatter pqf = new NewParameterisedQueryFormatter();
    Runtime rt = Runtime.getRuntime();
    boolean FormulaFlag = false;
    ArrayList arColumnGrossTotalInfo = new ArrayList();


    public int getTotalRow() {
        return rowCount;
    }

    public String getGroupByReq() {
        return flag;
    }

    public final boolean getFormulaFlag() {
        return FormulaFlag;
    }

    /**
     * Returns the report data Vector built by getFCReportData. Any failure, including a null
     * Query_type, is rethrown as StartDataExtractionFixedColumnException carrying the original
     * class and message.
     */
    @SuppressWarnings("unchecked")    
    public final Vector startDataExtraction(
        int iBatchId,
        int iRepId,
        int iSecId,
        int iListId,
        int iBranchId,
        int iUserId,
        Date dtGenerationDate,
        Date dtExecutionDate,
        Date dtBatchDate,
        ArrayList arColInfo,
        int totColumn,
        String sRepQuery,
        String sSecName,
        String sListName,
        int No_Row_Per_Page,
        Vector vtParaValues,
        ArrayList arListColumnInfo,
        String databaseInfo,
        String Query_type,
        ArrayList arListWiseParameters,
        ArrayList arFinalData,
        String Parameter_condition,
        String Query_Select,
        String Query_from,
        String Query_Where,
        String Query_Group,
        String Query_Order,
        String Query_Having,
        ArrayList arGlobalParameter)throws Exception {

        Vector vtReportData = null;
        
        try {
            String final_query = sRepQuery;
            if (Query_type.trim().equalsIgnoreCase("NQ")){                
                System.out.println("BBBBBBBBBBBBBB in normal query");
                final_query = fqf.getFormattedQuery(iBatchId,dtBatchDate,iRepId,iBranchId,dtGenerationDate,dtExecutionDate,iUserId,Query_Where,Query_Having);
                // where and having parts come back joined by a cent sign
                int indexOf = final_query.indexOf("\u00a2");
                System.out.println("BBBBBBBBBBBBBB1");                 
                // The first separator splits the string, so a cent sign inside the where text
                // itself would move the split.
                Query_Where = final_query.substring(0,indexOf);
                System.out.println("BBBBBBBBBBBBBB1"+Query_Where);
                Query_Having = final_query.substring(indexOf+1,final_query.length());
                System.out.println("BBBBBBBBBBBBBB1"+Query_Having);
                // The filled where and having parts replace the caller's, and the parameterised
                // formatter combines them with the other clauses and the parameter values.
                final_query = pqf.getFormattedQuery(Query_Select,Query_from,Query_Where,Query_Group,Query_Order,Query_Having,arGlobalParameter,vtParaValues,Parameter_condition);
                System.out.println("final_query == "+final_query);
            }
            else if(Query_type.trim().equalsIgnoreCase("SP")){
                    NewFixedColumnSPQueryFormatter fspf = new NewFixedColumnSPQueryFormatter();
                    final_query =      fspf.getFormattedQuery(iBatchId,dtBatchDate,iRepId,iBranchId,dtGenerationDate,dtExecutionDate,iUserId,sRepQuery,arListWiseParameters,vtParaValues,arGlobalParameter);             
            }
            else if (Query_type.trim().equalsIgnoreCase("QB")){
            }

            rt.gc();
            
            vtReportData =
                    cqp.getFCReportData(
                            final_query,
                            iSecId,
                            iListId,
                            arColInfo,
                            sSecName,
                            sListName,
                            No_Row_Per_Page,
                            arListColumnInfo,
                            databaseInfo,
                            Query_type,
                            iBatchId,
                            dtBatchDate,
                            iRepId,
                            iBranchId,
                            dtGenerationDate,
                            dtExecutionDate,
                            iUserId,
                            vtParaValues,
                            arListWiseParameters,
                            arFinalData,
                            arGlobalParameter);                                  
            // These reads follow getFCReportData, so if the extraction throws, the fields keep
            // their earlier values.
            arColumnGrossTotalInfo = cqp.getColumnGrossTotalInfo();
            rowCount = cqp.getRowCount();
            flag = cqp.getGroupByReq();
            FormulaFlag = cqp.getFormulaFlag();
            return vtReportData;
        } catch (Exception e) {
            System.out.println("Exception thrown by startReportProcess" + e);
            throw new StartDataExtractionFixedColumnException(
                e.getClass() + " ! " + e.getMessage());
        }
    }

}
