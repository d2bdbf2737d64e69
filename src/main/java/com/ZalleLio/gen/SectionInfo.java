/*
 * Loads the lists of one report section from the local Derby store and passes each section-level
 * call on to those ListInfo objects, concatenating their results in load order. The full
 * constructor copies the section attributes and then queries the list rows, so Lists is filled
 * before any other method runs. executeRepQuery runs each list's query, builds its result tables
 * and drives any custom generator until none asks for another pass. It then closes the lists and
 * builds one CREATE VIEW statement for the whole section by joining the lists' views. The li field
 * is shared: it points at the first list after construction, and the loops in updateQueryBuffers,
 * setParams and executeRepQuery leave it at the last list.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;
import com.ZalleLio.exception.GetReportAttributesException;
import com.evnelio.custom.ifReportGen;

import java.util.ArrayList;
import java.util.Date;

import net.avman.RRSupport.tagResults;

public class SectionInfo {
    /**
     * ReportFieldInfo handed to every ListInfo created for this section.
     */
    ReportFieldInfo ContainingReport;
    int iRptId;
    int SectionId = 0;
    String Section_code = null;
    String Section_name_0 = null;
    String Section_name_1 = null;
    String Column_Name = null;
    String Col_name_comb_query = null;
    String Row_Name = null;
    String row_name_comb_query = null; //Combined query string (if any)
    String Table_Column_Name = null;
    String Table_Row_Name = null;
    String Starting_Data_Field = null; //Starting index of data in result row
    String Common_Query_Select = null; //String Query_Select for new common query
    String Common_Query_From = null; //String Query_from for new common query
    String Common_Query_Where = null; //String Query_Where for new common query
                                      //Where will only get -- joined fields
    String Header_Col = null;
    String Header_Row = null;
    String Header_Col_Table = null;
    String Header_Row_Table = null;
    String Header_Col_Query = null;
    String Header_Row_Query = null;
    int Total_Flag = 0;
    int iBatchId=-1;
    int iUserId=-1;

    /**
     * ListInfo objects in the order the list query returned them; every delegating method walks
     * them in this order.
     */
    ArrayList Lists = new ArrayList();
    ListInfo li;
    /**
     * Select, from and where pieces of the section's CREATE VIEW statement; CreateView and
     * CreateCommonViews only append to them.
     */
    StringBuffer sbCommonSelect=new StringBuffer();
    StringBuffer sbCommonFrom=new StringBuffer();
    StringBuffer sbCommonWhere=new StringBuffer();
    /**
     * Number of list views added so far; CreateView raises it before use and uses it as the alias
     * suffix, so the first view is VT1.
     */
    int CommonCount=0;
    /**
     * Fields visited across all CreateView calls; only the value zero matters, marking the very
     * first field.
     */
    int CommonFieldCount=0;
    /**
     * Section view name, "S" + batch id + "_" + report id + "_" + section id, set in
     * CreateCommonViews.
     */
    String ViewName;

    ReportOrders RepOrds;

    public SectionInfo() {
    }


    /**
     * Stores every attribute before loading the lists, since each ListInfo receives this section,
     * the ids and RepOrds; a failure while loading surfaces as GetReportAttributesException.
     */
    public SectionInfo(ReportFieldInfo ContainingReport, int iRptId, int SectionId,
                       String Section_code, String Section_name_0, String Section_name_1,
                       String Column_Name, String Col_name_comb_query, String Row_Name,
                       String row_name_comb_query, String Table_Column_Name,
                       String Table_Row_Name, String Starting_Data_Field,
                       String Common_Query_Select, String Common_Query_From,
                       String Common_Query_Where, String Header_Col,
                       String Header_Row, String Header_Col_Table,
                       String Header_Row_Table, String Header_Col_Query,
                       String Header_Row_Query, int Total_Flag, ReportOrders RepOrds)
            throws GetReportAttributesException {
        this.ContainingReport=ContainingReport;
        this.iRptId = iRptId;
        this.SectionId = SectionId;
        this.Section_code = Section_code;
        this.Section_name_0 = Section_name_0;
        this.Section_name_1 = Section_name_1;
        this.Column_Name = Column_Name;
        this.Col_name_comb_query = Col_name_comb_query;
        this.Row_Name = Row_Name;
        this.row_name_comb_query = row_name_comb_query;
        this.Table_Column_Name = Table_Column_Name;
        this.Table_Row_Name = Table_Row_Name;
        this.Starting_Data_Field = Starting_Data_Field;
        this.Common_Query_Select = Common_Query_Select;
        this.Common_Query_From = Common_Query_From;
        this.Common_Query_Where = Common_Query_Where;
        this.Header_Col = Header_Col;
        this.Header_Row = Header_Row;
        this.Header_Col_Table = Header_Col_Table;
        this.Header_Row_Table = Header_Row_Table;
        this.Header_Col_Query = Header_Col_Query;
        this.Header_Row_Query = Header_Row_Query;
        this.Total_Flag = Total_Flag;
        this.RepOrds=RepOrds;

        addListsForSection();
    }

    private void addListsForSection() throws GetReportAttributesException {
        tagResults rs = null;
        try {
            // The report and section ids are ints concatenated into the SQL. List_type comes back
            // as the generic master's MST_CODE, joined on mst_id, and only lists whose
            // REP_SEC_START equals this section are read.
            String sQuery =
                    "SELECT List_id,List_code,List_name_0,List_name_1,RT_GENERIC_MASTERS_M.MST_CODE List_type," +
                    "    Rep_Query, No_Row_Per_Page, Total_No_Column,Data_Column,Totalling_Column, " +
                    "    Multi_Section_Type,Fixed_Page_Groupby_Req ,RT_REPORT_LIST_M.Query_type,   "
                    + " RT_REPORT_LIST_M.Parameter_condition,Query_Select,Query_from, Query_Where, "
                    + "   Query_Group,Query_Order, Query_Having, Cust_Rep_Gen_Class    " +
                    " FROM RT_REPORT_LIST_M,RT_GENERIC_MASTERS_M WHERE RT_GENERIC_MASTERS_M.mst_id=List_type " +
                    "    and REP_ID=" +
                    iRptId +
                    "    AND REP_SEC_START= " + SectionId;

            // Reads through the Config.Derby_Local_DB_Prop settings, whereas the views are later
            // created with Config.Derby_DB_Name.
            rs = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sQuery,0);
            ListInfo first=null;
            while (rs.next()) {
                li = new ListInfo(ContainingReport, this, iRptId, SectionId,
                                  rs.getInt("List_id"), rs.Field("List_code"),
                                  rs.Field("List_name_0"),
                                  rs.Field("List_name_1"),
                                  rs.Field("List_type"), rs.Field("Rep_Query"),
                                  rs.getInt("No_Row_Per_Page"),
                                  rs.getInt("Total_No_Column"),
                                  rs.getInt("Data_Column"),
                                  rs.getInt("Totalling_Column"),
                                  rs.Field("Multi_Section_Type"),
                                  rs.getInt("Fixed_Page_Groupby_Req"),
                                  rs.Field("Query_type"),
                                  rs.Field("Parameter_condition"),
                                  rs.Field("Query_Select"),
                                  rs.Field("Query_from"),
                                  rs.Field("Query_Where"),
                                  rs.Field("Query_Group"),
                                  rs.Field("Query_Order"),
                                  rs.Field("Query_Having"), RepOrds,rs.Field("Cust_Rep_Gen_Class"));
                // Remembers the first list so li points at it once the loop ends; with no rows li
                // stays null and Lists stays empty.
                if (first==null)
                    first=li;
                addListInfo(li);
            }
            li=first;
            rs.close();
        } catch (Exception e) {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ce) {
                }
            }
            throw new GetReportAttributesException(e.getClass() +
                    e.getMessage());
        }


    }

    public int getSectionId() {
        return this.SectionId;
    }


    public void addListInfo(ListInfo li)
    {
        Lists.add(li);
    }

    public ArrayList getLists()
    {
        return Lists;
    }
    public int getListsSize()
    {
        return Lists.size();
    }

      public String getListsSizeInString()
    {
        return String.valueOf(Lists.size());
    }

    public void setUserId(int iUserId){
        this.iUserId=iUserId;
        for(int i=0;i<Lists.size();i++) {
            System.out.println("setParams i="+i);
            ((ListInfo)Lists.get(i)).setUserId(iUserId);
        }
    }
    /**
     * Only lists whose getGroupCheck value equals their own ListId contribute, except that a
     * section with a single list always does. listCheck is the zero-based count of contributing
     * lists so far; with ids 5 and 6 where only 6 matches, one call is made with 0.
     */
    public ArrayList getColumnNames() {
        int j=0, listCheck=0;
        ArrayList colNames = new ArrayList();
        System.out.println("SectionInfo-->ColumnNames-->"+Lists.size());
        for (int i = 0; i < Lists.size(); i++)
        {
            ListInfo li = (ListInfo) Lists.get(i);
            j=li.getGroupCheck();
            System.out.println("SectionInfo-->j-->"+j+" ListID->"+li.ListId);
            if(j==li.ListId || Lists.size()==1)
            {
               ArrayList colTemp = li.getColumnNames(listCheck);
               colNames.addAll(colTemp);
               listCheck++;
            }
        }
        System.out.println("SectionInfo-->ColumnSize-->"+colNames.size());
        return colNames;
    }

    /**
     * Concatenates each list's Derby columns in list order.
     */
    public ArrayList getDerbyColumns() {
        ArrayList colNames = new ArrayList();
        for (int i = 0; i < Lists.size(); i++)
        {
            ListInfo li = (ListInfo) Lists.get(i);
            ArrayList colTemp = li.getDerbyColumns();
            colNames.addAll(colTemp);
        }
        return colNames;
    }

    public ArrayList getRolePrefixes() {
        ArrayList rolePrefixes = new ArrayList();
        for (int i = 0; i < Lists.size(); i++)
        {
            ListInfo li = (ListInfo) Lists.get(i);
            ArrayList colTemp = li.getRolePrefixes();
            rolePrefixes.addAll(colTemp);
        }
        return rolePrefixes;
    }
    /**
     * Returns the first non-null generator any list gives for the name, searching in list order,
     * or null when none does.
     */
    public ifReportGen getReportGenClass(String name){
        ifReportGen rslt=null;
        for (int i = 0; i < Lists.size(); i++)
        {
            ListInfo li = (ListInfo) Lists.get(i);
            rslt=li.getReportGenClass(name);
            if (rslt != null)
                return rslt;
        }
        return null;
    }

    public ArrayList getRolePrefixesMappedToDerbyFieldName() {
        ArrayList rolePrefixesList = new ArrayList();
        for (int i = 0; i < Lists.size(); i++)
        {
            ListInfo li = (ListInfo) Lists.get(i);
            ArrayList tempList = li.getRolePrefixesMappedToDerbyFieldName();
            rolePrefixesList.addAll(tempList);
        }
        return rolePrefixesList;
    }

    /**
     * this.li only feeds the printed size; the names themselves come from each list in turn.
     */
    public ArrayList getDerbyGrpName() {
        ArrayList derbyGrpNameArray = new ArrayList();
        for (int i = 0; i < Lists.size(); i++)
        {
            int listSize = this.li.getFieldCount();
            System.out.println("Size of List : "+listSize);
            ListInfo li = (ListInfo) Lists.get(i);
            ArrayList tempList = li.getDerbyGrpName();
            System.out.println(tempList);
            derbyGrpNameArray.addAll(tempList);
        }
        return derbyGrpNameArray;
    }

    public void setParametersDefault(){
        for(int i=0;i<Lists.size();i++) {
            System.out.println("setParams i="+i);
            ((ListInfo)Lists.get(i)).setParametersDefault();
        }
    }

    public void setParametersUserLevel(int userId){
        for(int i=0;i<Lists.size();i++) {
            System.out.println("setParams i="+i);
            ((ListInfo)Lists.get(i)).setParametersUserLevel(userId);
        }
    }

    /**
     * Lists without a grouping name are skipped, and a null GroupName matches no list.
     */
    public ArrayList getGroupedFields(String GroupName) {
        ArrayList FieldList = new ArrayList();
        for (int i = 0; i < Lists.size(); i++) {
            ListInfo li = (ListInfo) Lists.get(i);
            if (li.GroupingName != null)
                if (li.GroupingName.equals(GroupName)) {
                    FieldList.addAll(li.getGroupedFields());
                }
        }
        return FieldList;
    }


    /**
     * Stores the batch id used in the view names, then has each list rebuild its buffers; the
     * field total is only printed.
     */
    public void updateQueryBuffers(int iBatchId) {
        this.iBatchId=iBatchId;
        int TotNumFields = 0;
        for (int i = 0; i < Lists.size(); i++) {
            li = (ListInfo) Lists.get(i);
            li.updateQueryBuffers(iBatchId);
            TotNumFields += li.getFieldCount();
        }
        System.out.println("TotNumFields=" + TotNumFields);
    }

    public int getNumQueries() {
        return Lists.size();
    }


    /**
     * Merges each list's parameters for the user and batch; an exception from any list stops the
     * merge and propagates.
     */
    public ArrayList getCustomReportParam(int UserId, int batchId) throws Exception {
        ArrayList paramList = new ArrayList();
        for (int i = 0; i < Lists.size(); i++) {
            ListInfo li = (ListInfo) Lists.get(i);
            paramList.addAll(li.getCustomReportParam(UserId,batchId));
        }
        return paramList;
    }

    public void setParams(ArrayList Global, ArrayList Listwise) {
        for (int i = 0; i < Lists.size(); i++) {
            li = (ListInfo) Lists.get(i);
            li.setParams(Global,Listwise);
        }
    }


    /**
     * Every custom generator is initialised with init0 before any list runs its query.
     */
    final public void executeRepQuery(Date batchDate, Date genDataAsOn,Date executionDate,int UserId) throws
            Exception {
        for (int i = 0; i < Lists.size(); i++) {
            li = (ListInfo) Lists.get(i);
            if (li.customrptgen != null) {
                li.customrptgen.init0(li, UserId);
            }
        }
        boolean ContNested = true;
        // The while loop repeats while any list's custom generator leaves QueryState at 3 after
        // loopRecords. A later pass reruns only those lists still at state 0.
        while (ContNested) {
            ContNested = false;
            for (int i = 0; i < Lists.size(); i++) {
                li = (ListInfo) Lists.get(i);
        // Only lists at state 0 run their query and create their result tables.
        if(li.QueryState==0)
           {
            li.executeRepQuery(batchDate, genDataAsOn,executionDate,UserId);
                li.createResultTables();
           }

            // Each list's generator steps go on from where createResultTables or the last pass
            // left its records.
            if (li.customrptgen != null) {
                li.customrptgen.initLoop();
                li.loopRecords();
                if (li.QueryState == 3) {
                    ContNested = true;
                }
            }
                }
        }
     // Lists are closed only after no generator asks for another pass, and before the section view
     // is built on their views.
     for (int i = 0; i < Lists.size(); i++) {
                li = (ListInfo) Lists.get(i);
       li.close();
     }

        // The view names use iBatchId, which stays -1 unless setBatchId or updateQueryBuffers
        // stored a batch id.
        CreateCommonViews();
    }
//Creates the section view: the first grouped list's view is joined with the
//views of the following grouped lists on its grouping fields.
//Without any grouped list the first list's table is used.
    private void CreateCommonViews() throws Exception{
      boolean FirstCreated=false;
      int FirstCount=0;
      int WhereCount=0;
      // Example: batch 7, report 12, section 3 gives S7_12_3.
      ViewName="S"+this.iBatchId+"_"+iRptId+"_"+ SectionId;

   for (int i = 0; i < Lists.size(); i++) {
      ListInfo li = (ListInfo) Lists.get(i);
                // The first grouped list opens the statement, and its alias number is kept in
                // FirstCount for the join conditions.
                if(FirstCreated==false && li.GroupingName!=null) {
                   CreateView(li,true);
                   FirstCount=CommonCount;
                   FirstCreated=true;
                }
                if(li.GroupingName!=null) {
                   // Each later grouped list is added to FROM and joined to the first view on
                   // every grouping field of the first list; lists without a grouping name are
                   // left out.
                   for(int j=i+1;j<Lists.size();j++) {
                      ListInfo next=(ListInfo)Lists.get(j);
                      if(next.GroupingName!=null) {
                         CreateView(next,false);
                         String []GroupingFields=li.orders.getGroupingFields();
                         for(int k=0;k<GroupingFields.length;k++) {
                           if(WhereCount==0){
                               sbCommonWhere.append(" WHERE ");
                               WhereCount=1;
                           } else
                               sbCommonWhere.append(" AND ");
                           // Example: first view VT1, next VT2, grouping field BR gives " WHERE
                           // VT2.BR= VT1.BR", and a third grouped list adds " AND VT3.BR= VT1.BR".
                           sbCommonWhere.append("VT"+CommonCount).append(".").append(GroupingFields[k]);
                           sbCommonWhere.append("= VT"+FirstCount).append(".").append(GroupingFields[k]);
                          }
                      }
                   }
                }
          // Only the first grouped list drives the joins, so the outer loop stops once it has been
          // handled.
          if(FirstCreated) break;
       }
      // The assembled statement is run through tagResults against Config.Derby_DB_Name and the
      // result closed at once.
      if(FirstCreated){
          System.out.println("Common query="+sbCommonSelect.toString()+ sbCommonFrom.toString()+
                                                sbCommonWhere.toString());
          tagResults trView = new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,
              sbCommonSelect.toString()+ sbCommonFrom.toString()+
                                                sbCommonWhere.toString(),0);
          trView.close();
      } else {
          // Without a grouped list the view selects everything from T<batch>_<report>_<section>_1,
          // e.g. T7_12_3_1.
          sbCommonSelect.append("CREATE VIEW ").append(ViewName).append(" AS SELECT * ");
          sbCommonSelect.append(" FROM ").append("T"+this.iBatchId+"_"+iRptId+"_"+ SectionId).append("_1");
          System.out.println("No common grouping found, using first List="+sbCommonSelect);
          tagResults trView = new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name, sbCommonSelect.toString(),0);
          trView.close();
      }

    }

    /**
     * Appends one list's columns to the SELECT and its view under alias VTn to FROM. The first
     * view also brings pagenum and linenum and all its fields; later views add only fields whose
     * ReturnValueDataType is not R. Example: first list A(R),B and second C(R),D give SELECT
     * VT1.pagenum pagenum,VT1.linenum linenum, VT1.A,VT1.<B Derby name>,VT2.<D Derby name> FROM v1
     * VT1 , v2 VT2.
     */
    private void CreateView(ListInfo li, boolean IsFirst){
      CommonCount++;
      int f;
      if(IsFirst) {
                   sbCommonSelect.append("CREATE VIEW ").append(ViewName).append(" AS SELECT ");
                   sbCommonSelect.append("VT"+CommonCount).append(".pagenum pagenum,");
                   sbCommonSelect.append("VT"+CommonCount).append(".linenum linenum,");
                   sbCommonFrom.append(" FROM ");

                   } else {
                   sbCommonSelect.append(",");
                   sbCommonFrom.append(" , ");
                   }
      ArrayList Fields=li.Fields;
      for (int i = 0; i < Fields.size(); i++) {
          f=0;
          FiledInfo fi = (FiledInfo)Fields.get(i);
          // CommonFieldCount counts fields over all views. Only the very first field takes this
          // branch, where an R field is followed by a comma unless it is the list's last field.
          if(CommonFieldCount==0) {
             sbCommonSelect.append(" ");
             if (fi.ReturnValueDataType.equals("R") && IsFirst) {
               sbCommonSelect.append("VT" + CommonCount).append(".").append(fi.FieldName);
               if(i!=Fields.size()-1)
                 sbCommonSelect.append(",");
               f = 1;
             }
          } else {
             if(fi.ReturnValueDataType.equals("R") && IsFirst) {
                 sbCommonSelect.append("VT"+CommonCount).append(".").append(fi.FieldName);
                 f=1;
                 if(i!=Fields.size()-1)
                   sbCommonSelect.append(",");
             }

          }
          // In later views an R field is marked handled here, so it is skipped below.
          if(fi.ReturnValueDataType.equals("R"))
            f=1;

          CommonFieldCount++;
       // All other fields are selected by their Derby field name, with a comma after each that is
       // followed by another selected field of the list.
       if(i<Fields.size() && f==0) {
         fi = (FiledInfo)Fields.get(i);
         sbCommonSelect.append("VT"+CommonCount).append(".").append(fi.getDerbyFieldName());
         if(hasLaterSelected(Fields, i, IsFirst))
            sbCommonSelect.append(",");
      System.out.println("SectionInfo-->createVier-->DerbyFieldName-->"+fi.getDerbyFieldName());
        }
      }
      // FROM takes the list's own view name under alias VTn.
      sbCommonFrom.append(li.ViewName);
      sbCommonFrom.append(" VT"+CommonCount);
    }

    /**
     * True when any field after index i is also selected: in the first view every field is, in
     * later views only fields that are not R.
     */
    private boolean hasLaterSelected(ArrayList Fields, int i, boolean IsFirst) {
        for (int j = i + 1; j < Fields.size(); j++) {
            if (IsFirst || !((FiledInfo)Fields.get(j)).ReturnValueDataType.equals("R"))
                return true;
        }
        return false;
    }
 /**
  * Each list receives the batch id together with its zero-based position in Lists.
  */
 public void setBatchId(int iBatchId) {
      this.iBatchId=iBatchId;
      System.out.println("List Size-->"+Lists.size());
      for(int i=0;i<Lists.size();i++) {
         System.out.println("setParams i="+i);
         ((ListInfo)Lists.get(i)).setBatchId(iBatchId,i);
      }

 }
    public static void main(String[] args) throws Exception {
        new ReportFieldInfo(53);
    }


}
