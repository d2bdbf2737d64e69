package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * The register attributes of a report, as text, in the order ReportLevelProperties.getMiscAttribute
 * reads them: format id, format code (report type), paper type id, paper type code, run-time source
 * (template) name, format version, frequency code.
 */
public class NewReportProperties {
	cConnection userCon = new cConnection();
	Connection con = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;

	public ArrayList getReportAttributes(int repId) {
		ArrayList attributes = new ArrayList();
		try {
			con = userCon.getReportToolConnection();
			String sQuery = "select gen_format_id,rt_generic_masters_m1.mst_code," +
					"paper_type,rt_generic_masters_m2.mst_code," +
					"run_time_source_name,format_version,rt_generic_masters_m.mst_code " +
					"from rt_report_register_m,rt_generic_masters_m rt_generic_masters_m," +
					"rt_generic_masters_m rt_generic_masters_m1," +
					"rt_generic_masters_m rt_generic_masters_m2 " +
					"where rt_report_register_m.gen_frequency_id=rt_generic_masters_m.mst_id and " +
					"rt_report_register_m.rep_id=? and rt_generic_masters_m1.mst_id=rt_report_register_m.gen_format_id " +
					"and rt_generic_masters_m2.mst_id=rt_report_register_m.paper_type";
			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, repId);
			rs = pstat.executeQuery();
			if (rs.next()) {
				for (int i = 1; i <= 7; i++)
					attributes.add(rs.getString(i));
			}
			rs.close();
			pstat.close();
		} catch (Exception e) {
			ReportGenerationLog.setReportStatus(-1);
			System.out.println("NewReportProperties.getReportAttributes(): " + e);
		} finally {
			userCon.releaseConnection(con);
		}
		return attributes;
	}
}
