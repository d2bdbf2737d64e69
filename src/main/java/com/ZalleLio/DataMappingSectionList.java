/*
 * Builds one flat Vector describing a mapping's report header and its section and list layout,
 * read over one report-tool connection. getSectionListVector runs three queries in turn: the
 * header row for the mapping, then the report id it points to, then that report's sections. For
 * each section, a nested query collects the lists that start at that section. Each statement is
 * closed as soon as its rows are read, and the finally block releases the connection even after an
 * SQL error.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DataMappingSectionList
{
	cConnection userCon = new cConnection();

	ResultSet rs = null;
	ResultSet rs1 = null;
	Connection con = null;
	PreparedStatement pstat = null;
	PreparedStatement pstat1 = null;
	String sQuery = null;
	String sQuery1 = null;

	PreparedStatement pstat3 = null;
	ResultSet rs3 = null;

	/**
	 * Field, not local: each call of getSectionListVector appends to it and never clears it, so a
	 * reused instance returns earlier calls' elements as well.
	 */
	Vector mainVector = new Vector();

	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	private void closeStatement(PreparedStatement ps)
	{
		if (ps != null)
		{
			try
			{
				ps.close();
			}
			catch (SQLException sqle)
			{
				System.out.println("There is some error in the SQL" + sqle);
			}
		}
	}

	public Vector getSectionListVector(String sLangauge, String mappingId,String sChkAuth)
	{

		Vector mstVector = new Vector();
		Vector listVector = null;
		int rep_id=0;
		int secId = 0;
		String secCode = null;
		try
		{
			makeConnection();

			// "01" (after trim) selects rep_name_0 and any other language code selects rep_name_1,
			// so the second header element is the report name in the chosen language.
			if (sLangauge.trim().equals("01"))
				sQuery = "select rr.rep_code,rr.rep_name_0,rh.effective_from,rh.mapping_version from rt_mapping_hdr_m rh left join rt_report_register_m rr on rr.rep_id=rh.rep_id where rh.mapping_id=?";
			else
				sQuery = "select rr.rep_code,rr.rep_name_1,rh.effective_from,rh.mapping_version from rt_mapping_hdr_m rh left join rt_report_register_m rr on rr.rep_id=rh.rep_id where rh.mapping_id=?";
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1,mappingId);
			rs = pstat.executeQuery();
			while (rs.next())
			{
				mainVector.addElement(rs.getString(1));
				mainVector.addElement(rs.getString(2));
				String sDate = rs.getString(3);
				// A date needs at least 11 characters for the substring. A null value, or the text
				// "null", puts "Expected" in the date slot so each header row still adds four
				// elements.
				if(sDate!=null && !sDate.trim().equals("null"))
				{
				 sDate = new DateClass1().getFullFormatDate(sDate.substring(0,11),"002");
				mainVector.addElement(sDate);
				}
				else
				mainVector.addElement("Expected");
				mainVector.addElement(rs.getString(4));
			}
			pstat.close();
			rs = null;

			sQuery = "select rep_id from rt_mapping_hdr_m where mapping_id=?";
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1,mappingId);
			rs = pstat.executeQuery();
			// If several header rows match, the last one's rep_id wins; with none, rep_id stays 0
			// and the section query runs for report 0.
			while (rs.next())
			{
				rep_id = rs.getInt(1);
			}
			pstat.close();
			rs = null;

			sQuery = "select sec_id,section_code from rt_report_section_m where rep_id=? ";
			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1,rep_id);
			rs = pstat.executeQuery();
			while (rs.next())
			{
				// Each section adds three elements: its Integer id, its code, then a Vector of
				// alternating Integer list id and list code, which is empty when no list starts
				// there.
				listVector = new Vector();
				secId = rs.getInt(1);
				secCode = rs.getString(2);
				mainVector.add(new Integer(secId));
				mainVector.add(secCode);

				sQuery1 = "select list_id,list_code from rt_report_list_m where rep_id=? and  Rep_sec_start=?";
				pstat3 = con.prepareStatement(sQuery1);
				pstat3.setInt(1,rep_id);
				pstat3.setInt(2,secId);
				rs3 = pstat3.executeQuery();
				while (rs3.next())
				{
					listVector.add(new Integer(rs3.getInt(1)));
					listVector.add(rs3.getString(2));
				}
				pstat3.close();
				mainVector.add(listVector);
			}
			pstat.close();

		}
		catch (SQLException sqle)
		{
			System.out.println("There is some error in the SQL" + sqle);
		}
		finally
		{
			// Closing again a statement already closed in the try has no effect, and
			// closeStatement prints rather than throws any close error.
			closeStatement(pstat3);
			closeStatement(pstat);
			releaseConnection();
		}
		return mainVector;
	}

	public static void main(String[] args)
	{
		DataMappingSectionList dms = new DataMappingSectionList();
		Vector vtr = new Vector();
		vtr = dms.getSectionListVector("01","182", "Unauthorised");
	}

}
