/*
 * Default pass-through implementation of ifReportGen: init0 stores the ListInfo and then calls the
 * overridable init, queries and result sets come back unchanged, and each record continues.
 */
package com.evnelio.custom;

import com.ZalleLio.gen.ListInfo;

import java.sql.ResultSet;

public class CustomReportGen implements ifReportGen
{
  public ListInfo       MyListInfo = null;

	public CustomReportGen()
	{
    System.out.println("CustomReportGen object is created");
	}
	/**
	 * Final so the ListInfo is always stored before a subclass's init runs.
	 */
	public final void init0(ListInfo li,int UserId)
	{
    System.out.print("init0 method is called");
		MyListInfo=li;
		init(li,UserId);	
	}
	public void init(ListInfo li,int UserId)
	{
    System.out.print("default init method is called");
	}
	public String ModifyQuery(String Query)
	{
		return Query;
	}
	/**
	 * Needs init0 to have run first, since MyListInfo starts as null.
	 */
	public ifReportGen getReportGenClass(String name)
	{
		return MyListInfo.getContainingReport().getReportGenClass(name);
	}
	public ResultSet execute(ResultSet QueryRs)
	{
	  return QueryRs;
	}
	public void initLoop()
  {
  }
	public int handleRecord(ResultSet QueryRs)
	{
		return CONTINUE_RECORD;
	}
	public void	termintate()
  {
  }
}
