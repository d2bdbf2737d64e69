/*
 * Reads and writes branch records in RT_branch_m over JDBC. It lists branches with optional prefix
 * filters and a sort column, loads one branch in full, inserts, updates and deletes branches, and
 * fills lists of countries, branch-status codes and branch names. Each public method gets its own
 * connection through makeConnection and hands it back through releaseConnection in a finally
 * block, so the methods need no call order. Results go into instance fields (vtBranchDetails and
 * the three lists), which nothing clears, so a second call on the same instance appends to the
 * earlier result. Insert and update bind values through bindValues and setNumber and return null
 * on success, or the duplicate text from Common.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class BranchMaster {
   /**
    * Receives the raw sort argument of loadBMasterMaker before it is checked, so it may hold a
    * value that SORT_PATTERN rejected.
    */
   String Sort=null;
   int vectInt=0;
   int Flag=0;
   cConnection userCon = new cConnection();
   Connection con = null;
   Statement stat = null;
   CallableStatement call = null;
   ResultSet rs = null;
   String sQuery = "";
   String sLoginQuery = "";
   String sErrorMessage = "Valid";
   int iFlag = 0;
   int branch_id = 0;
   int AU_RE=0;
   Object[] mst_Id1;
   /**
    * Taken once, when the object is built, and written as makerdate by BranchMasterUpdate, so an
    * instance kept for a long time writes that older date.
    */
   String sysDate =com.ZalleLio.util.DateHelper.systemDate();
   /**
    * Rows from loadBMasterMaker (9 elements each) and from getIndMakerDetails (31 elements each)
    * are appended here flat, and it is never cleared.
    */
   Vector vtBranchDetails = new Vector(); // (String)
   Hashtable table = new Hashtable();
   String dupTemp = null;
   String dupMst = null;
   String dupNameTemp = null;
   String dupNameMst = null;
   String dupValue1=null;
   String dupValue2=null;
   ArrayList mstTypeArray=new ArrayList();
   ArrayList mstTypeArray1=new ArrayList();
   ArrayList mstTypeArray2=new ArrayList();
   Common comm = new Common();
   Locale currentLocale = Locale.getDefault();
   /**
    * Loaded when the object is built; ResourceBundle.getBundle throws MissingResourceException at
    * that point if no "report" bundle can be found. BranchMasterUpdate reads its "Modify" key.
    */
   ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale );
   private void makeConnection() {
            // Fills the shared con field, which every query method then uses until
            // releaseConnection hands it back to userCon.
            con=userCon.getReportToolConnection();
    }

    private void releaseConnection()  {
        userCon.releaseConnection(con);
    }

    /**
     * Accepts only a column name, optionally qualified with one dot, followed optionally by
     * whitespace and ASC or DESC in any case. For example "Branch_code" and "bm.Branch_code desc"
     * match, while "Branch_code; x" does not. The ORDER BY text cannot be a bind parameter, so
     * only text of this shape is concatenated into the query.
     */
    private static final Pattern SORT_PATTERN =
            Pattern.compile("\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?");

    /**
     * Binds a numeric parameter. Null, or the text "null" in any case after trimming, becomes SQL
     * NULL of type NUMERIC. Any other value is trimmed and parsed as a BigDecimal, so " 560001 "
     * binds 560001, and "abc" is rethrown as an SQLException that quotes the value.
     */
    private void setNumber(PreparedStatement ps, int index, String value) throws SQLException {
        if (value == null || value.trim().equalsIgnoreCase("null")) {
            ps.setNull(index, Types.NUMERIC);
            return;
        }
        try {
            ps.setBigDecimal(index, new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            throw new SQLException("Invalid number: " + value);
        }
    }

    /**
     * Binds values[i] to placeholder i+1. Positions listed in numericParams go through setNumber
     * and all others are bound as strings. Arrays.binarySearch only works on a sorted array, so
     * numericParams must be in ascending order, as every caller here passes it.
     */
    private void bindValues(PreparedStatement ps, String[] values, int[] numericParams) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            int index = i + 1;
            if (Arrays.binarySearch(numericParams, index) >= 0) {
                setNumber(ps, index, values[i]);
            } else {
                // null values are stored as the text "null"
                ps.setString(index, String.valueOf(values[i]));
            }
        }
    }

    /**
     * Lists branches joined with their maker's login id and the generic-master status name. Each
     * row adds 9 elements to vtBranchDetails. Sort must not be null, because trim is called on it
     * at once.
     */
    public Vector loadBMasterMaker(String sLangauge,String sChkAuth,String searchMstId,String searchMstType,String search2mstCode,String search3Name,String Sort) throws SQLException {
       this.Sort=Sort;
       // The local Sort falls back to "Branch_id" when it is empty, "null", or does not match
       // SORT_PATTERN. Only the local value reaches the ORDER BY clause.
       if(Sort.trim().equals("null") ||Sort.trim().equals("") || !SORT_PATTERN.matcher(Sort.trim()).matches()){
           Sort="Branch_id";
       }
        try {
            makeConnection();
        } catch (Exception e) {
            // A connection failure is only printed, and execution continues with whatever con
            // holds.
            System.out.println("Exception Thrown " + e);
        }
        // values bound to the "?" placeholders, in order
        ArrayList params = new ArrayList();
        // The "01" branch and the else branch build the same query and filters.
        if (sLangauge.trim().equals("01")) {

        sQuery = "SELECT bm." + "Branch_Id, " + "gm." + "name_0," +
                "bm."  + "Branch_code," + "bm." + "Branch_code_rbi," +
                "bm."  + "Branch_name_0," + "bm." + "makerid," +
                "bm."  + "makerdate," + "bm." + "Status," +"um."+"loginid"+
                " FROM RT_branch_m bm ,RT_USERS_M um ," +
                "rt_generic_masters_m gm " +
                "where um.userId = bm.makerId and gm." + "mst_id=bm." + "branch_status" ;
            // Each filter counts only when it is non-null, non-empty and not the text "null". Both
            // arms of each Flag test append the same clause, so the SQL does not depend on Flag.
            // Example: searchMstId "5" and searchMstType "HO" give " and Branch_ID = ?  and
            // Branch_code like ? " with params ["5", "HO%"].
            if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
                Flag = 1;
                sQuery = sQuery + " and Branch_ID = ? ";
                params.add(searchMstId);
            }
            if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
                if (Flag == 1) {
                    Flag = 2;
                    sQuery = sQuery + " and Branch_code like ? ";
                } else {
                    sQuery = sQuery + " and Branch_code like ? ";
                }
                // The appended "%" makes each LIKE filter a prefix match.
                params.add(searchMstType + "%");
            }
            if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
                if (Flag == 1 || Flag == 2) {
                    Flag = 2;
                    sQuery = sQuery + " and Branch_code_rbi like ? ";
                } else {
                    sQuery = sQuery + " and Branch_code_rbi like ? ";
                }
                params.add(search2mstCode + "%");
            }
            if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
                if (Flag == 1 || Flag == 2 || Flag ==3) {
                    Flag = 3;
                    sQuery = sQuery + " and gm." + "name_0 like ? ";
                } else {
                    sQuery = sQuery + " and gm." + "name_0 like ? ";
                }
                params.add(search3Name + "%");
            }
            sQuery=sQuery+" order by "+Sort;
        }
        else {
        sQuery = "SELECT bm." + "Branch_Id, " + "gm." + "name_0," +
                "bm."  + "Branch_code," + "bm." + "Branch_code_rbi," +
                "bm."  + "Branch_name_0," + "bm." + "makerid," +
                "bm."  + "makerdate," + "bm." + "Status," +"um."+"loginid"+
                " FROM RT_branch_m bm ,RT_USERS_M um ," +
                "rt_generic_masters_m gm " +
                "where um.userId = bm.makerId and gm." + "mst_id=bm." + "branch_status" ;
            // Same filters as the "01" branch; params stays in the order of the placeholders
            // appended.
            if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
                Flag = 1;
                sQuery = sQuery + " and Branch_ID = ? ";
                params.add(searchMstId);
            }
            if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
                if (Flag == 1) {
                    Flag = 2;
                    sQuery = sQuery + " and Branch_code like ? ";
                } else {
                    sQuery = sQuery + " and Branch_code like ? ";
                }
                params.add(searchMstType + "%");
            }
            if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
                if (Flag == 1 || Flag == 2) {
                    Flag = 2;
                    sQuery = sQuery + " and Branch_code_rbi like ? ";
                } else {
                    sQuery = sQuery + " and Branch_code_rbi like ? ";
                }
                params.add(search2mstCode + "%");
            }
            if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
                if (Flag == 1 || Flag == 2 || Flag ==3) {
                    Flag = 3;
                    sQuery = sQuery + " and gm." + "name_0 like ? ";
                } else {
                    sQuery = sQuery + " and gm." + "name_0 like ? ";
                }
                params.add(search3Name + "%");
            }
            sQuery=sQuery+" order by "+Sort;
        }    // else end
        PreparedStatement prepStmt = null;
        try {
        prepStmt = con.prepareStatement(sQuery);
        // Every filter value is bound as a string, including Branch_ID.
        for (int i = 0; i < params.size(); i++) {
            prepStmt.setString(i + 1, (String) params.get(i));
        }
        rs = prepStmt.executeQuery();
        while (rs.next()) {
            vtBranchDetails.addElement(rs.getString(1));
            vtBranchDetails.addElement(rs.getString(2));
            vtBranchDetails.addElement(rs.getString(3));
            vtBranchDetails.addElement(rs.getString(4));
            vtBranchDetails.addElement(rs.getString(5));
            vtBranchDetails.addElement(rs.getString(6));
            // Column 7 (makerdate) is formatted as dd/MMM/yyyy only when its string form is longer
            // than 11 characters. A null or shorter value adds "No Date", so each row still adds 9
            // elements. The formatting path casts getObject to java.util.Date.
            String sDate = rs.getString(7);
            if ((sDate != null) && (sDate.trim().length() > 11)) {

                vtBranchDetails.addElement(com.ZalleLio.util.DateHelper.format((java.util.Date)rs.getObject(7), "dd/MMM/yyyy"));
            } else {
                vtBranchDetails.addElement("No Date");
            }
            vtBranchDetails.addElement(rs.getString(8));
            vtBranchDetails.addElement(rs.getString(9));
        }
        } finally {
            // Closing the statement and returning the connection happen even when the query
            // throws, and the SQLException then reaches the caller.
            if (prepStmt != null) {
                prepStmt.close();
            }
            releaseConnection();
        }
        return vtBranchDetails;
    }

    /**
     * Inserts a new branch only when braid parses to 0 and Common reports no existing branch code
     * and no existing branch_name_0. Returns null when it inserted, or when braid is non-zero, in
     * which case nothing is done. Otherwise it returns the duplicate text: code and name joined by
     * ";", or whichever one clashed. A non-numeric braid throws NumberFormatException before any
     * connection is opened.
     */
    public String addNewMaker(String braid,String rstatus,String branchCode,String branchcoderbi,String name0,String name1,String address1_0,String address2_0,String address1_1,String address2_1,String city0,String city1,String state0,String state1,String pincode,String country,String person0,String person1,String cpd,String cpe,String contactno,String faxno,String week1,String week2,String branchstatus,String makerID,String makerDate,String mcStatus,String regionaloff) throws SQLException {
      
  int iBraId=Integer.parseInt(braid);
    makeConnection();
        try {
        branch_id = iBraId;
        // Reset so that a result from an earlier call on this instance is not returned.
        dupValue1 = null;
        System.out.println("branch_id === "+branch_id);
        if (branch_id==0) {
            // A non-null result from checkDupValue is treated as a clash.
            dupMst = comm.checkDupValue("Branch_code",branchCode, "rt_branch_m");
            dupNameMst = comm.checkDupValue("Branch_name_0",name0, "rt_branch_m");
            if (dupMst == null && dupNameMst == null) {
                // The new Branch_id is the current max Seq_ID for this sequence type. It is
                // written into the INSERT as a literal, so the 28 placeholders start at
                // Resident_status.
                sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Branch_Id'";
            stat = con.createStatement();
            rs = stat.executeQuery(sQuery);
            rs.next();
            int seq = rs.getInt(1);
            stat.close();
                String insertStatement = "insert into RT_branch_M(Branch_id,Resident_status,Branch_code,Branch_code_rbi,Branch_name_0,Branch_name_1,Address1_0,Address_2_0,Address_1_1,Address_2_1,City_0,City_1,State_0,State_1,Pin_code,Country,Contact_person_0,Contact_person_1,Contact_per_desig,Contact_per_email,Contact_number,Fax_number,Weekly_off1,Weekly_off2,Branch_status,MakerId,MakerDate,Status,Regional_office)  values ( " +
                            seq + " ,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                PreparedStatement prepStmt = con.prepareStatement(insertStatement);
                try {
                String[] values = {rstatus, branchCode, branchcoderbi, name0, name1, address1_0, address2_0, address1_1, address2_1, city0, city1, state0, state1, pincode, country, person0, person1, cpd, cpe, contactno, faxno, week1, week2, branchstatus, makerID, makerDate, mcStatus, regionaloff};
                // Placeholders 1, 14, 15, 18, 24 and 28 (resident status, pin code, country,
                // contact designation, branch status and regional office) are bound as numbers,
                // and the rest as strings.
                bindValues(prepStmt, values, new int[] {1, 14, 15, 18, 24, 28});
                prepStmt.executeUpdate();
                } finally {
                prepStmt.close();
                }
                 /*****4.Update seq_no*****/
                seq++;
                String colName="Branch_ID";
                String sQuery="update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
                stat = con.createStatement();
                stat.execute(sQuery);
              /*****end(4)*****/
                /*****commit*****/
                con.commit();
                // The insert and the sequence update are committed together before auto-commit is
                // switched on.
                con.setAutoCommit(true);
                /*****end of commit*****/
            }else if(dupMst != null && dupNameMst != null){
                // The code duplicate comes first and the name duplicate second, joined by ";".
                dupValue1 = dupMst+";"+dupNameMst;
            }else if (dupMst != null && dupNameMst == null){
                dupValue1 = dupMst;
            }else if (dupMst == null && dupNameMst != null){
                dupValue1 = dupNameMst;
            }
        }
        } finally {
            try {
                // stat is the statement from the sequence update, closed here before the
                // connection is handed back.
                if (stat != null) {
                    stat.close();
                }
            } finally {
                releaseConnection();
            }
        }
        return dupValue1;
    }

   /**
    * Returns every Name_0 from RT_Country_m. Rows are appended to the field mstTypeArray, so
    * repeated calls on one instance repeat the entries. Exceptions are printed and the list built
    * so far is returned.
    */
   public ArrayList masterSelectType(){
         try{
               makeConnection();
               sQuery = "select Name_0 from RT_Country_m";
               stat = con.createStatement();
               rs = stat.executeQuery(sQuery);
               // Only a capacity hint; it does not limit how many countries are added.
               mstTypeArray.ensureCapacity(10);
               while (rs.next()) {
                   mstTypeArray.add(rs.getString(1));
               }
       }catch(Exception e){
           System.out.println("Exception Thrown " + e);
       }
       finally{
             try{
                   stat.close();
                   releaseConnection();
             }catch(Exception e){
                      e.printStackTrace();
             }
       }
     return mstTypeArray;
   }

/**
 * Collects Mst_code for the 'branch status' generic masters whose code is 'regional office' or
 * 'head office'. Only column 1 is added to mstTypeArray1; Mst_id is selected but not collected.
 */
public ArrayList masterSelectType1() {
     try{
               makeConnection();
               sQuery = "select Mst_code,Mst_id from rt_generic_masters_m where mst_type='branch status' and (mst_code='regional office' or mst_code='head office')";
               stat = con.createStatement();
               rs = stat.executeQuery(sQuery);
               mstTypeArray1.ensureCapacity(10);
               while (rs.next()) {
                   mstTypeArray1.add(rs.getString(1));
                  }
       }catch(Exception e){
           System.out.println("Exception Thrown " + e);
       }
       finally{
             try{
                   stat.close();
                   releaseConnection();
             }catch(Exception e){
                      e.printStackTrace();
             }
       }
     // Holds only codes, so callers get no ids from this list.
     return mstTypeArray1;
   }

    /**
     * Collects the branch_name_0 of every branch whose branch_status is the mst_id of a 'branch
     * status' generic master. Only the name is added, appended to mstTypeArray2.
     */
    public ArrayList masterSelectType2() {
        try{
               makeConnection();
               sQuery = "select branch_name_0,Mst_id from rt_branch_m,rt_generic_masters_m where rt_branch_m.branch_status=rt_generic_masters_m.mst_id and rt_generic_masters_m.mst_id in(select mst_id from rt_generic_masters_m where mst_type='branch status')";
               stat = con.createStatement();
               rs = stat.executeQuery(sQuery);
               mstTypeArray2.ensureCapacity(20);
               while (rs.next()) {
                   mstTypeArray2.add(rs.getString(1));
               }
       }catch(Exception e){
           System.out.println("Exception Thrown " + e);
       }
       finally{
             try{
                   stat.close();
                   releaseConnection();
             }catch(Exception e){
                      e.printStackTrace();
             }
       }
     return mstTypeArray2;
    }

    /**
     * Loads the single branch with id Branchid and appends its 31 columns to vtBranchDetails in
     * SELECT order, with both dates formatted. The int id is concatenated into the SQL. Any
     * exception is printed and the vector built so far is returned, so a failure part-way through
     * a row leaves a short record.
     */
    public Vector getIndMakerDetails(String sLangauge, int Branchid, String sChkAuth) {
       try {
            makeConnection();
            stat = con.createStatement();
            DateClass1 dObj = new DateClass1();
            sQuery ="select Branch_id,Resident_status,Branch_code,Branch_code_rbi,Branch_name_0,Branch_name_1,Address1_0,Address_2_0,Address_1_1,Address_2_1,City_0,City_1,State_0,State_1,Pin_code,Country,Contact_person_0,Contact_person_1,Contact_per_desig,Contact_per_email,Contact_number,Fax_number,Weekly_off1,Weekly_off2,Branch_status,MakerId,MakerDate,CheckerId,CheckerDate,Status,Regional_office from rt_branch_m where Branch_id="+Branchid +"";
            System.out.println("sdfsdf"+sQuery);
            rs = stat.executeQuery(sQuery);
           while(rs.next()) {
                vtBranchDetails.addElement(rs.getString(1));
                vtBranchDetails.addElement(rs.getString(2));
                vtBranchDetails.addElement(rs.getString(3));
                vtBranchDetails.addElement(rs.getString(4));
                vtBranchDetails.addElement(rs.getString(5));
                vtBranchDetails.addElement(rs.getString(6));
                vtBranchDetails.addElement(rs.getString(7));
                vtBranchDetails.addElement(rs.getString(8));
                vtBranchDetails.addElement(rs.getString(9));
                vtBranchDetails.addElement(rs.getString(10));
                vtBranchDetails.addElement(rs.getString(11));
                vtBranchDetails.addElement(rs.getString(12));
                vtBranchDetails.addElement(rs.getString(13));
                vtBranchDetails.addElement(rs.getString(14));
                vtBranchDetails.addElement(rs.getString(15));
                vtBranchDetails.addElement(rs.getString(16));
                vtBranchDetails.addElement(rs.getString(17));
                vtBranchDetails.addElement(rs.getString(18));
                vtBranchDetails.addElement(rs.getString(19));
                vtBranchDetails.addElement(rs.getString(20));
                vtBranchDetails.addElement(rs.getString(21));
                vtBranchDetails.addElement(rs.getString(22));
                vtBranchDetails.addElement(rs.getString(23));
                vtBranchDetails.addElement(rs.getString(24));
                vtBranchDetails.addElement(rs.getString(25));
                vtBranchDetails.addElement(rs.getString(26));
                // Column 27 (MakerDate): the first 11 characters go to
                // DateClass1.getFullFormatDate with code "002". Null or "null" adds "Expected"
                // instead, so the record stays 31 elements long. A non-null string shorter than 11
                // characters throws in substring, and the outer catch handles it.
                String sDate = rs.getString(27);
               if (sDate != null && !sDate.trim().equals("null")) {
                    sDate = dObj.getFullFormatDate(sDate.substring(0, 11), "002");
                    vtBranchDetails.addElement(sDate);
                } else {
                   vtBranchDetails.addElement("Expected");
                }
                vtBranchDetails.addElement(rs.getString(28));
                // Column 29 (CheckerDate) follows the same rule as MakerDate.
                String sDate1 = rs.getString(29);
                if (sDate1 != null && !sDate1.trim().equals("null")) {
                    sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                    vtBranchDetails.addElement(sDate1);
                } else {
                    vtBranchDetails.addElement("Expected");
                }
                vtBranchDetails.addElement(rs.getString(30));
                vtBranchDetails.addElement(rs.getString(31));
          }
        } catch (Exception e) {
         System.out.println(e);
        }
       finally{
             try{
                   stat.close();
                   releaseConnection();
             }catch(Exception e){
                      e.printStackTrace();
             }
       }
        return vtBranchDetails;
    }

  /**
   * Updates a branch when neither its code nor its name clashes with another record, as checked by
   * Common.checkValue against branch_id. The return value follows the same convention as
   * addNewMaker: null on success, duplicate text otherwise. Exceptions are printed and thrown.
   */
  public String BranchMasterUpdate(String braid,String rstatus,String branchCode,String branchcoderbi,String name0,String name1,String address1_0,String address2_0,String address1_1,String address2_1,String city0,String city1,String state0,String state1,String pincode,String country,String person0,String person1,String cpd,String cpe,String contactno,String faxno,String week1,String week2,String branchstatus,String makerID,String makerDate,String mcStatus,String regionaloff,String sChkAuth) throws SQLException{
          // Both duplicate checks run before the connection is opened, and their results are kept
          // in fields shared with addNewMaker.
          dupMst = comm.checkValue("branch_code",branchCode,"rt_branch_m","branch_id",braid);
          dupNameMst = comm.checkValue("branch_name_0",name0,"rt_branch_m","branch_id",braid);
       try {
            // The mcStatus argument is replaced by the bundle's "Modify" text, so the status
            // column always receives that value.
            mcStatus= messages.getString("Modify");
            makeConnection();
            if (dupMst == null && dupNameMst == null) {
                sQuery = "update rt_branch_m set resident_status=?,branch_code=?," +
                         "branch_code_rbi=?,branch_name_0=?,branch_name_1=?," +
                         "address1_0=?,address_2_0=? ,address_1_1=?," +
                         "address_2_1=?,city_0 =?,city_1=?,state_0=?," +
                         "state_1=?,pin_code=?,country=?,contact_person_0=?," +
                         "contact_person_1=?,contact_per_desig=?,contact_per_email=?," +
                         "contact_number=?,fax_number=?,weekly_off1=?,weekly_off2=?,"  +
                         "branch_status=?,makerid=?,makerdate=?," +
                         "status=?,regional_office=? where branch_id=?";
                PreparedStatement prepStmt = con.prepareStatement(sQuery);
                // makerdate receives sysDate rather than the makerDate argument. braid fills the
                // 29th placeholder, the WHERE branch_id.
                String[] values = {rstatus, branchCode, branchcoderbi, name0, name1, address1_0, address2_0, address1_1, address2_1, city0, city1, state0, state1, pincode, country, person0, person1, cpd, cpe, contactno, faxno, week1, week2, branchstatus, makerID, sysDate, mcStatus, regionaloff, braid};
                // Same numeric positions as the insert, plus 29 for branch_id, which keeps the
                // array in ascending order for binarySearch.
                bindValues(prepStmt, values, new int[] {1, 14, 15, 18, 24, 28, 29});
                prepStmt.execute();
                prepStmt.close();
                dupValue1 = null;
            }else if(dupMst != null && dupNameMst != null){
                dupValue1 = dupMst+";"+dupNameMst;
            }else if (dupMst != null && dupNameMst == null){
                dupValue1 = dupMst;
            }else if (dupMst == null && dupNameMst != null){
                dupValue1 = dupNameMst;
            }
       } catch (Exception e) {
         System.out.println(e + sQuery);
         // The exception is printed together with the last query text and then rethrown. The
         // finally block still returns the connection.
         throw e;
       } finally {
        releaseConnection();
       }
       return dupValue1;
   }

  /**
   * Deletes every branch id in the list inside one transaction: all deletes commit together, or
   * any failure rolls all of them back. Each element must be an Integer, or the cast throws and
   * causes a rollback. An empty list deletes nothing and just commits.
   */
  public void BranchMasterDelete(ArrayList branchid, String fromTable, String userId) {
    Object[] mst_Id1 = branchid.toArray();
    String Id="";
    try {
            makeConnection();
            con.setAutoCommit(false);
            /*****1. Delete From RT_Branch_M*****/
            sQuery = "DELETE from RT_branch_M where branch_Id = ?";
            PreparedStatement prepStmt = con.prepareStatement(sQuery);
            for (int i = 0; i < mst_Id1.length; i++) {
                int mstPar = ((Integer)mst_Id1[i]).intValue();
                Id=mst_Id1[i].toString();
                prepStmt.setInt(1,mstPar);
                prepStmt.execute();
            }
            prepStmt.close();
           /*****Commit*****/
          con.commit();
            // Auto-commit is switched back on, because the connection is handed back to
            // cConnection afterwards.
            con.setAutoCommit(true);
        } catch (Exception e) {
            System.out.println("The exception raised due to"+e);
            try {
                // Rolls back every delete already run in this call and restores auto-commit.
                // Errors here are only printed.
                con.rollback();
                con.setAutoCommit(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        finally{
             try{
                   releaseConnection();
             }catch(Exception e){
                      e.printStackTrace();
             }
       }
    }

    /**
     * Loads branch 10 and prints its fields, then deletes branch 19 through BranchMasterDelete.
     */
    public static void main(String[] args) {
        BranchMaster gdo = new BranchMaster();
        try {
            ArrayList a = new ArrayList();
            a.add(new Integer(19));
            Vector vt = new Vector();
            vt = gdo.getIndMakerDetails("01", 10, "Authorised");
            // Steps through the vector in records of 31 elements, matching the getIndMakerDetails
            // layout. The indexes printed are fixed at 0 to 30, so each pass prints the first
            // record.
            for (int iCtr = 0; iCtr < vt.size(); iCtr += 31) {
                System.out.println((String)vt.elementAt(0));
                System.out.println((String)vt.elementAt(1));
                System.out.println((String)vt.elementAt(2));
                System.out.println((String)vt.elementAt(3));
                System.out.println((String)vt.elementAt(4));
                System.out.println((String)vt.elementAt(5));
                System.out.println((String)vt.elementAt(6));
                System.out.println((String)vt.elementAt(7));
                System.out.println((String)vt.elementAt(8));
                System.out.println((String)vt.elementAt(9));
                System.out.println((String)vt.elementAt(10));
                System.out.println((String)vt.elementAt(11));
                System.out.println((String)vt.elementAt(12));
                System.out.println((String)vt.elementAt(13));
                System.out.println((String)vt.elementAt(14));
                System.out.println((String)vt.elementAt(15));
                System.out.println((String)vt.elementAt(16));
                System.out.println((String)vt.elementAt(17));
                System.out.println((String)vt.elementAt(18));
                System.out.println((String)vt.elementAt(19));
                System.out.println((String)vt.elementAt(20));
                System.out.println((String)vt.elementAt(21));
                System.out.println((String)vt.elementAt(22));
                System.out.println((String)vt.elementAt(23));
                System.out.println((String)vt.elementAt(24));
                System.out.println((String)vt.elementAt(25));
                System.out.println((String)vt.elementAt(26));
                System.out.println((String)vt.elementAt(27));
                System.out.println((String)vt.elementAt(28));
                System.out.println((String)vt.elementAt(29));
                System.out.println((String)vt.elementAt(30));
            }
            // fromTable and userId are passed, but BranchMasterDelete uses neither of them.
            gdo.BranchMasterDelete(a, "Authorised", "Admin");
        } catch (Exception e) {
            System.out.println("Exception thrown"+ e);
        }
    }
}
