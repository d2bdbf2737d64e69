/*
 * Holds one report as loaded from the local Derby database through tagResults. The constructor
 * that takes a report id reads the report's register row, then builds one SectionInfo per row of
 * RT_REPORT_SECTION_M, all sharing one ReportOrders. Later calls, such as setting batch, user and
 * parameters, building query buffers and running queries, fan out to every section in list order.
 * The getters concatenate each section's lists into one. After the sections run, executeRepQuery
 * creates a single view named from the batch and report ids, so the batch id must be set by
 * createQueryStrings or setBatchId first.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;
import com.ZalleLio.exception.GetReportAttributesException;
import com.evnelio.custom.ifReportGen;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

import net.avman.RRSupport.tagResults;

public class ReportFieldInfo
{
    /**
     * SectionInfo objects in the order addSections reads them; the fan-out methods and the
     * fallback view both depend on this order.
     */
    ArrayList Sections = new ArrayList();
    /**
     * Reused cursor: after loading it holds the first section, and after executeRepQuery the last
     * one run.
     */
    SectionInfo sect = null;
    int ReportId;
    String Rep_Code = null;
    String repFormat = null;
    String paper_type = null;
    String frequency = null;

    String run_time_source_name = null;
    String format_version = null;
    String gen_format_id = null;
    String Page_Security = null;
    int cid;
    /**
     * Stays -1 until createQueryStrings or setBatchId runs; the value then becomes part of the
     * view name.
     */
    int iBatchId=-1;
    int userId =-1;
    /**
     * This one ReportOrders instance is passed to every SectionInfo, so all sections of a report
     * share it.
     */
    ReportOrders RepOrds = new ReportOrders();

    /**
     * Reads the register row for iRepId and resolves the format, paper type, frequency and
     * generation format codes through four aliases of rt_generic_masters_m. Fields are read by
     * position 1 to 8, so the select list order and these assignments must change together. Any
     * exception is wrapped in GetReportAttributesException, carrying the exception class and
     * message.
     */
    private void buildReportInfo(int iRepId) throws GetReportAttributesException
    {
        try {
            String sQuery = " select "
                    + " Rep_Code,"
                    + "repFormat.mst_code repFormat,"
                    + " paper_type.mst_code paper_type,"
                    + "rt_generic_masters_m2.mst_code frequency,"
                    + " run_time_source_name,"
                    + "format_version,"
                    + "rt_generic_masters_m1.mst_code gen_format_id,"
                    + "Page_Security"
                    + " from"
                    + " rt_report_register_m,rt_generic_masters_m paper_type,"
                    + "rt_generic_masters_m rt_generic_masters_m1, "
                    + "rt_generic_masters_m rt_generic_masters_m2,"
                    + "rt_generic_masters_m repFormat"
                    + " where rt_report_register_m.rep_format_id=repFormat.mst_id "
                    + " and rt_report_register_m.gen_frequency_id=rt_generic_masters_m2.mst_id "
                    + " and rt_generic_masters_m1.mst_id=rt_report_register_m.gen_format_id"
                    + " and paper_type.mst_id=rt_report_register_m.paper_type"
                    + " and rep_id="
                    + iRepId;

            tagResults rs = new tagResults(Config.Derby_Prop_Location,
                    Config.Derby_Local_DB_Prop, sQuery, 1);

            try {
            Rep_Code = rs.Field(1);
            repFormat = rs.Field(2);
            paper_type = rs.Field(3);
            frequency = rs.Field(4);
            run_time_source_name = rs.Field(5);
            format_version = rs.Field(6);
            gen_format_id = rs.Field(7);
            Page_Security = rs.Field(8);
            } finally {
            // Runs in finally, so the result is closed even when a Field read throws.
            rs.close();
            }
        } catch (Exception e) {
            throw new GetReportAttributesException(e.getClass()
                    + e.getMessage());
        }
    }

    public ReportFieldInfo(int i,int j)
    {
        cid = i;
        cid = j;
    }

    /**
     * Builds one SectionInfo per section row of the report, passing this report and the shared
     * RepOrds, and appends each through addSection. A report with no section rows leaves the list
     * empty, and sect ends as null.
     */
    private void addSections(int iRepId) throws GetReportAttributesException
    {
        try {
            SectionInfo first = null;

            String sQuery = "SELECT Sec_Id,"
                    + "Section_code,"
                    + "Section_name_0, "
                    + "Section_name_1, "
                    + "Column_Name, "
                    + "Col_name_comb_query, "
                    + "Row_Name, "
                    + "row_name_comb_query,"
                    + "Table_Column_Name,"
                    + "Table_Row_Name, "
                    + "Starting_Data_Field, "
                    + "Common_Query_Select, "
                    + "Common_Query_From, "
                    + "Common_Query_Where, "
                    + "Header_Col,"
                    + "Header_Row, "
                    + "Header_Col_Table, "
                    + "Header_Row_Table, "
                    + "Header_Col_Query, "
                    + "Header_Row_Query, "
                    + "Total_Flag"
                    + " FROM  RT_REPORT_SECTION_M  where rep_id=" + iRepId;
            tagResults rs = new tagResults(Config.Derby_Prop_Location,
                    Config.Derby_Local_DB_Prop, sQuery, 0);
            while (rs.next()) {
                // Create Section object and add to Section array list
                sect = new SectionInfo(this,iRepId, rs.getInt("Sec_ID"), rs
                        .Field("Section_code"), rs.Field("Section_name_0"), rs
                        .Field("Section_name_1"), rs.Field("Column_Name"), rs
                        .Field("Col_name_comb_query"), rs.Field("Row_Name"), rs
                        .Field("row_name_comb_query"), rs
                        .Field("Table_Column_Name"), rs
                        .Field("Table_Row_Name"), rs
                        .Field("Starting_Data_Field"), rs
                        .Field("Common_Query_Select"), rs
                        .Field("Common_Query_From"), rs
                        .Field("Common_Query_Where"), rs.Field("Header_Col"), rs
                        .Field("Header_Row"), rs.Field("Header_Col_Table"), rs
                        .Field("Header_Row_Table"), rs
                        .Field("Header_Col_Query"), rs
                        .Field("Header_Row_Query"), rs.getInt("Total_Flag"),RepOrds);
                if (first == null) {
                    first = sect;
                }

                addSection(sect);
            }

            // Leaves sect pointing at the first section rather than the last one created.
            sect = first;

            rs.close();

        } catch (Exception e) {
            throw new GetReportAttributesException(e.getClass()
                    + e.getMessage());
        }
    }

    /**
     * Loads the register data before the sections. If either step throws
     * GetReportAttributesException, the constructor fails and no partly built instance is
     * returned.
     */
    public ReportFieldInfo(int ReportId) throws GetReportAttributesException
    {
        this.ReportId = ReportId;
        System.out.print("Rpii 1");
        buildReportInfo(ReportId);
        System.out.print("Rpii 2");
        addSections(ReportId);
        System.out.print("Rpii 3");
    }

    public void addSection(SectionInfo sect)
    {
        Sections.add(sect);
    }

    public String getRepCode()
    {
        return Rep_Code;
    }

    /**
     * Returns the live list, so changes a caller makes alter this report's sections.
     */
    public ArrayList getSections()
    {
        return Sections;
    }

    public int getSectionsSize()
    {
        return Sections.size();
    }
    public String getSectionsSizeInString()
    {
		//returns size of sections as a string
        return String.valueOf(Sections.size());
    }

    /**
     * Stores the batch id here too, so createReportView can use it, then lets each section rebuild
     * its query buffers for that batch.
     */
    public void createQueryStrings(int iBatchId) {
    	this.iBatchId=iBatchId;
        for (int i = 0; i < Sections.size(); i++) {
            System.out.println("updateQueryBuffers i=" + i);
            ((SectionInfo) Sections.get(i)).updateQueryBuffers(iBatchId);
        }
    }
    /**
     * Returns the FLDDESC values of rptflds for rptid in seq order, or an empty list when there
     * are none. The tagResults is closed even when reading fails.
     */
    public ArrayList getRRColNames(int rptid) throws Exception {
        ArrayList RRColName = new ArrayList(); //stores the col names of rr report
          String sQuery = "select FLDDESC from rptflds where rptid=" + rptid + " order by seq";
          tagResults colNames = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sQuery, 0, false);
          try {
          ResultSet rs = colNames.getResultSet();

		  while (rs.next())
          {
              RRColName.add(rs.getString(1));
          }
          return RRColName;
          } finally {
              colNames.close();
          }

    }
    /**
     * The aggregate getters below share one pattern: each section's list is appended in section
     * order. For sections with 2 and 3 columns, the result has 5 entries, the first 2 from the
     * first section.
     */
    public ArrayList getColumnNames() {
        ArrayList colNames = new ArrayList(); //stores the colnames of each section
        ArrayList colTemp;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            colTemp = si.getColumnNames();
            colNames.addAll(colTemp);
        }
        System.out.println("ReportFieldInfo-->Colname-->" + colNames.toString()	+ " ColSize " + colNames.size());
        return colNames; //returns the colnames of all the sections
    }
    public ArrayList getcustomReportParam(int UserId, int batchId) throws Exception {
        ArrayList paramList = new ArrayList(); //stores the param info(default value and details)
        ArrayList listTemp = null;
         // stores the temp list
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            listTemp = si.getCustomReportParam(UserId, batchId);
            paramList.addAll(listTemp);
        }
        return paramList; //returns the param details of all the sections
    }
    public ArrayList getDerbyColumns() {
        ArrayList colNames = new ArrayList(); //stores the colnames of each section
        ArrayList colTemp;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            colTemp = si.getDerbyColumns();
            colNames.addAll(colTemp);
        }
        return colNames; //returns the colnames of all the sections
    }
    public ArrayList getRolePrefixes() {
        ArrayList rolePrefixes = new ArrayList(); //stores the role prefixes of each section
        ArrayList colTemp;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            colTemp = si.getRolePrefixes();
            rolePrefixes.addAll(colTemp);
        }
        return rolePrefixes; //returns the rolePrefixes of all the sections
    }
    /**
     * Searches sections in order and returns the first non-null class any of them yields for name;
     * returns null when none matches.
     */
    public ifReportGen getReportGenClass(String name)
    {
        ifReportGen rslt = null;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            rslt=si.getReportGenClass(name);
            if(rslt != null)
                    return rslt;
        }
        return null;
    }
    public ArrayList getRolePrefixesMappedToDerbyFeildName() {
        ArrayList rolePrefixesList = new ArrayList(); //stores the role prefixes of each section
        ArrayList listTemp;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            listTemp = si.getRolePrefixesMappedToDerbyFieldName();
            rolePrefixesList.addAll(listTemp);
        }
        return rolePrefixesList; //returns the rolePrefixes of each derby field in all the sections
    }
    public ArrayList getDerbyGrpName()
    {
        ArrayList derbyGrpNameArray = new ArrayList(); //stores the derby group names of each section
        ArrayList tempArray;
        for (int i = 0; i < Sections.size(); i++) {
            SectionInfo si = (SectionInfo) Sections.get(i);
            tempArray = si.getDerbyGrpName();
            derbyGrpNameArray.addAll(tempArray);
        }
        return derbyGrpNameArray; //returns the derby group names of all the sections
    }
    public void setParams(ArrayList Global, ArrayList ListWise) {
        for (int i = 0; i < Sections.size(); i++) {
            System.out.println("setParams i=" + i);
            ((SectionInfo) Sections.get(i)).setParams(Global, ListWise);
        }
    }
    /**
     * Runs each section's query in order, then builds the report view. An exception from any
     * section stops the loop before the view is made.
     */
    public final void executeRepQuery(Date batchDate,Date genDataAsOn,Date executionDate, int UserId) throws Exception {
        for (int i = 0; i < Sections.size(); i++)
        {
            sect = (SectionInfo) Sections.get(i);
            sect.executeRepQuery(batchDate,genDataAsOn,executionDate,UserId);

        }
		createReportView();
    }
    /**
     * Creates the view R<batch>_<report>. The first section with CommonCount above zero supplies
     * the source through its ViewName, and later sections are not checked. With batch 12, report
     * 68 and no such section, a first section with id 5 gives CREATE VIEW R12_68 AS  SELECT * FROM
     * S12_68_5. With no sections at all, Sections.get(0) throws.
     */
    private void createReportView() throws Exception
    {
        boolean created = false;
        for (int i = 0; i < Sections.size(); i++)
        {
            sect = (SectionInfo) Sections.get(i);
            if (sect.CommonCount > 0)
            {
                //create view
                String ViewStmt = "CREATE VIEW R"+ iBatchId+"_"+ReportId+" AS  SELECT * FROM " + sect.ViewName ;
                System.out.println("Final View=" + ViewStmt);
                tagResults trView = new tagResults(Config.Derby_Prop_Location,
                        Config.Derby_DB_Name, ViewStmt, 0);
                trView.close();
                created = true;
                break;
            }
        }

		
		//if no section is there with common query then create a view from one of the section
		if (!created)
        {
		    String ViewStmt = "CREATE VIEW R"+ iBatchId+"_"+ReportId+" AS  SELECT * FROM " + "S"+iBatchId+"_"+ReportId+"_"+Integer.toString(((SectionInfo) Sections.get(0)).SectionId);

			
            System.out.println("Final View=" + ViewStmt);
            tagResults trView = new tagResults(Config.Derby_Prop_Location,   Config.Derby_DB_Name, ViewStmt, 0);
            trView.close();
            created = true;
        }
    }
	/**
	 * Keeps the report's copy of the batch id in step with every section's.
	 */
	public void setBatchId(int iBatchId)
	{
		this.iBatchId=iBatchId;
		for (int i = 0; i < Sections.size(); i++) {          
            System.out.println("setParams i=" + i);
            ((SectionInfo) Sections.get(i)).setBatchId(iBatchId);            
        }
	}
	/**
	 * Records the user id here and passes it to each section in order.
	 */
	public void setUserId(int userId){
		this.userId= userId;
		for (int i = 0; i < Sections.size(); i++) {
            System.out.println("setParams i=" + i);
            ((SectionInfo) Sections.get(i)).setUserId(userId);
        }
	}
	/**
	*returns report id
	*@return Report ID
	*/
	public String getRepIdString()
    {
        return String.valueOf(ReportId);
    }
    public void setParametersDefault() {
        for (int i = 0; i < Sections.size(); i++) {
            System.out.println("setParams i=" + i);
            ((SectionInfo) Sections.get(i)).setParametersDefault();
        }
    }
    public void setParametersUserLevel(int userId) {
        for (int i = 0; i < Sections.size(); i++) {
            System.out.println("setParams i=" + i);
            ((SectionInfo) Sections.get(i)).setParametersUserLevel(userId);
        }
    }
	/**
	 * Returns "R", the prefix of the view name built in createReportView, only for the pair -1,-1;
	 * any other ids give null.
	 */
	public String getDisplayQuery(int iSectionId, int iListId)
    {
        if(iSectionId==-1 && iListId==-1)
				return "R";
		
		return null;
    }

    /**
     * Loads report 68, applies user-level parameters and user id 1, then prints the role prefixes,
     * the first section's list ids and each parameter's user id.
     */
    public static void main(String args[]) throws Exception {
        ReportFieldInfo rfi = new ReportFieldInfo(68);
        rfi.setParametersUserLevel(1);
        rfi.setUserId(1);
        ArrayList al = rfi.getRolePrefixes();
        System.out.println(al);
        SectionInfo si = (SectionInfo)rfi.Sections.get(0);
        System.out.println("section id---- "+ si.SectionId);
        for(int i=0; i< si.Lists.size(); i++){
            ListInfo li = (ListInfo)si.Lists.get(i);
            if(li.getParametersSize() > i)
                System.out.println("list info---- "+ li.ListId);
            for(int j=0; j<li.parameters.size(); j++){
                ParameterInfo pi = li.parameters.get(j);
                System.out.println("parameter info--- "+ pi.userId);
            }
        }
    }
}
