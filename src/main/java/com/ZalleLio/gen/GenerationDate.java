package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DateHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

/**
 * Generation dates of a report at a branch: the data-as-on dates it has been generated for.
 */
public class GenerationDate
{
	/**
	 * Returns the distinct Gen_Data_AsOn dates of RT_GENERATION_LOG_DTL for the report and branch,
	 * oldest first, as yyyy-MM-dd text.
	 */
	public ArrayList getGenerationDates(int repId, int branchId)
	{
		ArrayList arDates = new ArrayList();
		cConnection userCon = new cConnection();
		Connection con = null;
		PreparedStatement pstat = null;
		try
		{
			con = userCon.getReportToolConnection();
			pstat = con.prepareStatement("select distinct Gen_Data_AsOn from RT_GENERATION_LOG_DTL where Rep_id=? and Branch_id=? order by Gen_Data_AsOn");
			pstat.setInt(1, repId);
			pstat.setInt(2, branchId);
			ResultSet rs = pstat.executeQuery();
			while(rs.next())
			{
				arDates.add(DateHelper.format((Date)rs.getObject(1), "yyyy-MM-dd"));
			}
			pstat.close();
		}
		catch(Exception e)
		{
			System.out.println("GenerationDate.getGenerationDates():Exception:  "+e);
		}
		finally
		{
			try
			{
				if(pstat != null)
					pstat.close();
			}
			catch(Exception e)
			{
				System.out.println("GenerationDate.getGenerationDates():Exception:  "+e);
			}
			userCon.releaseConnection(con);
		}
		return arDates;
	}
}
