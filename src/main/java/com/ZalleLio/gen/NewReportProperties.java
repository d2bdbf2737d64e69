package com.ZalleLio.gen;

import com.ZalleLio.exception.MiscAttribException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The register attributes of a report (ReportLevelProperties.getMiscAttribute) as text: format id,
 * format code (report type), paper type id, paper type code, run-time source (template) name, format
 * version, frequency code.
 */
public class NewReportProperties extends ReportLevelProperties {

	public ArrayList getReportAttributes(int repId) throws MiscAttribException {
		ArrayList attributes = new ArrayList();
		Iterator it = getMiscAttribute(repId).iterator();
		while (it.hasNext())
			attributes.add(String.valueOf(it.next()));
		return attributes;
	}
}
