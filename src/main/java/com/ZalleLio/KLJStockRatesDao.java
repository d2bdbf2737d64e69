/*
 * Reads and writes daily stock rates in table clstockratemaster on a connection borrowed from
 * userCon, and combines them with item names read from a separate SQL Server database whose name
 * getDataBaseName looks up from a month and year. The two getTotalDatesArray methods turn rate
 * rows into one column per day, then walk the other database's item list to build a flat list
 * holding each name followed by its day values. InsertNewRates replaces rates inside one
 * transaction. The fields con and conKLJ are shared by all methods, and each public method opens
 * and releases them itself, so overlapping calls on one instance would share the same connection
 * fields.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class KLJStockRatesDao {

    /**
     * userCon hands out and takes back report connections; con holds the one currently borrowed
     * and is null between calls.
     */
    cConnection userCon = new cConnection();
    private Connection con = null;
    /**
     * Direct JDBC connection to the database named by getDataBaseName; it is closed outright
     * rather than handed back to userCon.
     */
    private Connection conKLJ = null;
    Locale currentLocale = Locale.getDefault();
    /**
     * Loaded when the object is built, so a missing "report" bundle makes construction fail with
     * MissingResourceException.
     */
    ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);

    private void makeConnection() {
        con = userCon.getReportToolConnection();
    }

    /**
     * Nulling con after handing it back makes a second call, such as one from a finally block, do
     * nothing.
     */
    private void releaseConnection() {
        if (con != null) {
            userCon.releaseConnection(con);
            con = null;
        }

    }

    /**
     * Close errors are printed and swallowed, and the field is reset either way so the next
     * getKLJConnection starts clean.
     */
    private void closeKLJConnection() {
        if (conKLJ != null) {
            try {
                conKLJ.close();
            } catch (Exception e) {
                System.out.println("Exception == " + e);
            }
            conKLJ = null;
        }
    }

    /**
     * Any earlier conKLJ is closed first, so at most one is open. If connecting fails, conKLJ
     * stays null and the caller's next use throws, which the callers' catch blocks absorb.
     */
    public void getKLJConnection(String databasename) {
        closeKLJConnection();

        try {
            // Loading the driver class registers it with DriverManager; databasename is placed
            // straight into the URL.
            Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
            conKLJ = DriverManager.getConnection("jdbc:microsoft:sqlserver://db-server.example:1433;databaseName=" + databasename + ";User=<db-user>;Password=<db-password>");

        } catch (Exception e) {
            System.out.println("Exception == " + e);
        }


    }

    /**
     * Returns "" on any failure or when the function yields no row, because sDbName is only
     * replaced by a row value.
     */
    public String getDataBaseName(String sMonth, String sYear) {
        String sDbName = "";
        try {
            makeConnection();
            Statement st = con.createStatement();

            // convert the month name into its month number
            PreparedStatement psMonth = con.prepareStatement("Select month(convert(datetime, ?,110))");
            // The date text "01-" + sMonth + "-" + sYear is parsed by SQL Server convert with
            // style 110 and its month number replaces the local sMonth; if no row comes back,
            // sMonth stays as passed.
            psMonth.setString(1, "01-" + sMonth + "-" + sYear);
            ResultSet rs = psMonth.executeQuery();
            while (rs.next()) {
                sMonth = rs.getString(1);
            }
            // The database function takes the month number and the year; its last returned row
            // becomes the name later passed to getKLJConnection.
            PreparedStatement psDbName = con.prepareStatement("select rt.dbo.getDataBaseName(?,?)");
            psDbName.setString(1, sMonth);
            psDbName.setString(2, sYear);
            rs = psDbName.executeQuery();
            while (rs.next()) {
                sDbName = rs.getString(1);
            }
        } catch (Exception e) {
            System.out.println("Exception thrown by  getDataBaseName === " + e);
        } finally {
            releaseConnection();
        }
        return sDbName;
    }

    /**
     * Returns a flat list with, for each item name from the other database, the name followed by
     * eDay - sDay + 1 values, "" where no rate exists; for sDay 1, eDay 3 and two items that is 8
     * entries. Any failure yields an empty list.
     */
    public ArrayList getTotalDatesArrayForFinishedGoods(String sMonth, String sYear, String sCompany, String stockType, String rateType, int eDay, int sDay) {
        ArrayList arFinalLedger = new ArrayList();
        try {
            ArrayList arLedgerProvision = new ArrayList();

            // getDataBaseName borrows and releases con on its own, so makeConnection has to come
            // after it. Its change to sMonth is local, so the dates below use sMonth as the caller
            // passed it.
            String dBName = this.getDataBaseName(sMonth, sYear);
            makeConnection();

            ResultSet rs = null;
            StringBuffer ssQ = new StringBuffer("select upper(ltrim(rtrim(ssg_name))),");
            // Columns are generated from eDay down to sDay; for sDay 1 and eDay 3 the select list
            // is name, day3, day2, day1, and only the last column has no trailing comma.
            for (int i = eDay; i >= sDay; i--) {
                if (i != sDay) {
                    ssQ.append("sum(case when rate_date=? then rate end) day" + i + ",");
                } else {
                    ssQ.append("sum(case when rate_date=? then rate end) day" + i);
                }
            }

            ssQ.append(" from clstockratemaster where company_id=? and stock_category=? and  rate_type=? group by ssg_name");

            String sQueryKLJ = "select distinct upper(ltrim(rtrim(ssg_name)))  from itemmaster,location_master  where location_master.companyid=itemmaster.companyid and itemmaster.companyid=? and catg_id='FINISHED GOODS' and location_type='Factory'";
            PreparedStatement stRt = con.prepareStatement(ssQ.toString());
            int nParam = 1;
            // Date parameters are bound in the same descending order as the generated columns, as
            // sYear + "-" + sMonth + "-" + day with no zero padding on the day.
            for (int i = eDay; i >= sDay; i--) {
                stRt.setString(nParam++, sYear + "-" + sMonth + "-" + i);
            }
            // The remaining three parameters follow the day parameters in the order of the where
            // clause.
            stRt.setString(nParam++, sCompany);
            stRt.setString(nParam++, stockType);
            stRt.setString(nParam, rateType);
            rs = stRt.executeQuery();
            String sFinalVal = "";
            String sQuantity = "";
            String sRate = "";
            while (rs.next()) {

                //itemname
                arLedgerProvision.add(rs.getString(1).trim());
                // Column nj + 1 is read for nj from 1, and column 2 holds day eDay, so each name
                // is followed by its values from eDay down to sDay. A null sum (no rate that day)
                // is stored as "".
                for (int i = sDay, nj = 1; i <= eDay; i++, nj++) {
                    if (rs.getString(nj + 1) == null) {
                        arLedgerProvision.add("");
                    } else {
                        arLedgerProvision.add(rs.getString(nj + 1));
                    }
                }
            }
            getKLJConnection(dBName);
            PreparedStatement stKLJ = conKLJ.prepareStatement(sQueryKLJ);
            stKLJ.setString(1, sCompany);
            ResultSet rsKLJ = stKLJ.executeQuery();
            String sLocationName = "";
            String sSsGName = "";
            while (rsKLJ.next()) {

                //getting the item name
                sSsGName = rsKLJ.getString(1).trim();
                // Blank item names are reported as "OTHERS", which then matches rate rows grouped
                // under that name.
                if (sSsGName.trim().equals("")) {
                    sSsGName = "OTHERS";
                }


                // The match gives the name's position; the next eDay - sDay + 1 entries are its
                // values, copied in the same descending day order.
                int index = arLedgerProvision.indexOf(sSsGName);
                if (index != -1) {
                    arFinalLedger.add(sSsGName);
                    for (int i = sDay, nj = 1; i <= eDay; i++, nj++) {
                        arFinalLedger.add(arLedgerProvision.get(index + nj));
                    }
                } else {
                    // Items with no rate rows still appear, padded with one "" per day so every
                    // record keeps the same width.
                    arFinalLedger.add(sSsGName);
                    for (int i = sDay; i <= eDay; i++) {
                        arFinalLedger.add("");
                    }
                }

            }

        } catch (Exception e) {
            System.out.println("Exception thrown by getTotalDatesArray " + e);
            // Partial results are dropped so a caller sees either a complete list or an empty one.
            arFinalLedger.clear();
        } finally {
            // Both connections are released whether or not the queries succeeded.
            releaseConnection();
            closeKLJConnection();
        }
        return arFinalLedger;
    }

    /**
     * Works like the finished-goods version, except that rate rows are also filtered by refrence
     * and the item list comes from item_Name for catg_id outside the two named categories. Both
     * lists use the same name, followed by day values from eDay down to sDay, layout.
     */
    public ArrayList getTotalDatesArrayForRawMaterial(String sMonth, String sYear, String sCompany, String stockType, String rateType, int eDay, int sDay, String refrence) {

        ArrayList arFinalLedger = new ArrayList();
        try {
            ArrayList arLedgerProvision = new ArrayList();
            String dBName = this.getDataBaseName(sMonth, sYear);
            makeConnection();

            ResultSet rs = null;
            StringBuffer ssQ = new StringBuffer("select upper(ltrim(rtrim(ssg_name))),");
            for (int i = eDay; i >= sDay; i--) {
                if (i != sDay) {
                    ssQ.append("sum(case when rate_date=? then rate end) day" + i + ",");
                } else {
                    ssQ.append("sum(case when rate_date=? then rate end) day" + i);
                }
            }

            ssQ.append(" from clstockratemaster where company_id=? and stock_category=? and  rate_type=? and reference=? group by ssg_name");
            PreparedStatement stRt = con.prepareStatement(ssQ.toString());
            int nParam = 1;
            for (int i = eDay; i >= sDay; i--) {
                stRt.setString(nParam++, sYear + "-" + sMonth + "-" + i);
            }
            stRt.setString(nParam++, sCompany);
            stRt.setString(nParam++, stockType);
            stRt.setString(nParam++, rateType);
            // refrence is bound last, matching the extra reference condition at the end of the
            // where clause.
            stRt.setString(nParam, refrence);

            String sQueryKLJ = "";
            if (stockType.trim().equals("RECOVERED MATERIAL")) {
                stockType = "RAW MATERIAL";
            }
            // Item names from this query are matched against ssg_name values from the rate rows,
            // so both sides are uppercased and trimmed the same way.
            sQueryKLJ = "select distinct upper(ltrim(rtrim(item_Name))) from itemmaster,location_master  where location_master.companyid=itemmaster.companyid and itemmaster.companyid=? and catg_id not in('MISCELLENIOUS','FINISHED GOODS') and location_type='Factory'";

            System.out.println(sQueryKLJ);
            rs = stRt.executeQuery();
            String sFinalVal = "";
            String sQuantity = "";
            String sRate = "";

            while (rs.next()) {

                //itemname
                arLedgerProvision.add(rs.getString(1).trim());
                for (int i = sDay, nj = 1; i <= eDay; i++, nj++) {
                    if (rs.getString(nj + 1) == null) {
                        arLedgerProvision.add("");
                    } else {
                        arLedgerProvision.add(rs.getString(nj + 1));
                    }
                }
            }

            getKLJConnection(dBName);
            PreparedStatement stKLJ = conKLJ.prepareStatement(sQueryKLJ);
            stKLJ.setString(1, sCompany);
            ResultSet rsKLJ = stKLJ.executeQuery();
            String sLocationName = "";
            String sSsGName = "";
            while (rsKLJ.next()) {

                //getting the item name
                sSsGName = rsKLJ.getString(1).trim();
                if (sSsGName.trim().equals("")) {
                    sSsGName = "OTHERS";
                }


                int index = arLedgerProvision.indexOf(sSsGName);
                if (index != -1) {
                    arFinalLedger.add(sSsGName);
                    for (int i = sDay, nj = 1; i <= eDay; i++, nj++) {
                        arFinalLedger.add(arLedgerProvision.get(index + nj));
                    }
                } else {
                    arFinalLedger.add(sSsGName);
                    for (int i = sDay; i <= eDay; i++) {
                        arFinalLedger.add("");
                    }
                }

            }
        } catch (Exception e) {
            System.out.println("Exception thrown by getTotalDatesArray " + e);
            arFinalLedger.clear();
        } finally {
            releaseConnection();
            closeKLJConnection();
        }
        return arFinalLedger;
    }

    /**
     * Runs sQuery on the borrowed report connection when SDbName trims to "Rt" in any case,
     * otherwise on the named database. Every column of every row is added in row order, so 2 rows
     * of 2 columns give [r1c1, r1c2, r2c1, r2c2]; SQL nulls become null entries.
     */
    public ArrayList getComboValues(String sQuery, String SDbName) {
        ArrayList arComboValues = new ArrayList();
        try {

            Statement st = null;
            if (SDbName.trim().equalsIgnoreCase("Rt")) {
                makeConnection();
                st = con.createStatement();
            } else {
                getKLJConnection(SDbName);
                st = conKLJ.createStatement();
            }

            ResultSet rs = st.executeQuery(sQuery);

            ResultSetMetaData mt;
            int ColumnCount = 0;
            mt = rs.getMetaData();
            ColumnCount = mt.getColumnCount();
            while (rs.next()) {

                for (int i = 1; i <= ColumnCount; i++) {
                    arComboValues.add(rs.getString(i));
                }
            }
        } catch (Exception e) {
            // Rows read before a failure stay in the returned list.
            System.out.println("Exception thrown by  getDataBaseName === " + e);
        } finally {
            // Each cleanup call does nothing when its field is null, so calling both covers
            // whichever branch ran.
            releaseConnection();
            closeKLJConnection();
        }
        return arComboValues;
    }

    /**
     * Returns the first column of the last row, or null when there are no rows or the query fails.
     */
    public String getComboValues(String sQuery) {
        String strComboValues = null;
        try {

            Statement st = null;

            makeConnection();
            st = con.createStatement();

            ResultSet rs = st.executeQuery(sQuery);


            while (rs.next()) {
                strComboValues = rs.getString(1);
            }

        } catch (Exception e) {
            System.out.println("Exception thrown by  getComboValues === " + e);
        } finally {
            releaseConnection();
        }
        return strComboValues;
    }

    /**
     * Deletes every row for the company, category and rate type whose rate_date falls within the
     * inclusive between range. Failures are only printed, so the caller cannot tell whether rows
     * were removed.
     */
    public void DeleteOldRates(String companyid, String strSDate, String strEDate, String stockType, String rateType) {
        String sQuery = "";
        try {
            PreparedStatement st = null;
            makeConnection();
            sQuery = "DELETE  from clstockratemaster where company_id=? and stock_category=? AND rate_type=? and rate_date between ? and ? ";
            st = con.prepareStatement(sQuery);
            st.setString(1, companyid);
            st.setString(2, stockType);
            st.setString(3, rateType);
            st.setString(4, strSDate);
            st.setString(5, strEDate);
            System.out.println("sQQQQQQRDelete:" + sQuery);
            st.executeUpdate();

        } catch (Exception e) {
            System.out.println("Exception thrown by  InsertNewRates === " + e);
        } finally {
            releaseConnection();
        }
    }

    /**
     * arItems holds triples of item name, stock category and rate. Returns 1 after commit and 0
     * after rollback; each triple's rows are first deleted for the date range, then one row is
     * inserted per day per triple.
     */
    public int InsertNewRates(ArrayList arItems, String month, String year, String companyid, String strSDate, String strEDate, String stockType, String rateType, String refrence) {
        int success = 0;
        makeConnection();
        // The first branch runs when stockType, trimmed, equals "FINISHED GOODS" ignoring case.
        if (stockType.trim().equalsIgnoreCase("FINISHED GOODS")
                || stockType.trim().equalsIgnoreCase("FINISHED GOODS")) {
            try {
                PreparedStatement pstmt;
                // With autocommit off, the deletes and inserts commit together or are all rolled
                // back.
                con.setAutoCommit(false);

                pstmt = con.prepareStatement("DELETE  from clstockratemaster where company_id=? and stock_category=? AND rate_type=? and rate_date between ? and ? and item_name=?");
                pstmt.setString(1, companyid);
                pstmt.setString(2, stockType);
                pstmt.setString(3, rateType);
                pstmt.setString(4, strSDate);
                pstmt.setString(5, strEDate);
                // Steps by 3 to visit each triple's name, deleting that item's rows for the whole
                // range.
                for (int nj = 0; nj < arItems.size(); nj += 3) {
                    pstmt.setString(6, (String) arItems.get(nj));

                    pstmt.execute();
                }
                // Only the day of month is taken from each parsed date string; month and year for
                // the inserted rows come from the month and year parameters.
                Date dt2 = new Date(strEDate);
                int eDay = dt2.getDate();
                Date dt1 = new Date(strSDate);
                int sDay = dt1.getDate();

                pstmt = con.prepareStatement("INSERT INTO clstockratemaster(item_name,company_id,rate,rate_month, rate_year,stock_category,ssg_name,rate_date,rate_type) VALUES (?,?,?,?,?,?,?,?,?)");

                String sRateDate = "";
                for (int i = sDay; i <= eDay; i++) {
                    sRateDate = year + "-" + month + "-" + i;
                    // Rows inserted equal days times triples; 3 days and 4 triples give 12
                    // inserts.
                    for (int nj = 0; nj < arItems.size(); nj += 3) {
                        pstmt.setString(1, (String) arItems.get(nj));
                        pstmt.setString(2, companyid);
                        // The rate comes from the third element, and the item name fills both
                        // item_name and ssg_name.
                        pstmt.setString(3, (String) arItems.get(nj + 2));
                        pstmt.setString(4, month);
                        pstmt.setString(5, year);
                        pstmt.setString(6, stockType);
                        pstmt.setString(7, (String) arItems.get(nj));
                        pstmt.setString(8, sRateDate);
                        pstmt.setString(9, rateType);

                        pstmt.execute();
                    }
                }
                con.commit();
                success = 1;
            } catch (Exception e) {
                System.out.println("Exception thrown by InsertNewProvisions==" + e);
                success = 0;
                try {
                    success = 0;
                    // Rollback undoes this call's deletes as well as its inserts.
                    con.rollback();
                } catch (Exception ex) {
                    System.out.println("Exception thrown ==== " + ex);
                }
            }
        } else {
            try {
                PreparedStatement pstmt;
                con.setAutoCommit(false);
                // This branch's range delete is limited to the passed stockType and refrence, so
                // rows stored under another category are not removed by it.
                pstmt = con.prepareStatement("DELETE  from clstockratemaster where company_id=? and stock_category=? AND rate_type=? and rate_date between ? and ? and reference =? and item_name=?");
                pstmt.setString(1, companyid);
                pstmt.setString(2, stockType);
                pstmt.setString(3, rateType);
                pstmt.setString(4, strSDate);
                pstmt.setString(5, strEDate);
                pstmt.setString(6, refrence);
                for (int nj = 0; nj < arItems.size(); nj += 3) {
                    pstmt.setString(7, (String) arItems.get(nj));

                    pstmt.execute();
                }
                Date dt2 = new Date(strEDate);
                int eDay = dt2.getDate();
                Date dt1 = new Date(strSDate);
                int sDay = dt1.getDate();

                pstmt = con.prepareStatement("INSERT INTO clstockratemaster(item_name,company_id,rate,rate_month, rate_year,stock_category,ssg_name,rate_date,rate_type,reference) VALUES (?,?,?,?,?,?,?,?,?,?)");
                // Single-day delete whose company, rate type and reference are fixed here, while
                // category, date and item are set per triple.
                PreparedStatement pstmt1 = con.prepareStatement("DELETE  from clstockratemaster where company_id=? and stock_category=? AND rate_type=? and rate_date =?  and reference =? and item_name=?");
                pstmt1.setString(1, companyid);
                pstmt1.setString(3, rateType);
                pstmt1.setString(5, refrence);
                String sRateDate = "";
                for (int i = sDay; i <= eDay; i++) {
                    sRateDate = year + "-" + month + "-" + i;
                    for (int nj = 0; nj < arItems.size(); nj += 3) {
                        // When a triple's category differs from stockType, the range delete above
                        // did not touch its rows, so that day's existing row under the triple's
                        // category is removed before inserting.
                        if (!((String) arItems.get(nj + 1)).trim().equals(stockType)) {
                            pstmt1.setString(2, (String) arItems.get(nj + 1));
                            pstmt1.setString(4, sRateDate);
                            pstmt1.setString(6, (String) arItems.get(nj));
                            pstmt1.execute();
                        }
                        pstmt.setString(1, (String) arItems.get(nj));
                        pstmt.setString(2, companyid);
                        pstmt.setString(3, (String) arItems.get(nj + 2));
                        pstmt.setString(4, month);
                        pstmt.setString(5, year);
                        // Unlike the finished-goods branch, the stored category comes from the
                        // triple rather than from stockType.
                        pstmt.setString(6, (String) arItems.get(nj + 1));
                        pstmt.setString(7, (String) arItems.get(nj));
                        pstmt.setString(8, sRateDate);
                        pstmt.setString(9, rateType);
                        pstmt.setString(10, refrence);
                        pstmt.execute();
                    }
                }
                con.commit();
                success = 1;
            } catch (Exception e) {
                System.out.println("Exception thrown by InsertNewProvisions==" + e);
                success = 0;
                try {
                    success = 0;
                    con.rollback();
                } catch (Exception ex) {
                    System.out.println("Exception thrown ==== " + ex);
                }
            }
        }
        try {
            // Autocommit is restored after either branch, whether it committed or rolled back,
            // before the connection is handed back.
            con.setAutoCommit(true);
        } catch (Exception ex) {
            System.out.println("Exception thrown ==== " + ex);
        }
        releaseConnection();
        return success;
    }

    /**
     * Only builds an instance, which loads the bundle and creates userCon; no query runs.
     */
    public static void main(String[] args) {
        KLJStockRatesDao dao = new KLJStockRatesDao();
    }
}
