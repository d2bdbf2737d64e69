/*
 * Reads and writes report field-mapping data through JDBC. The tables are the header table
 * rt_field_hdr_m, the per-cell table rt_mapping_fields and the mapping table RT_mapping_m, and the
 * stored procedures DeleteDataField and UpdateDataField are also called. Each public method gets a
 * connection with makeConnection, runs its SQL and hands the connection back with
 * releaseConnection. The connection, statement, result set and query text are instance fields that
 * every method overwrites, so an instance should serve one call at a time. Results come back as
 * flat Vectors with a fixed number of values per row, and callers read them in strides of that
 * size.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Besides the per-call JDBC state, three result vectors (vtTemp, vtDataNextDetailsDt,
 * vtDataMappingDetails1) live on the instance. Nothing in this class clears them, so a second call
 * on the same instance returns the earlier rows followed by the new ones.
 */
public class DataMappingFields {  
	
    /**
     * Keeps the raw sort argument last passed to loadDMasterMaker or loadGraphMaker. Those methods
     * store it before defaulting, and their parameter of the same name shadows this field, so the
     * defaulting and checking change only the local copy.
     */
    String Sort=null;
    String dupTemp=null;
    String dupMst=null;
    int vectInt=0;
    /**
     * Set by the search filters in loadDMasterMaker and LoadRepidFromReports. It is never reset at
     * the start of a call, so it keeps its value across calls. In both methods each branch that
     * tests it appends the same clause, so its value does not change the query text.
     */
    int Flag=0;
    int Flg=0;
    /**
     * Supplies report-tool connections to makeConnection and takes them back in releaseConnection.
     */
    cConnection userCon = new cConnection();
    /**
     * Replaced on every makeConnection call. A method that calls another method of this class
     * (LoadFieldsTable, DataMappingFieldAdditionDelete) gets a fresh connection in this field
     * after the inner call returns.
     */
    Connection con = null;
    Statement stat = null,stat1 = null;
    CallableStatement call = null;
    ResultSet rs = null,rs1 = null;
    /**
     * sQuery holds the most recently built SQL text. LoadFieldsTable prints it together with any
     * exception it catches.
     */
    String sQuery="",sQuery1=null,sLoginQuery = "";
    String   sErrorMessage = "Valid";
    int iFlag = 0;
    int mapping_id=0;
    int AU_RE=0;
    Object mst_Id1[];
    /**
     * Taken once, when the instance is created. updateDataFieldHdr reads its own fresh date
     * instead of this one.
     */
    String sysDate = DateHelper.systemDate();
    Vector vtDataMappingDetails1 = new Vector();
    Vector vtDataMappingQuery = new Vector();
    Vector vtDataMappingDetailsDt = new Vector();
    Vector vtDataNextDetailsDt = new Vector();
    Vector vtDataClickDetailsDt = new Vector();
    Vector vtDataReportDt = new Vector();
    Vector vtTemp = new Vector();
    Vector vtSelectTemp = new Vector();
    Hashtable table = new Hashtable();
    ArrayList mstTypeArray = new ArrayList();
    ArrayList mstTypeArray1 = new ArrayList();
    ArrayList mstTypeArray2 = new ArrayList();
    Common comm = new Common();
	Locale currentLocale = Locale.getDefault();
	/**
	 * The bundle named "report" is loaded for the default locale while the instance is being
	 * built. If it cannot be found, getBundle throws MissingResourceException and construction
	 * fails. Its "Modify" key supplies the status text written by updateDataFieldHdr and
	 * updateRecord.
	 */
	ResourceBundle messages = ResourceBundle.getBundle( "report", currentLocale );
    
        /**
         * Every public method calls this before touching con. Each call replaces the field with a
         * new connection from userCon.
         */
        private void makeConnection() {
            con = userCon.getReportToolConnection();
        }

        /**
         * Returns the current con to userCon. Methods call this at the end of their normal path.
         */
        private void releaseConnection() {
            userCon.releaseConnection(con);
        }

        /**
         * Accepts only a comma-separated list of column names built from letters, digits,
         * underscores and dots, each optionally followed by ASC or DESC in any case. For example,
         * "rr.rep_code desc, rh.field_id" passes, while "rep_code)" and the empty string fail.
         * Null returns false. Callers use this check because the sort text is pasted into ORDER BY
         * rather than bound as a parameter.
         */
        private static boolean isSortExpression(String sort) {
            String item = "[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?";
            // The text is trimmed and must match as a whole. The pattern needs at least one name
            // character, so blank text never matches.
            return sort != null && sort.trim().matches(item + "(\\s*,\\s*" + item + ")*");
        }

    /**
     * Lists field-mapping headers joined to their report code and maker login, with nine values
     * per row: field id, report code, effective-from, mapping version, maker id, maker date,
     * status, login id and report id. Any combination of the four search values narrows the list.
     * A null Sort throws NullPointerException at the trim below, before any connection is opened.
     */
    public Vector loadDMasterMaker(String sLangauge, String sChkAuth , String searchMstId, String searchMstType,String search2mstCode,String search3Name,String Sort) throws SQLException {
        Vector vtDataMappingDetails = new Vector();
        // values bound to the placeholders of sQuery, in order
        ArrayList params = new ArrayList();
        // The field gets the caller's text unchanged; only the local Sort is replaced by the
        // defaults below.
        this.Sort=Sort;
        // The literal text "null", a blank value, or anything isSortExpression rejects all fall
        // back to ordering by rr.rep_code.
        if(Sort.trim().equals("null") || Sort.trim().equals(""))
          Sort = "rr.rep_code";
        else if(!isSortExpression(Sort))
          Sort = "rr.rep_code";
        // A failure to connect or to create the statement is only printed. Execution then
        // continues to prepareStatement on whatever con holds.
        try {
            makeConnection();
            stat = con.createStatement();
        }   catch (Exception e) {
                System.out.println("Exception Thrown " + e);
            }
        // Language "01" and any other value build the same query text, filters and ordering.
        if(sLangauge.trim().equals("01")){
            sQuery ="select rh.field_id,rr.rep_code,rh.Effective_from,rh.mapping_version,rh.maker_id,rh.maker_date,rh.mc_status,ru.loginid,rr.rep_id from rt_field_hdr_m rh,rt_report_register_m rr,rt_users_m ru where ru.userId = rh.maker_Id and rh.rep_id=rr.rep_id";
            // Each filter is skipped when its value is null, blank or the text "null". The field
            // id must match exactly. The other three values match as prefixes because a % is
            // appended: searchMstType "AB" binds "AB%". Any % or _ inside the value also act as
            // LIKE wildcards.
            if(searchMstId != null && !searchMstId.trim().equals("null")&& !searchMstId.trim().equals(""))
            {
                Flag=1;
                // The placeholder is appended to the SQL and its value is added to params at the
                // same time. This keeps placeholder i+1 in step with params.get(i) no matter which
                // filters are present.
                sQuery+=" and rh.field_id = ? ";
                params.add(searchMstId);
            }
            if(searchMstType != null && !searchMstType.trim().equals("null")&& !searchMstType.trim().equals(""))
            {
                if(Flag==1)
                {
                    Flag=2;
                    sQuery+=" and rr.rep_code like ? ";
                    params.add(searchMstType+"%");
                }
                else{
                    sQuery+=" and rr.rep_code like ? ";
                    params.add(searchMstType+"%");
                }
            }
            if(search2mstCode != null && !search2mstCode.trim().equals("null")&& !search2mstCode.trim().equals(""))
            {
                if(Flag==1 || Flag==2 )
                {
                    Flag=2;
                    sQuery+=" and rh.effective_from like ? ";
                    params.add(search2mstCode+"%");
                }
                else{
                    sQuery+=" and rh.effective_from like ? ";
                    params.add(search2mstCode+"%");
                }
            }
            if(search3Name != null && !search3Name.trim().equals("null")&& !search3Name.trim().equals(""))
            {
                if(Flag==1 || Flag==2 || Flag==3)
                {
                    Flag=3;
                    sQuery+=" and rh.Mapping_Version like ? ";
                    params.add(search3Name+"%");
                }
                else{
                    sQuery+=" and rh.Mapping_Version like ? ";
                    params.add(search3Name+"%");
                }
            }
            // ORDER BY cannot take a bound parameter, so the checked or defaulted sort text is
            // appended directly.
            sQuery = sQuery +" order by " + Sort;
        }else{
                sQuery ="select rh.field_id,rr.rep_code,rh.Effective_from,rh.mapping_version,rh.maker_id,rh.maker_date,rh.mc_status,ru.loginid,rr.rep_id from rt_field_hdr_m rh,rt_report_register_m rr,rt_users_m ru where ru.userId = rh.maker_Id and rh.rep_id=rr.rep_id";
                if(searchMstId != null && !searchMstId.trim().equals("null")&& !searchMstId.trim().equals(""))
                {
                    Flag=1;
                    sQuery+=" and rh.field_id = ? ";
                    params.add(searchMstId);
                }
            if(searchMstType != null && !searchMstType.trim().equals("null")&& !searchMstType.trim().equals(""))
            {
                if(Flag==1)
                {
                    Flag=2;
                    sQuery+=" and rr.rep_code like ? ";
                    params.add(searchMstType+"%");
                }
                else{
                        sQuery+=" and rr.rep_code like ? ";
                        params.add(searchMstType+"%");
                    }
            }
            if(search2mstCode != null && !search2mstCode.trim().equals("null")&& !search2mstCode.trim().equals(""))
            {
                if(Flag==1 || Flag==2 )
                {
                    Flag=2;
                    sQuery+=" and rh.effective_from like ? ";
                    params.add(search2mstCode+"%");
                }
                else{
                    sQuery+=" and rh.effective_from like ? ";
                    params.add(search2mstCode+"%");
                    }
            }
            if(search3Name != null && !search3Name.trim().equals("null")&& !search3Name.trim().equals(""))
            {
                if(Flag==1 || Flag==2 || Flag==3)
                {
                    Flag=3;
                    sQuery+=" and rh.Mapping_Version like ? ";
                    params.add(search3Name+"%");
                }
                else{
                        sQuery+=" and rh.Mapping_Version like ? ";
                        params.add(search3Name+"%");
                    }
            }
            sQuery = sQuery +" order by " + Sort;
        }
                // Prints the full SQL, with placeholders, to standard output on every call.
                System.out.println("sQuery ################ "+sQuery);
                PreparedStatement prepStmt = null;
                try {
                // Binds params in the order the filters were appended. With only searchMstType
                // "AB" and search3Name "2" given, index 1 gets "AB%" and index 2 gets "2%".
                prepStmt = con.prepareStatement(sQuery);
                for(int i=0;i<params.size();i++)
                    prepStmt.setString(i+1,(String) params.get(i));
                rs = prepStmt.executeQuery();
        while (rs.next() && !(rs.wasNull())) {
        vtDataMappingDetails.addElement(rs.getString(1));
        vtDataMappingDetails.addElement(rs.getString(2));
        // Each date column is first read as text to decide how to show it. A timestamp's text
        // includes its time part and so is longer than 11 characters. In that case the column
        // object is cast to java.util.Date, which java.sql.Date and java.sql.Timestamp both
        // extend, and formatted as dd/MMM/yyyy. Null or shorter text gives "No Date".
        String sDate = rs.getString(3);
                if(sDate!=null && sDate.trim().length() > 11){
                   vtDataMappingDetails.addElement(DateHelper.format((Date) rs.getObject(3),"dd/MMM/yyyy" ) );
                }
                else {
                     vtDataMappingDetails.addElement("No Date");
                }
                vtDataMappingDetails.addElement(rs.getString(4));
                vtDataMappingDetails.addElement(rs.getString(5));
                // Applies the same length test and formatting to the maker date in column 6.
                String sDate1 = rs.getString(6);
                if(sDate1!=null && sDate1.trim().length() > 11){
                    vtDataMappingDetails.addElement(DateHelper.format((Date) rs.getObject(6),"dd/MMM/yyyy") );
                }
                else {
                vtDataMappingDetails.addElement("No Date");
            }
            vtDataMappingDetails.addElement(rs.getString(7));
            vtDataMappingDetails.addElement(rs.getString(8));
            vtDataMappingDetails.addElement(rs.getString(9));
        }
        } finally {
            try {
                if(prepStmt != null)
                    prepStmt.close();
                stat.close();
            } finally {
                releaseConnection();
            }
        }

        return vtDataMappingDetails;
        }

   /**
    * For each report id in arrayList, inserts one header row with the given version, maker, maker
    * date and status. The id is taken from RT_SEQUENCE_M, and the stored sequence value is then
    * advanced by one. SQL errors propagate to the caller.
    */
   public void addNewMakerForField(ArrayList arrayList,String Version,String makerID,String makerDate,String mcStatus) throws SQLException{
        makeConnection();
          Object[] cnt_Id1 = arrayList.toArray();
                PreparedStatement prepStmt = null;
                    int seq=0;
                    String colName="Field_id";
                String cntPar;
                for(int i=0;i<cnt_Id1.length;i++)
                {
                    cntPar = cnt_Id1[i].toString();
                // Reads the current sequence value. Re-reading it on each pass picks up the value
                // written at the end of the previous pass. A MAX over no rows still returns one
                // row holding NULL, which getInt reads as 0.
                sQuery="select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Field_Id'";
                stat=con.createStatement();
                rs=stat.executeQuery(sQuery);
                rs.next();
                seq= rs.getInt(1);
                String fdate=null;
                // fdate is null, so the concatenation places the SQL keyword null into
                // Effective_from. The Field_Id value is inlined from seq.
                String insertStatement = "insert into RT_Field_hdr_m(Field_Id,Rep_id,Effective_from,Mapping_Version,Maker_id,Maker_date,Mc_status) values ("+seq+" ,? ,"+fdate+" ,? ,?,?,?)";
               prepStmt = con.prepareStatement(insertStatement);
                // Placeholder 1 is Rep_id. The later placeholders fill Mapping_Version, Maker_id,
                // Maker_date and Mc_status in the order of the column list.
                prepStmt.setString(1,cntPar);
                prepStmt.setString(2,Version);
                prepStmt.setString(3,makerID);
                prepStmt.setString(4,makerDate);
                prepStmt.setString(5,mcStatus);
                prepStmt.executeUpdate();
                // Worked example: a stored value of 41 gives the new header Field_Id 41, and the
                // sequence row is then set to 42 for the next report id.
                seq++;
                String sQuery1 = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
                stat = con.createStatement();
                stat.execute(sQuery1);
                // Commits after each report id, once its insert and sequence update have both run.
                con.commit();
                }
                // Auto-commit is switched back on before the connection goes back to userCon.
                con.setAutoCommit(true);
                releaseConnection();
        }


    /**
     * Returns seven values per row: report code, formatted effective-from, mapping version,
     * run-time source name, total sections, format version and report type id. The register table
     * is filtered by rep_id and the header table by field_id, with no condition linking the two,
     * so every matching header row is paired with every matching register row. Any exception is
     * printed, and the rows read so far are returned.
     */
    public Vector getIndMakerDetails(String sLangauge,String sFieldId,String sRepId,String sChkAuth)
    {
        Vector vtDataMappingDetails = new Vector();
        try {
                makeConnection();
                stat = con.createStatement();
                DateClass1 dObj = new DateClass1();
                sQuery = "select  rep_code,rt_field_hdr_m.effective_From,mapping_version,run_time_source_name,total_sections,Format_Version,Rep_Type_Id from rt_Field_hdr_m,rt_report_register_m where rt_report_register_m.rep_id=? and field_id=?";
                System.out.println("SQuery == "+sQuery);
                PreparedStatement prepStmt = con.prepareStatement(sQuery);
                prepStmt.setString(1,sRepId);
                prepStmt.setString(2,sFieldId);
                rs = prepStmt.executeQuery();
                while (rs.next()) {
                    vtDataMappingDetails.addElement(rs.getString(1));
                     String sDate = rs.getString(2);
                   // Only the first 11 characters of the effective-from text are passed to
                   // getFullFormatDate, with the code "002". Text shorter than 11 characters makes
                   // substring throw; the catch below prints the error and ends the read. A null
                   // or "null" value shows as "Expected".
                   if(sDate != null && !sDate.trim().equals("null"))
                    {
                        sDate=dObj.getFullFormatDate(sDate.substring(0,11),"002");
                        vtDataMappingDetails.addElement(sDate);
                    }
                    else{
                       vtDataMappingDetails.addElement("Expected");
                        }
                    vtDataMappingDetails.addElement(rs.getString(3));
                    vtDataMappingDetails.addElement(rs.getString(4));
                    vtDataMappingDetails.addElement(rs.getString(5));
                    vtDataMappingDetails.addElement(rs.getString(6));
                    vtDataMappingDetails.addElement(rs.getString(7));
                }
                stat.close();
            }catch(Exception e) {
            System.out.println(e);
        }
     // Runs on both the normal and the exception path, after the catch.
     releaseConnection();
     return vtDataMappingDetails;
    }

    /**
     * Collects the list ids of the given report and section start. They are appended to the
     * instance vector vtTemp, and that same vector is returned, so repeated calls on one instance
     * return a growing list.
     */
    public Vector loadReportList(String sRepId,String sSecStart) throws SQLException
        {    
        try {
                makeConnection();
                stat = con.createStatement();
            }   catch (Exception e) {
                System.out.println("Exception Thrown " + e);
        }
     // Both values are bound as strings. A connection failure above is printed, and execution
     // still reaches this prepareStatement.
     sQuery ="select list_id from rt_report_list_m where rep_id=? and rep_sec_start=?";      
     PreparedStatement prepStmt = con.prepareStatement(sQuery);
     prepStmt.setString(1,sRepId);
     prepStmt.setString(2,sSecStart);
     rs = prepStmt.executeQuery();
     while (rs.next() && !(rs.wasNull())) {
        vtTemp.addElement(rs.getString(1));
    }
    stat.close();
    releaseConnection();
    return vtTemp;
    }
 
   /**
    * Adds a grid of data cells for one report section list and field, numbered after the highest
    * data row the report already has. Worked example: with existing rows up to DF3, row 2 and col
    * 3 insert DF4_1, DF4_2, DF4_3, DF5_1, DF5_2 and DF5_3. Each cell takes its rounding and sign
    * settings from rt_Bank_parameters_m. Any exception is printed and stops the remaining inserts;
    * cells already inserted stay.
    */
   public void DisplayMatrix(int col,int row,String sRepId,String sSecId,String sListId,String sFieldId)
   {
       String sFieldDataType  = "N";
       String sRFactor        = "";
       String sNoDataSign     = "";
       String sZeroDataSign   = "";
       String sRoundingId     = "";
       String sFType          = "D";
       String sFormula        = "";
       String sLevel          = "";
       String sMinusSign      = "";
       String sTotal          = "";
       String Mapping_Req     = "";        
       Vector vtDataMappingDetails = new Vector();
    String cll;
    String cellN;
    String cellName;
       try {
            makeConnection();
            int iGetCol = 0;
            String getCol = "";
            stat = con.createStatement();
            // Takes the row number out of names shaped DF<row>_<col>. For "DF12_4", charindex
            // finds '_' at position 5, so substring starts at 3 with length 5-2-1 = 2 and yields
            // "12". The maximum is taken over all of the report's DF cells.
            String sQuery = " Select  max(cast(substring(Field_Name,3,(charindex('_',Field_Name)-2)-1) as int)) from RT_MAPPING_FIELDS where Rep_Id=? and Field_Name like '%DF%'";
            PreparedStatement maxStmt = con.prepareStatement(sQuery);
            maxStmt.setString(1,sRepId);
            rs = maxStmt.executeQuery();
            String maxField = "";
           while (rs.next() && !(rs.wasNull()))
           {
                maxField=rs.getString(1);
            }
            // With no DF cells, MAX yields NULL, getString returns null, and numbering starts from
            // row 1.
            if(maxField != null)
                iGetCol = Integer.parseInt(maxField);
            // When the parameter table has several rows, the last one read supplies the defaults.
            // When it has none, all defaults stay blank and are stored as NULL.
            sQuery = "select Rounding_factors,No_data_sign,Zero_data_sign,Minus_sign,Total,Rounding_rule from rt_Bank_parameters_m";
            rs = stat.executeQuery(sQuery);
            while (rs.next() && !(rs.wasNull())) {
                sRFactor = rs.getString(1);
                sNoDataSign = rs.getString(2);
                sZeroDataSign = rs.getString(3);
                sMinusSign = rs.getString(4);
                sTotal = rs.getString(5);
                sRoundingId = rs.getString(6);
            }

            cellName = "DF";
            // Rows run from iGetCol+1 to iGetCol+row, and each row gets columns 1 to col. So row
            // times col statements run, each prepared anew inside the loop.
            for(int i=iGetCol+1; i<=iGetCol+row;i++)
            {
                cellN = cellName+i;
                for(int j=1; j<=col;j++)
                {
                    cll = cellN + "_"+j;

                    String insertStatement = "insert into RT_MAPPING_FIELDS(Field_Id, Rep_Id, Sec_id, List_Id, Field_Name, Field_data_Type, rounding_factor, No_data_sign," +
                        "Zero_data_sign, rounding_id, Field_type, Formula,Level1, Minus_sign, Total," +
                        "Mapping_Req)values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                    PreparedStatement prepStmt = con.prepareStatement(insertStatement);  
                    prepStmt.setString(1,sFieldId);                                         // Field Id
                    prepStmt.setString(2,sRepId);                                           // Rep Id
                    prepStmt.setString(3,sSecId);
                    prepStmt.setString(4,sListId);
                    prepStmt.setString(5,cll);                                              // Name used to store data in table
                    prepStmt.setString(6,sFieldDataType);
                    // Every numeric default follows the same rule: null, blank or the text "null"
                    // binds SQL NULL, and anything else is parsed as an int. Non-numeric text
                    // throws NumberFormatException, which stops the grid at that cell.
                    if(sRFactor != null && !sRFactor.trim().equals("null") && !sRFactor.trim().equals(""))
                        prepStmt.setInt(7, Integer.parseInt(sRFactor) );                    // rounding factor
                    else
                         prepStmt.setNull(7,java.sql.Types.INTEGER);
                    if(sNoDataSign != null && !sNoDataSign.trim().equals("null") && !sNoDataSign.trim().equals(""))
                        prepStmt.setInt(8, Integer.parseInt(sNoDataSign));                  // no data sign
                    else
                        prepStmt.setNull(8,java.sql.Types.INTEGER);
                    if(sZeroDataSign != null && !sZeroDataSign.trim().equals("null") && !sZeroDataSign.trim().equals(""))
                        prepStmt.setInt(9, Integer.parseInt(sZeroDataSign));                // zero sign
                    else
                        prepStmt.setNull(9,java.sql.Types.INTEGER);
                    if(sRoundingId != null && !sRoundingId.trim().equals("null") && !sRoundingId.trim().equals(""))
                        prepStmt.setInt(10,Integer.parseInt(sRoundingId));                  // rounding id
                    else
                        prepStmt.setNull(10,java.sql.Types.INTEGER);
                    // Data cells are created with field type "D", an empty formula, and a NULL
                    // level because sLevel is blank.
                    prepStmt.setString(11,sFType);                                          // field type
                    prepStmt.setString(12,sFormula);                                       // formula
                    if(sLevel != null && !sLevel.trim().equals("null") && !sLevel.trim().equals(""))
                        prepStmt.setInt(13, Integer.parseInt(sLevel));
                    else
                       prepStmt.setNull(13,java.sql.Types.INTEGER);
                    if(sMinusSign != null && !sMinusSign.trim().equals("null") && !sMinusSign.trim().equals(""))
                        prepStmt.setInt(14,Integer.parseInt(sMinusSign));
                    else
                        prepStmt.setNull(14,java.sql.Types.INTEGER);
                    if(sTotal != null && !sTotal.trim().equals("null") && !sTotal.trim().equals(""))
                    prepStmt.setInt(15,Integer.parseInt(sTotal));                           // total
                    else
                        prepStmt.setNull(15,java.sql.Types.INTEGER);
                    // Mapping_Req is blank in this method, so every new data cell gets Mapping_Req
                    // "1".
                    if(Mapping_Req == null || Mapping_Req.trim().equals("null") || Mapping_Req.trim().equals(""))
                        prepStmt.setString(16,"1");
                    prepStmt.executeUpdate();
                }
            }

        } catch (Exception e) {
            System.out.println("Exception from DisplayMatrix " +e);
        }
        releaseConnection();    
   }

   /**
    * Adds row+col header cells named DHF<n>, numbered after the report's highest existing DHF
    * number. The cells use data type "T" and do not set Mapping_Req. Worked example: with DHF2 as
    * the highest, row 1 and col 3 insert DHF3 to DHF6. Note that the parameter order (row, col) is
    * the reverse of DisplayMatrix's (col, row).
    */
   public void DisplayMatrixHF(int row,int col,String sRepId,String sSecId,String sListId,String sFieldId)
   {
       Vector vtDataMappingDetails = new Vector();
       String sFieldDataType  = "T";
       String sRFactor        = "";
       String sNoDataSign     = "";
       String sZeroDataSign   = "";
       String sRoundingId     = "";
       String sFType          = "D";
       String sFormula        = "";
       String sLevel          = "";
       String sMinusSign      = "";
       String sTotal          = "";              
       
       try {
            makeConnection();
            int iGetCol = 0;
            String getCol = ""; 
            stat = con.createStatement();
            // Takes the number after the first 'F' in the name. For "DHF12", 'F' is at position 3,
            // so substring starts at 4 and yields "12".
            String sQuery = "Select max(cast(substring(Field_Name,(charindex('F',Field_Name)+1),len(Field_Name)) as int)) from RT_MAPPING_FIELDS where Rep_Id=? and Field_Name like '%DHF%'";
            PreparedStatement maxStmt = con.prepareStatement(sQuery);
            maxStmt.setString(1,sRepId);
            rs = maxStmt.executeQuery();
            String maxField = "";
            while (rs.next() && !(rs.wasNull())) {
                maxField=rs.getString(1);
            }
            sQuery = "select Rounding_factors,No_data_sign,Zero_data_sign,Minus_sign,Total,Rounding_rule from rt_Bank_parameters_m";
            rs = stat.executeQuery(sQuery);    
            while (rs.next() && !(rs.wasNull())) {
                sRFactor = rs.getString(1);
                sNoDataSign = rs.getString(2);
                sZeroDataSign = rs.getString(3);
                sMinusSign = rs.getString(4);
                sTotal = rs.getString(5);
                sRoundingId = rs.getString(6);
            }
            // The parse waits until the bank parameters have been read. A null maximum, meaning no
            // DHF cells yet, starts numbering at 1.
            if(maxField != null)
                iGetCol = Integer.parseInt(maxField);
            int iCheck = 0;
            String cellN;
            String cellName = "DHF";
            // The loop runs row+col times; only the sum of the two counts matters here.
            for(int i=iGetCol+1; i<=row+col+iGetCol;i++)
            {
                cellN = cellName+i;
                String insertStatement = "insert into RT_MAPPING_FIELDS(Field_Id, Rep_Id, Sec_id, List_Id, Field_Name, Field_data_Type, rounding_factor, No_data_sign," + 
                    "Zero_data_sign, rounding_id, Field_type, Formula,Level1, Minus_sign, Total)values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                PreparedStatement prepStmt = con.prepareStatement(insertStatement);  
                prepStmt.setString(1,sFieldId);                                         // Field Id
                prepStmt.setString(2,sRepId);                                           // Rep Id
                prepStmt.setString(3,sSecId);
                prepStmt.setString(4,sListId);
                prepStmt.setString(5,cellN);                                              // Name used to store data in table
                prepStmt.setString(6,sFieldDataType);
                if(sRFactor != null && !sRFactor.trim().equals("null") && !sRFactor.trim().equals(""))  
                  prepStmt.setInt(7, Integer.parseInt(sRFactor) );                    // rounding factor 
                else
                  prepStmt.setNull(7,java.sql.Types.INTEGER);
                if(sNoDataSign != null && !sNoDataSign.trim().equals("null") && !sNoDataSign.trim().equals(""))
                  prepStmt.setInt(8, Integer.parseInt(sNoDataSign));                  // no data sign
                else
                  prepStmt.setNull(8,java.sql.Types.INTEGER);
                if(sZeroDataSign != null && !sZeroDataSign.trim().equals("null") && !sZeroDataSign.trim().equals(""))
                  prepStmt.setInt(9, Integer.parseInt(sZeroDataSign));                // zero sign 
                else
                  prepStmt.setNull(9,java.sql.Types.INTEGER);
                if(sRoundingId != null && !sRoundingId.trim().equals("null") && !sRoundingId.trim().equals(""))
                  prepStmt.setInt(10,Integer.parseInt(sRoundingId));                  // rounding id
                else
                  prepStmt.setNull(10,java.sql.Types.INTEGER);
                prepStmt.setString(11,sFType);                                          // field type
                prepStmt.setString(12,sFormula);                                       // formula
                if(sLevel != null && !sLevel.trim().equals("null") && !sLevel.trim().equals(""))
                        prepStmt.setInt(13, Integer.parseInt(sLevel));
                    else
                       prepStmt.setNull(13,java.sql.Types.INTEGER);
                if(sMinusSign != null && !sMinusSign.trim().equals("null") && !sMinusSign.trim().equals(""))
                prepStmt.setInt(14,Integer.parseInt(sMinusSign));
                else
                  prepStmt.setNull(14,java.sql.Types.INTEGER);
                // Same defaulting rule as in DisplayMatrix. A non-numeric parameter text throws at
                // this cell, and the header cells already inserted remain.
                if(sTotal != null && !sTotal.trim().equals("null") && !sTotal.trim().equals(""))
                prepStmt.setInt(15,Integer.parseInt(sTotal));                           // total
                else
                  prepStmt.setNull(15,java.sql.Types.INTEGER);
              prepStmt.executeUpdate();

            }

        }catch(Exception e) {
            System.out.println(e);
        }
        releaseConnection();    
   }

    /**
     * First creates header cells when hrow or hCol is positive, and data cells when both row and
     * col are positive. Each helper opens and releases its own connection. The method then reads
     * back every DF and DHF cell of the report section list and field. Each row is appended to the
     * instance vector vtDataNextDetailsDt as 18 values: the 17 columns in query order, with
     * Mapping_Req boxed as an Integer, followed by the formula with its column tokens resolved.
     */
    public Vector LoadFieldsTable(String sLangauge,String sRepId,String sChkAuth,String sSecId,String sListId,String sFieldId,int row,int col,int hrow,int hCol) throws SQLException 
    {
        Vector vtDFName       = null;
        Vector vtDHFName      = null;
        int iCounter = 1;

        try {
            // Header cells need only one positive count (hrow 0 and hCol 2 still create 2 cells),
            // while the data grid needs both counts positive.
            if(hrow > 0 || hCol > 0)
                DisplayMatrixHF(hrow,hCol,sRepId,sSecId,sListId,sFieldId); 
            if(col > 0 && row > 0)
                DisplayMatrix(col,row,sRepId,sSecId,sListId,sFieldId);   
         makeConnection();
            stat = con.createStatement();  
                  // Both language branches build the same query apart from spacing. The union tags
                  // data cells 'DF' with their row (l1) and column (l2), and header cells 'DH'
                  // with their number and column 1. Ordering by l3, l1, l2 returns all data cells
                  // in numeric row-then-column order (DF9 before DF10), followed by the header
                  // cells in number order.
                  if(sLangauge.trim().equals("01"))
                       sQuery = "select field_name,Field_data_type,Rounding_factor,No_data_sign,Zero_data_sign,rounding_id,Field_type,Formula,Level1,Minus_sign,Total, Mapping_Req, Row_Value_Col_Name, Row_Value, Column_Value_Col_Name, Column_Value, Actual_Value_Col_Name,'DF' l3,convert(int,substring(Field_Name,3,(charindex('_',Field_Name)-2)-1)) l1,convert(int,substring(Field_Name,(charindex('_',Field_Name)+1),len(Field_Name))) l2  from rt_mapping_fields where rep_id=? and sec_id=? and Field_Id =? and  list_id=? and Field_Name like '%DF%'" + 
                       "union " +
                       "select field_name,Field_data_type,Rounding_factor,No_data_sign,Zero_data_sign," + 
                "rounding_id,Field_type,Formula,Level1,Minus_sign,Total, Mapping_Req, Row_Value_Col_Name, Row_Value, Column_Value_Col_Name, Column_Value, Actual_Value_Col_Name,'DH' l3,convert(int,substring(Field_Name,4,len(Field_Name))) l1,1 l2 " +
                "from rt_mapping_fields where rep_id=? and sec_id=? and Field_Id =? and  list_id=? and Field_Name like '%DHF%'"+
                "order by l3,l1,l2 ";
                  else
                      sQuery = "select field_name,Field_data_type,Rounding_factor,No_data_sign,Zero_data_sign,rounding_id,Field_type,Formula,Level1,Minus_sign,Total, Mapping_Req, Row_Value_Col_Name, Row_Value, Column_Value_Col_Name, Column_Value, Actual_Value_Col_Name, 'DF' l3,convert(int,substring(Field_Name,3,(charindex('_',Field_Name)-2)-1)) l1,convert(int,substring(Field_Name,(charindex('_',Field_Name)+1),len(Field_Name))) l2  from rt_mapping_fields where rep_id=? and sec_id=? and Field_Id =? and  list_id=?  and Field_Name like '%DF%'"+
                      "union " +
                "select field_name,Field_data_type,Rounding_factor,No_data_sign,Zero_data_sign," + 
                "rounding_id,Field_type,Formula,Level1,Minus_sign,Total, Mapping_Req, Row_Value_Col_Name, Row_Value, Column_Value_Col_Name, Column_Value, Actual_Value_Col_Name, 'DH' l3,convert(int,substring(Field_Name,4,len(Field_Name))) l1,1 l2 " +
                "from rt_mapping_fields where rep_id=? and sec_id=? and Field_Id =? and  list_id=?  and Field_Name like '%DHF%' "+
                 "order by l3,l1,l2 ";
              
                // Eight placeholders: report, section, field and list for the DF half, then the
                // same four again for the DHF half.
                PreparedStatement prepStmt = con.prepareStatement(sQuery);
                prepStmt.setString(1,sRepId);
                prepStmt.setString(2,sSecId);
                prepStmt.setString(3,sFieldId);
                prepStmt.setString(4,sListId);
                prepStmt.setString(5,sRepId);
                prepStmt.setString(6,sSecId);
                prepStmt.setString(7,sFieldId);
                prepStmt.setString(8,sListId);
                rs = prepStmt.executeQuery();
                String Formula = "",formulaString = "";
                while(rs.next()){
                    String columnName = "";
                    vtDataNextDetailsDt.addElement(rs.getString(1));//Field_name
                    vtDataNextDetailsDt.addElement(rs.getString(2));//Field Data Type
                    vtDataNextDetailsDt.addElement(rs.getString(3));//Rounding Factor
                    vtDataNextDetailsDt.addElement(rs.getString(4));//NoDSign
                    vtDataNextDetailsDt.addElement(rs.getString(5));//ZDSign
                    vtDataNextDetailsDt.addElement(rs.getString(6));//Rounding Id
                    vtDataNextDetailsDt.addElement(rs.getString(7));//FType
                    vtDataNextDetailsDt.addElement(rs.getString(8));//Formula
                    // The formula column is read a second time, by name, so it can be rewritten
                    // without changing the raw value already stored as value 8.
                    Formula=rs.getString("Formula");
                    if(Formula != null && !Formula.trim().equals("") && !Formula.trim().equals("null"))
                    {
                        // replace each §...¤ token by the column name it refers to
                        Formula = Formula.toUpperCase();
                        // Worked example: "§col°AMOUNT¤+§X¤" is uppercased, then "§COL°AMOUNT¤"
                        // becomes AMOUNT and "§X¤" becomes X, giving "AMOUNT+X". Each pass
                        // replaces every copy of the first token at once, and the loop ends when
                        // either marker is gone. If a ¤ comes before the first §, substring
                        // throws, and the outer catch ends the read.
                        while((Formula.indexOf("§")!= -1) && (Formula.indexOf("¤")!= -1))
                        {
                            formulaString = Formula.substring(Formula.indexOf("§")+1,Formula.indexOf("¤"));
                            columnName = formulaString;
                            // A token with a COLM° or COL° prefix is reduced to the text after the
                            // prefix. A token with no prefix is kept unchanged.
                            if(formulaString.indexOf("COLM°")!=-1)
                            {
                                    int index = formulaString.indexOf("COLM°");
                                    columnName = formulaString.substring(index+5,formulaString.length());
                            }
                            else if(formulaString.indexOf("COL°")!=-1)
                            {
                                    int index = formulaString.indexOf("COL°");
                                    columnName = formulaString.substring(index+4,formulaString.length());
                            }
                            // replace treats the token and columnName as literal text, so
                            // characters such as . ( $ and \ in them keep their plain meaning.
                            Formula = Formula.replace("§"+formulaString+"¤",columnName);
                        }
                    }
                    vtDataNextDetailsDt.addElement(rs.getString(9));//Level1
                    vtDataNextDetailsDt.addElement(rs.getString(10));//MinusSign
                    vtDataNextDetailsDt.addElement(rs.getString(11));//Total
                    // Mapping_Req is read with getInt, so an SQL NULL is stored as Integer 0.
                    vtDataNextDetailsDt.addElement(new Integer(rs.getInt(12)));
                    vtDataNextDetailsDt.addElement(rs.getString(13));
                    vtDataNextDetailsDt.addElement(rs.getString(14));
                    vtDataNextDetailsDt.addElement(rs.getString(15));
                    vtDataNextDetailsDt.addElement(rs.getString(16));
                    vtDataNextDetailsDt.addElement(rs.getString(17));
                    vtDataNextDetailsDt.addElement(Formula);
                    iCounter++;
                }

                stat.close();   
        }catch (Exception e) {
            // The exception and the last SQL text are printed, and the rows gathered so far are
            // still returned.
            System.out.println("Exception Thrown " + e+sQuery);
        } 
        releaseConnection();
        return vtDataNextDetailsDt;
   }

    /**
     * Calls DeleteDataField once per id and returns the ids that failed. An id is added when the
     * procedure's fifth parameter comes back as anything other than "0", or when an SQLException
     * is thrown. Other exceptions are only printed, so such an id is not reported. For example, a
     * null fifth parameter makes trim throw NullPointerException, and that id is left out of the
     * list.
     */
    public ArrayList deleteFieldData(ArrayList cntId, String sUserId,String chkAuth) {
        Object cnt_Id1[] = cntId.toArray();
        ArrayList arErrorList = new ArrayList();
        makeConnection();
        for (int i = 0; i < cnt_Id1.length; i++) {
            String cntPar = cnt_Id1[i].toString();
            System.out.println("cntPar == " + cntPar);
            try {
                String Status = "D";
                sQuery = "{ call DeleteDataField(?,?,?,?,?) }";
                call = con.prepareCall(sQuery);
                call.setString(1, sUserId);
                call.setString(2, Status);
                call.setString(3, chkAuth);
                call.setString(4, cntPar);
                // The fifth parameter is both given "0" and registered as a CHAR output, so the
                // procedure can read and overwrite it.
                call.setString(5, "0");
                call.registerOutParameter(5, java.sql.Types.CHAR);
                call.executeUpdate();
                String error = call.getString(5);
                System.out.println("error === "+error);
                if (! error.trim().equals("0")) {
                    arErrorList.add(cntPar);
                }

         } catch (SQLException e2) {

            System.out.println("EXception thrown by DeleteReport " + e2.getMessage());
            arErrorList.add(cntPar);
            } catch (Exception e2) {
            System.out.println("EXception thrown by DeleteReport " + e2);
            }
        }
    releaseConnection();
    return  arErrorList;

    }

    /**
     * Lists reports that have no row in rt_Field_hdr_m, as three values per row: report id, report
     * code and frequency name. Language "01" reads name_0 and any other language reads name_1.
     * Rows are appended to the instance vector vtDataMappingDetails1, which is returned. The outer
     * join keeps reports without a frequency, and their name value is null.
     */
    public Vector LoadRepidFromReports(String sLanguage,String sSort,String sRId,String sRCode,String sRFreq)throws SQLException {
        // values bound to the placeholders of sQuery, in order
        ArrayList params = new ArrayList();

        try {
            // A null value, the text "null", blank text or anything isSortExpression rejects all
            // fall back to ordering by rr.rep_id.
            if(sSort == null || sSort.trim().equals("null"))
                sSort = "rr.rep_id";
            else if(!isSortExpression(sSort))
                sSort = "rr.rep_id";
            makeConnection();
            stat = con.createStatement();
        }catch (Exception e) {
            System.out.println("Exception Thrown DUE TO  " + e);
        }    
        if(sLanguage.trim().equals("01"))
            sQuery ="select distinct rr.rep_id,rr.rep_code,gm.name_0 from rt_report_register_m rr left outer join rt_generic_masters_m gm on gm.mst_id=rr.gen_frequency_id " +
                " where  rr.rep_id not in(select rht.rep_id from rt_Field_hdr_m rht) and rr.rep_id not in(select rhm.rep_id from rt_Field_hdr_m rhm) ";
        else
            sQuery ="select distinct rr.rep_id,rr.rep_code,gm.name_1 from rt_report_register_m rr left outer join rt_generic_masters_m gm on gm.mst_id=rr.gen_frequency_id " +
                " where  rr.rep_id not in(select rht.rep_id from rt_Field_hdr_m rht) and rr.rep_id not in(select rhm.rep_id from rt_Field_hdr_m rhm) ";
        // The report id must match exactly. The code and frequency values are prefix matches; for
        // example, sRFreq "Mon" binds "Mon%".
        if(sRId != null && !sRId.trim().equals("null") && !sRId.trim().equals(""))
        {
            Flag=1;
            sQuery+=" and rr.rep_id = ? ";
            params.add(sRId);
            }
        if(sRCode != null && !sRCode.trim().equals("null") && !sRCode.trim().equals(""))
        {
            if(Flag==1 )
                {
                    Flag=2;
                     sQuery+=" and rr.rep_code like ? ";
                     params.add(sRCode+"%");
                 }
            else{
                sQuery+=" and rr.rep_code like ? ";
                params.add(sRCode+"%");
                 }
            }
        // The frequency filter uses the same name column that the select list uses for the chosen
        // language.
        if(sRFreq != null && !sRFreq.trim().equals("null") && !sRFreq.trim().equals(""))
        {
            if(Flag==1 )
            {
                Flag=2;
                if(sLanguage.trim().equals("01"))
                    sQuery+=" and gm.name_0 like ? ";
                else
                    sQuery+=" and gm.name_1 like ? ";
                params.add(sRFreq+"%");
            }
            else {
                if(sLanguage.trim().equals("01"))
                    sQuery+=" and gm.name_0 like ? ";
                else
                    sQuery+=" and gm.name_1 like ? ";
                params.add(sRFreq+"%");
            }
        }

        sQuery = sQuery + " order by " + sSort;
     System.out.println("Query from load report list " + sQuery);
     PreparedStatement prepStmt = con.prepareStatement(sQuery);
     for(int i=0;i<params.size();i++)
         prepStmt.setString(i+1,(String) params.get(i));
     rs = prepStmt.executeQuery();  
        while(rs.next()){
        vtDataMappingDetails1.addElement(rs.getString(1));
        vtDataMappingDetails1.addElement(rs.getString(2));
        vtDataMappingDetails1.addElement(rs.getString(3));
        }
        stat.close();
        releaseConnection();
        return vtDataMappingDetails1;
    }

    /**
     * Returns how many header rows carry the given field id. The subquery must produce a single
     * value for "=" to work: no match gives NULL and a count of 0, while an id held by more than
     * one header row makes the scalar subquery fail. Any exception is printed and 0 is returned.
     */
    public int checkinTemp(int Field_id) {
        int iCount = 0;
        try {
                makeConnection();
                sQuery = "select count(*) from rt_Field_hdr_m where Field_id=(select field_id from rt_field_hdr_m where field_id=?)";
                PreparedStatement prepStmt = con.prepareStatement(sQuery);
                prepStmt.setInt(1,Field_id);
                rs = prepStmt.executeQuery();
                while(rs.next())
                {
                   iCount = rs.getInt(1);
                }
            }catch(Exception e2)
            {
            System.out.println(e2);
            }
            releaseConnection();
    return iCount;
    }

/**
 * Deletes the named cells of one report section list and field. It then closes its connection and
 * calls updateDataFieldHdr, which stamps the header with the user, the current date and the Modify
 * status. Any exception, including the header update never being reached, is printed only.
 */
public void DataMappingFieldAdditionDelete(String repId,String sectionId,String listId,String sFieldId,String sUserId,String Fields[])
{   
    int iRFactor   = 0;
    int iNDataSign = 0;
    int iZeroSign  = 0;
    int iRounding  = 0;
    int iMinusSign = 0;
    int iTotal     = 0;
    int iLevel     = 0;
     String sNull  = null;
    try
    {
        String FieldName = "Field_Name in (";
        // Builds one placeholder per name. For three names this gives "Field_Name in (?,?,?)",
        // with the names bound at indexes 5, 6 and 7. An empty array leaves "Field_Name in )",
        // which the database rejects, so nothing is deleted.
        for(int iCtr=0; iCtr<Fields.length;iCtr++)
        {
            FieldName = FieldName + "?,";
        }
        FieldName = FieldName.substring(0, FieldName.length() -1);
        FieldName = FieldName + ")";
        makeConnection(); 
        stat = con.createStatement();
        String deleteStatement = "delete from rt_mapping_fields where rep_id=? and sec_id=? and list_Id=? and Field_Id=? and " + FieldName;

        PreparedStatement prepStmt = con.prepareStatement(deleteStatement);
        prepStmt.setString(1,repId);
        prepStmt.setString(2,sectionId);
        prepStmt.setString(3,listId);
        prepStmt.setString(4,sFieldId);
        for(int iCtr=0; iCtr<Fields.length;iCtr++)
        {
            prepStmt.setString(5+iCtr,Fields[iCtr]);
        }
        prepStmt.executeUpdate();
        prepStmt.close();
        releaseConnection();
        // Runs only after the delete has succeeded, and opens its own connection.
        updateDataFieldHdr(sFieldId,sUserId);
    }catch(Exception e) {
    System.out.println("The exception raised due to" + e);
    }
}

    /**
     * Sets Maker_id, Maker_Date and Mc_Status on the header with the given field id. The date is
     * taken fresh from DateHelper on each call. A missing "Modify" key throws
     * MissingResourceException, which is not an SQLException, so it reaches the caller; this
     * happens before any connection is opened.
     */
    public void  updateDataFieldHdr(String sFieldId,String sUserId) {
        String sMakerDate = DateHelper.systemDate();
        try {
                String mstStatus = messages.getString("Modify");
                makeConnection();
                String sQuery = "Update RT_Field_HDR_M set Maker_id =?,Maker_Date=?, Mc_Status=? where field_id=?";
                PreparedStatement prepStmt = con.prepareStatement(sQuery);
                prepStmt.setString(1,sUserId);
                prepStmt.setString(2,sMakerDate);
                prepStmt.setString(3,mstStatus);
                prepStmt.setString(4,sFieldId);
                prepStmt.execute();
                releaseConnection(); 
        }catch(SQLException e) { 
            System.out.println("Exception raised" + e);
        }
    }

    /**
     * Updates one existing RT_MAPPING_FIELDS row, found by field id, report, section, list and
     * field name, with every attribute passed in. If no row matches, nothing changes and no error
     * is raised. Any exception is printed, and the connection is released afterwards on both
     * paths.
     */
    public void  DataMappingFieldAddition(String repId,String sectionId,String listId,String sFieldId,String sUserId,String sFName,String sFDType,String sRFactor,String  sNDataSign,String  sZeroSign,String  sRounding,String  sFType,String  sFormula,String  sLevel,String  sMinusSign,String sTotal,String cmdMapReq,String sRowValueColName,String sRowValue,String sColumnValueColName,String sColumnValue,String sActualValueColName )
    {
        int iRFactor   = 0;
        int iNDataSign = 0;
        int iZeroSign  = 0;
        int iRounding  = 0;
        int iMinusSign = 0;
        int iTotal     = 0;
        int iLevel     = 0;
         String sNull  = null;
        try
        {
            makeConnection();
                String insertStatement = "update RT_MAPPING_FIELDS set Field_data_Type=?, rounding_factor=?, No_data_sign=?, " +
                                         "Zero_data_sign=?, rounding_id=?, Field_type=?, Formula=?,Level1=?, Minus_sign=?, Total=?," +
                                         "Mapping_Req=?,Row_Value_Col_Name=?,Row_Value=?,Column_Value_Col_Name=?,Column_Value=?,Actual_Value_Col_Name =? where Field_Id=? and  Rep_Id=? and  Sec_id=? and  List_Id=? and  Field_Name=?";
                PreparedStatement prepStmt = con.prepareStatement(insertStatement);                         
                prepStmt.setString(1,sFDType);                                         // Field Data Type   
                // Numeric arguments become NULL only when they are null or the text "null". Blank
                // text reaches parseInt and throws NumberFormatException, so the update is
                // skipped. Only sLevel also treats blank text as NULL. For example, "2" binds 2,
                // "null" binds NULL, and "" aborts.
                if(sRFactor != null && !sRFactor.trim().equals("null"))
                    prepStmt.setInt(2, Integer.parseInt(sRFactor) );                // rounding factor 
                else
                    prepStmt.setNull(2,java.sql.Types.INTEGER);
                if(sNDataSign != null && !sNDataSign.trim().equals("null"))
                    prepStmt.setInt(3, Integer.parseInt(sNDataSign));               // no data sign
                else
                    prepStmt.setNull(3,java.sql.Types.INTEGER);
                if(sZeroSign != null && !sZeroSign.trim().equals("null"))
                    prepStmt.setInt(4, Integer.parseInt(sZeroSign));                // zero sign 
                else
                    prepStmt.setNull(4,java.sql.Types.INTEGER);
                if(sRounding != null && !sRounding.trim().equals("null"))
                    prepStmt.setInt(5,Integer.parseInt(sRounding));                 // rounding id
                else
                    prepStmt.setNull(5,java.sql.Types.INTEGER);
                prepStmt.setString(6,sFType);                                          // field type
                prepStmt.setString(7,sFormula);                                        // formula
                if(sLevel != null && !sLevel.trim().equals("null") && !sLevel.trim().equals(""))
                    prepStmt.setInt(8, Integer.parseInt(sLevel));
                else
                    prepStmt.setNull(8,java.sql.Types.INTEGER);
                if(sMinusSign != null && !sMinusSign.trim().equals("null"))
                    prepStmt.setInt(9,Integer.parseInt(sMinusSign));
                else
                    prepStmt.setNull(9,java.sql.Types.INTEGER);        
                if(sTotal != null && !sTotal.trim().equals("null"))
                    prepStmt.setInt(10,Integer.parseInt(sTotal));                   // total
                else
                    prepStmt.setNull(10,java.sql.Types.INTEGER);
                // Mapping_Req is written as an integer parsed from cmdMapReq.
                if(cmdMapReq != null && !cmdMapReq.trim().equals("null"))
                    prepStmt.setInt(11,Integer.parseInt(cmdMapReq));
                else
                    prepStmt.setNull(11,java.sql.Types.INTEGER);        
                prepStmt.setString(12,sRowValueColName);
                prepStmt.setString(13,sRowValue);
                prepStmt.setString(14,sColumnValueColName);
                prepStmt.setString(15,sColumnValue);

                prepStmt.setString(16,sActualValueColName);

                // Placeholders 17 to 21 are the WHERE keys, in the order field id, report,
                // section, list, field name.
                prepStmt.setString(17,sFieldId);                                         // Field Id

                prepStmt.setString(18,repId);                                           // Rep Id
                prepStmt.setString(19,sectionId);
                prepStmt.setString(20,listId);                                        // List Id
                prepStmt.setString(21,sFName);
                prepStmt.executeUpdate();
                prepStmt.close();
                }catch(Exception e) {
                    System.out.println("The exception raised due to" + e);
                }
                releaseConnection();
    }

    /**
     * Deletes one RT_mapping_m row for each index i, pairing seqno[i] with unitid[i] under the
     * given mapping id and field name. The loop runs over seqno's length, so a shorter unitid list
     * throws ArrayIndexOutOfBoundsException at the first missing pair. The catch prints it, and
     * the rows already deleted stay deleted.
     */
    public void  existingMappingDelete(ArrayList seqno, ArrayList unitid,String sField,String sMappingid)
    { 
        Object  mst_Id1[] = seqno.toArray();
        Object mst_Id2[] = unitid.toArray();   
        try
        {
        makeConnection();
    
                for(int i=0;i<mst_Id1.length;i++)
                {
                  String deleteStatement = "delete from RT_mapping_m where mapping_id=? and field_name=? and unit_id=? and seq_no=?";
                  PreparedStatement prepStmt = con.prepareStatement(deleteStatement);
                  prepStmt.setString(1,sMappingid);
                  prepStmt.setString(2,sField);
                  // String.valueOf turns a null element into the text "null", which is then bound
                  // as an ordinary value.
                  prepStmt.setString(3,String.valueOf(mst_Id2[i]));
                  prepStmt.setString(4,String.valueOf(mst_Id1[i]));
                  prepStmt.executeUpdate();
                }
    
        releaseConnection();
    
        }catch(Exception e)
        {
            System.out.println("The exception raised due to" + e);
        }
    }

    /**
     * Calls UpdateDataField with the mapping id, the user and the bundle's "Modify" status. Any
     * exception, including a missing bundle key, is printed only.
     */
    public void  updateRecord(String sMappingId,String sUserId)
    {
        try
        {
            makeConnection();
            String Status = messages.getString("Modify");
                sQuery = "{call UpdateDataField(?,?,?)}";
                call=con.prepareCall(sQuery);
                call.setString(1,sMappingId);
                call.setString(2,sUserId);
                call.setString(3,Status);
                call.execute();
                releaseConnection();
                }catch(Exception e)
                {
                    System.out.println(e);
                }
    }

    /**
     * Returns seven values per charted report: report id, report code, frequency code, status,
     * report type code, chart name and chart type. Only language "01" runs the query; any other
     * language returns an empty vector after opening and closing a statement. The defaulted Sort
     * is not applied because the query has a fixed ORDER BY on report code. A null Sort throws at
     * the trim.
     */
    public Vector loadGraphMaker(String sLangauge, String Sort) throws SQLException {
        Vector vtDataMappingDetails = new Vector();
        this.Sort=Sort;
        if(Sort.trim().equals("null") || Sort.trim().equals(""))
            Sort = "rh.Field_Id";
       
        try {  
                makeConnection();
                stat = con.createStatement();
            }   catch (Exception e) {
                System.out.println("Exception Thrown " + e);
        }
        if(sLangauge.trim().equals("01")){
        // The inner joins keep only reports that have a chart attribute row and matching frequency
        // and type master rows. DISTINCT applies to the whole selected row, so a report with two
        // differently named charts appears twice.
        sQuery ="select Distinct(RR.REP_id),RR.REP_CODE,RG.mst_code,rr.mc_status,rg1.mst_code,chartname,charttype from rt_chart_attribute RC,rt_report_register_m RR,RT_GENERIC_MASTERS_M RG,RT_GENERIC_MASTERS_M RG1 where RC.repid=RR.rep_id "+
            "and rr.gen_frequency_id=RG.Mst_ID and rr.Rep_type_id=rg1.mst_id ORDER BY RR.REP_CODE";
            rs = stat.executeQuery(sQuery);
            while (rs.next()) {
                vtDataMappingDetails.addElement(rs.getString(1));
                vtDataMappingDetails.addElement(rs.getString(2));
                vtDataMappingDetails.addElement(rs.getString(3));
                vtDataMappingDetails.addElement(rs.getString(4));
                vtDataMappingDetails.addElement(rs.getString(5));
                vtDataMappingDetails.addElement(rs.getString(6));
                vtDataMappingDetails.addElement(rs.getString(7));
            }
        }
            stat.close();
            releaseConnection();   
        return vtDataMappingDetails;
        }           
}
