/*
 * Runs a master-data query whose SQL text is read from the Report resource bundle and returns the
 * rows as a Vector of row Vectors holding column strings.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

public class MastersBean {

	cConnection UserCon = new cConnection();
	Connection con = null;
	Statement st = null;
	ResultSet rs = null;
	ResultSetMetaData rsMD = null;
	
	String sQuery = "";
	
	Vector vtMastersDetails = new Vector();
	Vector vtMasterIndvidualDt = new Vector();
	
	/**
	 * Loaded when the bean is constructed, so a missing Report bundle makes construction fail.
	 */
	ResourceBundle rBundle = ResourceBundle.getBundle("Report");
	/**
	 * The bundle key is sType + "MakerQuery_" + sLangauge, e.g. type "Bank" and language "01" give
	 * "BankMakerQuery_01". Each row Vector holds getColumnCount strings, with NULL read as null.
	 * On any error, including a missing key, the rows read so far are returned.
	 */
	public Vector getMasterDetails(String sLangauge,String sType)
	{
		vtMastersDetails = new Vector();
		try
		{
			
			String sQuery = rBundle.getString(sType+"MakerQuery_"+sLangauge);
			System.out.println(sQuery);
			con = UserCon.getReportToolConnection();
			st = con.createStatement();
			rs = st.executeQuery(sQuery);
			rsMD = rs.getMetaData();
			int Cols = rsMD.getColumnCount();
			while(rs.next())
			{
				vtMasterIndvidualDt = new Vector();
				for(int iCtr = 1;iCtr <= Cols;iCtr++)
				{
					vtMasterIndvidualDt.addElement(rs.getString(iCtr));
				}
				vtMastersDetails.addElement(vtMasterIndvidualDt);
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			// Statement and connection are nulled after release so the next call starts fresh.
			try { if(st != null) st.close(); } catch(Exception e) { System.out.println(e); }
			st = null;
			try { if(con != null) UserCon.releaseConnection(con); } catch(Exception e) { System.out.println(e); }
			con = null;
		}
		return vtMastersDetails;
	}
	
}
