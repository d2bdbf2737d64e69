package com.ZalleLio;

/**
 * Columns of a report list; ReportMultiListColumn keeps one as a field.
 */
public class ReportListColumn
{
	public ReportListColumn()
	{
	}
}
