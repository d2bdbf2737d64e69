package com.ZalleLio.gen;

import com.ZalleLio.Common;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.ColSeqNotSpecifiedException;
import com.ZalleLio.exception.ExecuteRepQueryException;
import com.ZalleLio.exception.GetFCReportDataException;
import com.ZalleLio.exception.GetInfoForGeneratingJSpException;
import com.ZalleLio.exception.GetOrderByColumnException;
import com.ZalleLio.exception.GetSectionArraysException;
import com.ZalleLio.exception.MakeConnectionFixedColumnException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/*********************************************************************************
 * Class Name         : NewFixedColumnQueryProcessor.java
 * Used For           : to get final result as per the query given to 
 *                      develop the fixed column report
 * Created on usage	  : Used in Generating Fixed column Report.
 *                      Get the Result of a Query.
 *********************************************************************************/

public class NewFixedColumnQueryProcessor {
	private Connection conQuery;
	private Statement st;
	private ResultSet rs;
	private CallableStatement call;
	/**
	 * Set to "True" once the gross-total row has been built; read through getGroupByReq.
	 */
	private String flag = "False";
	private String Query_type = null;
	int iRowCount = 0;
	private cConnection userCon = new cConnection();
	private Common comm = new Common();
	private boolean FormulaFlag = false;
	private Locale currentLocale = Locale.getDefault();
	private ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale);
 
	//Hashtable to store Column Wise Total Key :ColumnName Value: Col_Index
	private Hashtable htPageTotalInfo = new Hashtable();

	private Hashtable htFormulaInfo = new Hashtable();

	private Hashtable htFormulaSLInfo = new Hashtable();
	private String section_list;
	Runtime rt = Runtime.getRuntime();
	String DataBaseType = "";
	private NewRoundingManager1 rmg = new NewRoundingManager1();
	private Formula formula = new Formula();

	ArrayList arColumnGrossTotalInfo = new ArrayList();

	/********************************************************************************
	 * makeConnectionForQuery 
	 * To get the connection for Query Result
	 ********************************************************************************/
	private void makeConnectionForQuery(String databaseInfo) throws Exception {
		String serverName = "";
		String dBName = "";
		String userName = "";
		String Password = "";
		String Dsn = "";

		try {
			// The string has six ";"-separated fields: database, user, password, server, database
			// type, DSN. String.split drops trailing empty fields, so an empty DSN at the end
			// makes the indexing fail and the call throws MakeConnectionFixedColumnException.
			String[] arDbInfo = databaseInfo.split(";");
			dBName = arDbInfo[0];
			userName = arDbInfo[1];
			Password = arDbInfo[2];
			serverName = arDbInfo[3];
			DataBaseType = arDbInfo[4];
			Dsn = arDbInfo[5];
			conQuery = userCon.getConnection(DataBaseType, dBName, serverName,
					userName, Password, Dsn);
		} catch (Exception e) {
			throw new MakeConnectionFixedColumnException(
					e.getClass() + " ! " + e.getMessage());	
			
		}
	}

	private void releaseConnection(Connection conQuery) {
		userCon.releaseConnection(conQuery);
	}

	
	/********************************************************************************
	 * Used For :to ExecuteRepQuery
	 ********************************************************************************/

	public final void executeRepQuery(String repQuery, String databaseInfo,
						int bathchId,Date batchDate,int repId,int branchId,Date genDataAsOn,Date executionDate,int userId,
						Vector vtParameter, ArrayList arReportParameters,ArrayList arGlobalParameter) throws Exception{
		String sQueryType = ""; 
		try {
			this.makeConnectionForQuery(databaseInfo);
			
			// Query_type must be set first. Any value other than NQ, SP or QB leaves rs unchanged.
			if (Query_type.trim().equalsIgnoreCase("NQ")) {
				sQueryType = "Query";
				st = this.conQuery.createStatement();
				rs = st.executeQuery(repQuery);		
			} else if (Query_type.trim().equalsIgnoreCase("SP")) {
				sQueryType = "Stored Procedure";
				if (DataBaseType.trim().equalsIgnoreCase("ORACLE")) {
					// On Oracle the stored routine is called as a function, and its return value,
					// out parameter 1, is read back as a ResultSet. Elsewhere it is called as a
					// procedure that returns the result set itself.
					repQuery = "{ call ? := " + repQuery + " }";
					call = this.conQuery.prepareCall(repQuery);
					call.registerOutParameter(1, -10);
					call.execute();
					rs = (ResultSet) call.getObject(1);
				} 
				else
				{
					repQuery = "{call " + repQuery + "}";
					call = this.conQuery.prepareCall(repQuery);
					rs =  call.executeQuery();
				}
			} else if (Query_type.trim().equalsIgnoreCase("QB")) {
				// For QB the error message names the class instead of a query kind.
				sQueryType = repQuery;
				Hashtable htParaVal = new Hashtable();
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
				String sParaName = "", sParaValue = "", sParaType = "", sParameters = "";
				
				// vtParameter is flat, with five entries per parameter: name at 0, value at 2,
				// type at 3. Any prefix up to the first "." is dropped and names are upper-cased,
				// so "T.BRANCH" and "branch" share the key "BRANCH".
				for (int i = 0; i < vtParameter.size(); i = i + 5) {
					sParaName = (String) vtParameter.elementAt(i);
					if (sParaName.indexOf(".") != -1) {
						sParaName = sParaName.substring(sParaName.indexOf(".") + 1, sParaName.length());
					}
					
					sParaValue = (String) vtParameter.elementAt(i + 2);
					sParaType = (String) vtParameter.elementAt(i + 3);
					if (sParaType.trim().equals("DATE")) {
						// DATE values must parse with new Date(String). They are passed on as
						// dd-MMM-yyyy text, with month names in the default locale.
						sParaValue = sdf.format(new Date(sParaValue)).toString();
					}
					htParaVal.put(sParaName.toUpperCase(), sParaValue);
				}
				
				//Code added to get Globle Parameter
				for (int i = 0; i < arGlobalParameter.size(); i++) {
					sParameters = (String) arGlobalParameter.get(i);
					
					// Each entry holds groups of seven "¤"-separated fields: type third, name
					// fourth, value sixth. StringTokenizer skips empty fields, so an empty field
					// shifts the rest, and an incomplete group throws NoSuchElementException.
					StringTokenizer token = new StringTokenizer(sParameters, "¤");
					while (token.hasMoreElements()) {
						token.nextElement();
						token.nextElement();
						sParaType = (String) token.nextElement();
						sParaName = (String) token.nextElement();
						token.nextElement();
						sParaValue = (String) token.nextElement();
						token.nextElement();
						
						if (sParaName.indexOf(".") != -1) {
							sParaName = sParaName.substring(sParaName.indexOf(".") + 1, sParaName.length());
						}
						
						if (sParaType.trim().equals("DATE")) {
							sParaValue = sdf.format(new Date(sParaValue)).toString();
						}
						htParaVal.put(sParaName.toUpperCase(), sParaValue);
					}
				}
				
				// These keys contain lower-case letters, so an upper-cased parameter name can
				// never overwrite them.
				htParaVal.put("#batchDate@",sdf.format(batchDate).toString());
				htParaVal.put("#genDataAsOn@",sdf.format(genDataAsOn).toString());
				htParaVal.put("#executionDate@",sdf.format(executionDate).toString());
				htParaVal.put("#branchId@",new Integer(branchId).toString());
				htParaVal.put("#batchId@",new Integer(bathchId).toString());
				htParaVal.put("#repId@",new Integer(repId).toString());
				htParaVal.put("#userId@",new Integer(userId).toString());
				
				// For QB the query text is a class name in the UserClasses package. That class
				// needs a public no-argument constructor and a public getResultSet(Hashtable) that
				// returns a ResultSet.
				Class t = Class.forName("UserClasses." + repQuery);
				Object tempObj = t.newInstance();
				Class[] arCl = { Hashtable.class };
				Object[] objAr = { htParaVal };
				Method m1 = t.getMethod("getResultSet", arCl);
				Object obj = m1.invoke(tempObj, objAr);
				rs = (ResultSet)obj;
				
			}
		} catch (Exception e) {
			try{
			throw new ExecuteRepQueryException(e.getClass() + " ! "+ e.getMessage()+"ERROR IN "+ sQueryType +" !! " );
			}catch(ExecuteRepQueryException exx){
				throw exx;
			}
		}
	}

	
	/********************************************************************************
	 * getFormulaFlag 
	 * to getFlag,if formula is there then need to populate formula Hashtable
	 ********************************************************************************/

	public final boolean getFormulaFlag() {
		return FormulaFlag;
	}


	
	/********************************************************************************
	 * getRowCount 
	 * Get Total no. of Records from Resultset
	 ********************************************************************************/

	public int getRowCount() {
		return iRowCount;
	}


	
	/********************************************************************************
	 * getGroupByReq 
	 * to get Flag for Gross Col-Total Req
	 * Returns true if Gross Col-Tol is required
	 ********************************************************************************/

	public String getGroupByReq() {
		return flag;
	}

	public ArrayList getColumnGrossTotalInfo() {
		return arColumnGrossTotalInfo;
	}


	/********************************************************************************
	 * getReportDataHashtable 
	 * Populate Hashtable with 1 or no as Key and value set Data from Resultset
	 ********************************************************************************/

	public Hashtable getReportDataHashtable() throws GetSectionArraysException, Exception 
	{
		Hashtable htReportData = new Hashtable();
		String s1 = "";
		try {
			int row = 0, colCount;
			
			// The fetch size is only a hint to the driver.
			rs.setFetchSize(25);
			ResultSetMetaData mt = rs.getMetaData();

			colCount = mt.getColumnCount(); 
			
			while (rs.next()) {
				for (int column = 1; column <= colCount; column++) {
					s1 = rs.getString(column);
					if (s1 == null) {
						s1 = "null";
					}
					// Keys are "row_column", both 1-based: the second column of the third record
					// is "3_2". SQL NULL is stored as the text "null", the same as a real "null"
					// string.
					htReportData.put(row + 1 + "_" + column, s1);
				}
				row++;
			}
			
			// This is the only place iRowCount is set to the record count, so getRowCount returns
			// 0 before this runs.
			iRowCount = row;
		
			return htReportData;
		} catch (Exception e) {
			try {
				System.out.println("Exception Thrown By getSectionArrays "+ e);
				throw new GetSectionArraysException(
						e.getClass() + " ! " + e.getMessage());	
				
			} catch (GetSectionArraysException exx) {
				throw exx;
			}
		}
	}
	
	/**
	 * Populates the page total and formula lookup tables from the column info.
	 * @throws Exception
	 */

	public void getColumnInfo (ArrayList colInfo) throws GetOrderByColumnException, Exception{
	
		// colInfo is flat, with 14 entries per column: 1 name, 2 data type, 3 column type, 4
		// formula, 5 gross-total flag, 6 rounding rule, 7 rounding factor, 8 to 10 sign settings,
		// 11 total, 12 sequence, 13 page-total flag.
		int i = 0, iColCount = 0, pageTotCount = 0;
		try{
			//to get the column name of page total
			for(int c=0; c<colInfo.size();c=c+14){
					boolean checkFormula = true;
					//For DB Data or Normal Column
					if(((String)colInfo.get(c+2)).trim().equals("N"))
					{
						String columnName = ((String)colInfo.get(c+1)).toUpperCase();
						String Formula = (String)colInfo.get(c+4);
						
						// Slots are numbered 0, 1, ... in colInfo order, first occurrence only,
						// for numeric columns that want a page or a gross total. Both sums of a
						// column share one slot, and every total lookup below relies on this same
						// condition.
						if((((String)colInfo.get(c+5)).trim().equals("1") || ((String)colInfo.get(c+13)).trim().equals("1")) && !htPageTotalInfo.containsKey(columnName)){
							//Hashtable With Page Total info
							//KEY  = ColumnName VALUE = index into the page total array
							htPageTotalInfo.put(columnName, new Integer(pageTotCount));
							pageTotCount++; 
						}
						
						
						if(Formula != null && !Formula.trim().equals("") && !Formula.trim().equals("null")){
		
							Formula = Formula.toUpperCase();
							
							while(Formula.indexOf("§")!=-1 && Formula.indexOf("¤")!=-1){
								///Get The DataBase Field
								String formulaString = Formula.substring(Formula.indexOf("§")+1,Formula.indexOf("¤"));
								int index=formulaString.indexOf("COL°");
								String sColumnName=formulaString.substring(index+4,formulaString.length());
								//get the Array Index for particular column
								int indexColName = colInfo.indexOf(sColumnName.toUpperCase().trim());
								
								
								
								// One field from another section or list marks the whole formula,
								// so its fields are left unsubstituted when the rows are built.
								if(!section_list.trim().equals(formulaString.substring(0,index))){
									checkFormula = false;
								}
								
								if(indexColName==-1){
									System.out.println("Incorrect Formula While Populating HashTable");
									Exception e =new Exception();
									throw new GetOrderByColumnException(
											e.getClass() + " ! " + e.getMessage());	
									
								}
								//Populate Hashtable for Formula 
								//.. Key = formula field, Value = result set column index
								if(!htFormulaInfo.containsKey("§"+formulaString+"¤" )){
									
									// Keys keep both markers so they match the substring taken
									// when the rows are built. findColumn throws if the column is
									// not in the result set.
									htFormulaInfo.put("§"+formulaString+"¤", new Integer(rs.findColumn(sColumnName)));
									// Replacing every occurrence is what moves the loop on;
									// without it the same field would be found forever.
									Formula = Formula.replace("§"+formulaString+"¤", "0");
								}else{
									Formula = Formula.replace("§"+formulaString+"¤", "0");
								}
							}
							// Only columns with a non-empty formula get an entry here.
							htFormulaSLInfo.put(columnName,new Boolean(checkFormula));
						}
					}
				
			}} catch (Exception e) {
				try{
					throw new GetOrderByColumnException(
							e.getClass() + " ! " + e.getMessage());
				}catch(GetOrderByColumnException exx){
					throw exx;
				}
			}
	}


	//To get Data From Resultset
	/***************************************************************************
	 * Used For : To get the report Data, to store it in ResultSet
	 ****************************************************************************/

	public final Vector getFCReportData(String repQuery, int sec_id,
			int list_id, ArrayList colInfo, String sSectionName,
			String sListName, int No_Row_Per_Page, ArrayList arListColumnInfo,
			String databaseInfo, String Query_type,int bathchId,Date batchDate,int repId,int branchId,Date genDataAsOn,Date executionDate,int userId,
			Vector vtParameter, ArrayList arReportParameters,ArrayList arFinalColumnData, ArrayList arGlobalParameter) throws Exception {
	
		Vector vtFinalData = new Vector();
	 	ArrayList arReportData =  new ArrayList();
		ArrayList arRounding = rmg.getRoundingPropertyFCAll(repId);
		   
		long timeCount = System.currentTimeMillis();
		// executeRepQuery reads Query_type and getColumnInfo reads section_list, so both must be
		// set before those calls.
		this.Query_type = Query_type;
		section_list = sec_id + "_" + list_id;
		String columnName = "";
		int i = 0;
		

		try {
		executeRepQuery(repQuery,databaseInfo,bathchId,batchDate,repId,branchId,genDataAsOn,executionDate,userId,vtParameter,arReportParameters,arGlobalParameter);
		
		timeCount=System.currentTimeMillis();
		Hashtable htReportData = getReportDataHashtable();
		getColumnInfo(colInfo);
		// There is one slot per entry in htPageTotalInfo. [0] is the running sum for the current
		// page and is reset on each page-total row. [1] is the sum over all records and is reset
		// only after the gross-total row.
		double[][] dbArPageTotal = new double[htPageTotalInfo.size()][2];
		//Counter for Row of Record
		int rowIndex = 1;
		
		
		timeCount=System.currentTimeMillis();
			
			String Flag = "False";
			//number of Records in ResultSet
			String sTotRecords = new Integer(iRowCount).toString();
			//Number of Records allowed Per Page
			String sRows = new Integer(No_Row_Per_Page).toString();
			BigDecimal totRecords = new BigDecimal(sTotRecords);
			BigDecimal rowsPerPage = new BigDecimal(sRows);
	
			//Total No. OF Pages For Report
			totRecords = totRecords.divide(rowsPerPage, 0, BigDecimal.ROUND_UP);
			// The divide rounds up to scale 0, so this is the page
			// count rounded up: 53 records at 25 per page give 3. A No_Row_Per_Page of zero makes
			// the divide throw.
			String Pages = totRecords.toString();
			
			int iPages = new Integer(Pages).intValue();
			boolean page_total = false;
			int tempRowCount = iRowCount;
			//getting mod value for modifing the total of data;
			int modValue = iRowCount % No_Row_Per_Page;

			int prevVal = 0;
			
			// This is the output row of the first page-total row. It falls right after the first
			// full page, or right after the last record when everything fits on one page.
			if (iRowCount > No_Row_Per_Page)
				prevVal = prevVal + No_Row_Per_Page + 1;
			else
				prevVal = prevVal + iRowCount + 1;
	
			//for page wise total in Fixed Column Value will be total
			String tempValue = "";
			//for row seq in ResultSet starts with 1
			int tempRow = 1;
			//to check actual no. of records
			int tempRowCheck = 1;
			timeCount=System.currentTimeMillis();
			int rowno = 1;
			int pageNo = 1;
			// Output row counter. When a column asks for page totals, iRowCount is raised by
			// iPages on the first pass, so this loop also visits one page-total row per page.
			// rowno tracks the result-set record and does not advance on those rows. Example: 53
			// records at 25 per page give 3 pages and 56 output rows, with totals at rows 26, 52
			// and 56.
			for (int row = 1; row <= iRowCount; row++) {
				/*Logic For Getting Data Base from Result Set and Logic for Page wise total*/
				String value = null;
				String sFieldName = null;
				int nj = 0;
				//statemnet to check if the page total is required or not followed by cond. to check if it is first record 
				// to avoid total of first row
				if (!page_total && row != 1) {
					// Without page totals every output row is a record, so rowno follows row; row
					// 1 already starts at 1.
					rowno++;
					tempRowCheck++;
				}
				//when total records are less than no. of records per page, then record count will modified only once
				if (page_total && iRowCount == tempRowCount) {
					// to add no. of pages in Total no. of records to add total row to each page			
					iRowCount = iRowCount + iPages;
				}
				
	
				/*For checking current row when pagewise total is completed set the current row to next row to avoid total write down;
				i.e modify the actual values according to the changes made for total;*/
				if (iRowCount != tempRowCount) {
					
					// prevVal holds the output row of the next page-total row. After each total it
					// moves on by No_Row_Per_Page + 1, or by modValue + 1 when the next page is
					// the last and only partly filled. In the example above that is 26, then 52,
					// then 52 + 3 + 1 = 56.
					if (row == prevVal) {
						pageNo++;
						if (pageNo==iPages) {
							if (modValue != 0) {
								prevVal = prevVal + modValue + 1;
							} else {
								prevVal = prevVal + No_Row_Per_Page + 1;
							}
						} else {
							prevVal = prevVal + No_Row_Per_Page + 1;
						}
						// Every column of this row emits and resets its running page total instead
						// of a record value.
						tempValue = "total";
					}
	
					else if (rowno < tempRowCount) {
						// This is a record row after a total row: clear the total marker and move
						// to the next record.
						tempValue = "";
						rowno++;
						tempRowCheck++;
					}
				
				}
				
				for(int c=0; c<colInfo.size();c=c+14){
					columnName = ((String)colInfo.get(c+1)).toUpperCase();
					
					String colDataType = (String)colInfo.get(c+2);
					String Col_Type = (String)colInfo.get(c+3);
					String Formula1 = (String)colInfo.get(c+4);
					String Gross_Col_Total_Req = (String)colInfo.get(c+5);
					String Rounding_Rule_ID = (String)colInfo.get(c+6);
					String roundingfactor = (String)colInfo.get(c+7);
					String No_Data_Sign = (String)colInfo.get(c+8);
					String zero_data_sign = (String)colInfo.get(c+9);
					String minus_sign = (String)colInfo.get(c+10);
					String Total = (String)colInfo.get(c+11);
					String Column_Sequence =  (String)colInfo.get(c+12);
					String Page_Level_Tot_Req = (String)colInfo.get(c+13);
					
					// Every column needs a non-zero sequence; otherwise the first row stops with
					// ColSeqNotSpecifiedException.
					if(Column_Sequence.trim().equals("0")){
						try{
						throw new ColSeqNotSpecifiedException("ReqDisplayNotSpecifiedException ! Col Seq not specified for "+columnName);
						}catch (ColSeqNotSpecifiedException exx) {
							throw exx;
						}
					}

					String sVal = sSectionName + ":" + sListName + ":" + colDataType + ":" + roundingfactor + ":" + No_Data_Sign + ":" + Rounding_Rule_ID + ":" + zero_data_sign + ":" + minus_sign + ":" + Col_Type;
	
					if (Page_Level_Tot_Req.trim().equals("1") && page_total != true) {
						page_total = true;
						iRowCount = iRowCount + iPages;
					}
					// Field names use the output row, total rows included: section 3, list 7, row
					// 26 and sequence 2 give "F3_7C26_2".
					sFieldName = "F" + sec_id + "_" + list_id + "C" + row + "_" + Column_Sequence;
					
					// One column asking for a gross total is enough to add the gross-total row.
					if (Gross_Col_Total_Req.trim().equals("1") && Flag.trim().equals("False")) {
						Flag = "True";
					}
					
					//c+2 for Data Type c+3 for Col_Type
	
					//D for Normal Column / Map Column Value
					if (Col_Type.trim().equals("D")) {
						int colId = rs.findColumn(columnName.trim());
						
						// The lookup uses rowno, not row, so page-total rows do not use up a
						// record.
						value = (String)htReportData.get(rowno+"_"+colId);
						if (value == null || value.trim().equals("null"))
							value = "0";
						
						if (value.trim().equals("") || value.trim().equals("null")) 
							value = "0";
						
						if (tempValue.trim().equals("total")) {
							if (Page_Level_Tot_Req.trim().equals("1")
									&& colDataType.trim().equals("N")) 
							{		
								value = new Double(
										dbArPageTotal[((Integer) htPageTotalInfo
												.get(columnName)).intValue()][0])
										.toString();
								
								
								//=====================Rounding Start ===========================  
								value = rmg.finalDataValue(repId,sec_id, list_id, "FC", value, colDataType, "1", No_Data_Sign, Rounding_Rule_ID, zero_data_sign, minus_sign, arRounding);	
								//=====================Rounding End ===========================  
									
								dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] = 0.0d;
								// Pairs of field name and "PT" or "GT" tell the caller which cells
								// are totals. Nothing in this class clears the list.
								arColumnGrossTotalInfo.add(sFieldName);
								arColumnGrossTotalInfo.add("PT");
								} 
							else {
								value = "";
								arColumnGrossTotalInfo.add(sFieldName);
								arColumnGrossTotalInfo.add("PT");
								
							}
							columnName = "PageTotal";
							
						}
						else 
						{
							//=====================Rounding Start ===========================  
							value = rmg.finalDataValue(repId,sec_id, list_id, "FC", value, colDataType, roundingfactor, No_Data_Sign, Rounding_Rule_ID, zero_data_sign, minus_sign, arRounding);
							//=====================Rounding End ===========================  
								
							if (value.trim().equals("") || value.trim().equals("null")) 
								value = "0";
							
							// Totals sum the rounded value, so they match the figures shown on the
							// rows.
							if (Page_Level_Tot_Req.trim().equals("1") && colDataType.trim().equals("N")) 
							{
								
								dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] = dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] +
																				new Double(value).doubleValue();
							
								
							}
							if (Gross_Col_Total_Req.trim().equals("1")
									&& colDataType.trim().equals("N")) 
							{
								dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1] = dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1] +
																				new Double(value).doubleValue();
								
								
							}
						}
						
						arReportData.add(sFieldName);
						arReportData.add(value);
					}
					
					//C for Formula Column Value
					if (Col_Type.trim().equals("C")) {
						FormulaFlag = true;
						// Formula1 is read fresh from colInfo for each row, so this record's
						// values never carry into the next row.
						if(Boolean.TRUE.equals(htFormulaSLInfo.get(columnName))){				
									//Calculating the value from col no.
									while(Formula1.indexOf("§")!=-1 && Formula1.indexOf("¤")!=-1){
												
											String formulaString = Formula1.substring(Formula1.indexOf("§"),Formula1.indexOf("¤")+1);
											String sTempValF = (String)htReportData.get(rowno+"_"+htFormulaInfo.get(formulaString.toUpperCase()));
											if(!sTempValF.trim().equals("null") && !sTempValF.trim().equals("")){
												Formula1 = Formula1.replace(formulaString, sTempValF);
											}else{
												Formula1 = Formula1.replace(formulaString, "0");
											}

									
									}
						}
	
	
								// This is also evaluated on total rows, where the result is
								// replaced below.
								String LastValue = formula.getFinalFieldValue(Formula1);
								//=====================Rounding Start ===========================  
									LastValue = rmg.finalDataValue(repId,sec_id, list_id, "FC", LastValue, colDataType, roundingfactor, No_Data_Sign, Rounding_Rule_ID, zero_data_sign, minus_sign, arRounding);	
								//=====================Rounding End ===========================  
								
								if (tempValue.trim().equals("total")) 
								{
									Formula1 = "";
									if (Page_Level_Tot_Req.trim().equals("1")
											&& colDataType.trim().equals("N")) 
									{
										LastValue = new Double(
												dbArPageTotal[((Integer) htPageTotalInfo
														.get(columnName)).intValue()][0])
												.toString();
										//=====================Rounding Start ===========================  
										LastValue = rmg.finalDataValue(repId,sec_id, list_id, "FC", LastValue, colDataType, "1", No_Data_Sign, Rounding_Rule_ID, zero_data_sign, minus_sign, arRounding);	
										//=====================Rounding End ===========================  
										dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] = 0.0d;
										arColumnGrossTotalInfo.add(sFieldName);
										arColumnGrossTotalInfo.add("PT");
	
									} else {
										LastValue = "";
										arColumnGrossTotalInfo.add(sFieldName);
										arColumnGrossTotalInfo.add("PT");
										
									}
									columnName = "PageTotal";
	
								}
	
								else {
	
									if (Page_Level_Tot_Req.trim().equals("1")
											&& colDataType.trim().equals("N")) {
										dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] = dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] +
																						new Double(LastValue).doubleValue();
										
									}
									if (Gross_Col_Total_Req.trim().equals("1")
											&& colDataType.trim().equals("N")) {
										dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1] = dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1] +
																						new Double(LastValue).doubleValue();
										
									}
	
								}
							arReportData.add(sFieldName);
							arReportData.add(LastValue);
						}
					}
				
					rowIndex++;
					
				
				
			}
			
			System.out.println("Fetching Data From Resultset ENDED ");
			
		
			if (Flag.trim().equals("True")) {
				String Column_Sequence = "";
				String colDataType = "";
				// rowIndex was raised once per output row, so the gross-total row follows the last
				// one: row 57 for 53 records at 25 per page.
				int grossRow = rowIndex;
				flag = "True";				
				for(int c=0; c<colInfo.size();c=c+14){
					
					columnName = ((String)colInfo.get(c+1)).toUpperCase();
					Column_Sequence =  (String)colInfo.get(c+12);            
					colDataType = (String)colInfo.get(c+2);
					String sFieldName = "F" + sec_id + "_" + list_id + "C" + grossRow + "_" + Column_Sequence;
					String value = "";
					
					if (((String)colInfo.get(c+5)).trim().equals("1") &&
							colDataType.trim().equals("N")) 
					{

						value = new Double(dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1]).toString();       	          	       	   
       	    
						//=====================Rounding Start ===========================  
						value = rmg.finalDataValue(repId,sec_id, list_id, "FC", value, (String)colInfo.get(c+2), "1", (String)colInfo.get(c+8), (String)colInfo.get(c+6), (String)colInfo.get(c+9), (String)colInfo.get(c+10), arRounding);
						//=====================Rounding End ===========================
				
						dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][0] = 0.0d;
						dbArPageTotal[((Integer)htPageTotalInfo.get(columnName)).intValue()][1] = 0.0d;
	
						arColumnGrossTotalInfo.add(sFieldName);
						arColumnGrossTotalInfo.add("GT");
						
	
					} else {
						value = "";
						arColumnGrossTotalInfo.add(sFieldName);
						arColumnGrossTotalInfo.add("GT");
						
					}
					arReportData.add(sFieldName);
					arReportData.add(value);

				}
				
			}
			// end of flag true
			try{
			// This receives the row count already raised by the page-total rows.
			arListColumnInfo = getInfoForGeneratingJSp(page_total,Flag,iRowCount,No_Row_Per_Page,sec_id,list_id,sListName,arListColumnInfo);
			}
			catch(Exception e){
				System.out.println("Exceptionnnnnnnnnnnnnnnnnnnnnnn " +e ); 
				throw e;
			}
			arFinalColumnData.addAll(arReportData);
			vtFinalData.addElement(arFinalColumnData);
			
			vtFinalData.addElement(arReportData);
			vtFinalData.addElement(arListColumnInfo);
			
			// The lookup tables are dropped, so a second getFCReportData call on the same instance
			// fails in getColumnInfo.
			arListColumnInfo = null;
			htPageTotalInfo = null;
			htFormulaInfo=null;
			htFormulaSLInfo=null;
			htReportData = null;
			rt.gc();
		} catch (Exception e) {
			// Every failure, including a missing column sequence, reaches the caller as
			// GetFCReportDataException carrying only the cause's class and message.
			throw new GetFCReportDataException(e.getClass() + " ! " + e.getMessage());
			
		} finally {
			try {
				// This runs on success and failure alike.
				releaseConnection(conQuery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// timeCount was last reset just before the row loop, so this prints only the row-building
		// time.
		System.out.println("Ended Query Processing == "+(System.currentTimeMillis()-timeCount));
		return vtFinalData;
	}		

	public final ArrayList getInfoForGeneratingJSp(boolean page_total, String gross_total, int iRowCount,int iRows, int sec_id, int list_id, String List_code, ArrayList arListWiseInfo) throws Exception
	{
		try {
			String Gross_req = "false";
			String sPage_total="false";
			String sTotRecords = new Integer(iRowCount).toString();
			String rows = new Integer(iRows).toString();
			BigDecimal totRecords = new BigDecimal(sTotRecords);
			BigDecimal rowsPerPage = new BigDecimal(rows);

			// This is the same rounded-up page count, taken before the gross-total row is added:
			// 56 rows at 25 per page give 3. With page totals it is taken again below.
			totRecords = totRecords.divide(rowsPerPage, 0, BigDecimal.ROUND_UP);

			if (gross_total.trim().equals("True")){
				iRowCount++;
				Gross_req = "true";
			}
			if(page_total==true){
				// Each page carries one extra row for its total, so 25 becomes 26.
				iRows++;
				totRecords = new BigDecimal(sTotRecords).divide(new BigDecimal(new Integer(iRows).toString()), 0, BigDecimal.ROUND_UP);
				int temp = new Integer(totRecords.toString()).intValue();
				sPage_total="true";
			}


			sTotRecords = new Integer(iRowCount).toString();
			rows = new Integer(iRows).toString();
			int i=0;
			
			// Eight entries are inserted at positions 0 to 7 ahead of anything already in the
			// list, and callers read them by position.
			arListWiseInfo.add(i++, new Integer(sec_id).toString());
			arListWiseInfo.add(i++, List_code);
			arListWiseInfo.add(i++, new Integer(sec_id).toString());
			arListWiseInfo.add(i++, sTotRecords);
			arListWiseInfo.add(i++, rows);
			arListWiseInfo.add(i++, totRecords.toString());
			arListWiseInfo.add(i++, Gross_req);
			arListWiseInfo.add(i++, sPage_total);
			
			return arListWiseInfo;
			

		} catch (Exception e) {
			System.out.println("Exception thrown by getListWiseInfo ...." + e);
			throw new GetInfoForGeneratingJSpException(e.getClass() + " ! "
					+ e.getMessage());
			
		}

	}
}
