package com.ZalleLio.scheduler;

import com.ZalleLio.ReportEOD;
import com.ZalleLio.cConnection;
import com.ZalleLio.gen.DbReportProcessor;
import com.ZalleLio.gen.ReReportUI;
import com.ZalleLio.gen.ReportSchedulerDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * One pass of the scheduler: while the scheduler flag is on, generates every schedulable report
 * whose last generation date at a branch is before that branch's business date, for the business
 * date, the way the generation servlet does (batch from rt_batch_parameter, then DbReportProcessor).
 */
public class TimeSchedulerN implements Runnable
{
	int iUserId = 1;

	public void run()
	{
		if(new ReportEOD().getSchedulerFlag() != 1)
			return;
		Vector vtReports = (Vector)new ReportSchedulerDAO().getVectorsIntoVector().get(3);
		ArrayList arDue = new ArrayList();
		cConnection userCon = new cConnection();
		Connection con = null;
		try
		{
			con = userCon.getReportToolConnection();
			PreparedStatement pstat = con.prepareStatement("select rt_last_generation_date_m.rep_id,rt_last_generation_date_m.branch_id,RT_BUSINESS_DATE_M.business_date "
					+ "from rt_last_generation_date_m,RT_BUSINESS_DATE_M where rt_last_generation_date_m.branch_id=RT_BUSINESS_DATE_M.branch_id "
					+ "and (rt_last_generation_date_m.Last_gen_date is null or rt_last_generation_date_m.Last_gen_date<RT_BUSINESS_DATE_M.business_date)");
			ResultSet rs = pstat.executeQuery();
			while(rs.next())
			{
				// only reports that the scheduler DAO lists (id at even positions)
				int index = vtReports.indexOf(Integer.toString(rs.getInt(1)));
				if(index != -1 && index % 2 == 0)
				{
					arDue.add(new Integer(rs.getInt(1)));
					arDue.add(new Integer(rs.getInt(2)));
					arDue.add(rs.getObject(3));
				}
			}
			pstat.close();
		}
		catch(Exception e)
		{
			System.out.println("TimeSchedulerN.run():Exception:  "+e);
		}
		finally
		{
			userCon.releaseConnection(con);
		}
		for(int i = 0; i < arDue.size(); i += 3)
		{
			int iRepId = ((Integer)arDue.get(i)).intValue();
			int iBranchId = ((Integer)arDue.get(i+1)).intValue();
			try
			{
				ArrayList arBatch = new ReReportUI().getAllBatchParameter(iBranchId);
				if(arBatch.size() == 3 && "valid".equals(arBatch.get(2)))
				{
					new DbReportProcessor(((Integer)arBatch.get(0)).intValue(), iRepId, iBranchId, null, iUserId,
							(Date)arDue.get(i+2), new Date(), (Date)arBatch.get(1), new ArrayList(), "scheduler");
				}
			}
			catch(Exception e)
			{
				System.out.println("TimeSchedulerN:report "+iRepId+" branch "+iBranchId+":  "+e);
			}
		}
	}
}
