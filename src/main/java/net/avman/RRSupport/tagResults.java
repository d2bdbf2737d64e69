package net.avman.RRSupport;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

/**
 * Runs one statement on the database named by a properties file (see avProperties) and serves
 * its rows. Mode 0 leaves the cursor before the first row, mode 1 moves it onto the first row.
 * With prepare set the statement is only prepared (stmt is a PreparedStatement). The cursor
 * argument is 1 for a scrollable result, 2 for an updatable one, 3 for both.
 * Field values of SQL NULL are read as "".
 */
public class tagResults {
	static HashMap connections = new HashMap();

	public ResultSet rs;
	public Statement stmt;

	public tagResults(avProperties props, String sql, int mode) throws JspException {
		open(props, sql, mode, false, 0);
	}

	public tagResults(String path, String propName, String sql, int mode) throws JspException {
		this(new avProperties(path, propName), sql, mode);
	}

	public tagResults(String path, String propName, String sql, int mode, boolean prepare) throws JspException {
		open(new avProperties(path, propName), sql, mode, prepare, 0);
	}

	public tagResults(String path, String propName, String sql, int mode, boolean prepare, int cursor)
			throws JspException {
		open(new avProperties(path, propName), sql, mode, prepare, cursor);
	}

	public tagResults(String path, String propName, String sql, int mode, int cursor) throws JspException {
		open(new avProperties(path, propName), sql, mode, false, cursor);
	}

	/** params is "name=value&name=value"; each #name@ in sql is replaced by its value. */
	public tagResults(String path, String propName, String sql, int mode, String params, boolean prepare)
			throws JspException {
		StringTokenizer st = new StringTokenizer(params == null ? "" : params, "&");
		while (st.hasMoreTokens()) {
			String pair = st.nextToken();
			int eq = pair.indexOf('=');
			if (eq > 0)
				sql = sql.replace("#" + pair.substring(0, eq) + "@", pair.substring(eq + 1));
		}
		open(new avProperties(path, propName), sql, mode, prepare, 0);
	}

	private void open(avProperties props, String sql, int mode, boolean prepare, int cursor) throws JspException {
		try {
			Connection con = getConnection(props);
			int type = (cursor & 1) != 0 ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY;
			int concur = (cursor & 2) != 0 ? ResultSet.CONCUR_UPDATABLE : ResultSet.CONCUR_READ_ONLY;
			if (prepare) {
				stmt = con.prepareStatement(sql, type, concur);
				return;
			}
			stmt = con.createStatement(type, concur);
			if (stmt.execute(sql))
				rs = stmt.getResultSet();
			if (mode == 1 && rs != null)
				rs.next();
		} catch (SQLException e) {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e2) {
				}
			throw new JspException("tagResults: " + e.getMessage() + " in: " + sql);
		}
	}

	/** One open connection per url, opened again when it was closed or lost. */
	static synchronized Connection getConnection(avProperties props) throws SQLException, JspException {
		String url = props.getProperty("url");
		Connection con = (Connection) connections.get(url);
		if (con != null && con.isValid(5))
			return con;
		try {
			if (props.getProperty("driver") != null)
				Class.forName(props.getProperty("driver"));
		} catch (ClassNotFoundException e) {
			throw new JspException("JDBC driver not found: " + e.getMessage());
		}
		if (props.getProperty("user") != null)
			con = DriverManager.getConnection(url, props.getProperty("user"), props.getProperty("password"));
		else
			con = DriverManager.getConnection(url);
		if (props.getProperty("create") != null && created(con.getWarnings()))
			try {
				runScript(con, new File(props.path, props.getProperty("create")));
			} catch (SQLException e) {
				try {
					con.close();
				} catch (SQLException e2) {
				}
				throw e;
			}
		connections.put(url, con);
		return con;
	}

	/** Derby warns 01J01 when create=true finds the database already there. */
	static boolean created(SQLWarning w) {
		for (; w != null; w = w.getNextWarning())
			if ("01J01".equals(w.getSQLState()))
				return false;
		return true;
	}

	static void runScript(Connection con, File script) throws SQLException, JspException {
		StringBuffer sb = new StringBuffer();
		try {
			FileInputStream in = new FileInputStream(script);
			int c;
			while ((c = in.read()) != -1)
				sb.append((char) c);
			in.close();
		} catch (Exception e) {
			throw new JspException("Unable to read " + script + ": " + e);
		}
		Statement st = con.createStatement();
		try {
			String[] stmts = sb.toString().split(";");
			for (int i = 0; i < stmts.length; i++)
				if (stmts[i].trim().length() > 0)
					st.execute(stmts[i]);
		} finally {
			st.close();
		}
	}

	public boolean next() throws JspException {
		try {
			return rs.next();
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public void positionRecordSet(int row) throws JspException {
		try {
			if (row > 0)
				rs.absolute(row);
			else
				rs.beforeFirst();
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public String Field(int col) throws JspException {
		try {
			String s = rs.getString(col);
			return s == null ? "" : s;
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public String Field(String col) throws JspException {
		try {
			String s = rs.getString(col);
			return s == null ? "" : s;
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public int getInt(int col) throws JspException {
		try {
			return rs.getInt(col);
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public int getInt(String col) throws JspException {
		try {
			return rs.getInt(col);
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public ResultSet getResultSet() {
		return rs;
	}

	public void close() throws JspException {
		try {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	/** The column type of result column col, in the form a CREATE TABLE takes. */
	public String ColDesc(int col) throws JspException {
		try {
			ResultSetMetaData md = rs.getMetaData();
			int len = Math.max(1, Math.min(md.getPrecision(col), 32672));
			switch (md.getColumnType(col)) {
			case Types.BIT:
			case Types.BOOLEAN:
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				return "INTEGER";
			case Types.BIGINT:
				return "BIGINT";
			case Types.DECIMAL:
			case Types.NUMERIC:
				return "DECIMAL(" + Math.min(len, 31) + "," + Math.max(0, md.getScale(col)) + ")";
			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:
				return "DOUBLE";
			case Types.DATE:
				return "DATE";
			case Types.TIME:
				return "TIME";
			case Types.TIMESTAMP:
				return "TIMESTAMP";
			default:
				return "VARCHAR(" + len + ")";
			}
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	/** INSERT into table with a marker for pageNum, lineNum and each result column. */
	public String CreateInsertStatement(String table) throws JspException {
		try {
			StringBuffer sb = new StringBuffer("INSERT INTO " + table + " VALUES (?,?");
			for (int i = 0; i < rs.getMetaData().getColumnCount(); i++)
				sb.append(",?");
			return sb.append(")").toString();
		} catch (SQLException e) {
			throw new JspException(e.getMessage());
		}
	}

	public void updatePreparedStmt(int pg, int line, PreparedStatement ps) throws SQLException {
		ps.clearParameters();
		ps.setInt(1, pg);
		ps.setInt(2, line);
	}

	/** Binds result column col of the current row to marker idx of ps. */
	public void setPrepStmtField(PreparedStatement ps, int idx, int col) throws SQLException {
		Object o = rs.getObject(col);
		if (o == null)
			ps.setNull(idx, rs.getMetaData().getColumnType(col));
		else
			ps.setObject(idx, o);
	}

	/** Adds result column col of the current row to a number column of an updatable row; other columns take the value. */
	public void addValueToResultSet(ResultSet upd, String column, int col) throws SQLException {
		Object o = rs.getObject(col);
		Object old = upd.getObject(column);
		if (o instanceof Number && old instanceof Number)
			upd.updateBigDecimal(column, new BigDecimal(old.toString()).add(new BigDecimal(o.toString())));
		else if (o instanceof Number && old == null)
			upd.updateBigDecimal(column, new BigDecimal(o.toString()));
		else
			upd.updateObject(column, o);
	}
}
