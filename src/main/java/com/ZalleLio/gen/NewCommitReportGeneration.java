/*
 * Records that a report run has been committed. Unless the call is a regeneration, it writes the
 * run's data date, execution date, batch, batch date and version into rt_last_generation_date_m
 * for the report and branch. When that update changes a row, or on regeneration, it deletes the
 * matching entry from rt_generation_dates. commitProcess copies its arguments into instance
 * fields, opens a connection through cConnection, and gives it back in the finally block. The
 * connection and statement live in fields, so concurrent calls on one instance would share them.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DBHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

public class NewCommitReportGeneration
{
	cConnection userCon = new cConnection();

	Connection con = null; 
	Statement stat = null;
	PreparedStatement pstat = null;
	ResultSet rs = null;

	String sQuery = null;
	Date lastGenDate = null;
	int batchId = 0;    String version = null;
	String userId = null;    
	int repId = 0;
	int branchId = 0;
	Date genDataAsOn = null;
	Date executionDate = null;
	Date batchDate = null;
	ArrayList parameterList = new ArrayList();

	private void makeConnection() 	{
		con = userCon.getReportToolConnection();
	}    

	private void releaseConnection() 	{
		userCon.releaseConnection(con);
	}

	/**
	 * The arguments are kept in fields first because both queries below bind them. The int user id
	 * becomes a string, so 42 is bound as "42".
	 */
	public void commitProcess(int iBatchId,  Date batchDate, int iRepId, int iBranchId, Date genDataAsOn, Date executionDate, int iUserId, String version,String GenerationFrom) throws SQLException	{       

		batchId = iBatchId;
		this.batchDate = batchDate ;
		repId = iRepId;
		branchId = iBranchId;
		this.genDataAsOn = genDataAsOn ;
		this.executionDate = executionDate ;
		this.userId = new Integer(iUserId).toString();          
		this.version=version;
		// A null, blank or literal "null" version is stored as "0", so the version_no column
		// always gets a value.
		if(version==null || version.trim().equals("null") || version.trim().equals(""))
		{
			this.version="0";
		}


		try {
			makeConnection();       
			int x=0;

			// Turning null or "null" into "" keeps the trim below from throwing.
			if(GenerationFrom==null || GenerationFrom.equals("null"))
			{
				GenerationFrom="";
			}
			
			
			// The match is trimmed and ignores case, so " Regeneration " counts. This path skips
			// the update and sets x to 1, so the delete still runs.
			if(GenerationFrom.trim().equalsIgnoreCase("regeneration"))
			{
				x= 1;
				
			}
			else
			{
				sQuery = "update rt_last_generation_date_m set Last_gen_date=?,Execution_date=?,batch_id=? , batch_date=? ,version_no=? where rep_id=?  and branch_id=?";

				pstat = con.prepareStatement(sQuery);

				pstat.setDate(1, DBHelper.toSQLDate(this.genDataAsOn));
				pstat.setDate(2, DBHelper.toSQLDate(this.executionDate));
				pstat.setInt(3, batchId);
				pstat.setDate(4, DBHelper.toSQLDate(this.batchDate));
				pstat.setString(5, this.version);
				pstat.setInt(6, repId);
				pstat.setInt(7, branchId);        
				
				
				// x is the number of rows updated. If no row exists for this rep_id and branch_id,
				// x is 0 and the delete is skipped.
				x = pstat.executeUpdate();
			}
				
          
            if(x != 0)
            {
                /* remove the generation-date entry of this run once it is committed */
                
				sQuery = "delete from rt_generation_dates where rep_id=? and branch_Id =? and batch_id=? and userid = ? and gen_data_ason=?";
				// The update statement is closed before the field is reused for the delete. On the
				// regeneration path it is normally null here.
				if(pstat != null) pstat.close();
                pstat = con.prepareStatement(sQuery);        
                pstat.setInt(1, repId); 
                pstat.setInt(2, branchId);
                pstat.setInt(3, batchId);
                pstat.setString(4, userId);
                pstat.setDate(5, DBHelper.toSQLDate(this.genDataAsOn));
				
                int y = pstat.executeUpdate();
                System.out.println("com.ZalleLio.gen.NewCommitReportGeneration:y: "+y+"<"+repId+"<"+branchId+"<"+batchId+"<"+userId+"<"+DBHelper.toSQLDate(this.genDataAsOn));
            }
        }
		catch (Exception e) {
			e.printStackTrace();
            System.out.println("Exception is raised due to "+e);
			// Failures are printed and passed on to the caller.
			throw e;
		}
        
		finally {
			// Runs on every path, including the failure above.
			try { if(pstat != null) pstat.close(); } catch (Exception ce) { } pstat = null;
			releaseConnection();        
		}  

	}}
