/*
 * Reads and writes report data-model definitions in a repository database reached through
 * cConnection, and reads table, column and key metadata so models can be built over target
 * databases. Most methods follow one pattern: makeConnection fills the shared con field, a query
 * or update runs through the shared stmt, pstmt and rs fields, releaseConnection hands con back,
 * and any exception is printed and swallowed so the method returns whatever its result already
 * holds. Connection, statement and many result containers are instance fields, so calls on one
 * instance share them and a repeated call appends to the vector the previous call filled. Model
 * ids come from the RT_SEQUENCE_M row: generateModelID reads the current value used by the insert
 * methods, and updateModelId writes that value plus one.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every method reuses the same con, stmt, pstmt and rs fields, so one instance must not serve two
 * calls at once; a nested call replaces whatever the outer call had stored in them.
 */
public class DataModelBIQueryDAO
{
	/**
	 * Source of every connection: getReportToolConnection for the repository, and
	 * getSqlConnection, getOracleConnection or getMySQLConnection for a target database described
	 * in RT_DATABASEINFO_M.
	 */
	private cConnection		userCon			= new cConnection();
	private String			sQuery			= "";
	private String			insertCommand	= "";
	private String			sQuery1			= "";
	/**
	 * Holds the repository connection after makeConnection, but getAllTables and checkExpression
	 * store a target-database connection here instead; releaseConnection passes on whatever con
	 * holds at that moment.
	 */
	private Connection		con				= null;
	/**
	 * Used only by getColumns for target connections, which are closed directly rather than passed
	 * to releaseConnection.
	 */
	private Connection		con1			= null;
	private Statement		stmt			= null;
	private PreparedStatement pstmt			= null;
	private ResultSet		rs				= null;
	private ResultSet		rs1				= null;
	private DatabaseMetaData	dmd			= null;
	private ResultSetMetaData	rsmd		= null;
	/**
	 * These result vectors are created once per instance and never cleared, so each getter that
	 * fills one returns everything collected by earlier calls on the same instance followed by the
	 * new rows.
	 */
	private Vector			vDataBaseInfo	= new Vector();
	private Vector			vTableInfo		= new Vector();
	private Vector			vPrimaryKeyinfo	= new Vector();
	private Vector			vForeignKeyInfo	= new Vector();
	private Vector			vImpPKColumnInfo	= new Vector();
	private Vector			vGetDataModels	= new Vector();
	private Vector			vGetDataModInfo	= new Vector();
	private Vector			vGetDataModUserInfo	= new Vector();
	private Vector			vGetDataModelForUsers	= new Vector();
	private Vector			vGetDataModelUserPref	= new Vector();
	/**
	 * Type filter for DatabaseMetaData.getTables, so only ordinary tables are listed and views or
	 * system tables are left out.
	 */
	private static final String[] TABLE_PATTERN = { "TABLE" };
	/**
	 * Fixed schema pattern for the SQL Server and MySQL metadata lookups in getAllTables and
	 * getColumns; getFKeyInfo and getImportedPKColumns take their own sSchema parameter, which
	 * hides this field inside them.
	 */
	private static final String	sSchema = "dbo";
	private String				sDatabaseName = "";
	private String				sGeneratedQuery = "";
	private String				sLoginId = "";
	private double				d = 0.0;
	/**
	 * These fields keep their last value between calls: chkQuery is only ever incremented, and
	 * iModId, iNewModId and iUserPrefId are returned unchanged when a lookup finds no row or
	 * fails, so a fresh instance returns 0 in that case.
	 */
	private int					chkQuery=0,iModId,iNewModId,iUserPrefId = 0;	
	
	/**
	 * Overwrites con with a repository connection; each caller pairs it with releaseConnection
	 * before returning on the success path.
	 */
	private  void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	/**
	 * Hands back the connection currently in con, which may be a target connection if the caller
	 * replaced con after makeConnection.
	 */
	private  void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	/**
	 * This Method returns the id and name of every configured database
	 * @return  Vector
	 */
	public Vector getDataBase()
	{
		try
		{
			makeConnection();
			// Ordered by database name, so the vector lists databases alphabetically, not by id.
			sQuery = "select DATABASEID,USERDATABASE from RT_DATABASEINFO_M order by USERDATABASE";
			
			stmt = con.createStatement();
			rs   = stmt.executeQuery(sQuery);
			
			while(rs.next())
			{
				// Each row adds two entries, the id as text then the name, so index 2k is an id
				// and 2k+1 its name; rows (3,"Sales") and (1,"HR") give ["1","HR","3","Sales"].
				vDataBaseInfo.addElement(new Integer(rs.getInt(1)).toString());
				vDataBaseInfo.addElement(rs.getString(2));
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsss from getDataBase:::::"+e);
		}
		return vDataBaseInfo;
	}
	
	/**
	 * This Method returns the name of the database with the given id
	 * @return  String
	 */
	public String getDatabaseName(int iDataBaseID)
	{
		try
		{
			makeConnection();
			// The int id is concatenated into the SQL text.
			sQuery = "select USERDATABASE from RT_DATABASEINFO_M where DATABASEID="+iDataBaseID;
			
			stmt = con.createStatement();
			rs   = stmt.executeQuery(sQuery);
			
			// Keeps the last row's name; when no row matches, the field keeps its previous value,
			// which is "" on a fresh instance.
			while(rs.next())
				sDatabaseName = rs.getString(1);
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssss from getDatabaseName::::::"+e);
		}
		return sDatabaseName;
	}
	
	/**
	 * This Method returns the connection information of the given database.
	 * @return  Hashtable
	 */
	public Hashtable getDataBaseInfo(int iDataBaseID)
	{
		// Keys are the column names exactly as written here, and callers look them up by the same
		// spelling; with no matching id or on failure the map is returned empty.
		Hashtable htDbInfo = new Hashtable();
		try
		{
			makeConnection();
			sQuery = "select USERDATABASE,USERID,DATABASEPASSWORD,Server_Name,Database_type from RT_DATABASEINFO_M where DATABASEID="+iDataBaseID;
			stmt = con.createStatement();
			rs   = stmt.executeQuery(sQuery);
			
			if(rs.next())
			{
				htDbInfo.put("USERDATABASE", rs.getString("USERDATABASE"));
				htDbInfo.put("USERID", rs.getString("USERID"));
				htDbInfo.put("DATABASEPASSWORD", rs.getString("DATABASEPASSWORD"));
				htDbInfo.put("Server_Name", rs.getString("Server_Name"));
				htDbInfo.put("Database_type", rs.getString("Database_type"));
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lpsssssssssss from getDatabaseInfo::"+e);
		}
		return htDbInfo;
	}
	
	/**
	 * This Method returns All Tables available in the Selected Database
     * @param Catalog Name, Data Base Id
	 * @return  Vector
	 */
	public Vector getAllTables(String sCatalog, int iDatabaseId)
	{
		Hashtable htDbInfo = new Hashtable();
		htDbInfo = getDataBaseInfo(iDatabaseId);
		try
		{
			// The type text is trimmed and compared case-sensitively against "SQLSERVER", "MySQL"
			// and "Oracle"; any other type adds nothing. With an empty info map the cast yields
			// null, trim throws, and the catch below returns the vector unchanged.
			if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER") || ((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
			{
				if(((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
					con = userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
				else
				con = userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
				dmd = con.getMetaData();
				// A null table-name pattern matches every table in the catalog and the dbo schema;
				// column 3 of the getTables result is TABLE_NAME.
				rs = dmd.getTables(sCatalog, sSchema, null, TABLE_PATTERN);
				while(rs.next())
				{
					vTableInfo.addElement(rs.getString(3));			
				}							
			}
			else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))
			{
				con = userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));				
				stmt = con.createStatement(); 
				
				// The Oracle branch lists names from the cat view instead of metadata, taking
				// column 1 of each row.
				rs = stmt.executeQuery("select table_name from cat");		
				
				while(rs.next())
				{
					vTableInfo.addElement(rs.getString(1));
				}
				rs.close();
			}
			// Because con was replaced by the target connection above, this hands the target
			// connection, not a repository one, to userCon.releaseConnection.
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssss from getAllTables:::::"+e);
		}
		return vTableInfo;
	}
	
	/**
	 * This Method returns Columns and their data types
     * @return vColumnInfo
	 */
	public Vector getColumns(String sTable, int iDatabaseId)
	{
		Vector vColumnInfo = new Vector();
		Hashtable htDbInfo = new Hashtable();
		htDbInfo = getDataBaseInfo(iDatabaseId);
		
		// sTable may be a comma-separated list; each name is handled in turn with its own fresh
		// connection, e.g. "Orders,Items" runs the lookup twice.
		StringTokenizer sToken 		= new StringTokenizer(sTable, ",");
		String sTableToken			= "";
		int noOfColumns				= 0;
		try
		{
			 while(sToken.hasMoreElements())
			 {
				sTableToken	= (String)sToken.nextElement();
				
				if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER") || ((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
				{
					if(((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
						con1 = userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
					else
					con1 = userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
					dmd = con1.getMetaData();					
					
					// Catalog is the stored database name and schema is dbo; in each result row
					// column 4 is COLUMN_NAME and column 5 is the java.sql.Types code.
					rs = dmd.getColumns((String)htDbInfo.get("USERDATABASE"), sSchema, sTableToken, null);					
					while(rs.next())
					{
						// Each column adds a triple of table, column and report type; an INTEGER
						// column Id of Orders (Types code 4) yields "Orders","Id" and the RT_TYPE
						// mapped to 4, or "T" if RT_DataTypes has no row for 4.
						vColumnInfo.addElement(sTableToken);
						vColumnInfo.addElement(rs.getString(4));
						// getReportDataType runs its own repository query but reads through rs1,
						// so the metadata cursor held in rs is not replaced while this loop is
						// still reading it.
						String sRDataType = getReportDataType("select RT_TYPE from RT_DataTypes where JDBC_TYPE="+rs.getInt(5));
						
						vColumnInfo.addElement(sRDataType);
					}
				}
				else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))
				{
					// The whole sTable text, not the current token, goes into this query; the
					// always-false 1<>1 condition returns no rows but still yields result-set
					// metadata.
					sQuery = "select * from "+sTable+" where 1<>1";
					con1 = userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));					
					stmt = con1.createStatement();
					rs   = stmt.executeQuery(sQuery);					
					rsmd = rs.getMetaData();
					
					noOfColumns = rsmd.getColumnCount();
					
					for(int i=1; i<noOfColumns;i++)
					{
					}
				}
				// Closed after each table token, so the next token opens a new target connection.
				con1.close();
			 }
			 con1.close();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getColumns......"+e);
		}
		return vColumnInfo;
	}
	
	/**
     * This Methods returns the report data type for the given query, "T" if none is found.
     */
    public String getReportDataType(String sQuery2)
    {
		// Returns the first column of the first row, "T" when the query returns no rows, and "" if
		// the query fails.
		String	sRDataType="";
		try
		{
			makeConnection();
			stmt = con.createStatement();
			// Reads into rs1 instead of rs so that getColumns, which calls this inside its own
			// loop over rs, keeps its cursor.
			rs1 = stmt.executeQuery(sQuery2);
			if(rs1.next())
			{
				sRDataType=rs1.getString(1);
			}
			else
			{
				sRDataType="T";
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssssssss from getReportDataType:::"+e);
		}
		return (sRDataType);
    }
	
	/**
	 * This Method returns Primary Keys and Foreign Keys information
	 * @return  Vector
	 */
	public Vector getFKeyInfo(String sCatalog, String sSchema, String sTable)
	{
		try
		{
			// Keys are read through the repository connection from makeConnection, not from a
			// target database connection.
			makeConnection();
			dmd = con.getMetaData();
			
			// getExportedKeys lists foreign keys in other tables that point at sTable's primary
			// key; each match adds four entries, so the vector's stride is four.
			rs = dmd.getExportedKeys(sCatalog, sSchema, sTable);
			
			while(rs.next())
			{
				vForeignKeyInfo.addElement(rs.getString(3));                         //Primary key Table name
				vForeignKeyInfo.addElement(rs.getString(4));						 //Primary Key Column Name
				vForeignKeyInfo.addElement(rs.getString(7));                         //Foreign Key Table Name
				vForeignKeyInfo.addElement(rs.getString(8));						 //Foreign Key Column Name
			}
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from getFKeyInfo:::"+e);
		}
		return vForeignKeyInfo;
	}
    
	/**
	 * This Method returns Matching Primary Keys and Foreign Keys information
	 * @return  Vector
	 */
	public Vector getImportedPKColumns(String sCatalog, String sSchema, String sTable)
	{
		try
		{
			makeConnection();
			dmd = con.getMetaData();
			// getImportedKeys is the reverse of getFKeyInfo's lookup: the primary keys that
			// sTable's own foreign keys point at, in the same four-entry layout.
			rs	= dmd.getImportedKeys(sCatalog, sSchema, sTable);
			
			while(rs.next())
			{
				
				vImpPKColumnInfo.addElement(rs.getString(3));         //Primary Key Table Name
				vImpPKColumnInfo.addElement(rs.getString(4));		  //Primary Key Column Name   
				vImpPKColumnInfo.addElement(rs.getString(7));         //Foreign Key Table Name
				vImpPKColumnInfo.addElement(rs.getString(8));		  //Foreign Key Columm Name	
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssss from getImportedPKColumns"+e);
		}
		return vImpPKColumnInfo;
	}
	
	/**
	 * This Method returns a count of the selected table pairs that are linked by keys
     * @param Table or Tables along with columns, Primary Keys and Foreign Keys information
	 * @return  int
	 */
	public int getGeneratedQuery(String sTableName, String sPKTabValues, String sFKTabValues, String sSelectedCols)
	{
		// Has no try block, so malformed input throws NoSuchElementException out to the caller.
		// sSelectedCols is ":"-separated entries of at least three "."-separated parts; the PK and
		// FK strings are "|"-separated groups of ":"-separated "table.col;table.col" pairs, or
		// NO_VALUE.
		Vector vTableNames			= new Vector();
		Vector vPKTableNames		= new Vector();
		Vector vFKTableNames		= new Vector();
		
		// Finding Table Names from Selected Columns String		
		StringTokenizer sTokenTableCol	= new StringTokenizer(sSelectedCols, ":");
		// One name per selected column, so repeats remain: "A.c1.x:A.c2.y:B.c3.z" gives [A,A,B].
		while(sTokenTableCol.hasMoreTokens())
		{
			String sTableDetails		= sTokenTableCol.nextToken();
			
			StringTokenizer sToken		= new StringTokenizer(sTableDetails, ".");
			String sTabName				= sToken.nextToken();
			// The second and third parts are read only to consume them; an entry with fewer than
			// three parts throws here.
			sToken.nextToken();
			sToken.nextToken();
			vTableNames.addElement(sTabName);
		}
		
		// Finding Primary Key Table Names
		StringTokenizer sTokenSingleTable	= new StringTokenizer(sPKTabValues,"|");
		while(sTokenSingleTable.hasMoreTokens())
		{	
			String sPKTableDetails			= sTokenSingleTable.nextToken();
			
			// A whole group equal to NO_VALUE is skipped, and inside a group blank or "null"
			// entries are skipped.
			if(!sPKTableDetails.trim().equals("NO_VALUE"))
			{
				StringTokenizer sTokenPKTabDetails	= new StringTokenizer(sPKTableDetails, ":");
				while(sTokenPKTabDetails.hasMoreTokens())
				{
					String sPKDetails				= sTokenPKTabDetails.nextToken();
					
					if(sPKDetails!= null && !sPKDetails.trim().equals("null") && !sPKDetails.trim().equals(""))
					{
						StringTokenizer sTokenPKDetails		= new StringTokenizer(sPKDetails, ";");
						String sPKTable						= sTokenPKDetails.nextToken();
						String sFKTable						= sTokenPKDetails.nextToken();
						
						// Stored as pairs, so even index holds the first table.column and the
						// following odd index holds the second.
						vPKTableNames.addElement(sPKTable);
						vPKTableNames.addElement(sFKTable);
					}
				}
			}
		}
		
		// Finding Foreign Key Table Names
		StringTokenizer sFKTokenSingleTable	= new StringTokenizer(sFKTabValues, "|");
		while(sFKTokenSingleTable.hasMoreTokens())
		{
			String sFKTableDetails			= sFKTokenSingleTable.nextToken();
			
			if(!sFKTableDetails.trim().equals("NO_VALUE"))
			{
				StringTokenizer sTokenFKTabDetails	= new StringTokenizer(sFKTableDetails, ":");
				while(sTokenFKTabDetails.hasMoreTokens())
				{
					String sFKDetails					= sTokenFKTabDetails.nextToken();
					if(sFKDetails!= null && !sFKDetails.trim().equals("null") && !sFKDetails.trim().equals(""))
					{
						StringTokenizer sTokenFKDetails		= new StringTokenizer(sFKDetails, ";");
						String sPKTable						= sTokenFKDetails.nextToken();
						String sFKTable						= sTokenFKDetails.nextToken();
						
						vFKTableNames.addElement(sPKTable);
						vFKTableNames.addElement(sFKTable);
					}
				}
			}
		}
		// Only adjacent selected columns are compared: j runs one ahead of i, and on the last i it
		// equals the size, so that pass only prints.
		if(vTableNames.size()>1)
		{
			for(int i=0, j=1; i<vTableNames.size();i++)
			{	
				int iVectorSize	= vTableNames.size();
				String sFirstTable			= (String)vTableNames.elementAt(i);
				
				if(j<iVectorSize)
				{
					String sSecondTable			= (String)vTableNames.elementAt(j);
					
					// Two adjacent entries from the same table count as one link at the else
					// branch below.
					if(!(sFirstTable.trim().equals(sSecondTable)))
					{
						if(vPKTableNames.size()>=1)
						{
							for(int z=0; z<vPKTableNames.size(); z=z+2)
							{
								String sPKTabDet	= (String)vPKTableNames.elementAt(z);
								String sFKTabDet	= (String)vPKTableNames.elementAt(z+1);
								
								StringTokenizer sPKToken = new StringTokenizer(sPKTabDet, ".");
								StringTokenizer sFKToken = new StringTokenizer(sFKTabDet, ".");
								// Each pair side must be "table.column"; the column part is read
								// and dropped, and a side without a dot throws.
								String sPKTab		= sPKToken.nextToken();
								sPKToken.nextToken();
								String sFKTab		= sFKToken.nextToken();
								sFKToken.nextToken();
								
								// In the PK list the first table of a pair must match the earlier
								// selected table and the second the later one; the FK list below
								// checks the reverse orientation.
								if(sFirstTable.trim().equals(sPKTab) && sSecondTable.trim().equals(sFKTab))
								{	
									chkQuery++;
								}
							}
						}
						
						if(vFKTableNames.size()>=1)
						{
							for(int n=0; n<vFKTableNames.size(); n=n+2)
							{
								String sPKTabDet	= (String)vFKTableNames.elementAt(n);
								String sFKTabDet	= (String)vFKTableNames.elementAt(n+1);
								
								StringTokenizer sPKToken = new StringTokenizer(sPKTabDet, ".");
								StringTokenizer sFKToken = new StringTokenizer(sFKTabDet, ".");
								String sPKTab		= sPKToken.nextToken();
								sPKToken.nextToken();
								String sFKTab		= sFKToken.nextToken();
								sFKToken.nextToken();
								
								// Example: columns "A.c1.x:B.c2.y" with PK values "A.id;B.aid"
								// give tables [A,B]; at i=0 the pair matches A then B, so chkQuery
								// rises by 1 and the method returns 1 on a fresh instance.
								if(sFirstTable.trim().equals(sFKTab) && sSecondTable.trim().equals(sPKTab))
								{	
									chkQuery++;
								}
							}
						}							
					}
					else
					{
						chkQuery++;
					}
				}
				else
				{ 
					System.out.println("working properly");
				}
				j++;
			}
			
		}
		else
		{
			// A single selected column, or none, counts as one link without any key check.
			chkQuery++;
		}
		// chkQuery is a field that is never reset, so a second call on the same instance returns
		// the sum of both calls' counts.
		return chkQuery;
	}
	    
	public int generateModelID()
	{
		try
		{
			makeConnection();
			// Reads the current sequence value without changing it; calling this twice without
			// updateModelId returns the same id both times.
			sQuery="select seq_id from RT_SEQUENCE_M where seq_type='Model_id'";
			
			stmt = con.createStatement();
			rs   = stmt.executeQuery(sQuery);
			
			while(rs.next())
			{
				// Keeps the last row's value; with no row the previously held iModId is returned.
				iModId=rs.getInt(1);
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsss from generateModelID:::"+e);
		}
		return iModId;
	}
	
	public void updateBIQRecordsMain(String sModelName, int iDbId, int iUserId, String sEffFrom, String sMakerDate, String sGeneratedQuery, String sJoinType, String sJoinQuery) throws SQLException
	{
		// The id is read before the insert, so this master row gets the same id as the column rows
		// that updateBIQRecords inserts until updateModelId advances the sequence.
		int iModelId = generateModelID();
		try
		{
			makeConnection();
			// version_no is fixed at 1 in the SQL, so only nine placeholders are bound.
			insertCommand = "insert into rt_data_model_m(model_id,model_name,data_base_id,maker_id,version_no,effective_from,maker_date,Rep_Query,Join_Type,Join_Condition) values(?,?,?,?,1,?,?,?,?,?)";
			
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setInt(1, iModelId);
			pstmt.setString(2, sModelName);
			pstmt.setInt(3, iDbId);
			pstmt.setInt(4, iUserId);
			pstmt.setString(5, sEffFrom);
			pstmt.setString(6, sMakerDate);
			pstmt.setString(7, sGeneratedQuery);
			pstmt.setString(8, sJoinType);
			pstmt.setString(9, sJoinQuery);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssss from updateBIQRecords:::"+e);
			// Unlike the other writers, this one rethrows, so the caller sees the failure; it
			// compiles under the throws SQLException clause because the try block throws no other
			// checked exception and e is never reassigned.
			throw e;
		}
		finally
		{
			// The finally block releases the connection on both success and failure.
			releaseConnection();
		}
	}
	
	public void updateBIQRecords(String sTableName, String sColName, String sDisName, String sDataType, String sFunction, String sNullVal, int iFilterVal, String sAliasName)
	{
		// Re-reads the sequence on every call, so all columns of one model share an id as long as
		// the sequence is not advanced between calls.
		int iModelId = generateModelID();
		try
		{
			makeConnection();
			insertCommand = "insert into rt_data_model_col_m(model_id,table_name,column_name,display_name,data_type,model_function,Null_Values,Filters_Req,Alias_Name,RT_Data_Type) values(?,?,?,?,?,?,?,?,?,?)";
			
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setInt(1, iModelId);
			pstmt.setString(2, sTableName);
			pstmt.setString(3, sColName);
			pstmt.setString(4, sDisName);
			pstmt.setString(5, sDataType);
			pstmt.setString(6, sFunction);
			pstmt.setString(7, sNullVal);
			pstmt.setInt(8, iFilterVal);
			pstmt.setString(9, sAliasName);
			// The same sDataType value is written to both data_type and RT_Data_Type.
			pstmt.setString(10, sDataType);
			pstmt.executeUpdate();
			pstmt.close();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssss from updateBIQRecords:::"+e);
		}
	}
	
	public void deleteRecordsForUpdates(int iModelId, String Join_Type, String sJoinQuery)
	{
		try					
		{
			makeConnection();
			
			stmt = con.createStatement();
			// Removes every column row of the model so the new set can be inserted again, for
			// example through updateEditDatamodelRecords.
			sQuery = "delete from rt_data_model_col_m where model_id="+iModelId;
			stmt.executeUpdate(sQuery);
			
			// Join settings are updated only when a non-blank join query other than the text
			// "null" is given; otherwise the stored join type and condition stay as they were.
			if(sJoinQuery != null && !sJoinQuery.trim().equals("null") && !sJoinQuery.trim().equals(""))
			{
				sQuery = "update rt_data_model_m set Join_Type=?, Join_Condition=? where model_id=?";
				pstmt = con.prepareStatement(sQuery);
				pstmt.setString(1, Join_Type);
				pstmt.setString(2, sJoinQuery);
				pstmt.setInt(3, iModelId);
				pstmt.executeUpdate();
				pstmt.close();
			}
			stmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from deleteRecordsForUpdates::"+e);
		}
	}
	
	public void updateEditDatamodelRecords(int iModelId, String sTableName, String sColName, String sDisName, String sDataType, String sFunction, String sNullVal, int iFilterVal, String sAliasName)
	{
		try					
		{
			makeConnection();
			// Same insert as updateBIQRecords except the model id comes from the caller rather
			// than the sequence, so it can refill an existing model.
			sQuery1 = "insert into rt_data_model_col_m(model_id,table_name,column_name,display_name,data_type,model_function,Null_Values,Filters_Req,Alias_Name,RT_Data_Type) values(?,?,?,?,?,?,?,?,?,?)";
			pstmt = con.prepareStatement(sQuery1);
			pstmt.setInt(1, iModelId);
			pstmt.setString(2, sTableName);
			pstmt.setString(3, sColName);
			pstmt.setString(4, sDisName);
			pstmt.setString(5, sDataType);
			pstmt.setString(6, sFunction);
			pstmt.setString(7, sNullVal);
			pstmt.setInt(8, iFilterVal);
			pstmt.setString(9, sAliasName);
			pstmt.setString(10, sDataType);
			pstmt.executeUpdate();
		
			pstmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from updateEditDatamodelRecords::"+e);
		}
	}
	
	public int getUserPrefId(int iModelId, int iUserId)
	{
		try
		{
			makeConnection();
			
			// With no matching rows MAX yields a single NULL, which getInt reads as 0, so a user
			// with no preferences gets 0.
			sQuery = "select max(User_Pref_Id) from rt_data_model_col_Users_m where model_id = "+iModelId+" and User_Id = "+iUserId;
			stmt = con.createStatement();
			
			rs = stmt.executeQuery(sQuery);
			while(rs.next())
			{
				iUserPrefId = rs.getInt(1);
			}
			rs.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssssss from getUserPrefId::"+e);
		}
		return iUserPrefId;
	}
	
	public void updateEditDatamodelRecordsForUserPref(int iModelId, int iUserId, int iUser_Pref_Id, String sTableName, String sColName, String sDisName, String sDataType, String sFunction, int iFilterVal, String sAliasName, String sNumFormat, int iPrecision, String sAlign, String sPref, String sSuf, int iScale, String sNegative, String sCurrency, String sNullValue, int iNegInRed, int iVersion)
	{
		try					
		{
			makeConnection();
			// Twenty-two placeholders bound in column order; data type is written twice, to
			// data_type (7) and RT_Data_Type (11), and Version_No is last at 22.
			sQuery1 = "insert into rt_data_model_col_Users_m(model_id,User_Id,User_Pref_Id,table_name,column_name,display_name,data_type,model_function,Filters_Req_User,Alias_Name,RT_Data_Type,Number_Format,Float_Precision,Col_Align,Float_Prefix,Float_Suffix,Float_Decimal,Negative_Values_Display,Currency,Null_Values,Negative_Values_Red,Version_No) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstmt = con.prepareStatement(sQuery1);
			pstmt.setInt(1, iModelId);
			pstmt.setInt(2, iUserId);
			pstmt.setInt(3, iUser_Pref_Id);
			pstmt.setString(4, sTableName);
			pstmt.setString(5, sColName);
			pstmt.setString(6, sDisName);
			pstmt.setString(7, sDataType);
			pstmt.setString(8, sFunction);
			pstmt.setInt(9, iFilterVal);
			pstmt.setString(10, sAliasName);
			pstmt.setString(11, sDataType);
			pstmt.setString(12, sNumFormat);
			pstmt.setInt(13, iPrecision);
			pstmt.setString(14, sAlign);
			pstmt.setString(15, sPref);
			pstmt.setString(16, sSuf);
			pstmt.setInt(17, iScale);
			pstmt.setString(18, sNegative);
			pstmt.setString(19, sCurrency);
			pstmt.setString(20, sNullValue);
			pstmt.setInt(21, iNegInRed);
			pstmt.setInt(22, iVersion);
			pstmt.executeUpdate();
			pstmt.close();
		
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from updateEditDatamodelRecords::"+e);
		}
	}
	
	public void updateDatamodelRecordsForUserPref(int iModelId, int iUserId, int iUser_Pref_Id, String sTableName, String sColName, String sDisName, String sDataType, String sFunction, int iFilterVal, int iVersion, String sAliasName, String sNumFormat, int iPrecision, String sAlign, String sPref, String sSuf, int iScale, String sNegative, String sCurrency, String sNullValue, int iNegInRed, String sNDFilter)
	{
		try					
		{
			makeConnection();
			// Differs from the insert above: Version_No sits at position 10, shifting later
			// columns by one, and Non_Display_Filter is added at 23; the method's own parameter
			// order also differs, with iVersion right after iFilterVal.
			sQuery1 = "insert into rt_data_model_col_Users_m(model_id,User_Id,User_Pref_Id,table_name,column_name,display_name,data_type,model_function,Filters_Req_User,Version_No,Alias_Name,RT_Data_Type,Number_Format,Float_Precision,Col_Align,Float_Prefix,Float_Suffix,Float_Decimal,Negative_Values_Display,Currency,Null_Values,Negative_Values_Red,Non_Display_Filter) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstmt = con.prepareStatement(sQuery1);
			pstmt.setInt(1, iModelId);
			pstmt.setInt(2, iUserId);
			pstmt.setInt(3, iUser_Pref_Id);
			pstmt.setString(4, sTableName);
			pstmt.setString(5, sColName);
			pstmt.setString(6, sDisName);
			pstmt.setString(7, sDataType);
			pstmt.setString(8, sFunction);
			pstmt.setInt(9, iFilterVal);
			pstmt.setInt(10, iVersion);
			pstmt.setString(11, sAliasName);
			pstmt.setString(12, sDataType);
			pstmt.setString(13, sNumFormat);
			pstmt.setInt(14, iPrecision);
			pstmt.setString(15, sAlign);
			pstmt.setString(16, sPref);
			pstmt.setString(17, sSuf);
			pstmt.setInt(18, iScale);
			pstmt.setString(19, sNegative);
			pstmt.setString(20, sCurrency);
			pstmt.setString(21, sNullValue);
			pstmt.setInt(22, iNegInRed);
			pstmt.setString(23, sNDFilter);
			pstmt.executeUpdate();
			pstmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from updateEditDatamodelRecords::"+e);
		}
	}
	
	public void updateNullFormatValuesForUserPref(String sTableName, String sColName, int iModelId, String sNullValue)
	{
		try
		{
			makeConnection();
			// The where clause has no user or preference id, so every user's preference row for
			// this model, table and column is updated.
			insertCommand = "update rt_data_model_col_users_m set Null_Values = ? where model_id=? and Table_Name = ? and Column_Name=?";
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setString(1, sNullValue);
			pstmt.setInt(2, iModelId);
			pstmt.setString(3, sTableName);
			pstmt.setString(4, sColName);
			pstmt.executeUpdate();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from updateNullValues"+e);
		}
	}
	
	public void updateStringFormatValuesForUserPref(String sTableName, String sColName, int iModelId, String sStringFormat)
	{
		try
		{
			makeConnection();
			insertCommand = "update rt_data_model_col_users_m set String_Format = ? where model_id=? and Table_Name = ? and Column_Name=?";
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setString(1, sStringFormat);
			pstmt.setInt(2, iModelId);
			pstmt.setString(3, sTableName);
			pstmt.setString(4, sColName);
			pstmt.executeUpdate();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from updateStringFormatValues"+e);
		}
	}
	
	public void updateFloatFormatValuesForUserPref(String sTableName, String sColName, int iModelId, String sPrefix, String sSufix, int iScale,int iPrecision, String sNumberFormat,String sNegative, String sCurrency, String sNullValue,String sNegativeInRed,String sSyntax,String sValue1, String sValue2, String sCellRow, String sForeColor, String sBgColor)
	{
		try
		{
			makeConnection();	
			// This one format text forces a scale of 2 whatever was passed: iScale 4 with
			// "##,##,##,##0.00" is written as 2.
			if(sNumberFormat != null && sNumberFormat.trim().equals("##,##,##,##0.00"))
				iScale = 2;
			
			insertCommand = "update rt_data_model_col_users_m set Float_Prefix = ?, Float_Suffix=?, Float_Decimal=?, Float_Precision=?, Number_Format=?, Negative_Values_Display=?,Currency=?, Null_Values=?,Negative_Values_Red=?,HL_Syntax=?,hl_value1=?,hl_value2=?,hl_row_col=?,hl_bgcolor=?,hl_forecolor=? where model_id=? and Table_Name = ? and Column_Name=?";
			System.out.println("insertCommand::::::::"+insertCommand);
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setString(1, sPrefix);
			pstmt.setString(2, sSufix);
			pstmt.setInt(3, iScale);
			pstmt.setInt(4, iPrecision);
			pstmt.setString(5, sNumberFormat);
			pstmt.setString(6, sNegative);
			pstmt.setString(7, sCurrency);
			pstmt.setString(8, sNullValue);
			// Negative_Values_Red is bound as a string here.
			pstmt.setString(9, sNegativeInRed);
			pstmt.setString(10, sSyntax);
			pstmt.setString(11, sValue1);
			pstmt.setString(12, sValue2);
			pstmt.setString(13, sCellRow);
			// Position 14 is hl_bgcolor and 15 is hl_forecolor, so sBgColor is bound before
			// sForeColor even though the parameters list them the other way round.
			pstmt.setString(14, sBgColor);
			pstmt.setString(15, sForeColor);
			pstmt.setInt(16, iModelId);
			pstmt.setString(17, sTableName);
			pstmt.setString(18, sColName);
			pstmt.executeUpdate();
			pstmt.close();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from updateFloatFormatValues"+e);
		}
	}					
	
	public void updateModelId()
	{
		// Reads the current sequence value and writes it plus one; 41 becomes 42. The read and the
		// write run on separate connection cycles.
		int iModelId = generateModelID();
		iModelId++;
		try					
		{
			makeConnection();
			insertCommand = "update RT_SEQUENCE_M set seq_id = "+iModelId+" where seq_type='model_id'";
			pstmt = con.prepareStatement(insertCommand);
			pstmt.executeUpdate();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsss from updateModelId::::"+e);
		}
	}
	public void updateNullFormatValues(String sTableName, String sColName, int iModelId, String sNullValue)
	{
		try
		{
			makeConnection();
			insertCommand = "update rt_data_model_col_m set Null_Values = ? where model_id=? and Table_Name = ? and Column_Name=?";
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setString(1, sNullValue);
			pstmt.setInt(2, iModelId);
			pstmt.setString(3, sTableName);
			pstmt.setString(4, sColName);
			pstmt.executeUpdate();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from updateNullValues"+e);
		}
	}
	public void updateStringFormatValues(String sTableName, String sColName, int iModelId, String sStringFormat)
	{
		try
		{
			makeConnection();
			insertCommand = "update rt_data_model_col_m set String_Format = ? where model_id=? and Table_Name = ? and Column_Name=?";
			pstmt = con.prepareStatement(insertCommand);
			pstmt.setString(1, sStringFormat);
			pstmt.setInt(2, iModelId);
			pstmt.setString(3, sTableName);
			pstmt.setString(4, sColName);
			pstmt.executeUpdate();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from updateStringFormatValues"+e);
		}
	}
	public void updateFloatFormatValues(String sTableName, String sColName, int iModelId, int iPrefix, int iSufix, int iScale, int iPrecision, String sNumberFormat, String sNegative, String sCurrency, String sNullValue, String sNegativeInRed, String sSyntax,String sValue1, String sValue2, String sCellRow, String sForeColor, String sBgColor)
	{
		// Same scale rule as the preference variant, applied before connecting.
		if(sNumberFormat != null && sNumberFormat.trim().equals("##,##,##,##0.00"))
			iScale = 2;
		try
		{
			makeConnection();		
			insertCommand = "update RT_DATA_MODEL_COL_M set Float_Prefix = ?, Float_Suffix=?, Float_Decimal=?, Float_Precision=?, Number_Format=?, Negative_Values_Display=?,Currency=?, Null_Values=?,Negative_Values_Red=?,HL_Syntax=?,hl_value1=?,hl_value2=?,hl_row_col=?,hl_bgcolor=?,hl_forecolor=?  where model_id=? and Table_Name = ? and Column_Name=?";
			System.out.println("insertCommand:::::::::::"+insertCommand);
			pstmt = con.prepareStatement(insertCommand);
			// Prefix and suffix are bound as ints here, unlike the string prefix and suffix in
			// updateFloatFormatValuesForUserPref.
			pstmt.setInt(1, iPrefix);
			pstmt.setInt(2, iSufix);
			pstmt.setInt(3, iScale);
			pstmt.setInt(4, iPrecision);
			pstmt.setString(5, sNumberFormat);
			pstmt.setString(6, sNegative);
			pstmt.setString(7, sCurrency);
			pstmt.setString(8, sNullValue);
			pstmt.setString(9, sNegativeInRed);
			pstmt.setString(10, sSyntax);
			pstmt.setString(11, sValue1);
			pstmt.setString(12, sValue2);
			pstmt.setString(13, sCellRow);
			pstmt.setString(14, sBgColor);
			pstmt.setString(15, sForeColor);
			pstmt.setInt(16, iModelId);
			pstmt.setString(17, sTableName);
			pstmt.setString(18, sColName);
			pstmt.executeUpdate();
			pstmt.close();
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from updateFloatFormatValues"+e);
		}
	}
	
	public Vector getDataModels(String sSort)
	{
		try
		{
			makeConnection();
			// sSort is appended as the ORDER BY text, so the caller supplies a valid column list
			// such as "model_name".
			sQuery = "select model_id,model_name,effective_from,version_no,maker_id,maker_date,data_base_id from rt_data_model_m order by "+sSort;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			while(rs.next())
			{
					// Seven strings per model in select order, so the fields of model k start at
					// index 7k.
					vGetDataModels.addElement(rs.getString(1));
					vGetDataModels.addElement(rs.getString(2));
					vGetDataModels.addElement(rs.getString(3));
					vGetDataModels.addElement(rs.getString(4));
					vGetDataModels.addElement(rs.getString(5));
					vGetDataModels.addElement(rs.getString(6));
					vGetDataModels.addElement(rs.getString(7));
			}
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getDataModel:::"+e);
		}
		return vGetDataModels;
	}
	
	public Vector getDataModelsForUsers(String sSort, String sRoleCode)
	{
		try
		{
			makeConnection();
			// Lists models linked to the role through rt_model_role_m; the role code is bound, the
			// sort text is appended.
			sQuery = "select rt_data_model_m.model_id,rt_data_model_m.model_name,rt_data_model_m.effective_from,rt_data_model_m.version_no,rt_data_model_m.maker_id,rt_data_model_m.maker_date,rt_data_model_m.data_base_id,additional_conditions,rt_data_model_m.Rep_Query,rt_data_model_m.Stop_Active_Flag from rt_data_model_m,rt_model_role_m where rt_data_model_m.model_id=rt_model_role_m.model_id and rt_model_role_m.role_code =  ? order by "+sSort;
			pstmt = con.prepareStatement(sQuery);
			pstmt.setString(1, sRoleCode);
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				// Rows are kept when Stop_Active_Flag is null or "Y"; any other value drops the
				// row.
				if(rs.getString("Stop_Active_Flag") == null || rs.getString("Stop_Active_Flag").trim().equals("Y"))
				{	
					// Only the first nine of the ten selected columns are added, so the flag
					// itself is not returned and the stride is nine, with additional_conditions at
					// offset 7 and Rep_Query at offset 8.
					vGetDataModelForUsers.addElement(rs.getString(1));
					vGetDataModelForUsers.addElement(rs.getString(2));
					vGetDataModelForUsers.addElement(rs.getString(3));
					vGetDataModelForUsers.addElement(rs.getString(4));
					vGetDataModelForUsers.addElement(rs.getString(5));
					vGetDataModelForUsers.addElement(rs.getString(6));
					vGetDataModelForUsers.addElement(rs.getString(7));
					vGetDataModelForUsers.addElement(rs.getString(8));
					vGetDataModelForUsers.addElement(rs.getString(9));
				}
			}
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getDataModel:::"+e);
		}
		System.out.println("vGetDataModelForUsers:::::::"+vGetDataModelForUsers);
		return vGetDataModelForUsers;
	}
	
	
	public Vector getDataModelsUserPref(String sSort, String sRoleCode, int iUserId)
	{
		// Called before makeConnection because getUserIDS makes and releases its own connection
		// through the shared con field; calling it later would replace the connection this method
		// is using.
		String params=getUserIDS(sRoleCode);
		try
		{
			makeConnection();
			// The outer join keeps preference rows that have no report built yet, leaving
			// Report_Name null for them.
			sQuery = "select distinct  rt_data_model_col_users_m.user_id,rt_data_model_col_users_m.user_pref_id,rt_data_model_m.model_id,"+
					"rt_data_model_m.model_name,rt_data_model_m.effective_from,RT_DATA_MODEL_COL_USERS_M.version_no,"+
					"rt_report_builder_m.Report_Name,rt_data_model_m.maker_date,rt_data_model_m.data_base_id,rt_model_role_m.additional_conditions,"+
					"rt_data_model_m.Stop_Active_Flag from rt_data_model_m ,rt_model_role_m,RT_DATA_MODEL_COL_USERS_M left "+
					"outer join   rt_report_builder_m on RT_DATA_MODEL_COL_USERS_M.model_id=rt_report_builder_m.model_id and "+
					"RT_DATA_MODEL_COL_USERS_M.user_id=rt_report_builder_m.user_id and RT_DATA_MODEL_COL_USERS_M.user_pref_id=rt_report_builder_m.user_pref_id "+
					" where rt_data_model_m.model_id=rt_data_model_col_users_m.model_id and rt_data_model_m.model_id=rt_model_role_m.model_id and r"+
					"t_model_role_m.role_code =? and RT_DATA_MODEL_COL_USERS_M.user_id =? order by "+sSort;
			pstmt = con.prepareStatement(sQuery);
			pstmt.setString(1, sRoleCode);
			pstmt.setInt(2, iUserId);
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				if(rs.getString("Stop_Active_Flag") == null || rs.getString("Stop_Active_Flag").trim().equals("Y"))
				{	
					// Ten strings per kept row, so entries of row k start at index 10k.
					vGetDataModelUserPref.addElement(rs.getString(1));
					vGetDataModelUserPref.addElement(rs.getString(2));
					vGetDataModelUserPref.addElement(rs.getString(3));
					vGetDataModelUserPref.addElement(rs.getString(4));
					vGetDataModelUserPref.addElement(rs.getString(5));
					vGetDataModelUserPref.addElement(rs.getString(6));
					vGetDataModelUserPref.addElement(rs.getString(7));
					vGetDataModelUserPref.addElement(rs.getString(8));
					vGetDataModelUserPref.addElement(rs.getString(9));
					vGetDataModelUserPref.addElement(rs.getString(10));
				}
			}
			// Then adds the preference rows granted to the role: params "5$12$2|7$3$1" runs the
			// same query twice more, for user 5, model 12, pref 2 and for user 7, model 3, pref 1.
			if(params!=null && !params.trim().equals("") && !params.trim().equals("null"))
			{
				
				StringTokenizer sParamToken = new StringTokenizer(params,"|");
				
				while (sParamToken.hasMoreElements())
				{
					String sFirstToken=(String)sParamToken.nextElement();
					
					StringTokenizer sElem=new StringTokenizer(sFirstToken,"$");
						
					// Each token must have three $-separated parts, or nextElement throws and the
					// catch ends the method with the rows gathered so far.
					String maker_id=(String)sElem.nextElement();
					String model_id=(String)sElem.nextElement();
					String pref_id=(String)sElem.nextElement();
					sQuery = "select distinct  rt_data_model_col_users_m.user_id,rt_data_model_col_users_m.user_pref_id,rt_data_model_m.model_id,"+
							"rt_data_model_m.model_name,rt_data_model_m.effective_from,RT_DATA_MODEL_COL_USERS_M.version_no,"+
							"rt_report_builder_m.Report_Name,rt_data_model_m.maker_date,rt_data_model_m.data_base_id,rt_model_role_m.additional_conditions,"+
							"rt_data_model_m.Stop_Active_Flag from rt_data_model_m ,rt_model_role_m,RT_DATA_MODEL_COL_USERS_M left "+
							"outer join   rt_report_builder_m on RT_DATA_MODEL_COL_USERS_M.model_id=rt_report_builder_m.model_id and "+
							"RT_DATA_MODEL_COL_USERS_M.user_id=rt_report_builder_m.user_id and RT_DATA_MODEL_COL_USERS_M.user_pref_id=rt_report_builder_m.user_pref_id "+
							" where rt_data_model_m.model_id=rt_data_model_col_users_m.model_id and rt_data_model_m.model_id=rt_model_role_m.model_id and r"+
							"t_model_role_m.role_code =? and RT_DATA_MODEL_COL_USERS_M.user_id ="+maker_id+" and RT_DATA_MODEL_COL_USERS_M.model_id="+model_id+" and RT_DATA_MODEL_COL_USERS_M.user_pref_id="+pref_id+" order by "+sSort;
					// Closes the previous prepared statement before pstmt is pointed at the next
					// one.
					pstmt.close();
					pstmt = con.prepareStatement(sQuery);
					pstmt.setString(1, sRoleCode);
					rs = pstmt.executeQuery();
					while(rs.next())
					{
						if(rs.getString("Stop_Active_Flag") == null || rs.getString("Stop_Active_Flag").trim().equals("Y"))
						{	
							vGetDataModelUserPref.addElement(rs.getString(1));
							vGetDataModelUserPref.addElement(rs.getString(2));
							vGetDataModelUserPref.addElement(rs.getString(3));
							vGetDataModelUserPref.addElement(rs.getString(4));
							vGetDataModelUserPref.addElement(rs.getString(5));
							vGetDataModelUserPref.addElement(rs.getString(6));
							vGetDataModelUserPref.addElement(rs.getString(7));
							vGetDataModelUserPref.addElement(rs.getString(8));
							vGetDataModelUserPref.addElement(rs.getString(9));
							vGetDataModelUserPref.addElement(rs.getString(10));
						}
					}
				}
				
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getDataModel:::"+e);
		}
		return vGetDataModelUserPref;
	}
	
	public String getUserIDS(String sRole)
	{
		
		String sParams="";
		try
		{
			makeConnection();
			
			sQuery="select distinct maker_id,model_id,pref_id from Rt_Role_Model_Admin_Pref_Right_M where role_id=?";
			pstmt=con.prepareStatement(sQuery);
			pstmt.setString(1, sRole);
			rs=pstmt.executeQuery();
						
			while(rs.next())
			{
				// Builds "maker$model$pref" triples joined by "|"; a null column value becomes the
				// text "null" in the triple, and no rows or a failure leaves "".
				if(sParams.equals(""))
				sParams=rs.getString(1)+"$"+rs.getString(2)+"$"+rs.getString(3);
				else
				sParams=sParams+"|"+rs.getString(1)+"$"+rs.getString(2)+"$"+rs.getString(3);
			}
			releaseConnection();
						
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getUserIDS::::"+e);
		}
		return sParams;
		}
	public void deleteDataModel(int iModId)
	{
		try
		{
			
				makeConnection();
				
				// Child rows are removed first and the master row in rt_data_model_m last; each
				// delete is a separate statement.
				sQuery = "delete from rt_data_model_col_users_m where model_id="+iModId;
				pstmt = con.prepareStatement(sQuery);
				pstmt.executeUpdate();
				pstmt.close();
				
				
				sQuery = "delete from rt_model_role_m where model_id="+iModId;
				pstmt = con.prepareStatement(sQuery);
				pstmt.executeUpdate();
				pstmt.close();
				
				sQuery = "delete from rt_data_model_col_m where model_id="+iModId;
			
				pstmt = con.prepareStatement(sQuery);
				pstmt.executeUpdate();
				pstmt.close();
				
				sQuery = "delete from rt_data_model_m where model_id="+iModId;
				pstmt = con.prepareStatement(sQuery);
				pstmt.executeUpdate();
				pstmt.close();
				releaseConnection();
		
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from deleteDataModel"+e);
		}
	}
	
	public void deleteDataModelUserPref(int iModId, int iUserId, int iPrefID)
	{
		try
		{
			makeConnection();
			sQuery = "delete from rt_data_model_col_users_m where model_id="+iModId+" and User_Id="+iUserId+" and User_Pref_Id = "+iPrefID;
			stmt = con.createStatement();
			stmt.executeUpdate(sQuery);
			
			// The builder id is read by subquery, so these two deletes must run before the builder
			// row itself is removed; with "=" the subquery must return at most one builder row for
			// the statement to succeed.
			sQuery = "delete from RT_Report_Builder_FilterInfo_M where builder_id=(select builder_id from rt_report_builder_m where model_id="+iModId+" and User_Id="+iUserId+" and User_Pref_Id = "+iPrefID+")";
			stmt.executeUpdate(sQuery);
			
			sQuery = "delete from RT_Report_Builder_Layout where builder_id=(select distinct builder_id from rt_report_builder_m where model_id="+iModId+" and User_Id="+iUserId+" and User_Pref_Id = "+iPrefID+")";
			stmt.executeUpdate(sQuery);
			
			sQuery = "delete from rt_report_builder_m where model_id="+iModId+" and User_Id="+iUserId+" and User_Pref_Id = "+iPrefID;
			stmt.executeUpdate(sQuery);			
			stmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssss from deleteDataModel"+e);
		}
	}
	
	public int getNewModelId()
	{
		try
		{
			makeConnection();
			
			// Reads the same sequence row as generateModelID.
			sQuery = "select Seq_ID from RT_SEQUENCE_M where Seq_Type='Model_id'";
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			
			// The return of next() is not checked; with no row getInt throws, the catch prints it,
			// and the previous iNewModId is returned.
			rs.next();
			iNewModId = rs.getInt(1);
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssss from getNewModelID:::"+e);
		}
		return iNewModId;
	}
	
	public String getLoginId(int iUserId)
	{
		try
		{
			makeConnection();
			
			sQuery = "select LoginId from rt_users_m where userid="+iUserId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			
			// As above, a missing user makes getString throw and the previous sLoginId, "" on a
			// fresh instance, is returned.
			rs.next();
			sLoginId = rs.getString(1);
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssss from getLoginID:::"+e);
		}
		return sLoginId;
	}
	
	public Vector getDataModelInform(int iModelId)
	{
		try
		{
			makeConnection();
			// Rows are sorted by table then column, so entries for one table are contiguous.
			sQuery = "select * from rt_data_model_col_m where model_id="+iModelId+" order by Table_Name, Column_Name";  
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			while(rs.next())
			{
					// Seventeen entries per row; the last is a fixed "" so the stride matches
					// getUserDataModelInform, whose seventeenth entry is Non_Display_Filter.
					vGetDataModInfo.addElement(rs.getString("Table_Name"));
					vGetDataModInfo.addElement(rs.getString("Alias_Name"));
					vGetDataModInfo.addElement(rs.getString("Column_Name"));
					vGetDataModInfo.addElement(rs.getString("Display_Name"));
					vGetDataModInfo.addElement(rs.getString("Data_Type"));
					vGetDataModInfo.addElement(rs.getString("Filters_Req"));
					vGetDataModInfo.addElement(rs.getString("Model_Function"));
					vGetDataModInfo.addElement(rs.getString("Float_Prefix"));
					vGetDataModInfo.addElement(rs.getString("Float_Suffix"));
					vGetDataModInfo.addElement(rs.getString("Float_Decimal"));
					vGetDataModInfo.addElement(rs.getString("Float_Precision"));
					vGetDataModInfo.addElement(rs.getString("Negative_Values_Red"));
					vGetDataModInfo.addElement(rs.getString("Negative_Values_Display"));
					vGetDataModInfo.addElement(rs.getString("Number_Format"));
					vGetDataModInfo.addElement(rs.getString("Null_Values"));
					vGetDataModInfo.addElement(rs.getString("Currency"));
					vGetDataModInfo.addElement("");
			}
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getDataModelInform:::"+e);
		}
		return vGetDataModInfo;
	}
	
	public Vector getUserDataModelInform(int iModelId, int iPrefId, int iUserId)
	{
		try
		{
			makeConnection();
			// Same seventeen-entry layout as getDataModelInform, but position 6 holds
			// Filters_Req_User instead of Filters_Req.
			sQuery = "select * from rt_data_model_col_users_m where model_id="+iModelId+" and User_Pref_Id = "+iPrefId+" and user_id="+iUserId+" order by Table_Name,Column_Name";
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			while(rs.next())
			{
					vGetDataModUserInfo.addElement(rs.getString("Table_Name"));
					vGetDataModUserInfo.addElement(rs.getString("Alias_Name"));
					vGetDataModUserInfo.addElement(rs.getString("Column_Name"));
					vGetDataModUserInfo.addElement(rs.getString("Display_Name"));
					vGetDataModUserInfo.addElement(rs.getString("Data_Type"));
					vGetDataModUserInfo.addElement(rs.getString("Filters_Req_User"));
					vGetDataModUserInfo.addElement(rs.getString("Model_Function"));
					vGetDataModUserInfo.addElement(rs.getString("Float_Prefix"));
					vGetDataModUserInfo.addElement(rs.getString("Float_Suffix"));
					vGetDataModUserInfo.addElement(rs.getString("Float_Decimal"));
					vGetDataModUserInfo.addElement(rs.getString("Float_Precision"));
					vGetDataModUserInfo.addElement(rs.getString("Negative_Values_Red"));
					vGetDataModUserInfo.addElement(rs.getString("Negative_Values_Display"));
					vGetDataModUserInfo.addElement(rs.getString("Number_Format"));
					vGetDataModUserInfo.addElement(rs.getString("Null_Values"));
					vGetDataModUserInfo.addElement(rs.getString("Currency"));
					vGetDataModUserInfo.addElement(rs.getString("Non_Display_Filter"));
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssss from getDataModelInform:::"+e);
		}
		return vGetDataModUserInfo;
	}
	public void getDeleteUserModels(int iModelId, String sTableName, String sColName, int iUserId, int iPrefId)
	{
		try
		{
			makeConnection();
			stmt = con.createStatement();
			// Removes one column from a user's preference.
			sQuery = "delete from rt_data_model_col_users_m where model_id=? and Table_Name =? and Column_Name=? and user_id=? and user_pref_id =?";
			pstmt = con.prepareStatement(sQuery);
			pstmt.setInt(1, iModelId);
			pstmt.setString(2, sTableName);
			pstmt.setString(3, sColName);
			pstmt.setInt(4, iUserId);
			pstmt.setInt(5, iPrefId);
			pstmt.executeUpdate();
			pstmt.close();
			
			// Then removes the preference's whole report builder row, even though its other
			// columns stay.
			sQuery = "delete from rt_report_builder_m where model_id="+iModelId+" and user_id="+iUserId+" and user_pref_id ="+iPrefId;
			stmt.executeUpdate(sQuery);
			
			stmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssssssss from getDeleteUserModels:::"+e);
		}
	}
	public void getDeleteUserModelsSecond(int iModelId, int iUserId, int iPrefId)
	{
		try
		{
			makeConnection();
			// Removes every column row of one user's preference, leaving report builder rows
			// untouched.
			sQuery = "delete from rt_data_model_col_users_m where model_id="+iModelId+" and User_Id ="+iUserId+" and user_pref_id="+iPrefId;
			pstmt = con.prepareStatement(sQuery);
			pstmt.executeUpdate();
			pstmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssssssss from getDeleteUserModels:::"+e);
		}
	}
	
	public Hashtable getFormatValues(int iModelId, String sTableName, String sColName,String sPage)
	{
		Hashtable htFormatValues = new Hashtable();
		String sTable = null;
		// Null or "Admin" reads the admin column table and "User" the user table; any other value
		// leaves sTable null, so the query text reads "from null", fails, and the empty map is
		// returned.
		if(sPage == null || sPage.trim().equals("Admin"))
		{
			sTable = "rt_data_model_col_m";
		}
		else if(sPage.trim().equals("User"))
		{
			sTable = "rt_data_model_col_users_m";
		}
		try
		{
			makeConnection();
			// For the user table the lookup has no user or preference filter, so the first
			// matching row of any user is used.
			sQuery = "select Float_Prefix,Float_Suffix,Float_Decimal,Float_Precision,Negative_Values_Red,Number_Format,Negative_Values_Display,Null_Values,Currency from "+sTable+" where Model_Id=? and Table_Name=? and Column_Name=?";
			pstmt = con.prepareStatement(sQuery);
			pstmt.setInt(1, iModelId);
			pstmt.setString(2, sTableName);
			pstmt.setString(3, sColName);
			rs = pstmt.executeQuery();
			
			// Only the first row is read; each null column becomes "", except Number_Format, which
			// defaults to "#".
			if(rs.next())
			{
				if(rs.getString("Float_Prefix") != null)
					htFormatValues.put("Float_Prefix",rs.getString("Float_Prefix"));
				else
					htFormatValues.put("Float_Prefix","");
				
				if(rs.getString("Float_Suffix") != null)
					htFormatValues.put("Float_Suffix",rs.getString("Float_Suffix"));
				else
					htFormatValues.put("Float_Suffix","");
					
				if(rs.getString("Float_Decimal") != null)
					htFormatValues.put("Float_Decimal",rs.getString("Float_Decimal"));
				else
					htFormatValues.put("Float_Decimal","");
				
				if(rs.getString("Float_Precision") != null)
					htFormatValues.put("Float_Precision",rs.getString("Float_Precision"));
				else
					htFormatValues.put("Float_Precision","");				
				
				if(rs.getString("Negative_Values_Red") != null)
					htFormatValues.put("Negative_Values_Red",rs.getString("Negative_Values_Red"));
				else
					htFormatValues.put("Negative_Values_Red","");
				
				if(rs.getString("Number_Format") != null)
					htFormatValues.put("Number_Format",rs.getString("Number_Format"));
				else
					htFormatValues.put("Number_Format","#");
				
				if(rs.getString("Negative_Values_Display") != null)
					htFormatValues.put("Negative_Values_Display",rs.getString("Negative_Values_Display"));
				else
					htFormatValues.put("Negative_Values_Display","");
					
				if(rs.getString("Null_Values") != null)
					htFormatValues.put("Null_Values",rs.getString("Null_Values"));
				else
					htFormatValues.put("Null_Values","");
					
				if(rs.getString("Currency") != null)
					htFormatValues.put("Currency",rs.getString("Currency"));
				else
					htFormatValues.put("Currency","");
			}
			
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception from getFormatValues:::"+e);
		}
		return htFormatValues;
	}

	public String getAlias(int iModId, String sTableName, String sColName)
	{
		String sAlias = "";
		try
		{
			makeConnection();
			sQuery = "select Alias_Name from rt_data_model_col_m where model_id=? and Table_Name=? and Column_Name = ?";
			
			pstmt = con.prepareStatement(sQuery);
			pstmt.setInt(1, iModId);
			pstmt.setString(2, sTableName);
			pstmt.setString(3, sColName);
			rs   = pstmt.executeQuery();
			
			// Returns "" when no row matches and null when the row's Alias_Name is null.
			if(rs.next())
				sAlias = rs.getString(1);
		
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipsssssssssssssss from getAlias:::::"+e);
		}
		return sAlias;
	}
	
	public boolean checkExpression(String sExpressionValue, String sSelectedCols, int iDataBaseId)
	{
		Hashtable htDbInfo = new Hashtable();
		htDbInfo = getDataBaseInfo(iDataBaseId);
		boolean flag = false;
		String sTables = "";
		// sSelectedCols is "$"-separated entries of four ":"-separated parts, table, alias, column
		// and display name; each entry needs all four or nextElement throws out of this method.
		StringTokenizer sToken = new StringTokenizer(sSelectedCols,"$");
		while(sToken.hasMoreElements())
		{
			StringTokenizer sElement = new StringTokenizer(((String)sToken.nextElement()), ":");
			
			String tab_name			=(String)sElement.nextElement();
			String al_name			=(String)sElement.nextElement();
			String co_name			=(String)sElement.nextElement();
			String d_name			=(String)sElement.nextElement();
			// Builds the FROM list and skips Expr entries:
			// "Orders:o:Id:ID$Expr:e:x:X$Cust:c:Id:CID" gives "Orders o,Cust c".
			if(sTables.equals("") && !(tab_name.trim().equals("Expr")))
			{
				sTables	=	tab_name+" "+al_name;
			}
			else if (!(tab_name.trim().equals("Expr")) && sTables.indexOf(tab_name) == -1)
			{
				sTables	=	sTables+","+tab_name+" "+al_name;
			}
		}
		try
		{
			// Set true before connecting, so any run that executes the query without throwing
			// returns true; only an exception turns it false.
			flag = true;
			if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER"))
			{
				con = userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
			}
			else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))
			{
				con = userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
			}
			else if(((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))
			{
				con = userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"), (String)htDbInfo.get("Server_Name"), (String)htDbInfo.get("USERID"), (String)htDbInfo.get("DATABASEPASSWORD"));
			}
			// The always-false 1<>1 condition makes the database parse and check the expression
			// against the tables without returning rows, so rs.next() is false and the result
			// rests on whether this query runs.
			sQuery = "select "+sExpressionValue+" from "+sTables+" where 1<>1 ";
			System.out.println("sQuery:::::::::::"+sQuery);
			stmt = con.createStatement();
			rs   = stmt.executeQuery(sQuery);
						
			if(rs.next())
				flag = true;
			
			// con holds the target connection here, and that is what is handed to
			// releaseConnection.
			releaseConnection();
		}
		catch(Exception e)
		{
			flag = false;
			System.out.println("Exception From DataModelBIQueryDAO.checkExpression:::"+e);
		}
		return flag;
	}
	
	public String getDetailsForJoin(int iModelId)
	{
		String sDetails = "";
		try
		{
			makeConnection();

			sQuery = "select Table_Name, Column_Name,Data_Type from rt_data_model_col_m where Model_Id="+iModelId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
		
			while(rs.next())
			{
				// Expr rows have no real table and are skipped.
				if(rs.getString("Table_Name").trim().equals("Expr"))
					continue;
				// The identity test holds only while sDetails is still the starting literal, which
				// works as an is-first check; two rows give "T1|C1|D1:T2|C2|D2".
				if(sDetails == "")
					sDetails = rs.getString("Table_Name")+"|"+rs.getString("Column_Name")+"|"+rs.getString("Data_Type");
				else
					sDetails = sDetails+":"+rs.getString("Table_Name")+"|"+rs.getString("Column_Name")+"|"+rs.getString("Data_Type");
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getDetailsForJoin:::"+e);
		}
		return sDetails;
	}
	
	public String getDetailsForJoin(int iModelId, int iPrefId)
	{
		String sDetails = "";
		try
		{
			makeConnection();

			// Filters by model and preference id only, so preference rows of every user with that
			// id are included.
			sQuery = "select Table_Name, Column_Name,Data_Type from rt_data_model_col_users_m where Model_Id="+iModelId+" and User_Pref_Id="+iPrefId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
		
			while(rs.next())
			{
				if(rs.getString("Table_Name").trim().equals("Expr"))
					continue;
				if(sDetails == "")
					sDetails = rs.getString("Table_Name")+"|"+rs.getString("Column_Name")+"|"+rs.getString("Data_Type");
				else
					sDetails = sDetails+":"+rs.getString("Table_Name")+"|"+rs.getString("Column_Name")+"|"+rs.getString("Data_Type");
			}
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getDetailsForJoin:::"+e);
		}
		return sDetails;
	}
	
	public void saveJoinDetails(int iModelId, int iUserId, int iPrefId, String sTableAsAlias, String sJoinType, String sJoinQuery, String sPage)
	{
		try
		{
			makeConnection();
			
			stmt = con.createStatement();
			// On the User page, a stored Table_Names value replaces the sTableAsAlias argument; a
			// null sPage throws and the catch skips the save.
			if(sPage.equals("User"))
			{
				sQuery = "select Table_Names from rt_data_model_col_users_cond_m where Model_id="+iModelId+" and User_id="+iUserId+" and User_Pref_Id="+iPrefId;
				rs = stmt.executeQuery(sQuery);
				if(rs.next())
				{
					sTableAsAlias = rs.getString(1);
				}
			}

			// Delete then insert replaces the condition row, so at most one row per model, user
			// and preference comes from this method.
			sQuery = "delete from rt_data_model_col_users_cond_m where Model_id="+iModelId+" and User_id="+iUserId+" and User_Pref_Id="+iPrefId;
			stmt.executeUpdate(sQuery);
			
			// Fall back to the model's own join settings when none are given
			if(sJoinQuery == null || sJoinQuery.trim().equals("null") || sJoinQuery.trim().equals(""))
			{
				sQuery = "select Join_Condition, Join_Type from rt_data_model_m where Model_id="+iModelId;
				
				rs = stmt.executeQuery(sQuery);
				if(rs.next())
				{
					// With a master row holding join type "Equi" and condition "a.id=b.id", a
					// blank sJoinQuery is saved as those values; if the model has no row, the
					// blank inputs are saved as given.
					sJoinQuery = rs.getString("Join_Condition");
					sJoinType = rs.getString("Join_Type");
				}
			}
			
			sQuery = "insert into rt_data_model_col_users_cond_m(Model_id,User_id,User_Pref_Id,Table_Names,Join_Type,Join_Condition) values(?,?,?,?,?,?)";
			pstmt = con.prepareStatement(sQuery);
			pstmt.setInt(1, iModelId);
			pstmt.setInt(2, iUserId);
			pstmt.setInt(3, iPrefId);
			pstmt.setString(4, sTableAsAlias);
			pstmt.setString(5, sJoinType);
			pstmt.setString(6, sJoinQuery);
			pstmt.executeUpdate();
			pstmt.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Lipssssssss from saveJoinDetails::::"+e);
		}
	}
	
	public String getStringValue(String sQuery)
	{
		String sStringValue = "";
		// Copies the query into the shared field, then returns the first column of the first row,
		// or "" when there is no row or the query fails.
		this.sQuery = sQuery;
		try
		{
			makeConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			if(rs.next()){
				sStringValue = rs.getString(1);
			}		
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getStringValue:::"+e);
		}
		
		return sStringValue;
	}
	
	public void updateNonDisplayFilter(String sQuery)
	{
		// Runs the given text as an update with no parameters bound.
		this.sQuery = sQuery;
		try
		{
			makeConnection();
			stmt = con.createStatement();
			stmt.executeUpdate(sQuery);
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from updateNonDisplayFilter:::"+e);
		}
	}
	
	public Hashtable getJoinValues(int iModelId)
	{
		Hashtable hJoinValues=new Hashtable();
		try
		{
			makeConnection();
			sQuery = "select join_type,join_condition from rt_data_model_m where model_id="+iModelId;
			stmt = con.createStatement();
			rs = stmt.executeQuery(sQuery);
			if(rs.next())
			{
				// A null join type defaults to "Equi" and a null condition to ""; with no model
				// row the map is empty.
				if(rs.getString(1) != null)
					hJoinValues.put("join_type",rs.getString(1));
				else
					hJoinValues.put("join_type","Equi");
					
				if(rs.getString(2) != null)
					hJoinValues.put("join_condition",rs.getString(2));
				else
					hJoinValues.put("join_condition","");
			}		
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from getJoinValues:::"+e);
		}
		return hJoinValues;
	}
public static void main(String[] args)
{
	 double d=127.45;
		int i=13;
		// Constructing an instance runs only the field initialisers, including new cConnection();
		// no database call is made.
		new DataModelBIQueryDAO();
		
		// d equals the literal 127.45, so the condition is false and 6.0 is printed.
		System.out.println(d!=127.45?5.0:6.0);
	System.out.println("valueeeeee i:::::"+i);
}}
