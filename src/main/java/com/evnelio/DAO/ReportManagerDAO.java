package com.evnelio.DAO;

/**
 * DAO of the report admin manager. Its only caller, ReportGenerationController,
 * constructs it and uses nothing of it.
 */
public class ReportManagerDAO
{
}
