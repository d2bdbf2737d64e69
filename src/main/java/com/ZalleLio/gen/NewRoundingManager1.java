/*
 * Loads a report's rounding rules from the database and applies them to field values during report
 * generation. getRoundingPropertyMSAll (multi-section reports) and getRoundingPropertyFCAll (flat
 * reports) read the distinct rounding rule ids for a report. For each id they call
 * getRoundingPropertyInd to fetch a "type:length:rule" string, building one flat list of id
 * followed by its string. The static finalDataValue takes that list and looks up a field's
 * rounding id in it. It then divides numeric values by the rounding factor at the rule's scale and
 * mode, substitutes the no-data and zero signs, and reformats dates. getRoundingPropertyMSAll,
 * getRoundingPropertyInd and finalDataValue log failures through LogMediator with the serialized
 * report attributes and rethrow the original exception.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.FinalDataValueException;
import com.ZalleLio.exception.GetRoundingPropertyIndException;
import com.ZalleLio.exception.GetValueAfterRoundingException;
import com.ZalleLio.exception.RoundingPropertyNotFoundException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

public class NewRoundingManager1 {

    /**
     * Connection in use by this instance; getRoundingPropertyInd saves and restores it around its
     * own connection, so a call made inside a loader's loop leaves the loader's connection and
     * open result set in place.
     */
    private Connection Con;
    /**
     * Shared statement field; getRoundingPropertyInd reassigns it to its prepared statement, but
     * each loader keeps reading through rs, which holds its own statement.
     */
    private Statement st = null;
    private ResultSet rs = null;
    private ResultSet rs1 = null;
    private String sQuery = "";
    private String Val = "";
    private String Val1 = "";
    private cConnection userCon = new cConnection();
    /**
     * Flat list alternating a trimmed rounding id and its property string, e.g. ["5",
     * "Rounding:2:X", "7", null], where null means the id had no rule row; both loaders clear and
     * refill this same object and return it.
     */
    private ArrayList arRoundingRule = new ArrayList();//List of rounding rules  

    /**
     * Replaces Con with a new report tool connection without releasing the one it held; callers
     * pair it with releaseConnection.
     */
    private void makeConnection() {
        Con = userCon.getReportToolConnection();
    }

    private void releaseConnection() {
        userCon.releaseConnection(Con);
    }

    /**
     * Joins the rules table to the generic masters table twice to turn the rounding_type and
     * rounding_rl ids into their codes, returning "type:length:rule" or null when no row matches;
     * a null column becomes the text "null" in the string.
     */
    public String getRoundingPropertyInd(String RoundingId) throws GetRoundingPropertyIndException, Exception {//function to get rounding properties. 
        String sRoundingRule = null;
        PreparedStatement pst = null;
        rs1 = null;
        // Remembered so the finally block can release only the connection this call opened and
        // hand the caller's connection back.
        Connection prevCon = Con;

        try {
            makeConnection();
            sQuery = "select rounding.mst_code rounding_type,length ,roundingrl.mst_code roundingrl " +
                    "from rt_rounding_rules_m," +
                    "rt_generic_masters_m rounding," +
                    "rt_generic_masters_m roundingrl where " +
                    " rt_rounding_rules_m.rounding_type=rounding.mst_id " +
                    "and rt_rounding_rules_m.rounding_rl=roundingrl.mst_id " +
                    "and rounding_id=?";
            pst = Con.prepareStatement(sQuery);
            st = pst;
            pst.setString(1, RoundingId);

            rs1 = pst.executeQuery();
            // If several rows match, each pass overwrites the string, so the last row wins.
            while (rs1.next()) {
                sRoundingRule = rs1.getString(1) + ":" + rs1.getString(2) +
                                                                                   ":" +
                                                                                   rs1.getString(3);
            }
            return sRoundingRule;

        } catch (Exception e) {
            // The wrapper is thrown and caught at once only so it can be passed to manageLog; the
            // report status is set to failed and the original exception e, not the wrapper, leaves
            // the method.
            try{
            throw new GetRoundingPropertyIndException(e.getClass()+ e.getMessage());
            }catch(GetRoundingPropertyIndException exx){
                System.out.println("Exception in the class getRoundingPropertyInd" + e);
                ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
                ReportAttributes repAtt = new ReportSerializedObject().getReportObject(); // getting reportAttributes from ReportSerializationObject
                new LogMediator().manageLog(repAtt.getBatchId(), repAtt.getBatchDate(), repAtt.getReportId(),
                                            repAtt.getBranchId(), repAtt.getUserId(), repAtt.getGenDate(),
                                            repAtt.getExeDate(), repAtt.getFormatVersionNo(),
                                            "GET_ROUNDING_PROPERTY_ERROR",
                                            exx);
                throw e;
            }
        } finally {
            // Result set and statement are closed before the connection; the inner finally
            // restores Con even if a close throws.
            try {
                if (rs1 != null) rs1.close();
                if (pst != null) pst.close();
            } finally {
                // When makeConnection handed back the same object the caller already held, nothing
                // is released, so the caller's connection stays open.
                if (Con != prevCon)
                    releaseConnection();
                Con = prevCon;
            }
        }

    }

    /**
     * Reads the distinct rounding rule ids of a multi-section report's fields and pairs each with
     * its property string in arRoundingRule. The report id is an int concatenated into the SQL.
     */
    public ArrayList getRoundingPropertyMSAll(int RepId) throws RoundingPropertyNotFoundException, Exception {//get all rounding properties based on rounding rule id in a multi-section report 
        arRoundingRule.clear();
        String sRId = "";
        try {
            makeConnection();
            st = Con.createStatement();
            sQuery = "select distinct rounding_rule_id from rt_multi_section_fields_m  where rep_id=" +
                     RepId + "";
            rs = st.executeQuery(sQuery);
            while (rs.next()) {
                sRId = rs.getString(1);
                // Trimmed so finalDataValue, which searches with rounding_id.trim(), finds the
                // same text; a null id throws here and goes to the catch.
                arRoundingRule.add(sRId.trim());
                // Opens and releases its own connection, so the rs being iterated stays valid.
                Val = getRoundingPropertyInd(sRId);
                arRoundingRule.add(Val);
            }
        } catch (Exception e) {
            try{
            throw new RoundingPropertyNotFoundException(e.getClass()+ e.getMessage());
            }catch(RoundingPropertyNotFoundException exx){
                System.out.println("Exception::getRoundingPropertyMSAll" + e);
                ReportAttributes repAtt = new ReportSerializedObject().getReportObject(); // getting reportAttributes from ReportSerializationObject
                new LogMediator().manageLog(repAtt.getBatchId(), repAtt.getBatchDate(), repAtt.getReportId(),
                                            repAtt.getBranchId(), repAtt.getUserId(), repAtt.getGenDate(),
                                            repAtt.getExeDate(), repAtt.getFormatVersionNo(),
                                            "GET_ROUNDING_PROPERTY_ERROR",
                                            exx);
                throw e;
            }
        } finally {
            // Runs on success and failure, returning the connection opened at the start.
            releaseConnection();
        }
        return arRoundingRule;
    }

    /**
     * returns the arraylist with each rounding rule id followed by its rounding_type:length:rounding rule string
     */

    public ArrayList getRoundingPropertyFCAll(int RepId) throws RoundingPropertyNotFoundException, Exception {//function for getting rounding properties based on rounding rule id in a flat report
        // Same as the multi-section loader, but reads column ids from rt_report_list_col_m.
        String sRId = "";
        arRoundingRule.clear();
        try {
            makeConnection();
            st = Con.createStatement();
            sQuery = "select distinct rounding_rule_id from rt_report_list_col_m  where rep_id=" +
                     RepId + "";
            rs = st.executeQuery(sQuery);
            while (rs.next()) {
                sRId = rs.getString(1);
                arRoundingRule.add(sRId.trim());
                Val = getRoundingPropertyInd(sRId);
                arRoundingRule.add(Val);
            }

        } catch (Exception e) {
            // Unlike the multi-section loader, nothing is logged here; only the wrapper, carrying
            // the cause's class and message, propagates.
            throw new RoundingPropertyNotFoundException(e.getClass() + e.getMessage());
        } finally {
            releaseConnection();
        }
        return arRoundingRule;
    }

    /**
     * Converts one raw field value to its display text according to field_data_type: "N" numbers
     * are rounded, "T" text and "D" dates get no-data and zero handling, and any other type yields
     * "". arRounding must be the list built by a loader, with rounding_id present as an id so that
     * the next element is its property string.
     */
    public static final String finalDataValue(int iRepId, int iSecId, int iListId, String sReportType, String sVal,
                                              String field_data_type, String roundingfactor, String no_data_sign,
                                              String rounding_id, String zero_data_sign, String minus_sign,
                                              ArrayList arRounding) throws FinalDataValueException,
                                                                                  Exception {//get the final value (after applying rounding logic) for a particular field
        String sFinalValue = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        int i = 0;
        try {
            //----------------------ROUNDING-----------------------//
            String rounding_type = "", slength = "", roundingrl = "";
            int iRLength = 0;
            // A null value becomes "", which "N" and "D" treat as no data, while "T" returns it as
            // "".
            if (sVal == null) {
                sVal = "";
            }
            if (field_data_type.trim().equalsIgnoreCase("N")) {
                int index = arRounding.indexOf(rounding_id.trim());

                String ValRounding = (String)arRounding.get(index + 1);
                // Each pass reads three tokens, so "Rounding:2:X" gives type Rounding, length 2
                // and rule X; a non-numeric length throws from parseInt and is logged below.
                StringTokenizer stringTokenRounding =
                    new StringTokenizer(ValRounding, ":");
                while (stringTokenRounding.hasMoreElements()) {
                    rounding_type = stringTokenRounding.nextToken();
                    slength = stringTokenRounding.nextToken();
                    if (slength != null) {
                        iRLength = Integer.parseInt(slength);
                    } else
                        iRLength = 0;
                    roundingrl = stringTokenRounding.nextToken();
                }
                double dbFValue = 0;
                // No data is "null", "" or "BLANK" in any case.
                if (sVal.trim().equalsIgnoreCase("null") ||
                    sVal.trim().equalsIgnoreCase("") ||
                    sVal.trim().equalsIgnoreCase("BLANK")) { //No data case

                    // no_data_sign "Blank" gives "", "0" gives "0", and any other sign is returned
                    // as given.
                    if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
                        sFinalValue = "";
                    } else if (no_data_sign.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                      sFinalValue = "0";
                  } else {
                      sFinalValue = no_data_sign;
                  }
                } else if (sVal.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                    if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
                        sFinalValue = "";
                    } else {
                        sFinalValue = zero_data_sign;
                    }
                } else {
                    // Parsed through double, so BigDecimal.valueOf takes the double's shortest
                    // string, e.g. "1234.5" becomes 1234.5 with scale 1.
                    dbFValue = new Double(sVal).doubleValue();
                    BigDecimal iFValue = BigDecimal.valueOf(dbFValue);
                    BigDecimal bRFactor = null;
                    // With no factor the value is divided by 1, so only the scale and the rounding
                    // mode apply.
                    if (roundingfactor == null ||
                        roundingfactor.trim().equalsIgnoreCase("null") ||
                        roundingfactor.trim().equalsIgnoreCase("")) {
                        bRFactor = new BigDecimal("1");
                    } else {
                        bRFactor = new BigDecimal(roundingfactor.trim());
                    }
                    // Example: value 1234.5, factor 1000 and length 2 give 1.2345, which becomes
                    // 1.23 under Rounding (HALF_UP), 1.24 under Rounding Up and 1.23 under
                    // Rounding Down or Truncate, which share ROUND_DOWN.
                    if (rounding_type.trim().equalsIgnoreCase("Rounding")) {
                        iFValue =
                                iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_HALF_UP);
                    } else if (rounding_type.trim().equalsIgnoreCase("Rounding Up")) {
                        iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_UP);
                    } else if (rounding_type.trim().equalsIgnoreCase("Rounding Down")) {
                        iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);
                    } else if (rounding_type.trim().equalsIgnoreCase("Truncate")) {
                        iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);
                    }
                    // After a divide the scale already equals iRLength, so this changes nothing;
                    // for an unmatched type the undivided value is rescaled, which pads with zeros
                    // or throws ArithmeticException if digits would be lost, e.g. 1234.56 to
                    // length 1.
                    iFValue = iFValue.setScale(iRLength);
                    dbFValue = new Double(iFValue.toString()).doubleValue();
                    sFinalValue = iFValue.toString();

                }
            } else if (field_data_type.trim().equalsIgnoreCase("T")) {

                // For text only the literal "null" counts as no data.
                if (sVal.trim().equalsIgnoreCase("null")) { //No data case

                    if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
                        sFinalValue = "";
                    } else if (no_data_sign.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                      sFinalValue = "0";
                  } else {
                      sFinalValue = no_data_sign;
                  }
                } else if (sVal.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                    if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
                        sFinalValue = "";
                    } else {
                        sFinalValue = zero_data_sign;
                    }
                } else {
                    sFinalValue = sVal.trim();
                }
            } else if (field_data_type.trim().equalsIgnoreCase("D")) {

                // Same no-data test as numbers, minus "BLANK".
                if (sVal.trim().equalsIgnoreCase("null") ||
                    sVal.trim().equalsIgnoreCase("")) { //No data case

                    if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
                        sFinalValue = "";
                    } else if (no_data_sign.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                      sFinalValue = "0";
                  } else {
                      sFinalValue = no_data_sign;
                  }
                } else if (sVal.trim().equalsIgnoreCase(BigDecimal.ZERO.toString())) {
                    if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
                        sFinalValue = "";
                    } else {
                        sFinalValue = zero_data_sign;
                    }
                } else {
                    // keep only the date part and reformat it as dd-MMM-yyyy
                    if (sVal.trim().indexOf(" ") != -1) {
                        sVal =
                                sVal.trim().substring(0, sVal.trim().indexOf(" "));
                        sVal = sVal.replace('-', '/');
                        Date dd = new java.util.Date(sVal);
                        sVal = sdf.format(dd).toString();
                        sFinalValue = sVal.trim();
                    } else {
                        sFinalValue = sVal.trim();
                    }
                }
            }
            return sFinalValue;
        } catch (Exception e) {
            // Same log-then-rethrow pattern as getRoundingPropertyInd, without changing the report
            // status.
            try{
            throw new GetValueAfterRoundingException(e.getClass()+ e.getMessage());
            }catch(GetValueAfterRoundingException exx){
                System.out.println("com.ZalleLio.gen.NewRoundingManager1.finalDataValue():Exception  " +
                                   e);
                ReportAttributes repAtt = new ReportSerializedObject().getReportObject(); // getting reportAttributes from ReportSerializationObject
                new LogMediator().manageLog(repAtt.getBatchId(), repAtt.getBatchDate(), repAtt.getReportId(),
                                            repAtt.getBranchId(), repAtt.getUserId(), repAtt.getGenDate(),
                                            repAtt.getExeDate(), repAtt.getFormatVersionNo(),
                                            "GET_VALUE_AFTER_ROUNDING_ERROR",
                                            exx);
                throw e;    
            }
        }
    }

}
