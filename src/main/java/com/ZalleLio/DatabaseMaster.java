package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DatabaseMaster
{
	Connection con;
	CallableStatement call = null;
	PreparedStatement pstmt = null;
	Statement st = null;
	ResultSet rs = null;
	ResultSet rs1 = null;

	String sQuery = "";
	String sInsert = "";
	String sDelete = "";

	//Initilizig some static variables
	static String id = new String("");
	static String type = new String("");
	static String name = new String("");
	static String sDatabaseID = new String("10");
	static String userDatabase = new String("userDatabase");
	static String dbpass = new String("dbpass");
	static String dbuID = new String("dbuID");
	static String sName = new String("sName");
	static String dName = new String("dName");
	static String userDB = new String("userDB");
	static boolean test;
	int Flag = 0;

	// Declaring vector
	Vector vtDatabaseDetails = new Vector();
	Vector vtEditDeatils = new Vector();
	cConnection userCon = new cConnection();
	Locale currentLocale = Locale.getDefault ();
	ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);	
	Common comm = new Common();
	//This is to make connection with the database
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	//This is to release the connection
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	//Maps a requested sort onto one of the listed columns, with an optional asc/desc
	private static String orderByColumn(String sort, String[] columns, String defaultColumn)
	{
		// e.g. "server_name desc" gives "Server_Name desc". "DSN_Name up", "a b c", "" or an
		// unlisted column give defaultColumn.
		String[] parts = sort.trim().split("\\s+");
		if (parts.length > 2 || (parts.length == 2 && !parts[1].equalsIgnoreCase("asc") && !parts[1].equalsIgnoreCase("desc")))
			return defaultColumn;
		for (int i = 0; i < columns.length; i++)
		{
			String col = columns[i];
			String bare = col.substring(col.indexOf('.') + 1);
			if (parts[0].equalsIgnoreCase(col) || parts[0].equalsIgnoreCase(bare))
				return col + (parts.length == 2 ? " " + parts[1] : "");
		}
		return defaultColumn;
	}

	//This method return a vector databasemaster containing all the details
	public Vector getAllDatabases(String sort, String dbID, String dbType, String dbName)
	{
		// Returns six strings per row, in the selected column order. Each non-blank, non-"null"
		// filter is a prefix match (value + "%") on its column, joined with "and". A "%" or "_"
		// inside a value also acts as a wildcard. An empty sort passes the check below, and
		// orderByColumn turns it into DATABASEID.
		try
		{
			if (sort == null || sort.trim().equals("null"))
			{
				sort = "DATABASEID";
			}
			sort = orderByColumn(sort, new String[] { "DATABASEID", "USERDATABASE", "DATABASE_TYPE", "Server_Name",
					"DATABASE_CODE", "DSN_Name" }, "DATABASEID");

			// SQL Query to perform database operation
			sQuery = "select DATABASEID, USERDATABASE, DATABASE_TYPE, Server_Name,DATABASE_CODE,DSN_Name from RT_DATABASEINFO_M";
			makeConnection();
			String sWhere = "";
			// values bound to the placeholders of sWhere, in order
			ArrayList whereValues = new ArrayList();
			// Each placeholder is added in the same branch as its value, so whereValues stays in
			// placeholder order for the binding loop.
			if(dbID!= null && !dbID.trim().equals("null") && !dbID.trim().equals(""))
			{
				sWhere =" DATABASE_CODE like ?";
				whereValues.add(dbID + "%");
			}
			if(dbName!= null && !dbName.trim().equals("null") && !dbName.trim().equals(""))
			{
				if(sWhere.trim().equals(""))
						sWhere ="USERDATABASE like ? ";
				else
					sWhere = sWhere +" and USERDATABASE like ? ";	
				whereValues.add(dbName + "%");
			}
			if(dbType!= null && !dbType.trim().equals("null") && !dbType.trim().equals(""))
			{
				if(sWhere.trim().equals(""))
					sWhere ="DATABASE_TYPE like ?";
				else 
					sWhere = sWhere +" and DATABASE_TYPE like ?";
				whereValues.add(dbType + "%");
			}
			if(!sWhere.trim().equals(""))
				sWhere =" Where "+sWhere;
				
			sQuery =sQuery+sWhere+ " order by " + sort;
			System.out.println("sQuery == "+sQuery);
			pstmt = con.prepareStatement(sQuery);
			for (int i = 0; i < whereValues.size(); i++)
				pstmt.setString(i + 1, (String) whereValues.get(i));
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				vtDatabaseDetails.addElement(rs.getString(1));
				vtDatabaseDetails.addElement(rs.getString(2));
				vtDatabaseDetails.addElement(rs.getString(3));
				vtDatabaseDetails.addElement(rs.getString(4));
				vtDatabaseDetails.addElement(rs.getString(5));
				vtDatabaseDetails.addElement(rs.getString(6));
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception thrown while accessing database process" + e);
		}
		releaseConnection();
		return vtDatabaseDetails;
	}

	//This method is to find the maximum id no of the databasemaster
	public int getMaxID()
	{
		// Build the query for finding the maximum database id
		sQuery = "select max(DATABASEID) from RT_DATABASEINFO_M";
		//Construct object for querying data from the database
		makeConnection();
		// An empty table gives SQL NULL, which getInt reads as 0. 0 is also returned on error.
		int z = 0;
		try
		{
			st = con.createStatement();
			rs = st.executeQuery(sQuery);
			while (rs.next())
			{
				z = rs.getInt(1);
			}
			rs.close();
			st.close();
		}
		catch (Exception e)
		{
			System.out.println("Exception while taking the maximum value." + e);
		}
		releaseConnection();
		return z;
	}

	//This method is maintaing the userdatabase along with their password
	public String updateDatabaseMaster(String userDatabase, String userID, String dbPass,String serverName, String dbType, String DSNName,String dataBaseCode)
	{
		//Generate the string for updating the database along with their userid and password
		String dupNameMst=null;
		try
		{
			dupNameMst =comm.checkDupValue("DATABASE_CODE",dataBaseCode, "RT_DATABASEINFO_M"); 
			makeConnection();
			
			// Inserts only when checkDupValue returns null. That result is returned, or the error
			// text if the insert fails, so the caller can tell whether the row was written.
			if(dupNameMst == null)
			{
			 sInsert = "insert into RT_DATABASEINFO_M(USERDATABASE,USERID,DATABASEPASSWORD,Server_Name,Database_type,DSN_Name,DATABASE_CODE) values(?,?,?,?,?,?,?)";
			 pstmt = con.prepareStatement(sInsert);
			pstmt.setString(1, userDatabase);
			pstmt.setString(2, userID);
			pstmt.setString(3, dbPass);
			pstmt.setString(4, serverName);
			pstmt.setString(5, dbType);
			pstmt.setString(6, DSNName);
			pstmt.setString(7, dataBaseCode);
			pstmt.executeUpdate();
			pstmt.close();
			con.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception while updating Query::" + e);
			dupNameMst = e.toString();
		}
		releaseConnection();
		return dupNameMst;
	}
	
	//Delete the object from the database with the given values
	public void databaseMasterDelete(String sDatabaseID)
	{
		try
		{
			makeConnection();
			sDelete = "delete from RT_DATABASEINFO_M where DATABASEID = ?";
			// A non-numeric id throws here and is only printed, so nothing is deleted.
			int mstPar = Integer.parseInt(sDatabaseID);
			pstmt = con.prepareStatement(sDelete);
			pstmt.setInt(1, mstPar);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch (Exception e)
		{
			System.out.println("Error occurs in delete process." + e);
		}
		releaseConnection();

	}

	// This Method is to fetch values to edit the database fields taking the database id
	public Vector getEditFields(String i)
	{
		//Building query to fetch the database details
		sQuery = "select DATABASEID,USERDATABASE, USERID, DATABASEPASSWORD, Server_Name, Database_type, DSN_Name, DefaultDatabase,DATABASE_CODE from RT_DATABASEINFO_M where DATABASEID= ?";
		makeConnection();
		try
		{
			// Nine strings per row in query column order, including the stored password. The
			// vector is empty when the id matches no row.
			pstmt = con.prepareStatement(sQuery);
			pstmt.setString(1, i);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				vtEditDeatils.addElement(rs.getString("DATABASEID"));
				vtEditDeatils.addElement(rs.getString("USERDATABASE"));
				vtEditDeatils.addElement(rs.getString("USERID"));
				vtEditDeatils.addElement(rs.getString("DATABASEPASSWORD"));
				vtEditDeatils.addElement(rs.getString("Server_Name"));
				vtEditDeatils.addElement(rs.getString("Database_type"));
				vtEditDeatils.addElement(rs.getString("DSN_Name"));
				vtEditDeatils.addElement(rs.getString("DefaultDatabase"));
				vtEditDeatils.addElement(rs.getString("DATABASE_CODE"));
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception raised when getting Edit details::" + e);
		}
		releaseConnection();
		return vtEditDeatils;
	}

	//This method returns a connection to the user database with the given id
	public Connection getConnection(String sDatabaseID)
	{
		Vector vt = getEditFields(sDatabaseID);
		if (vt.size() == 0)
			return null;
		return userCon.getConnection((String) vt.get(5), (String) vt.get(1), (String) vt.get(4), (String) vt.get(2), (String) vt.get(3), (String) vt.get(6));
	}

	//This method is for Modifying the Databasemaster with the given values
	public String editDatabaseMaster(String id, String userDatabase, String userID, String dbPass, String serverName, String dbType, String DSNName,String dataBaseCode)
	{
		//Composing the statement for editing the database details
		String dupNameMst="";
		try
		{
			makeConnection();
			dupNameMst =comm.checkValue("DATABASE_CODE",dataBaseCode, "RT_DATABASEINFO_M","databaseID",id); 
			System.out.println("dupNameMstdupNameMstdupNameMst ========"+dupNameMst);
			releaseConnection();
			makeConnection();
			// Updates only when checkValue, which is given this row's id, returns null. The result
			// is returned, or the error text if the update fails, so the caller can tell whether the row was changed.
			if(dupNameMst == null)
			{
			 sInsert = "update RT_DATABASEINFO_M set USERDATABASE= ?, userID= ?, databasepassword= ?, Server_Name = ?, Database_type = ?, dsn_Name = ?,DATABASE_CODE=? where databaseID = ?";
			 pstmt = con.prepareStatement(sInsert);
			pstmt.setString(1, userDatabase);
			pstmt.setString(2, userID);
			pstmt.setString(3, dbPass);
			pstmt.setString(4, serverName);
			pstmt.setString(5, dbType);
			pstmt.setString(6, DSNName);
			pstmt.setString(7, dataBaseCode);
			pstmt.setString(8, id);
			pstmt.executeUpdate();
			pstmt.close();
			con.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception while updating Query::" + e);
			dupNameMst = e.toString();
		}
		releaseConnection();
		return dupNameMst;
	}

	public static void main(String args[])
	{	}
}
