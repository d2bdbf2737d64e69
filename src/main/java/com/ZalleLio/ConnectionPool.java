/*
 * Keeps one shared pool of JDBC connections in a Hashtable that maps each connection to a busy or
 * free status code. The first getInstance call builds it: settings come from DBConnectionConfig,
 * the driver class is loaded, the initial connections are opened and marked free, and the creation
 * time is stored. getConnection marks a free entry busy. When no entry is free it opens more
 * connections up to MAX_POOL_SIZE, or, at the limit, drops closed busy entries and opens
 * replacements, then tries again. returnConnection marks an entry free. closeAllConnections drops
 * the table, so it must be the last call.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectionPool {

	
					//Attributes of the ConnectionPool

	private Hashtable POOL = null;
	/**
	 * Connection settings, filled by getConnectionProperties before any connection is opened.
	 */
	private String dbURL = "";
	private String user = "";
	private String password = "";
	private String driverClassName = "";
	/**
	 * Pool limits, also filled from the configuration; all three stay 0 until
	 * getConnectionProperties runs.
	 */
	private int INITAL_CONNECTION_LIMIT = 0;
	private int INCREMENTAL_CONNECTIONS = 0;
	private int MAX_POOL_SIZE = 0;
	private Calendar creationDateAndTime = null;
	/**
	 * Status codes stored as Integer values in POOL.
	 */
	private static final int CONNECTION_BUSY = 0;
	private static final int CONNECTION_FREE = 1;
	private static final int CONNECTION_BROKEN = 2;
  	private static int InstanceCounter=0;
	/**
	 * The single instance handed out by getInstance.
	 */
	private static ConnectionPool conPool=null;
	DBConnectionConfig Config;

	
					//Private Constructor to use ConnectionPool as Singleton Pattern
	private ConnectionPool() {

		// Failures are printed and then rethrown, so no half-built instance is kept.
		try {
			// Reads settings, loads the driver and opens the initial connections in one step.
			MakeConnections();
		} catch (Exception e) {
			System.out.println("Exception is raised" + e);
			throw new IllegalStateException("Connection pool could not be created", e);
		}
	}
	
					// getInstance method as the Service to return 
					// the reference to the ConnectionPool class

	public static synchronized ConnectionPool getInstance() {
		
		// Synchronized, so concurrent first callers cannot build two pools.
		if (conPool == null) {
			
			conPool = new ConnectionPool();
		}
		return conPool;
	}
	
					//Method to get the information about the ConnectionPool
	public void getConnectionProperties() throws
			SQLException, ClassNotFoundException {
			try
			{
			// DBConnectionConfig reads its file only on first construction; later instances reuse
			// the static values.
			Config = new DBConnectionConfig();

			driverClassName = Config.getConDriver();
			dbURL = Config.getConURL();
			user = Config.getUSERNAME();
			password = Config.getPASSWORD();
			INITAL_CONNECTION_LIMIT = Config.getInitialConnections();
			INCREMENTAL_CONNECTIONS = Config.getIncrementalConnections();
			MAX_POOL_SIZE = Config.getMaxPoolSize();
			}
			catch(Exception e)
			 {
			 	System.out.println(e);
			 	// Any failure, including a missing key or a non-numeric limit, reaches the caller
			 	// as an SQLException that keeps the original cause.
			 	throw new SQLException("Database settings could not be read", e);
			 }
	}

	public void MakeConnections() throws
		SQLException, ClassNotFoundException {
		// Order matters: driverClassName is only known after the properties are read, and the
		// driver must be loaded before DriverManager can open connections.
		getConnectionProperties();
		loadJDBCDrivers(driverClassName);

		// A fresh table, so calling this again discards every earlier entry without closing it.
		POOL = new Hashtable();
		generateConnections(INITAL_CONNECTION_LIMIT);
		creationDateAndTime = Calendar.getInstance();
	}
	
			//Private method to initiate connections
			
	private void generateConnections(int NoOfConnections) throws
		SQLException {

		// A count of zero or less opens nothing.
		for (int cnt = 0; cnt < NoOfConnections; ++cnt) {
			Connection newConnection = createNewConnection();
			// Adding a connection with setConnectionStatus is what puts it in the pool.
			setConnectionStatus(newConnection, CONNECTION_FREE);
		}
	}

			//To create Connection with the Database
			
	private Connection createNewConnection() throws SQLException {
		return
			DriverManager.getConnection(dbURL, user, password);
	}

			// To check whether the Connection Pool is Full
			
	public boolean isPoolFull() {

		// Example: MAX_POOL_SIZE 10 and 10 entries gives true; 9 entries gives false.
		if (getCurrentPoolSize() == MAX_POOL_SIZE) {
			return true;
		}
		return false;
	}

	public int getCurrentPoolSize() {

		// Counts every entry, whatever its status.
		return POOL.size();
	}

	public int countConnectionsInPool() {

		return getCurrentPoolSize();
	}

	public int countAvailableConnection() {
		int totalAvailableConnections = 0;
		Connection connectionInHash;
		int status;
		Enumeration enumCons = POOL.keys();

		if (enumCons != null) {

			while (enumCons.hasMoreElements()) {
				connectionInHash = (Connection) enumCons.nextElement();
				// Each value is an Integer status code, unboxed for comparison.
				status = ( ( Integer ) POOL.get(connectionInHash) ).intValue();

				if (status == CONNECTION_FREE) {

					totalAvailableConnections++;
				}
			}
		}

		return totalAvailableConnections;
	}

	public int getMaxPoolSize() {
		return MAX_POOL_SIZE;
	}

	public int getIncrementalConnectionsLimit() {
		return INCREMENTAL_CONNECTIONS;
	}

	public int getInitialConnections() {

		return INITAL_CONNECTION_LIMIT;
	}

	public Calendar getCreationDateAndTime() {

		return creationDateAndTime;
	}

			//Hands out a free connection, growing or cleaning the pool when none is free
			
	public synchronized Connection getConnection() throws
			SQLException {
		Connection connection = getAvailableConnection();

		if (connection == null) {

			if (!isPoolFull()) {
				// Example: MAX_POOL_SIZE 10, 8 entries and INCREMENTAL_CONNECTIONS 5 gives 2 free
				// slots, which is not more than 5, so only 2 connections are opened.
				int emptySpaceinPool = MAX_POOL_SIZE - getCurrentPoolSize();
				int newNoOfCon = 0;

				if (emptySpaceinPool > INCREMENTAL_CONNECTIONS) {
					newNoOfCon = INCREMENTAL_CONNECTIONS;
				}
				else {
					newNoOfCon = emptySpaceinPool;
				}
				generateConnections(newNoOfCon);

				// The new connections are free, so this recursive call takes one of them.
				connection = getConnection();
			}
			else
			{
				// At the size limit, busy entries whose connection is closed are replaced before
				// trying again.
				removeStaleConnections();
				connection = getConnection();
			}
		}
		else if (!isConnectionAlive(connection)) {
			// The replacement is marked busy and returned directly; it is null if a new connection
			// cannot be opened.
			connection = replaceStaleConnection(connection);
		}
		return connection;
	}
	
				//returns the given Connection to the Pool of ConnectionPolled
				
	protected void returnConnection(Connection returnedCon) {

		Enumeration cons;
		Connection con;

		if (returnedCon != null) {

			cons = POOL.keys();

			while (cons.hasMoreElements()) {

				con = (Connection) cons.nextElement();

				// Matches by identity, so only the exact object handed out is freed.
				if (con == returnedCon) {

					try {

						// Resets auto-commit before the connection is reused; any error here is
						// ignored and the entry is still freed.
						con.setAutoCommit(true);
					} catch (Exception e) {}
					setConnectionStatus(returnedCon, CONNECTION_FREE);
					break;

				}
			}
		}
	}
	
				//Closes all the Connection maintained by the Pool	
				 
	public void closeAllConnections() throws SQLException
	{
		Enumeration cons = POOL.keys();
		Connection con;
		if (cons != null) 
		{
			while (cons.hasMoreElements()) 
			{
				con = (Connection) cons.nextElement();
				con.close();
			}
		}
		POOL = null;
	}

	
				// Load the JDBC Driver 
				
	private void loadJDBCDrivers(String driverClassName) throws
		ClassNotFoundException {
		// Loading the class lets the driver register itself with DriverManager.
		Class.forName(driverClassName);

	}


	public void setConnectionStatus(Connection connection, int
									connectionStatus) {

		// put either adds a new entry or overwrites the status of an existing one.
		POOL.put(connection, new Integer(connectionStatus));
		// Printed on every status change, including when a connection is marked busy.
		System.out.println("Freed Successfilly " + connection);
	}

	private boolean isConnectionAlive(Connection connection) {
		boolean isConnectionAlive;

		Statement statement = null;

		try {
			// A connection counts as alive if a statement can be created and closed; any
			// SQLException counts as dead.
			statement = connection.createStatement();
			statement.close();
			statement = null;
			isConnectionAlive = true;
		}
		catch (SQLException exp) {
			isConnectionAlive = false;
		}
		return isConnectionAlive;
	}

	private Connection replaceStaleConnection(Connection staleConnection) {

		Connection connection = null;
		try {
			// The entry is removed before closing, so a failing close still leaves it out of the
			// pool.
			POOL.remove(staleConnection);
			try {
				staleConnection.close();
			} catch (SQLException e) {}

			connection = createNewConnection();
			setConnectionStatus(connection, CONNECTION_BUSY);
		}
		catch (SQLException exp) {

			System.err.println(
				"ConnectionPool.replaceStaleConnection : " +
				"Failed to replace stale connection in the connection pool " + exp);
		}
		return connection;
	}

	private void removeStaleConnections() throws SQLException {
		Connection connectionInHash;
		int status;
		Enumeration enumCons = POOL.keys();

		if (enumCons != null) {

			int newCon = 0;

			while (enumCons.hasMoreElements()) {
				connectionInHash = (Connection) enumCons.nextElement();
				status = ( ( Integer ) POOL.get(connectionInHash) ).intValue();

				// Only busy entries are examined; free ones are left untouched.
				if (status == CONNECTION_BUSY) {

					try {

						if (connectionInHash.isClosed()) {

							POOL.remove(connectionInHash);
						}
						// newCon counts each busy entry whose isClosed call succeeds, whether or
						// not it was removed.
						newCon++;
					}
					catch (SQLException exp) {

						POOL.remove(connectionInHash);
					}

				}

			}
			if (newCon > 0) {

				try {

					// Errors while growing reach the caller instead of a retry that would find
					// the same full pool.
					generateConnections(newCon);
				}
				catch (SQLException e) {
					throw e;
				}
			}
		}
	}
	
				//To get the available connection from the Connection Pool
				
	public Connection getAvailableConnection() {
		Connection connection = null;

		Enumeration enumCons = null;
		Connection connectionInHash = null;
		int status;

		// Takes the first free entry in Hashtable order and marks it busy before returning it;
		// null when none is free.
		enumCons = POOL.keys();
		if (enumCons == null) {
			return null;
		}

		while (enumCons.hasMoreElements()) {
			connectionInHash = (Connection) enumCons.nextElement();
			status = ( ( Integer ) POOL.get(connectionInHash) ).intValue();


			if (status == CONNECTION_FREE) {
				connection = connectionInHash;
				setConnectionStatus(connectionInHash, CONNECTION_BUSY);
				break;
			}

		}
		System.out.println("The Available connection is "+connection);
		return connection;
	}
	public static void main(String args[])
	{
		// Builds the pool, takes one connection and prints the pool size; a failure from
		// getConnection is ignored.
		ConnectionPool conPool = ConnectionPool.getInstance();
		try
		{
		conPool.getConnection();
		}
		catch(Exception e)
		{
		}
		int x= conPool.getCurrentPoolSize();
		System.out.println("The size of the pool is" + x);
	}
}
