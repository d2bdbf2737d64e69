/*
 * Reads and maintains the list entries of a report in RT_REPORT_LIST_M, along with the column,
 * field, parameter and table-catalogue rows tied to each list. Each public method opens a
 * connection into the shared field con through makeConnection, works through the shared statement
 * and result-set fields, and releases the connection in its finally block, so one instance must
 * not serve overlapping calls. A table id DBTID = report id*100 + section*10 + list id links a
 * list to rows in TBLINFO, DBTABLES, DBQUERY, DBFIELDS and rpttbl. Update and addNewList call
 * insertListDetail, which overwrites con with its own connection, so they save con first and
 * restore it afterwards. Failures are printed and reported through a returned string, flag or list
 * rather than thrown.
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

public class ReportRegisterListDao {
	
	private String Rep_Id;
	private String List_id;
	private String List_code;
	private String List_name_0;
	private String List_name_1;
	private String Rep_sec_start;
	private String Rep_sec_end;
	CallableStatement call=null;
	CallableStatement callstmt=null;
	
	private String User_ID;
	String Sort=null;
	String query =null;
	String dupTemp=null;
	String dupMst=null;
	int vectInt=0;
	int Flag=0;
	/**
	 * userCon supplies the connections: con for the report-tool tables used by most methods, and
	 * conQuery for the database that a list's own query runs against.
	 */
	cConnection userCon = new cConnection();
	Connection con = null,conQuery=null;
	Statement stat = null,stat1=null;
	PreparedStatement prepStmt = null;
	ResultSet rs = null,rs1=null;
	String	sQuery="";
	Vector vtReportDetails = new Vector(); 	
	/**
	 * Rebuilt by each listDetail call as one flat vector holding 24 values per row.
	 */
	Vector vtListDetails = new Vector(); 	
	/**
	 * Set by getColumnNameArray to alternating upper-cased column labels and type letters, and
	 * read by callers after it returns true.
	 */
	public ArrayList arFinalColumnName=null;
	Common comm = new Common();
	Locale currentLocale = Locale.getDefault();
	QueryFormatter qFormat = new QueryFormatter();
	
	//Creates the Connection	
	private void makeConnection(){
		// Any connection already held in con is replaced without being released, so a caller that
		// nests a call to this method must keep its own reference to the previous connection.
		con = userCon.getReportToolConnection();
	}
	//Releases the Connection	
	private  void releaseConnection(){
		userCon.releaseConnection(con);
	}
	//Creates the Connection	
	private void makeConnectionForQuery(String DataBaseType,String serverName,String dBName,String userName,String Password,String Dsn){
		// dBName is passed to getConnection ahead of serverName, which is the reverse of this
		// method's own parameter order.
		conQuery = userCon.getConnection(DataBaseType,dBName,serverName,userName,Password,Dsn);
	}
	//Maps the requested sort to a column of the list query, optionally followed by asc or desc
	private String listSortColumn(String sort){
		// The whitelist holds the 24 columns that the list query selects. Matching ignores case,
		// and the canonical spelling from this array is what goes into the SQL.
		String[] columns = {"List_id","List_code","List_name_0","List_name_1","Rep_sec_start","List_type","Rep_Query","No_Row_Per_Page",
				"Total_No_Column","Data_Column","Totalling_Column","Multi_Section_Type","Fixed_Page_Groupby_Req","DatabaseFlag","Query_Type",
				"Editing_Flag","parameter_number","Query_Select","Query_from","Query_Where","Query_Group","Query_Order","Query_Having","Cust_Rep_Gen_Class"};
		// For example "list_code DESC" splits into ["list_code","DESC"], and the method returns
		// "List_code DESC". A blank string gives [""], which matches no column and so falls back
		// to List_id.
		String[] parts = sort.trim().split("\\s+");
		// More than two tokens, or a second token other than asc or desc, falls back to the
		// default. For example "List_code; drop" has the second token "drop" and yields List_id.
		if(parts.length > 2 || (parts.length == 2 && !parts[1].equalsIgnoreCase("asc") && !parts[1].equalsIgnoreCase("desc"))){
			return "List_id";
		}
		for(int i = 0; i < columns.length; i++){
			if(columns[i].equalsIgnoreCase(parts[0])){
				return parts.length == 2 ? columns[i] + " " + parts[1] : columns[i];
			}
		}
		return "List_id";
	}
	
	
	//Binds the given text values to the statement's parameters in order
	private void setTexts(PreparedStatement ps, String[] values) throws SQLException{
		for(int i = 0; i < values.length; i++){
			// String.valueOf turns a null element into the text "null" rather than SQL NULL.
			// Positions are 1-based, so the array order must match the placeholder order exactly.
			ps.setString(i+1, String.valueOf(values[i]));
		}
	}
	
	/**
	 * Runs the assembled query of a normal list against the database selected by DatabaseFlag and
	 * records each result column's label and type. It returns false and leaves arFinalColumnName
	 * unchanged if anything throws.
	 */
	public  boolean getColumnNameArray(String Select_query, String From_query, String Where_query, String Group_query, String Order_query,String Having_query,String DatabaseFlag,String Query_Type){
		try{
			
			
		  ArrayList arColumnName1 = new ArrayList();
		  // The connection comes from qFormat rather than userCon, and it is closed directly in
		  // the finally block.
		  conQuery = qFormat.getDatabaseConnection(DatabaseFlag);
		  
		  // Only the NQ type runs the query. Any other type sets arFinalColumnName to an empty
		  // list and still returns true.
		  if(Query_Type.trim().equals("NQ")){
			Where_query = qFormat.appendWhereQuery(Where_query);
			Having_query = qFormat.appendHavingQuery(Having_query);
			// The where and having parts are first passed through qFormat's append methods, and
			// then all six parts are joined into one statement.
			String Rep_Query = qFormat.getAppendedQuery(Select_query,From_query,Where_query,Group_query,Order_query,Having_query);
			System.out.println("Rep_Query == "+Rep_Query);
			   			
			Statement stat = null;
			ResultSet rsQuery = null;
			ResultSetMetaData rsmd=null;
			
			int numberOfColumns = 0;
			stat=conQuery.createStatement();
			rsQuery=stat.executeQuery(Rep_Query );
			rsmd=rsQuery.getMetaData();
			numberOfColumns=rsmd.getColumnCount();
			
			for(int nj = 1;nj <= numberOfColumns;nj++){
				
			
					String columnName=rsmd.getColumnLabel(nj);
					int colType=rsmd.getColumnType(nj);				
					String type="T";
					// These are java.sql.Types codes. NUMERIC, FLOAT, INTEGER, DECIMAL, REAL,
					// BIGINT, SMALLINT and DOUBLE map to N. CHAR and VARCHAR map to T. DATE, TIME
					// and TIMESTAMP map to D. Any other code keeps the default T.
					if(colType==2||colType==6||colType==4||colType==3||colType==7||colType==-5||colType==5||colType==8){
						type="N";
					}
					else if(colType==1||colType==12){
						type="T";
					}
					else if(colType==91||colType==92||colType==93){
						type="D";
					}
					// Each column adds two entries. For example, a DECIMAL column labelled amt and
					// a VARCHAR column labelled name give [AMT, N, NAME, T].
					arColumnName1.add(columnName.trim().toUpperCase());
					arColumnName1.add(type);
			}			
				
		  }
		  arFinalColumnName = arColumnName1;
		 
		  return true;
		}
		catch(Exception e){
			System.out.println("Exception thrown by getColumnNameArray  =="+e);
			return false;
		}
		finally{
			try{ if(conQuery!=null) conQuery.close(); }catch(Exception ex){}
		}
	}	
	
  /**
   * Returns the lists of one report, optionally filtered by prefix matches on id, code and name,
   * in the requested order. Row r's k-th value sits at index r*24+k of the returned vector.
   */
  public Vector listDetail( String sChkAuth,String sLan,String RepId,String sId,String sCode,String sName,String sort){
		
		Sort=sort;
		// A fresh vector per call, so rows from an earlier call never leak into this result.
		vtListDetails = new Vector();
				
		try {
			makeConnection();
			ArrayList params = new ArrayList();
			// A literal "null" string, as sent by a form, is treated the same as no sort given.
			if(Sort == null || Sort.trim().equals("null") || Sort.trim().equals("")){
				Sort = "List_id";
			}
			
			sQuery="SELECT List_id, List_code, List_name_0,List_name_1,Rep_sec_start,List_type,Rep_Query,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number, Query_Select, Query_from, Query_Where, Query_Group, Query_Order,Query_Having,Cust_Rep_Gen_Class " +
					 	"FROM RT_REPORT_LIST_M where Rep_ID=?";
			params.add(RepId);
			
			// Each filter appends one " like ?" clause and its prefix parameter in the same order,
			// so the bind positions line up. For example, sId "3" and sCode "AB" give "...
			// Rep_ID=? and List_id like ? and List_code like ?" with params [RepId, "3%", "AB%"].
			if((sId!=null) && (!sId.trim().equals("null"))&& (!sId.trim().equals(""))){
				// Flag is an instance field, so its value carries over between calls on the same
				// object. The clause appended here does not depend on it.
				Flag=1;
				sQuery=sQuery+" and  List_id like ? ";
				params.add(sId+"%");
			}
			if((sCode!=null) && (!sCode.trim().equals("null"))&& (!sCode.trim().equals(""))){
				if(Flag==1){
					Flag=2;
					sQuery=sQuery+" and List_code like ? ";
				}
				else{
					sQuery=sQuery+" and List_code like ? ";
				}
				params.add(sCode+"%");
			}
			if((sName!=null) && (!sName.trim().equals("null"))&& (!sName.trim().equals(""))){
				// Both branches append the same clause: List_name_0 when sLan is "0", otherwise
				// List_name_1.
				if(Flag==1 && Flag==2){
					if(sLan.trim().equals("0")){
						sQuery=sQuery+" and List_name_0 like ? ";
					}
					else{
						sQuery=sQuery+" and List_name_1 like ? ";
					}
				}
				else{
				
					if(sLan.trim().equals("0")){
						sQuery=sQuery+" and List_name_0 like ? ";
					}
					else{
						sQuery=sQuery+" and List_name_1 like ? ";
					}
				}	
				params.add(sName+"%");
			}
		
			// The sort cannot be a bound parameter, so it is passed through listSortColumn's
			// whitelist before being concatenated into the SQL.
			sQuery=sQuery+" order by "+listSortColumn(Sort);
			prepStmt=con.prepareStatement(sQuery);
			for(int i = 0; i < params.size(); i++){
				prepStmt.setString(i+1,(String)params.get(i));
			}
			
				rs=prepStmt.executeQuery();	
		
			// The values are appended in the SELECT column order. Callers index them by that
			// position, so adding or reordering columns here changes every reader.
			while(rs.next()){

				vtListDetails.addElement( rs.getString("List_id"));			
				vtListDetails.addElement( rs.getString("List_code"));					
				vtListDetails.addElement( rs.getString("List_name_0"));										
				vtListDetails.addElement( rs.getString("List_name_1"));											
				vtListDetails.addElement( rs.getString("Rep_sec_start"));											
				vtListDetails.addElement( rs.getString("List_type"));											
				vtListDetails.addElement( rs.getString("Rep_Query"));											
				vtListDetails.addElement( rs.getString("No_Row_Per_Page"));											
				vtListDetails.addElement( rs.getString("Total_No_Column"));											
				vtListDetails.addElement( rs.getString("Data_Column"));											
				vtListDetails.addElement( rs.getString("Totalling_Column"));											
				vtListDetails.addElement( rs.getString("Multi_Section_Type"));											
				vtListDetails.addElement( rs.getString("Fixed_Page_Groupby_Req"));											
				vtListDetails.addElement( rs.getString("DatabaseFlag"));											
				vtListDetails.addElement( rs.getString("Query_Type"));											
				vtListDetails.addElement( rs.getString("Editing_Flag"));											
				vtListDetails.addElement( rs.getString("parameter_number"));											
				vtListDetails.addElement( rs.getString("Query_Select"));											
				vtListDetails.addElement( rs.getString("Query_from"));											
				vtListDetails.addElement( rs.getString("Query_Where"));											
				vtListDetails.addElement( rs.getString("Query_Group"));											
				vtListDetails.addElement( rs.getString("Query_Order"));											
				vtListDetails.addElement( rs.getString("Query_Having"));											
				vtListDetails.addElement( rs.getString("Cust_Rep_Gen_Class"));											
			}
			
		}
		catch( Exception e) {
		  // On a failure the vector is still returned, holding whatever rows were read before the
		  // error.
		  System.out.println( "Error in listDetail method of the ReportRegisterListDao :"  +  e);
		}
		finally{
			try{ if(rs!=null) rs.close(); if(prepStmt!=null) prepStmt.close(); }catch(Exception ex){}
			releaseConnection();
		}
		return vtListDetails;
	}


	/**
	 * Renames or retypes one existing list. The update runs only when the duplicate check on
	 * List_code returns null.
	 */
	public String updateReport(String RepId, String LstId, String LstCode, String LstName0, String LstName1,String StartNo,String sListType,String sMultiSectionType,String customclass){
	

		// Runs before a connection is opened. Any non-null result is returned to the caller
		// unchanged, and the update is skipped.
		dupMst=comm.checkDupValue("List_code",LstCode,"RT_REPORT_LIST_M","rep_Id",RepId,"List_id",LstId);

			try{
				makeConnection();
				if(dupMst==null){			
				stat=con.createStatement();
				int flag=1;
				
				// Rep_sec_start is both set to StartNo and matched against StartNo, so only a row
				// already in section StartNo is updated. If no row matches, nothing changes and
				// null is still returned.
				sQuery ="update RT_REPORT_LIST_m "+
							" set List_code =?,List_name_0=?,List_name_1=?," +
							"Rep_sec_start=?,List_type=?,Multi_Section_Type=?, Cust_Rep_Gen_Class=? "+
								" where Rep_ID=? and List_id=? and rep_sec_start=?";
				prepStmt=con.prepareStatement(sQuery);
				prepStmt.setString(1,LstCode);
				prepStmt.setString(2,LstName0);
				prepStmt.setString(3,LstName1);
				prepStmt.setString(4,StartNo);
				prepStmt.setString(5,sListType);
				prepStmt.setString(6,sMultiSectionType);
				prepStmt.setString(7,customclass);
				prepStmt.setString(8,RepId);
				prepStmt.setString(9,LstId);
				prepStmt.setString(10,StartNo);

					prepStmt.executeUpdate();	
				}
			}catch( Exception e) {
				System.out.println( "Error in the ReportRegisterListDao"  +  e);
				// From here on, a non-null return means either a duplicate code or an exception
				// text.
				dupMst = e.toString();
			}
		finally{
			releaseConnection();
		}	
		return dupMst;
	
	}
	
	
	/**
	 * Saves an edited list. The shape of the update depends on sQueryType: NQ refreshes the column
	 * definitions first, while SP and QB store a single query text.
	 */
	public String Update(String sChkAuth,String RepId, String LstId, String LstCode, String LstName0, String LstName1,String StartNo, String sListType,String sQuery,String No_Row_Per_Page
							,String sTotalCol,String sDataCol,String sTotallingCol,String sMultiSectionType,String sGroupBy,String sDataBase,String sQueryType
							,String sEditFlag,String sParamName,String QueryFlag
							,String Query_Select,String Query_from,String Query_Where,String Query_Group,String Query_Order,String Query_Having
							,ArrayList arQueryColumnInfo,ArrayList fullyQualifiedName,ArrayList dispName,int dbfID,String source,String queryName,String queryComments,String customclass)
	{

		
			// Blank or "null" values for these numeric columns become Java null, which is later
			// concatenated into the SQL as the keyword null. For example, No_Row_Per_Page ""
			// yields "No_Row_Per_Page=null". DatabaseFlag defaults to 1 and the parameter number
			// to 0.
			if(No_Row_Per_Page == null || No_Row_Per_Page.trim().equals("null") || No_Row_Per_Page.trim().equals("")){No_Row_Per_Page = null;}
			if(sTotalCol == null || sTotalCol.trim().equals("null") || sTotalCol.trim().equals("")){sTotalCol = null;}
			if(sDataCol == null || sDataCol.trim().equals("null") || sDataCol.trim().equals("")){sDataCol = null;}
			if(sTotallingCol == null || sTotallingCol.trim().equals("null") || sTotallingCol.trim().equals("")){sTotallingCol = null;}
			if(sGroupBy == null || sGroupBy.trim().equals("null") || sGroupBy.trim().equals("")){sGroupBy = null;}
			if(sDataBase == null || sDataBase.trim().equals("null") || sDataBase.trim().equals("")){sDataBase = "1";}
			if(sParamName == null || sParamName.trim().equals("null") || sParamName.trim().equals("")){sParamName = "0";}

			int iCount=0;
			//Table id built from the report, section and list ids
			int DBTID=(Integer.parseInt(RepId)*100)+Integer.parseInt(StartNo)*10+Integer.parseInt(LstId);

			dupMst=comm.checkDupValue("List_code",LstCode,"RT_REPORT_LIST_M","rep_Id",RepId,"List_id",LstId);
			
			try{
				makeConnection();
				if(dupMst==null){			
					stat=con.createStatement();
					int flag=1;
					// Inside this branch, sQuery is the method parameter, which shadows the field.
					// Here it is overwritten with the update text, while in the SP and QB branches
					// it holds the report query stored in Rep_Query.
					if(sQueryType.trim().equals("NQ")){
						
						// Numeric and flag columns are concatenated as literals. The text columns
						// are bound in placeholder order by setTexts below, 17 values in all.
						sQuery = "update RT_REPORT_LIST_m "+
						"set List_code =?,List_name_0=?,List_name_1=?," +
						"Rep_sec_start=?,List_type=?," +
						"Query_Select=?,Query_from=?,Query_Where=?,Query_Group=?,Query_Order=?,Query_Having=?,No_Row_Per_Page="+No_Row_Per_Page
								+",Total_No_Column="+sTotalCol+",Data_Column="+sDataCol+",Totalling_Column="+sTotallingCol+","
									+"Multi_Section_Type=?,Fixed_Page_Groupby_Req="+sGroupBy+",DatabaseFlag="+sDataBase+",Query_Type=?,Editing_Flag="+sEditFlag+" , Parameter_number= "+sParamName
									+", Query_Flag="+QueryFlag+" "
									+" ,Cust_Rep_Gen_Class=? "
									
									+" where Rep_ID=? and List_id=? and rep_sec_start=?";
						// insertListDetail opens its own connection into con. The one it opened is
						// released on the next line, and the saved connection is put back for the
						// updates that follow.
						Connection conList = con;
						flag = insertListDetail(RepId,StartNo,LstId,sListType,LstName0,arQueryColumnInfo,fullyQualifiedName,dispName,dbfID);
						releaseConnection();
						con = conList;
						// The list row, TBLINFO description and DBQUERY entry are written only
						// when the column refresh returned 1. If it returned 0, dupMst already
						// holds its error text, and that text is what this method returns.
						if(flag!=0){
							prepStmt=con.prepareStatement(sQuery);
							setTexts(prepStmt,new String[]{LstCode,LstName0,LstName1,StartNo,sListType,Query_Select,Query_from,Query_Where,Query_Group,Query_Order,Query_Having,sMultiSectionType,sQueryType,customclass,RepId,LstId,StartNo});
							prepStmt.executeUpdate();
							prepStmt=con.prepareStatement("update TBLINFO set TBLDESC= ? where DBTID="+DBTID);
							setTexts(prepStmt,new String[]{LstCode});
							prepStmt.executeUpdate();
							// DBQUERY rows are keyed by the same DBTID, compared here as a quoted
							// literal.
							sQuery="update DBQUERY set ODBCID=?,QRYNAME=?,SQLQUERY=?,COMMENTS=? where DBQID='"+DBTID+"'";
							System.out.println("sQuery--->RRDBQUERY-->"+sQuery);
							prepStmt=con.prepareStatement(sQuery);
							setTexts(prepStmt,new String[]{source,queryName,Query_Select,queryComments});
							prepStmt.executeUpdate();
							
						}						
					}// for NQ Query Type
					else if(sQueryType.trim().equals("SP")){

						String sQuery1 = "update RT_REPORT_LIST_m "+
						"set List_code =?,List_name_0=?,List_name_1=?," +
						"Rep_sec_start=?,List_type=?,Rep_Query=?,No_Row_Per_Page="+No_Row_Per_Page
										+",Total_No_Column="+sTotalCol+",Data_Column="+sDataCol+",Totalling_Column="+sTotallingCol+","
											+"Multi_Section_Type=?,Fixed_Page_Groupby_Req="+sGroupBy+",DatabaseFlag="+sDataBase
											+",Query_Type=?,Editing_Flag="+sEditFlag+" , Parameter_number= "+sParamName
											+", Query_Flag="+QueryFlag+",Query_Select=null,Query_from=null,Query_Where=null,Query_Group=null,Query_Order=null,Query_Having=null "
										+" ,Cust_Rep_Gen_Class=? where Rep_ID=? and List_id=? and rep_sec_start=?";
						prepStmt=con.prepareStatement(sQuery1);
						setTexts(prepStmt,new String[]{LstCode,LstName0,LstName1,StartNo,sListType,sQuery,sMultiSectionType,sQueryType,customclass,RepId,LstId,StartNo});
						prepStmt.executeUpdate();
						prepStmt=con.prepareStatement("update TBLINFO set TBLDESC= ? where DBTID="+DBTID);
						setTexts(prepStmt,new String[]{LstCode});
						prepStmt.executeUpdate();

					}// for SP Query Type
					else if(sQueryType.trim().equals("QB")){

						String sQuery1 = "update RT_REPORT_LIST_m "+
						"set List_code =?,List_name_0=?,List_name_1=?," +
						"Rep_sec_start=?,List_type=?,Rep_Query=?,No_Row_Per_Page="+No_Row_Per_Page
										+",Total_No_Column="+sTotalCol+",Data_Column="+sDataCol+",Totalling_Column="+sTotallingCol+","
											+"Multi_Section_Type=?,Fixed_Page_Groupby_Req="+sGroupBy+",DatabaseFlag="+sDataBase
											+",Query_Type=?,Editing_Flag="+sEditFlag+" , Parameter_number= "+sParamName
											+", Query_Flag="+QueryFlag+",Query_Select=null,Query_from=null,Query_Where=null,Query_Group=null,Query_Order=null,Query_Having=null "
										+" ,Cust_Rep_Gen_Class=? where Rep_ID=? and List_id=? and rep_sec_start=?";
						prepStmt=con.prepareStatement(sQuery1);
						setTexts(prepStmt,new String[]{LstCode,LstName0,LstName1,StartNo,sListType,sQuery,sMultiSectionType,sQueryType,customclass,RepId,LstId,StartNo});
						prepStmt.executeUpdate();
						prepStmt=con.prepareStatement("update TBLINFO set TBLDESC= ? where DBTID="+DBTID);
						setTexts(prepStmt,new String[]{LstCode});
						prepStmt.executeUpdate();
					}
				}
			}catch( Exception e) {
				System.out.println( "Error in the ReportRegisterListDao"  +  e);
				// An exception's text replaces any earlier value, so the caller sees a non-null
				// string for both duplicates and failures.
				dupMst = e.toString();
			}
		finally{
			releaseConnection();				
		}	
		return dupMst;	
	}


	/**
	 * Adds a list under the next free list id of its section, together with its DBTABLES and
	 * DBQuery catalogue rows. For NQ lists it also adds the column definitions through
	 * insertListDetail.
	 */
	public String addNewList(String sChkAuth, String RepId, String LstId, String LstCode, String LstName0, String LstName1,String StartNo, String List_type,String Rep_Query,String No_Row_Per_Page
							,String Total_No_Column,String Data_Column,String Totalling_Column,String Multi_Section_Type,String Fixed_Page_Groupby_Req
							,String DatabaseFlag,String sQueryType,String sEditFlag,String ParamNum
							,String Query_Select,String Query_from,String Query_Where,String Query_Group,String Query_Order,String Query_Having
							,ArrayList arQueryColumnInfo,ArrayList fullyQualifiedName,ArrayList dispName,int dbfID,String source,String queryName,String queryComments,String customclass){

		if(No_Row_Per_Page == null || No_Row_Per_Page.trim().equals("null") || No_Row_Per_Page.trim().equals("")){No_Row_Per_Page = null;}
			if(Total_No_Column == null || Total_No_Column.trim().equals("null") || Total_No_Column.trim().equals("")){Total_No_Column = null;}
			if(Data_Column == null || Data_Column.trim().equals("null") || Data_Column.trim().equals("")){Data_Column = null;}
			if(Totalling_Column == null || Totalling_Column.trim().equals("null") || Totalling_Column.trim().equals("")){Totalling_Column = null;}
			if(Fixed_Page_Groupby_Req == null || Fixed_Page_Groupby_Req.trim().equals("null") || Fixed_Page_Groupby_Req.trim().equals("")){Fixed_Page_Groupby_Req = null;}
			if(DatabaseFlag == null || DatabaseFlag.trim().equals("null") || DatabaseFlag.trim().equals("")){DatabaseFlag = "1";}
			if(ParamNum == null || ParamNum.trim().equals("null") || ParamNum.trim().equals("")){ParamNum = "0";}

			int iCount=0;
			// Without a list id, this duplicate check covers every list of the report.
			dupMst=comm.checkDupValue("List_code",LstCode,"RT_REPORT_LIST_M","rep_Id",RepId);
			
			try{
				makeConnection();
			// st is created on the connection that is open at this point. That connection is the
			// one restored after insertListDetail, so the DBTABLES insert runs on it.
			Statement st=con.createStatement();
				// Only runs when there is no duplicate and LstId is blank. A non-blank LstId makes
				// the method do nothing and return null.
				if(dupMst==null && LstId.trim().equals("")){			
					sQuery ="select max(List_Id) from RT_REPORT_LIST_m where rep_id=? and rep_sec_start=?";
					stat=con.createStatement();
					prepStmt=con.prepareStatement(sQuery);
					prepStmt.setString(1,RepId);
					prepStmt.setString(2,StartNo);
					rs = prepStmt.executeQuery();
					// MAX over no rows is SQL NULL, which getInt reads as 0, so the first list
					// gets id 1. For example, existing ids 1 and 2 give seq 3.
					rs.next();
					int seq=rs.getInt(1);
					if(seq==0)
					{seq=1;}
					else
					{seq=seq+1;}	
			
					// The result is not used here. The call only needs con to be open, because
					// getDefualtValues uses con without opening it.
					getDefualtValues();
					
					int flag=1;
					// For example, RepId 12, StartNo 3 and seq 4 give the table name
					// "T<@=Batchid=@>_12_3_4", built around the literal prefix.
					StringBuffer TBLNAME= new StringBuffer("T<@=Batchid=@>");
					TBLNAME.append("_");
					TBLNAME.append(RepId);
					TBLNAME.append("_");
					TBLNAME.append(StartNo);
					TBLNAME.append("_");
					TBLNAME.append(seq);
					String s1=TBLNAME.toString();
					
					// Uses the same id rule as Update, with the new seq: 1200+30+4 = 1234 in the
					// example above.
					int DBTID=(Integer.parseInt(RepId)*100)+Integer.parseInt(StartNo)*10+seq;	
				System.out.println("ReportRegisterListDao-->ReportDBTableDao-->"+DBTID+" S1 "+s1);
					if(sQueryType.trim().equals("NQ")){
						// The 13 bound values follow the placeholders. The ids, DBTID and the
						// numeric columns are concatenated, with nulls becoming the SQL keyword
						// null.
						String insertStatement ="insert into RT_REPORT_LIST_m(Rep_Id,List_id, List_code, List_name_0,List_name_1,Rep_sec_start," +
							"List_type,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number,Query_Select, Query_from, Query_Where, Query_Group, Query_Order, Query_Having, DBTID,Cust_Rep_Gen_Class)  "+
							"values ( '"+RepId+"','"+seq+"',?,?,?,'"+StartNo+"',?,"+No_Row_Per_Page
							+","+Total_No_Column+","+Data_Column+","+Totalling_Column+",?,"
							+Fixed_Page_Groupby_Req+","+DatabaseFlag+",?,"+sEditFlag+","+ParamNum+",?,?,?,?,?,?,"+DBTID+",?)";
						String RRInsertStatement="insert into DBTABLES(DBTID,TBLNAME) values('"+DBTID+"','"+s1+"')";
						
					
						String RRDBQuery="insert into DBQuery(DBQID,ODBCID,QRYNAME,SQLQUERY,COMMENTS) values('"+DBTID+"',?,?,?,?)";
						System.out.println("RRDBQuetry-->"+RRDBQuery);
						Connection conList = con;
						// The new list id is passed as text. As in Update, the connection opened
						// by insertListDetail is released and the saved one restored.
						flag=insertListDetail(RepId,StartNo,new Integer(seq).toString(),List_type,LstName0,arQueryColumnInfo,fullyQualifiedName,dispName,dbfID);
						releaseConnection();
						con = conList;
					System.out.println("insertStatement == "+insertStatement);
						// The DBTABLES row, list row and DBQuery row are written only when the
						// column refresh returned 1.
						if(flag!=0){
							st.execute(RRInsertStatement);
						
						System.out.println("hello1");
							prepStmt=con.prepareStatement(insertStatement);
							setTexts(prepStmt,new String[]{LstCode,LstName0,LstName1,List_type,Multi_Section_Type,sQueryType,Query_Select,Query_from,Query_Where,Query_Group,Query_Order,Query_Having,customclass});
							prepStmt.executeUpdate();
							prepStmt=con.prepareStatement(RRDBQuery);
							setTexts(prepStmt,new String[]{source,queryName,Query_Select,queryComments});
							prepStmt.executeUpdate();
						
						}
					}
					else{
					// Types other than NQ store Rep_Query and leave out the split query columns.
					// They write the DBTABLES and DBQuery rows without any column refresh.
					String insertStatement ="insert into RT_REPORT_LIST_m(Rep_Id,List_id, List_code, List_name_0,List_name_1,Rep_sec_start," +
						"List_type,Rep_Query,No_Row_Per_Page,Total_No_Column,Data_Column,Totalling_Column,Multi_Section_Type,Fixed_Page_Groupby_Req,DatabaseFlag,Query_Type,Editing_Flag,parameter_number,DBTID,Cust_Rep_Gen_Class)  "+
						"values ( '"+RepId+"','"+seq+"',?,?,?,'"+StartNo+"',?,?,"+No_Row_Per_Page
						+","+Total_No_Column+","+Data_Column+","+Totalling_Column+",?,"
						+Fixed_Page_Groupby_Req+","+DatabaseFlag+",?,"+sEditFlag+","+ParamNum+","+DBTID+",?)";
					String RRInsertStatement="insert into DBTABLES(DBTID,TBLNAME) values('"+DBTID+"','"+s1+"')";
					
				
					String RRDBQuery="insert into DBQuery(DBQID,ODBCID,QRYNAME,SQLQUERY,COMMENTS) values('"+DBTID+"',?,?,?,?)";
	
						st.execute(RRInsertStatement);
					
					System.out.println("hello1");
						prepStmt=con.prepareStatement(insertStatement);
						setTexts(prepStmt,new String[]{LstCode,LstName0,LstName1,List_type,Rep_Query,Multi_Section_Type,sQueryType,customclass});
						prepStmt.executeUpdate();
						prepStmt=con.prepareStatement(RRDBQuery);
						setTexts(prepStmt,new String[]{source,queryName,Query_Select,queryComments});
						prepStmt.executeUpdate();
					}
				}
			}catch( Exception e) {
			System.out.println("Exception thrown BY addNewList === "+e);
			dupMst = e.toString();
			// This method does not switch auto-commit off, so whether the earlier statements are
			// undone depends on the connection's existing mode.
			try{	con.rollback();}catch(Exception ex){}
			}
		finally{
			
			releaseConnection();
		}	
		
	
		return dupMst;
		
	}


	/**
	 * Deletes each list named in sSecId along with its dependent rows, and returns the ids of the
	 * lists whose deletion failed. Each handled list type commits its own work, so an earlier list
	 * stays deleted when a later one fails.
	 */
	public  ArrayList listDelete(String[] sSecId,String sChkAuth,String RepId) {

		
		ArrayList arErrorList = new ArrayList();
			int iCount=0;
		try{
			makeConnection();
			// Manual commit lets a branch's rollback undo the parameter deletions made for that
			// same list.
			con.setAutoCommit(false);
			Statement st=con.createStatement();
		    String s1 = "";
			String List_type="";
			String listId="";
		    String Section_id="";
		    String pr_id ="";
			for(int i=0; i< sSecId.length;i++){
		
				s1= sSecId[i];

				//Entry format: listId~listType~sectionId
				String ar[]=s1.split("~"); 
				// An entry such as "7~949~2" gives list 7, type 949 and section 2. An entry with
				// fewer than three parts throws, which the outer catch handles by rolling back and
				// ending the loop.
				listId= ar[0];
				List_type= ar[1];
				Section_id =  ar[2];
				String deleteStatement ="";
				String sQuery ="";

				/*Delete the report fields linked to the list's table*/
				int RTPID=0;
				// For example, RepId 12, section 2 and list 7 give 1200+20+7 = 1227.
				int DBTID=(Integer.parseInt(RepId)*100)+Integer.parseInt(Section_id)*10+Integer.parseInt(listId);	
				try
				{
					stat=con.createStatement();
					// Every rpttbl entry pointing at this table has its report fields deleted.
					String sQuery1="select rptid from rpttbl where TBLID="+DBTID;
					rs=stat.executeQuery(sQuery1);	
					while(rs.next())
					{
						RTPID=rs.getInt(1);
						deleteStatement= "delete from rptflds where rptid="+RTPID;
						st.executeUpdate(deleteStatement);
					}
				}
				catch(Exception e)
				{System.out.println("Exception!!!!!!!!:"+e);
				arErrorList.add(listId);
				// The rethrow reaches the outer catch, which stops processing the remaining
				// entries and rolls back what this loop has not yet committed.
				throw e;
				}
			
				//Delete The Records from RT_Role_Prm_Right_Dep_M
				deleteStatement="delete from RT_Role_Prm_Right_Dep_M where pr_id in (Select Pr_id from RT_Role_Parameters_Right_M " +
				"where rep_id ="+RepId+" and sec_id="+Section_id+" and list_id="+listId+")";
				st.executeUpdate(deleteStatement);
			
				//Delete The Records from RT_Role_Parameters_Right_M
				deleteStatement="delete from RT_Role_Parameters_Right_M where rep_id ="+RepId+" and sec_id="+Section_id+" and list_id="+listId;
				st.executeUpdate(deleteStatement);
			
				/*Delete the Parameters received for the List*/
				deleteStatement="delete from Rt_REPORT_LIST_PARAMETER_M where rep_id ="+RepId+" and sec_id="+Section_id+" and list_id="+listId;
				// The row count decides whether the report-level parameter flag below needs
				// rechecking.
				int deletedRow=st.executeUpdate(deleteStatement);
			
				//Delete the records from RT_PARAMETERVALUES_USERLEVEL
				deleteStatement="delete from RT_PARAMETERVALUES_USERLEVEL where repid ="+RepId+" and secid="+Section_id+" and listid="+listId;
				st.executeUpdate(deleteStatement);
			
		
			
				if(deletedRow>0){	//Means Record is deleted from RT_REPORT_LIST_PARAMETER_M Table
			
					//Check to see If we have any Parameter for the Report.
			
					sQuery = "Select Count(*) from RT_REPORT_LIST_PARAMETER_M where rep_id ="+RepId;
					rs=st.executeQuery(sQuery);	
					rs.next();
					int totRows=rs.getInt(1);
					if(totRows==0){
					sQuery = "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=0 WHERE REP_ID='"+RepId+"'";
					st.executeUpdate(sQuery);
					}
					sQuery = "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id="+RepId+" and Rep_sec_start="+Section_id+" and list_id="+listId+"";			
					st.executeUpdate(sQuery);				
				}		


				//once the Parameters are deleted we have to delete the other list details

			
			
					if(List_type.trim().equals("955")){
						/*Deletion of Fixed Page*/
						try{
							
						
								// Type 955: the mapping and formula rows are matched through
								// subqueries on RT_MAPPING_FIELDS, so they must be deleted before
								// that table's own rows.
								deleteStatement = "DELETE FROM  RT_MAPPING_M WHERE Rep_Id="+RepId+" and Field_Name " +
								"in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+RepId+" and Sec_Id="+Section_id+" and List_Id="+listId+")";
								st.executeUpdate(deleteStatement);
							
								deleteStatement = "DELETE FROM RT_MAPPING_FORMULA_M WHERE Rep_Id="+RepId+" and Field_Name " +
								"in(SELECT Field_Name FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+RepId+" and Sec_Id="+Section_id+" and List_Id="+listId+")";
								st.executeUpdate(deleteStatement);
							
								deleteStatement = "DELETE FROM RT_MAPPING_FIELDS WHERE  Rep_Id="+RepId+" and Sec_Id="+Section_id+" and List_Id="+listId;
								st.executeUpdate(deleteStatement);
							
								deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = "+RepId+" and List_id="+listId+" and rep_sec_start="+Section_id ;
								st.executeUpdate(deleteStatement);

							/*For deleting DBQUERY,DBTABLES and DBFILEDS*/
							int RRDBTID=0;
							// If several rpttbl rows match, the last one read wins. If none match,
							// 0 is passed to the procedure.
							rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
							while(rs.next())
							{
							 RRDBTID=rs.getInt(1);
							}
								
							deleteStatement ="{ call RR_TableDeletion(?,?) }";
							call = con.prepareCall(deleteStatement);
							call.setInt(1,DBTID);
							call.setInt(2,RRDBTID);
							call.executeUpdate();
			
							// Commits this list's deletions, including its parameter rows. On
							// failure, the catch rolls back to the last commit, records the id and
							// continues with the next entry.
							con.commit();
								
						}
						catch(Exception e)
							{
								System.out.println("exception thrown from FIXED PAGE ==="+e+"deleteStatement== "+deleteStatement);
							try{	con.rollback();}catch(Exception ex){}
							arErrorList.add(listId);
							}
					}
					else if(List_type.trim().equals("949")){
						/*Deletion of Fixed Column*/
						try{
								// Type 949: column definitions first, then the list row, then the
								// catalogue cleanup through the same procedure.
								deleteStatement = "DELETE FROM RT_REPORT_LIST_COL_M WHERE  Rep_Id="+RepId+" and Sec_Id="+Section_id+" and List_Id="+listId;
								System.out.println("FIXED COLUMN deleteStatement == "+deleteStatement);
								st.executeUpdate(deleteStatement);
								
						
								deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = "+RepId+" and List_id="+listId+" and rep_sec_start="+Section_id;
								System.out.println("FIXED COLUMN deleteStatement == "+deleteStatement);
								st.executeUpdate(deleteStatement);
						
								/*For deleting DBQUERY,DBTABLES and DBFILEDS*/
								int RRDBTID=0;
								rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
								while(rs.next())
								{
								 RRDBTID=rs.getInt(1);
								}
								
								deleteStatement ="{call RR_TableDeletion(?,?)}";
								call= con.prepareCall(deleteStatement);
								call.setInt(1,DBTID);
								call.setInt(2,RRDBTID);
								call.executeUpdate();
							
								con.commit();
		
						}
						catch(Exception e)
						{
							System.out.println("exception thrown from FIXED COLUMN ==="+e+"deleteStatement== "+deleteStatement);
							try{	con.rollback();}catch(Exception ex){}
							arErrorList.add(listId);
						}
					}
					else if(List_type.trim().equals("950")){
						/*Deletion of Multi Section*/
						try{
								// Type 950: multi-section fields first, then the list row and the
								// catalogue cleanup.
								deleteStatement = "DELETE FROM RT_MULTI_SECTION_FIELDS_M WHERE  Rep_Id="+RepId+" and Sec_Id="+Section_id+" and List_Id="+listId;
								st.executeUpdate(deleteStatement);
			
								deleteStatement = "delete from RT_REPORT_LIST_m where Rep_Id = "+RepId+" and List_id="+listId+" and rep_sec_start="+Section_id;
								st.executeUpdate(deleteStatement);
			
								/*For deleting DBQUERY,DBTABLES and DBFILEDS*/
								int RRDBTID=0;
								rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
								while(rs.next())
								{
								 RRDBTID=rs.getInt(1);
								}
								
								deleteStatement ="{call RR_TableDeletion(?,?)}";
								call = con.prepareCall(deleteStatement);
								call.setInt(1,DBTID);
								call.setInt(2,RRDBTID);
								call.executeUpdate();
						
								con.commit();
			
		
						}
						catch(Exception e)
						{
							System.out.println("exception thrown from FIXED COLUMN ==="+e+"deleteStatement== "+deleteStatement);
							try{	con.rollback();}catch(Exception ex){}
							arErrorList.add(listId);
						}
					}

			
			
			}//end of the forloop;

			// Covers the last entry and any list type not handled above. For such a type only the
			// field and parameter rows were deleted, and its RT_REPORT_LIST_m row remains.
			con.commit();
		}
		
			
		catch(Exception e){
			System.out.println("The exception raised due to"+e);
			// Entries already committed by a branch stay deleted, and their ids are not in the
			// returned list.
			try{		con.rollback();}catch(Exception ex){}
		}
		finally{
		
			
			releaseConnection();
		}

		return arErrorList;
	}


	/**
	 * Returns the highest list id of a section as text, or "0" when the section has no lists or
	 * the query fails.
	 */
	public  String maxListId(String rep_id,String sec_id){
		String max="0";
		try{
				makeConnection();
				stat=con.createStatement();
				sQuery = "select max(List_Id) from RT_REPORT_LIST_m where rep_id=? and rep_sec_start=? ";
				prepStmt=con.prepareStatement(sQuery);
				prepStmt.setString(1,rep_id);
				prepStmt.setString(2,sec_id);
				rs=prepStmt.executeQuery();
				while(rs.next()){
					
					String maxId =rs.getString(1);
					// MAX over no rows yields NULL, so max keeps its initial "0".
					if(maxId!=null){
						max =maxId;
					}
				}				
			}
			catch(Exception e){
				System.out.println("Exception!!!!!!!!:"+e);
			}
			finally{
				try{
				if(rs!=null)rs.close();
				if(stat!=null)stat.close();
				releaseConnection();	
				}catch(Exception ex){System.out.println("Exceptionnnnnnn :"+ex);}
			}
		return max;
	}
	
	
	/**
	 * Returns true when the report has any rows in rt_field_hdr_m, rt_report_list_col_m or
	 * rt_multi_section_fields_m. It returns false when all three counts are zero or a query fails.
	 */
	public  boolean chkListDetail(String rep_id){	
		
		int cnt1=0,cnt2=0,cnt3=0,cnt4=0;
		boolean flag=false;
		try{
			makeConnection();
			stat=con.createStatement();
		

			sQuery = "select count(*) from rt_field_hdr_m where rep_id=? ";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,rep_id);
			rs = prepStmt.executeQuery();
			if(rs.next()){
				
				cnt1=rs.getInt(1);
			}
			rs.close();
			
		

			sQuery = "select count(*) from rt_report_list_col_m where rep_id=? ";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,rep_id);
			rs = prepStmt.executeQuery();
			if(rs.next()){
				
				cnt3=rs.getInt(1);
			}
			rs.close();
			
			
			sQuery = "select count(*) from rt_multi_section_fields_m where rep_id=? ";
			prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,rep_id);
			rs = prepStmt.executeQuery();
			if(rs.next()){
				
				cnt4=rs.getInt(1);
			}
			rs.close();
			
			
			
			// For example, counts 0, 5 and 0 give true.
			if(cnt1==0 && cnt3==0 && cnt4==0){
				
				flag=false;
			}
			else
				flag=true;

		
		}
		catch(Exception e){System.out.println("EXCEPTION:"+e);}
		finally{
			try{
			prepStmt.close();
			stat.close();
			}catch(Exception ex){}
			releaseConnection();
		}
	
		return flag;
	}



	/**
	 * Builds 11 default settings for new columns, read by index in insertListDetail. It uses con
	 * without opening a connection, so con must already be open.
	 */
	public  ArrayList getDefualtValues(){	
		ArrayList arFinalDefualt = new ArrayList();
		try{
					// These "0" values stand only if the table has no rows. Otherwise only the
					// first row is read, and a NULL column value comes back as Java null.
					String rounding_rule = "0",rounding_factors = "0",no_data_sign = "0",zero_data_sign = "0",minus_sign = "0",total = "0";
					stat = con.createStatement();									
					sQuery = "select rounding_rule,rounding_factors,no_data_sign,zero_data_sign,minus_sign,total from rt_bank_parameters_m";
					rs = stat.executeQuery(sQuery);
					if(rs.next()){
						rounding_rule = rs.getString("rounding_rule");
						rounding_factors = rs.getString("rounding_factors");
						no_data_sign = rs.getString("no_data_sign");
						zero_data_sign = rs.getString("zero_data_sign");
						minus_sign = rs.getString("minus_sign");
						total = rs.getString("total");
						
					}
					//Setting the values 
					arFinalDefualt.add("D");//Col_Type
					arFinalDefualt.add("");//Formula
					arFinalDefualt.add("0");//Gross_Col_Total_Req
					arFinalDefualt.add(rounding_rule);//Rounding_rule
					arFinalDefualt.add(rounding_factors);//rounding_factors
					arFinalDefualt.add(no_data_sign);//no_data_sign
					arFinalDefualt.add(zero_data_sign);//zero_data_sign
					arFinalDefualt.add(minus_sign);//minus_sign
					arFinalDefualt.add(total);//total
					// Index 9 is read as Computed_Column_Level and index 10 as Page_Level_Tot_Req
					// or Page_Total_Req. If the query fails before these adds, the list is
					// returned empty.
					arFinalDefualt.add("0");
					arFinalDefualt.add("0");
			}
			catch(Exception e){System.out.println("Exception thrown by getDefualtValues == "+e);}
			
		return arFinalDefualt;
	}

	/**
	 * For list types 949 and 950, rebuilds the list's column or field definitions when they no
	 * longer match the query's columns. arQueryColumnInfo holds alternating column name and data
	 * type. Returns 1, or 0 after rolling back and storing the error text in dupMst. The
	 * connection it opens into con is left for the caller to release.
	 */
	public int insertListDetail(String rep_id,String sec_id,String list_id,String list_type,String List_name,ArrayList arQueryColumnInfo,ArrayList fullyQualifiedName,ArrayList dispName,int dbfID){	
		
		int procOutput=0;
		System.out.println("dbfID:::::::"+dbfID);
		try{
			makeConnection();
			stat=con.createStatement();
			// This local shadows the prepStmt field, so statements prepared below do not replace
			// the caller's.
			PreparedStatement prepStmt=null;
			
			
			ArrayList arColumnInfo = new ArrayList();
			System.out.println("arQueryColumnInfo-->"+arQueryColumnInfo);
			
			
				ArrayList arFinalDefualt = getDefualtValues();
		
		if(list_type.trim().equals("949")){
		 rs = stat.executeQuery("SELECT Col_Id, Column_Name FROM RT_REPORT_LIST_COL_M WHERE  Rep_Id="+rep_id+" and Sec_Id="+sec_id+" and List_Id="+list_id+" and Col_Type <> 'C' ORDER BY Col_Id");
		 int ColCount=0; 
		 String col_Id = "";
		 String col_Name = "";
		 boolean Flag = false;
		 
		 // Stored definitions are read as id,name pairs in column-id order, skipping computed
		 // columns of type C.
		 while(rs.next()){
		 	arColumnInfo.add(rs.getString(1));
			arColumnInfo.add(rs.getString(2));
		}

		//Rebuild the columns only when the stored ones differ from the query's
		if(arColumnInfo.size() != 0 && arQueryColumnInfo.size() == arColumnInfo.size()){
			for(int i = 0;i<arColumnInfo.size();i+=2){				
				if(!((String)arColumnInfo.get(i+1)).trim().
					equalsIgnoreCase(((String)arQueryColumnInfo.get(i)).trim())){
					Flag = true;
					break;
				}				
			}			
		}
		else{
			Flag = true;
		}
			
				
		if(Flag){
			int DBTID=(Integer.parseInt(rep_id)*100)+Integer.parseInt(sec_id)*10+Integer.parseInt(list_id);
			
			// Clears the list's existing field definitions before the new ones are inserted.
			sQuery="{call DeleteField(?,?,?)}";
			CallableStatement	callstmt=con.prepareCall(sQuery);
			callstmt.setString(1,rep_id);
			callstmt.setString(2,sec_id);
			callstmt.setString(3,list_id);
		    callstmt.executeUpdate();
		
		   
					// When dbfID is nonzero, rs is still the column query read to its end above,
					// so the loop adds nothing and dbfID is used as given.
					int RRDBTID=dbfID;
					if(dbfID==0){
				    rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
					}
					while(rs.next())
					{
					 RRDBTID=rs.getInt(1);
					}
				
				sQuery="{call RRDeleteField(?,?)}";
				callstmt=con.prepareCall(sQuery);
				callstmt.setInt(1,DBTID);
				callstmt.setInt(2,RRDBTID);
				callstmt.executeUpdate();
				callstmt.close();
		 
			   
			   
			    
		
				
				// Inserts one row per query column: 18 values, with the name and type from the
				// query and the rest from the defaults.
				sQuery =  "insert into rt_report_list_col_m(rep_id,sec_id,list_id,col_id,column_name,Col_Data_Type,Col_Type,Formula,Gross_Col_Total_Req,rounding_rule_id," +
						"rounding_factors,no_data_sign,zero_data_sign,minus_sign,total,Column_Sequence,Computed_Column_Level,Page_Level_Tot_Req) "+
						"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) " ;
				
				
				prepStmt = con.prepareStatement(sQuery);
				int seq = 0;				
								
				// seq starts at 1 and serves as both col_id and Column_Sequence. For example, two
				// query columns get ids 1 and 2.
				for(int i = 0;i<arQueryColumnInfo.size();i+=2){
												
					seq++;
					prepStmt.setString(1,rep_id);
					prepStmt.setString(2,sec_id);
					prepStmt.setString(3,list_id);
					prepStmt.setInt(4,seq);
					prepStmt.setString(5,(String)arQueryColumnInfo.get(i));
					prepStmt.setString(6,(String)arQueryColumnInfo.get(i+1));
					prepStmt.setString(7,(String)arFinalDefualt.get(0));//Col_Type
					prepStmt.setString(8,(String)arFinalDefualt.get(1));//Formula
					prepStmt.setString(9,(String)arFinalDefualt.get(2));//Gross_Col_Total_Req
					prepStmt.setString(10,(String)arFinalDefualt.get(3));//Rounding_rule
					prepStmt.setString(11,(String)arFinalDefualt.get(4));//rounding_factors
					prepStmt.setString(12,(String)arFinalDefualt.get(5));//no_data_sign
					prepStmt.setString(13,(String)arFinalDefualt.get(6));//zero_data_sign
					prepStmt.setString(14,(String)arFinalDefualt.get(7));//minus_sign
					prepStmt.setString(15,(String)arFinalDefualt.get(8));//total
					prepStmt.setInt(16,seq);//Column_Sequence
					prepStmt.setString(17,(String)arFinalDefualt.get(9));//Computed_Column_Level
					prepStmt.setString(18,(String)arFinalDefualt.get(10));//Page_Level_Tot_Req
		
					prepStmt.executeUpdate();				
				}							
				prepStmt.close();	
			}
		}			
		
		else if(list_type.trim().equals("950")){
			 // Type 950 applies the same comparison, using return-value ids and names in place of
			 // column ids and names.
			 rs = stat.executeQuery("SELECT Return_Value_Id,return_value_name FROM RT_MULTI_SECTION_FIELDS_M WHERE  Rep_Id="+rep_id+" and Sec_Id="+sec_id+" and List_Id="+list_id+" and field_Type <> 'C' ORDER BY Return_Value_Id");
			 int ColCount=0; 
			 String col_Id = "";
			 String col_Name = "";
			 boolean Flag = false;
			 
			 while(rs.next()){
				arColumnInfo.add(rs.getString(1));
				arColumnInfo.add(rs.getString(2));
			}

			if(arColumnInfo.size() != 0 && arQueryColumnInfo.size() == arColumnInfo.size()){
				for(int i = 0;i<arColumnInfo.size();i+=2){				
					if(!((String)arColumnInfo.get(i+1)).trim().
						equalsIgnoreCase(((String)arQueryColumnInfo.get(i)).trim())){
						Flag = true;
						break;
					}				
				}			
			}
			else{
				Flag = true;
			}
				
				
			if(Flag){
				sQuery="{call DeleteField(?,?,?)}";
				CallableStatement	callstmt=con.prepareCall(sQuery);
				callstmt.setString(1,rep_id);
				callstmt.setString(2,sec_id);
				callstmt.setString(3,list_id);
			    int iFlag=callstmt.executeUpdate();
			    
			    	 int DBTID=(Integer.parseInt(rep_id)*100)+Integer.parseInt(sec_id)*10+Integer.parseInt(list_id);
			    	CallableStatement call=null;
			    	sQuery="{call RRDeleteField(?,?) }";
			    	
			    	// As in the 949 branch, a nonzero dbfID leaves the exhausted result set
			    	// unread.
			    	int RRDBTID=dbfID;
					if(dbfID==0){
		   			rs=stat.executeQuery("SELECT rptid FROM rpttbl WHERE  tblid="+DBTID+"");
					}
					while(rs.next())
					{
					 RRDBTID=rs.getInt(1);
					}

					System.out.println("dbfqueryID-->"+RRDBTID);
			    	System.out.println("SQuery-->"+sQuery+"  "+DBTID+" "+iFlag);
			    	call = con.prepareCall(sQuery);
					call.setInt(1,DBTID);
					call.setInt(2,RRDBTID);
					System.out.println("111");
		
					// The update count reported by RRDeleteField decides later steps. When it is
					// 0, the TBLINFO row and the rpttbl link are created further down.
					procOutput=call.executeUpdate();
					 System.out.println("2222"+procOutput);
					callstmt.close();
			  
			    
			    	 
			    	 // Field names take the form F_section_list_n. For example, section 2, list 7
			    	 // gives F_2_7_1 and F_2_7_2. fullyQualifiedName and dispName must each hold
			    	 // one entry per column pair, indexed by j.
			    	 String RRSquery="insert into DBFields(DBTID,FLDNAME,FLDTYPE,TEXT1)values(?,?,?,?)";
				
				prepStmt= con.prepareStatement(RRSquery);
				int seq =1;
				int j=0;
				for(int i=0;i<arQueryColumnInfo.size();i+=2){
					prepStmt.setInt(1,DBTID);
					prepStmt.setString(2,"F_"+sec_id+"_"+list_id+"_"+seq);
					prepStmt.setString(3,(String)arQueryColumnInfo.get(i+1));
					prepStmt.setString(4,(String)fullyQualifiedName.get(j));
					prepStmt.executeUpdate();
					seq++;	
					j++;
					
				}

					//First field id of the table's newly inserted fields
					String RRquery="Select min(DBFID) FROM DBFIELDS where DBTID='"+DBTID+"'";
					stat = con.createStatement();
					rs=stat.executeQuery(RRquery);
					int DBFID=0;
					while(rs.next()){
						DBFID=rs.getInt(1);
					}
					int FLDID=DBFID;

			    	 sQuery =  "insert into rt_multi_section_fields_m(rep_id,sec_id,list_id,Return_Value_Data_Type,Field_Name,Return_Value_Id,Orderby_Groupby_Req,Orderby_Groupby_Level," +
						 "Return_Value_Name,Actual_Value,Value_Column_Non_Repeating,Field_Data_Type,Field_Type,Formula,Rounding_Rule_Id,Rounding_Factors,No_Data_Sign,Zero_Data_Sign,Minus_Sign,Total,Display_Req,Calculation_Level,Grand_Total_Req,Page_Total_Req,DBFID) "+
						 "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) " ;
					
					
					prepStmt = con.prepareStatement(sQuery);
					
					seq=0;
					for(int i = 0;i<arQueryColumnInfo.size();i+=2){
					
						
						seq++;
						prepStmt.setString(1,rep_id);
						prepStmt.setString(2,sec_id);
						prepStmt.setString(3,list_id);
						prepStmt.setString(4,"A");//Return_Value_Data_Type
						prepStmt.setString(5,"NonStatic");//Field_Name
						prepStmt.setInt(6,seq);//Return_Value_Id
						prepStmt.setString(7,"0");//Orderby_Groupby_Req
						prepStmt.setString(8,"0");//Orderby_Groupby_Level
						prepStmt.setString(9,(String)arQueryColumnInfo.get(i));//Return_Value_Name
						prepStmt.setString(10,(String)arQueryColumnInfo.get(i));//Actual_Value
							// Value_Column_Non_Repeating is chosen by the type text. Any type not
							// listed, including the N, T and D letters, falls to "Ucase".
							String dataType = (String)arQueryColumnInfo.get(i+1);
						if(dataType.equals("Text") || dataType.equals("Char")){
							prepStmt.setString(11,"Ucase");
						}
						else if(dataType.equals("Boolean")){
							prepStmt.setString(11,"0,1");
						}
						else if(dataType.equals("Date")){							
							prepStmt.setString(11,"11");
						}
						else if(dataType.equals("Long") || dataType.equals("Integer") || dataType.equals("bigInt") || 
								dataType.equals("Single") || dataType.equals("int")){
							prepStmt.setString(11,"#");
						}
						else if(dataType.equals("Amount")){
							prepStmt.setString(11,"%7.2f");
						}
						else{
							prepStmt.setString(11,"Ucase");
						}					
					
						
						prepStmt.setString(12,(String)arQueryColumnInfo.get(i+1));//Field_Data_Type
						prepStmt.setString(13,(String)arFinalDefualt.get(0));//Field_Type
						prepStmt.setString(14,(String)arFinalDefualt.get(1));//Formula
						prepStmt.setString(15,(String)arFinalDefualt.get(3));//Rounding_Rule_Id
						prepStmt.setString(16,(String)arFinalDefualt.get(4));//Rounding_Factors
						prepStmt.setString(17,(String)arFinalDefualt.get(5));//no_data_sign
						prepStmt.setString(18,(String)arFinalDefualt.get(6));//zero_data_sign
						prepStmt.setString(19,(String)arFinalDefualt.get(7));//minus_sign
						prepStmt.setString(20,(String)arFinalDefualt.get(8));//total
						prepStmt.setInt(21,0);//Display_Req
						prepStmt.setInt(22,0);//Calculation_Level
						prepStmt.setInt(23,0);//Grand_Total_Req
						prepStmt.setString(24,(String)arFinalDefualt.get(10));//Page_Total_Req
						prepStmt.setInt(25,DBFID);
						DBFID++;
						prepStmt.executeUpdate();				
					}	
					
					// TBLINFO uses DBTID as both TBLID and DBTID, described by the list name.
					if(procOutput==0)
					{
						RRSquery="insert into TBLINFO(TBLID,DBTID,TBLDESC) values(?,?,?)";
				
						prepStmt= con.prepareStatement(RRSquery);
						prepStmt.setInt(1,DBTID);
						prepStmt.setInt(2,DBTID);
						System.out.println("ReportRegisterListDao-->ListName:>"+List_name);
						prepStmt.setString(3,List_name);
						prepStmt.executeUpdate();
					}
					
					// Each field gets SEQ 0, its display name as FLDDESC, and the column name and
					// type as NOTES and FORMAT.
					RRSquery="insert into FLDINFO(TBLID,SEQ,FLDDESC,NOTES,FORMAT,FLDID) values(?,?,?,?,?,?)";

					prepStmt= con.prepareStatement(RRSquery);

					 j=0;
					for(int i=0;i<arQueryColumnInfo.size();i+=2){
						
						prepStmt.setInt(1,DBTID);
						prepStmt.setInt(2,0);
						prepStmt.setString(3,(String)dispName.get(j));
						prepStmt.setString(4,(String)arQueryColumnInfo.get(i));
						prepStmt.setString(5,(String)arQueryColumnInfo.get(i+1));
						prepStmt.setInt(6,FLDID);
						FLDID++;
						prepStmt.executeUpdate();
						seq++;	
						j++;
						
					}
					
					if(procOutput==0)
					{
						ReportRegisterDao RRD= new ReportRegisterDao();
						System.out.println("ReportRegisterListDao-->rep_id-->"+rep_id);
						int report_id=Integer.parseInt(rep_id);
						// Links the report to this table through ReportRegisterDao, only in the
						// same case that created the TBLINFO row.
						RRD.insertIntoRPTTBL(report_id ,DBTID);
					}
			}	
			}
					
		}
		catch(Exception e){
		  System.out.println( "Error in listDetail method of the ReportRegisterListDao :"  +  e);
		  // The rollback covers only work not yet committed on con. dupMst is an instance field,
		  // so Update and addNewList return this text after seeing 0.
		  try{		con.rollback();}catch(Exception ex){}
		  dupMst = e.toString();
		return 0;
		}
		// Also reached for any other list type, and for a 949 or 950 list whose columns already
		// match, in which case nothing is written.
		return 1;
}

public static void main(String[] args) {
}
}
