/*
 * Models one report parameter, keyed by report, section, list and parameter ids, and stores its
 * SQL syntax and default value in RT_PARAMETERVALUES_USERLEVEL. The three "Unique" getters build
 * form keys from those four ids. The single-row update writes only this instance's row. The
 * ReportFieldInfo overload walks a whole report tree and upserts every parameter in one
 * transaction. getColumnValues first resolves a data source through getPropInfo, then runs the
 * parameter's stored query against it; the methods that use cConnection open their own connection
 * and close it in finally.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Config;
import com.ZalleLio.SelectMasterTypeCode;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.UpdateException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import net.avman.RRSupport.tagResults;

public class ParameterInfo {
	/**
	 * The three containing objects are filled only by the full constructor; the no-argument
	 * constructor leaves them null.
	 */
	ReportFieldInfo ContainingReport;
	SectionInfo ContainingSection;
	ListInfo ContainingList;
	/**
	 * Not set by either constructor, so it stays 0 until setUserId is called; the batch upsert
	 * uses it as part of each row's key.
	 */
	int userId;
	int paraId;
	int repId;
	int sectionId;
	int listId;
	String paraColumnType;
	String paraType;
	int paraRange;
	String paraNameFirst;
	String paraDisplayNameFirst;
	String paraNameSecond;
	String paraDisplayNameSecond;
	String sqlSyntax;
	String tableName;
	int parMandatory;
	int displayReg;
	int globalParameter;
	int paraDatabase;
	int setFilter;
	String mcStatus;
	String defaultValue;
	int iBatchId;

	/**
	 * Leaves every id at 0 and every string null; callers then assign fields directly or through
	 * setters, as main does.
	 */
	public ParameterInfo() {}

	/**
	 * Copies every argument into its field; userId is not among them, so it keeps its default of
	 * 0.
	 */
	public ParameterInfo(ReportFieldInfo ContainingReport,
			SectionInfo ContainingSection,
			ListInfo ContainingList,
			int repId,
			int sectionId,
			int listId,
			int paraId,
			String paraColumnType, 
			String paraType,
			int paraRange,
			String paraNameFirst, 
			String paraDisplayNameFirst,
			String paraNameSecond, 
			String paraDisplayNameSecond,
			String sqlSyntax,
			String tableName, 
			int parMandatory,
			int displayReg, 
			int globalParameter, 
			int paraDatabase,
			int setFilter,
			String mcStatus, 
			String defaultValue ) {
		this.ContainingReport = ContainingReport;
		this.ContainingSection = ContainingSection;
		this.ContainingList = ContainingList;
		this.paraId = paraId;
		this.repId = repId;
		this.sectionId = sectionId;
		this.listId = listId;
		this.paraColumnType = paraColumnType;
		this.paraType = paraType;
		this.paraRange = paraRange;
		this.paraNameFirst = paraNameFirst;
		this.paraDisplayNameFirst = paraDisplayNameFirst;
		this.paraNameSecond = paraNameSecond;
		this.paraDisplayNameSecond = paraDisplayNameSecond;
		this.sqlSyntax = sqlSyntax;
		this.tableName = tableName;
		this.parMandatory =  parMandatory;  
		this.displayReg = displayReg;
		this.globalParameter = globalParameter;
		this.paraDatabase = paraDatabase;
		this.setFilter = setFilter;
		this.mcStatus = mcStatus;
		this.defaultValue = defaultValue;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
       
	public int getUserId() {
		return userId;
	}
	
	public String getUserIdString(){
	   return String.valueOf(this.userId); 	
	}


	public void setRepId(int repId) {
		this.repId = repId;
	}

	public int getRepId() {
		return repId;
	}
	
	public String getRepIdString(){
	   return String.valueOf(this.repId); 	
	}


	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getSectionId() {
		return sectionId;
	}
	
	public void setListId(int listId) {
		this.listId = listId;
	}

	public int getListId() {
		return listId;
	}

	
	public void setParaId(int paraId) {
		this.paraId = paraId;
	}

	public int getParaId() {
		return paraId;
	}
	
	public String getParaIdString(){
	   return String.valueOf(this.paraId); 	
	}
	
	
	public String getParaNameFirst() {
		
		return paraNameFirst;
	}
	public void setParaDisplayNameFirst(String paraName ) {
		paraDisplayNameFirst = paraName;
	}

	public String getParaDisplayNameFirst() {
		
		return paraDisplayNameFirst;
	}
	
	/**
	 * Built only from the four ids, not from paraDisplayNameFirst; repId 53, section 1, list 1,
	 * para 2 gives "name_53_1_1_2".
	 */
	public String getParaDisplayNameFirstUnique(){
		String sRep=String.valueOf(repId);
		String sSec=String.valueOf(sectionId);
		String sList=String.valueOf(listId);
		String sPara=String.valueOf(paraId);
		String sParaDisplayNameFirstUnique="name_"+sRep+"_"+sSec+"_"+sList+"_"+sPara;	
		return sParaDisplayNameFirstUnique;
	}
	
	public String getParaType() {
		return paraType;
	}
	
	public void setSqlSyntax(String sqlSyntax) {
		
		this.sqlSyntax=sqlSyntax;
	}
	public String getSqlSyntax() {
		
		return sqlSyntax;
	}
	
	/**
	 * Uses the same id suffix as the name and value keys, so one parameter's three keys differ
	 * only in prefix, e.g. "syntax_53_1_1_2".
	 */
	public String getSqlSyntaxUnique(){
		String sRep=String.valueOf(repId);
		String sSec=String.valueOf(sectionId);
		String sList=String.valueOf(listId);
		String sPara=String.valueOf(paraId);
		String sParaSqlSyntaxUnique="syntax_"+sRep+"_"+sSec+"_"+sList+"_"+sPara;	
		return sParaSqlSyntaxUnique;
	}
	
    /**
     * Writes the arguments, not this object's fields, which stay unchanged; the ids are
     * concatenated into the SQL while the two values are bound as parameters. The WHERE clause has
     * no UserId term, so every user's row for this parameter is matched.
     */
    public String updateSqlSyntaxAndDefaultValue(String sqlSyntax,String defaultValue){
         String sQuery="update RT_PARAMETERVALUES_USERLEVEL set SqlSyntax=?,DefaultValue=? where RepId="+this.repId+""+
         "and SecId="+this.sectionId+"and ListId="+this.listId+" and ParaId="+this.paraId;
         // Stays "Not Saved" when no row matches or when any exception is caught, so callers only
         // ever see one of the two strings.
         String message="Not Saved";
         int count;
         Connection con=null;
         System.out.println("iBatchId-->"+iBatchId);
         try {
         	cConnection connectionObject = new cConnection();
			con = connectionObject.getReportToolConnection();
			PreparedStatement stmt=con.prepareStatement(sQuery);
			stmt.setString(1,sqlSyntax);
			stmt.setString(2,defaultValue);
			count=stmt.executeUpdate();
			// A zero count means no row existed; this method never inserts one.
			if(count>0){
	           message="Saved";
			}
             
			
		} catch (Exception e) {
			System.out.println("problem in saving the parameter values");
			System.out.println("Exception in ParameterInfo.updateSqlSyntaxAndDefaultValue() "+e);
			e.printStackTrace();
		}
         finally{
         	try{
         	if(con != null) con.close();
         	}
         	catch(Exception e){
         		e.printStackTrace();
         		
         	}
         }

          return message;
    }
    
    /**
     * Upserts every parameter of every list and section of rfi, one row per UserId, in a single
     * transaction. It uses each parameter's own fields, not this instance's. Returns true only
     * when the commit succeeds; otherwise the changes are rolled back.
     */
    public boolean updateSqlSyntaxAndDefaultValue(ReportFieldInfo rfi){
 
   	 new SelectMasterTypeCode();
   	 boolean isUpdateSuccessful=false;
        Connection con=null; 
        ResultSet rs=null;
        ResultSet rs1=null;
        System.out.println("iBatchId-->"+iBatchId);
        int count;
        int count1;
        // Both counters keep their values across iterations. The check at the end of each
        // parameter therefore throws only while no insert and no update has yet affected a row.
        count=-1;
        count1=-1;
        try 
        {
        	cConnection connectionObject = new cConnection();
			con = connectionObject.getReportToolConnection();
			// With auto-commit off, every insert and update below belongs to one transaction,
			// which is committed at the end or rolled back in finally.
			con.setAutoCommit(false);
			// This one Statement runs every existence check; each executeQuery replaces the
			// previous ResultSet.
			Statement stmt=con.createStatement();
			// Walks sections, then lists, then parameters; each cast requires the lists to hold
			// exactly those types.
			ArrayList sections=rfi.getSections();
			
			for(int i=0;i<sections.size();i++)
			{
				SectionInfo si=(SectionInfo)sections.get(i);
				ArrayList lists=si.getLists();
				
				for(int j=0;j<lists.size();j++)
				{
					ListInfo li=(ListInfo)lists.get(j);
					ArrayList parameters=li.getParameters();
					
					
					for(int k=0;k<parameters.size();k++)
					{
						ParameterInfo pi=(ParameterInfo)parameters.get(k);
					     // Counts existing rows for this parameter and user to choose between
					     // insert and update.
					     String query="select count(*) as num from RT_PARAMETERVALUES_USERLEVEL where RepId="+pi.repId+" and SecId="+pi.sectionId+" and ListId="+pi.listId+" and ParaId="+pi.paraId+" and UserId="+pi.userId;
					     rs=stmt.executeQuery(query);
					     if(rs.next())
					     {
					     	// With no row, an insert is done; a count of one or more leads to an
					     	// update of the matching rows.
					     	if(rs.getInt("num")==0) 
					     	{
					     		PreparedStatement pstmt=con.prepareStatement("insert into RT_PARAMETERVALUES_USERLEVEL(RepId,SecId,ListId,ParaId,SqlSyntax,DefaultValue,UserId) values("+pi.repId+","+pi.sectionId+","+pi.listId+","+pi.paraId+",?,?,"+pi.userId+")");
					     		pstmt.setString(1,pi.sqlSyntax);
					     		pstmt.setString(2,pi.defaultValue);
					     		count=pstmt.executeUpdate();			    	
					     	}
					     	else{
					     		PreparedStatement pstmt=con.prepareStatement("update RT_PARAMETERVALUES_USERLEVEL set SqlSyntax=?,DefaultValue=? where RepId="+pi.repId+" and SecId="+pi.sectionId+"and ListId="+pi.listId+" and ParaId="+pi.paraId+" and UserId="+pi.userId+"");
					     		pstmt.setString(1,pi.sqlSyntax);
					     		pstmt.setString(2,pi.defaultValue);
					     		count1=pstmt.executeUpdate();			        		
					     	}
					     }
					     if(count<=0 && count1<=0){
					      // Caught just below. Because isUpdateSuccessful is still false, finally
					      // rolls back every change made so far.
					      throw new UpdateException();	
					     }
						
					}
				}
			}
			con.commit();
			// Set only after the commit returns, so any exception before or during the commit
			// leaves it false.
			isUpdateSuccessful=true;
			
		} catch(UpdateException ue){
			System.out.println(ue);
			ue.printStackTrace();
		}
		catch (Exception e) {
			System.out.println("problem in saving the parameter values");
			System.out.println("Exception in ParameterInfo.updateSqlSyntaxAndDefaultValue() "+e);
			e.printStackTrace();
		}
         finally{
         	try{
         	// Rolls back only unsuccessful runs; a committed transaction is left alone.
         	if(con != null && !isUpdateSuccessful) con.rollback();
         	}
         	catch(Exception e){
         		e.printStackTrace();
         	}
         	try{
         	if(con != null) con.close();
         	}
         	catch(Exception e){
         		e.printStackTrace();
         		
         	}
         }

          return isUpdateSuccessful;
    }
	
	public void setDefaultValue(String defaultValue) {
		
		this.defaultValue=defaultValue;
		
	}

	public String getDefaultValue() {
		
		return defaultValue;
	}
	
	public String getDefaultValueUnique(){
		String sRep=String.valueOf(repId);
		String sSec=String.valueOf(sectionId);
		String sList=String.valueOf(listId);
		String sPara=String.valueOf(paraId);
		String sParaDefaultValueUnique="value_"+sRep+"_"+sSec+"_"+sList+"_"+sPara;	
		return sParaDefaultValueUnique;
	}
    /**
     * Expects a value such as "db:CUSTOMER", which gives "CUSTOMER". Only the segment after the
     * first colon is returned, so "a:b:c" gives "b". A value without a colon throws
     * ArrayIndexOutOfBoundsException, and a null tableName throws NullPointerException.
     */
    public String getTableName()
    {
    	
    	String s1= tableName;
    	String[] s2 = s1.split(":");
    	return s2[1];
    	
    }
    
    public String getColumn()
    {    	
    	return paraNameFirst;
    }
    
    /**
     * Looks up the source for the given query id in the local Derby properties store. The loop
     * keeps the datasrc of the last row, and the result is null if no row matches; any failure is
     * thrown to the caller.
     */
    public String getPropInfo(int rptid) throws Exception{
    	String squery = "select datasrc,odbcname from dbquery,odbcinfo where dbqid='"+rptid+"' and dbquery.odbcid= odbcinfo.odbcid";
		tagResults paramData = new tagResults(Config.Derby_Prop_Location,Config.Derby_Local_DB_Prop,squery,0 ,false);
	    ResultSet rsParam = paramData.getResultSet();
	    String datasrc = null;
		while (rsParam.next()) { 
			datasrc = rsParam.getString(1);
		}
		return datasrc;
    	
    }
    
  // method to get column values
    
    public ArrayList getColumnValues(){
    	
    	ArrayList valueArray = new ArrayList();
    	
    	String sQuery1="";
    	ResultSet rs;
    	ResultSet rs1;
    	Connection con = null;
    	
    	// Packs three ids into one lookup number, e.g. repId 53, section 1, list 1 gives 5311.
    	int rptid = repId*100 + sectionId*10 + listId;
    	
    	try{    		
    		String datasrc = getPropInfo(rptid);
    		// Fetches the value query stored for this parameter; the ids are concatenated into the
    		// SQL text.
    		String query = "select set_Query from Rt_REPORT_LIST_PARAMETER_M where Rep_Id="+repId+"and Sec_Id="+sectionId+" and List_Id="+listId+" and Para_Id="+paraId+"";
    		
    		cConnection connectionObject = new cConnection();
			con = connectionObject.getReportToolConnection();
    		Statement stmt=con.createStatement();
    		rs1=stmt.executeQuery(query);
    		
    		// If several rows come back the last one wins; if none do, sQuery1 stays "".
    		while(rs1.next()){
				
				sQuery1=rs1.getString(1);				
    		}
    		
    		// Runs the stored query against the resolved source and keeps the first column of
    		// every row, in row order.
    		tagResults paramData = new tagResults(Config.Derby_Prop_Location,datasrc,sQuery1,0 ,false);
		    rs = paramData.getResultSet();
		    		    
		    
		    while(rs.next()){
		    	valueArray.add(rs.getString(1));
		    }
		    		    
    		
    	}
    	catch(Exception e){	
    		System.out.println(" Exception occured while getting column values from transaction database");
    		e.printStackTrace();
    	}
    	
    	finally{
         	// If the connection was never opened, con is null and close throws; that exception is
         	// caught and printed here.
         	try{
         		con.close();
         	}
         	catch(Exception e){
         		e.printStackTrace();         		
         	}
         }
    
    
    	return valueArray;
    	
    }
    /**
     * Sets the four ids by hand, then prints the table name and column name of the parameter.
     */
    public static void main(String[] args)
    {
    	  ParameterInfo pi = new ParameterInfo();
         pi.repId = 53;
         pi.sectionId = 1;
         pi.listId = 1;
         pi.paraId = 1;
         String s2 = pi.getTableName();
         String s3 = pi.getColumn();
         System.out.println(s2+" "+s3);
    }
}
