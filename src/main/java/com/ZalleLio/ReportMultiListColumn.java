/*
 * Reads, deletes, updates and inserts RT_MULTI_SECTION_FIELDS_M rows, keyed by report, section and
 * list, plus a multisection id for single-row changes. Every public method opens a connection with
 * makeConnection, runs its prepared statements and then calls releaseConnection. Exceptions are
 * printed and swallowed, so callers get partial or default results instead of errors. The con,
 * stat, rs and sQuery fields are shared by all methods, so one instance should not serve two calls
 * at the same time. getColHeader only returns what the last getReportColumn call built.
 * insertReportColumn first calls maxFieldNameNo, which opens and releases its own connection
 * before the insert opens another.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Reads and writes RT_MULTI_SECTION_FIELDS_M rows for one report, section and list. Each method
 * opens its connection through userCon and releases it.
 */
public class ReportMultiListColumn
{
    /**
     * Hands out the connection stored in con and takes it back in releaseConnection.
     */
    cConnection userCon = new cConnection();
    Connection con = null;
    /**
     * Holds the last statement any method ran; only maxFieldNameNo closes it.
     */
    Statement stat = null;
    ResultSet rs = null;
    String sQuery = "";
    ResultSetMetaData rsmd = null;
    /**
     * Flat list holding 24 entries per fetched row, so entry k of row r sits at index r*24+k; the
     * rewritten formula is always entry 23.
     */
    Vector vtReportCol = new Vector();
    ReportListColumn rlp = new ReportListColumn();
    /**
     * Return_Value_Name headers from the last getReportColumn call; null until that method has run
     * once.
     */
    ArrayList glArQueryColumnInfo = null;

    private void makeConnection()
    {
	con = userCon.getReportToolConnection();
    }

    private void releaseConnection()
    {
	userCon.releaseConnection(con);
    }

    /**
     * Each call starts a new vtReportCol, so a second call on the same object returns only its own
     * rows.
     */
    public Vector getReportColumn(String RepId, String SectorId, String ListId,String sChkAuth)
    {
        // Reads the rows for the given keys and appends their values in a fixed column order;
        // sChkAuth is not used.
        System.out.println("FROM MULTISECTION");
        vtReportCol = new Vector();
        try
        {
            makeConnection();
            // Rows come sorted by Return_Value_Id, then multisectionId, so the 24-entry groups in
            // vtReportCol follow that order.
            PreparedStatement pStat = con.prepareStatement("SELECT Return_Value_Id,Field_Name,Return_Value_Data_Type,Orderby_Groupby_Req,Orderby_Groupby_Level,Return_Value_Name,"
                    + "Actual_Value,Value_Column_Non_Repeating,Field_Data_Type,Field_Type,Formula,"
                    + "Rounding_Rule_Id,Rounding_Factors,No_Data_Sign,Zero_Data_Sign,Minus_Sign,Total,Display_Req,multisectionId,"
                    + "Calculation_Level,Grand_Total_Req,Page_Total_Req,RolePrefix FROM RT_MULTI_SECTION_FIELDS_M "
                    + "where rep_id=? and Sec_id=? and List_id=? order by Return_Value_Id,multisectionId");
            pStat.setString(1, RepId);
            pStat.setString(2, SectorId);
            pStat.setString(3, ListId);
            stat = pStat;

            rs = pStat.executeQuery();
            // Headers are rebuilt on every call, like vtReportCol.
            glArQueryColumnInfo = new ArrayList();
            String Formula = "";
            String Formula1 = "";
            while (rs.next())
            {
                // Only rows whose Field_Type (column 10) is "D" and whose Return_Value_Name is
                // non-null become headers; a null Field_Type makes trim throw, and the catch below
                // keeps only the rows read so far.
                if (rs.getString(10).trim().equals("D") && rs.getString(6) != null)
                {
                    glArQueryColumnInfo.add(rs.getString(6));
                }
                vtReportCol.addElement(rs.getString(1)); //Add Report Field Id
                vtReportCol.addElement(rs.getString(2)); //Add Report Field Name
                vtReportCol.addElement(rs.getString(3)); //Add Report Field Data Return_Value_Data_Type
                vtReportCol.addElement(rs.getString(4)); //Orderby_Groupby_Req
                vtReportCol.addElement(rs.getString(5)); //Orderby_Groupby_Level
                vtReportCol.addElement(rs.getString(6)); //Return_Value_Name
                vtReportCol.addElement(rs.getString(7)); //Actual_Value
                vtReportCol.addElement(rs.getString(8)); //Value_Column_Non_Repeating
                vtReportCol.addElement(rs.getString(9)); //Field_Data_Type
                vtReportCol.addElement(rs.getString(10)); //Field_Type
                vtReportCol.addElement(rs.getString(11)); //Formula
                // Reads column 11 again by name so it can be rewritten; the raw text already went
                // in as entry 10.
                Formula = rs.getString("Formula");
                // Null, blank and the literal text "null" are stored unchanged.
                if (Formula != null && !Formula.trim().equals("") && !Formula.trim().equals("null"))
                {
                    // Replace each marked term with the column name that follows its COLM prefix
                    Formula = Formula.toUpperCase();
                    // Example: "a+§colm°amt¤" becomes "A+§COLM°AMT¤", Formula1 is "COLM°AMT",
                    // colName is "AMT" and the result is "A+AMT"; uppercasing comes first so
                    // "COLM°" matches; a term without COLM° keeps its whole inner text; the loop
                    // stops once no § and ¤ pair is left.
                    while (Formula.indexOf("§") != -1 && Formula.indexOf("¤") != -1)
                    {
                        Formula1 = Formula.substring(Formula.indexOf("§") + 1, Formula.indexOf("¤"));
                        int index = Formula1.indexOf("COLM°");
                        String colName = Formula1;
                        if (index != -1)
                        {
                            colName = Formula1.substring(index + 5, Formula1.length());
                        }

                        // String.replace swaps every copy of the same marked term at once, so
                        // repeated terms take a single pass.
                        Formula = Formula.replace("§" + Formula1 + "¤", colName);
                    }
                }
                vtReportCol.addElement(rs.getString(12)); //Rounding Rule ID
                vtReportCol.addElement(rs.getString(13)); //Rounding Rule Rounding Factor
                vtReportCol.addElement(rs.getString(14)); //No Data Sign
                vtReportCol.addElement(rs.getString(15)); //Zero Data Sign
                vtReportCol.addElement(rs.getString(16)); //Negative Data Sign
                vtReportCol.addElement(rs.getString(17)); //Total
                vtReportCol.addElement(rs.getString(18)); //Display_req
                vtReportCol.addElement(rs.getString(19)); //multisectionId
                vtReportCol.addElement(rs.getString(20)); //Calculation Level
                vtReportCol.addElement(rs.getString(21)); //Grand Total Req
                vtReportCol.addElement(rs.getString(22)); //Page Total Req
                vtReportCol.addElement(rs.getString(23)); //RolePrefix
                // Rewritten formula, entry 23 of the group.
                vtReportCol.addElement(Formula);

                System.out.println("vtreport-->" + vtReportCol.toString());
            }
        }
        catch (Exception e)
        {
            // On failure the rows gathered before the exception are still returned, because
            // releaseConnection and the return come after the catch.
            System.out.println(e);
        }
        releaseConnection();

        return vtReportCol;
    }

    public void deleteReportColumn(String RepId, String SectorId, String ListId, String MultiSectionId, String sChkAuth)
    {
        try
        {
            makeConnection();
            // Removes every row matching all four keys; if none match, nothing changes.
            PreparedStatement pStat = con.prepareStatement("delete from RT_MULTI_SECTION_FIELDS_M where rep_id=? and sec_id=? and list_id=? and MultiSectionId=?");
            pStat.setString(1, RepId);
            pStat.setString(2, SectorId);
            pStat.setString(3, ListId);
            pStat.setString(4, MultiSectionId);
            stat = pStat;
            pStat.execute();
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        releaseConnection();
    }

    public void updateReportColumn(String RepId, String SectorId, String ListId, String Return_Value_Name, String Field_Name, String Return_Value_Id,
            String Return_Value_Data_Type, String Orderby_Groupby_Req, String Orderby_Groupby_Level, String Actual_Value, String Value_Column_Non_Repeating,
            String Field_Data_Type, String Field_Type, String Formula, String Rounding_Rule_Id, String Rounding_Factors, String No_Data_Sign,
            String Zero_Data_Sign, String Minus_Sign, String Total, String Display_Req, String Calculation_Level, String Page_Total_Req, String Grand_Total_Req, String sChkAuth, String MultiSectionId, String txtRolePrefix)
    {
        try
        {
            makeConnection();
            // Overwrites every editable column of the rows matching the four keys; the positions
            // below follow this column order, not the parameter order.
            sQuery = "update RT_MULTI_SECTION_FIELDS_M set Return_Value_Data_Type=?,Field_Name=?,Return_Value_Id=?,"
                    + "Orderby_Groupby_Req=?,Orderby_Groupby_Level=?,Return_Value_Name=?,"
                    + "Actual_Value=?,Value_Column_Non_Repeating=?,Field_Data_Type=?,"
                    + "Field_Type=?,Formula=? ,Rounding_Rule_Id=? ,Rounding_Factors=? ,"
                    + "No_Data_Sign=? ,Zero_Data_Sign=? ,Minus_Sign=? ,Total=? ,Display_Req=?,"
                    + "Calculation_Level=?,Page_Total_Req=?,Grand_Total_Req=?,"
                    + "RolePrefix=? where rep_id=? and sec_id=? and list_id=?"
                    + " and MultiSectionId=?";
            System.out.println(sQuery);
            PreparedStatement pStat = con.prepareStatement(sQuery);
            // Text columns keep the "null" text a missing value used to be stored as
            pStat.setString(1, String.valueOf(Return_Value_Data_Type));
            pStat.setString(2, String.valueOf(Field_Name));
            pStat.setString(3, String.valueOf(Return_Value_Id));
            pStat.setString(4, String.valueOf(Orderby_Groupby_Req));
            // A null or "null" level is bound as SQL NULL typed INTEGER; otherwise the trimmed
            // text is sent, e.g. " 2 " becomes "2".
            if (Orderby_Groupby_Level == null || Orderby_Groupby_Level.trim().equals("null"))
            {
                pStat.setNull(5, Types.INTEGER);
            }
            else
            {
                pStat.setString(5, Orderby_Groupby_Level.trim());
            }
            pStat.setString(6, String.valueOf(Return_Value_Name));
            pStat.setString(7, String.valueOf(Actual_Value));
            pStat.setString(8, String.valueOf(Value_Column_Non_Repeating));
            pStat.setString(9, String.valueOf(Field_Data_Type));
            pStat.setString(10, String.valueOf(Field_Type));
            pStat.setString(11, String.valueOf(Formula));
            pStat.setString(12, String.valueOf(Rounding_Rule_Id));
            pStat.setString(13, String.valueOf(Rounding_Factors));
            pStat.setString(14, String.valueOf(No_Data_Sign));
            pStat.setString(15, String.valueOf(Zero_Data_Sign));
            pStat.setString(16, String.valueOf(Minus_Sign));
            pStat.setString(17, String.valueOf(Total));
            pStat.setString(18, String.valueOf(Display_Req));
            pStat.setString(19, String.valueOf(Calculation_Level));
            pStat.setString(20, String.valueOf(Page_Total_Req));
            pStat.setString(21, String.valueOf(Grand_Total_Req));
            pStat.setString(22, String.valueOf(txtRolePrefix));
            pStat.setString(23, RepId);
            pStat.setString(24, SectorId);
            pStat.setString(25, ListId);
            pStat.setString(26, MultiSectionId);
            stat = pStat;
            pStat.execute();
            // Second update, run only if the first succeeded: FLDDESC takes Actual_Value and SEQ
            // takes Display_Req on FLDINFO rows joined by DBFID to field rows with this
            // MultiSectionId, whatever their report, section or list.
            String RRsQuery = "update FLDINFO set FLDINFO.FLDDESC=?,SEQ=?" +
                              " FROM RT_MULTI_SECTION_FIELDS_M,FLDINFO where RT_MULTI_SECTION_FIELDS_M.DBFID=FLDINFO.DBFID and "+
                              "RT_MULTI_SECTION_FIELDS_M.MultiSectionId=?";
            System.out.println(RRsQuery);
            PreparedStatement pStatFld = con.prepareStatement(RRsQuery);
            pStatFld.setString(1, String.valueOf(Actual_Value));
            pStatFld.setString(2, String.valueOf(Display_Req));
            pStatFld.setString(3, MultiSectionId);
            stat = pStatFld;
            pStatFld.execute();
        }

        catch (Exception e)
        {
            System.out.println(e);
        }
        releaseConnection();
    }

    /**
     * Returns the header list built by the last getReportColumn call on this object.
     */
    public ArrayList getColHeader()
    {
        return glArQueryColumnInfo;
    }

    /**
     * Finds the highest row number already used in generated field names for this report, section
     * and list.
     */
    public int maxFieldNameNo(String rep_id, String section_id, String list_id,String sChkAuth)
    {
        int maxField = 0;
        try
        {
            makeConnection();
            PreparedStatement pStat;
            // Both branches prepare the same query; a null sChkAuth makes trim throw, which is
            // caught, and the method returns 0.
            if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Unauthorised"))
            {
              // charindex is 1-based: for "M1_1S14_2", 'S' is at 5 and the next '_' at 8, so
              // substring(field,6,2) gives "14", cast to 14; only names containing 'M' are
              // scanned.
              sQuery = "Select max(cast(substring(field_name,charindex('S',Field_Name)+1,charindex('_',Field_Name,charindex('S',Field_Name))-charindex('S',Field_Name)-1)as int)) from RT_Multi_Section_fields_m where Rep_Id=? and "
                                + "sec_id=? and list_id=? and Field_Name like '%M%' ";
              System.out.println("\tsQuery2:"+sQuery);
              pStat = con.prepareStatement(sQuery);
            }
            else
            {
                sQuery = "Select max(cast(substring(field_name,charindex('S',Field_Name)+1,charindex('_',Field_Name,charindex('S',Field_Name))-charindex('S',Field_Name)-1)as int))  from RT_Multi_Section_fields_m where Rep_Id=? and "
                        + "sec_id=? and list_id=? and Field_Name like '%M%' ";
                pStat = con.prepareStatement(sQuery);
            }
            stat = pStat;
            pStat.setString(1, rep_id);
            pStat.setString(2, section_id);
            pStat.setString(3, list_id);
            rs = pStat.executeQuery();

            // With no matching rows MAX yields one NULL row, and getInt returns 0 for it, so the
            // result stays 0.
            while (rs.next() && !rs.wasNull())
            {
                maxField = rs.getInt(1);
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        finally
        {
            // Closes the statement and releases the connection whether or not the query failed.
            try
            {
                stat.close();
                releaseConnection();
            }
            catch (Exception e1)
            {
                System.out.println(e1);
            }
        }

        return maxField;
    }

    /**
     * Adds no_Row*no_Col default field rows, numbered after the highest existing row number.
     */
    public void insertReportColumn(String repId, String sectionId, String listId, String Type, int no_Col, int no_Row,String sChkAuth)
    {
        String sReturn_val_Name = "NEWCOLUMN";
        String sFieldDataType = "N";
        String sNoDataSign = "";
        String sZeroDataSign = "";
        String sFType = "D";
        String sFormula = "";
        String sMinusSign = "";
        String sTotal = "";
        String sRFactor = "";
        String sRoundingId = "";
        String return_value_type="";

        // These locals hide the vtReportCol and sQuery fields, so this method leaves those fields
        // as they were.
        Vector vtReportCol = new Vector();
        String sQuery = "";
        String fieldName="";
         ArrayList aList = new ArrayList();

         // Runs before this method opens its own connection; 0 means new rows start at S1.
         int maxValue=maxFieldNameNo(repId, sectionId, listId,sChkAuth);
         System.out.println("\tmaxValueeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee:"+maxValue);

        try
        {

            makeConnection();
            PreparedStatement pStat = null;
            stat = con.createStatement();

            // Defaults come from this table; the loop keeps the last row's values, and with no
            // rows the empty strings lead to NULL binds below.
            sQuery = "select Rounding_factors,No_data_sign,Zero_data_sign,Minus_sign,Total,Rounding_rule from rt_Bank_parameters_m";
            rs = stat.executeQuery(sQuery);

            while (rs.next() && !rs.wasNull())
            {
                sRFactor = rs.getString(1);
                sNoDataSign = rs.getString(2);
                sZeroDataSign = rs.getString(3);
                sMinusSign = rs.getString(4);
                sTotal = rs.getString(5);
                sRoundingId = rs.getString(6);
            }
            int iCheck = 0;
            sQuery = "insert into RT_MULTI_SECTION_FIELDS_M"
                    + "(rep_id,sec_id,list_id,Field_Name,Field_data_Type,No_data_sign,Zero_data_sign,Field_type,"
                    + " Formula,Minus_sign, Total,Rounding_factors,Rounding_rule_id,return_value_data_type,Return_Value_Name) "
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // "static" (any case) gives names M<section>_<list>S<i>_<j>: section 1, list 1,
            // maxValue 13, two rows and two columns give M1_1S14_1, M1_1S14_2, M1_1S15_1,
            // M1_1S15_2; any other type adds the same count of "NonStatic" names; zero or negative
            // counts insert nothing.
            if (Type.trim().equalsIgnoreCase("static"))
            {
                for (int i = maxValue+1; i <= maxValue+no_Row; i++)
                {
                    for (int j = 1; j <= no_Col; j++)
                    {
                        
                        fieldName = "M" + sectionId + "_" + listId + "S"+i+"_" + j;
                          aList.add(fieldName);
                    }
                }
            }
            else
            {
                for (int i = maxValue+1; i <= maxValue+no_Row; i++)
                {
                    for (int j = 1; j <= no_Col; j++)
                    {
                        fieldName = "NonStatic";
                           aList.add(fieldName);
                    }
                }
            }
               // Each name is prepared and inserted on its own; if one insert or parse fails, the
               // catch skips the remaining names, and the inserts already executed stay sent.
               for (int i = 0; i < aList.size(); i++)
                {

            pStat = con.prepareStatement(sQuery);
            pStat.setString(1, repId);
            pStat.setString(2, sectionId);
            pStat.setString(3, listId);
            pStat.setString(4, (String) aList.get(i));
            pStat.setString(5, sFieldDataType);

            // Non-blank defaults must be integers; otherwise parseInt throws
            // NumberFormatException, which is caught below and stops the inserts.
            if (sNoDataSign != null && !sNoDataSign.trim().equals("null") && !sNoDataSign.trim().equals(""))       //no_data_sign
            {
                pStat.setInt(6, Integer.parseInt(sNoDataSign));
            }
            else
            {
                pStat.setNull(6, Types.INTEGER);
            }
            if (sZeroDataSign != null && !sZeroDataSign.trim().equals("null") && !sZeroDataSign.trim().equals(""))      //Zero_data_sign
            {
                pStat.setInt(7, Integer.parseInt(sZeroDataSign));
            }
            else
            {
                pStat.setNull(7, Types.INTEGER);
            }
            pStat.setString(8, sFType);					//Field Type
            pStat.setString(9, sFormula);					//Field Formula
            if (sMinusSign != null && !sMinusSign.trim().equals("null") && !sMinusSign.trim().equals(""))	//minus_sign
            {
                pStat.setInt(10, Integer.parseInt(sMinusSign));
            }
            else
            {
                pStat.setNull(10, Types.INTEGER);
            }
            if (sTotal != null && !sTotal.trim().equals("null") && !sTotal.trim().equals(""))		//total
            {
                pStat.setInt(11, Integer.parseInt(sTotal));
            }
            else
            {
                pStat.setNull(11, Types.INTEGER);
            }
            if (sRFactor != null && !sRFactor.trim().equals("null") && !sRFactor.trim().equals(""))	    //RFactor
            {
                pStat.setInt(12, Integer.parseInt(sRFactor));
            }
            else
            {
                pStat.setNull(12, Types.INTEGER);
            }
            if (sRoundingId != null && !sRoundingId.trim().equals("null") && !sRoundingId.trim().equals(""))	//rounding rule id
            {
                pStat.setInt(13, Integer.parseInt(sRoundingId));
            }
            else
            {
                pStat.setNull(13, Types.INTEGER);
            }

            // "NonStatic" rows get return type "A", generated names get "R"; every new row is
            // named NEWCOLUMN.
            if(aList.get(i).equals("NonStatic"))
            {
                return_value_type ="A";
            }
            else
              return_value_type ="R";
            pStat.setString(14, return_value_type);
            pStat.setString(15, sReturn_val_Name);
            pStat.executeUpdate();
        }
        }
        catch (Exception e)
        {
            // Errors are only printed; the connection is still released afterwards.
            System.out.println("Error in insertReportColumn" + e);
        }

        releaseConnection();
    }


    public static void main(String args[])
    {

        // Sample of the generated name shape that maxFieldNameNo parses (row number 14); main does
        // nothing else.
        String max="M1_1S14_2";   

    }
}
