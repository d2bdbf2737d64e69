/*
 * Reads a registered database's connection record from the ReportTool repository table
 * RT_DATABASEINFO_M. It then opens that user database through cConnection according to its type
 * (SQLSERVER, MySQL, Access or Oracle) and lists its tables or the columns of given tables.
 * getAllTables and getColumns both start with getDataBaseInfo, which also sets SCHEMA and
 * CATALOGUE for the JDBC metadata calls. getReportDataType maps each column's type with one
 * repository query per column. Connections, statements and result sets live in instance fields
 * shared by every method, so overlapping calls on one instance overwrite each other's handles.
 */
package com.ZalleLio.BI;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *<p>Title:QueryFormatter</p>
 *<p>Description: Retrieves User Database Information.
                  getDataBaseInfo (get Database Information like connection details)
                  getAllTables (Get All Tables Present in User specified database)
                  getColumns (Get All the Columns Present in the Specified Tables)
 */

public class QueryFormatter {
  
	private String DATABASE_TYPE;
	private String DATABASE_NAME;
	/**
	 * Passed as the types filter to getTables, so views and system tables are left out.
	 */
	private static final String[] TABLE_PATTERN ={"TABLE"};
	/**
	 * SCHEMA and CATALOGUE are assigned only in getDataBaseInfo and only for SQLSERVER, MySQL and
	 * Access; for other types they keep whatever an earlier call on this instance left, initially
	 * null.
	 */
	private String SCHEMA;
	private String  CATALOGUE;
	private String SQUERY;
	private int DATABASE_ID;
	/**
	 * con holds the repository connection in getDataBaseInfo and getReportDataType and the user
	 * connection in getAllTables, each assignment replacing the other.
	 */
	private Connection con;
	private Connection con1;
	private Statement stmt;
	private ResultSet rs;
	private ResultSet rs1;
	private ResultSetMetaData rsmd;
	private Hashtable DB_INFO ;
	private DatabaseMetaData dmd;
	private cConnection userCon = new cConnection();
	
  //*-- Constructor
  public QueryFormatter()
  {
   
  }
 //*-- Gets the ReportTool repository connection.
    private void makeConnection(){
        con = userCon.getReportToolConnection();
    }
    
    /**
     * Each makeConnection is paired with this call in a finally block.
     */
    private void releaseConnection(){
        userCon.releaseConnection(con);
    }

    /**
     * Swallows close failures so cleanup in finally never replaces the method's result; null
     * arguments are skipped.
     */
    private static void closeQuietly(ResultSet r, Statement s){
        try{ if(r!=null){r.close();} }catch(SQLException e){}
        try{ if(s!=null){s.close();} }catch(SQLException e){}
    }

    private static void closeQuietly(Connection c){
        try{ if(c!=null){c.close();} }catch(SQLException e){}
    }

  public QueryFormatter(int DATABASE_ID)
  {
  
  }


  /**
  * Get The Database Information from the Repository Database
  */
  
private final Hashtable getDataBaseInfo(int iDataBaseID)
  {
    // Stays empty when no row matches or the query fails. Hashtable rejects null values, so a NULL
    // column makes put throw; the catch below absorbs it and keys already put remain.
    Hashtable htDbInfo=new Hashtable();
    try  {
	  //-- Gets ReportToolConnection
	   makeConnection();
	      
	SQUERY="select USERDATABASE,USERID,DATABASEPASSWORD,Server_Name,Database_type,DSN_Name from RT_DATABASEINFO_M where DATABASEID="+iDataBaseID;
	stmt=con.createStatement();
	rs=stmt.executeQuery(SQUERY);
	if(rs.next())
	{
	//htDBInfo are later used to get the connection 
	htDbInfo.put("USERDATABASE",rs.getString("USERDATABASE"));
	htDbInfo.put("USERID",rs.getString("USERID"));
	htDbInfo.put("DATABASEPASSWORD",rs.getString("DATABASEPASSWORD"));
	htDbInfo.put("Server_Name",rs.getString("Server_Name"));
	htDbInfo.put("Database_type",rs.getString("Database_type"));
	htDbInfo.put("DSNNAME",rs.getString("DSN_NAME"));

	//*-- As SCHEMA , CATALOGUE needed in SQLSERVER and MySQL alone.
	if((rs.getString("Database_type").trim().equals("SQLSERVER"))||(rs.getString("Database_type").trim().equals("MySQL")))
	{
	SCHEMA="dbo";
	CATALOGUE=rs.getString("USERDATABASE");
	}
	//-- SCHEMA  and CATALOGUE are NULL forAccess
	else if(rs.getString("Database_type").trim().equals("Access"))
	{
	SCHEMA=null;
	CATALOGUE=null;
	}
	}
	}
	catch(SQLException e)
	{
	System.out.println("Your server is having some problems:::::::::::");
	
	}
	catch(Exception e)
	{
	System.out.println("Exception raised from getDatabaseInfo::"+e);
	}
	finally
	{
	closeQuietly(rs, stmt);
	releaseConnection();
	}
return htDbInfo;
}

/**
 * Chooses the cConnection factory by a trimmed, case-insensitive type name and stores the result
 * in con as well as returning it. A failure prints the stack trace and yields null, and a type
 * matching none of the four leaves con as it was.
 */
private final Connection getUserConnection(String sDatabaseType, String sUserDatabase, String sServer, String sUserID, String sPassword, String sDsnName){
    try{
      if (sDatabaseType.trim().equalsIgnoreCase("SQLSERVER")){
	    con = userCon.getSqlConnection(sUserDatabase, sServer, sUserID, sPassword);
      } else if (sDatabaseType.trim().equalsIgnoreCase("MySQL")){
	    con = userCon.getMySQLConnection(sUserDatabase, sServer, sUserID, sPassword);
      }else if (sDatabaseType.trim().equalsIgnoreCase("Access")){
	   con = userCon.getJdbcOdbcConnection(sDsnName, sUserID, sPassword);
	   System.out.println("hahahahahahahaha");   
      }else if (sDatabaseType.trim().equalsIgnoreCase("Oracle")){
	     con = userCon.getOracleConnection(sUserDatabase, sServer, sUserID, sPassword);
      }
    } catch(Exception eX){
	    eX.printStackTrace();
	    con=null;
    }
    return con;
}
/**
 * Returns the table names for the given repository id, or an empty Vector on failure. An unknown
 * id gives an empty info table, so the type lookups below throw NullPointerException, which the
 * generic catch absorbs.
 */
public Vector getAllTables(int iDatabaseId)
{
    Hashtable htDbInfo = new Hashtable();
    Vector vTableInfo = new Vector();
    htDbInfo=getDataBaseInfo(iDatabaseId);
    //-- The password is left out of the logged database information
    Hashtable htLogInfo=(Hashtable)htDbInfo.clone();
    htLogInfo.remove("DATABASEPASSWORD");
    System.out.println("htDbInfo>>>>>>>"+htLogInfo);
    try{    
    con=getUserConnection((String)htDbInfo.get("Database_type"),(String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"),(String)htDbInfo.get("DSNNAME"));
    // This check is case-sensitive for SQLSERVER and MySQL, unlike getUserConnection, so only
    // those exact spellings reach the metadata listing.
    if (((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER") || ((String)htDbInfo.get("Database_type")).trim().equals("MySQL") || ((String)htDbInfo.get("Database_type")).trim().equalsIgnoreCase("Access") ){
     dmd=con.getMetaData();
     // A null name pattern matches every table; column 3 of getTables is TABLE_NAME.
     rs=dmd.getTables(CATALOGUE,SCHEMA,null,TABLE_PATTERN);
     while(rs.next()){vTableInfo.addElement(rs.getString(3));}
    } else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle")){
     stmt=con.createStatement();
     // Oracle's CAT view lists objects owned by the connected user, with the name first.
     rs=stmt.executeQuery("select table_name from cat");
     while(rs.next()){vTableInfo.addElement(rs.getString(1));}
     rs.close();
   }   
  }
  catch(SQLException e){
    System.out.println("Server is having some probelms::"+e);
   }
   catch(Exception e)
	{
	System.out.println("Exception raised from getAllTables:::::"+e);
	}
	finally
	{
	if(con!=null){releaseConnection();}
	}
	System.out.println("vTableInfo::::::::"+vTableInfo);
 return vTableInfo;
  }
	

	
/**
 * sTable is a comma-separated list. The result is a flat Vector of triples (table token, column
 * name, report type), so element 3k names a table and 3k+1 and 3k+2 describe one of its columns.
 * For the metadata types tokens are used untrimmed, so "A, B" looks up " B".
 */
public Vector getColumns(String sTable,int iDatabaseId)
{
  Vector vColumnInfo = new Vector();
  Hashtable htDbInfo=new Hashtable();
  htDbInfo=getDataBaseInfo(iDatabaseId);
  StringTokenizer sToken=new StringTokenizer(sTable,",");
  String sTableToken="";
  int noOfColumns=0;

  try{
 	while(sToken.hasMoreElements()){
	    sTableToken=(String)sToken.nextElement();
	    // Each token gets a fresh connection, and the previous token's one is closed first.
	    closeQuietly(con1);
	    if((((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER"))||(((String)htDbInfo.get("Database_type")).trim().equals("Access")) || (((String)htDbInfo.get("Database_type")).trim().equals("MySQL")))
		{
		  if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER")){
		    con1=userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		  } else if (((String)htDbInfo.get("Database_type")).trim().equals("MySQL")){
		    con1=userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		  }  else {
		    con1=userCon.getJdbcOdbcConnection((String)htDbInfo.get("DSNNAME"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		  }
			dmd=con1.getMetaData();
			// Column 4 is COLUMN_NAME and column 5 DATA_TYPE, a java.sql.Types code looked up in
			// RT_DataTypes.
			rs=dmd.getColumns(CATALOGUE,SCHEMA,sTableToken,null);
			while(rs.next())
			{
			  vColumnInfo.addElement(sTableToken);
			  vColumnInfo.addElement(rs.getString(4));
			  String sRDataType;
			  sRDataType=getReportDataType("select RT_TYPE from RT_DataTypes where JDBC_TYPE="+rs.getInt(5));
			  vColumnInfo.addElement(sRDataType.trim());
			}
		}

		else if (((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))
		{
	        con1=userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
		  // The always-false condition returns no rows but still exposes column metadata; being
		  // quoted, the name must match Oracle's stored case exactly.
		  SQUERY="select * from "+quoteIdentifier(con1,sTableToken.trim())+" where 1<>1";
		stmt=con1.createStatement();
		rs=stmt.executeQuery(SQUERY);
		rsmd=rs.getMetaData();
		noOfColumns=rsmd.getColumnCount();
			for(int i=1;i<=noOfColumns;i++){
				vColumnInfo.addElement(sTableToken);
				vColumnInfo.addElement(rsmd.getColumnLabel(i));
				String sRDataType;
				sRDataType=getReportDataType("select RT_TYPE from RT_DataTypes where JDBC_TYPE="+rsmd.getColumnType(i));
				vColumnInfo.addElement(sRDataType);
			}
		}

	    else if (((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
	    {
	          System.out.println("MySQL:::::::::::::::::");
	    }

	}
	con1.close();
	}
	catch(SQLException e)
	{
	System.out.println("Server is not responding:::"+e);
	// Only a SQLException discards the columns gathered so far; other exceptions return the
	// partial Vector.
	vColumnInfo.removeAllElements();
	}
	catch(Exception e)
	{
	System.out.println("Exception from getColumns......"+e);
	}
	finally
	{
	closeQuietly(con1);
	}
	System.out.println("vColumnInfo::::::::"+vColumnInfo);
return vColumnInfo;
}
/**
 * Drivers report a space when they do not support identifier quoting, so a blank value falls back
 * to a double quote. Embedded quote characters are doubled: ab"c becomes "ab""c".
 */
private static String quoteIdentifier(Connection c, String sName) throws SQLException
{
	String sQuote=c.getMetaData().getIdentifierQuoteString();
	if(sQuote==null || sQuote.trim().length()==0){
		sQuote="\"";
	}
	sQuote=sQuote.trim();
	return sQuote+sName.replace(sQuote,sQuote+sQuote)+sQuote;
}
/**
 * Runs sQuery on the repository and returns the first column of its first row, "T" when there is
 * no row, or "" on an exception. Results go into rs1, not rs, so the rs that getColumns is still
 * iterating stays open.
 */
public String getReportDataType(String sQuery)
{
	String sRDataType="";

	try  {
	//-- Gets ReportToolConnection
	makeConnection();

	stmt=con.createStatement();
	rs1=stmt.executeQuery(sQuery);
	if(rs1.next())
	{
	    sRDataType=rs1.getString(1);
	}
	else
	{
		sRDataType = "T";
	}
	}
	catch(SQLException e)
	{
	System.out.println("Server is not responding:::"+e);
	}
	catch(Exception e)
	{
	System.out.println("Exception raised from getReportDataType:::"+e);
	}
	finally
	{
	closeQuietly(rs1, stmt);
	releaseConnection();
	}
        return sRDataType;
}
public static void main(String args[]){
	QueryFormatter Obj = new  QueryFormatter();
	Vector v = Obj.getAllTables(32);
	System.out.println("----------------"+v);

}
}
