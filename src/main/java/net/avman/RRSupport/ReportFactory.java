/*
 * Holds the sixteen report-type properties file names in fixed order; getAllPropFileNames copies
 * them into a new ArrayList on each call, so changing the returned list leaves PROP_FILES
 * unchanged.
 */
package net.avman.RRSupport;

import java.util.ArrayList;

/**
 * The report types and the properties file of each one.
 */
public class ReportFactory {
	static final String[] PROP_FILES = { "standard.prop", "executive.prop", "label.prop", "excel.prop", "text.prop",
			"word.prop", "xtab.prop", "fop.prop", "unf_standard.prop", "unf_executive.prop", "unf_label.prop",
			"unf_word.prop", "unf_fop.prop", "template.prop", "card.prop", "xtabexcel.prop" };

	public static ArrayList getAllPropFileNames() {
		ArrayList names = new ArrayList();
		for (int i = 0; i < PROP_FILES.length; i++)
			names.add(PROP_FILES[i]);
		return names;
	}
}
