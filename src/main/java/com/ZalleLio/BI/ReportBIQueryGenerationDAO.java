/*
 * Reads and writes report-builder metadata: model columns, per-role column filters, builder ids
 * and sequences, page layouts, saved report settings and filter dependencies. Most methods open a
 * report-tool connection through cConnection, run one or more SQL statements, copy the rows into
 * flat lists, vectors or hashtables, and release the connection. getFilterValuesInfo is the
 * exception: it first builds a role condition with getAddCondition and checks names with
 * isModelColumn, then queries the user's own database for distinct filter values. All methods
 * share the fields con, stmt, pstmt, rs and sQuery, so calls on one instance must run one after
 * another. Exceptions are printed and swallowed, and each method returns whatever it had collected
 * by then.
 */
package com.ZalleLio.BI;

import com.ZalleLio.DataModelBIQueryDAO;
import com.ZalleLio.cConnection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReportBIQueryGenerationDAO {
	/**
	 * Hands out every connection used here and takes each one back: the report-tool connection for
	 * metadata, and the SQL Server, Access, Oracle or MySQL connections opened in
	 * getFilterValuesInfo.
	 */
	cConnection userCon = new cConnection();
	/**
	 * Shared by every method. makeConnection overwrites it and releaseConnection returns whatever
	 * it holds at that moment, so a nested call that reassigns it changes which connection the
	 * caller later releases.
	 */
	Connection con = null;
	Connection con1 = null;
	Statement stmt = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	String sQuery = "";
	String insertStatement = "";
	String sModelName= "";
	String sFinalQuery = "";
	int iSeqId = 0;
	/**
	 * The three lists below are instance fields and are never cleared, so a second call on the
	 * same instance returns the earlier results with the new ones appended.
	 */
	ArrayList aReportLayoutDetails = new ArrayList();
	ArrayList aGeneartionDataInfo = new ArrayList();
	ArrayList aFilterInfo = new ArrayList();
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection() {
		userCon.releaseConnection(con);
	}
	/***************************************************************************************************
	Function			:	getGenerationDataInfo
	Input 				: 	Model Id,User Preference ID,User Id
	Output				: 	Array List
	Desc.				:	This function will set data object for getting all generation type information
	*****************************************************************************************************/
	public ArrayList getGenerationDataInfo(int iModelId,int iPrefId,int iUserId){
		try{
			makeConnection();
			// Model, user and preference ids are numbers joined straight into the SQL text. Each
			// matching row adds exactly eight strings, in the order of the select list.
			sQuery = "select Alias_Name,column_name,display_name,data_type,filters_Req_User,model_function,Table_Name,Non_Display_Filter from rt_data_model_col_users_m where model_id="+iModelId+" and User_Id="+iUserId+" and User_Pref_Id="+iPrefId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			System.out.println("getGenerationDataInfo():sQuery:  "+sQuery);
			// The result is a flat list read in strides of eight. For example, two matching rows
			// give sixteen entries, and entry 9 is the Alias_Name of the second row.
			while(rs.next()){
				aGeneartionDataInfo.add(rs.getString(1));
				aGeneartionDataInfo.add(rs.getString(2));
				aGeneartionDataInfo.add(rs.getString(3));
				aGeneartionDataInfo.add(rs.getString(4));
				aGeneartionDataInfo.add(rs.getString(5));
				aGeneartionDataInfo.add(rs.getString(6));
				aGeneartionDataInfo.add(rs.getString(7));
				aGeneartionDataInfo.add(rs.getString(8));
			}//while
			releaseConnection();
			
		}
		catch(Exception e){
			System.out.println("getGenerationDataInfo():Exception  "+e);
		}
	return aGeneartionDataInfo;
	}//getGenerationDataInfo
	
	/****************************************************************************************************
	Function		: getModelName
	Input 			: Model Id
	Output			: String
	****************************************************************************************************/
	public String getModelName(int iModelId){
		try{
			makeConnection();
			sQuery = "select model_name from rt_data_model_m where model_id="+iModelId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			// The return value of next() is not checked. If no model matches, getString throws,
			// the exception is caught, and the method returns the previous value of the sModelName
			// field, which is an empty string on a new instance.
			rs.next();
			sModelName = rs.getString(1);
			releaseConnection();
		}
		catch(Exception e){
			System.out.println("Exception raised from getModelName::::"+e);
		}
	return sModelName;
	}//getModelName
	
	/********************************************************************************************
	Function		:	getAddCondition
	Input				:	Model Id , Alias Name , Column Name , Data Type and Role Id
	Output			:	String
	Desc.				:	This function is used for to find the additional condition informatino based on the 
								The input conditions
	*********************************************************************************************/
	public String getAddCondition(int iModelId,String sAliasName,String sColumn,String sDataType ,String sRole){
		// NO_DATA is the sentinel for "no role condition applies". Callers compare against it with
		// trim().equals. It stays in place when no filter row exists, when Range1 is blank, or
		// when a required Range2 is missing.
		String sAddCond = "NO_DATA";
		try{
			makeConnection();
			// Only the model id is joined into the text. The alias, column and role are bound as
			// parameters, and only the first matching row is used.
			sQuery = "select Sql_Syntax,Range1,Range2,Range_Req from RT_Role_Model_Col_Filter_Info where Model_Id="+iModelId+" and Alias_Name=? and Column_Name=? and RoleId=?";
			System.out.println("sQuery:::::from ::::::::"+sQuery);
			String sRange1 = "";
			String sRange2 = "";
			pstmt = con.prepareStatement(sQuery);
			pstmt.setString(1,sAliasName);
			pstmt.setString(2,sColumn);
			pstmt.setString(3,sRole);
			rs = pstmt.executeQuery();
			if(rs.next()){
				// Range1 counts as set only when it is non-null, not blank and not the literal
				// text "null"; otherwise the result is NO_DATA.
				if(rs.getString("Range1") != null && !rs.getString("Range1").trim().equals("") && !rs.getString("Range1").trim().equals("null") ){
					// Values for data types "T" and "D" are wrapped in single quotes, with any
					// embedded quote doubled. Every other data type puts Range1 and Range2 into
					// the SQL exactly as stored.
					if(sDataType.trim().equals("T") || sDataType.trim().equals("D")){
						if(rs.getString("Sql_Syntax").trim().equals("in")){
							// For the in syntax, the comma-separated Range1 becomes a quoted list.
							// For example, Range1 a,b'c becomes 'a','b''c'.
							String[] range1 = rs.getString("Range1").split(",");
							for(int iSplit=0;iSplit<range1.length;iSplit++){
								if(sRange1.equals(""))
									sRange1 = "'"+range1[iSplit].replace("'","''")+"'";
								else
									sRange1 = sRange1+","+"'"+range1[iSplit].replace("'","''")+"'";
							}
						}
						else{
						// When a range is required, both bounds are quoted only if Range2 is also
						// set. Otherwise sRange1 stays empty, and the check further down returns
						// NO_DATA anyway.
						if(rs.getString("Range_Req").trim().equals("1")){
							if(rs.getString("Range2") != null && !rs.getString("Range2").trim().equals("") && !rs.getString("Range2").trim().equals("null") ){
								sRange1 = "'"+rs.getString("Range1").replace("'","''")+"'";
								sRange2 = "'"+rs.getString("Range2").replace("'","''")+"'";								
							}
						}//Range Reqiored
						else{
							sRange1 = "'"+rs.getString("Range1").replace("'","''")+"'";
						}
						}//Syntax with in 
					}//For String Data
					else{							
						sRange1 = rs.getString("Range1");
						sRange2 = rs.getString("Range2");
					}//Numeric Data
					// Assembles the condition. For example, for a numeric column with Range_Req 1,
					// Range1 10 and Range2 20, alias E and column SAL, the result is " where E.SAL
					// >= 10 and E.SAL <=20".
					if(rs.getString("Range_Req").trim().equals("1")){
						if(rs.getString("Range2") != null && !rs.getString("Range2").trim().equals("") && !rs.getString("Range2").trim().equals("null") ){
							sAddCond= " where "+sAliasName+"."+sColumn+" >= "+sRange1+" and "+sAliasName+"."+sColumn+" <="+sRange2+"";
						}
						else
							sAddCond = "NO_DATA";
					}//range require
					else{
						// For example, the in syntax with the list 'a','b' gives " where E.DEPT
						// in('a','b')".
						if(rs.getString("Sql_Syntax").trim().equals("in"))
							sAddCond= " where "+sAliasName+"."+sColumn+" in("+sRange1+")";						
						else{
							// Sql_Syntax is inserted as stored, with no spaces added. For example,
							// "=" with quoted Range1 'X' gives " where E.CODE='X'", so any spacing
							// the SQL needs must be part of the stored syntax.
							sAddCond= " where "+sAliasName+"."+sColumn+rs.getString("Sql_Syntax")+sRange1;
						}
					}//else Range Required
				}//Range1
				else{
					sAddCond = "NO_DATA";
				}
			}
		}
		catch(Exception e){
			System.out.println("Exception raised from getAddCondition:::"+e);
		}
		finally{
			// Releasing in finally returns the connection even when the lookup throws.
			releaseConnection();
		}
	return sAddCond;
	}//getAddCondition
	
/***************************************************************************************************
Function		: getFilterValuesInfo		
Input				:	Column Name , Table Name , Database Id , Model Id , Alias Name , Data Type , Flag = Builder/editor , Role Id , Parent Value , Parent Id and Parent Table
Output			:	Array List
****************************************************************************************************/
	public ArrayList getFilterValuesInfo(String sColName,String sTableName,int iDataBaseId,int iModelId,String sAliasName,String sDataType,String sFlag,String sRole,String sParentValue,String sPrId,String sParTable){
	// The method gathers the role condition and the connection details first, while con still
	// points at the report-tool connection. getAddCondition and getStringValue both reset con, so
	// they must finish before con is set to the user's database.
	System.out.println("iDataBaseId:::::::::"+iDataBaseId);
		Hashtable htDbInfo = new Hashtable();
		DataModelBIQueryDAO Obj = new DataModelBIQueryDAO();
		String sAddCond = getAddCondition(iModelId,sAliasName,sColName,sDataType,sRole);
		htDbInfo = Obj.getDataBaseInfo(iDataBaseId);
		String sPrTable = "";
		String sFilterOnFilter= "";
		String sJoinDepend = "";
		boolean bParentFilter = false;
		// bKnown gates the whole query. The column must exist in the model for this table. In
		// builder mode with a role condition, it must also match the alias, and with a parent
		// filter the parent column must match too. If any check fails, the method returns without
		// querying.
		boolean bKnown = isModelColumn(iModelId,sTableName,null,sColName);
		if(bKnown && (sFlag != null && !sAddCond.trim().equals("NO_DATA")) && sFlag.trim().equals("builder"))
			bKnown = isModelColumn(iModelId,sTableName,sAliasName,sColName);
		if(sParentValue != null && !sParentValue.trim().equals("")){
			// sParTable must have the form alias.column, for example E.DEPT_ID, which gives alias
			// E and column DEPT_ID. Without a dot, substring throws here, before the try block, so
			// the exception reaches the caller. The parent's table name is looked up by that
			// alias.
			sPrTable = getStringValue("select distinct Table_Name from rt_data_model_col_m where 	Model_Id="+iModelId+" and Alias_Name='"+sParTable.substring(0,sParTable.indexOf(".")).replace("'","''")+"'");
			if(bKnown)
				bKnown = isModelColumn(iModelId,null,sParTable.substring(0,sParTable.indexOf(".")),sParTable.substring(sParTable.indexOf(".")+1));
			// the parent value is bound as a statement parameter below
			sFilterOnFilter = "where "+sPrTable+"."+sParTable.substring(sParTable.indexOf(".")+1)+" = ?"; 
			bParentFilter = true;
		}
	try{
		// Clearing con lets the finally block tell whether a user-database connection was opened.
		// When bKnown is false the method returns at once, and finally then releases nothing.
		con = null;
		if(!bKnown)
			return aFilterInfo;
		// Chooses the driver from Database_type, compared exactly after trimming. With any other
		// value con stays null, prepareStatement throws a NullPointerException, that exception is
		// caught, and the list is returned unchanged.
		if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER"))
			con = userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		else if(((String)htDbInfo.get("Database_type")).trim().equals("Access"))
			con = userCon.getJdbcOdbcConnection((String)htDbInfo.get("DSNNAME"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));			
		else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))
			con = userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		else if(((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
			con = userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));

		// Builder mode with a role condition. For example, table EMP with alias E, column DEPT and
		// condition " where E.DEPT in('A')" gives "select distinct DEPT from EMP As E  where
		// E.DEPT in('A') ... order by E.DEPT", with any parent clause turned into "and ...".
		if((sFlag != null && !sAddCond.trim().equals("NO_DATA")) && sFlag.trim().equals("builder")){
			sQuery = "select distinct "+sColName+" from "+sTableName+" As "+sAliasName+ " "+sAddCond+" "+ sFilterOnFilter.replaceFirst("^where ","and ")+" " +" order by "+sAliasName+"."+sColName;
		}
		else{
			// Editor mode, or builder mode with no role condition: no alias, and the parent
			// clause, if any, keeps its leading "where".
			sQuery = "select distinct "+sColName+" from "+sTableName+ " "+ sFilterOnFilter+" " +" order by "+sColName; 
		}		
		pstmt = con.prepareStatement(sQuery);
		// The parent clause has the only placeholder, so at most one parameter is bound.
		if(bParentFilter)
			pstmt.setString(1,sParentValue);
		rs = pstmt.executeQuery();
			while(rs.next()){
				String sValue = rs.getString(1);
				// Drops nulls, blank values and the literal texts "null" and "NULL". Duplicates
				// are already removed by select distinct.
				if(sValue != null && !sValue.trim().equals("null") && !sValue.trim().equals("") && !sValue.trim().equals("NULL") ){
					aFilterInfo.add(sValue);	
				}
			}
		releaseConnection();
	}	
	catch(Exception e){
		System.out.println("Exception raised from getFilterValuesInfo::"+e);
	}	
	finally{
		if(con != null)
			releaseConnection();
	}
	return aFilterInfo;
	}//getFilterValuesInfo

	/**
	 * Counts matching rows in the model's column table on its own local connection, so it never
	 * changes the shared con. A null table or alias leaves that condition out. For example, a
	 * table with a null alias binds three parameters: model id, column and table. It returns false
	 * on any error.
	 */
	private boolean isModelColumn(int iModelId,String sTable,String sAlias,String sColumn){
		boolean bFound = false;
		Connection cCheck = null;
		try{
			cCheck = userCon.getReportToolConnection();
			String sCheck = "select count(*) from rt_data_model_col_m where Model_Id=? and Column_Name=?"+(sTable != null ? " and Table_Name=?" : "")+(sAlias != null ? " and Alias_Name=?" : "");
			PreparedStatement psCheck = cCheck.prepareStatement(sCheck);
			// Placeholders are numbered in the same order the optional clauses were appended, so
			// the binding order must follow the text.
			int iParam = 1;
			psCheck.setInt(iParam++,iModelId);
			psCheck.setString(iParam++,sColumn);
			if(sTable != null)
				psCheck.setString(iParam++,sTable);
			if(sAlias != null)
				psCheck.setString(iParam++,sAlias);
			ResultSet rsCheck = psCheck.executeQuery();
			if(rsCheck.next())
				bFound = rsCheck.getInt(1) > 0;
			rsCheck.close();
			psCheck.close();
		}
		catch(Exception e){
			System.out.println("Exception raised from isModelColumn::"+e);
		}
		finally{
			userCon.releaseConnection(cCheck);
		}
		return bFound;
	}

	
/***************************************************************************************************
Function			: getGroupByFinalQuery
Input					:	ARlist , Displa Order , Sorting Order and Total Information.
Output				:	String
****************************************************************************************************/
public String getGroupByFinalQuery(ArrayList arList,String sDisplayOrder,String sSortingOrder,String sPageTotal,String sGrossTotal,String sFilterDetails,String sGroupSeq,String sGroupTotal){
	// Prints a marker line and returns the sFinalQuery field as it currently stands; that field
	// starts as an empty string.
	try{
	System.out.println("we wanna generate the query::::::");
	}
	catch(Exception e){
		System.out.println("Exception raised from getGroupByFinalQuery:::::::::"+e);
	}
	return this.sFinalQuery;	
}

/***************************************************************************************************
Function			: getSimpleFinalQuery
Input					:	ARlist , Displa Order , Sorting Order and Total Information.
Output				:	String
****************************************************************************************************/
public String getSimpleFinalQuery(ArrayList arList,String sDisplayOrder,String sSortingOrder,String sPageTotal,String sGrossTotal,String sFilterDetails){
	// Prints each argument to standard output, then returns the sFinalQuery field as it currently
	// stands.
	try{
		System.out.println("Arraylist for the query:::::"+arList);
		System.out.println("sDisplayOrder:::::::"+sDisplayOrder);
		System.out.println("sSortingOrder:::::::"+sSortingOrder);
		System.out.println("sPageTotal:::::::"+sPageTotal);
		System.out.println("sGrossTotal:::::::"+sGrossTotal);
		System.out.println("sFilterDetails:::::::"+sFilterDetails);
	}
	catch(Exception e){
		System.out.println("Lipsssssssss from getSimpleFinalQuery:::::::::"+e);
	}
	return this.sFinalQuery;	
}

	/***********************************************************************************************
Function			: getComboValue
Output				: Vector ; Input : String 
***********************************************************************************************/
public Vector getComboValue(String sQuery){

	// Runs the caller's SQL exactly as given and flattens the result row by row. For example, two
	// rows of two columns give [r1c1, r1c2, r2c1, r2c2].
	Vector comboValue = new Vector();
	try
		{
			makeConnection();
			stmt = con.createStatement();			
			rs = stmt.executeQuery(sQuery);
			ResultSetMetaData rsmd = rs.getMetaData();
			int iColumn = rsmd.getColumnCount();
			int temp = 0;
			while(rs.next()){
				for(int iCtr=1;iCtr<=iColumn;iCtr++)
				{
					// temp always equals the vector's current size, so add(temp, value) appends.
					comboValue.add(temp,rs.getString(iCtr));
					temp++;
				}
			}
		}
	catch(Exception e)
		{
			System.out.println("Excption raised in getComboValue : "+e);
		}
		finally{
			releaseConnection();
		}
	return comboValue;
}//getComboValue
/**************************************************************************************************************
Function			: generateSeqID
Input					: Sequence Type , Model Id , User Id , User Preference Id
Output				: ArrayList
***************************************************************************************************************/
public ArrayList generateSeqID(String sGeneratedId,int iModelID,int iUserID,int iUserPrefID){
	// Returns two entries. The first is "false" when a builder row already exists for this model,
	// user and preference, and the second is that builder id. Otherwise the first is "true" and
	// the second is the current seq_id stored for the given sequence type. The list is empty when
	// neither exists or on error.
	ArrayList arDataInfo = new ArrayList();
	try{
		makeConnection();
		sQuery = "select builder_id from rt_report_builder_m where model_id="+iModelID+" and user_id="+iUserID+" and user_pref_id="+iUserPrefID;
		stmt =  con.createStatement();
		rs = stmt.executeQuery(sQuery);
		if(rs.next()){
			String sBuilderID = rs.getString(1);
			arDataInfo.add("false");
			arDataInfo.add(sBuilderID);
			rs.close();
		}
		else{
			// The sequence value is only read here. Advancing it is a separate step done by
			// getUpdateSeqId.
			sQuery = "select seq_id from RT_SEQUENCE_M where seq_type=?";
			pstmt = con.prepareStatement(sQuery);
			pstmt.setString(1,sGeneratedId);
			rs = pstmt.executeQuery();
			if(rs.next()){
				String sBuilderID = rs.getString(1);
				arDataInfo.add("true");
				arDataInfo.add(sBuilderID);
			}//if
			rs.close();
		}
		releaseConnection();
	}//try
	catch(Exception e){
		System.out.println("Lipsss from generateSeqID:::"+e);
	}
return arDataInfo;
}//generateSeqID

/*****************************************************************************************************
Function				:	getUpdateSeqId
Input						:	Int Value , Seq Type
Output					:	Void
******************************************************************************************************/
public void getUpdateSeqId(int iIdValue,String sSeqType){
	// Stores one more than the value passed in. For example, passing 41 sets Seq_ID to 42 for the
	// given Seq_Type.
	iIdValue++;
	try{
		makeConnection();
		insertStatement = "update RT_SEQUENCE_M set Seq_ID="+iIdValue+" where Seq_Type = ?";
		pstmt = con.prepareStatement(insertStatement);
		pstmt.setString(1,sSeqType);
		pstmt.executeUpdate();
		releaseConnection();
	}
	catch(Exception e){
		System.out.println("Lipsss from getUpdateSeqId:::"+e);
	}
}//getUpdateSeqId

/****************************************************************************************************************
Function				: saveReportLayoutDetails
Input						: Lots of Values
Output					:Void
****************************************************************************************************************/
public void saveReportLayoutDetails(int iBuilderId,int iPrintCoName, String sCoAlign,String sCoFont,int  icoFSize,String  scoFStyle,int iAddPrint,String  sAddAlign,String  sAddFont,int  iAddFSize,String  sAddFStyle,int iPrintBranchName,String  sBranchAlign,String  sBranchFont,int  iBranchFSize,String  sBranchFStyle,String  sColFont,int  iColFSize,String  sColFStyle,String  sContFont,int  iContFSize,String  sContFStyle,String sBrkDisplay,String sCompanyName,String sHeader,String sHeaderFont,String sHeaderFontStyle, int iHFontSize,String sFooter,String sFooterFont ,String sFooterFontStyle,int iFFontSize,String sCompanyLogo,String sSignature,String sCNameFColor,String sCAddFColor,String sBNameFColor,String sColHeadFColor,String sContentFColor,String sCNameBgColor,String sCAddBgColor,String sBNameBgColor,String sColHeadBgColor,String sContentBgColor,int iLogoWidth,int iLogoHeight,String sLogoAlign,int iSignWidth,int iSignHeight,String sSignAlign,int iChkGrid ){
		try{
			makeConnection();
			// The delete and the insert run as one transaction, so a failure on the insert rolls
			// back the delete and leaves the previous layout row in place.
			con.setAutoCommit(false);
			// Deleting first keeps at most one layout row per builder id for rows written by this
			// method.
			sQuery = "delete from rt_report_builder_layout where builder_id="+iBuilderId;
			pstmt =  con.prepareStatement(sQuery);
			pstmt.executeUpdate();
			pstmt.close();
			insertStatement = "insert into rt_report_builder_layout(Builder_Id,Print_CoName,Co_Align,Co_Font,Co_FontSize,Co_FontStyle,Print_Add,Add_Align,Add_Font,Add_FontSize,Add_FontStyle,Print_Branch,Branch_Align,Branch_Font,Branch_FontSize,Branch_FontStyle,ColHead_Font,ColHead_FontSize,ColHead_FontStyle,Content_Font,Content_FontSize,Content_FontStyle,Break_On_Col_Display,Company_name,Header_text,Header_font,Header_fontStyle,Header_fontSize,Footer_text,Footer_font,Footer_fontStyle,Footer_fontSize,Company_Logo,Company_Sign,Company_Name_Font_Color,Company_Address_Font_Color,Branch_Name_Font_Color,Column_Heading_Font_Color,Content_Font_Color,Company_Name_Bg_Color,Company_Address_Bg_Color,Branch_Name_Bg_Color,Column_Heading_Bg_Color,Content_Bg_Color,logo_width,logo_height,logo_align,sign_width,sign_height,sign_align,grid_req)  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			// The 51 parameters follow the column list in order: builder id first, then the 50
			// layout values. Adding or moving a column means renumbering every setter after it.
			pstmt = con.prepareStatement(insertStatement);
			pstmt.setInt(1,iBuilderId);
			pstmt.setInt(2,iPrintCoName);
			pstmt.setString(3,sCoAlign);
			pstmt.setString(4,sCoFont);
			pstmt.setInt(5,icoFSize);
			pstmt.setString(6,scoFStyle);
			pstmt.setInt(7,iAddPrint);
			pstmt.setString(8,sAddAlign);
			pstmt.setString(9,sAddFont);
			pstmt.setInt(10,iAddFSize);
			pstmt.setString(11,sAddFStyle);
			pstmt.setInt(12,iPrintBranchName);
			pstmt.setString(13,sBranchAlign);
			pstmt.setString(14,sBranchFont);
			pstmt.setInt(15,iBranchFSize);
			pstmt.setString(16,sBranchFStyle);
			pstmt.setString(17,sColFont);
			pstmt.setInt(18,iColFSize);
			pstmt.setString(19,sColFStyle);
			pstmt.setString(20,sContFont);
			pstmt.setInt(21,iContFSize);
			pstmt.setString(22,sContFStyle);
			pstmt.setString(23,sBrkDisplay);
			pstmt.setString(24,sCompanyName);
			pstmt.setString(25,sHeader);
			pstmt.setString(26,sHeaderFont);
			pstmt.setString(27,sHeaderFontStyle);
			pstmt.setInt(28,iHFontSize);
			pstmt.setString(29,sFooter);
			pstmt.setString(30,sFooterFont);
			pstmt.setString(31,sFooterFontStyle);
			pstmt.setInt(32,iFFontSize);
			pstmt.setString(33,sCompanyLogo);
			pstmt.setString(34,sSignature);
			pstmt.setString(35,sCNameFColor);
			pstmt.setString(36,sCAddFColor);
			pstmt.setString(37,sBNameFColor);
			pstmt.setString(38,sColHeadFColor);
			pstmt.setString(39,sContentFColor);
			pstmt.setString(40,sCNameBgColor);
			pstmt.setString(41,sCAddBgColor);
			pstmt.setString(42,sBNameBgColor);
			pstmt.setString(43,sColHeadBgColor);
			pstmt.setString(44,sContentBgColor);
			pstmt.setInt(45,iLogoWidth);
			pstmt.setInt(46,iLogoHeight);
			pstmt.setString(47,sLogoAlign);
			pstmt.setInt(48,iSignWidth);
			pstmt.setInt(49,iSignHeight);
			pstmt.setString(50,sSignAlign);
			pstmt.setInt(51,iChkGrid);
			pstmt.executeUpdate();
			pstmt.close();	
			// Autocommit is turned back on after the commit, because the shared connection is
			// handed back to cConnection for later use.
			con.commit();
			con.setAutoCommit(true);
			releaseConnection();
		}
		catch(Exception e){
			System.out.println("Lipsss from saveReportLayoutDetails:::"+e);
			// The rollback undoes the delete when any step fails. If con is null here, the
			// resulting exception is caught and only printed.
			try{
				con.rollback();
				con.setAutoCommit(true);
			}
			catch(Exception ex){
				System.out.println("Lipsss from saveReportLayoutDetails:::"+ex);
			}
		}
		finally{
			releaseConnection();
		}
}//saveReportLayoutDetails

/****************************************************************************************************************
Function			:	getReportLayoutDetails
Input					:	Builder Id
Output				:	ArrayList
*****************************************************************************************************************/
public ArrayList getReportLayoutDetails(int iBuilderID){
	try{
		makeConnection();
		sQuery = "select Print_CoName,Co_Align,Co_Font,Co_FontSize,Co_FontStyle,Print_Add,Add_Align,Add_Font,Add_FontSize,Add_FontStyle,Print_Branch,Branch_Align,Branch_Font,Branch_FontSize,Branch_FontStyle,ColHead_Font,ColHead_FontSize,ColHead_FontStyle,Content_Font,Content_FontSize,Content_FontStyle,Break_On_Col_Display,Company_name,Header_text,Header_font,Header_fontStyle,Header_fontSize,Footer_text,Footer_font,Footer_fontStyle,Footer_fontSize,Company_Logo,Company_Sign,Company_Name_Font_Color,Company_Address_Font_Color,Branch_Name_Font_Color,Column_Heading_Font_Color,Content_Font_Color,Company_Name_Bg_Color,Company_Address_Bg_Color,Branch_Name_Bg_Color,Column_Heading_Bg_Color,Content_Bg_Color,logo_width,logo_height,logo_align,sign_width,sign_height,sign_align,grid_req from rt_report_builder_layout where Builder_Id="+iBuilderID+"";
		stmt = con.createStatement();
		rs = stmt.executeQuery(sQuery);
		if(rs.next()){
			// Reads all 50 layout columns as strings. The bound of 51 covers the columns 1 to 50.
			for(int iRs=1;iRs<51;iRs++)
				aReportLayoutDetails.add(rs.getString(iRs));
		}
		else{
			// fall back to the default layout stored under builder id 0
			rs.close();
			sQuery = "select Print_CoName,Co_Align,Co_Font,Co_FontSize,Co_FontStyle,Print_Add,Add_Align,Add_Font,Add_FontSize,Add_FontStyle,Print_Branch,Branch_Align,Branch_Font,Branch_FontSize,Branch_FontStyle,ColHead_Font,ColHead_FontSize,ColHead_FontStyle,Content_Font,Content_FontSize,Content_FontStyle,Break_On_Col_Display,Company_name,Header_text,Header_font,Header_fontStyle,Header_fontSize,Footer_text,Footer_font,Footer_fontStyle,Footer_fontSize,Company_Logo,Company_Sign,Company_Name_Font_Color,Company_Address_Font_Color,Branch_Name_Font_Color,Column_Heading_Font_Color,Content_Font_Color,Company_Name_Bg_Color,Company_Address_Bg_Color,Branch_Name_Bg_Color,Column_Heading_Bg_Color,Content_Bg_Color,logo_width,logo_height,logo_align,sign_width,sign_height,sign_align,grid_req from rt_report_builder_layout where Builder_Id=0";
			// The same Statement is reused for the fallback query after its first ResultSet has
			// been closed. If no default row exists either, the list gets nothing from this call.
			rs = stmt.executeQuery(sQuery);
			if(rs.next()){
				for(int iRs=1;iRs<51;iRs++)
					aReportLayoutDetails.add(rs.getString(iRs));
			
			}
			
		}
		releaseConnection();
	}
	catch(Exception e){
		System.out.println("Lipsss from getReportLayoutDetails:::"+e);
	}	
return aReportLayoutDetails;	
}//getReportLayoutDetails
/**************************************************************************************************************
Function		:	getExistingBuilderReportInfo
Input				:	Builder Id
Output			:	Hash Table 
***************************************************************************************************************/
public Hashtable getExistingBuilderReportInfo(int iBuilderID){
	// The table is empty when no builder row matches. Every key except Report_name has a fallback
	// when its column is null.
	Hashtable htExistDataInfo = new Hashtable();
	try{
		makeConnection();
		sQuery = "select Report_Name,Break_On_Cols,Display_Order,PageTotal_Cols,GrossTotal_Cols,SubTotal_Cols,SubSubTotal,Row_Per_Page,Filter_Condition,Serial_No_Required,Report_Format,Sorting_Order_Cols,Print_ReportDate from rt_report_builder_m where Builder_Id="+iBuilderID;
		stmt = con.createStatement();
		rs = stmt.executeQuery(sQuery);
		if(rs.next()){
			// The key is spelled Report_name, not Report_Name. A null report name makes
			// Hashtable.put throw a NullPointerException, which is caught, so the method returns
			// an empty table.
			htExistDataInfo.put("Report_name",rs.getString("Report_Name"));
			if(rs.getString("Break_On_Cols") != null){
				htExistDataInfo.put("Break_On_Cols",rs.getString("Break_On_Cols")); 						
			}
			else
				htExistDataInfo.put("Break_On_Cols","");
			if(rs.getString("Display_Order") != null)
				htExistDataInfo.put("Display_Order",rs.getString("Display_Order"));
			else
				htExistDataInfo.put("Display_Order","");
			if(rs.getString("PageTotal_Cols") != null)
				 htExistDataInfo.put("PageTotal_Cols",rs.getString("PageTotal_Cols"));
			 else
				 htExistDataInfo.put("PageTotal_Cols","");
			 if(rs.getString("GrossTotal_Cols") != null)
				 htExistDataInfo.put("GrossTotal_Cols",rs.getString("GrossTotal_Cols"));
			 else
				 htExistDataInfo.put("GrossTotal_Cols","");
			 if(rs.getString("SubTotal_Cols") != null)
				 htExistDataInfo.put("SubTotal_Cols",rs.getString("SubTotal_Cols"));
			 else
				 htExistDataInfo.put("SubTotal_Cols","");
			 // SubSubTotal defaults to "0" rather than an empty string, unlike every other
			 // optional key.
			 if(rs.getString("SubSubTotal") != null)
				 htExistDataInfo.put("SubSubTotal",rs.getString("SubSubTotal"));
			 else
				 htExistDataInfo.put("SubSubTotal","0");
			 if(rs.getString("Row_Per_Page") != null)
				 htExistDataInfo.put("Row_Per_Page",rs.getString("Row_Per_Page"));
			 else
				 htExistDataInfo.put("Row_Per_Page","");				 
			 if(rs.getString("Filter_Condition") != null)
				 htExistDataInfo.put("Filter_Condition",rs.getString("Filter_Condition"));
			 else
				 htExistDataInfo.put("Filter_Condition","");
			 if(rs.getString("Serial_No_Required") != null)
				 htExistDataInfo.put("Serial_No_Required",rs.getString("Serial_No_Required"));
			 else
				 htExistDataInfo.put("Serial_No_Required","");
			 if(rs.getString("Report_Format") != null){
				 htExistDataInfo.put("Report_Format",rs.getString("Report_Format"));				
			 }
			 else
				 htExistDataInfo.put("Report_Format","");
			 if(rs.getString("Sorting_Order_Cols") != null){
				 htExistDataInfo.put("Sorting_Order_Cols",rs.getString("Sorting_Order_Cols"));
			 }
			 else
				 htExistDataInfo.put("Sorting_Order_Cols","");
			 if(rs.getString("Print_ReportDate") != null){
				 htExistDataInfo.put("Print_ReportDate",rs.getString("Print_ReportDate"));				
			 }
			 else
				 htExistDataInfo.put("Print_ReportDate","");
		}
		releaseConnection();
	}
	catch(Exception e){
		System.out.println("Lipsssss from getExistingBuilderReportInfo:::"+e);
	}
	finally{
		releaseConnection();
	}
	return htExistDataInfo;
}//getExistingBuilderReportInfo
/**************************************************************************************************************************************************
Function				:	getBIFilterInfo
Input						:	Builder Id
Output					:	ArrayList
***************************************************************************************************************************************************/
public  ArrayList getBIFilterInfo(int iBuilderID){	
	// Each saved filter row adds eight strings in the select-list order, so callers read the list
	// in strides of eight.
	ArrayList arFilterInfo = new ArrayList();
	try{
		makeConnection();
		sQuery = "select Table_Name,Col_Name,FCol_Name,Sql_Syntax,Range_Required,Value1,Value2,Display_Req from RT_Report_Builder_FilterInfo_M where Builder_Id="+iBuilderID;
		stmt = con.createStatement();
		rs = stmt.executeQuery(sQuery);
		while(rs.next()){
			arFilterInfo.add(rs.getString("Table_Name"));
			arFilterInfo.add(rs.getString("Col_Name"));
			arFilterInfo.add(rs.getString("FCol_Name"));
			arFilterInfo.add(rs.getString("Sql_Syntax"));
			arFilterInfo.add(rs.getString("Range_Required"));
			arFilterInfo.add(rs.getString("Value1"));
			arFilterInfo.add(rs.getString("Value2"));
			arFilterInfo.add(rs.getString("Display_Req"));
		}
		rs.close();
		stmt.close();
		releaseConnection();
	}
	catch(Exception e){
		System.out.println("Lipsssssssssssss from getBIFilterInfo():::::"+e);
	}
	return arFilterInfo;
}//getBIFilterInfo


/*****************************************************************************************************************
Function					:	getFilterOnFilterInfo
Input							:	Model Id , User Id
Output						:	Vector
******************************************************************************************************************/

public Vector getFilterOnFilterInfo(int iModelId,int iUserId){
	Vector vFilterInfo = new Vector();
		try{
			makeConnection();
			sQuery = "select rt_data_model_m.Data_Base_Id,rt_data_model_col_m.Table_Name,rt_data_model_col_m.Alias_Name,rt_data_model_col_m.Column_Name,rt_data_model_col_m.data_type,rt_data_model_col_m.Filters_Req from rt_data_model_m,rt_data_model_col_m where rt_data_model_col_m.model_id=rt_data_model_m.model_id and rt_data_model_col_m.model_id="+iModelId+" and rt_data_model_m.maker_id="+iUserId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			while(rs.next()){
				// Only columns whose Filters_Req, after trimming, equals 1 are added, each as five
				// elements. A null Filters_Req throws when trimmed, and the vector collected up to
				// that row is returned.
				if(rs.getString("Filters_Req").trim().equals("1")){

					vFilterInfo.addElement(rs.getString("Data_Base_Id"));
					vFilterInfo.addElement(rs.getString("Table_Name"));
					vFilterInfo.addElement(rs.getString("Alias_Name"));
					vFilterInfo.addElement(rs.getString("Column_Name"));
					vFilterInfo.addElement(rs.getString("data_type"));
				}//filter Req
			}			
		}
		catch(Exception e){
			System.out.println("Exception raised from getFilterOnFilterInfo:::"+e);
		}
		finally{
			releaseConnection();
		}
	return vFilterInfo;
}//getFilterOnFilterInfo


public Vector getExFilterOnFilterInfo(int IModelId,String sRoleId){
	Vector vFilterInfo = new Vector();
	try{
		makeConnection();
		// Each role filter row adds seven elements, from Alias_Name to Range_Req. The role id is
		// bound as a parameter, and the model id is joined into the text.
		sQuery = "select Alias_Name,Column_Name,Sql_Syntax,Range1,Range2,Add_Condition,Range_Req from RT_Role_Model_Col_Filter_Info where Model_Id="+IModelId+" and RoleId=?";
		pstmt = con.prepareStatement(sQuery);
		pstmt.setString(1,sRoleId);
		rs = pstmt.executeQuery();
		while(rs.next()){							
			vFilterInfo.addElement(rs.getString("Alias_Name"));
			vFilterInfo.addElement(rs.getString("Column_Name"));
			vFilterInfo.addElement(rs.getString("Sql_Syntax"));
			vFilterInfo.addElement(rs.getString("Range1"));
			vFilterInfo.addElement(rs.getString("Range2"));
			vFilterInfo.addElement(rs.getString("Add_Condition"));
			vFilterInfo.addElement(rs.getString("Range_Req"));
		}
			
	}
	catch(Exception e){
		System.out.println("Exception raised from getExFilterOnFilterInfo:::"+e);
	}
	finally{
		releaseConnection();
	}
	return vFilterInfo;
}
/*****************************************************************************************************************
Function					:	getModelInfo
Input							:	Model Id
Output						:	ArrayList
******************************************************************************************************************/
public ArrayList getModelInfo(int iModelid){
	ArrayList arModelInfo = new ArrayList();
try{
	makeConnection();
	// Joins builders to their users and each user's role, adding the report name, login id and
	// role name for every builder on the model, three entries per row.
	sQuery = "select rb.report_name,rs.Loginid,rr.rolename_0 from rt_report_builder_m rb,rt_users_m rs,rt_role_m rr where rb.user_id = rs.userid and rs.rolecode = rr.rolecode and rb.model_id="+iModelid;
	stmt = con.createStatement();
	rs = stmt.executeQuery(sQuery);
	while(rs.next()){
		arModelInfo.add(rs.getString("report_name"));
		arModelInfo.add(rs.getString("loginid"));
		arModelInfo.add(rs.getString("rolename_0"));
	}	//while
	releaseConnection();
}//try
catch(Exception e){
	System.out.println("Exception raised from getModelInfo::::::"+e);
}	
return arModelInfo;
}//getModelInfo

public void deleteRecords(int iModelId){
	try{
		// The three deletes run one after another on one statement. If one fails, the ones after
		// it are skipped.
		makeConnection();
		stmt = con.createStatement();
		sQuery = "delete from rt_report_builder_m where model_id="+iModelId;
		stmt.executeUpdate(sQuery);
		sQuery = "delete from rt_data_model_col_users_m where model_id="+iModelId;
		stmt.executeUpdate(sQuery);
		sQuery = "delete from RT_Data_Model_Col_Users_Cond_M where model_id="+iModelId;
		stmt.executeUpdate(sQuery);
		releaseConnection();
	}
	catch(Exception e){
		System.out.println("Exception raised from deleteRecords::::"+e);
	}
}//deleteRecords
/**
 * Returns the local host name, or "NO_HOST" when it cannot be resolved.
 */
public static String getLocalAddress(){   
   String host = "";
	try{
	   InetAddress localhost = InetAddress.getLocalHost();
	   System.out.println("host name:::: "+localhost.getHostName());
	   host = localhost.getHostName();
	   
	 }
	catch (UnknownHostException e){
		System.out.println("System cannot detect the host:::"+e);
		host = "NO_HOST";
	}
	return host;
}
	/*******************************************************************************************************************************
Function				:	getStringValue
Input						:	Query
Output					:	String Value
********************************************************************************************************************************/
public String getStringValue(String sQuery){
	String sStringValue = "";	
	// Stores the query in the sQuery field, unlike getComboValue, whose parameter only hides that
	// field.
	this.sQuery = sQuery;
	System.out.println("sQuery::::::::::depen:::::"+sQuery);
	try{				
		makeConnection();
		stmt = con.createStatement();
		rs = stmt.executeQuery(sQuery);
		// Returns the first column of the first row, or an empty string when there is no row or on
		// error. A SQL NULL in that column comes back as null.
		if(rs.next())
			sStringValue = rs.getString(1);		
		}
	catch(Exception e){
		System.out.println("Exception raised from getStringValue:::"+e);		
	}
	finally{
		releaseConnection();
	}
return sStringValue;
}//getStringValue

/*****************************************************************************************************
Function					:	getUpdateDependent
Input							:	Value ("|" separated entries of "&" separated Column Id , Dependent Column , Parent Column) , Parent Id
Output						:	Void
******************************************************************************************************/
public void getUpdateDependent(String sVal,String sParId){
	try{
		makeConnection();
		stmt = con.createStatement();
		// sVal holds "|"-separated groups of three "&"-separated tokens: column id, dependent
		// column and parent column. For example, "12&DEPT_ID&ID|13&A&B" with parent id "5" writes
		// two rows, each linked to parent 5.
		StringTokenizer sDepToken = new StringTokenizer(sVal,"|");
		while(sDepToken.hasMoreElements()){
			String sElement = (String)sDepToken.nextElement();
			StringTokenizer sElem = new StringTokenizer(sElement,"&");
			while(sElem.hasMoreElements()){
				String sColId = (String)sElem.nextElement();
				// Each group must have exactly a multiple of three tokens. A short group makes
				// nextElement throw, which is caught and ends processing, while groups already
				// written stay written.
				String sDepCol = (String)sElem.nextElement();
				String sParCol = (String)sElem.nextElement();
				// Deleting by column id first means each dependent column keeps a single parent
				// link, which the new row replaces.
				sQuery = "delete from RT_Role_Model_Col_Filter_Info_Dep where Col_ParaId="+Integer.parseInt(sColId);
				stmt.executeUpdate(sQuery);
				sQuery = "insert into RT_Role_Model_Col_Filter_Info_Dep(Col_ParaId,Parent_Col_ParaId,Join_Column_Parent,Join_Column_Dependent) values("+Integer.parseInt(sColId)+","+Integer.parseInt(sParId)+",?,?)";
				pstmt = con.prepareStatement(sQuery);
				pstmt.setString(1,sParCol);
				pstmt.setString(2,sDepCol);
				pstmt.executeUpdate();
				pstmt.close();
			}
		}
	}
		catch(Exception e){
			System.out.println("Exception raised from getUpdateDependent:::"+e);
		}
		finally{
			releaseConnection();
		}
	
}


/**
 * Prints the host name from getLocalAddress. The DAO instance is created but not otherwise used.
 */
public static void main(String args[]){
	ReportBIQueryGenerationDAO rObj= new ReportBIQueryGenerationDAO();
	System.out.println("host name:::"+getLocalAddress());
}
}
