/*
 * Maintains the list definitions of a report in RT_REPORT_LIST_M. It reads them with prefix
 * filters and a chosen sort, adds a list under the next free id, updates one, and deletes selected
 * lists together with the parameter, mapping and column rows tied to them. For lists whose query
 * is given in parts ("NQ"), getColumnNameArray first runs the assembled query and stores its
 * column labels and types in arFinalColumnName. insertListDetail then rebuilds the fixed-column or
 * multi-section field rows from that array before the list row is written. The methods share the
 * instance fields con, rs, prepStmt, stat, sQuery and dupMst, so an instance serves one call at a
 * time, and insertListDetail replaces con, which is why its callers save and restore it.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class ReportRegisterListDao_1 
{
	private String Rep_Id;
	private String List_id;
	private String List_code;
	private String List_name_0;
	private String List_name_1;
	private String Rep_sec_start;
	private String Rep_sec_end;    
	CallableStatement call =null; //CallableStatement
	CallableStatement callstmt=null;//CallableStatement
	private String User_ID;
	String Sort =null;
	String query=null;
	/**
	 * Holds the result of the duplicate-code check in Update and addNewList, where only null lets
	 * the write go ahead. A caught exception's text overwrites it, including in insertListDetail,
	 * so it doubles as the status those two methods return.
	 */
	String dupTemp=null;
	String dupMst=null;
	int  vectInt = 0;
	/**
	 * Set by listDetail when it appends the id filter (1) and then the code filter (2).
	 */
	int Flag = 0;
	cConnection  userCon = new cConnection();
	/**
	 * Report-tool connection opened by makeConnection and given back by releaseConnection. The
	 * list-table methods work through it, and insertListDetail overwrites it with a freshly opened
	 * one.
	 */
	Connection con = null;  
	Connection conQuery = null;  
	Statement stat=null; 
	Statement stat1=null; 
	PreparedStatement prepStmt=null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery = "";  
	Vector vtReportDetails = new Vector();
	Vector vtListDetails = new Vector();	  
	/**
	 * Flat list of alternating upper-case column label and type letter (N, T or D) from the last
	 * successful getColumnNameArray call. insertListDetail reads it, and it stays null until such
	 * a call succeeds.
	 */
	ArrayList arFinalColumnName = null;
	Common comm = new Common();
	Locale currentLocale=Locale.getDefault();
	QueryFormatter qFormat = new QueryFormatter();
	
	private void makeConnection(){
		con =  userCon.getReportToolConnection();  // Making Database Connection
	}

	private void releaseConnection(){
		userCon.releaseConnection(con);   // releasing the Connection
	}

	/**
	 * Turns the requested sort into one of the comma-separated names in columns, matched
	 * case-insensitively after trimming, so only a listed column name reaches the ORDER BY text.
	 * For example 'list_CODE' returns 'List_code', while an unknown name such as 'x' falls back to
	 * 'List_id'.
	 */
	private static String sortColumn(String sort, String columns){
		String[] names = columns.split(",");
		for(int i=0;i<names.length;i++){
			if(names[i].trim().equalsIgnoreCase(sort.trim()))
				return names[i].trim();
		}
		return "List_id";
	}

	/**
	 * Binds params as strings to the ? marks in order, so the array's length and order must match
	 * the statement exactly, then runs it and returns the affected row count. The statement is
	 * closed even when binding or execution throws, and the exception still reaches the caller.
	 */
	private static int runUpdate(Connection c, String sql, String[] params) throws SQLException{
		PreparedStatement ps = c.prepareStatement(sql);
		try{
			for(int i=0;i<params.length;i++)
				ps.setString(i+1,params[i]);
			return ps.executeUpdate();
		}finally{
			ps.close();
		}
	}

	private void makeConnectionForQuery(String DataBaseType,String serverName,String dBName,String userName,String Password,String Dsn){
		conQuery =  userCon.getConnection(DataBaseType,dBName,serverName,userName,Password,Dsn);  // Making Database Connection
	}

	/**
	 * For query type "NQ", joins the select, from, where, group, order and having parts through
	 * QueryFormatter and runs the result on the connection chosen by DatabaseFlag. It records
	 * every result column as a label/type pair; any other query type leaves arFinalColumnName as
	 * an empty list. Returns false on a SQLException, in which case arFinalColumnName keeps its
	 * previous value, and the query connection is closed either way.
	 */
	public boolean getColumnNameArray(String Select_query, String From_query, String Where_query, String Group_query, String Order_query, String Having_query, String DatabaseFlag, String Query_Type){
		try{
			ArrayList arColumnName1 = new ArrayList();
			conQuery = qFormat.getDatabaseConnection(DatabaseFlag); // Get the Database Connection Object For Particular Database etc ORRACLE/SQL
			if(Query_Type.trim().equals("NQ"))
			{ 
				Where_query = qFormat.appendWhereQuery(Where_query); // Append To Where String To Where Query
				Having_query = qFormat.appendHavingQuery(Having_query); // Append To Having String To Having Query
				String Rep_Query = qFormat.getAppendedQuery(Select_query,From_query,Where_query,Group_query,Order_query,Having_query);  // Get the appended query
				System.out.println("Rep_Query == " + Rep_Query);
				Statement stat = null; 
				ResultSet rsQuery = null;
				ResultSetMetaData rsmd = null;
				int numberOfColumns=0;
				stat = conQuery.createStatement();
				rsQuery = stat.executeQuery(Rep_Query);	// Execute the Query sent By User		
				rsmd = rsQuery.getMetaData(); // Get the meta data describing the columns of the result set
				numberOfColumns = rsmd.getColumnCount(); // Get the Column count from the resultset object
				for (int columnIndex=1; columnIndex<=numberOfColumns; columnIndex++){
					String columnName = rsmd.getColumnLabel(columnIndex); // Get the Column Name from meta data
					int colType = rsmd.getColumnType(columnIndex); // Get the datatype of the Columns From Meta data
					//Set Preoper Column Type as String to String,NUM for Double,NUmeric,Small_int etc,DATE For Date,timeStamp etc.
					
					String type = "T";
					// The codes are java.sql.Types constants: NUMERIC, FLOAT, INTEGER, DECIMAL,
					// REAL, DOUBLE, SMALLINT and BIGINT map to N, CHAR and VARCHAR to T, and DATE,
					// TIME and TIMESTAMP to D; any other type keeps the default T.
					if(colType == 2 || colType == 6 || colType == 4 || colType == 3 || colType == 7 || colType == 8 || colType == 5 || colType == -5){
						type = "N";
					}else if(colType == 1 || colType == 12){
						type = "T";
					}else if(colType == 91 || colType == 92 || colType == 93){
						type = "D";
					}	
					// Label then type are appended as a pair, so 'select amt, name ...' with a
					// NUMERIC amt and a VARCHAR name yields [AMT, N, NAME, T]. Readers step
					// through the list two entries at a time.
					arColumnName1.add(columnName.trim().toUpperCase());
					arColumnName1.add(type);
				}
				rsQuery.close();
				stat.close();
			}
			// Assigned only after the loop has finished, so a failing query leaves the previous
			// array in place instead of a half-built one.
			arFinalColumnName = arColumnName1;
		}catch(SQLException e){
			System.out.println("Exception thrown by getColumnNameArray  ==" + e);
			return false;
		}finally{
			try{ if(conQuery!=null) conQuery.close(); }catch(SQLException ex){}
		}
		return true;
	}

  /**
   * Returns the list rows of report RepId as one flat Vector of 23 strings per row, in the column
   * order of the SELECT, so row k starts at index 23*k. sId, sCode and sName each add a prefix
   * LIKE filter when they are not null, blank or the text "null". On any exception the error is
   * printed and the rows already read are returned.
   */
  public Vector listDetail(String sChkAuth,String sLan,String RepId,String sId ,String sCode,String sName,String sort) 
	{  
		Sort = sort;
		vtListDetails = new Vector();
		
			try	
			{
				makeConnection();
				ArrayList arParams = new ArrayList();
				
				// A missing or blank sort, or the text "null", means sort by List_id.
				if(Sort==null || Sort.trim().equals("null") || Sort.trim().equals(""))
					 Sort="List_id";
				 
				 
				 	           String sColumns = "List_id, List_code, List_name_0,List_name_1,Rep_sec_start,List_type,Rep_Query,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number, Query_Select, Query_from, Query_Where, Query_Group, Query_Order,Query_Having";
				 	           Sort = sortColumn(Sort, sColumns);
				 	           sQuery ="SELECT "+sColumns+" FROM RT_REPORT_LIST_M where Rep_ID=?";
				 	           arParams.add(RepId);

							
							if(sId!=null&&!sId.trim().equals("null")&&!sId.trim().equals(""))
							{
								 Flag=1;
								 sQuery = sQuery + " and  List_id like ? ";
								 // Bound with a trailing %, so sId '12' matches ids starting with
								 // 12, such as 12, 120 or 1234.
								 arParams.add(sId +"%");
							}
				
							if(sCode!=null&&!sCode.trim().equals("null")&&!sCode.trim().equals(""))
							{
								if(Flag==1)
								{ 
									 Flag=2;
									 sQuery = sQuery + " and List_code like ? "; 
									 arParams.add(sCode +"%");
								}
								else
								{ 
									sQuery = sQuery + " and List_code like ? ";
									arParams.add(sCode +"%");
								}
							}
				
							// sLan "0" filters on List_name_0 and any other value on List_name_1.
							// A null sLan throws on trim before the query runs, which the catch
							// turns into an empty result.
							if(sName!=null&&!sName.trim().equals("null")&&!sName.trim().equals(""))
							{
								if(Flag==1&&Flag==2)
								{
								  if(sLan.trim().equals("0"))
								  {
									 sQuery = sQuery + " and List_name_0 like ? "; 
									 arParams.add(sName +"%");
								  }
								  else
								  {
									 sQuery = sQuery + " and List_name_1 like ? ";
									 arParams.add(sName +"%");
								  }				
								}
								else
								{ 
									if(sLan.trim().equals("0"))
									{
									 sQuery = sQuery + " and List_name_0 like ? ";
									 arParams.add(sName +"%");
									}
									else
									{
									  sQuery = sQuery + " and List_name_1 like ? ";
									  arParams.add(sName +"%");
									}
								  
								}
				
							}
					// The sort is concatenated rather than bound because a column name cannot be a
					// placeholder; sortColumn has already limited it to a selected column.
					sQuery = sQuery + " order by "+Sort+"" ; 
				
					prepStmt = con.prepareStatement(sQuery);
					// Values are bound in the order the filters were appended, RepId first,
					// matching the order of the ? marks in sQuery.
					for(int i=0;i<arParams.size();i++)
						prepStmt.setString(i+1,(String)arParams.get(i));
					rs = prepStmt.executeQuery(); 
					
					while(rs.next())
				 {
			
	 				vtListDetails.addElement(rs.getString("List_id"));
				        vtListDetails.addElement(rs.getString("List_code"));
				      	vtListDetails.addElement(rs.getString("List_name_0"));	
					vtListDetails.addElement(rs.getString("List_name_1"));	
					vtListDetails.addElement(rs.getString("Rep_sec_start"));									
					vtListDetails.addElement(rs.getString("List_type"));
					vtListDetails.addElement(rs.getString("Rep_Query"));									
					vtListDetails.addElement(rs.getString("No_Row_Per_Page"));
					vtListDetails.addElement(rs.getString("Total_No_Column"));									
					vtListDetails.addElement(rs.getString("Data_Column"));
					vtListDetails.addElement(rs.getString("Totalling_Column"));									
					vtListDetails.addElement(rs.getString("Multi_Section_Type"));
					vtListDetails.addElement(rs.getString("Fixed_Page_Groupby_Req"));									
					vtListDetails.addElement(rs.getString("DatabaseFlag"));
					vtListDetails.addElement(rs.getString("Query_Type"));									
					vtListDetails.addElement(rs.getString("Editing_Flag"));
					vtListDetails.addElement(rs.getString("parameter_number"));
					vtListDetails.addElement(rs.getString("Query_Select"));									
					vtListDetails.addElement(rs.getString("Query_from"));
					vtListDetails.addElement(rs.getString("Query_Where"));									
					vtListDetails.addElement(rs.getString("Query_Group"));
					vtListDetails.addElement(rs.getString("Query_Order"));
					vtListDetails.addElement(rs.getString("Query_Having"));
			   
				}   
			}	
			catch(Exception e)
			{
				System.out.println("Error in listDetail method of the ReportRegisterListDao :"+e);
			}
			finally 
			{
			 //connection is released
			  try{ if(rs!=null) rs.close(); if(prepStmt!=null) prepStmt.close(); }catch(Exception ex){}
			  releaseConnection();
			 
	   }
		return vtListDetails;
  }  
  /**
   * Rewrites list LstId of report RepId in section StartNo. Optional sizing fields that are blank
   * or "null" become null. The returned string is null when the update ran, otherwise it is the
   * duplicate-check result or a caught exception's text.
   */
  public String Update(String sChkAuth,String RepId,String LstId,String LstCode,String LstName0,String LstName1,String StartNo,
            String sListType,String sQuery,String No_Row_Per_Page,String sTotalCol,String sDataCol,String sTotallingCol,
            String sMultiSectionType,String sGroupBy,String sDataBase,String sQueryType,String sEditFlag,String sParamName,String QueryFlag,String Query_Select,
            String Query_from,String Query_Where,String Query_Group,String Query_Order,String Query_Having)
  {
	  if(No_Row_Per_Page == null || No_Row_Per_Page.trim().equals("null") || No_Row_Per_Page.trim().equals(""))
		No_Row_Per_Page = null;
	  if(sTotalCol == null || sTotalCol.trim().equals("null") || sTotalCol.trim().equals(""))
		sTotalCol = null;
	  if(sDataCol == null || sDataCol.trim().equals("null") || sDataCol.trim().equals(""))
		sDataCol = null;
	  if(sTotallingCol == null || sTotallingCol.trim().equals("null") || sTotallingCol.trim().equals(""))
		sTotallingCol = null;
	  if(sGroupBy == null || sGroupBy.trim().equals("null") || sGroupBy.trim().equals(""))
		sGroupBy = null;
  	// Unlike the sizing fields, a missing database flag defaults to "1" and a missing parameter
  	// number to "0" rather than null.
  	if(sDataBase == null || sDataBase.trim().equals("null") || sDataBase.trim().equals("")) 
  		sDataBase = "1";
  	if(sParamName == null || sParamName.trim().equals("null") || sParamName.trim().equals(""))
      sParamName = "0";
  	  
	  int iCount = 0;
	   // The check runs before any connection is opened, and only a null result lets the update
	   // proceed.
	   dupMst=comm.checkDupValue("List_code",LstCode,"RT_REPORT_LIST_M","rep_Id",RepId,"List_id",LstId); // Get List code exist or not
	
      try
      {  	
         makeConnection();
		if(dupMst == null)
		{   
      	 stat=con.createStatement();
      	 
      	 int flag = 1;
      	 
         // For a query given in parts, the column rows are rebuilt from arFinalColumnName before
         // the list row changes. The list row is updated only when that rebuild returned non-zero;
         // on failure insertListDetail has already stored its error in dupMst, which becomes the
         // return value.
         if(sQueryType.trim().equals("NQ")){
           sQuery =   "update RT_REPORT_LIST_m  set List_code =?,List_name_0=?,List_name_1=?,Rep_sec_start=?,List_type=?,"+
              "Query_Select=?,Query_from=?,Query_Where=?,Query_Group=?,Query_Order=?,Query_Having=?,No_Row_Per_Page=?,"+
              "Total_No_Column=?,Data_Column=?,Totalling_Column=?,Multi_Section_Type=?,Fixed_Page_Groupby_Req=?,"+
              "DatabaseFlag=?,Query_Type=?,Editing_Flag=? , Parameter_number= ?, Query_Flag=?  where Rep_ID=? and List_id=? and rep_sec_start=?";  // query to be affected
             // insertListDetail opens its own connection into con, so the original is kept here.
             // If con was replaced, the new one is released and the original restored, so both the
             // update and the finally block use the original.
             Connection mainCon = con;
             flag = insertListDetail(RepId,StartNo,LstId,sListType);
             if(con != mainCon)
                 releaseConnection();
             con = mainCon;
             
             if(flag != 0)
         {
				// 25 values: the 22 SET columns in order, then RepId, LstId and StartNo for the
				// WHERE. StartNo also fills Rep_sec_start, so the row stays in the section it is
				// matched in.
				runUpdate(con, sQuery, new String[]{LstCode,LstName0,LstName1,StartNo,sListType,Query_Select,Query_from,Query_Where,Query_Group,Query_Order,Query_Having,No_Row_Per_Page,
					sTotalCol,sDataCol,sTotallingCol,sMultiSectionType,sGroupBy,sDataBase,sQueryType,sEditFlag,sParamName,QueryFlag,RepId,LstId,StartNo});
			  }
		   
         }else{
           // For a query held as one text, Rep_Query is stored and the six part columns are
           // cleared to null. The 20 values cover the 17 SET marks and the three WHERE keys.
           String sQuery1 =  "update RT_REPORT_LIST_m  set List_code =?,List_name_0=?,List_name_1=?,Rep_sec_start=?,List_type=?,Rep_Query=?,No_Row_Per_Page=?,Total_No_Column=?,Data_Column=?,Totalling_Column=?,Multi_Section_Type=?,Fixed_Page_Groupby_Req=?,DatabaseFlag=?,Query_Type=?,Editing_Flag=? , Parameter_number= ?, Query_Flag=?,Query_Select=null,Query_from=null,Query_Where=null,Query_Group=null,Query_Order=null,Query_Having=null  where Rep_ID=? and List_id=? and rep_sec_start=?";  
           
           runUpdate(con, sQuery1, new String[]{LstCode,LstName0,LstName1,StartNo,sListType,sQuery,No_Row_Per_Page,sTotalCol,sDataCol,sTotallingCol,sMultiSectionType,sGroupBy,sDataBase,sQueryType,sEditFlag,sParamName,QueryFlag,RepId,LstId,StartNo});
         }
		}
	 } 
	 catch(Exception e)
		{ 
			System.out.println("Error in the ReportRegisterListDao"+e);
			dupMst = e.toString();
		}
     finally 
		{
			releaseConnection();
	 }
	return dupMst;
  }	// End Of Modfied Method

/**
 * Adds a list to report RepId and section StartNo only when the duplicate check on LstCode returns
 * null and LstId is blank; a non-blank LstId returns without writing. Blank optional fields are
 * normalized as in Update, and the return value follows the same rule: null when nothing failed,
 * otherwise the check result or the exception text.
 */
public String addNewList(String sChkAuth,String RepId,String LstId,String LstCode,String LstName0,String LstName1,String StartNo,
							String List_type,String Rep_Query,String No_Row_Per_Page,String Total_No_Column,String Data_Column,
							String Totalling_Column,String Multi_Section_Type,String Fixed_Page_Groupby_Req,String DatabaseFlag,
							String sQueryType,String sEditFlag,String ParamNum,String Query_Select,String Query_from,String Query_Where,
							String Query_Group,String Query_Order,String Query_Having)
	{
		
		if (No_Row_Per_Page == null || No_Row_Per_Page.trim().equals("null") || No_Row_Per_Page.trim().equals(""))
 		 	No_Row_Per_Page = null;
 		if (Total_No_Column == null || Total_No_Column.trim().equals("null") || Total_No_Column.trim().equals(""))	
 		 	Total_No_Column = null;
 		if (Data_Column == null || Data_Column.trim().equals("null") || Data_Column.trim().equals(""))
  			Data_Column = null;
		if (Totalling_Column == null || Totalling_Column.trim().equals("null") || Totalling_Column.trim().equals(""))
  			Totalling_Column = null;
		if(Fixed_Page_Groupby_Req == null || Fixed_Page_Groupby_Req.trim().equals("null") || Fixed_Page_Groupby_Req.trim().equals(""))
			Fixed_Page_Groupby_Req = null;
		if(DatabaseFlag == null || DatabaseFlag.trim().equals("null") || DatabaseFlag.trim().equals(""))
  			DatabaseFlag = "1";
  		if(ParamNum == null || ParamNum.trim().equals("null") || ParamNum.trim().equals(""))
  			ParamNum = "0";
  		
  	
		int iCount = 0;
	   	dupMst=comm.checkDupValue("List_code",LstCode,"RT_REPORT_LIST_M","rep_Id",RepId);
		   
		 
		try{
			makeConnection();
	       Statement st = con.createStatement();
		
			if(dupMst==null && LstId.trim().equals(""))
			{   
				// The new id is one above the largest List_Id in the section. With no rows the
				// maximum is SQL NULL, getInt gives 0 and the id becomes 1; with a largest id of 4
				// it becomes 5.
				sQuery = "select max(List_Id) from RT_REPORT_LIST_m where rep_id=? and rep_sec_start=?";
				prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,RepId);
				prepStmt.setString(2,StartNo);
				rs = prepStmt.executeQuery(); 
				rs.next();
				int seq = rs.getInt(1);
				
				if(seq == 0)
		 				seq = 1;
			 		else
		 				seq = seq + 1;
		 				
		 		getDefualtValues();
		 		int flag = 1;
				// As in Update, the column rows for the new id are built first, and the list row
				// is inserted only when that returned non-zero. The 23 values follow the insert's
				// column list in order.
				if(sQueryType.trim().equals("NQ"))
				{
					String insertStatement = "insert into RT_REPORT_LIST_m(Rep_Id,List_id, List_code, List_name_0,List_name_1,Rep_sec_start,List_type,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number,Query_Select, Query_from, Query_Where, Query_Group, Query_Order, Query_Having)  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					
					// Same save-and-restore of con as in Update, since insertListDetail opens its
					// own connection.
					Connection mainCon = con;
					flag = insertListDetail(RepId,StartNo,new Integer(seq).toString(),List_type);
					if(con != mainCon)
						releaseConnection();
					con = mainCon;
				System.out.println("insertStatement == " + insertStatement);
					if(flag != 0)
					{
					  // st was created on the original connection, so st.getConnection() writes
					  // through it.
					  runUpdate(st.getConnection(), insertStatement, new String[]{RepId,String.valueOf(seq),LstCode,LstName0,LstName1,StartNo,List_type,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,sQueryType,sEditFlag,ParamNum,Query_Select,Query_from,Query_Where,Query_Group,Query_Order,Query_Having});
					}
				}else{
					String insertStatement = "insert into RT_REPORT_LIST_m(Rep_Id,List_id, List_code, List_name_0,List_name_1,Rep_sec_start,List_type,Rep_Query,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number)  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					
					
				// 18 values, with Rep_Query in place of the query parts; no column rows are built
				// for this query type.
				runUpdate(st.getConnection(), insertStatement, new String[]{RepId,String.valueOf(seq),LstCode,LstName0,LstName1,StartNo,List_type,Rep_Query,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,sQueryType,sEditFlag,ParamNum});
				}
			}
		}//try
		catch(Exception e){
			System.out.println("Exception thrown BY addNewList === " + e);
			dupMst = e.toString();
		}
		finally 
		{
			releaseConnection();
	 	}
	return dupMst;	
  }//Add New List
  /**
   * Deletes each list named in sSecId, where every entry reads listId~listType~sectionId, for
   * example '3~949~2'. The returned list holds the ids whose type-specific deletion failed and was
   * rolled back. An entry with fewer than three parts throws, which the outer catch rolls back,
   * and the remaining entries are skipped.
   */
  public ArrayList listDelete(String[] sSecId,String sChkAuth,String RepId) 
	{
		   ArrayList arErrorList = new ArrayList();
		   int iCount =0;
		   try 
		   {
			  makeConnection();
			  // With auto-commit off, all statements for one list stay pending until that list's
			  // commit or rollback.
			  con.setAutoCommit(false);
              Statement st = con.createStatement();
		      String s1 = "";
		      String List_type = "";
		      String listId = "";
		      String  Section_id = "";
		      String pr_id="";
			   for(int i=0;i<sSecId.length;i++)
			   {
						s1 = sSecId[i];
                      String[] ar=s1.split("~");					
                      listId = ar[0];
                      List_type = ar[1];
					  Section_id = ar[2];
					  
					  String deleteStatement = "" ;
					  //delete the values of parameter right 
					  deleteStatement = "delete from RT_Role_Prm_Right_Dep_M where pr_id in (Select Pr_id from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=?)";
                      runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});
					  
					  deleteStatement = "delete from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=?";
							runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});

					  deleteStatement = "delete from Rt_REPORT_LIST_PARAMETER_M where rep_id =? and sec_id=? and list_id=?";
                      runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});
					  
					//  delete the rows of the list depending on its list type
                      if(List_type.trim().equals("955"))
                      {
                          try
                          {
							// The mapping and formula rows are found through RT_MAPPING_FIELDS, so
							// they must be deleted before the fields themselves. The list row goes
							// last, and one commit covers everything since the previous commit,
							// including the three parameter deletes above.
							deleteStatement = "DELETE FROM  RT_MAPPING_M WHERE Rep_Id=? and Field_Name in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id=? and Sec_Id=? and List_Id=?)";
							runUpdate(con, deleteStatement, new String[]{RepId,RepId,Section_id,listId});
							deleteStatement = "DELETE FROM RT_MAPPING_FORMULA_M WHERE Rep_Id=? and Field_Name in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id=? and Sec_Id=? and List_Id=?)";
							runUpdate(con, deleteStatement, new String[]{RepId,RepId,Section_id,listId});
							 deleteStatement = "DELETE FROM RT_MAPPING_FIELDS WHERE  Rep_Id=? and Sec_Id=? and List_Id=?";
							runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});
                          deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = ? and List_id=? and rep_sec_start=?";
							 runUpdate(con, deleteStatement, new String[]{RepId,listId,Section_id});

							 con.commit();
                          }catch(Exception e)
                          {
            				  System.out.println("exception thrown from FIXED PAGE ==="+e+"deleteStatement== "+deleteStatement);
            				  // A failure records the id and rolls back this list's uncommitted
            				  // deletes, then the loop moves on to the next entry.
            				  arErrorList.add(listId);
                              try
                              {
      				          con.rollback();
                              }catch(Exception ex){  }
                          }
                      }else 
                      if(List_type.trim().equals("949"))
                      {
                          try
                          {
						    // Column rows of the list are removed before the list row, and both
						    // are committed together.
						    deleteStatement = "DELETE FROM RT_REPORT_LIST_COL_M WHERE  Rep_Id=? and Sec_Id=? and List_Id=?";
							System.out.println("FIXED COLUMN deleteStatement == " + deleteStatement);
						    runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});
						    deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = ? and List_id=? and rep_sec_start=?";
							System.out.println("FIXED COLUMN deleteStatement == " + deleteStatement);
							runUpdate(con, deleteStatement, new String[]{RepId,listId,Section_id});
                            con.commit();
                          }catch(Exception e)
                          {
            				  System.out.println("exception thrown from FIXED COLUMN ==="+e+"deleteStatement== "+deleteStatement);
                              try
                              {
      				          con.rollback();
                              }catch(Exception ex){  }
                              arErrorList.add(listId);
                          }
                      }else
                      if(List_type.trim().equals("950"))
                      {
                          try
                          {
						    // Multi-section field rows are removed before the list row, and both
						    // are committed together.
						    deleteStatement = "DELETE FROM RT_MULTI_SECTION_FIELDS_M WHERE  Rep_Id=? and Sec_Id=? and List_Id=?";
							runUpdate(con, deleteStatement, new String[]{RepId,Section_id,listId});
                          	deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = ? and List_id=? and rep_sec_start=?";
							runUpdate(con, deleteStatement, new String[]{RepId,listId,Section_id});
                            con.commit();

                          }catch(Exception e)
                          {
            				  System.out.println("exception thrown from FIXED COLUMN ==="+e+"deleteStatement== "+deleteStatement);
                              try
                              {
      				          con.rollback();
                              }catch(Exception ex){  }
                              arErrorList.add(listId);
                          }
                      }
                }
				// Commits whatever is still pending. For a list type other than the three handled
				// above, that is only its parameter deletes, and its list row is left in place.
				con.commit();
			}catch(Exception e)
			{
				System.out.println("The exception raised due to"+e);
				try
				{
					con.rollback();
				}
				catch(Exception e1)
				{				
				}
			}
			finally 
		 	{
			  releaseConnection();
		 	
	   			try
	   			{
					con.setAutoCommit(true);	   	 
	   			}catch(Exception e)
	   			{	   
	   			}
			}
			return arErrorList;
	}

	 /**
	  * Returns the largest List_Id of the section as text, or "0" when a query fails.
	  */
	 public String maxListId(String rep_id,String sec_id)
	 {
		String max="0";  

		try 
		{			
		       makeConnection(); //database connection
		       stat=con.createStatement();
		      
		      sQuery = "select max(List_Id) from RT_REPORT_LIST_m where rep_id=? and rep_sec_start=? ";
		      prepStmt = con.prepareStatement(sQuery);
		      prepStmt.setString(1,rep_id);
		      prepStmt.setString(2,sec_id);
		      rs =  prepStmt.executeQuery(); // Execute the Query
		      while(rs.next())
		      {
		    	  // A null maximum, which a section with no lists gives, leaves the default "0".
		    	  String maxId = rs.getString(1);
		    	  if(maxId!=null)
		    		  max = maxId;
		      }
	      }
		  catch(Exception e)
		  {
		  	 System.out.println("Exception!!!!!!!!:"+e);
		  }
	      finally 
	  	  {
        	 try
   			 {
			  if(rs!=null)
			  rs.close();
			  if(stat!=null)
   			  stat.close();
	          releaseConnection();
	         } catch(Exception ex){System.out.println(	"Exceptionnnnnnn :"+ex);}

		  }
		return max;
	}
	
	/**
	 * Reports whether report rep_id has any rows in rt_field_hdr_m, rt_report_list_col_m or
	 * rt_multi_section_fields_m. Counts of 0, 0 and 3 give true; all zeros, or a failure before
	 * the last count, give false.
	 */
	public boolean chkListDetail(String rep_id)
	{
		int cnt1=0,cnt2=0,cnt3=0,cnt4=0;
		boolean flag = false;
	  try 
		  {			
		 	   makeConnection(); //database connection
			   stat=con.createStatement();
			   sQuery = "select count(*) from rt_field_hdr_m where rep_id=? ";
			   prepStmt = con.prepareStatement(sQuery);
			   prepStmt.setString(1,rep_id);
			rs =  prepStmt.executeQuery();
			if(rs.next())
			    cnt1 = rs.getInt(1);		
			rs.close();
		
			// Each count reuses the shared prepStmt and rs, so the previous ones are closed before
			// the next query is prepared.
			prepStmt.close();
			sQuery = "select count(*) from rt_report_list_col_m where rep_id=? ";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,rep_id);
			rs =  prepStmt.executeQuery();
			if(rs.next())
			  cnt3 = rs.getInt(1);		
			rs.close();
			
			prepStmt.close();
			sQuery = "select count(*) from rt_multi_section_fields_m where rep_id=? ";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,rep_id);
			rs =  prepStmt.executeQuery();
			if(rs.next())
			  cnt4 = rs.getInt(1);		
			rs.close();
			
			if(cnt1 == 0 && cnt3 == 0 && cnt4 == 0)
	  			flag = false;
	 		else
	  			flag = true; 	
   		   }
		catch(Exception e)
		{
			System.out.println("EXCEPTION:"+e);
		}
		finally
		{
			try{ if(rs!=null) rs.close(); if(prepStmt!=null) prepStmt.close(); if(stat!=null) stat.close(); }catch(Exception ex){}
			releaseConnection();
		}
	return flag;
 }


	/**
	 * Builds the 11-entry default list used for new column rows. Indexes 0 to 2 are "D", "" and
	 * "0"; 3 to 8 are rounding_rule, rounding_factors, no_data_sign, zero_data_sign, minus_sign
	 * and total; 9 and 10 are "0". It uses the already open con and neither opens nor releases a
	 * connection, so makeConnection must have run first. On failure it returns an empty list.
	 */
	public ArrayList getDefualtValues()
	{
		ArrayList arFinalDefualt = new ArrayList();
		try
		{
			String rounding_rule="0",rounding_factors="0",no_data_sign="0",zero_data_sign="0",minus_sign="0",total="0";
			stat=con.createStatement();
			sQuery = "select rounding_rule,rounding_factors,no_data_sign,zero_data_sign,minus_sign,total"+
				" from rt_bank_parameters_m";
			
			rs =  stat.executeQuery(sQuery);
			// Only the first row of rt_bank_parameters_m is read; with no row every one of the six
			// values stays "0".
			if(rs.next())
			{
				     rounding_rule = rs.getString("rounding_rule");
					 rounding_factors = rs.getString("rounding_factors");
					 no_data_sign = rs.getString("no_data_sign");
					 zero_data_sign= rs.getString("zero_data_sign");
					 minus_sign = rs.getString("minus_sign");
					 total  = rs.getString("total");							
			}
			rs.close();
			stat.close();
			 arFinalDefualt.add("D");arFinalDefualt.add("");arFinalDefualt.add("0");
	    	 arFinalDefualt.add(rounding_rule);
			 arFinalDefualt.add(rounding_factors);
			 arFinalDefualt.add(no_data_sign);
			 arFinalDefualt.add(zero_data_sign);
			 arFinalDefualt.add(minus_sign);	
	 	  	 arFinalDefualt.add(total);arFinalDefualt.add("0");
			 arFinalDefualt.add("0");		 	
    	 }
		 catch(Exception e){
		  System.out.println("Exception thrown by getDefualtValues == "+ e);
		}
		return arFinalDefualt;
	}

 /**
  * For list type "949" or "950", compares the list's stored non-'C' columns with the pairs in
  * arFinalColumnName. When they differ, it calls DeleteField and inserts one row per query column,
  * numbered from 1. Any exception returns 0 after storing the message in dupMst; that includes a
  * null arFinalColumnName when getColumnNameArray has not succeeded, and an empty default list.
  * The connection it opens into con is left for the caller to release.
  */
 public int insertListDetail(String rep_id,String sec_id,String list_id,String list_type)
 {
 	System.out.println("arFinalColumnName:::::::"+arFinalColumnName);
 	try
 	{
	 	makeConnection(); //database connection
	 	stat=con.createStatement();
	 	PreparedStatement prepStmt=null;
		ArrayList arColumnInfo = new ArrayList();	
		ArrayList arQueryColumnInfo = arFinalColumnName;
	 	// getDefualtValues reads through the connection just opened above.
	 	ArrayList arFinalDefualt = getDefualtValues();
		if(list_type.trim().equals("949"))//FIXED COLUMN
		{
			PreparedStatement selStmt = con.prepareStatement("SELECT Col_Id, Column_Name FROM RT_REPORT_LIST_COL_M WHERE  Rep_Id=? and Sec_Id=? and List_Id=? and Col_Type <> 'C' ORDER BY Col_Id");
			selStmt.setString(1,rep_id);
			selStmt.setString(2,sec_id);
			selStmt.setString(3,list_id);
			rs = selStmt.executeQuery();
			int ColCount=0;
			String col_Id = "";
			String col_Name = "";
			boolean Flag=false;
			while(rs.next())
			{
				arColumnInfo.add(rs.getString(1));
	  			arColumnInfo.add(rs.getString(2));
	    	}
	    	
	    	// Stored rows are (id, name) pairs and query rows are (name, type) pairs, so equal
	    	// sizes mean equal column counts, and names at i+1 are compared with names at i.
	    	// Stored [1, AMT, 2, CODE] against [AMT, N, CODE, T] matches and nothing is rewritten.
	    	// No stored rows, a different count or any name differing (ignoring case) forces a
	    	// rebuild.
	    	if(arColumnInfo.size() != 0 && arQueryColumnInfo.size() ==arColumnInfo.size() ){
				for(int i=0;i<arColumnInfo.size();i+=2)
				{
					if(!((String)arColumnInfo.get(i+1)).trim().equalsIgnoreCase(((String)arQueryColumnInfo.get(i)).trim()))
					{
						Flag = true;
						break;
					}
				}
			}else{
				Flag = true;
			}
			if( Flag )
			{
				sQuery = "{call DeleteField(?,?,?)}";
				CallableStatement callstmt = con.prepareCall(sQuery);
      			callstmt.setString(1,rep_id);
      			callstmt.setString(2,sec_id);
      			callstmt.setString(3,list_id);
      			callstmt.executeUpdate();
      			callstmt.close();
				
				sQuery = "insert into rt_report_list_col_m(rep_id,sec_id,list_id,col_id,column_name,Col_Data_Type,Col_Type,Formula,Gross_Col_Total_Req,rounding_rule_id,rounding_factors,no_data_sign,zero_data_sign,minus_sign,total,Column_Sequence,Computed_Column_Level,Page_Level_Tot_Req) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)  ";
     			prepStmt=con.prepareStatement(sQuery);
     			// seq numbers the columns 1, 2, 3 in query order and fills both Col_Id and
     			// Column_Sequence. The query type goes to Col_Data_Type, "D" to Col_Type, and
     			// default index 2 to Gross_Col_Total_Req.
     			int seq = 0;
     			
		 		for(int i=0;i<arQueryColumnInfo.size();i+=2)  // move 2 times
	 			{
	 				seq = seq+1;
	 				prepStmt.setString(1,rep_id);
		 	 		prepStmt.setString(2,sec_id);
		 	 		prepStmt.setString(3,list_id);
		 	 		prepStmt.setInt(4,seq);  	
		 			prepStmt.setString(5,(String)arQueryColumnInfo.get(i));
					prepStmt.setString(6,(String)arQueryColumnInfo.get(i+1));	
						 	 		
		 			prepStmt.setString(7,(String)arFinalDefualt.get(0));
					prepStmt.setString(8,(String)arFinalDefualt.get(1));	
					prepStmt.setString(9,(String)arFinalDefualt.get(2));
					prepStmt.setString(10,(String)arFinalDefualt.get(3));	
					prepStmt.setString(11,(String)arFinalDefualt.get(4));
					prepStmt.setString(12,(String)arFinalDefualt.get(5));	
					prepStmt.setString(13,(String)arFinalDefualt.get(6));
					prepStmt.setString(14,(String)arFinalDefualt.get(7));	
					prepStmt.setString(15,(String)arFinalDefualt.get(8));
					prepStmt.setInt(16,seq);
					prepStmt.setString(17,(String)arFinalDefualt.get(9));
					prepStmt.setString(18,(String)arFinalDefualt.get(10));						
					 	
		             prepStmt.executeUpdate();
					
				}
				prepStmt.close();
			}
			selStmt.close();
		}else if(list_type.trim().equals("950"))//Multiple Column
		{
			PreparedStatement selStmt = con.prepareStatement("SELECT Return_Value_Id,return_value_name FROM RT_MULTI_SECTION_FIELDS_M WHERE  Rep_Id=? and Sec_Id=? and List_Id=? and field_Type <> 'C' ORDER BY Return_Value_Id");
			selStmt.setString(1,rep_id);
			selStmt.setString(2,sec_id);
			selStmt.setString(3,list_id);
			rs = selStmt.executeQuery();

			
			int ColCount=0;
			String col_Id = "";
			String col_Name = "";
			boolean Flag=false;
			while(rs.next())
			{
				arColumnInfo.add(rs.getString(1));
	  			arColumnInfo.add(rs.getString(2));
	    	}
	    	
	    	if(arColumnInfo.size() != 0 && arQueryColumnInfo.size() ==arColumnInfo.size() ){
				for(int i=0;i<arColumnInfo.size();i+=2)
				{
					if(!((String)arColumnInfo.get(i+1)).trim().equalsIgnoreCase(((String)arQueryColumnInfo.get(i)).trim()))
					{
						Flag = true;
						break;
					}
				}
			}else{
				Flag = true;
			}
			if( Flag )
			{
				sQuery = "{call DeleteField(?,?,?)}";
				CallableStatement callstmt = con.prepareCall(sQuery);
      			callstmt.setString(1,rep_id);
      			callstmt.setString(2,sec_id);
      			callstmt.setString(3,list_id);
      			callstmt.executeUpdate();
      			callstmt.close();
				
				sQuery = "insert into rt_multi_section_fields_m(rep_id,sec_id,list_id,Return_Value_Data_Type,Field_Name,Return_Value_Id,Orderby_Groupby_Req,Orderby_Groupby_Level,Return_Value_Name,Actual_Value,Value_Column_Non_Repeating,Field_Data_Type,Field_Type,Formula,Rounding_Rule_Id,Rounding_Factors,No_Data_Sign,Zero_Data_Sign,Minus_Sign,Total,Display_Req,Calculation_Level,Grand_Total_Req,Page_Total_Req) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)  ";
     			prepStmt=con.prepareStatement(sQuery);
     			// Here seq fills Return_Value_Id, the query label goes to Return_Value_Name and
     			// its type to Field_Data_Type. Default index 2 is skipped, Display_Req,
     			// Calculation_Level and Grand_Total_Req are fixed at 0, and Page_Total_Req takes
     			// index 10.
     			int seq = 0;
     		System.out.println("---------------"+arFinalDefualt.get(0));
		 		for(int i=0;i<arQueryColumnInfo.size();i+=2)  // move 2 times
	 			{
	 				seq = seq+1;
	 				prepStmt.setString(1,rep_id);
		 	 		prepStmt.setString(2,sec_id);
		 	 		prepStmt.setString(3,list_id);
		 	 		prepStmt.setString(4,"A");
		 	 		prepStmt.setString(5,"NonStatic");
		 			prepStmt.setInt(6,seq);
		 			prepStmt.setString(7,"0");
		 			prepStmt.setString(8,"0");
	 				prepStmt.setString(9,(String)arQueryColumnInfo.get(i));
		 			prepStmt.setString(10,"");
		 			prepStmt.setString(11,"0");
	 				prepStmt.setString(12,(String)arQueryColumnInfo.get(i+1));	
			 		prepStmt.setString(13,(String)arFinalDefualt.get(0));
					prepStmt.setString(14,(String)arFinalDefualt.get(1));	
					prepStmt.setString(15,(String)arFinalDefualt.get(3));
					prepStmt.setString(16,(String)arFinalDefualt.get(4));	
					prepStmt.setString(17,(String)arFinalDefualt.get(5));
					prepStmt.setString(18,(String)arFinalDefualt.get(6));	
					prepStmt.setString(19,(String)arFinalDefualt.get(7));
					prepStmt.setString(20,(String)arFinalDefualt.get(8));	
					prepStmt.setInt(21,0);
					prepStmt.setInt(22,0);
					prepStmt.setInt(23,0);	
					prepStmt.setString(24,(String)arFinalDefualt.get(10));						
	 	 		    prepStmt.executeUpdate();
					
				}
				prepStmt.close();
			}
			selStmt.close();
		}
		// Also reached for other list types, which get no column rows, and for lists whose columns
		// already matched.
		return 1;
    }catch(Exception e)
	{
		System.out.println("Error in listDetail method of the ReportRegisterListDao :"+e);
		dupMst = e.toString();
		return 0;
	}
 }
	


public static void main(String args[])
{
}
}
