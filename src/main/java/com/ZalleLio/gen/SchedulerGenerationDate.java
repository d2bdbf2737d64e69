package com.ZalleLio.gen;

import java.sql.ResultSet;

/**
 * Query text and result set shared by the scheduler DAOs.
 */
public class SchedulerGenerationDate
{
	String sQuery = null;
	ResultSet rs = null;
}
