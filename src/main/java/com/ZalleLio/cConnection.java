/*
 * Opens JDBC connections to MySQL, SQL Server, SQL Server Express, Oracle and ODBC data sources,
 * and closes them. getReportToolConnection picks one of three report-tool builders from the static
 * Config.conType, and those builders read server, schema and credentials from configuration.
 * getConnection instead picks a builder from the type and DSN arguments the caller passes. Most
 * builders store the new connection in the shared con field as well as returning it, and
 * removeConnection closes that field, so one instance should hold one connection at a time.
 * Failures are printed and logged but not thrown, so callers get null, or an earlier con, and must
 * check the result.
 */
package com.ZalleLio;

import com.ZalleLio.util.ConfigurationReader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class cConnection
{
	/**
	 * Last connection opened on this instance by a builder that writes the field. removeConnection
	 * closes it, and a builder whose connect fails returns it unchanged.
	 */
	Connection con=null;
	String sMSSQLDriverName="com.microsoft.sqlserver.jdbc.SQLServerDriver";
	String sMYSQLDriverName="com.mysql.jdbc.Driver";
	String sLog4jConfigFile=null;
	/**
	 * Holds Config.getInstance() once getReportToolConnection has run on this object, and is null
	 * before that.
	 */
	Config config=null;
	static Logger logger = Logger.getLogger(cConnection.class);
	public cConnection(){
		

	}
	/**
	 * Chooses the builder by Config.conType, ignoring case: MYSQL_RTH, MSSQL_RTH or MSSQL_EXP_RTH,
	 * and any other value returns null. Each builder runs on a fresh cConnection, so the result is
	 * not kept in this object's con. Close it with releaseConnection(connection), not
	 * removeConnection.
	 */
	public Connection getReportToolConnection(){
		config = Config.getInstance();
		Connection contemp = null;
		// conType must be non-null; a null here throws out of this method instead of being caught.
		if(Config.conType.equalsIgnoreCase("MYSQL_RTH")){
			contemp = new cConnection().getReportToolConnection_MySQL();
		} 		
		
		// The MySQL test is a separate if, but the three values differ, so at most one branch
		// assigns contemp.
		if(Config.conType.equalsIgnoreCase("MSSQL_RTH")){
			contemp = new cConnection().getReportToolConnection_MSSQL();
		} else if(Config.conType.equalsIgnoreCase("MSSQL_EXP_RTH")) {
			contemp = new cConnection().getReportToolConnection_MSSQLExpress();
		} 
		
		
		return contemp;
		
	}
	public Connection getReportToolConnection_MySQL()
	{
		try
		{
			// Log4j is configured again on every call, from Config.log4jConfigFile, before any
			// debug output is written.
			sLog4jConfigFile=Config.log4jConfigFile;
			PropertyConfigurator.configure(sLog4jConfigFile);
			logger.debug("Loading MySQL JDBC Driver class");
			Class.forName(sMYSQLDriverName).newInstance();
			logger.debug("Connecting to MySQL Database Server:"+ConfigurationReader.getPropValue("DB_SERVER_NAME"));
			con = DriverManager.getConnection("jdbc:mysql://"+ConfigurationReader.getPropValue("DB_SERVER_NAME")+"/"+ConfigurationReader.getPropValue("DB_SCHEMA_NAME")+"?"+"user="+ConfigurationReader.getPropValue("DB_USER_NAME")+"&password="+ConfigurationReader.getPropValue("DB_USER_PASSWORD"));

			logger.debug("MySQL Database connection returned "+con);

		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println("MySQL Database JDBC Driver class not found:"+ cnfe);
			logger.debug("MySQL Database JDBC Driver class not found:",cnfe);

		}
		catch (Exception ex)
		{
			// Any other failure, including an SQLException from the connect, is only printed and
			// logged at debug level.
			System.out.println("MySQL Database conncetion error:"+ ex);
			logger.debug("MySQL Database conncetion error:",ex);
		}
		
		// After a failure, con keeps whatever it held before, which is null on a fresh instance.
		return con;
	}

	
	public Connection getReportToolConnection_MSSQL()
	{
		try
		{
			sLog4jConfigFile=Config.log4jConfigFile;
			PropertyConfigurator.configure(sLog4jConfigFile);
			logger.debug("Loading MSSQL JDBC Driver class");
			Class.forName(sMSSQLDriverName).newInstance();
			logger.debug("Connecting to MSSQL Database Server:"+config.dbServer);
			con = DriverManager.getConnection("jdbc:sqlserver://"+config.dbServer+";"+"databaseName="+config.dbSchema+";"+"User="+config.dbUserName+";"+"Password="+config.dbPassword);
			logger.debug("MSSQL Database connection returned "+con);

		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println("MSSQL Database JDBC Driver class not found:"+ cnfe);
			logger.debug("MSSQL Database JDBC Driver class not found:",cnfe);

		}
		catch (Exception ex)
		{
			System.out.println("MSSQL Database conncetion error:"+ ex);
			logger.debug("MSSQL Database conncetion error:",ex);
		}
		
		return con;
	}
	public Connection getReportToolConnection_MSSQLExpress()
	{
		try
		{
			// Here the log4j file path comes from the LOG4_CONFIG_FILE property, not from
			// Config.log4jConfigFile.
			sLog4jConfigFile=ConfigurationReader.getPropValue("LOG4_CONFIG_FILE");
			PropertyConfigurator.configure(sLog4jConfigFile);
			logger.debug("Loading MSSQL Express JDBC Driver class");
			Class.forName(sMSSQLDriverName).newInstance();
			logger.debug("Connecting to MSSQL Express Database Server:"+ConfigurationReader.getPropValue("DB_SERVER_NAME"));
			con = DriverManager.getConnection("jdbc:sqlserver://"+ConfigurationReader.getPropValue("DB_SERVER_NAME")+"\\sqlexpress"+";"+"databaseName="+ConfigurationReader.getPropValue("DB_SCHEMA_NAME")+";"+"User="+ConfigurationReader.getPropValue("DB_USER_NAME")+";"+"Password="+ConfigurationReader.getPropValue("DB_USER_PASSWORD"));
			logger.debug("MSSQL Express Database connection returned "+con);

		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println("MSSQL Express Database JDBC Driver class not found:"+ cnfe);
			logger.debug("MSSQL Express Database JDBC Driver class not found:",cnfe);

		}
		catch (Exception ex)
		{
			System.out.println("MSSQL Express Database conncetion error:"+ ex);
			logger.debug("MSSQL Express Database conncetion error:",ex);
		}
		
		return con;
	}

	

	//Fuction to Return Connection for Oracle type database
	public Connection getOracleConnection(String databaseName,String serverName,String userName,String password)
	{
		// Uses the fixed port 1521 and SID syntax. For example, serverName "ora1" and databaseName
		// "ORCL" give jdbc:oracle:thin:@ora1:1521:ORCL.
		String dbUrl="jdbc:oracle:thin:@"+serverName+":1521:"+databaseName;
		// This local variable hides the field, so removeConnection never sees this connection;
		// close it with releaseConnection.
		Connection con=null;
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection(dbUrl,userName,password);
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("cConnection.getOracleConnection():ClassNotFoundException:  "+e);
		}
		catch(SQLException e)
		{
			System.out.println("cConnection.getOracleConnection():SQLException:  "+e);
		}
		catch(Exception e)
		{
			System.out.println("cConnection.getOracleConnection():Exception:  "+e);
		}
		// Returns null when the driver class is missing or the connect fails.
		return con;
	}

	//Fuction to Return Connection for Sql Server type database
	public Connection getSqlConnection(String databaseName,String serverName,String userName,String password)
	{
		try
		{
			System.out.println("Connection Info:: "+serverName+"  "+databaseName);
			Class.forName(sMSSQLDriverName);
			String sConURL="jdbc:sqlserver://"+serverName+":1433;databaseName="+databaseName+";User="+userName+";Password="+password;
			con=DriverManager.getConnection(sConURL);       
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("cConnection.getSqlConnection():ClassNotFoundException:  "+e);
		}
		catch(SQLException e)
		{
			System.out.println("cConnection.getSqlConnection():SQLException:  "+e);
		}
		catch(Exception e)
		{
			System.out.println("cConnection.getSqlConnection():Exception:  "+e);
		}
		// Returns the field, so after a failed connect the caller may get a connection this
		// instance opened earlier.
		return con;
	}

	//Fuction to Return Connection for MySQL Server type database
	public Connection getMySQLConnection(String databaseName,String serverName,String userName,String password)
	{
		try
		{
			Class.forName("com.mysql.jdbc.Driver");
			System.out.println("Connection Info => "+serverName+"  "+databaseName);
			// Unlike getSqlConnection, no port is added here; any port must be part of serverName,
			// as in "db1:3306".
			con = DriverManager.getConnection("jdbc:mysql://"+serverName+"/"+databaseName+"?user="+userName+"&password="+password);
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("cConnection.getMySQLConnection():ClassNotFoundException:  "+e);
		}
		catch(SQLException e)
		{
			System.out.println("cConnection.getMySQLConnection():SQLException:  "+e);
		}
		catch(Exception e)
		{
			System.out.println("cConnection.getMySQLConnection():Exception:  "+e);
		}
		return con;	
	}

	//Function to create a ODBC Connection
	public Connection getJdbcOdbcConnection(String dsnName,String userName,String password)
	{
		try
		{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// The text "null", after trimming, counts as no user name or password and becomes an
			// empty string. A real null throws, is caught below, and the method returns con.
			if(userName.trim().equals("null"))
			{
				userName="";
			}
			if(password.trim().equals("null"))
			{
				password="";
			}
			// A DSN such as "reports" gives the URL Jdbc:Odbc:reports.
			con=DriverManager.getConnection("Jdbc:Odbc:"+dsnName,userName,password);
			System.out.println("made JdbcOdbc Connection :"+con);
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("cConnection.getJdbcOdbcConnection():ClassNotFoundException:  "+e);

		}
		catch(SQLException e)
		{
			System.out.println("cConnection.getJdbcOdbcConnection():SQLException:  "+e);
		}
		catch(Exception e)
		{
			System.out.println("cConnection.getJdbcOdbcConnection():Exception:  "+e);
		}
		return con;
	}
	//Function to provide a connection
	public Connection getConnection(String dataBaseType,String databaseName,String serverName,String userName,String password, String dsnName)
	{
		Connection con=null;
		System.out.println("com.ZalleLio.cConnection.getConnection():databasetype:  "+dataBaseType+";databaseName:>> "+databaseName+";serverName:"+serverName+" username "+userName+" dsnName "+dsnName );
		// A DSN counts as absent when it is null, empty, or the text "null" after trimming. Only
		// then is dataBaseType matched, ignoring case, against ORACLE, SQLSERVER and MySQL, so
		// with no DSN the type must be non-null.
		if((dsnName==null || dsnName.trim().equals("null") || dsnName.trim().equals("")) && dataBaseType.trim().equalsIgnoreCase("ORACLE"))
		{
			con=getOracleConnection(databaseName,serverName,userName,password);
		}
		else if( (dsnName==null || dsnName.trim().equals("null") || dsnName.trim().equals("")) && dataBaseType.trim().equalsIgnoreCase("SQLSERVER"))
		{
			System.out.println("*****cConnection.getConnection():SQLSERVER*****");
			con=getSqlConnection(databaseName,serverName,userName,password);
		}
		else if( (dsnName==null || dsnName.trim().equals("null") || dsnName.trim().equals("")) && dataBaseType.trim().equalsIgnoreCase("MySQL"))
		{
			con=getMySQLConnection(databaseName,serverName,userName,password);
		}
		else if(dsnName!=null && !dsnName.trim().equals("null") && !dsnName.trim().equals(""))
		{
			// Any usable DSN wins, and dataBaseType is never read in that case. With no DSN and an
			// unmatched type, the method returns null.
			System.out.println("in to jdbc code");
			con=getJdbcOdbcConnection(dsnName,userName,password);
		}
		return con;
	}
	//Function to close a connection
	public void removeConnection()
	{
		try
		{
			// Any exception is discarded, including the one thrown when this instance never opened
			// a connection.
			con.close();
		}
		catch(Exception e)
		{
		}
	}
	public void releaseConnection(Connection connection)
	{
		try
		{
			// Close failures, including a null argument, are printed as a stack trace and not
			// rethrown.
			connection.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String[] s) throws Exception
	{
		cConnection cc = new cConnection();
		cConnection user = new cConnection();
		cConnection eSystem = new cConnection();
		cConnection common = new cConnection();
		cConnection source = new cConnection();
		// Opens the report-tool connection chosen by Config.conType and prints it; it stays open
		// until the program ends.
		Connection con=cc.getReportToolConnection();
		System.out.println("Connection object:"+con);
	}
}
