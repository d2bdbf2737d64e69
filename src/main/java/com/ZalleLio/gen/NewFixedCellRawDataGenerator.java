/*
 * Reads the mapped fields of one report section list, looks up each field's stored value for the
 * branch, generation date and batch, and sorts the fields into a data list and a header list. One
 * query gives the field definitions in name order. A second prepared statement is rebound once per
 * field to fetch its value. The connection lives in the field con, is taken at the start of
 * getRawData and is released in its finally block even when a query throws.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DBHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

/**
 * Raw data of one fixed-page list: its mapped fields with the values of the batch.
 */
public class NewFixedCellRawDataGenerator
{
	/**
	 * Shared by every call on this instance; getRawData also stores its connection in con.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;

	/**
	 * Returns [data fields, header fields] (header fields are the DHF cells), seven entries per
	 * field: name, value (Double for N, text for T, date for D, null when the batch has none),
	 * rounding length (null), formula, mapping "sec:list:type:factor:noData:roundId:zero:minus:fieldType",
	 * null, data type (null). Returns an empty list when the list has no mapped field.
	 */
	public ArrayList getRawData(int iBatchId, int iBranchId, int iRepId, String sRoleId, int iUserId, int iSecId, int iListId, Date dtGenerationDate, Date dtExecutionDate, Date dtBatchDate) throws Exception
	{
		// Stays empty unless at least one field is read, so callers can test its size for an empty
		// list.
		ArrayList arRawData = new ArrayList();
		ArrayList arDataFields = new ArrayList();
		ArrayList arHeaderFields = new ArrayList();
		PreparedStatement pstat = null;
		PreparedStatement pstatValue = null;
		try
		{
			con = userCon.getReportToolConnection();
			// Four aliases of rt_generic_masters_m turn the id columns into their mst_code. These
			// are inner joins, so a field whose rounding factor or whose no-data, zero-data or
			// minus sign has no master row is left out.
			pstat = con.prepareStatement("select field_name,field_data_type,roundingfactor.mst_code,no_data_sign.mst_code,rounding_id,"
					+ "zero_data_sign.mst_code,minus_sign.mst_code,field_type,Formula from rt_mapping_fields,rt_generic_masters_m roundingfactor,"
					+ "rt_generic_masters_m zero_data_sign,rt_generic_masters_m no_data_sign,rt_generic_masters_m minus_sign where "
					+ "roundingfactor.mst_id=rt_mapping_fields.rounding_factor and no_data_sign.mst_id=rt_mapping_fields.no_data_sign "
					+ "and zero_data_sign.mst_id=rt_mapping_fields.zero_data_sign and minus_sign.mst_id=rt_mapping_fields.minus_sign "
					+ "and rep_id=? and sec_id=? and list_id=? order by field_name");
			pstat.setInt(1, iRepId);
			pstat.setInt(2, iSecId);
			pstat.setInt(3, iListId);
			ResultSet rs = pstat.executeQuery();
			// Prepared once before the loop and rebound for every field, not prepared again for
			// each one.
			pstatValue = con.prepareStatement("select edited_value_raw,Edited_value_raw_text,Edited_value_raw_date from rt_generation_batch_units "
					+ "where rep_id=? and branch_id=? and gen_data_ason=? and batch_id=? and field_name=?");
			while(rs.next())
			{
				String sFieldName = rs.getString(1).trim();
				String sDataType = rs.getString(2).trim();
				Object objValue = null;
				pstatValue.setInt(1, iRepId);
				pstatValue.setInt(2, iBranchId);
				pstatValue.setDate(3, DBHelper.toSQLDate(dtGenerationDate));
				pstatValue.setInt(4, iBatchId);
				pstatValue.setString(5, sFieldName);
				ResultSet rsValue = pstatValue.executeQuery();
				// When several batch rows match, the last one read decides the value; when none
				// match, objValue stays null.
				while(rsValue.next())
				{
					// getDouble returns 0 for SQL NULL, so getObject is checked first to keep "no
					// value" apart from a real 0.
					if(sDataType.equalsIgnoreCase("N"))
						objValue = rsValue.getObject(1) == null ? null : new Double(rsValue.getDouble(1));
					else if(sDataType.equalsIgnoreCase("T"))
						objValue = rsValue.getString(2);
					else if(sDataType.equalsIgnoreCase("D"))
						objValue = rsValue.getDate(3);
				}
				rsValue.close();
				// Case-insensitive test for "DHF" anywhere in the name, so both "ROW1_DHF" and
				// "dhf2" go to the header list.
				ArrayList arFields = sFieldName.toUpperCase().indexOf("DHF") != -1 ? arHeaderFields : arDataFields;
				arFields.add(sFieldName);
				arFields.add(objValue);
				arFields.add(null);
				arFields.add(rs.getString(9));
				// Column order 3 to 8 of the field query follows section, list and type. For
				// section 2, list 5 of type N, the string starts with "2:5:N:" followed by the six
				// master and field values.
				arFields.add(iSecId+":"+iListId+":"+sDataType+":"+rs.getString(3)+":"+rs.getString(4)+":"+rs.getString(5).trim()+":"+rs.getString(6)+":"+rs.getString(7)+":"+rs.getString(8));
				arFields.add(null);
				arFields.add(null);
			}
			pstatValue.close();
			pstat.close();
			// Both lists are added together, even if one of them is empty, so index 0 is always
			// data and index 1 headers.
			if(arDataFields.size() != 0 || arHeaderFields.size() != 0)
			{
				arRawData.add(arDataFields);
				arRawData.add(arHeaderFields);
			}
		}
		finally
		{
			// The nested finally blocks close pstat even if closing pstatValue throws, and release
			// the connection even if either close throws. Closing an already closed JDBC statement
			// does nothing.
			try
			{
				try
				{
					if(pstatValue != null)
						pstatValue.close();
				}
				finally
				{
					if(pstat != null)
						pstat.close();
				}
			}
			finally
			{
				userCon.releaseConnection(con);
			}
		}
		return arRawData;
	}
}
