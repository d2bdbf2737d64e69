/*
 * Loads the lookup lists for report scheduling and reads the current business date from the
 * database. Each public method opens a connection through makeConnection and releases it in its
 * finally block. The statement and pstat fields are shared by both methods and closed there.
 * getBusinessDate stores its query and result set in sQuery and rs, which are not declared here
 * and so come from SchedulerGenerationDate. main only creates an instance.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ReportSchedulerDAO extends SchedulerGenerationDate {
    /**
     * getReportToolConnection and releaseConnection are always used as a pair within one method
     * call.
     */
    cConnection userCon = new cConnection();
    ResultSet resultSet = null;
    Connection con = null;
    Statement statement = null;
    PreparedStatement pstat;
    String branchQueryString = null;
    String businessDateQueryString = null;
    String frequencyQueryString = null;
    String reportQueryString = null;
    Vector mainVector = new Vector();
    Vector vtRepGen = new Vector();
    String Sort = null;
    String userId = null;

    private void makeConnection() {
        con = userCon.getReportToolConnection();
    }

    private void releaseConnection() {
        userCon.releaseConnection(con);
    }

    /**
     * Appends four vectors to mainVector, always in this order: branches, sections, frequencies,
     * reports. Each is a flat list of id and text pairs with the id as a String; for example,
     * branch 5 "Main" gives "5", "Main". mainVector is started afresh on each call.
     * After an SQL error, fewer than four may be present.
     */
    public Vector getVectorsIntoVector() {
        Vector branchVector = new Vector();
        Vector bussinessDateVector = new Vector();
        Vector frequencyVector = new Vector();
        Vector reportVector = new Vector();
        // Replaced on each call so lists from an earlier call are not appended again. The Vector
        // returned earlier stays with its caller.
        mainVector = new Vector();
        try {
            makeConnection();
            statement = con.createStatement();
            branchQueryString = "select branch_id,branch_Name_0 from rt_branch_m order by branch_name_0";
            // Branches are ordered by name. The section query below has no order by, so its order
            // is whatever the database returns.
            resultSet = statement.executeQuery(branchQueryString);
            while (resultSet.next()) {
                branchVector
                        .addElement(Integer.toString(resultSet.getInt(1)));
                branchVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(branchVector);
            businessDateQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='section'";
            // Running a new query on the same Statement closes its previous ResultSet under JDBC
            // rules. Each loop finishes reading before the next query runs.
            resultSet = statement.executeQuery(businessDateQueryString);
            while (resultSet.next()) {
                bussinessDateVector.addElement(Integer.toString(resultSet
                        .getInt(1)));
                bussinessDateVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(bussinessDateVector);
            frequencyQueryString = "select mst_id,Mst_Code from rt_generic_masters_m where mst_type='frequency' order by Mst_Code";
            resultSet = statement.executeQuery(frequencyQueryString);
            while (resultSet.next()) {
                frequencyVector.addElement(Integer.toString(resultSet.getInt(1)));
                frequencyVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(frequencyVector);
            // Excludes reports whose scheduler column is 767 or whose frequency name is 'As and
            // When'. distinct keeps one row per rep_id and rep_code pair, however many
            // RT_REPORT_BRANCH_M rows the join pairs it with.
            reportQueryString = "select distinct rt_report_register_m.rep_id,rt_report_register_m.rep_code "
                    + "from rt_report_register_m,RT_REPORT_BRANCH_M, rt_generic_masters_m "
                    + "WHERE rt_report_register_m.scheduler != 767 and rt_report_register_m.gen_frequency_id=rt_generic_masters_m.mst_id "
                    + "and rt_generic_masters_m.name_0 !='As and When' "
                    + "Order by rt_report_register_m.rep_code";
            pstat = con.prepareStatement(reportQueryString);
            resultSet = pstat.executeQuery();
            while (resultSet.next()) {
                reportVector.addElement(Integer.toString(resultSet.getInt(1)));
                reportVector.addElement(resultSet.getString(2));
            }
            mainVector.addElement(reportVector);
        } catch (SQLException sqle) {
            // The error is printed and not thrown. The lists already added remain in mainVector.
            System.out.println("There is some error in the SQL" + sqle);
        } finally {
            try {
                if (statement != null) statement.close();
                if (pstat != null) pstat.close();
                releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mainVector;
    }

    /**
     * Returns "" when the table has no row or when any exception occurs. If there are several
     * rows, the last one read wins. The date comes back as the database's text form of the column.
     */
    public String getBusinessDate() {
        String sBusinessDate = "";
        try {
            makeConnection();
            sQuery = "select business_date from rt_business_date_m";
            statement = con.createStatement();
            rs = statement.executeQuery(sQuery);
            // The loop keeps overwriting sBusinessDate, so no single row is preferred.
            while(rs.next()){
                sBusinessDate = rs.getString(1);
            }
        }catch(Exception e){
            System.out.println("Exception BusinessDate:::"+e);
        } finally {
            try {
                if (statement != null) statement.close();
                releaseConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sBusinessDate;
    }

    public static void main(String args[]) {
        new ReportSchedulerDAO();
    }
}
