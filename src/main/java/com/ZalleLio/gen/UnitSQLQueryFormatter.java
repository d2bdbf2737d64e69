/*
 * Builds the final SQL text for a report unit. setQueryParameter stores which filter flags are on
 * and loads the branch condition for a branch type. getFormattedQuery then reads the unit's
 * select, from and where clauses from RT_UNIT_M, appends one condition for each flag set to "Y",
 * and replaces #name@ placeholders with the call's values. Both methods share state through
 * instance fields, so setQueryParameter must run first on the same object; otherwise every flag is
 * null and no condition is added. Each method takes a connection from userCon and hands it back in
 * its finally block.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.GetFormattedQueryException;
import com.ZalleLio.exception.SetQueryParameterException;
import com.ZalleLio.util.DBHelper;
import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

public class UnitSQLQueryFormatter {

  cConnection userCon=new cConnection();
  Connection con      = null;
  Statement stat      = null;
  PreparedStatement pstat=null;
  ResultSet rs        = null;
  String sQuery		= null;
  String selectClause	= null;
  String fromClause	= null;
  String whereClause	= null;
  String finalQuery   = null;
  Date generationDate	= null;
  Date executionDate	= null;
  int batchId		= 0;
  java.sql.Date batchDate	= null;
  int repId			= 0;
  int branchId		= 0;
  int userId		= 0;
  int unitId		= 0;
  int seqNo		= 0;
  String returnValueName	= null;
  String fieldName	= null;
  String dataUnitType	= null;
  /**
   * The flag fields hold the values passed to setQueryParameter; a flag counts as on only when its
   * trimmed text equals "Y".
   */
  String additionalFlag= null;
  String branchFlag    = null;
  String generationDateFlag= null;
  String executionDateFlag = null;
  String fieldDataType	= null;
  String branchIdFlag		= null;
  String userIdFlag	= null;
  String repIdFlag	= null;
  /**
   * Condition text loaded by setQueryParameter for the branch type; when branchFlag is on it is
   * appended after " and ".
   */
  String branchQuery	= null;


  private void makeConnection(){
    	con=userCon.getReportToolConnection();
	  }
  private void releaseConnection(){
    	userCon.releaseConnection(con);
	  }

  public String getFormattedQuery(int unitId,int repId, int branchId, Date genDataAsOn,Date executionDate, int userId,String additionalQuery,Date lastGenDate, int batchId, Date batchDate) throws Exception {

	  try {
		this.unitId = unitId;
		// Reset so that an earlier call's query is never returned when no row is read for this
		// unit.
		finalQuery = null;
		// flagList and colList are parallel: entry i of flagList is the SQL fragment and entry i
		// of colList is the value appended after it. The order below (branch, generation date,
		// execution date, user, report, additional, branch query) fixes the order of the
		// conditions in the query.
		ArrayList flagList=new ArrayList();
		ArrayList colList= new ArrayList();
		colList.clear();
		if (branchIdFlag != null && branchIdFlag.trim().equals("Y")){
			String branchI = " and branch_id=";
		      flagList.add(new String(branchI));
			  colList.add(new Integer(branchId));
        }if (generationDateFlag != null && generationDateFlag.trim().equals("Y")){
        	String generation = " and gen_data_ason=" ;
        	flagList.add(new String(generation));
        	colList.add(genDataAsOn);
        }if (executionDateFlag != null && executionDateFlag.trim().equals("Y")){
        	String execution = " and execution_date=";
        	flagList.add(new String(execution));
        	colList.add(executionDate);
        }if (userIdFlag != null && userIdFlag.trim().equals("Y")){
        	String user = " and userId=" ;
        	flagList.add(new String(user));
        	colList.add(new Integer(userId));
        }if (repIdFlag != null && repIdFlag.trim().equals("Y")){
        	String rep = " and rep_id=";
        	flagList.add(new String(rep));
        	colList.add(new Integer(repId));
        }if (additionalFlag != null && additionalFlag.trim().equals("Y")){
        	// The "No Data" string marks a fragment that carries its own text, so nothing is
        	// appended after it.
        	String additional = " and " +additionalQuery;
        	flagList.add(new String(additional));
        	colList.add(new String("No Data"));
        }if (branchFlag != null && branchFlag.trim().equals("Y")){
        	String branch = " and " +branchQuery;
        	flagList.add(new String(branch));
        	colList.add(new String("No Data"));
        }
		Object [] objFlag = flagList.toArray();
		Object [] objValue = colList.toArray();
		makeConnection();
		sQuery="select (unit_sql_select_clause), rtrim(ltrim(unit_sql_from_clause)),rtrim(ltrim(unit_sql_where_clause)) from RT_UNIT_M where unit_id =?";
		pstat=con.prepareStatement(sQuery);
		pstat.setInt(1,unitId);
		rs = pstat.executeQuery();
		if (!rs.wasNull()) {
			// If several rows match, each one rebuilds finalQuery from scratch and the last one
			// wins.
			while (rs.next()) {
				selectClause = rs.getString(1);
				finalQuery = selectClause;
				fromClause = rs.getString(2);
				finalQuery = finalQuery + " " + fromClause;
				whereClause = rs.getString(3);
				// whereCount is 1 when the unit has a non-null stored where clause, which decides
				// below whether conditions join with " and " or must open the WHERE themselves.
				int whereCount =0;
				if (whereClause != null) {
					finalQuery = finalQuery+" "+whereClause;
					whereCount = 1;
				}
				int whereAdded=0;
				int j=0;
				for(int i=0;i<objFlag.length;i++){
					finalQuery = finalQuery;
					j=i;
					int intValue=0;
					String dateValue=null;
					// With a stored where clause each fragment is appended as it is, e.g. " and
					// branch_id=" followed by 12.
					if (whereCount ==1){
						if (objValue[i] instanceof Integer){
							intValue = ((Integer)objValue[i]).intValue();
							finalQuery=finalQuery+((String)objFlag[j]) +intValue;
						}else if (objValue[i] instanceof java.util.Date){
							// Dates are appended as quoted text in MM/dd/yyyy form.
							dateValue= DateHelper.format((java.util.Date)objValue[i],"MM/dd/yyyy");
							finalQuery=finalQuery+((String)objFlag[i])+"'"+dateValue+"'";
						}else if (objValue[i] instanceof String){
							finalQuery=finalQuery+((String)objFlag[i]);
						}
					}else { //Where Count !=1

						// Without a stored where clause the first condition opens it. The text up
						// to and including the first "and" is cut off and " where" is put in
						// front, so " and branch_id=" with 12 becomes " where branch_id=12".
						// whereAdded then makes later conditions keep their " and ".
						if (objValue[i] instanceof Integer){
							if (whereAdded == 0){
								intValue = ((Integer)objValue[i]).intValue();
								finalQuery=finalQuery+" where"+ ((String)objFlag[i]).substring(((String)objFlag[i]).indexOf("and")+3)+ intValue;
								whereAdded =1;
							} else {
								intValue = ((Integer)objValue[i]).intValue();
                                finalQuery=finalQuery+((String)objFlag[i]) +intValue;
                                whereAdded=1;}
						}else if (objValue[i] instanceof java.util.Date){
							if (whereAdded == 0){
								dateValue= DateHelper.format((java.util.Date)objValue[i],"MM/dd/yyyy");
								finalQuery=finalQuery+" Where"+((String)objFlag[i]).substring(((String)objFlag[j]).indexOf("and")+3)+"'"+dateValue+"'";
								whereAdded=1;
							}else{
								dateValue= DateHelper.format((java.util.Date)objValue[i],"MM/dd/yyyy");
								finalQuery=finalQuery+((String) objFlag[i])+"'"+dateValue+"'";
								whereAdded=1;}
						}else if (objValue[i] instanceof String){
							if (whereAdded == 0){
								finalQuery=finalQuery+" where"+((String)objFlag[j]).substring(((String)objFlag[j]).indexOf("and")+3);
								whereAdded=1;
							}else {finalQuery=finalQuery+((String) objFlag[i]);}
						}
					}
				}//for loop
				String start= "select abc ffg=#sasa@ and bddb=#fdfkd@ and ddd=#mfffm@";
				String fStr =null;
				String midStr = finalQuery;
				String fQry = null;
				// replace each #name@ placeholder with the matching parameter value
				int from = 0;
				// Each pass takes the '@' after the next '#' and the last '#' before that '@', so
				// in "#a#b@" only "#b@" is a placeholder. The placeholder is cut out and the value
				// for a known name is appended, while an unknown name is simply removed. from
				// moves past the inserted value so it is not scanned again. Example: "x=#branchId@
				// and y=1" with branchId 7 gives "x=7 and y=1".
				while (midStr.indexOf("#", from)!=-1){
					String paramName =null;
					int para =11;
					int atPos = midStr.indexOf("@", midStr.indexOf("#", from));
					// A '#' with no later '@' ends substitution and leaves the rest of the text
					// unchanged.
					if (atPos == -1) break;
					int hashPos = midStr.lastIndexOf("#", atPos);
					paramName = midStr.substring(hashPos+1,atPos);
					fStr =midStr.substring(atPos+1);
					midStr = midStr.substring(0,hashPos);
					if(paramName.trim().equals("branchId"))  { midStr=midStr+ branchId; }
					else if(paramName.trim().equals("unitId"))  { midStr=midStr+ unitId; }
					else if(paramName.trim().equals("repId"))  { midStr=midStr+ repId; }
					else if(paramName.trim().equals("genDataAsOn"))  { midStr=midStr+ "'" + DBHelper.toSQLDate(genDataAsOn) + "'"; }
					else if(paramName.trim().equals("executionDate"))  { midStr=midStr+ "'" + DBHelper.toSQLDate(executionDate) + "'"; } 
					else if(paramName.trim().equals("userId"))  { midStr=midStr+ userId; } 
					else if(paramName.trim().equals("batchId"))  { midStr=midStr+ batchId; } 
					else if(paramName.trim().equals("batchDate"))  { midStr=midStr+ "'" + DBHelper.toSQLDate(batchDate) + "'"; }
					from = midStr.length();
					 midStr = midStr+fStr;
				}
				finalQuery = midStr;

			}
		}
	} catch (Exception e) {
    System.out.println("Check this Exception in unitSqlFormatter " + e);
    // The new exception keeps the cause's class and message in its text but not the cause's stack
    // trace.
    throw new GetFormattedQueryException(e.getClass()+" ! "+e.getMessage());
	} finally {
    // Closing the statement and releasing the connection run on success and on failure; an error
    // here is only printed, so it does not replace the result or the first exception.
    try {
    if (pstat != null) pstat.close();
    releaseConnection();
    } catch (Exception e) {
      e.printStackTrace();
    	 }
		}
    return finalQuery;
}


/**
 * Stores the seven flags for the next getFormattedQuery call and loads branchQuery for branchType.
 * With several matching rows the last one read is kept, and with none branchQuery keeps its
 * earlier value.
 */
public void setQueryParameter(String branchIdFlag,String generationDateFlag, String executionDateFlag, String userIdFlag, String repIdFlag, String additionalFlag, String branchFlag, String branchType) throws Exception {
	this.branchIdFlag =branchIdFlag;
	this.generationDateFlag = generationDateFlag;
	this.executionDateFlag =executionDateFlag;
	this.userIdFlag=userIdFlag;
	this.repIdFlag =repIdFlag;
	this.additionalFlag =additionalFlag;
	this.branchFlag =branchFlag;

	try {
		makeConnection();
        sQuery = "select additional_query from RT_Branch_Additional_Query_M where branch_status=?";
        pstat = con.prepareStatement(sQuery);
        pstat.setString(1,branchType);
        rs = pstat.executeQuery();
        while (rs.next()) {
        	branchQuery  = rs.getString(1);
        }
	} catch (Exception e) {
		System.out.println("42222222222222222222222"+e);
    // Any failure is rethrown as SetQueryParameterException carrying the cause's class and
    // message.
    throw new SetQueryParameterException(e.getClass()+" ! "+e.getMessage());
}finally {
    try {
    if (pstat != null) pstat.close();
    releaseConnection();
    } catch (Exception e) {
      e.printStackTrace();
    }
}
}
}
