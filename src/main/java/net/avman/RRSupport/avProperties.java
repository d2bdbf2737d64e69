package net.avman.RRSupport;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.servlet.jsp.JspException;

/**
 * A properties file read from a folder. For a database it names the JDBC driver and url (keys
 * driver, url, user, password) and, for a store that is created on first use, the script that
 * builds its tables (key create, a file in the same folder).
 */
public class avProperties extends Properties {
	String path;

	public avProperties(String path, String propFileName) throws JspException {
		this.path = path;
		File f = new File(path, propFileName);
		try {
			FileInputStream in = new FileInputStream(f);
			try {
				load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new JspException("Unable to read " + f + ": " + e);
		}
	}
}
