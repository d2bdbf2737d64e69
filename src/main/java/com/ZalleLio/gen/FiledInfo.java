/*
 * Holds the definition of one report field within a section and list, and derives the Derby column
 * names used for it. The full constructor copies its arguments, parses the numeric field id, and
 * builds both a plain column name and an UPPER-wrapped one from the section, list and return-value
 * ids. The getters then pick between these names or return grouping details according to the
 * stored data types. getGroupTotal runs aggregate queries through tagResults against the Derby
 * database named in Config.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;

import java.sql.ResultSet;
import java.util.ArrayList;

import net.avman.RRSupport.tagResults;

public class FiledInfo{
    
    /**
     * Links back to the owning report, section and list; only the full constructor sets them, so
     * they stay null after the no-argument constructor.
     */
    ReportFieldInfo    ContainingReport;
    SectionInfo         ContainingSection;    
    ListInfo         ContainingList;  
           
    public int RepId;
    public int SecId;
    public int ListId;
    public int FieldId;

    public String ReturnValueDataType;
    public String FieldName;
    public String ReturnValueId;
    public int OrderbyGroupbyReq;
    public int OrderbyGroupbyLevel;
    public String ReturnValueName;
    public String ActualValue;
    public String FieldDataType;
    public String FieldType;
    public String Formula;
    public int DisplayReq;
    public String RoundingRuleId;
    public String Roundingfactor;
    public String NoDataSign;
    public String ZeroDataSign;
    public String MinusSign;
    public String Total;
    public int GrandTotalReq;
    public int PageTotalReq;
    public String rolePrefix;
    public String derbyFieldName;
    public String ColumnName;
    public String derbyActualFieldName;
    public int calculationLevel;
    public int DBFID;
    public String RptFmt;
    ArrayList kautArray=new ArrayList();
        
    /**
     * Creates a new instance of FiledInfo 
     */
    public FiledInfo()
    {}    
    public FiledInfo(ReportFieldInfo ContainingReport,SectionInfo ContainingSection,ListInfo ContainingList,int RepId,int SecId,int ListId,String ReturnValueDataType,String FieldName,String ReturnValueId,int OrderbyGroupbyReq,int OrderbyGroupbyLevel,String ReturnValueName,String ActualValue,String ValueColumnNonRepeating,String FieldDataType,String FieldType,String Formula,int DisplayReq,String RoundingRuleId,String Roundingfactor,String NoDataSign,String ZeroDataSign,String MinusSign,String Total,int GrandTotalReq,int PageTotalReq,String rolePrefix,String ColumnName,int calculationLevel,int DBFID)
    {
        this.ContainingReport=ContainingReport;
        this.ContainingSection=ContainingSection;
        this.ContainingList=ContainingList;
        this.RepId=RepId;
        this.SecId=SecId;
        this.ListId=ListId;
        // FieldId is parsed from ReturnValueId, so a null or non-numeric id makes the constructor
        // throw NumberFormatException.
        this.FieldId=Integer.parseInt(ReturnValueId);			
		this.ReturnValueDataType=ReturnValueDataType;
		this.FieldName=FieldName;
		this.ReturnValueId=ReturnValueId;
		this.OrderbyGroupbyReq=OrderbyGroupbyReq;
		this.OrderbyGroupbyLevel=OrderbyGroupbyLevel;
		this.ReturnValueName=ReturnValueName;
		this.ActualValue=ActualValue;
        // RptFmt is filled from the ValueColumnNonRepeating argument, which has no field of its
        // own.
        this.RptFmt=ValueColumnNonRepeating;
		this.FieldDataType=FieldDataType;
		this.FieldType=FieldType;
		this.Formula=Formula;
		this.DisplayReq=DisplayReq;
		this.RoundingRuleId=RoundingRuleId;
		this.Roundingfactor=Roundingfactor;
		this.NoDataSign=NoDataSign;
		this.ZeroDataSign=ZeroDataSign;
		this.MinusSign=MinusSign;
		this.Total=Total;
		this.GrandTotalReq=GrandTotalReq;
		this.PageTotalReq=PageTotalReq;
                
                // An empty prefix is stored as null, so getRolePrefix returns null rather than "";
                // a null argument throws NullPointerException here.
                if(rolePrefix.equals(""))
                this.rolePrefix=null;
                else
		this.rolePrefix=rolePrefix;
                
                // For SecId 2, ListId 3 and ReturnValueId "15" this gives F_2_3_15, and the next
                // line gives UPPER(F_2_3_15).
                this.derbyActualFieldName="F_"+SecId+"_"+ListId+"_"+this.ReturnValueId;
                this.derbyFieldName="UPPER(F_"+SecId+"_"+ListId+"_"+this.ReturnValueId+")";
                
                this.ColumnName=ColumnName;
                this.calculationLevel=calculationLevel;
                this.DBFID=DBFID;
                }
    
    /**
     * Prints the prefix and column name before returning; the prefix is null when the constructor
     * received an empty string.
     */
    public String getRolePrefix()
    {
        System.out.println("RolePrefix-->"+rolePrefix+" "+ColumnName);
        return rolePrefix;
    }   
    
    /**
     * Returns ReturnValueDataType only when PageTotalReq is 1, otherwise null.
     */
    public String getOrderFieldName()
    {
        if(this.PageTotalReq==1)
            return this.ReturnValueDataType;
        else
            return null;
    }
    
    /**
     * For each name in orderFieldName, builds a query selecting the group fields and the sum of
     * that field, grouped by the same fields, and runs it through tagResults. Every result row is
     * appended to one flat list as three consecutive entries, and the rows of all fields share
     * that list in input order.
     */
    public ArrayList getGroupTotal(ArrayList orderFieldName,StringBuffer groupFieldName,int size) throws Exception   
    {
        ArrayList GroupTotal=new ArrayList();
        
        
        for(int i=0;i<orderFieldName.size();i++)
        {
        String fieldName=(String)orderFieldName.get(i);
        
        StringBuffer sQuery=new StringBuffer("Select ");
        sQuery.append(groupFieldName.toString());
        sQuery.append(",sum(");
        sQuery.append(fieldName);
        sQuery.append(")") ;
        sQuery.append(" sum");
        sQuery.append(" group by ");
        sQuery.append(groupFieldName.toString());

        tagResults tr = new tagResults(Config.Derby_Prop_Location,Config.Derby_DB_Name,sQuery.toString(),0);
        ResultSet rs = tr.getResultSet();
        while(rs.next()){
            GroupTotal.add(rs.getString(1));
            GroupTotal.add(rs.getString(2));
            GroupTotal.add(Integer.valueOf(rs.getInt(3)));
        }
    }
    return GroupTotal;
        
    }//getGroupTotal
    public String getFieldDataType()
    {
        return this.FieldDataType;
    }
    /**
     * Returns the plain column name, not the UPPER-wrapped form.
     */
    public String getDerbyFieldName()
    {
        return this.derbyActualFieldName;
    }
    /**
     * Text and Date fields get the UPPER-wrapped name, such as UPPER(F_2_3_15), and all other
     * types the plain one; a null FieldDataType throws NullPointerException.
     */
    public String getPLSFieldName()
    {
        if(this.FieldDataType.equals("Text")||this.FieldDataType.equals("Date"))
            return this.derbyFieldName;
        else
            return this.derbyActualFieldName;
    }
    
    /**
     * True only when ReturnValueDataType is exactly "R"; a null value throws NullPointerException.
     */
    public boolean getGroupFieldCheck()
    {
        if(this.ReturnValueDataType.equals("R"))
            return true;
        else
            return false;
    } 
    /**
     * Gives ReturnValueName for "R" fields, matching getGroupFieldCheck, and null otherwise.
     */
    public String getGroupName()
    {
        if(this.ReturnValueDataType.equals("R"))
            return this.ReturnValueName;
        else
            return null;
    }
    
     /**
      * Prints the column name to standard output on each call before returning it.
      */
     public String getColumnName()
    {
         System.out.println("ColumnName="+this.ColumnName);
        return this.ColumnName;
    }
    
    
}
