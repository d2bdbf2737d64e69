/*
 * Reads and writes data-editing rules, each tied to a report, a field and a unit, with validity
 * dates and per-branch adjustments. The rules live in master (_m) tables and temporary (_tmp)
 * tables. The read methods build SQL from optional filters with bound parameters and an ORDER BY
 * limited to plain column text. They flatten every row into a Vector with a fixed count of
 * elements per row, which callers must step through by that count. The write methods insert new
 * rules into the temporary tables, replace a rule's branch rows, and pass update, authorise and
 * reject work to stored procedures. Each public method opens a connection through cConnection and
 * releases it. Query text, statements, result sets and the result vectors are instance fields, so
 * one instance serves one call at a time.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DataEditing {
   /**
    * Receives the raw sort text given to loadDMasterMaker and LoadUnitBranch before any defaulting
    * or checking; the queries themselves use the checked local copy, not this field.
    */
   String Sort = null;
   String dupTemp = null;
   String dupMst = null;
   int vectInt = 0;
   /**
    * Set to 1, 2 or 3 while loadDMasterMaker adds filters and never reset, so its value carries
    * over into later calls; whichever branch it selects appends the same condition text.
    */
   int Flag = 0;
   int Flg = 0;
   /**
    * Next one-based parameter index used by getReportGennrationDetail while binding its optional
    * filters; that method resets it to 1 at the start of each call.
    */
   int flagP = 1;
   /**
    * Supplies and takes back the connection; makeConnection and releaseConnection are the only
    * places it is used.
    */
   cConnection userCon = new cConnection();
   /**
    * Shared by every method: makeConnection overwrites it and releaseConnection hands it back, so
    * two overlapping calls on one instance would replace each other's connection.
    */
   Connection con = null;
   Statement stat = null;
   Statement stat1 = null;
   CallableStatement call = null;
   PreparedStatement pstat = null;
   PreparedStatement prepStat = null;
   ResultSet rs = null;
   ResultSet rs1 = null;
   /**
    * Holds the text of the most recently built query; sDataEditUpdate prints it together with any
    * error it catches.
    */
   String sQuery = "";
   String sQuery1 = null;
   String insertStatement = null;
   String sLoginQuery = "";
   String sErrorMessage = "Valid";
   int iFlag = 0;
   int mapping_id = 0;
   /**
    * Copy of the flag passed to authoriseOrReject, kept after the call returns.
    */
   int AU_RE = 0;
   Object[] mst_Id1;
   /**
    * Evaluated once when the object is constructed, not at each call, so a long-lived instance
    * keeps the date it was built with.
    */
   String sysDate = DateHelper.systemDate();
   /**
    * These result vectors are fields; loadDMasterMaker, populateBranch and LoadUnitBranch append
    * to theirs without clearing them, so a second call on the same instance returns the earlier
    * rows followed by the new ones.
    */
   Vector vtDataEditingDetails = new Vector();
   Vector vtDataMappingQuery = new Vector();
   Vector vtDataMappingDetailsDt = new Vector();
   Vector vtDataNextDetailsDt = new Vector();
   Vector vtDataClickDetailsDt = new Vector();
   Vector vtDataUnitDetailsDt = new Vector();
   Vector vtDataReportDt = new Vector();
   Vector vtDataBranchDt = new Vector();
   Vector vtTemp = new Vector();
   Vector vtSelectTemp = new Vector();
   Vector vtDataDetails = new Vector();
   ArrayList mstTypeArray = new ArrayList();
   ArrayList mstTypeArray1 = new ArrayList();
   ArrayList mstTypeArray2 = new ArrayList();
   Common comm = new Common();
   Locale currentLocale = Locale.getDefault();
   /**
    * Loaded during construction from the bundle named "report" for the default locale; if no such
    * bundle can be found, constructing the object fails with MissingResourceException.
    */
   ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);

   /**
    * Stores the connection in the con field; every public method calls this first and calls
    * releaseConnection when it is done.
    */
   private void makeConnection() {
      con = userCon.getReportToolConnection();
   }

   private void releaseConnection() {
      this.userCon.releaseConnection(this.con);
   }

   /**
    * Accepts the sort only if every character is a letter, digit, underscore, dot, comma or
    * whitespace, because it is appended to ORDER BY as text and cannot be a bound parameter.
    * Example: "re.valid_from desc, re.rule_id" passes unchanged, while "rule_id)" holds a
    * parenthesis and yields the default. An empty string fails the + quantifier and also yields
    * the default.
    */
   private String orderColumns(String sort, String defaultSort) {
      return sort.matches("[A-Za-z0-9_.,\\s]+") ? sort : defaultSort;
   }

   /**
    * Binds each list element as a string to placeholders 1, 2, 3 and so on in list order, so
    * callers must add values in the same order as they appended the "?" markers to the query.
    */
   private void bindParams(PreparedStatement ps, ArrayList params) throws SQLException {
      for (int i = 0; i < params.size(); i++) {
         ps.setString(i + 1, (String) params.get(i));
      }
   }

   /**
    * Lists rule headers with the maker's login name, 9 elements per row: rule id, valid from,
    * valid through, unit id, seq no, mc status, maker id, maker date and login id. Each search
    * value that is non-null, non-blank and not the text "null" adds one filter. The rule id must
    * match exactly; the other three match as prefixes. sChkAuth, sLangauge and Sort are trimmed,
    * so they must not be null references.
    */
   public Vector loadDMasterMaker(String sLangauge, String sChkAuth, String searchMstId, String searchMstType, String search2mstCode, String search3Name, String Sort) throws SQLException {
      this.Sort = Sort;
      // The text "null" is treated like a blank value, and either one means no sort was chosen.
      if (Sort.trim().equals("null") || Sort.trim().equals("")) {
         Sort = "re.rule_id";
      }
      Sort = this.orderColumns(Sort, "re.rule_id");
      ArrayList params = new ArrayList();
      // get the connection to the database
      try {
         this.makeConnection();
      } catch (Exception e) {
         System.out.println("Exception Thrown " + e);
      }
      // Any sChkAuth other than the text "null" or "Authorised" reads the master header table;
      // those two values read the temporary one. The language test then chooses between two
      // branches that build identical query text.
      if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")) {
         if (sLangauge.trim().equals("01")) {
            this.sQuery = "select rule_id,valid_from,valid_through,unit_id,seq_no,mc_status,maker_id,maker_date,loginid from rt_edit_rules_hdr_m re,rt_users_m ru where re.Maker_id=ru.userid";
            // Parameters are collected in the same order as their placeholders: rule id,
            // valid-from prefix, valid-through prefix, unit prefix. Example: with only
            // searchMstType "01" and search3Name "U" set, two placeholders are added and bound to
            // "01%" and "U%".
            if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
               this.Flag = 1;
               this.sQuery = this.sQuery + " and re.rule_id = ? ";
               params.add(searchMstId);
            }
            if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
               if (this.Flag == 1) {
                  this.Flag = 2;
                  this.sQuery = this.sQuery + " and re.Valid_From like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.Valid_from like ? ";
               }
               params.add(searchMstType + "%");
            }
            if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
               if (this.Flag == 1 || this.Flag == 2) {
                  this.Flag = 2;
                  this.sQuery = this.sQuery + " and re.valid_through like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.valid_through like ? ";
               }
               params.add(search2mstCode + "%");
            }
            if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
               if (this.Flag == 1 || this.Flag == 2 || this.Flag == 3) {
                  this.Flag = 3;
                  this.sQuery = this.sQuery + " and re.unit_id like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.unit_id like ? ";
               }
               params.add(search3Name + "%");
            }
            // Sort has already passed orderColumns, so only the whitelisted characters reach the
            // ORDER BY clause.
            this.sQuery = this.sQuery + " order by " + Sort;
         } else {
            this.sQuery = "select rule_id,valid_from,valid_through,unit_id,seq_no,mc_status,maker_id,maker_date,loginid from rt_edit_rules_hdr_m re,rt_users_m ru where re.Maker_id=ru.userid";
            if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
               this.Flag = 1;
               this.sQuery = this.sQuery + " and re.rule_id = ? ";
               params.add(searchMstId);
            }
            if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
               if (this.Flag == 1) {
                  this.Flag = 2;
                  this.sQuery = this.sQuery + " and re.Valid_From like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.Valid_from like ? ";
               }
               params.add(searchMstType + "%");
            }
            if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
               if (this.Flag == 1 || this.Flag == 2) {
                  this.Flag = 2;
                  this.sQuery = this.sQuery + " and re.valid_through like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.valid_through like ? ";
               }
               params.add(search2mstCode + "%");
            }
            if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
               if (this.Flag == 1 || this.Flag == 2 || this.Flag == 3) {
                  this.Flag = 3;
                  this.sQuery = this.sQuery + " and re.unit_id like ? ";
               } else {
                  this.sQuery = this.sQuery + " and re.unit_id like ? ";
               }
               params.add(search3Name + "%");
            }
            this.sQuery = this.sQuery + " order by " + Sort;
         }
      } else if (sLangauge.trim().equals("01")) {
         this.sQuery = "select rule_id,valid_from,valid_through,unit_id,seq_no,mc_status,maker_id,maker_date,loginid from rt_edit_rules_hdr_tmp re,rt_users_m ru where re.Maker_id=ru.userid";
         if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
            this.Flag = 1;
            this.sQuery = this.sQuery + " and re.rule_id = ? ";
            params.add(searchMstId);
         }
         if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
            if (this.Flag == 1) {
               this.Flag = 2;
               this.sQuery = this.sQuery + " and re.Valid_From like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.Valid_from like ? ";
            }
            params.add(searchMstType + "%");
         }
         if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
            if (this.Flag == 1 || this.Flag == 2) {
               this.Flag = 2;
               this.sQuery = this.sQuery + " and re.valid_through like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.valid_through like ? ";
            }
            params.add(search2mstCode + "%");
         }
         if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
            if (this.Flag == 1 || this.Flag == 2 || this.Flag == 3) {
               this.Flag = 3;
               this.sQuery = this.sQuery + " and re.unit_id like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.unit_id like ? ";
            }
            params.add(search3Name + "%");
         }
         this.sQuery = this.sQuery + " order by " + Sort;
      } else {
         this.sQuery = "select rule_id,valid_from,valid_through,unit_id,seq_no,mc_status,maker_id,maker_date,loginid from rt_edit_rules_hdr_tmp re,rt_users_m ru where re.Maker_id=ru.userid";
         if (searchMstId != null && !searchMstId.trim().equals("null") && !searchMstId.trim().equals("")) {
            this.Flag = 1;
            this.sQuery = this.sQuery + " and re.rule_id = ? ";
            params.add(searchMstId);
         }
         if (searchMstType != null && !searchMstType.trim().equals("null") && !searchMstType.trim().equals("")) {
            if (this.Flag == 1) {
               this.Flag = 2;
               this.sQuery = this.sQuery + " and re.Valid_From like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.Valid_from like ? ";
            }
            params.add(searchMstType + "%");
         }
         if (search2mstCode != null && !search2mstCode.trim().equals("null") && !search2mstCode.trim().equals("")) {
            if (this.Flag == 1 || this.Flag == 2) {
               this.Flag = 2;
               this.sQuery = this.sQuery + " and re.valid_through like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.valid_through like ? ";
            }
            params.add(search2mstCode + "%");
         }
         if (search3Name != null && !search3Name.trim().equals("null") && !search3Name.trim().equals("")) {
            if (this.Flag == 1 || this.Flag == 2 || this.Flag == 3) {
               this.Flag = 3;
               this.sQuery = this.sQuery + " and re.unit_id like ? ";
            } else {
               this.sQuery = this.sQuery + " and re.unit_id like ? ";
            }
            params.add(search3Name + "%");
         }
         this.sQuery = this.sQuery + " order by " + Sort;
      }
      // Opens a scroll-insensitive, read-only cursor, although the loop below only moves forward
      // through it.
      this.pstat = this.con.prepareStatement(this.sQuery, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      this.bindParams(this.pstat, params);
      this.rs = this.pstat.executeQuery();
      while (this.rs.next()) {
         this.vtDataEditingDetails.addElement(this.rs.getString(1));
         // A null date, or one whose text is 11 characters or shorter, is shown as "No Date". Any
         // longer value is read as a java.util.Date and formatted, so the column must map to a
         // Date subtype such as Timestamp, or the cast fails.
         String sDate = this.rs.getString(2);
         if (sDate != null && sDate.trim().length() > 11) {
            this.vtDataEditingDetails.addElement(DateHelper.format((Date) this.rs.getObject(2), "dd/MM/yyyy"));
         } else {
            this.vtDataEditingDetails.addElement("No Date");
         }
         sDate = this.rs.getString(3);
         if (sDate != null && sDate.trim().length() > 11) {
            this.vtDataEditingDetails.addElement(DateHelper.format((Date) this.rs.getObject(3), "dd/MM/yyyy"));
         } else {
            this.vtDataEditingDetails.addElement("No Date");
         }
         this.vtDataEditingDetails.addElement(this.rs.getString(4));
         this.vtDataEditingDetails.addElement(this.rs.getString(5));
         this.vtDataEditingDetails.addElement(this.rs.getString(6));
         this.vtDataEditingDetails.addElement(this.rs.getString(7));
         sDate = this.rs.getString(8);
         if (sDate != null && sDate.trim().length() > 11) {
            // The maker date uses a three-letter month pattern (MMM), unlike the two validity
            // dates above, which use numeric months.
            this.vtDataEditingDetails.addElement(DateHelper.format((Date) this.rs.getObject(8), "dd/MMM/yyyy"));
         } else {
            this.vtDataEditingDetails.addElement("No Date");
         }
         this.vtDataEditingDetails.addElement(this.rs.getString(9));
      }
      this.pstat.close();
      this.releaseConnection();
      return this.vtDataEditingDetails;
   }

   /**
    * Returns 13 elements per mapped field that requires editing (editing_req='Y'). A zero id
    * leaves that filter out. An SQLException is printed and whatever rows were read so far are
    * returned. Each call returns a new vector holding only its own rows.
    */
   public Vector getReportGennrationDetail(int userId, int division, int frequency, int section, int reportId, String sort) {
      this.flagP = 1;
      this.vtDataDetails = new Vector();
      try {
         this.makeConnection();
         // The four optional conditions are always appended in the fixed order division, section,
         // frequency, report, and the binding code below has to follow that same order.
         this.sQuery = "select MF.Field_Name,Mf.Field_Data_type,UM.unit_name_0,UDT.return_value_name,UM.data_unit_type," + "UM.editing_req,UM.Editing_Mandatory, rr.rep_code,rr.rep_id,um.editing_min,um.editing_max,um.unit_id,udt.seq_no " + "from rt_unit_m UM,rt_unit_dtl_m UDT,Rt_Mapping_m MP,rt_report_register_m RR,rt_mapping_fields MF where " + "UM.unit_id=MP.unit_id and UM.unit_id=UdT.unit_id and MP.seq_no=udt.seq_no  and udt.unit_id=mp.unit_id and " + "editing_req='Y'" + "and mp.rep_id=mf.rep_id and mp.field_name=mf.field_name  and rr.rep_id=mp.rep_id";
         if (division != 0) {
            this.sQuery = this.sQuery + " and rr.division_id=?";
         }
         if (section != 0) {
            this.sQuery = this.sQuery + " and rr.section_id=?";
         }
         if (frequency != 0) {
            this.sQuery = this.sQuery + " and rr.gen_frequency_id=?";
         }
         if (reportId != 0) {
            this.sQuery = this.sQuery + " and rr.rep_id=?";
         }
         if (sort.trim().equals("null") || sort.trim().equals("")) {
            sort = "MF.Field_Name";
         }
         sort = this.orderColumns(sort, "MF.Field_Name");
         this.sQuery = this.sQuery + " order by " + sort;
         this.pstat = this.con.prepareStatement(this.sQuery);
         // flagP tracks the index of the next parameter to bind
         if (division != 0) {
            // Example trace: with division 0, section 5, frequency 2 and reportId 7, section binds
            // index 1 and sets flagP to 2, frequency binds index 2 and sets 3, and reportId binds
            // index 3 and sets 4, matching the three placeholders.
            this.pstat.setInt(this.flagP, division);
            this.flagP = 2;
         }
         if (section != 0) {
            if (this.flagP == 2 && this.flagP != 1) {
               this.pstat.setInt(this.flagP, section);
               this.flagP = 3;
            } else if (this.flagP == 1) {
               this.pstat.setInt(this.flagP, section);
               this.flagP = 2;
            }
         }
         if (frequency != 0) {
            if (this.flagP == 3) {
               // flagP equals 3 here only when division and section were both bound, so index 3 is
               // the next free slot.
               this.pstat.setInt(3, frequency);
               this.flagP = 4;
            } else if (this.flagP == 1) {
               this.pstat.setInt(this.flagP, frequency);
               this.flagP = 2;
            } else if (this.flagP == 2) {
               this.pstat.setInt(this.flagP, frequency);
               this.flagP = 3;
            }
         }
         if (reportId != 0) {
            // flagP equals 4 here only when division, section and frequency were all bound, so the
            // report id takes index 4.
            if (this.flagP == 4) {
               this.pstat.setInt(this.flagP, reportId);
               this.flagP = 4;
            } else if (this.flagP == 1) {
               this.pstat.setInt(this.flagP, reportId);
               this.flagP = 2;
            } else if (this.flagP == 2) {
               this.pstat.setInt(this.flagP, reportId);
               this.flagP = 3;
            } else if (this.flagP == 3) {
               this.pstat.setInt(this.flagP, reportId);
               this.flagP = 4;
            }
         }
         this.rs = this.pstat.executeQuery();
         while (this.rs.next()) {
            // Columns are copied in SELECT order: field name, data type, unit name, return value
            // name, unit type, editing required, editing mandatory, report code, report id, min,
            // max, unit id and seq no.
            this.vtDataDetails.addElement(this.rs.getString(1));
            this.vtDataDetails.addElement(this.rs.getString(2));
            this.vtDataDetails.addElement(this.rs.getString(3));
            this.vtDataDetails.addElement(this.rs.getString(4));
            this.vtDataDetails.addElement(this.rs.getString(5));
            this.vtDataDetails.addElement(this.rs.getString(6));
            this.vtDataDetails.addElement(this.rs.getString(7));
            this.vtDataDetails.addElement(this.rs.getString(8));
            this.vtDataDetails.addElement(this.rs.getString(9));
            this.vtDataDetails.addElement(this.rs.getString(10));
            this.vtDataDetails.addElement(this.rs.getString(11));
            this.vtDataDetails.addElement(this.rs.getString(12));
            this.vtDataDetails.addElement(this.rs.getString(13));
         }
         this.pstat.close();
      } catch (SQLException se) {
         System.out.println("SQL Exception raised due to :" + se);
      }
      this.releaseConnection();
      return this.vtDataDetails;
   }

   /**
    * Returns the adjustments of one rule for one report, 9 elements per branch: branch id, branch
    * name, branch code, adjustment type name, value, text, date, adjustment type id and operator.
    * Language "01" picks the _0 name columns and any other value the _1 columns. Branches of the
    * report that have no adjustment follow, with the text "null" in their last six places, so
    * callers can step through the whole vector by 9.
    */
   public Vector populateBranch(String sLanguage, String sChkAuth, String sRepId, String Sort, String sRuleId) throws SQLException {
      try {
         this.makeConnection();
      } catch (Exception e) {
         System.out.println("Exception Thrown " + e);
      }
      if (Sort.trim().equals("null") || Sort.trim().equals("")) {
         Sort = "rt_branch_m.branch_code";
      }
      Sort = this.orderColumns(Sort, "rt_branch_m.branch_code");
      // A blank rule id, or the text "null", is bound as "0" so both queries still have a value
      // for their rule-id placeholder.
      if (sRuleId.trim().equals("null") || sRuleId.trim().equals("")) {
         sRuleId = "0";
      }
      // Unauthorised rules are read from the master tables, otherwise from the temporary tables
      if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")) {
         if (sLanguage.trim().equals("01")) {
            this.sQuery = "SELECT er.branch_id,rt_branch_m.branch_name_0, rt_branch_m.branch_code,gm.name_0,er.adjustment_value,er.Adjustment_Text," + "er.Adjustment_Date,er.Adjustment_Type,Operator FROM rt_branch_m ," + "rt_generic_masters_m GM,rt_edit_rules_branch_m er where " + " er.rep_id=? and er.edit_rule_id=? and " + "GM.Mst_Id=er.Adjustment_Type and rt_branch_m.branch_id=er.branch_id";
            this.sQuery = this.sQuery + " order by " + Sort;
         } else {
            this.sQuery = "SELECT er.branch_id,rt_branch_m.branch_name_1, rt_branch_m.branch_code,gm.name_1,er.adjustment_value,er.Adjustment_Text," + "er.Adjustment_Date,er.Adjustment_Type,Operator FROM rt_branch_m ," + "rt_generic_masters_m GM,rt_edit_rules_branch_m er where " + " er.rep_id=? and er.edit_rule_id=? and " + "GM.Mst_Id=er.Adjustment_Type and rt_branch_m.branch_id=er.branch_id";
            this.sQuery = this.sQuery + " order by " + Sort;
         }
      } else if (sLanguage.trim().equals("01")) {
         this.sQuery = "SELECT er.branch_id,rt_branch_m.branch_name_0, rt_branch_m.branch_code,gm.name_0,er.adjustment_value,er.Adjustment_Text," + "er.Adjustment_Date,er.Adjustment_Type,Operator FROM rt_branch_m ," + "rt_generic_masters_m GM,rt_edit_rules_branch_tmp er where " + " er.rep_id=? and er.edit_rule_id=? and " + "GM.Mst_Id=er.Adjustment_Type and rt_branch_m.branch_id=er.branch_id";
         this.sQuery = this.sQuery + " order by " + Sort;
      } else {
         this.sQuery = "SELECT er.branch_id,rt_branch_m.branch_name_1, rt_branch_m.branch_code,gm.name_1,er.adjustment_value,er.Adjustment_Text," + "er.Adjustment_Date,er.Adjustment_Type,Operator FROM rt_branch_m ," + "rt_generic_masters_m GM,rt_edit_rules_branch_tmp er where " + " er.rep_id=? and er.edit_rule_id=? and " + "GM.Mst_Id=er.Adjustment_Type and rt_branch_m.branch_id=er.branch_id";
         this.sQuery = this.sQuery + " order by " + Sort;
      }
      // Both placeholders are bound as strings: the report id first, then the rule id.
      this.pstat = this.con.prepareStatement(this.sQuery, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      this.pstat.setString(1, sRepId);
      this.pstat.setString(2, sRuleId);
      rs = this.pstat.executeQuery();
      while (rs.next()) {
         this.vtDataBranchDt.addElement(rs.getString(1));
         this.vtDataBranchDt.addElement(rs.getString(2));
         this.vtDataBranchDt.addElement(rs.getString(3));
         this.vtDataBranchDt.addElement(rs.getString(4));
         this.vtDataBranchDt.addElement(rs.getString(5));
         this.vtDataBranchDt.addElement(rs.getString(6));
         // A null or short date becomes an empty string here, not "No Date" as in
         // loadDMasterMaker.
         String sDate = rs.getString(7);
         if (sDate != null && sDate.trim().length() > 11) {
            this.vtDataBranchDt.addElement(DateHelper.format((Date) rs.getObject(7), "dd/MM/yyyy"));
         } else {
            this.vtDataBranchDt.addElement("");
         }
         this.vtDataBranchDt.addElement(rs.getString(8));
         this.vtDataBranchDt.addElement(rs.getString(9));
      }
      this.pstat.close();
      // Report branches that have no edit rule yet are appended with placeholder values
      if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")) {
         if (sLanguage.trim().equals("01")) {
            // The subquery reads the same master or temporary branch table as the first query,
            // filtered by the same report and rule, so a branch listed by the first query is left
            // out of this one.
            sQuery1 = "select  rt_report_branch_m.branch_id,rt_branch_m.branch_name_0,rt_branch_m.branch_code from " + "rt_branch_m,rt_report_branch_m where rt_report_branch_m.rep_id=? and " + "rt_report_branch_m.branch_id=rt_branch_m.branch_id and " + "rt_report_branch_m.branch_id not in (select branch_id from rt_edit_rules_branch_m where " + "rep_id=? and edit_rule_id=?)";
            // The same Sort text is appended to both queries, so it has to name columns that both
            // can order by; the default branch_code column exists in each.
            sQuery1 = sQuery1 + " order by " + Sort;
         } else {
            sQuery1 = "select  rt_report_branch_m.branch_id,rt_branch_m.branch_name_1,rt_branch_m.branch_code from " + "rt_branch_m,rt_report_branch_m where rt_report_branch_m.rep_id=? and " + "rt_report_branch_m.branch_id=rt_branch_m.branch_id and " + "rt_report_branch_m.branch_id not in (select branch_id from rt_edit_rules_branch_m where " + "rep_id=? and edit_rule_id=?)";
            sQuery1 = sQuery1 + " order by " + Sort;
         }
      } else if (sLanguage.trim().equals("01")) {
         sQuery1 = "select  rt_report_branch_m.branch_id,rt_branch_m.branch_name_0,rt_branch_m.branch_code from " + "rt_branch_m,rt_report_branch_m where rt_report_branch_m.rep_id=? and " + "rt_report_branch_m.branch_id=rt_branch_m.branch_id and " + "rt_report_branch_m.branch_id not in (select branch_id from rt_edit_rules_branch_tmp where " + "rep_id=? and edit_rule_id=?)";
         sQuery1 = sQuery1 + " order by " + Sort;
      } else {
         sQuery1 = "select  rt_report_branch_m.branch_id,rt_branch_m.branch_name_1,rt_branch_m.branch_code from " + "rt_branch_m,rt_report_branch_m where rt_report_branch_m.rep_id=? and " + "rt_report_branch_m.branch_id=rt_branch_m.branch_id and " + "rt_report_branch_m.branch_id not in (select branch_id from rt_edit_rules_branch_tmp where " + "rep_id=? and edit_rule_id=?)";
         sQuery1 = sQuery1 + " order by " + Sort;
      }
      this.pstat = this.con.prepareStatement(sQuery1, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      // The report id is bound twice, once for the report's branch list and once for the subquery,
      // and the rule id is bound last.
      this.pstat.setString(1, sRepId);
      this.pstat.setString(2, sRepId);
      this.pstat.setString(3, sRuleId);
      rs = this.pstat.executeQuery();
      while (rs.next() && !rs.wasNull()) {
         this.vtDataBranchDt.addElement(rs.getString(1));
         this.vtDataBranchDt.addElement(rs.getString(2));
         this.vtDataBranchDt.addElement(rs.getString(3));
         // The fillers are the text "null", not null references, matching how the search
         // parameters elsewhere treat "null".
         this.vtDataBranchDt.addElement(new String("null"));
         this.vtDataBranchDt.addElement(new String("null"));
         this.vtDataBranchDt.addElement(new String("null"));
         this.vtDataBranchDt.addElement(new String("null"));
         this.vtDataBranchDt.addElement(new String("null"));
         this.vtDataBranchDt.addElement(new String("null"));
      }
      this.pstat.close();
      this.releaseConnection();
      return this.vtDataBranchDt;
   }

   /**
    * Lists the rules of one report and one field name, 10 elements per row: rule id, report code,
    * unit name, valid from, valid through, unit id, maker id, maker date, mc status and login id.
    * Language "01" picks unit_name_0 and any other value picks unit_name_1.
    */
   public Vector LoadUnitBranch(String sLangauge, String sRepId, String sChkAuth, String Sort, String sField) throws SQLException {
      this.Sort = Sort;
      if (Sort.trim().equals("null") || Sort.trim().equals("")) {
         Sort = "ER.rule_id";
      }
      Sort = this.orderColumns(Sort, "ER.rule_id");
      try {
         this.makeConnection();
      } catch (Exception e) {
         System.out.println("Exception Thrown " + e);
      }
      // As in loadDMasterMaker, the text "null" and "Authorised" read the temporary rules table
      // and every other value reads the master table.
      if (!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")) {
         if (sLangauge.trim().equals("01")) {
            this.sQuery = "select  ER.rule_id,RR.rep_code,UM.unit_name_0,ER.valid_from,ER.valid_through," + "UM.unit_id,er.Maker_Id,er.Maker_Date,er.Mc_status,loginid from rt_edit_rules_m ER,rt_unit_m" + " UM,rt_report_register_m RR,rt_users_m ru" + " where ER.rep_id=RR.rep_id and" + " ER." + "unit_id=UM.unit_id and RR.rep_id=? and ER.field_name=? and ru.userid=er.maker_id";
            this.sQuery = this.sQuery + " order by " + Sort;
         } else {
            this.sQuery = "select  ER.rule_id,RR.rep_code,UM.unit_name_1,ER.valid_from,ER.valid_through," + "UM.unit_id,er.Maker_Id,er.Maker_Date,er.Mc_status,loginid from rt_edit_rules_m ER,rt_unit_m" + " UM,rt_report_register_m RR,rt_users_m ru" + " where ER.rep_id=RR.rep_id and" + " ER." + "unit_id=UM.unit_id and RR.rep_id=? and ER.field_name=? and ru.userid=er.maker_id";
            this.sQuery = this.sQuery + " order by " + Sort;
         }
      } else if (sLangauge.trim().equals("01")) {
         this.sQuery = "select  ER.rule_id,RR.rep_code,UM.unit_name_0,ER.valid_from,ER.valid_through," + "UM.unit_id,er.Maker_Id,er.Maker_Date,er.Mc_status,loginid from rt_edit_rules_tmp ER,rt_unit_m" + " UM,rt_report_register_m RR,rt_users_m ru" + " where ER.rep_id=RR.rep_id and" + " ER." + "unit_id=UM.unit_id and RR.rep_id=? and ER.field_name=? and ru.userid=er.maker_id";
         this.sQuery = this.sQuery + " order by " + Sort;
      } else {
         this.sQuery = "select  ER.rule_id,RR.rep_code,UM.unit_name_1,ER.valid_from,ER.valid_through," + "UM.unit_id,er.Maker_Id,er.Maker_Date,er.Mc_status,loginid from rt_edit_rules_tmp ER,rt_unit_m" + " UM,rt_report_register_m RR,rt_users_m ru" + " where ER.rep_id=RR.rep_id and" + " ER." + "unit_id=UM.unit_id and RR.rep_id=? and ER.field_name=? and ru.userid=er.maker_id";
         this.sQuery = this.sQuery + " order by " + Sort;
      }
      this.pstat = this.con.prepareStatement(this.sQuery, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      this.pstat.setString(1, sRepId);
      this.pstat.setString(2, sField);
      this.rs = this.pstat.executeQuery();
      while (this.rs.next()) {
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(1));
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(2));
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(3));
         String sDate = this.rs.getString(4);
         // Dates here are formatted month first (MM/dd/yyyy), and a null or short value gives an
         // empty string.
         if (sDate != null && sDate.trim().length() > 11) {
            this.vtDataUnitDetailsDt.addElement(DateHelper.format((Date) this.rs.getObject(4), "MM/dd/yyyy"));
         } else {
            this.vtDataUnitDetailsDt.addElement("");
         }
         sDate = this.rs.getString(5);
         if (sDate != null && sDate.trim().length() > 11) {
            this.vtDataUnitDetailsDt.addElement(DateHelper.format((Date) this.rs.getObject(5), "MM/dd/yyyy"));
         } else {
            this.vtDataUnitDetailsDt.addElement("");
         }
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(6));
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(7));
         String sDate1 = this.rs.getString(8);
         if (sDate1 != null && sDate1.trim().length() > 11) {
            this.vtDataUnitDetailsDt.addElement(DateHelper.format((Date) this.rs.getObject(8), "MM/dd/yyyy"));
         } else {
            this.vtDataUnitDetailsDt.addElement("");
         }
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(9));
         this.vtDataUnitDetailsDt.addElement(this.rs.getString(10));
      }
      this.pstat.close();
      this.releaseConnection();
      return this.vtDataUnitDetailsDt;
   }

   /**
    * Passes the rule id and user id to the stored procedure UpdateDataEditing, which defines what
    * changes in the database. Any exception is printed and rethrown, and the finally block
    * releases the connection in either case.
    */
   public void updateRecord(String sRuleId, String sUserId) throws SQLException {
      try {
         this.makeConnection();
         // The looked-up message is discarded, but the lookup still throws
         // MissingResourceException if the bundle has no "Modify" key, which ends the call before
         // the procedure runs.
         messages.getString("Modify");
         sQuery = "{call UpdateDataEditing(?,?)}";
         call = con.prepareCall(sQuery);
         call.setString(1, sRuleId);
         call.setString(2, sUserId);
         call.execute();
         call.close();
      } catch (Exception e) {
         System.out.println(e);
         throw e;
      } finally {
         this.releaseConnection();
      }
   }

   /**
    * Creates a rule in the temporary tables: one header row, then one branch row per element of
    * branchId, all under an id taken from RT_SEQUENCE_M. The six lists are read by the same index,
    * so each must hold at least as many elements as branchId.
    */
   public void addNewMaker(String ruleId, String validFrom, String validThrough, String repId, String fieldName, String unitId, String seqNo, ArrayList adjType, ArrayList adjValue, ArrayList adjText, ArrayList adjDate, ArrayList operator, ArrayList branchId, String makerID, String makerDate, String mcStatus) throws SQLException {
      Object[] branchIds = branchId.toArray();
      Object[] operators = operator.toArray();
      Object[] adjValues = adjValue.toArray();
      Object[] adjTexts = adjText.toArray();
      Object[] adjDates = adjDate.toArray();
      Object[] adjTypes = adjType.toArray();
      this.makeConnection();
      // The current Seq_ID is used as the new rule id, and the stored value is raised by one at
      // the end. Example: Seq_ID 40 gives rule 40 and leaves 41 in the table. With no matching
      // row, max returns NULL, getInt reads that as 0, and the rule gets id 0.
      this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Rule_Id'";
      this.stat = this.con.createStatement();
      this.rs = this.stat.executeQuery(this.sQuery);
      this.rs.next();
      // An aggregate without GROUP BY returns exactly one row, so the result of next() is not
      // tested.
      int seq = this.rs.getInt(1);
      this.stat.close();
      String insertStatement1 = "insert into RT_Edit_Rules_TMP(rule_id,valid_from,valid_through,rep_id,Field_name,unit_id,seq_no,Maker_Id,Maker_Date,mc_Status) " + " values (?,?,?,?,?,?,?,?,?,?)";
      this.pstat = this.con.prepareStatement(insertStatement1);
      this.pstat.setInt(1, seq);
      this.pstat.setString(2, validFrom);
      this.pstat.setString(3, validThrough);
      this.pstat.setString(4, repId);
      this.pstat.setString(5, fieldName);
      this.pstat.setString(6, unitId);
      this.pstat.setString(7, seqNo);
      this.pstat.setString(8, makerID);
      this.pstat.setString(9, makerDate);
      this.pstat.setString(10, mcStatus);
      this.pstat.executeUpdate();
      this.pstat.close();
      for (int i = 0; i < branchIds.length; i++) {
         this.insertStatement = "insert into RT_Edit_Rules_Branch_tmp(edit_rule_id,adjustment_type,adjustment_value,adjustment_text,adjustment_date,operator,Branch_id,rep_id) " + " values (?,?,?,?,?,?,?,?)";
         this.pstat = this.con.prepareStatement(this.insertStatement);
         // Values and dates are cast to String, so those lists must hold strings or nulls; types,
         // texts, operators and branch ids are bound as whatever objects the lists hold.
         String sValue = (String) adjValues[i];
         String sDate = (String) adjDates[i];
         this.pstat.setInt(1, seq);
         this.pstat.setObject(2, adjTypes[i]);
         // an empty or zero adjustment value is stored as NULL
         if (sValue != null && !sValue.equals("null") && !sValue.equals("") && !sValue.equals("0")) {
            this.pstat.setString(3, sValue);
         } else {
            // The null is typed as INTEGER, while a present value is bound as a string.
            this.pstat.setNull(3, Types.INTEGER);
         }
         this.pstat.setObject(4, adjTexts[i]);
         this.pstat.setString(5, sDate);
         this.pstat.setObject(6, operators[i]);
         this.pstat.setObject(7, branchIds[i]);
         this.pstat.setString(8, repId);
         this.pstat.executeUpdate();
         this.pstat.close();
      }
      // Reached only after every insert succeeded; an exception above leaves the method before the
      // sequence is raised.
      seq++;
      System.out.println("Sequence  " + seq);
      String colName = "Rule_Id";
      // seq is an int, so building this statement by concatenation only inserts digits into it.
      String sQuery = "update rt_sequence_m set Seq_ID='" + seq + "' where Seq_Type='" + colName + "'";
      this.stat = this.con.createStatement();
      this.stat.execute(sQuery);
      this.stat.close();
      this.releaseConnection();
   }

   /**
    * Changes the rule only when sChkAuth is "Authorised". For any other value it just opens and
    * releases a connection. The changes are made together: an error is printed with the last query
    * text, rolls them back and is thrown.
    */
   public void sDataEditUpdate(String sRuleId, String sRepId, String sFieldName, String sValidF, String sValidT, ArrayList sBranchId, ArrayList sAdjAmount, ArrayList sAdjText, ArrayList sAdjDate, ArrayList sAdjType, ArrayList sOperator, String sChkAuth, String sMaker, String sMakerDate) throws SQLException {
      // For authorised rules the existing branch rows are deleted before the new ones are inserted
      Object[] branchIds = sBranchId.toArray();
      Object[] operators = sOperator.toArray();
      Object[] adjValues = sAdjAmount.toArray();
      Object[] adjTexts = sAdjText.toArray();
      Object[] adjDates = sAdjDate.toArray();
      Object[] adjTypes = sAdjType.toArray();
      try {
         this.makeConnection();
         // With auto-commit off, the header update, the delete and every insert below become
         // visible together at commit, or none of them do after rollback.
         this.con.setAutoCommit(false);
         this.stat = this.con.createStatement();
         // Only the temporary tables are changed here, and the header's mc_status is set to 'M'.
         if (sChkAuth.trim().equals("Authorised")) {
            this.sQuery = "update rt_edit_rules_tmp set valid_from=?,valid_through=?,maker_id=?,maker_date=?,mc_status='M' " + "where rule_id=?";
            this.pstat = this.con.prepareStatement(this.sQuery);
            this.pstat.setString(1, sValidF);
            this.pstat.setString(2, sValidT);
            this.pstat.setString(3, sMaker);
            this.pstat.setString(4, sMakerDate);
            this.pstat.setString(5, sRuleId);
            this.pstat.executeUpdate();
            this.pstat.close();
            System.out.println("kim");
            // Deleting before inserting leaves the branch rows matching exactly the lists passed
            // in; an empty sBranchId leaves the rule with no branch rows at all.
            String deleteStatement = "delete from RT_Edit_Rules_Branch_tmp where Edit_rule_id=?";
            this.pstat = this.con.prepareStatement(deleteStatement);
            this.pstat.setString(1, sRuleId);
            this.pstat.executeUpdate();
            this.pstat.close();
            for (int i = 0; i < branchIds.length; i++) {
               this.insertStatement = "insert into RT_Edit_Rules_Branch_tmp(edit_rule_id,adjustment_type,adjustment_value,adjustment_text,adjustment_date,operator,Branch_id,rep_id) " + " values (?,?,?,?,?,?,?,?)";
               this.pstat = this.con.prepareStatement(this.insertStatement);
               String sValue = (String) adjValues[i];
               String sDate = (String) adjDates[i];
               // The rule id is bound as a string here, whereas addNewMaker binds an int.
               this.pstat.setString(1, sRuleId);
               this.pstat.setObject(2, adjTypes[i]);
               if (sValue != null && !sValue.equals("null") && !sValue.equals("") && !sValue.equals("0")) {
                  this.pstat.setString(3, sValue);
               } else {
                  this.pstat.setNull(3, Types.INTEGER);
               }
               this.pstat.setObject(4, adjTexts[i]);
               this.pstat.setString(5, sDate);
               this.pstat.setObject(6, operators[i]);
               this.pstat.setObject(7, branchIds[i]);
               this.pstat.setString(8, sRepId);
               this.pstat.executeUpdate();
               this.pstat.close();
            }
            System.out.println("morgan123");
         }
         this.stat.close();
         // For any sChkAuth other than "Authorised", this commits a transaction with no changes.
         this.con.commit();
      } catch (Exception e) {
         System.out.println(e + this.sQuery);
         // If the rollback itself throws, that SQLException propagates instead of the original
         // error; the finally block still releases the connection.
         this.con.rollback();
         throw e;
      } finally {
         this.releaseConnection();
      }
   }

   /**
    * A flag of 1 authorises each listed rule; any other value rejects them. Rule ids must be
    * Integer objects and userId must parse as an int, or the outer catch ends the whole call. A
    * failed call is thrown.
    */
   public void authoriseOrReject(ArrayList RuleId, int flag, String userId) throws SQLException {
      Object[] ruleIdArray = RuleId.toArray();
      // Parsed before the try, so a non-numeric userId throws NumberFormatException straight to
      // the caller without opening a connection.
      int iuserId = Integer.parseInt(userId);
      this.AU_RE = flag;
      int mstPar = 0;
      SQLException failed = null;
      try {
         this.makeConnection();
         // Only flag 1 authorises; 0 and every other value take the reject branch.
         if (this.AU_RE != 0 && this.AU_RE == 1) {
            for (int i = 0; i < ruleIdArray.length; i++) {
               // An element that is not an Integer throws ClassCastException, which the outer
               // catch prints and rethrows, so the remaining rules are not processed.
               mstPar = ((Integer) ruleIdArray[i]).intValue();
               // A failure on one rule is printed and the loop goes on with the next rule; the first
               // failure is thrown after the loop.
               try {
                  this.sQuery = "{call AuthoriseDataEditing(?,?)}";
                  this.call = this.con.prepareCall(this.sQuery);
                  this.call.setInt(1, mstPar);
                  this.call.setInt(2, iuserId);
                  this.call.execute();
                  this.call.close();
               } catch (SQLException e2) {
                  System.out.println(e2);
                  if (failed == null)
                     failed = e2;
               }
            }
            if (failed != null)
               throw failed;
         } else {
            // In the reject loop the first failing call ends the loop; rules already passed to
            // RejectDataEditing are not undone here.
            for (int i = 0; i < ruleIdArray.length; i++) {
               mstPar = ((Integer) ruleIdArray[i]).intValue();
               this.sQuery = "{call  RejectDataEditing( ?,?)}";
               this.call = this.con.prepareCall(this.sQuery);
               this.call.setInt(1, mstPar);
               this.call.setInt(2, iuserId);
               this.call.execute();
               this.call.close();
            }
         }
      } catch (Exception e) {
         System.out.println("fgdhfdsh" + e);
         throw e;
      } finally {
         this.releaseConnection();
      }
   }

   /**
    * Counts temporary rule rows whose id matches the master rule with this id, so 0 means either
    * no temporary row or no master row. An error is printed and the value read so far, normally 0,
    * is returned.
    */
   public int checkinTemp(int Rule_id) {
      int iCount = 0;
      try {
         this.makeConnection();
         // If the subquery finds no master row, it yields NULL, and comparing with NULL matches
         // nothing, so the count is 0.
         this.sQuery = "select count(*) from rt_Edit_Rules_tmp where Rule_Id=(select Rule_Id from rt_Edit_Rules_M where Rule_id=?)";
         PreparedStatement prepStmt = this.con.prepareStatement(this.sQuery);
         prepStmt.setInt(1, Rule_id);
         this.rs = prepStmt.executeQuery();
         // count(*) returns a single row, so the loop runs once and keeps that value.
         while (this.rs.next()) {
            iCount = this.rs.getInt(1);
         }
         prepStmt.close();
      } catch (Exception e) {
         System.out.println(e);
      }
      this.releaseConnection();
      return iCount;
   }

   /**
    * Runs the given SQL text unchanged through a plain Statement and returns the first column,
    * read as an int, of the last row. No rows, or any error, gives 0.
    */
   public int checkQuery(String sQuery) throws SQLException {
      int ss = 0;
      try {
         this.makeConnection();
         this.stat = this.con.createStatement();
         this.rs = this.stat.executeQuery(sQuery);
         while (this.rs.next()) {
            ss = this.rs.getInt(1);
         }
         this.stat.close();
      } catch (Exception e) {
         System.out.println("Exception Thrown12345 " + e);
      }
      this.releaseConnection();
      if (ss == 0) {
         return ss;
      }
      return ss;
   }

   /**
    * Calls sDataEditUpdate against the database that cConnection provides, replacing the branch
    * rows of rule "16" for report "4" with two sample branches.
    */
   public static void main(String args[]) {
      DataEditing gdo = new DataEditing();
      try {
         ArrayList a = new ArrayList();
         ArrayList b = new ArrayList();
         ArrayList c = new ArrayList();
         ArrayList d = new ArrayList();
         ArrayList e = new ArrayList();
         ArrayList f = new ArrayList();
         a.add("17");
         a.add("11");
         b.add("+");
         b.add("-");
         c.add("914");
         c.add("915");
         d.add("");
         d.add("");
         e.add("");
         e.add("");
         f.add("12300");
         f.add("14000");
         ArrayList ruleId = new ArrayList();
         ruleId.add(new Integer(2));
         Vector vt = new Vector();
         Hashtable tab = new Hashtable();
         // The hashtable and the vector are both empty, so both loops are skipped; the second one
         // steps by 9, as populateBranch rows do.
         Enumeration e1 = tab.keys();
         while (e1.hasMoreElements()) {
            String skey = (String) e1.nextElement();
            String value = (String) tab.get(skey);
         }
         for (int iCtr = 0; iCtr < vt.size(); iCtr += 9) {
            System.out.println((String) vt.elementAt(iCtr));
            System.out.println((String) vt.elementAt(iCtr + 1));
            System.out.println((String) vt.elementAt(iCtr + 2));
            System.out.println((String) vt.elementAt(iCtr + 3));
            System.out.println((String) vt.elementAt(iCtr + 4));
            System.out.println((String) vt.elementAt(iCtr + 5));
            System.out.println((String) vt.elementAt(iCtr + 6));
            System.out.println((String) vt.elementAt(iCtr + 7));
            System.out.println((String) vt.elementAt(iCtr + 8));
         }
         // Arguments map as follows: a gives branch ids, f amounts, d texts, e dates, c adjustment
         // types and b operators. Branch "17" therefore gets type "914", operator "+" and amount
         // "12300".
         gdo.sDataEditUpdate("16", "4", "DF3_3", "01/10/2001", "12/26/2001", a, f, d, e, c, b, "Authorised", "1", "12/23/2003");
      } catch (Exception e) {
         System.out.println("Exception thrown" + e);
      }
   }
}
