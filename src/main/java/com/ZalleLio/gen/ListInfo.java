/*
 * Describes one list of a report section, identified by report, section and list ids, and drives
 * its data from metadata to stored result rows. The constructor loads the field definitions from
 * the local metadata database named in Config, and the setParameters methods load the parameter
 * definitions. executeRepQuery adds parameter filters to the list's query and runs it against a
 * data source looked up by id. createResultTables copies each row into a per-batch table with page
 * and line numbers, and keeps grouping totals. The expected order is setBatchId,
 * updateQueryBuffers, executeRepQuery, createResultTables and close, because each step reads state
 * that the one before it sets: GroupingName, TableName, results, and the prepared statements.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.ExecuteRepQueryException;
import com.ZalleLio.exception.GetReportAttributesException;
import com.evnelio.custom.ifReportGen;

import java.lang.reflect.Constructor;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import net.avman.RRSupport.tagResults;

public class ListInfo 
{
    ReportFieldInfo ContainingReport;
    SectionInfo ContainingSection;
    int iRepId;
    int iSecId;
    int ListId;
    static int length = 0;
    String List_code;
    String List_name_0;
    String List_name_1;
    String List_type;
    String Rep_Query;
    int No_Row_Per_Page;
    int Total_No_Column;
    int Data_Column;
    int Totalling_Column;
    String Multi_Section_Type;
    int Fixed_Page_Groupby_Req;
    public int paramUserId;
    public int userID=0;
    String Query_type;
    String Parameter_condition;
    String Query_Select;
    String Query_from;
    String Query_Where;
    String Query_Group;
    String Query_Order;
    String Query_Having;
    int QueryNum;
    String Cust_Rep_Gen_Class;
    /**
     * Registry of orderings shared across the lists of the report; setBatchId looks up and
     * registers grouping orders here so that lists grouped on the same field can share one
     * grouping table.
     */
    ReportOrders RepOrds;
    /**
     * Stays -1 until setBatchId or updateQueryBuffers runs; the batch id becomes part of every
     * table, view and grouping name built here.
     */
    int iBatchId=-1;
    int iUserId=-1;
    /**
     * Select and insert statements against the grouping table, built by CreateGroupTables, plus
     * the CREATE VIEW text built by updateQueryBuffers; the first two stay null when the list has
     * no ordering fields.
     */
    String GroupSelectStmt=null;
    String GroupUpdateStmt=null;
    String GroupJoinStmt=null;
    /**
     * Fields returned by the containing section for this grouping name; GroupedFields holds this
     * list's fields whose GrandTotalReq is non-zero.
     */
    ArrayList GroupingFields;
    ArrayList GroupedFields;
    /**
     * FiledInfo objects in return_value_id order; that order fixes the column order of the result
     * table and the bind positions of its insert.
     */
    ArrayList Fields=new ArrayList();
    ArrayList<ParameterInfo> parameters=new ArrayList<ParameterInfo>();
    /**
     * After addFields this points to the first loaded field (null if none); updateWithFieldIno
     * later reuses it as a loop variable.
     */
    FiledInfo fi;
    /**
     * Buffers that updateQueryBuffers assembles into the view statement; each call appends to them
     * and nothing clears them.
     */
    StringBuffer SelFields=new StringBuffer();
    StringBuffer SelTables=new StringBuffer();
    StringBuffer OuterJoin=new StringBuffer();
    StringBuffer SelWhere=new StringBuffer();
    String TableName;
    /**
     * Ordering fields of this list; setBatchId may replace it with an instance shared through
     * RepOrds, and numFields == 0 means no grouping.
     */
    OrderByInfo orders=new OrderByInfo();
    String repQuery;
    public tagResults results;
    /**
     * Name of the grouping table this list joins to; null means the view is a plain select over
     * the list's own table.
     */
    String GroupingName=null;
    /**
     * True only when setBatchId registered a new ordering for this list, so CreateGroupTables
     * creates the grouping table instead of a view over another list's table.
     */
    boolean OwnsGrouping=false;
    String ViewName=null;
    
    private Connection conQuery;
    private cConnection userCon= new cConnection();
    private Statement st;
    private ResultSet rs;
    private CallableStatement call ;
    public tagResults Results;
    public ifReportGen customrptgen=null;
    /**
     * Set by the custom generator per record: 2 skips the row, 3 stops after storing it, 4 ends
     * the loop; loopRecords sets 4 when the rows run out.
     */
    public int QueryState=0;
    /**
     * Filled by setParams with five values for each matching parameter: name, syntax, first value,
     * type and display flag.
     */
    Vector vtParaValues=new Vector();
    /**
     * Bind values in the same order as the '?' placeholders appended by getFormattedQuery and
     * getFormattedValue; executeRepQuery binds them by position.
     */
    ArrayList queryValues=new ArrayList();
    ArrayList arGlobalParameter = new ArrayList();
    tagResults tr;
    public ListInfo() 
    {
    }
    /**
     * Copies the list definition and, when a custom generator class name is given, loads that
     * class by name and calls its public no-argument constructor. A load or cast failure is only
     * logged, so customrptgen stays null while Cust_Rep_Gen_Class stays set. Afterwards the field
     * definitions are loaded and logged; a failure to load them ends construction with
     * GetReportAttributesException.
     */
    public ListInfo(ReportFieldInfo ContainingReport,SectionInfo ContainingSection,int iRepId,int iSecId,int ListId,String List_code,
    String List_name_0,String List_name_1,String List_type,String Rep_Query,int No_Row_Per_Page,
    int Total_No_Column,int Data_Column,int Totalling_Column,String Multi_Section_Type,
    int Fixed_Page_Groupby_Req,String Query_type,String Parameter_condition,String Query_Select,
    String Query_from,String Query_Where,String Query_Group,String Query_Order,String Query_Having,ReportOrders RepOrds,String Cust_Rep_Gen_Class) throws GetReportAttributesException
    {  
        this.ContainingReport=ContainingReport;
        this.ContainingSection=ContainingSection;
        this.iRepId=iRepId;
        this.iSecId=iSecId;
        this.ListId=ListId;
        this.List_code=List_code;
        this.List_name_0=List_name_0;
        this.List_name_1=List_name_1;
        this.List_type=List_type;
        this.Rep_Query=Rep_Query;
        this.No_Row_Per_Page=No_Row_Per_Page;
        this.Total_No_Column=Total_No_Column;
        this.Data_Column=Data_Column;
        this.Totalling_Column=Totalling_Column;
        this.Multi_Section_Type=Multi_Section_Type;
        this.Fixed_Page_Groupby_Req=Fixed_Page_Groupby_Req;
        this.Query_type=Query_type;//query type
        this.Parameter_condition=Parameter_condition;
        this.Query_Select=Query_Select;
        this.Query_from=Query_from;
        this.Query_Where=Query_Where;
        this.Query_Group=Query_Group;
        this.Query_Order=Query_Order;
        this.Query_Having=Query_Having;//Query section end
        this.RepOrds=RepOrds;
        this.Cust_Rep_Gen_Class=Cust_Rep_Gen_Class;
	try
	{            
            if (Cust_Rep_Gen_Class!=null && !Cust_Rep_Gen_Class.equals(""))
		{
                    System.out.println("Cust_Rep_Gen_Class is "+Cust_Rep_Gen_Class);
                    Class c=Class.forName(Cust_Rep_Gen_Class);
                    Constructor con=c.getConstructor();
                    customrptgen=(ifReportGen)con.newInstance();		
		}
	}catch(Exception e)
	{
            System.out.println("Error in getting Class "+Cust_Rep_Gen_Class+" error="+e);
	}
       	
        addFields();//loads the field definitions of this list
        printMappings();
   
    }
    public ReportFieldInfo getContainingReport()
    {
        return ContainingReport;
    }
    /**
     * Logs the id, storage name, field name, actual value and column name of each loaded field, to
     * trace how the query columns map onto the table columns.
     */
    public void printMappings()
    {
			System.out.println("Listinfo:Sec="+this.iSecId+"List="+this.ListId);
            for(int i=0;i<Fields.size();i++)
            {
                FiledInfo fi=(FiledInfo)Fields.get(i);
                System.out.println("-->FieldId"+fi.FieldId+", DerbyName="+fi.getDerbyFieldName()+";FieldName="+fi.FieldName+",actualname="+fi.ActualValue+",ColumnName="+fi.ColumnName);
            }
    }
    /**
     * Returns this list's id as soon as any field reports a group-field check, and 0 when none
     * does or the list has no fields.
     */
    public int getGroupCheck()
    {  
        FiledInfo fi;
        for (int i=0;i<Fields.size();i++)
        {
            fi=(FiledInfo)Fields.get(i);
            boolean check = fi.getGroupFieldCheck();  
            if(check)
            {
                return ListId; 
                                
            }
        }
        return 0;
    }
    /**
     * Reads the field definitions of this report, section and list, in return_value_id order. Five
     * aliases of rt_generic_masters_m turn the rounding factor, no-data, zero-data, minus-sign and
     * total ids into their mst_code values. Because these are inner joins, a field whose id has no
     * master row is left out. Columns 6 to 8 are upper-cased before they reach FiledInfo, and
     * column 22 repeats actual_value. Any failure is rethrown as GetReportAttributesException
     * carrying the exception class and message.
     */
    private void addFields() throws GetReportAttributesException
    {
                try
                {
                        String sQuery = "SELECT Return_Value_Data_Type, Field_Name, Return_Value_Id, Orderby_Groupby_Req, "
                                +  "Orderby_Groupby_Level, Return_Value_Name, Actual_Value, Value_Column_Non_Repeating, " 
                                +  "Field_Data_Type, Field_Type, Formula, Display_Req,"
                                +  "Rounding_Rule_ID,roundingfactor.mst_code roundingfactor,No_Data_Sign.mst_code No_Data_Sign," 
                                +  "Zero_Data_Sign.mst_code zero_data_sign,minus_sign.mst_code minus_sign" 
                                +  " ,Total.mst_code Total," 
                                +  "rlm.grand_total_req,RLM.Page_Total_Req," 
                                +  "rlm.RolePrefix, actual_value,rlm.calculation_level,rlm.DBFID " 
                                +  "FROM RT_MULTI_SECTION_FIELDS_M " + "" 
                                +  " rlm,rt_generic_masters_m roundingfactor,rt_generic_masters_m zero_data_sign, "
                                +  "rt_generic_masters_m no_data_sign," + "rt_generic_masters_m minus_sign ,rt_generic_masters_m Total" 
                                +  " WHERE roundingfactor.mst_id=rlm.Rounding_Factors" 
                                +  " and no_data_sign.mst_id=rlm.no_data_sign " + " and zero_data_sign.mst_id=rlm.zero_data_sign"
                                +  " and minus_sign.mst_id=rlm.minus_sign" + " and Total.mst_id=rlm.Total " + " and rep_id=" + this.iRepId + " and sec_id=" + this.iSecId
                                +  " and list_id=" + this.ListId + " Order by return_value_id";
						tagResults rs = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sQuery, 0);
						FiledInfo first = null;
						while (rs.next())
						{
							this.fi = new FiledInfo(ContainingReport, ContainingSection, this, iRepId, iSecId, ListId, rs.Field(1),
							rs.Field(2), rs.Field(3), rs.getInt(4), rs.getInt(5), rs.Field(6).toUpperCase(),
							rs.Field(7).toUpperCase(), rs.Field(8).toUpperCase(), rs.Field(9), rs.Field(10),
							rs.Field(11), rs.getInt(12), rs.Field(13), rs.Field(14), rs.Field(15), rs.Field(16), 
							rs.Field(17), rs.Field(18), rs.getInt(19), rs.getInt(20), rs.Field(21), rs.Field(22), rs.getInt(23), rs.getInt(24));

							// Remembers the first field so that fi can point to it after the loop,
							// which reassigns fi on each row.
							if(first== null)
							{
							first=this.fi;
							}
							addFieldInfo(this.fi);
						}
						fi= first;
						rs.close();
				}
			catch (Exception e)
				{
					throw new GetReportAttributesException(e.getClass() + e.getMessage());
				}
    }
    /**
     * Collects the non-null role prefixes of the fields in field order; fields without a prefix
     * are skipped, and duplicates are kept.
     */
    public ArrayList getRolePrefixes()
    {
        ArrayList rolePrefixes=new ArrayList();
        for(int i=0;i<Fields.size();i++)
        {
            FiledInfo fi=(FiledInfo)Fields.get(i);
            String PreFix=fi.getRolePrefix();
            if(PreFix!=null)
            {
            rolePrefixes.add(PreFix);
            }
        }
        return rolePrefixes;
    }
    /**
     * Hands out the custom generator instance only when the name asked for equals the configured
     * class name exactly; otherwise it returns null.
     */
    public ifReportGen getReportGenClass(String name)
    {
        if(Cust_Rep_Gen_Class!=null && Cust_Rep_Gen_Class.equals(name))
            return customrptgen;
        else
            return null;
    }
    /**
     * Because && binds tighter than ||, a listCheck of 0 adds every field's column name, nulls
     * included. Any other value adds only non-null names of fields whose ReturnValueDataType is
     * not "R".
     */
    public ArrayList getColumnNames(int listCheck)
    {
        ArrayList cols=new ArrayList();
        FiledInfo fi;
       System.out.println("fieldInfo-->ColumnNames-->"+Fields.size());
        for(int i=0;i<Fields.size();i++)
        {
            fi=(FiledInfo)Fields.get(i);
            String nam=fi.getColumnName();
         System.out.println("fieldInfo-->ColumnNames-->"+nam +"List Id->"+ListId);
            if(nam!=null && !fi.ReturnValueDataType.equals("R") || listCheck==0) {
            	cols.add(nam);
            }
        }
        return cols;
    }
    /**
     * Lists the storage column names of all fields, skipping nulls, in the same order
     * createResultTables uses for the result table.
     */
    public ArrayList getDerbyColumns()
    {
        ArrayList val =new ArrayList();
        FiledInfo fi;
        for(int i=0;i<Fields.size();i++)
        {
            fi=(FiledInfo)Fields.get(i);
            String nam=fi.getDerbyFieldName();
            if(nam!=null)
            val.add(nam);
        }
        return val;
    }
    /**
     * Returns a flat list holding three entries per field with a role prefix: the prefix, the PLS
     * field name and the field data type. A reader steps through it in strides of three.
     */
    public ArrayList getRolePrefixesMappedToDerbyFieldName()
    {
        int len=Fields.size();
        ArrayList rolePrefixesList=new ArrayList();
        for(int i=0;i<Fields.size();i++){
            FiledInfo fi=(FiledInfo)Fields.get(i);
            String PreFix=fi.getRolePrefix();
            if(PreFix!=null)
            {
            rolePrefixesList.add(PreFix);
            rolePrefixesList.add(fi.getPLSFieldName());
            rolePrefixesList.add(fi.getFieldDataType());
            }
        }
        System.out.println("getRolePrefixesMappedToDerbyFieldName ->"+rolePrefixesList);
        return rolePrefixesList;
    }
   /**
    * Returns the grouping field names of this list's ordering, or an empty list when the list has
    * no ordering fields.
    */
   public ArrayList getDerbyGrpName()
    {
    ArrayList derbyGrpNameList=new ArrayList();
	if(orders.numFields==0 )
	{
		System.out.println("orders is null");
		return derbyGrpNameList ;
	}
        String[] s= orders.getGroupingFields();
         for(int i=0;i<s.length;i++){
         derbyGrpNameList.add(s[i]);
         }
         return  derbyGrpNameList;
    }  
   /**
    * Loads the parameter definitions of this list in Para_Id order and appends them, so calling
    * this and setParametersUserLevel on one instance adds each parameter twice. Errors are printed
    * and swallowed, which can leave a partly filled list.
    */
   public void setParametersDefault()
    {
        try
        {
        String sQuery = new StringBuilder().append("SELECT t1.Para_Id,t1.Para_Column_Type, t1.Para_Type, t1.Para_Range, t1.Para_Name_First, ")
			.append("t1.Para_Display_Name_First, t1.Para_Name_Second, t1.Para_Display_Name_Second, t1.Sql_Syntax, t1.Table_Name, ")
                        .append ("t1.Par_Mandatory, t1.Display_Req, t1.Global_Parameter, t1.Para_Database, t1.Set_Filter, t1.Mc_Status,")
                        .append("t1.Default_Value FROM  Rt_REPORT_LIST_PARAMETER_M t1 ").toString()
                        
				+ new StringBuilder().append("WHERE (t1.Rep_Id = ").append(this.iRepId).append(") AND (t1.Sec_Id =").append(this.iSecId).append(") AND (t1.List_Id =").append(ListId).append(") ").toString()
				+ new StringBuilder().append("ORDER BY t1.Rep_Id, t1.Sec_Id, t1.List_Id, t1.Para_Id").toString();
		
		tagResults rs = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sQuery, 0);

		while(rs.next())
		{
                    ParameterInfo pi = new ParameterInfo(ContainingReport, ContainingSection, this, iRepId, iSecId, ListId, rs.getInt(1), rs.Field(2), rs.Field(3), rs.getInt(4), rs.Field(5), rs.Field(6), rs.Field(7), rs.Field(8), rs.Field(9), rs.Field(10), rs.getInt(11), rs.getInt(12), rs.getInt(13), rs.getInt(14), rs.getInt(15), rs.Field(16),rs.Field(17));
                    addParameterInfo(pi);

		}
		rs.close();
        }catch(Exception e) { e.printStackTrace();}
              
    }
    /**
     * Counts the user-level rows of this user over the whole report, not just this list. With
     * none, it loads the plain definitions. Otherwise it uses an inner join that takes SqlSyntax
     * and DefaultValue from the user-level table and returns only parameters that have a user row.
     * Example: a user with saved values only for list 1 makes list 2 of the same report take the
     * join query, and list 2 then gets no parameters.
     */
    public void setParametersUserLevel(int userId)
    {
		try
		{
			String sCheck = new StringBuilder().append("select  count(*) as num from RT_PARAMETERVALUES_USERLEVEL t1 where t1.UserId =").append(userId).append(" and t1.RepId = ").append(iRepId).toString();
			
			String sQuery = null;

			String sQueryDefault = new StringBuilder().append("SELECT t1.Para_Id,t1.Para_Column_Type, t1.Para_Type, t1.Para_Range, t1.Para_Name_First, ")
			.append("t1.Para_Display_Name_First, t1.Para_Name_Second, t1.Para_Display_Name_Second, t1.Sql_Syntax, t1.Table_Name, ")
			.append("t1.Par_Mandatory, t1.Display_Req, t1.Global_Parameter, t1.Para_Database, t1.Set_Filter, t1.Mc_Status,t1.Default_Value ")
			.append("FROM  Rt_REPORT_LIST_PARAMETER_M t1 ").toString()
			+ new StringBuilder().append("WHERE (t1.Rep_Id = ").append(this.iRepId).append(") AND (t1.Sec_Id =").append(this.iSecId).append(") AND (t1.List_Id =").append(this.ListId).append(") ").toString()
			+ new StringBuilder().append("ORDER BY t1.Rep_Id, t1.Sec_Id, t1.List_Id, t1.Para_Id").toString();
			 
			String sQueryUserLevel = new StringBuilder().append("SELECT t1.Para_Id,t1.Para_Column_Type, t1.Para_Type, t1.Para_Range, t1.Para_Name_First, ")
				.append("t1.Para_Display_Name_First, t1.Para_Name_Second, t1.Para_Display_Name_Second, t2.SqlSyntax, t1.Table_Name, ")
				.append("t1.Par_Mandatory, t1.Display_Req, t1.Global_Parameter, t1.Para_Database, t1.Set_Filter, t1.Mc_Status,t2.DefaultValue ")
				.append("FROM  Rt_REPORT_LIST_PARAMETER_M t1 ").toString()
				+ new StringBuilder().append("INNER JOIN RT_PARAMETERVALUES_USERLEVEL t2 ON t1.Rep_Id = t2.RepId AND t1.Sec_Id = t2.SecId AND t1.List_Id = t2.listId AND t1.Para_Id = t2.ParaId ").toString()
				+ new StringBuilder().append("WHERE (t1.Rep_Id = ").append(this.iRepId).append(") AND (t1.Sec_Id =").append(this.iSecId).append(") AND (t1.List_Id =").append(this.ListId).append(") AND (t2.UserId =").append(userId).append(") ").toString()
				+ new StringBuilder().append("ORDER BY t1.Rep_Id, t1.Sec_Id, t1.List_Id, t1.Para_Id").toString();
			
			
			tagResults rsCheck = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sCheck, 0);

			if (rsCheck.next()) 
			{
				if (rsCheck.getInt("num") == 0) 
				{
					sQuery = sQueryDefault;
				} 
				else
				{
					sQuery = sQueryUserLevel;
				}
			}
			rsCheck.close();

			tagResults rs = new tagResults(Config.Derby_Prop_Location, Config.Derby_Local_DB_Prop, sQuery, 0);
			while (rs.next()) 
			{
				ParameterInfo pi = new ParameterInfo(ContainingReport, ContainingSection, this, iRepId, iSecId, ListId, rs.getInt(1), rs.Field(2), rs.Field(3), rs.getInt(4), rs.Field(5), rs.Field(6), rs.Field(7), rs.Field(8), rs.Field(9), rs.Field(10), rs.getInt(11), rs.getInt(12), rs.getInt(13), rs.getInt(14), rs.getInt(15), rs.Field(16), rs.Field(17));
				addParameterInfo(pi);
			}
			rs.close();

		} 
		catch (Exception e) 
		{
			System.out.println("Exception in ListInfo--" + e.getMessage());
			e.printStackTrace();
		}
  }
    public int getListId(){
        return this.ListId;
    }
    public int getRepId()
    {
        return  this.iRepId;
    }
    public int getSecId()
    {
        return  this.iSecId;
    }
    public ArrayList getParameters()
    {
     return  parameters;
    }
    public int getParametersSize()
    {
        return parameters.size();
    }
    public String getParametersSizeInString()
    {
        return String.valueOf(parameters.size());
    }
  public ArrayList getGroupedFields()
    {
       
        ArrayList GroupedFields = new ArrayList();
       
        for(int i=0;i<Fields.size();i++)  
        {   
            
            FiledInfo fi=(FiledInfo)Fields.get(i); 
            
            if(fi.GrandTotalReq!=0)
            {
                GroupedFields.add(fi); 
                
            }
        }
        return  GroupedFields;
    }

    public void addFieldInfo(FiledInfo fi)
    {
        Fields.add(fi);
    }
    public void addParameterInfo(ParameterInfo pi){
        parameters.add(pi);
    }
    int getFieldCount()
    {
        return Fields.size();
    }
    /**
     * Keeps the global parameter list and scans each list-wise string, which holds groups of seven
     * tokens separated by '¤'. Only groups whose first token equals "<secId>_<listId>" (for
     * example "3_2") add their name, syntax, first value, type and display token to vtParaValues.
     * A string whose token count is not a multiple of seven throws inside the loop; the error is
     * logged, and groups added earlier in that string stay.
     */
    public void setParams(ArrayList Global,ArrayList arListWiseParameter)
    {    
         arGlobalParameter = Global;
        
        for(int pVal=0;pVal<arListWiseParameter.size();pVal++)
        {
            String sSecList = "";
            String sParaId = "";
            String sParaType = "";
            String sParaName = "";
            String sSyntax = "";
            String sParam1 = "";
            String sDisplay = "";
            
            String sParameters=(String)arListWiseParameter.get(pVal);

            try
            {
                StringTokenizer token = new StringTokenizer(sParameters, "¤");
                while(token.hasMoreElements())
                {
                    sSecList = (String) token.nextElement();
                    sParaId = (String) token.nextElement();
                    sParaType = (String) token.nextElement();
                    sParaName = (String) token.nextElement();
                    sSyntax = (String) token.nextElement();
                    sParam1 = (String) token.nextElement();
                    sDisplay = (String) token.nextElement();
                    
                    if(sSecList.trim().equals(iSecId +"_"+ ListId)) {
                        vtParaValues.addElement(sParaName);
                        vtParaValues.addElement(sSyntax);
                        vtParaValues.addElement(sParam1);
                        vtParaValues.addElement(sParaType);
                        vtParaValues.addElement(sDisplay);
                    }
                }
            }
            catch(Exception e)
            {
                System.out.println(e.getMessage());
            }
		  
        }
      
    }

    /**
     * Names the result table and view after batch, report, section and list; for example, batch 5,
     * report 12, section 1 and list 2 give T5_12_1_2 and " V5_12_1_2". GroupingName must already
     * be set by setBatchId. With a grouping, the statement reads "CREATE VIEW  V5_12_1_2 AS SELECT
     * pageNum, lineNum ,<fields> FROM <grouping> LEFT OUTER JOIN T5_12_1_2  ON <conditions>".
     * close runs this statement only when the list has ordering fields.
     */
    public void updateQueryBuffers(int iBatchId)
    {
        this.iBatchId=iBatchId;
        TableName="T"+iBatchId+"_"+iRepId+"_"+iSecId+"_"+ListId;
        ViewName= " V"+iBatchId+"_"+iRepId+"_"+iSecId+"_"+ListId;
        SelFields.append("CREATE VIEW ");
        SelFields.append(ViewName);
        // Without a grouping, the method returns early; GroupJoinStmt then holds only the CREATE
        // VIEW prefix, and SelTables holds the select over the list's own table.
        if(GroupingName==null)
        {
            SelTables.append(" as select * from ");
            SelTables.append(TableName);
            GroupJoinStmt=SelFields.toString();
            return ;
        }
        SelFields.append(" AS SELECT pageNum, lineNum ");
        OuterJoin.append(" ON ");
        updateWithFieldIno();
        SelTables.append(" FROM ");
        SelTables.append(GroupingName);
        SelTables.append(" LEFT OUTER JOIN ");
        SelTables.append(TableName);
        SelTables.append(" ");
        GroupJoinStmt=SelFields.append(SelTables).append(OuterJoin).toString();
        System.out.println("li:VIEW="+GroupJoinStmt);
    }
    /**
     * Adds each field's storage name to the view's column list. For each "R" field it also adds
     * the grouping column name and an equality between that column and the field's storage column,
     * with AND between conditions. Example: two R fields A and B stored as x and y give " ON  A=x
     * AND B=y".
     */
    private void updateWithFieldIno( )
    {
        int count=0;
        System.out.println("updateWithFieldIno numfieldfs="+Fields.size());
        for(int i=0;i<Fields.size();i++)
        {
            fi=(FiledInfo)Fields.get(i);
            String SrcField=fi.getDerbyFieldName();
            SelFields.append(",");
            SelFields.append(SrcField);
            System.out.println("updateWithFieldIno;i="+i+";ReturnValueDataType="+fi.ReturnValueDataType);
            if(fi.ReturnValueDataType.equals("R"))
            {
                SelFields.append(",");
                SelFields.append(fi.FieldName);
                if(count==0)
                {
                    OuterJoin.append(" ");
                }else{
                    OuterJoin.append(" AND ");
                }
                count++;
                OuterJoin.append(fi.FieldName);
                OuterJoin.append("=");
                OuterJoin.append(SrcField);
                
            }
            
        }
    }
    /**
     * Returns at once when the list has no ordering fields, leaving both group statements null so
     * that createResultTables prepares no group statements. The owner of a grouping creates its
     * table, with one column per grouping field typed from tr's description of that field id, plus
     * a "G"-prefixed column for each grand-total field. A list that shares another's grouping
     * creates a view G<batch>_<rep>_<sec>_<list> over that table instead.
     */
    private void CreateGroupTables(int QueryNum,tagResults tr) throws Exception {
         this.QueryNum=QueryNum;
         
         if(orders.numFields==0)
	    {
		   System.out.println("There is no grouping for the list");
		   return;
	     }	
            int[] FieldIds=orders.getFieldIds();
            // This local shadows the field of the same name; it comes straight from orders, so the
            // names built below refer to the table that setBatchId assigned.
            String GroupingName=orders.getGroupingName();

            String[] FieldGroupingNames=orders.getGroupingFields();
            GroupedFields = getGroupedFields();
            System.out.println("ListInfo-->Groupingname-->"+GroupingName);
            System.out.println("ListInfo-->FieldGroupingNames : "+FieldGroupingNames);
			if(OwnsGrouping)
			{
				StringBuffer sbCreateTable = new StringBuffer("CREATE TABLE ");
				GroupingFields = ContainingSection.getGroupedFields(GroupingName);
				sbCreateTable.append(GroupingName);
				sbCreateTable.append("(");
				for(int i=0;i<FieldGroupingNames.length;i++)
			   {
					if(i!=0){ sbCreateTable.append(", ");}
						sbCreateTable.append(FieldGroupingNames[i]);
						sbCreateTable.append(" ");
						sbCreateTable.append(tr.ColDesc(FieldIds[i]));
			   }

					for(int i=0;i<GroupedFields.size();i++)
					{
						FiledInfo fi=(FiledInfo)GroupedFields.get(i);
						sbCreateTable.append(",");
						sbCreateTable.append("G"+fi.getDerbyFieldName());
						sbCreateTable.append(" ");
						// Each grand-total column takes its type from the result set of the list
						// that owns the field, so that list must already have run its query.
						sbCreateTable.append(fi.ContainingList.results.ColDesc(fi.FieldId));

					}
					sbCreateTable.append(")");
						System.out.println("Create Statement=" + sbCreateTable.toString());
						tagResults trCreate = new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name, sbCreateTable.toString(), 0);
						trCreate.close();
			}
			else
			{ 
                             GroupingFields = ContainingSection.getGroupedFields(GroupingName);
                             GroupedFields = getGroupedFields();
                             StringBuffer sbCreateTable = new StringBuffer("CREATE VIEW ");
                             sbCreateTable.append("G"+iBatchId+"_"+iRepId+"_"+iSecId+"_"+ListId);
                             sbCreateTable.append(" as SELECT * FROM ");
                             sbCreateTable.append(GroupingName);
                             System.out.println("Create View=" + sbCreateTable.toString());
                             tagResults trCreate = new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name, sbCreateTable.toString(), 0);
                             trCreate.close(); 
			}
                            
            GroupedFields = getGroupedFields();
            // Example: grouping fields REGION and YEAR with one grand-total field f3 give "SELECT
            // * FROM G5_12_1_2  WHERE REGION=?  AND YEAR=? " and "INSERT INTO G5_12_1_2(REGION,
            // YEAR,Gf3) values (?, ?,?)". The insert binds grouping values first and totals after
            // them.
            StringBuffer sbUpdateGroups=new StringBuffer("SELECT * FROM ");
            sbUpdateGroups.append(GroupingName);
            sbUpdateGroups.append("  WHERE ");
            for(int i=0;i<FieldGroupingNames.length;i++)
		   {
			if(i!=0){ sbUpdateGroups.append(" AND ");}
				sbUpdateGroups.append(FieldGroupingNames[i]);
				sbUpdateGroups.append("=? ");
		   }
            StringBuffer sbInsGroups = new StringBuffer("INSERT INTO ");
           
                sbInsGroups.append(GroupingName);
               
            sbInsGroups.append("(");
            for(int i=0;i<FieldGroupingNames.length;i++)
		   {
			if(i!=0){ sbInsGroups.append(", ");}
			sbInsGroups.append(FieldGroupingNames[i]);
		   }
                    for(int i=0;i<GroupedFields.size();i++)
		       {
			 FiledInfo fi=(FiledInfo)GroupedFields.get(i);
			 sbInsGroups.append(",");
			 sbInsGroups.append("G"+fi.getDerbyFieldName());
                       } 
            sbInsGroups.append(") values (");
            for(int i=0;i<FieldGroupingNames.length;i++)
		   {
			if(i!=0){ sbInsGroups.append(", ");}
			sbInsGroups.append("?");
		   }
                   for(int i=0;i<GroupedFields.size();i++)
                   {
                      sbInsGroups.append(",?");
                   }
                    sbInsGroups.append(")");
		GroupSelectStmt=sbUpdateGroups.toString();
		GroupUpdateStmt=sbInsGroups.toString();
                System.out.println("Group GroupCreateStmt="+ GroupSelectStmt);
                System.out.println("Group GroupUpdateStmt="+ GroupUpdateStmt);
    }
    /**
     * Rebuilds queryValues and adds filter conditions after Query_Where; each condition starts
     * with " and ", so Query_Where must already hold a WHERE clause. Clauses are joined as select,
     * from, where, group, having, order. A condition is skipped when its value is empty or "null",
     * or when its name contains ':'. IN conditions get one placeholder per comma-separated value;
     * every other syntax gets a single '?'. Values are added to queryValues in placeholder order.
     */
    public String getFormattedQuery(String Query_Select, String Query_from, String Query_Where, String Query_Group, String Query_Order, String Query_Having) throws Exception 
    {
        StringBuffer sb = new StringBuffer();
        Vector vParam = new Vector();
        String finalQuery = new String();
        queryValues.clear();
        
        String GlobalParam = getGlobalValue(paramUserId);
        
        // Global parameters, read in strides of five (name, list id, type, syntax, value), apply
        // here only when the user's global flag is "1" and this list has no parameters of its own.
        if(GlobalParam!= null && GlobalParam.equals("1") && parameters.size() == 0)
        {   
            vParam = getGlobalParameters(paramUserId);
            for(int k=0;k<vParam.size();k=k+5) 
            {
                String gname = (String) vParam.elementAt(k);
                String gsyntax = (String) vParam.elementAt(k+3);
                String gdafvalue = (String) vParam.elementAt(k+4);
                String gparaType = (String) vParam.elementAt(k+2);
                if(gdafvalue  != null && !gdafvalue.equals("") && !gdafvalue.equalsIgnoreCase("null") && !gname.contains(":")) 
                {
                    sb.append(" and ");
                    sb.append(gname+" ");
                    sb.append(gsyntax+" ");
                    if(gsyntax.equalsIgnoreCase("IN"))
                            sb.append(getFormattedValue(gdafvalue,gparaType)+" ");
                    else
                    {
                            sb.append("? ");
                            queryValues.add(gdafvalue);
                    }
                }
            }        
        }
        
        // For each parameter of the list, this re-reads the global parameters and adds those whose
        // list id differs from the parameter's list. With two parameters, each such global
        // condition and its bind value are therefore added twice.
        for(int i=0;i<parameters.size();i++)
        {   
            
            ParameterInfo pi=parameters.get(i); 
            int paraId = pi.paraId;
            int listid = pi.listId;
            vParam = getGlobalParameters(paramUserId);
            for(int m=0; m<vParam.size(); m=m+5)
            {
                String LtId = (String) vParam.elementAt(m+1);
                int listId=Integer.parseInt(LtId);
                if(listId != listid)
                {
                    String gname = (String) vParam.elementAt(m);
                    String gsyntax = (String) vParam.elementAt(m+3);
                    String gdafvalue = (String) vParam.elementAt(m+4);
                    String gparaType = (String) vParam.elementAt(m+2);
                    if(gdafvalue  != null && !gdafvalue.equals("") && !gdafvalue.equalsIgnoreCase("null") && !gname.contains(":")) 
                    {
                        sb.append(" and ");
                        sb.append(gname+" ");
                        sb.append(gsyntax+" ");
                        if(gsyntax.equalsIgnoreCase("IN"))
                           sb.append(getFormattedValue(gdafvalue,gparaType)+" ");
                        else
                        {
                           sb.append("? ");
                           queryValues.add(gdafvalue);
                        }
                    }
                }
            }
            // The user's stored value for this parameter; null becomes "", so the checks below
            // always see a non-null string.
            String value = getAdhocParameters(paramUserId,paraId,listid);
            if(value == null)
            {
                value = ""; 
            }
            pi.getDefaultValue();
            String defValueNext = null;
            int GlobalPara = pi.globalParameter;
            String paraType = pi.paraType;
            String name = pi.getParaNameFirst();
            
            if(!value.equals("") && value  != null && !value.equalsIgnoreCase("null") && !name.contains(":")) 
            {
                String syntax = getAdhocSyntax(paramUserId,paraId,listid);
                    if(syntax.equalsIgnoreCase("IN")) 
                    {
                        value = getFormattedValue(value,pi.paraType);	   				
                    }
                sb.append(" and ");
                sb.append(name+" ");
                sb.append(syntax+" ");
                // IN values were already expanded and bound by getFormattedValue; any other syntax
                // binds the whole value to one '?'.
                if(!syntax.equalsIgnoreCase("IN"))
                {
                    queryValues.add(value);
                    value = "?";
                }
                sb.append(value+" ");
                
                if((i+1) < parameters.size())
                {   
                    ParameterInfo piNext = parameters.get(i+1); 
                    defValueNext = piNext.getDefaultValue();
                    
                }
            }
        }
        
        Query_Where = Query_Where +" "+sb.toString();
        finalQuery = Query_Select+" "+Query_from+" "+Query_Where+" "+Query_Group+" "+Query_Having+" "+Query_Order;
        System.out.println("finalQuery----- "+finalQuery);
        return finalQuery;
    }
   
    /**
     * Returns true as soon as any parameter has a default value that is non-empty and not "null";
     * with no parameters it returns false.
     */
    public boolean checkParameters()
    {
        boolean msg = false;
        
        for(int i=0;i<parameters.size();i++)
        {  
            ParameterInfo pi=parameters.get(i);     
            String defValue = pi.getDefaultValue();
            
           if(defValue  != null && !defValue.equals("") && !defValue.equalsIgnoreCase("null")) {
        	   
        	   msg = true;
        	   break;
           }

        }
		
		return msg;
	}
    
    /**
     * Splits the value on commas, binds each piece in order, and returns a placeholder list.
     * Example: "A,B,C" gives "(?,?,?)" and adds A, B and C to queryValues. Pieces are not trimmed,
     * so "A, B" binds " B".
     */
    public String getFormattedValue(String value, String type)
    {    
    	String tokens[] = value.split(",");
        StringBuffer sb = new StringBuffer("(");
        for(int i=0; i<tokens.length; i++)
        {
            queryValues.add(tokens[i]);
            sb.append("?");
            if(i<tokens.length-1)
            {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();   
    }
    
    /**
     * Returns the user-level default values saved by this user for this report and the given list,
     * in the order the database returns them.
     */
    public ArrayList getCustomParameters(int UserId, int ListId) throws Exception
    {
        ArrayList customParam = new ArrayList();
        String customQuery=new String("select rtu.defaultvalue from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtu.listid=rtp.list_id"
            +" and rtu.listId="+ListId);
       
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, customQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        int i=0;
        while(rsParam.next()){
            
           
           customParam.add(rsParam.getString(1));
           
        }      
       paramData.close();
       return customParam;
    }
    
    /**
     * Joins the user's saved parameters for the given list as "name=value" pairs separated by '&',
     * for example "REGION=N&YEAR=2"; it returns "" when nothing is saved. executeRepQuery passes
     * the result when it opens the data-source query.
     */
    public String getParametersValue(int UserId, int ListId) throws Exception
    {
        StringBuffer sb = new StringBuffer("");
        String paramQuery=new String("select rtp.Para_name_first,rtu.defaultvalue from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtu.listid=rtp.list_id"
            +" and rtu.listId="+ListId);
            System.out.println("Listinfo-->paramQuery-->"+paramQuery);
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, paramQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        int i=0;
        while(rsParam.next()){            
           if(i!=0){sb.append("&"); }
           sb.append(rsParam.getString(1));
           sb.append("=");
           sb.append(rsParam.getString(2));
           i=1;                    
        }
        paramData.close();
        return sb.toString();
    }
    
    /**
     * Reads the versioned user-level values saved for one batch and returns a flat list of pairs:
     * display name, then value.
     */
    public ArrayList getCustomReportParam(int UserId,int batchId) throws Exception
    {
        ArrayList customParam = new ArrayList();
        String customQuery=" ";
        customQuery= new String("select rtp.Para_display_name_first,rtu.defaultvalue from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevelversion rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtu.listid=rtp.list_id"
            +" and batchid="+batchId
            +" and rtu.listId="+ListId);            
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, customQuery, 0,false);
        ResultSet rsParam = paramData.getResultSet();
        int i = 0;
        while(rsParam.next()) {
           customParam.add(rsParam.getString(1));
           customParam.add(rsParam.getString(2));
        }
        paramData.close();
        return customParam;
	} 
    
    /**
     * Returns the saved value of one parameter for the user and list; null when no row matches,
     * and the last row when several do.
     */
    public String getAdhocParameters(int UserId,int paraId, int listid) throws Exception
    {
        String paramValue = null;
        String paramQuery=new String("select rtu.defaultvalue from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtu.ParaId="+paraId
            +" and rtu.listId ="+listid+"");
			
            System.out.println("Listinfo-->paramQuery-->"+paramQuery);
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, paramQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        
        while(rsParam.next()){            
           paramValue = rsParam.getString(1);                   
        }
        paramData.close();
        return paramValue;
    }
    /**
     * Same lookup as getAdhocParameters but for the saved SQL operator; getFormattedQuery treats
     * "IN" specially.
     */
    public String getAdhocSyntax(int UserId,int paraId, int listid) throws Exception
    {
        String paramValue = null;
        String paramQuery=new String("select rtu.SqlSyntax from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtu.ParaId="+paraId
            +" and rtu.listId ="+listid+"");
            System.out.println("Listinfo-->paramQuery-->"+paramQuery);
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, paramQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        
        while(rsParam.next()){            
           paramValue = rsParam.getString(1);                   
        }
        paramData.close();
        return paramValue;
    }
    
    /**
     * Reads the Global_Parameter flag over all of the user's saved parameters in the report and
     * returns the last row's value, or null when the user has none.
     */
    public String getGlobalValue(int UserId) throws Exception
    {
        String paramValue = null;
        String paramQuery=new String("select rtp.Global_Parameter from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"); 
            System.out.println("Listinfo-->paramQuery-->"+paramQuery);
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, paramQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        
        while(rsParam.next()){            
           paramValue = rsParam.getString(1);                   
        }
        paramData.close();
        return paramValue;
    }
    
    /**
     * Returns five entries per global parameter the user has saved: name, list id, parameter type,
     * SQL syntax and value. getFormattedQuery reads them in strides of five.
     */
    public Vector getGlobalParameters(int UserId) throws Exception
    {
        Vector vParam = new Vector();
        String paramQuery=new String("select rtp.para_name_first,rtp.list_id,rtp.para_type,rtu.SqlSyntax,rtu.defaultvalue from" 
            +" rt_report_list_parameter_m rtp," 
            +"rt_parametervalues_userlevel rtu"
            +" where rtp.rep_id=rtu.repid" 
            +" and rtp.rep_id='"+iRepId+"'"
            +" and rtp.para_id=rtu.paraid"
            +" and rtu.userid='"+UserId+"'"
            +" and rtp.list_id=rtu.listid"
            +" and rtp.Global_Parameter=1");
            System.out.println("Listinfo-->paramQuery-->"+paramQuery);
        tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop, paramQuery, 0,false);
        ResultSet rsParam=paramData.getResultSet();
        
        while(rsParam.next()){            
     								  
           vParam.add(rsParam.getString(1));
		   vParam.add(rsParam.getString(2));
		   vParam.add(rsParam.getString(3));
		   vParam.add(rsParam.getString(4));   	
		   vParam.add(rsParam.getString(5)); 
                   
        }
        paramData.close();
        return vParam;
    }
    
    /**
     * Builds the filtered query, looks up the data source registered for this list, lets the
     * custom generator rewrite the SQL when one is configured, binds queryValues as strings in
     * order, and keeps the executed result in results. Any failure is rethrown as
     * ExecuteRepQueryException with the class and message.
     */
    public final void  executeRepQuery(java.util.Date batchDate, java.util.Date genDataAsOn, java.util.Date executionDate,int UserId) throws Exception
    {
       String sQueryType="";
       String repQuery= this.repQuery ;
       try{
        paramUserId = UserId;
        repQuery = getFormattedQuery(Query_Select, Query_from, Query_Where, Query_Group ,Query_Order, Query_Having);
        
        // Example: report 12, section 1, list 2 gives 1200 + 10 + 2 = 1212. The ids stay distinct
        // only while section and list are below 10; section 1 list 12 and section 2 list 2 both
        // give 1222.
        int dbqid=iRepId*100+iSecId*10+ListId;                  
        String RRquery= "select datasrc from odbcinfo,dbquery where dbqid="+dbqid+" and"
                                +" odbcinfo.odbcid=dbquery.odbcid";
	tagResults dataPropName=new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop,RRquery,0,false);
	ResultSet rs1 = dataPropName.getResultSet();
        
            String datasrc = null;
            String parameterValue = getParametersValue(UserId,ListId);
            System.out.println("parameterValue-->"+parameterValue);

        if(rs1.next())
        {
            // datasrc stays null when no odbcinfo row matches the query id.
            datasrc=rs1.getString(1);
       	}
        dataPropName.close();
       System.out.println("abc--"+datasrc);
       
        sQueryType="Query";
	String path=Config.DB_PROP_FILE_PATH;
          System.out.println("path-->"+path);
        String sqlqry=repQuery;
        if(Cust_Rep_Gen_Class!=null && !Cust_Rep_Gen_Class.equals(""))
			sqlqry=customrptgen.ModifyQuery(sqlqry);
        System.out.println("ListInfo-->sqlqry-->"+sqlqry);
	results=new tagResults (path, datasrc, sqlqry, 0,parameterValue,true);    	
	for(int i=0;i<queryValues.size();i++)
		((PreparedStatement)results.stmt).setString(i+1,(String)queryValues.get(i));
	results.rs=((PreparedStatement)results.stmt).executeQuery();
	System.out.println("calling createStatement"+results);
       }
       catch(Exception e)
       {
           throw new ExecuteRepQueryException( e.getClass() + " ! "
                                                                  + e.getMessage());
        }
    }
    int lcn=0;
    int pg=0;
    tagResults trSelGrp;
    tagResults trCreate;
    tagResults trInsert;
    tagResults trInsGrp;
    String[] GroupFields=null;
    int[] GroupFieldIds=null;
    public void loopRecords() throws Exception
    {
        tr=results;
        while(tr.next())
             {   
                 if(Cust_Rep_Gen_Class!=null && !Cust_Rep_Gen_Class.equals(""))
                     QueryState=customrptgen.handleRecord(tr.rs);
                 if(QueryState==4) break;//query has exhausted
			if(QueryState==2)//this tuple should be skipped
				continue;
                          
                    lcn++;
                    if( lcn > No_Row_Per_Page)
                          {
                             lcn=1;
                             pg++;
                             
                          }
                    System.out.println(" lcn="+lcn+",pg="+pg); 
                    tr.updatePreparedStmt(pg,lcn,(PreparedStatement)trInsert.stmt);
                    ((PreparedStatement)trInsert.stmt).setInt(1,pg);
                    ((PreparedStatement)trInsert.stmt).setInt(2,lcn);
                    // Field values go to positions 3 onward in Fields order, matching the column
                    // order createResultTables used after pageNum and lineNum.
                    for(int i=0;i<Fields.size();i++)
                    {
                          FiledInfo fi= (FiledInfo)Fields.get(i);
                          
                          tr.setPrepStmtField((PreparedStatement)trInsert.stmt,3+i,fi.FieldId);
                    }
                    
                     ((PreparedStatement)trInsert.stmt).executeUpdate();
                     // When the list groups, the grouping values of the row look up the existing
                     // group row. If one exists, each grand-total value is added to its G column
                     // and the row is updated in place; otherwise a new group row is inserted with
                     // the grouping values followed by the totals.
                     if(GroupFields!=null){
                    for(int i=0;i<GroupFieldIds.length;i++)
                        {
                            tr.setPrepStmtField((PreparedStatement)trSelGrp.stmt,1+i,GroupFieldIds[i]);
                     }
                    ResultSet rs=((PreparedStatement)trSelGrp.stmt).executeQuery();
                        if(rs.next())
                        {
                           System.out.println("Updating group data");
                           System.out.println("ListInfo-->GroupingSize :"+GroupingFields.size());
                             for( int i=0;i<GroupedFields.size();i++)
                              {
                                FiledInfo fi=(FiledInfo)GroupedFields.get(i);
                                tr.addValueToResultSet(rs,"G"+fi.getDerbyFieldName(),fi.FieldId);
                                }rs.updateRow();
                             }
                      else
                       {
                           System.out.print(" Inserting group data");
                           for(int i=0;i<GroupFields.length;i++)
                            {
                             tr.setPrepStmtField((PreparedStatement)trInsGrp.stmt,1+i,GroupFieldIds[i]);
                           }
                             // Grand-total values are bound after the grouping values, so their
                             // positions start right after the last grouping value.
                             int DoneAlready=GroupFieldIds.length;
                         for(int i=0;i<GroupedFields.size();i++)
                        {
                         FiledInfo fi=(FiledInfo)GroupedFields.get(i);
                         tr.setPrepStmtField((PreparedStatement)trInsGrp.stmt,DoneAlready+i+1,fi.FieldId);
                         System.out.println("FieldId :"+fi.FieldId);
                         }
                         System.out.println("Updating GroupingFields;");
                         ((PreparedStatement)trInsGrp.stmt).executeUpdate();
                            }
                     }
				if(QueryState==3) return;
            }
	      QueryState=4;
    }
      public void createResultTables() throws Exception
    {
          tr=results;
          System.out.println("Ctrating table name="+TableName);
          StringBuffer sbTableCreate = new StringBuffer("CREATE TABLE ");
          sbTableCreate.append(TableName);
          sbTableCreate.append("(pageNum INTEGER,lineNum INTEGER");
          for(int i=0;i<Fields.size();i++)
          { System.out.println("Fields.size()");
            FiledInfo fi= (FiledInfo)Fields.get(i);

            sbTableCreate.append(","); 

            sbTableCreate.append(fi.getDerbyFieldName());
            sbTableCreate.append(" ");
            sbTableCreate.append(tr.ColDesc(fi.FieldId));
          }
          sbTableCreate.append(")");

          String TableCreate=sbTableCreate.toString();
          System.out.println("Create Statement="+TableCreate);

          trCreate=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,TableCreate,0);
          trCreate.close();

        String TableInsert=tr.CreateInsertStatement(TableName);
        System.out.println("insert statement="+TableInsert);
        
      	CreateGroupTables(QueryNum,tr);
        System.out.println("ListInfo-->GroupSelectStmt : "+GroupSelectStmt);
        System.out.println("ListInfo-->GroupUpdateStmt : "+GroupUpdateStmt);

          trInsert=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,TableInsert,0,true);
          // The select statement is opened with an extra argument of 3, unlike the inserts;
          // loopRecords relies on the rows it returns for updateRow.
          if(GroupSelectStmt==null) trSelGrp=null;
          else  trSelGrp=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,GroupSelectStmt,0,true,3);
          if(GroupUpdateStmt==null) trInsGrp=null;
         else   trInsGrp=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,GroupUpdateStmt,0,true);
         pg=1;
         lcn=0;
          if(orders.numFields!=0){
              GroupFields=orders.getFields();
              GroupFieldIds=orders.getFieldIds();
                     }
         loopRecords();	
    }
     /**
      * Closes the query result and the prepared statements. When the list groups, it creates the
      * join view built by updateQueryBuffers. It then records the result table in run_tables under
      * run id "R<batch>_<rep>", for example R5_12.
      */
     public void close() throws Exception
    {
           results.close();
           trInsert.close();
           if(trSelGrp!=null) trSelGrp.close();
           if(trInsGrp!=null) trInsGrp.close();
           if(orders.numFields!=0)
           {
                tagResults trView=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,GroupJoinStmt,0);
                trView.close();
            }
           tagResults trIns=new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,
                                            "insert into run_tables (run_id,table_name,batch_id,report_id,sect_id,list_id) values "
                                           +"('R"+iBatchId+"_"+iRepId+"','"+TableName+"',"+iBatchId+","+iRepId+","+iSecId+","+ListId+")",0);
           trIns.close();
    }
     /**
      * For each field with ReturnValueDataType "R", it looks for an ordering already registered in
      * RepOrds for that field name and batch. If one exists and this list has no ordering fields
      * yet, the list adopts it and OwnsGrouping stays false. Otherwise the first such field starts
      * this list's own ordering, named G<batch>_<rep>_<sec>_<f+1> (for example batch 5, report 12,
      * section 1, f 0 gives G5_12_1_1), and registers it. Later R fields are appended to it.
      */
     public void setBatchId(int iBatchId,int f)
    {
        this.iBatchId=iBatchId;
        for( int i=0;i<Fields.size();i++)
        {
            
        
            FiledInfo fi= (FiledInfo)Fields.get(i);
            if(fi.ReturnValueDataType.equals("R"))
            {//this field is used for grouping in the report
                OrderByInfo PrevOcc =RepOrds.findContainingOrderByInfo(fi.FieldName,iBatchId);
            	        String test="G"+ iBatchId+"_"+ iRepId+"_"+iSecId+"_"+ListId;	
                        orders.setGroupingName("G"+ iBatchId+"_"+ iRepId+"_"+iSecId+"_"+ListId );
			System.out.println("ListInfo->GroupnameTest-->"+test);
                if(PrevOcc!=null )
                {               
                    if(orders.numFields==0)
						orders=PrevOcc;
                }
            	else
                {
                    if(orders.numFields==0)
                    {
                        orders.append(fi);
			int h=f+1;
                        orders.setGroupingName( "G"+ iBatchId+"_"+ iRepId+"_"+iSecId +"_"+h);
			test="G"+ iBatchId+"_"+ iRepId+"_"+iSecId+"_"+ h;
		System.out.println("ListInfo->GroupnameTest-->"+ test+" h :"+h);
                        RepOrds.addOrder(orders);
                        
                        OwnsGrouping=true;
                    }
                    else
                    {
                        orders.append(fi);
                    }
                }
                GroupingName = orders.getGroupingName();
            }
        }
    }
     /**
      * Passes the user id to every parameter loaded so far, so it only reaches parameters loaded
      * before the call.
      */
     public void setUserId(int iUserId)
     {
         this.iUserId=iUserId;
         for( int i=0;i<parameters.size();i++)
           parameters.get(i).setUserId(iUserId);
     }
       /**
        * A list built with the no-argument constructor has no fields, so this prints an empty
        * list.
        */
       public static void main(String[] args){
       ListInfo li=new ListInfo();
       ArrayList al=li.getColumnNames(0);
       System.out.println(al);
    }
    private void getServletConfig() {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
