/*
 * Computes derived report cells and column totals over flat lists where each field takes seven
 * slots: its name, then its value at offset 1 and its formula at offset 3.
 * getDataAfterFormulaCalculation turns every non-SUM formula into an arithmetic string of values,
 * evaluates it with Formula and stores the result. It then passes the same list to
 * getPageAndGrossTotal. That method reads the fourteen-slot column entries and, for flagged
 * columns, writes page totals from getPageWiseGrossTotal and a grand total from getGrossTotal.
 * Cells are addressed by names of the form F<sec>_<list>C<row>_<col>, where row numbers also count
 * the page total row after each page.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.GetDataAfterFormulaCalculationException;
import com.ZalleLio.exception.GetGrossTotalException;
import com.ZalleLio.exception.GetPageWiseGrossTotalException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

public class NewFixedColumnFormulaCalculator {

    ArrayList arReportAttributes = new ArrayList();
    ArrayList arReportData = new ArrayList();
    /**
     * One evaluator serves every method: each built string, such as "0+4.0+5.5", goes to its
     * getFinalFieldValue, and the returned string is taken as the result.
     */
    Formula formula = new Formula();
    /**
     * Used by getPageAndGrossTotal to request a garbage collection every ten columns.
     */
    Runtime rt = Runtime.getRuntime();
	/**
	 * arReportList must hold pairs of list key and that list's data, with its last slot belonging
	 * to the list being calculated. Returns a two-element Vector of the updated arData and
	 * arReportList. rowCount, secId, listId and No_Row_Per_Page are only passed on to the totals
	 * step. Any failure, including a field value that does not parse as a number, is rethrown as
	 * GetDataAfterFormulaCalculationException.
	 */
	@SuppressWarnings("unchecked")    
    public final Vector getDataAfterFormulaCalculation(
        ArrayList arData,
        ArrayList arColInfo,
        ArrayList arReportList,
        int rowCount,
        ArrayList arRounding,
        int secId,
        int listId,
        int No_Row_Per_Page,
        boolean FormulaFlag)
        throws GetDataAfterFormulaCalculationException, Exception {
            
            // The current list's slot now refers to arData itself, so a reference into this list
            // reads live values. Fields earlier in arData already hold their computed results,
            // while later fields still hold their old values, so field order decides what a
            // formula sees.
            arReportList.set(arReportList.size() - 1,arData);
        Vector v = new Vector();
        Vector vtDataContainer = new Vector();
        String sFieldName = null;
        String sValue = null;
        String iRLength = null;
        String sFormula = null;
        String sVal = null;
        String sColumnName = null;
        String sFieldType = null;
        int rowno = 1;
        try {
            if (FormulaFlag) {
                // each field spans 7 slots: the value sits at offset 1, the formula at offset 3
                for (int i = 0; i < arData.size();) { 
                    sFormula = (String) arData.get(i + 3);
                     // Blank formulas are left alone. SUM formulas are skipped because their
                     // values are column totals that getPageAndGrossTotal writes afterwards.
                     if ( !sFormula.trim().equals("") && sFormula.indexOf("SUM") == -1) {
                        String sOrginalFormula = "";
                        Vector vtArray = new Vector();
                        Vector vtOperator = new Vector();
                        String s1, s2 = "";
                        String FieldValue1="";
                        int intailVal = 0;
                        // split the formula into operands and operators
                        for (int k = 0; k < sFormula.length() - 1; k++) {
                                // The loop stops before the last character, so a trailing operator
                                // sign is never split off and stays part of the final operand.
                                s1 = sFormula.substring(k, k + 1);

                                if (s1.trim().equals("+") || s1.trim().equals("-") || s1.trim().equals("*") || s1.trim().equals("/")) {
                                    // Text since the previous operator becomes an untrimmed
                                    // operand. For example, "F3_2C1_1*F3_2C1_2-10" gives the
                                    // operands F3_2C1_1, F3_2C1_2 and 10 and the operators * and
                                    // -.
                                    s2 = sFormula.substring(intailVal, k);
                                    vtArray.addElement(s2);
                                    vtOperator.addElement(s1);
                                    intailVal = k + 1;
                                }
                        }

                        s2 = sFormula.substring(intailVal, sFormula.length());
                        vtArray.addElement(s2);
                        // The empty operator pairs with the last operand, so both vectors have
                        // equal length and vtOperator.elementAt(k) is valid for every operand
                        // while adding nothing to the string.
                        vtOperator.addElement("");
                        // replace field references by their values, negative values in brackets
                        for (int k = 0; k < vtArray.size(); k++) {
                                String ArrayValue = (String) vtArray.elementAt(k);
                                // Integer and decimal literals count as constants. Anything else
                                // is treated as a field reference.
                                boolean check = checkNumber(ArrayValue) || ArrayValue.trim().matches("\\d+(\\.\\d*)?|\\.\\d+");
                                if (check) {
                                    if (k == vtArray.size()) {
                                        sOrginalFormula = sOrginalFormula + ArrayValue.toString();
                                    } else {
                                        sOrginalFormula = sOrginalFormula + ArrayValue.toString() + vtOperator.elementAt(k).toString();
                                    }
                                } else {
                                    // The list key is the text between the first character and the
                                    // first "C". For F3_2C5_4 it is 3_2, which is then looked up
                                    // among the keys of arReportList.
                                    String sListInfo = ArrayValue.substring(1, ArrayValue.indexOf("C"));
                                    int index = arReportList.indexOf(sListInfo);
                                    if (index != -1) {
                                        // The entry after a key is that list's data, which is
                                        // searched for the trimmed reference; the value sits in
                                        // the slot after the match.
                                        ArrayList arTempReportData = (ArrayList) arReportList.get(index + 1);
                                        int ctrData = arTempReportData.indexOf(ArrayValue.trim());
                                        // A reference that is not found in its list counts as zero.
                                        if (ctrData != -1) {
                                            if (arTempReportData.get(ctrData + 1) instanceof Double) {
                                                Double FieldValue = (Double) arTempReportData.get(ctrData + 1);
                                                double d1 = FieldValue.doubleValue();
                                                if (k == vtArray.size()) {
                                                    sOrginalFormula = sOrginalFormula + FieldValue.toString();
                                                } else {
                                                    // Bracketing keeps the preceding operator binary.
                                                    // With F1 = 10 and F2 = -3, F1-F2 is built as
                                                    // 10.0-(-3.0).
                                                    if(d1<0){
                                                        FieldValue1 = "(" + FieldValue.toString() + ")" ;
                                                    }
                                                    else{                                                        
                                                       FieldValue1 = FieldValue.toString();                                                        
                                                    }
                                                    sOrginalFormula = sOrginalFormula + FieldValue1.toString() + vtOperator.elementAt(k).toString();
                                                }
                                            } else if (arTempReportData.get(ctrData + 1) instanceof String) {
                                                String sFieldValue = (String) arTempReportData.get(ctrData + 1);
                                                if (k == vtArray.size()) {
                                                    sOrginalFormula = sOrginalFormula + sFieldValue;
                                                } else {
                                                    // Null, the text null, blank and a lone dash all
                                                    // count as zero. Any other text must parse as a
                                                    // Double, or the whole call fails.
                                                    if (sFieldValue == null || sFieldValue.trim().equals("null") || sFieldValue.trim().equals("") || sFieldValue.trim().equals("-")) {
                                                        sFieldValue = "0";
                                                    }
                                                    Double dFieldValue = new Double(sFieldValue);
                                                    if(dFieldValue<0){
                                                        FieldValue1 = "(" + sFieldValue + ")" ;
                                                    }
                                                    else{
                                                        FieldValue1 = sFieldValue;
                                                    }
                                                    sOrginalFormula = sOrginalFormula + FieldValue1 + vtOperator.elementAt(k).toString();
                                                }
                                            }
                                        } else {
                                            sOrginalFormula = sOrginalFormula + "0" + vtOperator.elementAt(k).toString();
                                        }
                                    } else {
                                        sOrginalFormula = sOrginalFormula + "0" + vtOperator.elementAt(k).toString();
                                    }
                                }
                } 
                  String LastValue = "";
                  if (sOrginalFormula != null && !sOrginalFormula.trim().equals("null") && !sOrginalFormula.trim().equals("")) {
                        LastValue = formula.getFinalFieldValue(sOrginalFormula);
                            // When the formula divides, the result is rounded half up to two
                            // decimals by dividing by one at scale 2, so 3.14159 becomes 3.14 and
                            // 2.005 becomes 2.01. Results of formulas without / keep whatever
                            // precision getFinalFieldValue returned.
                            if(vtOperator.contains("/")){
                                    BigDecimal bRFactor = null;
                                    BigDecimal iFValue = new BigDecimal(LastValue);
                                    bRFactor = new BigDecimal("1");
                                    iFValue = iFValue.divide(bRFactor, 2, BigDecimal.ROUND_HALF_UP);
                                    LastValue = iFValue.toString();
                            }
                     }
                  // A null or blank result is stored as 0, so a calculated field is never left
                  // empty.
                  if (LastValue == null || LastValue.trim().equals("null") || LastValue.trim().equals("")) {
                      LastValue = "0";
                  }
                  // The result goes into the value slot as a String, while totals are later stored
                  // as Doubles; every lookup here accepts both types.
                  arData.set(i + 1, LastValue);
                } i = i + 7; rowno++;                   
                } 
                
            }
            // Totals run after all formula fields are done, so they add the calculated values.
            // They also run when FormulaFlag is false.
            arData = getPageAndGrossTotal(arData, arColInfo, arReportList, rowCount, secId, listId, No_Row_Per_Page);
            vtDataContainer.addElement(arData);
            vtDataContainer.addElement(arReportList);

       
        return vtDataContainer;
        }catch (Exception e) {
            System.out.println("Exception thrown  ************************ "+e);
            // Only the class and message of the caught exception are carried into the new
            // exception.
            throw new GetDataAfterFormulaCalculationException(e.getClass() + " ! " + e.getMessage());
       }   
    }
    
    /**
     * Adds one column by joining the values of its rows into "0+v1+v2+..." and evaluating that
     * string with Formula. Field names that are not found are skipped, so an empty column gives
     * the value of "0". With pageTotal false, rows 1 to rowCount are read. With pageTotal true,
     * rows run to rowCount+iPages and the page total rows are skipped, so page totals are not
     * counted twice.
     */
    @SuppressWarnings("unchecked")    
    public String getGrossTotal(int secId, int listId, int rowCount, String col_Sequence, ArrayList arReportData,boolean pageTotal,int No_Row_Per_Page,int iPages)
    throws GetGrossTotalException, Exception {
        String val1 = "0";
        String val = "0";
        String finalValue = null;
        try{
            if(!pageTotal){
                    for (int i = 1; i <= rowCount; i++) {
                        String FieldName = "F" + secId + "_" + listId + "C" + i + "_" + col_Sequence;
                        int index = arReportData.indexOf(FieldName);
                        if (index != -1) {
                            if (arReportData.get(index + 1) instanceof Double) {
                                Double FieldValue = (Double) arReportData.get(index + 1);
                                val = FieldValue.toString();
                            } else if (arReportData.get(index + 1) instanceof String) {
                                val = (String) arReportData.get(index + 1);
                            }
                            val1 = val1 + "+" + val;
                        }
                    }
             }
            else{
                // With rowCount 25, 10 rows per page and iPages 3, modValue is 5 and the first
                // page total row is 11. The later ones are 22 and, on the last page, 22+5+1 = 28,
                // so only rows 1-10, 12-21 and 23-27 are added. When all rows fit on one page, the
                // first page total row is rowCount+1.
                int modValue = rowCount % No_Row_Per_Page;
                int prevVal = 0;
                if(rowCount>No_Row_Per_Page)
                     prevVal = prevVal +No_Row_Per_Page +1;
                 else
                     prevVal = prevVal + rowCount +1;
                int rowIndex1 = 0;
                int pageNo = 1;
                // skip the page total rows that follow each page
                for(int i=1;i<=rowCount+iPages;i++){
                    if(i==prevVal){
                     pageNo++;
                     if(pageNo == iPages){
                        if(modValue !=0)
                            prevVal = prevVal +modValue +1;
                        else
                            prevVal = prevVal + No_Row_Per_Page +1;                            
                    }
                    else{
                        prevVal = prevVal + No_Row_Per_Page +1;
                    }                   
                }             
                else {
                    String FieldName = "F" + secId + "_" + listId + "C" + i + "_" + col_Sequence;
                    int index = arReportData.indexOf(FieldName);
                    if (index != -1) {
                        if (arReportData.get(index + 1) instanceof Double) {
                            Double FieldValue = (Double) arReportData.get(index + 1);
                            val = FieldValue.toString();
                        } else if (arReportData.get(index + 1) instanceof String) {
                            val = (String) arReportData.get(index + 1);
                        }
                        val1 = val1 + "+" + val;
                    }
                  }
            }
        }       
        finalValue = formula.getFinalFieldValue(val1);
        return finalValue;
    } catch (Exception e) {
           throw new GetGrossTotalException(e.getClass() + " ! " + e.getMessage());
        } 
    }
    
    /**
     * Walks the same row numbering as the page branch of getGrossTotal and returns pairs of page
     * total field name and page sum. In the 25-row, 10-per-page case it returns the sums of rows
     * 1-10, 12-21 and 23-27 under C11, C22 and C28. A zero page size throws at the modulo, and the
     * exception surfaces as GetPageWiseGrossTotalException.
     */
    @SuppressWarnings("unchecked")    
    public Vector getPageWiseGrossTotal(int secId, int listId, int rowCount, String col_Sequence, ArrayList arReportData,int No_Row_Per_Page,int iPages)
    throws GetPageWiseGrossTotalException, Exception {
        Vector vtFinalData = new Vector();
        boolean page_total = false;
        int tempRowCount = rowCount;        
        int modValue = rowCount % No_Row_Per_Page;
        int prevVal = 0;
        if(rowCount>No_Row_Per_Page)
             prevVal = prevVal +No_Row_Per_Page +1;
         else
             prevVal = prevVal + rowCount +1;
        int rowIndex1 = 0;
        String tempValue = "";
        String finalValue = "0";        
        String val1 = "0";
        String val = "0";
        try {
            int pageNo = 1;
            for (int i = 1; i <= rowCount+iPages; i++) {
                String FieldName = "F" + secId + "_" + listId + "C" + i + "_" + col_Sequence;
                if(i==prevVal){
                     pageNo++;
                     if(pageNo == iPages){
                        if(modValue !=0)
                            prevVal = prevVal +modValue +1;
                        else
                            prevVal = prevVal + No_Row_Per_Page +1;                            
                    }
                    else{
                        prevVal = prevVal + No_Row_Per_Page +1;
                    }                   
                    // The page total row's own current value is never read. Its name is emitted
                    // with finalValue, which is the sum evaluated after the previous row, and then
                    // the running string restarts at "0".
                    vtFinalData.addElement(FieldName);
                    vtFinalData.addElement(finalValue);
                    val1 = "0";
                }             
                else {
                  int index = arReportData.indexOf(FieldName);
                  if (index != -1) {
                      if (arReportData.get(index + 1) instanceof Double) {
                      Double FieldValue = (Double) arReportData.get(index + 1);
                      val = FieldValue.toString();
                   } else if (arReportData.get(index + 1) instanceof String) {
                      val = (String) arReportData.get(index + 1);
                   }                 
                   val1 = val1 + "+" + val;
                  }
             }
             // The sum is evaluated after every row, including right after a reset, so finalValue
             // always holds the current page's sum so far.
             finalValue = formula.getFinalFieldValue(val1); 
            }
            return vtFinalData;
        } catch (Exception e) {
           throw new GetPageWiseGrossTotalException(e.getClass() + "!" + e.getMessage());
        }
    }      

/**
 * Writes totals into arData in place and returns that same list. For each column entry whose gross
 * or page total flag is "1", a total is stored only when its field name already exists in arData.
 * The value slot then receives a Double and the formula slot receives
 * SUM(<sec>_<list>COL_<column>), which later formula passes skip.
 */
@SuppressWarnings("unchecked")    
public ArrayList getPageAndGrossTotal(ArrayList arData,ArrayList arColInfo,ArrayList arReportList,int rowCount,int secId,int listId,int No_Row_Per_Page)
throws GetPageWiseGrossTotalException, Exception {
          try{
            int tempC = 0;
            boolean pageTotal =  false;
            String sTotRecords = new Integer(rowCount).toString();
            String sRows = new Integer(No_Row_Per_Page).toString();
            BigDecimal totRecords = new BigDecimal(sTotRecords);
            BigDecimal rowsPerPage = new BigDecimal(sRows);
            // The page count is rowCount divided by rows per page, rounded up: 25 / 10 gives 3 and
            // 0 rows give 0. A zero page size throws here.
            totRecords = totRecords.divide(rowsPerPage,0,BigDecimal.ROUND_UP);
            String Pages = totRecords.toString();
            int iPages = new Integer(Pages).intValue();
            // each column description spans 14 slots
            for(int c = tempC; c < arColInfo.size(); ) {
                    String columnName = (String)arColInfo.get(c+1);
                    String colDataType = (String)arColInfo.get(c+2);
                    String Col_Type = (String)arColInfo.get(c+3);
                    String Formula = (String)arColInfo.get(c+4);
                    String Gross_Col_Total_Req = (String)arColInfo.get(c+5);
                    String Rounding_Rule_ID = (String)arColInfo.get(c+6);
                    String roundingfactor = (String)arColInfo.get(c+7);
                    String No_Data_Sign =(String)arColInfo.get(c+8);
                    String zero_data_sign = (String)arColInfo.get(c+9);
                    String minus_sign = (String)arColInfo.get(c+10);
                    String Total = (String)arColInfo.get(c+11);
                    String Column_Sequence = (String)arColInfo.get(c+12);
                    String Page_Level_Tot_Req = (String)arColInfo.get(c+13);
                    String sVal = columnName+":"+colDataType+":"+roundingfactor+":"+No_Data_Sign+":"+Rounding_Rule_ID+":"+zero_data_sign+":"+minus_sign;
                    // tempC counts columns, so from the eleventh column on, a garbage collection
                    // is requested every ten columns.
                    if(tempC == 10){
                        rt.gc();
                        tempC = 0;
                    }            
                    if(Gross_Col_Total_Req.trim().equals("1") || Page_Level_Tot_Req.trim().equals("1")){                        
                        // The grand total row follows the data rows, plus the iPages page total
                        // rows when page totals are on; 25 rows over 3 pages put it at row 29.
                        int RowNo = rowCount + 1;
                        pageTotal = false;
                        // Page totals are written first. getGrossTotal then runs with pageTotal
                        // true and skips those rows, so they are not added into the grand total.
                        if(Page_Level_Tot_Req.trim().equals("1")) {
                            pageTotal = true;
                            RowNo = RowNo+iPages;
                             Vector vtNew = null;
                             vtNew = getPageWiseGrossTotal(secId,listId,rowCount,Column_Sequence,arData,No_Row_Per_Page,iPages);
                            for(int fIndex= 0; fIndex < vtNew.size(); ) {
                                    String sFieldName = (String)vtNew.elementAt(fIndex);
                                    String val = (String)vtNew.elementAt(fIndex+1);
                                     // Each page sum comes back as a String and is stored as a
                                     // Double, so text that is not numeric fails here.
                                     Double dblValue = new Double(val);
                                     Object objFrm = (Object)dblValue;
                                     String FormulaForColumn = "SUM("+secId +"_"+listId+"COL_"+columnName+")";
                                     int ColumnIndexData = arData.indexOf(sFieldName);
                                     if(ColumnIndexData != -1) {
                                         arData.set(ColumnIndexData+1,objFrm);
                                         arData.set(ColumnIndexData+3,FormulaForColumn);
                                     }
                                    fIndex = fIndex + 2;                                    
                            }
                       }
                        
                        if(Gross_Col_Total_Req.trim().equals("1")){ 
                            String sFieldName = "F" + secId + "_" + listId + "C" +RowNo + "_" +Column_Sequence;
                            String val = getGrossTotal(secId,listId,rowCount,Column_Sequence,arData,pageTotal,No_Row_Per_Page,iPages);
                            Double dblValue = new Double(val);
                            Object objFrm = (Object)dblValue;
                             String FormulaForColumn = "SUM("+secId +"_"+listId+"COL_"+columnName+")";
                             int ColumnIndexData = arData.indexOf(sFieldName);
                             if(ColumnIndexData != -1) {
                                 arData.set(ColumnIndexData+1,objFrm);
                                arData.set(ColumnIndexData+3,FormulaForColumn);
                           }
                            
                        }                       
                    }
            c = c + 14;
            tempC++;
        }
        return arData;
        } catch (Exception e) {              
           throw new GetPageWiseGrossTotalException(e.getClass() + "!" + e.getMessage());
        }
}   

/**
 * Returns true only for text that Integer.parseInt accepts, such as 12 or -7. Decimals,
 * surrounding spaces and values beyond int range give false; the caller's decimal pattern on the
 * trimmed text covers those.
 */
public  boolean checkNumber(String Value){
    boolean check = false;
    try { 
            Integer.parseInt(Value);
            check = true;
        }catch (NumberFormatException e){
            check = false;
        }
    return check;
}
/**
 * Builds a calculator and does nothing more.
 */
public static void main(String args[]){
    NewFixedColumnFormulaCalculator fc = new NewFixedColumnFormulaCalculator();
    }
}
