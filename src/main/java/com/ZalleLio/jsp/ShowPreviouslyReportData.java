/*
 * Reads report registration data and generated-report history from the report database and returns
 * it as flat ArrayLists. Every query method borrows a connection from cConnection through
 * makeConnection, runs one prepared statement, and hands the connection back through
 * releaseConnection. The shared pstat and resultSet fields are closed either by closeStatement or
 * directly. getLoginId must be called before getPreviouslyRecordData, because that method picks
 * its SQL, its bind values and its row-grouping rules from the stored login name. Rows are
 * flattened into consecutive entries, so callers read them in fixed strides: three per row in
 * getData and eighteen per kept record in getPreviouslyRecordData.
 */
package com.ZalleLio.jsp;

import com.ZalleLio.DateClass1;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.GetPreviouslyRecordDataException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps one connection, statement and result set at a time in instance fields that every query
 * method overwrites, so two calls running at once on one instance would replace each other's
 * connection and statement.
 */
public class ShowPreviouslyReportData {
    
    /**
     * The same object hands out the report-tool connection in makeConnection and takes it back in
     * releaseConnection.
     */
    cConnection userCon = new cConnection();
    /**
     * Used only to reformat the first eleven characters of generation-log dates before they are
     * parsed into a Date.
     */
    DateClass1 dObj = new DateClass1();
    /**
     * Result of getPreviouslyRecordData, replaced by a new list at the start of each call, so a
     * list returned earlier is not changed by a later call.
     */
    ArrayList arrayList = new ArrayList();
    Connection con = null;
    ResultSet resultSet = null;
    PreparedStatement pstat = null;
    Statement statement = null;
    String sQuery = null;
    private static String sLoginNames=null;
    /**
     * Compared with "Administrator" to choose the query in getPreviouslyRecordData, and bound into
     * the non-administrator query.
     */
    private String loginName=null;
    /**
     * Stores the name in both the static and the instance field and returns it unchanged. If
     * getPreviouslyRecordData runs while loginName is still null, it cannot build or bind its
     * query and throws GetPreviouslyRecordDataException.
     */
    public String getLoginId(String LoginId){
    
            sLoginNames=LoginId;
            loginName=LoginId;
    
            return loginName;
    
        }
    /**
     * Overwrites con with a new connection; each query method calls this once and pairs it with
     * releaseConnection.
     */
    private void makeConnection(){
            con = userCon.getReportToolConnection();
        }
        private void releaseConnection(){
            userCon.releaseConnection(con);
        }
        /**
         * Each close has its own try, so a failure closing the result set still lets the statement
         * be closed; errors are only printed. The lookup helpers read through a local rs that they
         * close themselves, so for them only pstat is closed here.
         */
        private void closeStatement(){
            try{
                if(resultSet!=null) resultSet.close();
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                if(pstat!=null) pstat.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    /**
     * Returns one String per row of actual_value, or an empty list when nothing matches. On any
     * exception it prints the error and returns the values read so far.
     */
    public ArrayList getColumnData(String Rep_Code) {
        ArrayList rep_title=new ArrayList();
        int i=0;
        
        try {
            
            // The join on rep_id limits the fields to those of the report whose rep_code matches
            // the bound value.
            String sQuery="select actual_value from rt_multi_section_fields_m as r1,rt_report_register_m as r2 where r2.rep_code=? and r1.rep_id=r2.rep_id";
              System.out.println("sQuery:"+sQuery);
              
              makeConnection();
              pstat=con.prepareStatement(sQuery);
              pstat.setString(1, Rep_Code);
               // This is a local result set, not the resultSet field, which is why it is closed
               // here rather than by closeStatement.
               ResultSet rs=pstat.executeQuery();
             
               while(rs.next()){
                   
                 rep_title.add(rs.getString(1));
                   
                   i++;
               }
               rs.close();
              System.out.println("rep_title:"+rep_title);
             
             
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These are in finally, so the statement is closed and the connection returned even
            // when the query fails.
            closeStatement();
            releaseConnection();
        }
        return rep_title;
    }
    /**
     * When several rows match, the loop keeps the last one read. When none match, or the query
     * fails, it returns null.
     */
    public String getReportName(int rep_id){
        String reportCode=null;
        try{
        // rep_id is an int concatenated into the SQL, so the statement has no bind parameters. For
        // example, 58 gives "... where Rep_Id=58".
        String squery="select Rep_Code from rt_report_register_m where Rep_Id="+rep_id+"";
        System.out.println("squery"+squery);
        makeConnection();
        pstat=con.prepareStatement(squery);
        ResultSet rs=pstat.executeQuery();
        while (rs.next()){
            
            reportCode= rs.getString(1);
              
            
        }
        rs.close();
        System.out.println("showPreviousReportData-->report Code:"+reportCode);
        }catch(Exception e){
        e.printStackTrace();
        }
        // These run after the catch rather than in finally. Because the catch takes every
        // Exception, they run on both the normal and the failing path.
        closeStatement();
        releaseConnection();
        return reportCode;
    }
    
    /**
     * Returns Rep_Name_1, Rep_Id and Run_time_source_name as Strings, three entries per matching
     * row. For example, two matching rows give a list of six, with the second report's name at
     * index 3. On failure it returns the entries read so far.
     */
    public ArrayList getData(String Rep_Code){
        ArrayList rep_Data=new ArrayList();
        try{
            String squery="select Rep_Name_1,Rep_Id,Run_time_source_name from rt_report_register_m where Rep_Code=?";
            System.out.println("squery"+squery);
            makeConnection();
            pstat=con.prepareStatement(squery);
            pstat.setString(1, Rep_Code);
            ResultSet rs=pstat.executeQuery();
            while(rs.next()){
                
                rep_Data.add(rs.getString(1));
                 rep_Data.add(rs.getString(2));
                  rep_Data.add(rs.getString(3));
               
                
                
            }
            rs.close();
            System.out.println("rep_Data:"+rep_Data);
        }catch(Exception e){
        e.printStackTrace();
        }
        closeStatement();
        releaseConnection();
        return rep_Data;
    }
    /**
     * Lists generated report versions for the branch of userID and for the reports assigned to
     * roleCode, eighteen entries per kept row. In order, the entries are: rep id, report code,
     * frequency name, branch id, batch id, version, data-as-on date, batch date, PDF, XL and HTML
     * markers, format id, format code, output name, template name, page security, report
     * parameters and viewer id.
     */
    public ArrayList getPreviouslyRecordData(int userID, String roleCode) throws Exception {
        arrayList = new ArrayList();
        
        try {
            System.out.println("Loginname : "+loginName);
            // The comparison is case-sensitive. The administrator query reads the three image
            // columns and has no privilege filter. The other query is distinct, leaves out the
            // image columns, and requires p_view=1 with reportparameters equal to 'Administrator'
            // or the login name. Both sort by report code, then newest batch id, batch date and
            // version first, and the grouping below depends on that order.
            if(loginName.equals("Administrator"))
                
                sQuery =  "select rt_generation_log_dtl.Rep_Id,rt_report_register_m.Rep_Code,frequency.name_0 frequency , rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Batch_Id,rt_generation_log_dtl.Gen_version_no, rt_generation_log_dtl.Gen_Data_AsOn,rt_generation_log_dtl.batch_Date,rt_generation_log_dtl.Image_pdf_file,"+
                    " Image_excel_file,Image_html_file,rt_report_register_m.rep_format_id,repformat.mst_code repformat,report_output_name,rt_generation_log_dtl.Report_Template_Name, rt_report_register_m.Page_Security,rt_generation_log_dtl.reportparameters,rt_generation_log_dtl.ViewerId " +
                    " from rt_report_register_m, rt_generation_log_dtl,"+
                    "RT_GENERIC_MASTERS_M frequency,RT_GENERIC_MASTERS_M repformat"+
                    " where rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=frequency.mst_id and branch_id=(select Branchid from rt_users_m where userid=?)"+
                    " and  rt_generation_log_dtl.rep_id in (select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=?) and rt_report_register_m.rep_format_id=repformat.mst_id and rt_generation_log_dtl.gen_version_no is not null order by rt_report_register_m.Rep_Code ,rt_generation_log_dtl.batch_Id  desc ,rt_generation_log_dtl.batch_date  desc,rt_generation_log_dtl.Gen_version_no desc" ;
                
            else
                
                sQuery = "select distinct rt_generation_log_dtl.Rep_Id,rt_report_register_m.Rep_Code,frequency.name_0 frequency , rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Batch_Id,rt_generation_log_dtl.Gen_version_no, rt_generation_log_dtl.Gen_Data_AsOn,rt_generation_log_dtl.batch_Date,rt_report_register_m.rep_format_id,repformat.mst_code repformat,report_output_name,rt_generation_log_dtl.Report_Template_Name, rt_report_register_m.Page_Security,rt_generation_log_dtl.reportparameters,rt_generation_log_dtl.ViewerId " +
                    " from rt_report_register_m, rt_generation_log_dtl,RT_GENERIC_MASTERS_M frequency,RT_GENERIC_MASTERS_M repformat,report_privilege,rt_users_m,rt_role_m,user_role_detail where (rt_users_m.userid=report_privilege.userid or report_privilege.roleid=rt_role_m.role_id) and rt_role_m.role_id=user_role_detail.roleid and (rt_users_m.userid=user_role_detail.userid or rt_users_m.userid=report_privilege.userid)"+
                    " and rt_report_register_m.rep_id=report_privilege.reportid and rt_users_m.firstnameeng=? and rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=frequency.mst_id and branch_id=(select Branchid from rt_users_m where userid=?)"+
                    " and  rt_generation_log_dtl.rep_id in (select distinct rep_id from RT_ROLE_REPORT_SECTION_M where role_code=?) and rt_report_register_m.rep_format_id=repformat.mst_id"+
                    " and report_privilege.p_view=1 and rt_generation_log_dtl.gen_version_no is not null and (rt_generation_log_dtl.reportparameters='Administrator' or rt_generation_log_dtl.reportparameters=?)"+
                    " order by rt_report_register_m.Rep_Code ,rt_generation_log_dtl.batch_Id  desc ,rt_generation_log_dtl.batch_date  desc,rt_generation_log_dtl.Gen_version_no desc" ;
            
        } catch (Exception e) {
            // Only the choice of SQL is inside this try, so a failure here is printed and the
            // method continues with whatever sQuery already holds.
            System.out.println("Exception thrown in ShowPreviouslyReportData while retrieving reports "+e);
            
        }
        System.out.println("com.ZalleLio.jsp.ShowPreviouslyReportData.getPreviouslyRecordData:sQuery::"+sQuery + " userID "+userID+" roleCode "+roleCode);
        // Both dates are written as a two-digit day, a month abbreviation in the default locale
        // and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            makeConnection();
            pstat = con.prepareStatement(sQuery);
            
            // The bind order follows the placeholders. The administrator query takes userID and
            // then roleCode. The other takes the login name (matched to firstnameeng), userID,
            // roleCode, and the login name again for the reportparameters test.
            if(loginName.equals("Administrator")){
                pstat.setInt(1, userID);
                pstat.setString(2, roleCode);
            }else{
                pstat.setString(1, loginName);
                pstat.setInt(2, userID);
                pstat.setString(3, roleCode);
                pstat.setString(4, loginName);
            }
            
            resultSet = pstat.executeQuery();
            // State carried between rows: tempVal is the rep id that last opened a group and
            // counter limits the extra rows taken for it. flag records that the current report
            // code's Administrator row is added, temp is the last report code handled, and
            // tempList holds one set-aside row.
            int counter = 0;
            int dataValue = 0;
            int tempVal=0;
            int flag=0;
            String temp=null;
            ArrayList tempList = new ArrayList();
            // On each pass a record is added (an administrator's record may be followed by a held
            // one), held in tempList, or the row is dropped.
            while (resultSet.next()) {
                
                // Column 1 is the generation log's Rep_Id, which both grouping schemes compare
                // with tempVal.
                dataValue = resultSet.getInt(1);
                if(loginName.equals("Administrator")){
                    
                    String reportName=resultSet.getString(2);
                    
                   // a new report code starts a new group
                   if(!reportName.equals(temp)){
                       
                       flag=0;
                       counter=0;
                       tempList=new ArrayList();
                   }
                    // Column 17 is reportparameters, which separates rows run by "Administrator"
                    // from all others. A null value here reaches equals in either test and makes
                    // the whole call throw GetPreviouslyRecordDataException.
                    String username=resultSet.getString(17);
                    // After a group's Administrator row sets tempVal, only the first
                    // non-administrator row with the same rep id is added. For example, rows
                    // Administrator, u1, u2 for one report give counter 1 for u1 (added) and 2 for
                    // u2 (skipped).
                    if(tempVal==dataValue && !username.equals("Administrator")){
                        counter++;
                        if (counter>=2)
                            continue;
                        temp=resultSet.getString(2);
                        arrayList.add(new Integer(dataValue));
                        arrayList.add(resultSet.getString(2));
                        arrayList.add(resultSet.getString(3));
                        arrayList.add(new Integer(resultSet.getInt(4)));
                        arrayList.add(new Integer(resultSet.getInt(5)));
                        arrayList.add(new Integer(resultSet.getInt(6)));
                        // Only the first eleven characters are passed on, so a non-empty value
                        // shorter than that makes substring throw and fails the call. The
                        // reformatted text is then parsed by the Date(String) constructor.
                        String sDate1 = resultSet.getString(7);
                        System.out.println("before passing the date :"+sDate1);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        sDate1 = resultSet.getString(8);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        // Only whether each image column is non-null is reported, as a marker
                        // string; the stored content is not returned.
                        if ( resultSet.getObject("Image_pdf_file") != null )
                            arrayList.add("PDF");
                        else
                            arrayList.add("NOPDF");
                        if ( resultSet.getObject("Image_excel_file") != null )
                            arrayList.add("XL");
                        else
                            arrayList.add("NOXL");
                        if ( resultSet.getObject("Image_html_file") != null )
                            arrayList.add("HTML");
                        else
                            arrayList.add("NOHTML");
                        // Column 12 is read as text and turned into an Integer, so a null or
                        // non-numeric value throws NumberFormatException and fails the call.
                        arrayList.add(new Integer(resultSet.getString(12))); //report format id
                        arrayList.add(resultSet.getString(13)); // report format
                        arrayList.add(resultSet.getString(14)); // report out put names
                        arrayList.add(resultSet.getString(15));
                        arrayList.add(resultSet.getString(16));
                        arrayList.add(resultSet.getString(17));
                        arrayList.add(new Integer(resultSet.getInt(18)));
                        
                    }else if (username.equals("Administrator")&& flag==0){
                        // flag prevents a second Administrator row of this report code from being
                        // added. tempVal sends later non-administrator rows with this rep id to
                        // the first branch.
                        temp=resultSet.getString(2);
                        flag=1;
                        counter=0;
                        tempVal=dataValue;
                        arrayList.add(new Integer(tempVal));
                        arrayList.add(resultSet.getString(2));
                        arrayList.add(resultSet.getString(3));
                        arrayList.add(new Integer(resultSet.getInt(4)));
                        arrayList.add(new Integer(resultSet.getInt(5)));
                        arrayList.add(new Integer(resultSet.getInt(6)));
                        String sDate1 = resultSet.getString(7);
                        
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        sDate1 = resultSet.getString(8);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        if ( resultSet.getObject("Image_pdf_file") != null )
                            arrayList.add("PDF");
                        else
                            arrayList.add("NOPDF");
                        if ( resultSet.getObject("Image_excel_file") != null )
                            arrayList.add("XL");
                        else
                            arrayList.add("NOXL");
                        if ( resultSet.getObject("Image_html_file") != null )
                            arrayList.add("HTML");
                        else
                            arrayList.add("NOHTML");
                        arrayList.add(new Integer(resultSet.getString(12))); //report format id
                        arrayList.add(resultSet.getString(13)); // report format
                        arrayList.add(resultSet.getString(14)); // report out put names
                        arrayList.add(resultSet.getString(15));
                        arrayList.add(resultSet.getString(16));
                        arrayList.add(resultSet.getString(17));
                        arrayList.add(new Integer(resultSet.getInt(18)));
                        
                        // append the row held back before the administrator row was found
                        if(tempList.size()!=0){
                            // Setting counter to 1 counts the appended row as the one
                            // non-administrator row allowed, so the next such row pushes counter
                            // to 2 and is skipped. For example, rows u1, Administrator, u2 give
                            // the Administrator record, then u1, and u2 is dropped.
                            counter=1;
                            for(int k=0;k<tempList.size();k++){
                                arrayList.add(tempList.get(k));
                            }
                            tempList=new ArrayList();
                            
                        }
                    }else{
                        // A row seen before the group's Administrator row is held, not added. Only
                        // the first such row is held, because counter becomes 1. It reaches the
                        // result only when an Administrator row of the same Rep_Code follows.
                        if(flag==0 && counter==0){
                            if(!username.equals("Administrator")){
                                
                                // temp is set here so that the next row of the same report code
                                // does not look like a new group, which would discard this held
                                // row.
                                temp=resultSet.getString(2);
                                counter=1;
                                tempList.add(new Integer(dataValue));
                                tempList.add(resultSet.getString(2));
                                tempList.add(resultSet.getString(3));
                                tempList.add(new Integer(resultSet.getInt(4)));
                                tempList.add(new Integer(resultSet.getInt(5)));
                                tempList.add(new Integer(resultSet.getInt(6)));
                                String sDate1 = resultSet.getString(7);
                                
                                if(sDate1 != null && !sDate1.trim().equals("")){
                                    sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                                    tempList.add(sdf.format(new Date(sDate1)));
                                } else {
                                    tempList.add("");
                                }
                                sDate1 = resultSet.getString(8);
                                if(sDate1 != null && !sDate1.trim().equals("")){
                                    sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                                    tempList.add(sdf.format(new Date(sDate1)));
                                } else {
                                    tempList.add("");
                                }
                                if ( resultSet.getObject("Image_pdf_file") != null )
                                    tempList.add("PDF");
                                else
                                    tempList.add("NOPDF");
                                if ( resultSet.getObject("Image_excel_file") != null )
                                    tempList.add("XL");
                                else
                                    tempList.add("NOXL");
                                if ( resultSet.getObject("Image_html_file") != null )
                                    tempList.add("HTML");
                                else
                                    tempList.add("NOHTML");
                                tempList.add(new Integer(resultSet.getString(12))); //report format id
                                tempList.add(resultSet.getString(13)); // report format
                                tempList.add(resultSet.getString(14)); // report out put names
                                tempList.add(resultSet.getString(15));
                                tempList.add(resultSet.getString(16));
                                tempList.add(resultSet.getString(17));
                                tempList.add(new Integer(resultSet.getInt(18)));
                                
                                
                            }
                            
                        }
                        
                    }
                    
                }
                else{
                    
                    // Grouping uses the rep id alone. In a run of consecutive rows with one rep
                    // id, the first opens the run below, the second is added with counter 1, and
                    // later ones are skipped. For example, rep ids 5, 5, 5, 7 keep the first two 5
                    // rows and the 7 row.
                    if(tempVal==dataValue){
                        counter++;
                        if(counter>=2)
                            continue;
                        arrayList.add(new Integer(dataValue));
                        arrayList.add(resultSet.getString(2));
                        arrayList.add(resultSet.getString(3));
                        arrayList.add(new Integer(resultSet.getInt(4)));
                        arrayList.add(new Integer(resultSet.getInt(5)));
                        arrayList.add(new Integer(resultSet.getInt(6)));
                        String sDate1 = resultSet.getString(7);
                        System.out.println("before passing the date :"+sDate1);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                            
                        } else {
                            arrayList.add("");
                            
                        }
                        
                        sDate1 = resultSet.getString(8);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        
                        // This query has no image columns, so the three markers are fixed to their
                        // NO values, which keeps the eighteen-entry layout of the administrator
                        // records.
                        arrayList.add("NOPDF");
                        arrayList.add("NOXL");
                        arrayList.add("NOHTML");
                        
                        // With the image columns absent, the later columns move down by three, so
                        // the format id is column 9 here rather than 12. The same
                        // NumberFormatException rule applies.
                        arrayList.add(new Integer(resultSet.getString(9))); //report format id
                        arrayList.add(resultSet.getString(10)); // report format
                        arrayList.add(resultSet.getString(11)); // report out put names
                        arrayList.add(resultSet.getString(12));
                        arrayList.add(resultSet.getString(13));
                        arrayList.add(resultSet.getString(14));
                        arrayList.add(new Integer(resultSet.getInt(15)));
                        
                        
                        
                        
                    }
                    else{
                        
                        // A rep id that differs from tempVal starts a new run: counter resets and
                        // tempVal records this id for the rows that follow.
                        counter = 0;
                        tempVal=dataValue;
                        arrayList.add(new Integer(tempVal));
                        arrayList.add(resultSet.getString(2));
                        arrayList.add(resultSet.getString(3));
                        arrayList.add(new Integer(resultSet.getInt(4)));
                        arrayList.add(new Integer(resultSet.getInt(5)));
                        arrayList.add(new Integer(resultSet.getInt(6)));
                        String sDate1 = resultSet.getString(7);
                        
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        sDate1 = resultSet.getString(8);
                        if(sDate1 != null && !sDate1.trim().equals("")){
                            sDate1 = dObj.getFullFormatDate(sDate1.substring(0, 11), "002");
                            arrayList.add(sdf.format(new Date(sDate1)));
                        } else {
                            arrayList.add("");
                        }
                        
                        arrayList.add("NOPDF");
                        arrayList.add("NOXL");
                        arrayList.add("NOHTML");
                        arrayList.add(new Integer(resultSet.getString(9))); //report format id
                        arrayList.add(resultSet.getString(10)); // report format
                        arrayList.add(resultSet.getString(11)); // report out put names
                        arrayList.add(resultSet.getString(12));
                        arrayList.add(resultSet.getString(13));
                        arrayList.add(resultSet.getString(14));
                        arrayList.add(new Integer(resultSet.getInt(15)));
                        
                    }
                    
                }
                
            }
            // On success they are closed here; on failure the catch closes them through
            // closeStatement.
            resultSet.close();
            pstat.close();
            
        } catch (Exception e) {
            // The cause's class and message become the text of GetPreviouslyRecordDataException,
            // and the finally block still returns the connection.
            closeStatement();
            throw new GetPreviouslyRecordDataException(e.getClass() + " ! " + e.getMessage());
            
        } finally {
            releaseConnection();
            
            
        }
        return arrayList;
        
    }
    /**
     * Prints a marker, then fetches the column data for report code "58" and prints the list.
     */
    public static void main(String[] args) throws Exception
    {
        System.out.println("....test....");
    
    ShowPreviouslyReportData dt=new ShowPreviouslyReportData();
    String rep_id="58";
    // This throws NumberFormatException before any database work if the string is not numeric.
    // getColumnData receives the string itself, not the parsed int.
    Integer.parseInt(rep_id);
    ArrayList al=dt.getColumnData(rep_id);
   System.out.println(al);
}

}
