/*
 * Contract for report generation hooks, with execution-mode constants and return codes for
 * handleRecord.
 */
package com.evnelio.custom;

import com.ZalleLio.gen.ListInfo;

import java.sql.ResultSet;

public interface ifReportGen
{
	public static final int EXECUTE_NESTED = 1;
	public static final int EXECUTE_SEQUENTIAL = 2;
	/**
	 * Record codes reuse the values 1 and 2 of the execution modes, so compare each value only
	 * within its own group.
	 */
	public static final int CONTINUE_RECORD = 1;
	public static final int SKIP_RECORD = 2;
	public static final int CONTINUE_NESTED_RECORD = 3;
	public static final int BREAK_LOOP = 4;
	public void  init0(ListInfo li,int UserId);
	public void  init(ListInfo li,int TmpUserId);
	public String ModifyQuery(String Query);

	public ResultSet execute(ResultSet QueryRs);
	public void  initLoop();
	public int    handleRecord(ResultSet QueryRs);
	public void  termintate();
}
