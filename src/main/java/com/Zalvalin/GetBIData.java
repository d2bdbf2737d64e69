/*
 * Collects chart data from a report database with up to four queries on one connection. The
 * queries read the ordered column names of chart CID, then the model, user and preference ids of
 * builder builderID, then the table holding the last of those columns, and finally run a grouped
 * query that sums the other columns per value of the first. Results come back in a Hashtable under
 * arrLegends, arrLabel and arrDataSeries. getBIResult opens the connection through makeConnection,
 * and a finally block calls releaseConnection whether the method returns or throws.
 */
package com.Zalvalin;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetBIData
{
  /**
   * Hands out and takes back the connection held in con.
   */
  cConnection userCon = new cConnection();
  /**
   * Stays null when makeConnection fails; each query step then throws inside its own try, the
   * table name stays empty, and the method returns an empty map.
   */
  private Connection con = null;
  private Statement stmt = null;

  /**
   * Returns arrLegends, arrLabel and arrDataSeries. Each query step catches and prints its own
   * failure, and later steps still run with whatever values were set before. When no table is
   * found, the grouped query is skipped and arrLabel and arrDataSeries are left out.
   */
  public Hashtable getBIResult(int builderID,int CID)
  {
    //function for getting report information
    makeConnection();
    try
    {
    int chartID=0,NumOfCharts=0;
    String sQCol_Names="",sTableName="",query="", Model_ID="",User_ID="",User_Pref_ID="",ColName1="",ColName2="";
    Statement st=null;
    ArrayList arrBIDataLabel=new ArrayList();
    ArrayList arrBIDataSeries=new ArrayList();
    ArrayList arrlCol_Names=new ArrayList();
    Hashtable htBIResult=new Hashtable();
    ArrayList arrlTable_Names;


    query="SELECT  Col_Name FROM  Rt_Chart_Col_Info  WHERE  Chart_ID = '"+CID+"'   ORDER BY Col_Order";

    try
    {
     st = con.createStatement();
     ResultSet rs = st.executeQuery( query );
     while(rs.next())
     {
       arrlCol_Names.add(rs.getString(1));
       if(sQCol_Names=="")
       {
         sQCol_Names=rs.getString(1);
       } else {
        sQCol_Names=sQCol_Names +" , " + rs.getString(1);
       }
       // Overwritten on every row, so the last column by Col_Order is kept; for Region, Sales and
       // Cost it is Cost that selects the table.
       ColName1=rs.getString(1);
     }
          htBIResult.put("arrLegends", arrlCol_Names);
     }
      catch(Exception e)
      {
       System.out.println("GetBIData.getBIResult(): Exception 1 >> "+e);
     }

     query="SELECT Model_Id, User_Id,User_Pref_Id FROM  RT_Report_Builder_M  WHERE Builder_Id='"+builderID+"'  ";


     try
     {
       st = con.createStatement();
       ResultSet rs = st.executeQuery( query );
       // With several rows only the last row's ids are kept; with none they stay empty strings.
       while(rs.next())
       {
         Model_ID=rs.getString(1);
         User_ID=rs.getString(2);
         User_Pref_ID=rs.getString(3);
         System.out.println("Model_ID >>"+Model_ID);
         System.out.println("User_ID >>"+User_ID);
         System.out.println("User_Pref_ID >>"+User_Pref_ID);
       }
      }
      catch(Exception e)
      {
       System.out.println("GetBIData.getBIResult(): Exception  2 >> "+e);
     }

     query="SELECT Table_Name FROM RT_DATA_MODEL_COL_USERS_M WHERE Model_Id=?   and User_Id=?  and User_Pref_Id=?  and Column_Name=?";

     try
     {
       PreparedStatement ps = con.prepareStatement( query );
       ps.setString(1, Model_ID);
       ps.setString(2, User_ID);
       ps.setString(3, User_Pref_ID);
       ps.setString(4, ColName1);
       ResultSet rs = ps.executeQuery();
       arrlTable_Names=new ArrayList();
       while(rs.next())
       {
         System.out.println("Table name >>"+rs.getString(1));
         arrlTable_Names.add(rs.getString(1));
         // The last table name returned is the one queried.
         sTableName=rs.getString(1);
       }
       System.out.println("arrlTable_Names >>"+arrlTable_Names);
      }
      catch(Exception e)
      {
       System.out.println("GetBIData.getBIResult(): Exception   3 >> "+e);
     }

     if("".equals(sTableName))
     {
       return htBIResult;
     }




     // Cleared and rebuilt so that only the first column is plain and the rest are summed.
     sQCol_Names="";

     // For Region, Sales and Cost this gives "Region , SUM(Sales) , SUM(Cost)".
     for(int k=0;k<arrlCol_Names.size();k++)
     {
      if(sQCol_Names=="")
      {
         sQCol_Names=(String)arrlCol_Names.get(k);
      } else {
        sQCol_Names=sQCol_Names +" , "+"SUM(" +arrlCol_Names.get(k)+")";
      }
     }
     System.out.println("sQCol_Names  :>>>> " +sQCol_Names);

     // get(0) throws when no column names were read; this line sits outside the inner try blocks,
     // so the exception leaves the method after the connection is released.
     query="SELECT   "+sQCol_Names +"  FROM   "+sTableName+" Group By "+arrlCol_Names.get(0);

     System.out.println("query 3 :" +query);


     try
     {
       st = con.createStatement();
       ResultSet rs = st.executeQuery( query );
       while(rs.next())
       {
           // Column 1 of each row goes to the labels and the rest are appended in row order. Rows
           // (East, 10, 4) and (West, 7, 2) give labels [East, West] and series [10, 4, 7, 2].
           for(int i=1;i<=arrlCol_Names.size();i++)
           {
             if(i==1)
             {
               arrBIDataLabel.add(rs.getString(i));
             }else{
               arrBIDataSeries.add(rs.getString(i));
             }
           }
      }

      htBIResult.put("arrLabel", arrBIDataLabel);
      htBIResult.put("arrDataSeries", arrBIDataSeries);
      System.out.println("hash table htBIResult >> "+ htBIResult);
     }
      catch(Exception e)
      {
       System.out.println("GetBIData.getBIResult(): Exception  4 >> "+e);
     }
    return htBIResult;
    }
    finally
    {
      releaseConnection();
    }
  }
   private void makeConnection() {
    try
    {
      this.con = this.userCon.getReportToolConnection();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void releaseConnection() {
    try {
      this.userCon.releaseConnection(this.con);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Runs the lookup for builder 160 and chart 277 and prints the returned map.
   */
  public static void main(String args[]) {
    GetBIData GD=new GetBIData();
    Hashtable ht=new Hashtable();
    ht=GD.getBIResult(160,277);

    System.out.println("return value   >> "+ht);

  }
}
