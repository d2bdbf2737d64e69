// Stand-in for the JDBC-ODBC bridge driver, which left Java in version 8: it accepts jdbc:odbc:<dsn> (any case) and
// hands on to the JDBC URL that the setting ODBC_DSN_<dsn> of the KAUT_CONFIG file names. That URL carries the
// sign-in, as a DSN holds its own; the user and password given to connect are not used.
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import com.ZalleLio.util.ConfigurationReader;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String setting = "ODBC_DSN_" + url.substring(PREFIX.length());
		String target = ConfigurationReader.getPropValue(setting);
		if (!target.startsWith("jdbc:"))
			throw new SQLException("No JDBC URL in the setting " + setting + " of KAUT_CONFIG: " + target);
		return DriverManager.getConnection(target);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
