/*
 * Stores and edits the parameter definitions of report lists in the report tool's own tables, and
 * checks parameter conditions against the database that a report queries. Two connections are in
 * play: con reaches the report-tool tables through cConnection, and conQuery reaches the report's
 * data source through QueryFormatter. Most public methods open con with makeConnection, run their
 * statements through prepare (which replaces the shared stmt field), and release con in a finally
 * block. Conditions are strings holding #name@ placeholders; getParamCondition fills them with
 * sample values and the add/update methods rename them. Most methods print exceptions and return
 * an empty or default result, but the AddOrUpdateParameter variants roll back and rethrow.
 */
package com.ZalleLio;

import com.ZalleLio.gen.TableName;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Calls share the con, conQuery and stmt fields and each method reassigns them, so two calls
 * running at once on one instance would overwrite each other's handles.
 */
public class ReportRegisterParameter {
	
	/**
	 * Source of report-tool connections; every connection taken through makeConnection is given
	 * back through releaseConnection on this same object.
	 */
	private cConnection userCon = new cConnection();
	/**
	 * con holds the report-tool connection for the current call; conQuery holds the data-source
	 * connection that qFormat returns for the report's database.
	 */
	private Connection con=null,conQuery=null;
	/**
	 * Last statement created or prepared on con; prepare closes it before replacing it, and the
	 * finally blocks close whatever is left here.
	 */
	private Statement stmt = null;;
	private ResultSet rsQuery=null;;
	private String dBName=""; 
	
	/**
	 * Supplies data-source connections and, after getDatabaseConnection, exposes the DataBaseType
	 * and dBName fields that getTables reads.
	 */
	QueryFormatter qFormat = new QueryFormatter();
	

	
	/**
	 * Must run before prepare or any con.createStatement call, since both use con.
	 */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection() {
		userCon.releaseConnection(con);
	}
	/**
	 * The arguments reach getConnection with dBName ahead of serverName, which is not the order
	 * this method's own parameters use.
	 */
	private void makeConnectionForQuery(String DataBaseType,String serverName,String dBName,String userName,String Password,String Dsn) {
		conQuery = userCon.getConnection(DataBaseType,dBName,serverName,userName,Password,Dsn);
	}
	/**
	 * Binds values by position, so values[0] fills the first '?'; for example {"53","1","1"} sets
	 * parameters 1 to 3. A null element is bound as a VARCHAR null. Because the previous stmt is
	 * closed first, any ResultSet it produced is closed too, so callers must finish reading one
	 * result before calling prepare again.
	 */
	private PreparedStatement prepare(String sql, Object[] values) throws SQLException {
		if (stmt != null)
			stmt.close();
		PreparedStatement ps = con.prepareStatement(sql);
		// Kept in the field so that the caller's finally block closes the latest statement.
		stmt = ps;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				ps.setNull(i + 1, Types.VARCHAR);
			else
				ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
	/**
	 * Reads the query type from vtList index 1, the database from index 4 and the FROM text from
	 * index 6. Only for query type "NQ" does it ask TableName for the tables in that text and
	 * return them as "first:second" strings; any other type returns an empty list. On error the
	 * message is printed and the entries built so far are returned.
	 */
	public ArrayList getColumnNameArray(Vector vtList) {
		ArrayList arFinalTableNames =new ArrayList();
		try {
			makeConnection();
			stmt = con.createStatement();
			String Query_type = (String)vtList.elementAt(1);
			
			String database =  (String)vtList.elementAt(4);
			
			// Upper-cased before parsing, so the table parts reach getTables in upper case, where
			// the non-Oracle branch compares them with upper-cased catalog names.
			String Query_from = ((String)vtList.elementAt(6)).toUpperCase();
			conQuery =  qFormat.getDatabaseConnection(database);
			
			
			// Trimmed and compared case-sensitively, so "nq" does not take this branch.
			if(Query_type.trim().equals("NQ")){
				Statement stat = null;
				ResultSet rsQuery=null;
				ResultSetMetaData rsmd=null;
				ArrayList arTableNames  = TableName.getTableNames(Query_from);
				
				// Reads the list in consecutive pairs: ["EMP","E","DEPT","D"] becomes
				// ["EMP:E","DEPT:D"]. An odd-sized list makes get(i+1) throw, which the catch
				// turns into a partial result.
				for(int i=0;i<arTableNames.size();i+=2){
					arFinalTableNames.add(arTableNames.get(i)+":"+arTableNames.get(i+1));
				}				
			}
		} catch (Exception e) {
			System.out.println("Exception thrown by getColumnNameArray  ==" + e);
		} finally {
			try {
				// Closed here because prepare is not used in this method and stmt was created
				// directly on con.
				stmt.close();
			} catch (Exception e1) {}
			releaseConnection();
		}
		return arFinalTableNames;
	}

	/**
	 * Returns table entries in "NAME:ALIAS" form for a database. For query type "NQ" it keeps only
	 * those arTable entries whose name part exists in the database; for any other type it lists
	 * every table found as "NAME:NAME". con is not opened here; only conQuery is used.
	 */
	public ArrayList getTables(String database ,ArrayList arTable,String QueryType){
		ArrayList arFinalTable= new ArrayList();
		try{

			conQuery =  qFormat.getDatabaseConnection(database);
			
			// Read right after the call that opens the connection for this database, so the branch
			// below follows that database.
			String sDataBaseType = qFormat.DataBaseType;
			String tableWithAlias =	"";
			String tableName = "";
			String tableAlias = "";
			ArrayList arTableFromDataBase = new  ArrayList();
			// Oracle tables come from the cat view; every other database type goes through JDBC
			// metadata.
			if(sDataBaseType.trim().equalsIgnoreCase("Oracle")){
				Statement stmt1 = conQuery.createStatement();
				ResultSet rs = stmt1.executeQuery("select table_name from cat");
				if(QueryType.trim().equalsIgnoreCase("NQ")){
					while(rs.next())
						arTableFromDataBase.add(rs.getString(1));
					for(int i=0;i<arTable.size();i++){
						tableWithAlias =	(String)arTable.get(i);
						// Splits on the first ':'; an entry without one makes indexOf return -1,
						// substring throws, and the catch returns what was collected up to that
						// point.
						tableName = tableWithAlias.substring(0,tableWithAlias.indexOf(":"));
						tableAlias = tableWithAlias.substring(tableWithAlias.indexOf(":")+1,tableWithAlias.length());
						// Compared exactly as returned by cat, without upper-casing, unlike the
						// non-Oracle branch.
						if(arTableFromDataBase.contains(tableName))
						arFinalTable.add(tableWithAlias);
					}
				}
				else
				{
					// Non-"NQ" types use each table name as its own alias, for example EMP becomes
					// "EMP:EMP".
					while(rs.next())
						arFinalTable.add(rs.getString("TABLE_NAME").toUpperCase() + ":" + rs.getString("TABLE_NAME").toUpperCase());
				}
			}
			else{
				DatabaseMetaData dMeta =  conQuery.getMetaData();
				
				String  TABLE_PATTERN[] = {"TABLE"};
				// Restricts the lookup to catalog qFormat.dBName, schema "dbo" and type TABLE; the
				// null table pattern matches every table name.
				ResultSet rs = dMeta.getTables(qFormat.dBName,"dbo",null,TABLE_PATTERN);
				
				if(QueryType.trim().equalsIgnoreCase("NQ")){
					// Upper-cased so that the upper-case names built by getColumnNameArray match.
					while(rs.next())
						arTableFromDataBase.add(rs.getString("TABLE_NAME").toUpperCase());;
					System.out.println("arTableFromDataBase=== "+arTableFromDataBase);
					for(int i=0;i<arTable.size();i++){
						tableWithAlias =	(String)arTable.get(i);
						tableName = tableWithAlias.substring(0,tableWithAlias.indexOf(":"));
						tableAlias = tableWithAlias.substring(tableWithAlias.indexOf(":")+1,tableWithAlias.length());	
						System.out.println(tableName+ "arTableFromDataBase.contains(tableName)== "+arTableFromDataBase.contains(tableName));
						// List.contains compares with equals, so the match is exact after
						// upper-casing.
						if(arTableFromDataBase.contains(tableName))
						arFinalTable.add(tableWithAlias);
					}
				}
				else
				{
					while(rs.next())
						arFinalTable.add(rs.getString("TABLE_NAME").toUpperCase() + ":" + rs.getString("TABLE_NAME").toUpperCase());
				
				}
			}
		}
		catch (Exception e) {
			// Failures are only printed; the method still returns the entries gathered before the
			// error.
			System.out.println("Exception thrown by getColumnArrayFromTable == " + e);
		}
		System.out.println("arFinalTable=== "+arFinalTable);
		return  arFinalTable;
	}
		/**
		 * Returns a flat list of pairs, column name then type, for a table in the given database,
		 * for example ID INTEGER, NAME VARCHAR, HIRED DATE gives
		 * ["ID","NUMERIC","NAME","TEXT","HIRED","DATE"]. A blank table name returns an empty list
		 * without connecting; a null one throws inside the try and also yields an empty list.
		 */
		public ArrayList getColumnArrayFromTable(String tableName,String database) {
		ArrayList arColumn = new ArrayList();
			try {
				if(!(tableName.trim().equals("")))
				{
					conQuery =  qFormat.getDatabaseConnection(database);
					Statement stat = conQuery.createStatement();
					// The condition 1<>1 is false for every row, so the query returns no data but
					// still carries the column metadata read below.
					ResultSet rsQuery= stat.executeQuery("Select * from " + tableName + " where 1<>1");
					ResultSetMetaData rsmd=rsQuery.getMetaData();
					int numberOfColumns=rsmd.getColumnCount();
					for(int nj=1;nj<=numberOfColumns;nj++){
						String columnName = rsmd.getColumnLabel(nj);
                        int colType = rsmd.getColumnType(nj);
						// TEXT is the default, so any JDBC type outside the listed groups, BIGINT
						// or DOUBLE for example, is reported as TEXT.
						String type = "TEXT";
						if(colType == Types.INTEGER || colType == Types.FLOAT|| colType== Types.REAL || colType== Types.DECIMAL || colType == Types.NUMERIC)
						type = "NUMERIC";
						else if(colType == Types.VARCHAR || colType == Types.CHAR)
						type = "TEXT";	
						
						else if(colType == Types.DATE || colType == Types.TIME || colType == Types.TIMESTAMP)
						type = "DATE";
						
						// Name and type are added together, so callers step through the list two
						// entries at a time.
						arColumn.add(columnName.trim().toUpperCase());
						arColumn.add(type);	
					}
				
				System.out.println("arColumn============================>>>>>>>>>"+ arColumn);
				}
			}catch (Exception e) {
			System.out.println("Exception thrown by getColumnArrayFromTable == " + e);
		}
		return arColumn;
	}
/**
 * Same empty-result probe as getColumnArrayFromTable, but run on the report-tool connection con,
 * and it returns only the column labels, in the case the driver reports, with no type entries.
 */
public ArrayList getColumnArrayFromTable1(String tableName ) {
	ArrayList arColumn = new ArrayList();
	Statement stat = null;
		try {
			if(!(tableName.trim().equals("")))
			{
				makeConnection();		
				stat = con.createStatement();
				// Returns no rows; only the metadata is read.
				ResultSet rsQuery= stat.executeQuery("Select * from " + tableName + " where 1<>1");
				
				ResultSetMetaData rsmd=rsQuery.getMetaData();
				int numberOfColumns=rsmd.getColumnCount();
				for(int nj=1;nj<=numberOfColumns;nj++){
					String columnName = rsmd.getColumnLabel(nj);
                    int colType = rsmd.getColumnType(nj);
					String type = "TEXT";					
					if(colType == Types.INTEGER || colType == Types.FLOAT|| colType== Types.REAL || colType== Types.DECIMAL || colType == Types.NUMERIC)
					{	type = "NUMERIC";}
					else if(colType == Types.VARCHAR || colType == Types.CHAR)
					{	type = "TEXT";	}
					else if(colType == Types.DATE || colType == Types.TIME || colType == Types.TIMESTAMP)
					{	type = "DATE";}
					
					
					arColumn.add(columnName);
					
					
				}
			
			System.out.println("arColumn============================>>>>>>>>>"+ arColumn);
			}
		}catch (Exception e) {
		System.out.println("Exception thrown by getColumnArrayFromTable == " + e);
	} finally {
		try {
			if(stat != null)
				stat.close();
		} catch (Exception e) {}
		// Mirrors the condition under which makeConnection ran, so the connection is released only
		// when it was opened; the null test comes first because a null name reaches here through
		// the catch.
		if(tableName != null && !(tableName.trim().equals("")))
			releaseConnection();
	}
	return arColumn;
}
 
	/**
	 * Reports whether sQuery runs on the report's data source: true if executeQuery returns, false
	 * if the query or the connection setup fails. The return inside the try still lets the finally
	 * block close st1 and release con.
	 */
	public boolean checkColumnCriteria(String sQuery,String sDataBase){
		Statement st1 = null;
		try{
			makeConnection();
			conQuery =  qFormat.getDatabaseConnection(sDataBase);
			st1 = conQuery.createStatement();
		   	// The inner catch separates a failing query, which returns false silently, from a
		   	// setup failure, which the outer catch prints before returning false.
		   	try{
		   		st1.executeQuery(sQuery);
		   		return true;
		   	}
			   	catch(Exception e){
			   		return false;
			}
			
		}catch(Exception e)
		{System.out.println("Exception "+e);	return false;}
		finally{
			try{
				if(st1 != null)
					st1.close();
			}catch(Exception e){}
			releaseConnection();
		}
	}
	/**
	 * Counts global parameters (global_parameter=1) of a report whose Para_Name_First ends in "."
	 * plus the column and whose Table_Name starts with the table plus ":". With sColumnName
	 * "EMPNO" and sTable "EMP" the LIKE patterns are "%.EMPNO" and "EMP:%". A non-blank ParaId
	 * leaves that parameter out, so a parameter being edited does not count itself. Returns 0 on
	 * error.
	 */
	public int checkGlobalCondition(String sRepId,String sColumnName,String sTable,String ParaId){
		int iCount=0;
		try{
			makeConnection();
			// Replaced by the statement that prepare creates, since prepare closes the current
			// stmt first.
			stmt = con.createStatement();
			String sQuery1="";	
			if(ParaId.trim().equals(""))
				 sQuery1 = "SELECT  count(*)  FROM   RT_REPORT_LIST_PARAMETER_M  where   Rep_Id  = ?  and Para_Name_First like ?  and TABLE_NAME like ? and global_parameter=1 ";	
			else
				  sQuery1 = "SELECT  count(*)  FROM   RT_REPORT_LIST_PARAMETER_M  where   Rep_Id  = ?  and Para_Name_First like ?  and TABLE_NAME like ? and global_parameter=1 and Para_Id !=?";	
			System.out.println("sQuery1==="+ sQuery1);
			PreparedStatement ps;
			// The values array must hold as many entries as the chosen query has placeholders:
			// three without ParaId, four with it.
			if(ParaId.trim().equals(""))
				ps = prepare(sQuery1, new Object[]{sRepId, "%."+sColumnName, sTable + ":%"});
			else
				ps = prepare(sQuery1, new Object[]{sRepId, "%."+sColumnName, sTable + ":%", ParaId});
			ResultSet rs1 =ps.executeQuery();
			// count(*) yields exactly one row, so this loop reads a single value.
			while (rs1.next()) {			
				iCount= rs1.getInt(1);
			}
		} catch (Exception e) {
		System.out.println("Exception thrown by addAppendCondition == " + e);
		} finally {
			try {
				stmt.close();
			} catch (Exception e1) {}
			releaseConnection();
		}
		return iCount;
		}
	/**
	 * Same count as checkGlobalCondition but without the Table_Name filter, so a column name
	 * matches in any table; patterns and the ParaId exclusion work the same way.
	 */
	public int checkGlobalCondition1(String sRepId,String sColumnName,String ParaId){
		int iCount=0;
		try{
			makeConnection();
			stmt = con.createStatement();
			String sQuery1="";	
			if(ParaId.trim().equals(""))
				 sQuery1 = "SELECT  count(*)  FROM   RT_REPORT_LIST_PARAMETER_M  where   Rep_Id  = ?  and Para_Name_First like ? and global_parameter=1 ";	
			else
				  sQuery1 = "SELECT  count(*)  FROM   RT_REPORT_LIST_PARAMETER_M  where   Rep_Id  = ?  and Para_Name_First like ? and global_parameter=1 and Para_Id !=?";	
			System.out.println("sQuery1==="+ sQuery1);
			PreparedStatement ps;
			// Two or three values, matching the placeholders of the query chosen above.
			if(ParaId.trim().equals(""))
				ps = prepare(sQuery1, new Object[]{sRepId, "%."+sColumnName});
			else
				ps = prepare(sQuery1, new Object[]{sRepId, "%."+sColumnName, ParaId});
			ResultSet rsA =ps.executeQuery();
			while (rsA.next()) {			
				iCount= rsA.getInt(1);
			}
		} catch (Exception e) {
		System.out.println("Exception thrown by addAppendCondition == " + e);
		} finally {
			try {
				stmt.close();
			} catch (Exception e1) {}
			releaseConnection();
		}
		return iCount;
		}	
	/**
	 * Reads the list's FROM text, WHERE text, database flag and query type, checks that sCondition
	 * runs against that data source, and only then stores sFinalCondition as the list's
	 * Parameter_condition. Returns false without updating when the check fails, and false when any
	 * exception occurs.
	 */
	public boolean addAppendCondition(String sRep_id, String sec_id, String list_id, String sQuery, String sCondition,	
			String sFinalCondition,String sChkAuth) {
				boolean check1 = false;
				try {
					makeConnection();
					stmt = con.createStatement();
		
					String sQuery1 = "SELECT  Query_from,Query_Where, DatabaseFlag, Query_Type  FROM   RT_REPORT_LIST_M  where   Rep_Id  = ?  and Rep_sec_start = ?  and List_id = ?";
					stmt.close();
					stmt = con.createStatement();
					
					// If no list row matches, the four fields below stay empty and are passed to
					// checkAppendedQuery as they are; with several rows the last one wins.
					ResultSet rs =prepare(sQuery1, new Object[]{sRep_id, sec_id, list_id}).executeQuery();
					String Query_from ="";
					String Query_where ="";
					String DatabaseFlag ="";
					String Query_Type = "";
					while (rs.next()) {			
						Query_from = rs.getString("Query_from");
						Query_where = rs.getString("Query_Where");
						DatabaseFlag = rs.getString("DatabaseFlag");
						Query_Type = rs.getString("Query_Type");
					}
					check1 = checkAppendedQuery(Query_from,Query_where,sCondition,DatabaseFlag);			
					// Returning here still runs the finally block, so the statement is closed and
					// the connection released.
					if(check1==false)
						return check1;
					String sQuery11 = "update RT_REPORT_LIST_M SET Parameter_condition=? WHERE REP_ID=? AND REP_SEC_START=? AND LIST_ID=?";
					// The update runs on con in whatever commit mode the connection is in; this
					// method does not change it.
					prepare(sQuery11, new Object[]{sFinalCondition, sRep_id, sec_id, list_id}).executeUpdate();
		
				} catch (Exception e) {
				System.out.println("Exception thrown by addAppendCondition == " + e);
				} finally {
					try {
						stmt.close();
					} catch (Exception e1) {}
					releaseConnection();
				}
				return check1;
				}
				
				/**
				 * Checks a condition by running a probe query on the data source named by
				 * DatabaseFlag and returns true if it executes. Query_From is placed right after
				 * "Select * ", so it is expected to carry its own FROM keyword.
				 */
				private boolean checkAppendedQuery(String Query_From,String Query_where,String sAppendedCondition,String DatabaseFlag){
					boolean check = false;
					Statement stmt1 = null;
					try{
							ResultSet rs = null;
							conQuery =  qFormat.getDatabaseConnection(DatabaseFlag);
							String sQuery = "";
							// A null stored WHERE is treated as no WHERE clause.
							if(Query_where == null){
								Query_where = "";
							}
							System.out.println("Query_where === "+Query_where);
							// With no stored WHERE the condition goes after a fresh WHERE, for
							// example "FROM EMP E" and "E.SAL>1" give "Select * FROM EMP E  WHERE
							// 1<>1 and  E.SAL>1".
							if((Query_where.trim().equals("")) && (!sAppendedCondition.trim().equals(""))){					
								
								sQuery = "Select * " + Query_From + "  WHERE  1<>1 and  " + sAppendedCondition;
								
							}
							else if((!Query_where.trim().equals("") ) && (!sAppendedCondition.trim().equals(""))){
								
								Query_where = qFormat.getFormattedWhereQuery(Query_where);
								// If the formatted WHERE is "WHERE E.DEPTNO=10", the probe becomes
								// "Select * FROM EMP E WHERE E.DEPTNO=10 and  1<>1 and  E.SAL>1";
								// 1<>1 keeps the probe from returning rows while the database
								// still parses the whole condition.
								sQuery ="Select * " + Query_From +" "+ Query_where + " and  1<>1 and  "+sAppendedCondition;
								
							}
						System.out.println(sQuery); 
					
						// When sAppendedCondition is blank neither branch above runs and the empty
						// sQuery is executed as it stands.
						stmt1 = conQuery.createStatement();
						rs = stmt1.executeQuery(sQuery);
						
					// Reached only when executeQuery returned without throwing.
					check = true;
					}catch(Exception e){
						check = false;
						System.out.println("Exception thrown by checkAppendedQuery "+e);
					}finally{
						try{
							if(stmt1 != null)
								stmt1.close();
						}catch(Exception e){}
					}
					return check;
				}
			/**
			 * Returns sQuery as a string with each #name@ placeholder replaced by a fixed sample:
			 * branchId, unitId, repId, userId and batchId (case-insensitive) become 1; genDateAsOn
			 * and executionDate become a quoted fixed date. For example "b=#branchId@ and
			 * d=#genDateAsOn@" becomes "b=1 and d='01-Jan-2001'". An unrecognised name is dropped
			 * with nothing put in its place.
			 */
			private String getResultSet(String sQuery,String databaseName) {
				String var = null,aa=null,sSccessQuery="";				
		
				String branchId="1";
				String unitId="1";
				String repId="1";
				String userId="1";
		
				int batchID=1;
		
				String genDataAsOn="01-Jan-2001";
				String executionDate="01-Jan-2001";
				String batchDate="01-Jan-2001";
				boolean Sccuess=true;
				// Taken once from the original string and not updated as the string changes inside
				// the loop.
				int indexOfAsh=sQuery.indexOf("#");
				
				ResultSet rsFinal=null;
				
						// Replaces each #name@ placeholder with a fixed sample value
						while(sQuery.indexOf("#") !=-1){
							var=null;
							int para=11;
							int inedxOfAnd=sQuery.indexOf("@");
							// Stops when no '@' remains or the first '@' sits at or before that
							// original '#' position: for "a@b#c" the '@' at 1 is before the '#' at
							// 3, so the string is returned unchanged. This also ends the loop when
							// a '#' has no '@'.
							if((inedxOfAnd==-1) || (inedxOfAnd<=indexOfAsh)){
								sSccessQuery="";
								break;
							}
						
							var=sQuery.substring(sQuery.indexOf("#")+1,sQuery.indexOf("@"));
							// Everything after the first '@' is kept aside and appended back after
							// the value, so later placeholders are handled in the following
							// passes.
							aa=sQuery.substring(sQuery.indexOf("@")+1);
							sQuery=sQuery.substring(0,sQuery.indexOf("#"));
						
								if(var.trim().equals("branchId"))
									sQuery=sQuery + branchId;
								else if(var.trim().equals("unitId"))
									sQuery=sQuery + unitId;
								else if(var.trim().equals("repId"))
									sQuery=sQuery + repId;
								else if(var.trim().equals("genDateAsOn"))
									sQuery=sQuery + "'"+genDataAsOn+"'";
								else if(var.trim().equalsIgnoreCase("batchId"))
									sQuery=sQuery + batchID;
									else if(var.trim().equals("executionDate"))
									sQuery=sQuery + "'"+executionDate+"'";
								else if(var.trim().equals("userId"))
									sQuery=sQuery + userId;					
						
							
							sQuery=sQuery+ aa; 
						}
						return sQuery;	
						}
				/**
				 * Returns a flat list of 16 values per parameter of a list, ordered by para_id and
				 * in the column order of the select; callers step by 16, so the second parameter's
				 * SQL_Syntax is at index 16 + 7 = 23. Returns an empty list on error.
				 */
				public ArrayList getParamValues(String rep_id,String sec_id,String list_id) {
				ArrayList  arrayParaValue = new ArrayList();
				try {
					makeConnection();
					
					String  sQuery = "select Para_Id, Para_Type, Para_Range, Para_Name_First, Para_Display_Name_First," +
							"Para_Name_Second,Para_Display_Name_Second,SQL_Syntax,Table_Name, Par_Mandatory, Display_req, " +
							"Global_Parameter, Para_Database,Set_filter,Default_Value,set_Query from RT_REPORT_LIST_PARAMETER_M " +
							"where rep_id=? and sec_id=? and list_id=? order by para_id";
					ResultSet rs = prepare(sQuery, new Object[]{rep_id, sec_id, list_id}).executeQuery();
					// Values are added as strings in a fixed order; adding or removing a column
					// shifts the index of every later field for every caller.
					while(rs.next()){
						arrayParaValue.add(rs.getString("Para_Id"));
						arrayParaValue.add(rs.getString("Para_Type"));
						arrayParaValue.add(rs.getString("Para_Range"));
						arrayParaValue.add(rs.getString("Para_Name_First"));						
						arrayParaValue.add(rs.getString("Para_Display_Name_First"));
						arrayParaValue.add(rs.getString("Para_Name_Second"));
						arrayParaValue.add(rs.getString("Para_Display_Name_Second"));
						arrayParaValue.add(rs.getString("SQL_Syntax"));
						arrayParaValue.add(rs.getString("Table_Name"));
						arrayParaValue.add(rs.getString("Par_Mandatory"));
						arrayParaValue.add(rs.getString("display_req"));
						arrayParaValue.add(rs.getString("Global_Parameter"));
						arrayParaValue.add(rs.getString("Para_Database"));
						arrayParaValue.add(rs.getString("Set_filter"));
						arrayParaValue.add(rs.getString("Default_Value"));
						arrayParaValue.add(rs.getString("set_Query"));
					}
				} catch (Exception e) {
					System.out.println("Problem in the ReportRegisterParameter's getParameterValues :  " + e);
				} finally {
					try {	
						// The statement is closed before the connection is handed back, and both
						// sit in one try.
						stmt.close();
						releaseConnection();
					} catch (Exception e1) {
						System.out.print("ERRR:" + e1);
					}
				}
					return arrayParaValue;
				}
				
				/**
				 * Like getParamValues but joined to the user-level values of one user: 15 values
				 * per parameter, the last being that user's DefaultValue, with no set_Query. The
				 * inner join leaves out parameters that have no user-level row for userId.
				 */
				public ArrayList getParamValues1(String rep_id,String sec_id,String list_id,String userId) {
					ArrayList  arrayParaValue = new ArrayList();
					try {
						makeConnection();						
						String  sQuery = "SELECT t1.Para_Id, t1.Para_Type, t1.Para_Range, t1.Para_Name_First, t1.Para_Display_Name_First, "+
										"t1.Para_Name_Second, t1.Para_Display_Name_Second, t1.SQL_Syntax, t1.Table_Name, t1.Par_Mandatory, t1.Display_Req, "+
										"t1.Global_Parameter, t1.Para_Database, t1.Set_Filter, t2.DefaultValue "+
										"FROM  Rt_REPORT_LIST_PARAMETER_M t1, RT_PARAMETERVALUES_USERLEVEL t2 "+
										"WHERE t1.Rep_Id = t2.RepId AND t1.Sec_Id = t2.SecId AND t1.List_Id = t2.ListId AND t1.Para_Id = t2.ParaId AND "+
										"(t1.Rep_Id = ? ) AND (t1.Sec_Id = ?) AND "+
										"(t1.List_Id = ?) AND (t2.UserId=?) "+
										"ORDER BY t1.Para_Id";
						
						ResultSet rs = prepare(sQuery, new Object[]{rep_id, sec_id, list_id, userId}).executeQuery();
						while(rs.next()){
							// Columns are read by position, 1 to 15, so they follow the select
							// list above rather than column names.
							arrayParaValue.add(rs.getString(1));
							arrayParaValue.add(rs.getString(2));
							arrayParaValue.add(rs.getString(3));
							arrayParaValue.add(rs.getString(4));
							arrayParaValue.add(rs.getString(5));
							arrayParaValue.add(rs.getString(6));
							arrayParaValue.add(rs.getString(7));
							arrayParaValue.add(rs.getString(8));
							arrayParaValue.add(rs.getString(9));
							arrayParaValue.add(rs.getString(10));
							arrayParaValue.add(rs.getString(11));
							arrayParaValue.add(rs.getString(12));
							arrayParaValue.add(rs.getString(13));
							arrayParaValue.add(rs.getString(14));
							arrayParaValue.add(rs.getString(15));
						}
					} catch (Exception e) {
						System.out.println("Problem in the ReportRegisterParameter's getParameterValues :  " + e);
					} finally {
						try {	
							stmt.close();
							releaseConnection();
						} catch (Exception e1) {
							System.out.print("ERRR:" + e1);
						}
					}
						return arrayParaValue;
					}
				/**
				 * Returns a map with keys "sqlSyntax" and "defaultValue" for one user's value of
				 * one parameter. When no row matches the map is empty; when several match, the
				 * last row's values remain.
				 */
				public HashMap getDefaultValue(String repId,String secId,String listId,String userId,String paraId){
					HashMap hm = new HashMap();
					try{
						makeConnection();
						String  sQuery = "SELECT SqlSyntax,DefaultValue "+
										"FROM  RT_PARAMETERVALUES_USERLEVEL t2 "+
										"WHERE (t2.RepId = ? ) AND (t2.SecId = ?) AND "+
										"(t2.ListId = ?) AND (t2.UserId=?) AND (t2.ParaId=?)";
						ResultSet rs = prepare(sQuery, new Object[]{repId, secId, listId, userId, paraId}).executeQuery();
						while(rs.next()){
							hm.put("sqlSyntax",rs.getString(1));
							hm.put("defaultValue",rs.getString(2));
						}
					}catch(Exception e){
						System.out.println("Problem in the ReportRegisterParameter's getDefaultValue :  " + e);
					}finally{
						try{
							stmt.close();
							releaseConnection();
						}catch(Exception e){
							System.out.print("ERRR:" + e);
						}
					}
					return hm;
				}
		/**
		 * Fills every #column@ placeholder in the list's stored Parameter_condition with a sample
		 * condition and returns the original and the filled text joined by a single '%'.
		 * vtParameter is flat: a column name followed by its range, type and SQL syntax. With
		 * "#E.SAL@" and entries "E.SAL","0","NUMERIC","=" the result is "#E.SAL@%E.SAL = 1".
		 * Errors are printed and whatever was built is returned.
		 */
		public String getParamCondition(String rep_id,String sec_id,String list_id,String sChkAuth,Vector vtParameter){
				String InitialCondition = "";
				String Condition = "";
				String sQuery = "",str1 = "#",str2 = "@";
				String para_name,para_range="",para_type="",Sql_Syntax="",final_val="",finalCondition="";
				try{
					makeConnection();
					sQuery = "select Parameter_condition from RT_REPORT_LIST_M where rep_id=? and REP_SEC_START=? and list_id=?";
					stmt = con.createStatement();
					
					ResultSet rs = prepare(sQuery, new Object[]{rep_id, sec_id, list_id}).executeQuery();
					// With several matching rows each one is processed in turn and the last one's
					// result is returned.
					while (rs.next()) {
						Condition = rs.getString(1);
						if(Condition == null)
							Condition = "";
					InitialCondition = Condition;
				
					// Replaces each #column@ placeholder with a sample condition for its parameter
					while(Condition.indexOf(str1)!=-1 && Condition.indexOf(str2)!=-1){
					
					int str1Pos = Condition.indexOf(str1);
					int str2Pos = Condition.indexOf(str2);
					// The name is the text between the first '#' and the first '@', so each '@'
					// must come after its '#'.
					para_name = Condition.substring(str1Pos+1,str2Pos);
					// Looked up by the trimmed name with exact case; range, type and syntax are
					// read from the next three positions.
					int indexColName = vtParameter.indexOf(para_name.trim());
					// An unknown name stops all replacement, leaving that placeholder and any
					// later ones in the returned text; without this break the loop would keep
					// finding the same placeholder.
					if(indexColName==-1)
				 		break;
					para_range = (String)vtParameter.elementAt(indexColName+1);
					para_type = (String)vtParameter.elementAt(indexColName+2);
					Sql_Syntax  = (String)vtParameter.elementAt(indexColName+3);
					
					// Picks a sample literal by syntax and type; a type outside NUMERIC, TEXT and
					// DATE leaves final_val as the previous placeholder set it, or empty for the
					// first one.
					if (Sql_Syntax.trim().equals("IN")){
						
						if(para_type.trim().equals("NUMERIC"))
							final_val = "(1,2,3)";
						else if(para_type.trim().equals("TEXT"))
							final_val = "('AA','BB','CC')";
						else if(para_type.trim().equals("DATE"))
							final_val = "('02-Oct-2004','03-Oct-2004')";
					}
					else if(Sql_Syntax.trim().equals("LIKE")){
						
						if(para_type.trim().equals("NUMERIC"))
							final_val = " '1%'";
						else if(para_type.trim().equals("TEXT"))
							final_val = " 'AA%'";
						else if(para_type.trim().equals("DATE"))
							final_val = " '03%'";
					}
					else{
						if(para_type.trim().equals("NUMERIC"))
							final_val = "1";
						else if(para_type.trim().equals("TEXT"))
							final_val = "'AA'";
						else if(para_type.trim().equals("DATE"))
							final_val = "'02-Oct-2004'";
					}
					// Range "0" builds "name syntax value", for example "E.DEPTNO IN (1,2,3)" or
					// "E.ENAME LIKE  'AA%'".
					if (para_range.trim().equals("0")){
						if(Sql_Syntax.trim().equals("IN")){
						finalCondition = para_name + " " + Sql_Syntax + " " + final_val;
						}
						else
							finalCondition = para_name + " " + Sql_Syntax + " " + final_val;
					
					}
					else if (para_range.trim().equals("1")){
					// Range "1" uses the same sample value as both bounds: Include on E.SAL gives
					// "E.SAL >= 1and E.SAL<= 1". Any other syntax or range keeps finalCondition
					// from the previous placeholder.
					if (Sql_Syntax.trim().equals("Exclude"))
					finalCondition = para_name + " > " + final_val + "and " + para_name + "< " + final_val;
					
					else if (Sql_Syntax.trim().equals("Include"))		
					finalCondition = para_name + " >= " + final_val + "and " + para_name + "<= " + final_val;
					}
					// replaceAll treats its first argument as a regular expression, so a '.' in
					// the name matches any character; every occurrence is replaced, so the next
					// pass moves on to a different name.
					Condition = Condition.replaceAll("#"+para_name.trim()+"@",finalCondition);
				}
					}
					
				}catch(Exception e){
					System.out.println("Problem in the ReportRegisterParameter's getParamCondition :  " + e);
				}finally{
						try{
							stmt.close();
							releaseConnection();
						}catch(Exception e){
							System.out.print("ERRR:" + e);
						}
					}
				return InitialCondition+"%"+Condition;
				}
		
		/* Inserts a new parameter or updates an existing one, in one transaction: a failure, or an
		   unknown parameter id, rolls the changes back and is thrown */
					
		public void AddOrUpdateParameter(String sRepId,String sectionId,String listId,String ParaId,String colType,String sParaRange,
				  String column1,String txtParaDispFirstRange,String column2,String txtParaDispSecondRange,String cmbSyntax,
				  String cmbTable,String chkParaMandatory,String cmbDataBase,String display_req,String chkGlobal,String sCheckFilter) throws SQLException{
					try {
						makeConnection();			
						// Turns off auto-commit so the reads and writes below commit together at
						// con.commit().
						con.setAutoCommit(false);
			
						String sQuery="";
							stmt = con.createStatement();
							ResultSet rs=null;
							
							// ParaId "null" (as a string) or empty takes the insert branch; any
							// other value is treated as an existing parameter to update. A Java
							// null throws here and goes to the rollback.
							if(!ParaId.equals("null") && ParaId!="null" && !ParaId.equals("")){
							sQuery= "SELECT Parameter_condition FROM RT_REPORT_LIST_M where rep_id=? and Rep_sec_start=? and list_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							// Read before the update because the stored condition refers to the
							// parameter by its current name.
							String Parameter_condition = rs.getString(1);
							sQuery= "SELECT para_name_first FROM RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=? and para_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId, ParaId}).executeQuery();
							rs.next();
							// The old name must be read before the update below overwrites
							// para_name_first.
							String Parameter_Name = rs.getString(1);
							sQuery = "update RT_REPORT_LIST_PARAMETER_M set para_type=? "+
							",para_range=?,para_name_first=?, "+
							" para_display_name_first=?, "+
							" para_name_second=?,para_display_name_second=?"+
							",sql_syntax=?,Table_Name=?,Par_Mandatory=? "+
							",Display_Req=?,Global_Parameter=?, "+
							" Para_Database=?, Set_Filter=? "+
							" where rep_id=? and sec_id=? and list_id=? "+
							" and para_id=?";
							
							System.out.println("sQuery From Update == "+ sQuery);
							// 13 SET values then the four key values, 17 in all, in the order of
							// the placeholders above.
							prepare(sQuery, new Object[]{colType, sParaRange, column1, txtParaDispFirstRange, column2, txtParaDispSecondRange,
									cmbSyntax, cmbTable, chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter,
									sRepId, sectionId, listId, ParaId}).executeUpdate();
							if(Parameter_condition == null)
							Parameter_condition = "";							
							// Renames the placeholder to the new column name, for example "#E.SAL@
							// and #E.DEPTNO@" with column1 "E.COMM" becomes "#E.COMM@ and
							// #E.DEPTNO@".
							Parameter_condition = Parameter_condition.replaceAll("#"+Parameter_Name+"@","#"+column1+"@");
							sQuery = "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=?  where rep_id=? and Rep_sec_start=? and list_id=?";
							prepare(sQuery, new Object[]{Parameter_condition, sRepId, sectionId, listId}).executeUpdate();
							
						}
						/* Else portion for Insertion */
						else{
							// The new id is one more than the list's highest: a max of 4 gives 5,
							// and no rows (SQL NULL, read by getInt as 0) gives 1.
							sQuery = "select max(para_id) from RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=?";			
							
							rs = prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							int seq = rs.getInt(1);
							if (seq == 0)
								seq = 1;
							else
								seq = seq + 1;
		
		
							rs.close();				
							sQuery = "insert into RT_REPORT_LIST_PARAMETER_M(Para_Id, Rep_Id, Sec_Id, List_Id, Para_Type, Para_Range, " +
									"Para_Name_First, Para_Display_Name_First, Para_Name_Second,Para_Display_Name_Second, SQL_Syntax," +
									"Table_Name, Par_Mandatory, Display_req, Global_Parameter, Para_Database,SET_FILTER) values("+ 
									"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							System.out.println("sQuery From Insert == "+ sQuery);
							// 17 values matching the 17 columns in order, with the computed id
							// first.
							int rowUpdated = prepare(sQuery, new Object[]{Integer.valueOf(seq), sRepId, sectionId, listId, colType, sParaRange, column1,
									txtParaDispFirstRange, column2, txtParaDispSecondRange, cmbSyntax, cmbTable,
									chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter}).executeUpdate();
							// Only when the insert added a row is the report flagged as having
							// parameters and the list's stored condition reset to an empty string.
							if(rowUpdated>0){
								sQuery= "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=1 WHERE REP_ID=?";
								prepare(sQuery, new Object[]{sRepId}).executeUpdate();
								sQuery= "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id=? and Rep_sec_start=? and list_id=?";
								prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeUpdate();
							}
						}				
						con.commit();
					} catch (Exception e) {
						System.out.println("Problem in the ReportRegisterParameter's updateParameter:" + e);
						con.rollback();
						// Rethrowing e compiles under the throws SQLException clause because the
						// try block throws only SQLException and unchecked exceptions.
						throw e;
					}finally {
						try {
							stmt.close();
							releaseConnection();
						} catch (Exception e) {
							System.out.println();
						}
					}
					return;
		}
		
		/**
		 * Like AddOrUpdateParameter but also writes Default_Value and set_Query, and does two
		 * deletes first: all user-level values of the report, and, when the range is "1" and this
		 * is an insert, every parameter of the list. Everything runs in one transaction that is
		 * rolled back and rethrown on failure.
		 */
		public void AddOrUpdateParameter_new(String sRepId,String sectionId,String listId,String ParaId,String colType,String sParaRange,
				  String column1,String txtParaDispFirstRange,String column2,String txtParaDispSecondRange,String cmbSyntax,String txtDefaultValue,
				  String cmbTable,String chkParaMandatory,String cmbDataBase,String display_req,String chkGlobal,String sCheckFilter,String txtQuery) throws SQLException{
					try {
						makeConnection();
						con.setAutoCommit(false);
						System.out.println("ParaId-->"+ParaId+" "+sParaRange);
						
						String sQuery="";
							stmt = con.createStatement();
							ResultSet rs=null;
							// Rows are deleted only when the count is above zero; the deletion
							// covers every section, list and user of the report.
							rs= prepare("select count(*) as num from RT_PARAMETERVALUES_USERLEVEL where RepId=?", new Object[]{sRepId}).executeQuery();
							if(rs.next()){
								if(rs.getInt("num")>0){
									prepare("delete from RT_PARAMETERVALUES_USERLEVEL where RepId=?", new Object[]{sRepId}).executeUpdate();
								}
							}
							// A range "1" insert replaces the list's parameters, so the
							// max(para_id) query below then finds none and the new parameter gets
							// id 1.
							if(sParaRange.equals("1") && (ParaId.equals("null") || ParaId.equals(""))){
								prepare("delete from RT_REPORT_LIST_PARAMETER_M where Rep_Id=? and sec_id=? and List_id=?", new Object[]{sRepId, sectionId, listId}).executeUpdate();	
							}
							if(!ParaId.equals("null") && ParaId!="null" && !ParaId.equals("")){
							sQuery= "SELECT Parameter_condition FROM RT_REPORT_LIST_M where rep_id=? and Rep_sec_start=? and list_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							String Parameter_condition = rs.getString(1);
							sQuery= "SELECT para_name_first FROM RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=? and para_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId, ParaId}).executeQuery();
							rs.next();
							String Parameter_Name = rs.getString(1);
							sQuery = "update RT_REPORT_LIST_PARAMETER_M set para_type=? "+
							",para_range=?,para_name_first=?, "+
							" para_display_name_first=?, "+
							" para_name_second=?,para_display_name_second=?"+
							",sql_syntax=?,Default_Value=?,Table_Name=?,Par_Mandatory=? "+
							",Display_Req=?,Global_Parameter=?, "+
							" Para_Database=?, Set_Filter=? ,set_Query=? "+
							" where rep_id=? and sec_id=? and list_id=? "+
							" and para_id=?";
							
							System.out.println("sQuery From Update == "+ sQuery);
							// 15 SET values then the four keys, 19 in all, with txtDefaultValue
							// after cmbSyntax and txtQuery last among the SET values.
							prepare(sQuery, new Object[]{colType, sParaRange, column1, txtParaDispFirstRange, column2, txtParaDispSecondRange,
									cmbSyntax, txtDefaultValue, cmbTable, chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter, txtQuery,
									sRepId, sectionId, listId, ParaId}).executeUpdate();
							if(Parameter_condition == null)
							Parameter_condition = "";							
							// Same placeholder rename as in AddOrUpdateParameter, from the old
							// name to column1.
							Parameter_condition = Parameter_condition.replaceAll("#"+Parameter_Name+"@","#"+column1+"@");
							sQuery = "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=?  where rep_id=? and Rep_sec_start=? and list_id=?";
							prepare(sQuery, new Object[]{Parameter_condition, sRepId, sectionId, listId}).executeUpdate();
							
						}
						/* Else portion for Insertion */
						else{
							// Next id is max plus one, or 1 when the list has no parameters.
							sQuery = "select max(para_id) from RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=?";			
							
							rs = prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							int seq = rs.getInt(1);
							if (seq == 0)
								seq = 1;
							else
								seq = seq + 1;
		
		
							rs.close();				
							sQuery = "insert into RT_REPORT_LIST_PARAMETER_M(Para_Id, Rep_Id, Sec_Id, List_Id, Para_Type, Para_Range, " +
									"Para_Name_First, Para_Display_Name_First, Para_Name_Second,Para_Display_Name_Second, SQL_Syntax,Default_Value," +
									"Table_Name, Par_Mandatory, Display_req, Global_Parameter, Para_Database,SET_FILTER,set_Query) values("+ 
									"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							System.out.println("sQuery From Insert == "+ sQuery);
							// 19 values in the column order of the insert above.
							int rowUpdated = prepare(sQuery, new Object[]{Integer.valueOf(seq), sRepId, sectionId, listId, colType, sParaRange, column1,
									txtParaDispFirstRange, column2, txtParaDispSecondRange, cmbSyntax, txtDefaultValue, cmbTable,
									chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter, txtQuery}).executeUpdate();
							// The report flag and the list's condition reset depend on the
							// parameter row being inserted.
							if(rowUpdated>0){
								sQuery= "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=1 WHERE REP_ID=?";
								prepare(sQuery, new Object[]{sRepId}).executeUpdate();
								sQuery= "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id=? and Rep_sec_start=? and list_id=?";
								prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeUpdate();
							}
						}				
						con.commit();
					} catch (Exception e) {
						System.out.println("Problem in the ReportRegisterParameter's updateParameter:" + e);
						con.rollback();
						throw e;
					}finally {
						try {
							stmt.close();
							releaseConnection();
						} catch (Exception e) {
							System.out.println();
						}
					}
					return;
		}
		
		/**
		 * User-level variant: the shared definition is written without sql_syntax, and the SQL
		 * syntax and default value go into RT_PARAMETERVALUES_USERLEVEL for userId. Updates rename
		 * the placeholder in the stored condition as the other variants do; inserts add the
		 * definition and the user's row under the same new id. All of it commits together or is
		 * rolled back and rethrown.
		 */
		public void AddOrUpdateParameter1(String userId,String sRepId,String sectionId,String listId,String ParaId,String colType,String sParaRange,String DefaultValue,
				  String column1,String txtParaDispFirstRange,String column2,String txtParaDispSecondRange,String cmbSyntax,
				  String cmbTable,String chkParaMandatory,String cmbDataBase,String display_req,String chkGlobal,String sCheckFilter) throws SQLException{
					try {
						makeConnection();			
						con.setAutoCommit(false);
			
						String sQuery="",sQuery1="";
							stmt = con.createStatement();
							ResultSet rs=null;
							
							if(!ParaId.equals("null") && ParaId!="null" && !ParaId.equals("")){
							sQuery= "SELECT Parameter_condition FROM RT_REPORT_LIST_M where rep_id=? and Rep_sec_start=? and list_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							String Parameter_condition = rs.getString(1);
							sQuery= "SELECT para_name_first FROM RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=? and para_id=?";
							rs= prepare(sQuery, new Object[]{sRepId, sectionId, listId, ParaId}).executeQuery();
							rs.next();
							String Parameter_Name = rs.getString(1);
							sQuery = "update RT_REPORT_LIST_PARAMETER_M set para_type=? "+
							",para_range=?,para_name_first=?, "+
							" para_display_name_first=?, "+
							" para_name_second=?,para_display_name_second=?"+
							",Table_Name=?,Par_Mandatory=? "+
							",Display_Req=?,Global_Parameter=?, "+
							" Para_Database=?, Set_Filter=? "+
							" where rep_id=? and sec_id=? and list_id=? "+
							" and para_id=?";
							
							System.out.println("sQuery From Update == "+ sQuery);
							// 12 SET values then the four keys, 16 in all; cmbSyntax is not among
							// them because it is stored per user below.
							prepare(sQuery, new Object[]{colType, sParaRange, column1, txtParaDispFirstRange, column2, txtParaDispSecondRange,
									cmbTable, chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter,
									sRepId, sectionId, listId, ParaId}).executeUpdate();
							
							sQuery1="select count(*) from RT_PARAMETERVALUES_USERLEVEL where ParaId=?"+
							" and  RepId=? and SecId=? and ListId=? and UserId=?";
							String sQuery2="update RT_PARAMETERVALUES_USERLEVEL set DefaultValue=?,SqlSyntax=?"+
							" where ParaId=? and  RepId=? and SecId=? and ListId=? and UserId=?";
							String sQuery3="insert into RT_PARAMETERVALUES_USERLEVEL(ParaId,RepId,SecId,ListId,SqlSyntax,DefaultValue,UserId) values("+
							"?,?,?,?,?,?,?)";
							
							// Counts this user's row for the parameter so that the user-level
							// value is either updated or inserted, never both.
							rs=prepare(sQuery1, new Object[]{ParaId, sRepId, sectionId, listId, userId}).executeQuery();
							int count=0;
							while(rs.next()){
								count=rs.getInt(1);
							}
							if(count>0){
								prepare(sQuery2, new Object[]{DefaultValue, cmbSyntax, ParaId, sRepId, sectionId, listId, userId}).executeUpdate();
							}
							else{
								// The insert's column order puts SqlSyntax before DefaultValue,
								// unlike the update above, so the values array is ordered to
								// match.
								prepare(sQuery3, new Object[]{ParaId, sRepId, sectionId, listId, cmbSyntax, DefaultValue, userId}).executeUpdate();
							}
							
							
							
							if(Parameter_condition == null)
							Parameter_condition = "";							
							Parameter_condition = Parameter_condition.replaceAll("#"+Parameter_Name+"@","#"+column1+"@");
							sQuery = "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=?  where rep_id=? and Rep_sec_start=? and list_id=?";
							prepare(sQuery, new Object[]{Parameter_condition, sRepId, sectionId, listId}).executeUpdate();							
						}
						/* Else portion for Insertion */
						else{
							sQuery = "select max(para_id) from RT_REPORT_LIST_PARAMETER_M where rep_id=? and sec_id=? and list_id=?";			
							
							rs = prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeQuery();
							rs.next();
							int seq = rs.getInt(1);
							if (seq == 0)
								seq = 1;
							else
								seq = seq + 1;
		
		
							rs.close();				
							sQuery = "insert into RT_REPORT_LIST_PARAMETER_M(Para_Id, Rep_Id, Sec_Id, List_Id, Para_Type, Para_Range, " +
									"Para_Name_First, Para_Display_Name_First, Para_Name_Second,Para_Display_Name_Second," +
									"Table_Name, Par_Mandatory, Display_req, Global_Parameter, Para_Database,SET_FILTER) values("+ 
									"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
							sQuery1="insert into RT_PARAMETERVALUES_USERLEVEL(ParaId,RepId,SecId,ListId,SqlSyntax,DefaultValue,UserId) values("+
							"?,?,?,?,?,?,?)";
							System.out.println("sQuery From Insert == "+ sQuery);
							int rowUpdated = prepare(sQuery, new Object[]{Integer.valueOf(seq), sRepId, sectionId, listId, colType, sParaRange, column1,
									txtParaDispFirstRange, column2, txtParaDispSecondRange, cmbTable,
									chkParaMandatory, display_req, chkGlobal, cmbDataBase, sCheckFilter}).executeUpdate();
							// Uses the same seq as the definition, so the user-level row joins to
							// it in getParamValues1 through Para_Id = ParaId.
							int rowUpdated1 = prepare(sQuery1, new Object[]{Integer.valueOf(seq), sRepId, sectionId, listId, cmbSyntax, DefaultValue, userId}).executeUpdate();
							// The report flag and condition reset happen only when both inserts
							// added a row.
							if(rowUpdated>0 && rowUpdated1>0){
								sQuery= "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=1 WHERE REP_ID=?";
								prepare(sQuery, new Object[]{sRepId}).executeUpdate();
								sQuery= "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id=? and Rep_sec_start=? and list_id=?";
								prepare(sQuery, new Object[]{sRepId, sectionId, listId}).executeUpdate();
							}
						}				
						con.commit();
					} catch (Exception e) {
						System.out.println("Problem in the ReportRegisterParameter's updateParameter:" + e);
						con.rollback();
						throw e;
					}finally {
						try {
							stmt.close();
							releaseConnection();
						} catch (Exception e) {
							System.out.println();
						}
					}
					return;
		}
		
		/**
		 * For each id in para_id, deletes the rows in RT_Role_Prm_Right_Dep_M for its pr_id
		 * values, then its role rights, then the parameter itself, and commits. Each id commits on
		 * its own, so ids finished before a failure stay deleted and the rollback undoes only the
		 * current one. Errors are printed, not thrown.
		 */
		public void DeleteParameter(ArrayList para_id, String rep_id, String sec_id, String list_id) {			
				try{
					String sQuery="";
					makeConnection();	
					con.setAutoCommit(false);
					
					stmt = con.createStatement();
					ResultSet rs=null;			
					for (int i = 0; i < para_id.size(); i++) {
						
						sQuery = "Select Pr_id from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
						System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:sQuery:Select::"+sQuery);
						// This result comes from prepare and so belongs to stmt; it must stay open
						// while the deletes below run.
						rs = prepare(sQuery, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeQuery();
						
						Statement stmtDelete = null;
						// A separate statement runs the deletes so that executing them does not
						// close rs, which belongs to stmt.
						stmtDelete = con.createStatement();
					while(rs.next()){
						String pr_id = rs.getString(1);
						
						System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:pr_id::"+pr_id);
						
						String deleteStatement = "delete from RT_Role_Prm_Right_Dep_M where pr_id ="+pr_id;
						
						stmtDelete.executeUpdate(deleteStatement);
						
						System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_Role_Prm_Right_Dep_M::"+deleteStatement);
												
						}
					stmtDelete.close();
					String deleteStatement = "delete from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
					
					
					
					System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_Role_Parameters_Right_M::"+deleteStatement);
					
					
					
					// The order is dependent rows, then role rights, then the parameter row below.
					prepare(deleteStatement, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeUpdate();
					
					deleteStatement = "delete from RT_REPORT_LIST_PARAMETER_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
					
					System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_REPORT_LIST_PARAMETER_M::"+deleteStatement);
					
					int deletedRow = prepare(deleteStatement, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeUpdate();
					
					if(deletedRow>0){
						// Counts parameters across the whole report, all sections and lists, so
						// PARAMETERS_REQ is cleared only when the report has none left.
						sQuery = "Select Count(*) from RT_REPORT_LIST_PARAMETER_M where rep_id =?";
						rs=prepare(sQuery, new Object[]{rep_id}).executeQuery();
						rs.next();			
						int totRows=rs.getInt(1);							
						if(totRows==0)
						{						
							sQuery= "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=0 WHERE REP_ID=?";
							prepare(sQuery, new Object[]{rep_id}).executeUpdate();		
						}
						// Any deletion resets the list's stored condition to an empty string.
						sQuery= "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id=? and Rep_sec_start=? and list_id=?";
						prepare(sQuery, new Object[]{rep_id, sec_id, list_id}).executeUpdate();
					}					
					
					// Commits inside the loop, once per parameter id.
					con.commit();
				}
			}catch(Exception e){
				System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:exception:e::"+e);
				try{
					con.rollback();
				}catch(Exception ex){	
					System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:con.rollback:exception:ex::"+ex);
				}
			}	
				finally {
						try {
							// Restores auto-commit before the connection is released.
							con.setAutoCommit(true);
						} catch (Exception ex) {}
						releaseConnection();
						}
		}
		
		/**
		 * Same as DeleteParameter, but first deletes every user-level value of the report, for all
		 * users, sections and lists; that delete commits together with the first parameter id.
		 */
		public void DeleteParameter1(ArrayList para_id, String rep_id, String sec_id, String list_id,String user_id) {			
		try{
			String sQuery="";
			makeConnection();	
			con.setAutoCommit(false);
			
			stmt = con.createStatement();
			ResultSet rs=null;
			// Count first, and delete only when rows exist.
			rs=prepare("select count(*) as num from RT_PARAMETERVALUES_USERLEVEL where RepId=?", new Object[]{rep_id}).executeQuery();
			if(rs.next()){
				if(rs.getInt("num")>0){
					prepare("delete from RT_PARAMETERVALUES_USERLEVEL where RepId=?", new Object[]{rep_id}).executeUpdate();
				}
			}						
			for (int i = 0; i < para_id.size(); i++) {
				
				sQuery = "Select Pr_id from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
				System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:sQuery:Select::"+sQuery);
				rs = prepare(sQuery, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeQuery();
				
				Statement stmtDelete = null;
				stmtDelete = con.createStatement();
			while(rs.next()){
				String pr_id = rs.getString(1);
				
				System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:pr_id::"+pr_id);
				
				String deleteStatement = "delete from RT_Role_Prm_Right_Dep_M where pr_id ="+pr_id;
				
				stmtDelete.executeUpdate(deleteStatement);
				
				System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_Role_Prm_Right_Dep_M::"+deleteStatement);
										
				}
			stmtDelete.close();
			String deleteStatement = "delete from RT_Role_Parameters_Right_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
			
			
			
			System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_Role_Parameters_Right_M::"+deleteStatement);
			
			
			
			prepare(deleteStatement, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeUpdate();
			
			deleteStatement = "delete from RT_REPORT_LIST_PARAMETER_M where rep_id =? and sec_id=? and list_id=? and para_id=? ";
			
			System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:deleteStatement:RT_REPORT_LIST_PARAMETER_M::"+deleteStatement);
			
			int deletedRow = prepare(deleteStatement, new Object[]{rep_id, sec_id, list_id, para_id.get(i)}).executeUpdate();
			
			if(deletedRow>0){
				sQuery = "Select Count(*) from RT_REPORT_LIST_PARAMETER_M where rep_id =?";
				rs=prepare(sQuery, new Object[]{rep_id}).executeQuery();
				rs.next();			
				int totRows=rs.getInt(1);							
				if(totRows==0)
				{						
					sQuery= "UPDATE RT_REPORT_REGISTER_M  SET PARAMETERS_REQ=0 WHERE REP_ID=?";
					prepare(sQuery, new Object[]{rep_id}).executeUpdate();		
				}
				sQuery= "UPDATE RT_REPORT_LIST_M  SET Parameter_condition=''  where rep_id=? and Rep_sec_start=? and list_id=?";
				prepare(sQuery, new Object[]{rep_id, sec_id, list_id}).executeUpdate();
			}					
			
			// As in DeleteParameter, each parameter id commits separately, and the first commit
			// also covers the user-level delete.
			con.commit();
		}
	}catch(Exception e){
		System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:exception:e::"+e);
		try{
			con.rollback();
		}catch(Exception ex){	
			System.out.println("com.ZalleLio.ReportRegisterParameter.deleteParameter:con.rollback:exception:ex::"+ex);
		}
	}	
		finally {
				try {	
					releaseConnection();
					con.setAutoCommit(true);
				} catch (Exception ex) {}
			}
}
		
		/**
		 * Fetches one user-level default with fixed sample ids and prints it; when no row matches,
		 * both prints show null, since HashMap.get returns null for a missing key.
		 */
		public static void main(String[] args){
			ReportRegisterParameter rpt = new ReportRegisterParameter();
			HashMap hm = rpt.getDefaultValue("53","1","1","1","1");
			System.out.println("defValue-------------"+hm.get("defaultValue"));
			System.out.println("sqlSyntax-------------"+hm.get("sqlSyntax"));
		}
}
