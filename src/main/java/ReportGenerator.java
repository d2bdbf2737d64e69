/*
 * Generates reports from a list of semicolon-separated report descriptors. For the first
 * descriptor it fetches batch parameters through a stored procedure and records a generation row.
 * For each descriptor it copies the current per-report fields into a fresh instance and starts a
 * thread, which passes them to DbReportProcessor. The database methods share the con, pstat, call
 * and rs fields: each one opens a connection through userCon and releases it in finally. So
 * userCon must be set by startReportGeneration first, and calls on one instance must not overlap.
 */
import com.Zalvalin.ChartDataProcessorMS;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.RtBatchParameterException;
import com.ZalleLio.gen.DbReportProcessor;
import com.evnelio.adminmanager.User;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Each report in the list starts a thread on its own copy of this object. The copy takes the
 * instance fields that run() reads when the thread is created.
 */
public class ReportGenerator implements Runnable
{
  cConnection userCon	= null;
  Connection con	= null;
  Statement stat	= null;
  PreparedStatement pstat = null;
  CallableStatement call	= null;
  ResultSet rs		= null;
  /**
   * Static, so every instance shares it; each database method sets it just before preparing its
   * statement.
   */
  static String sQuery		= null;
  
  int branchId						= 0;
  int batch_Id						= 0;
  Date batchDate					= null;
  
  String message					= null;
  
  String[] RepInfos					= null;
	
  int RepId							= 0;
  String sRepName					= "";
 
  int BatchId						= 0;
  int UserId						= 0;
  Date GenDate						= null;
  Date ExeDate						= null;
  String exeDate					= null;
  String genDate					= null;
  String RoleId						= null;
  String batchDate1					= null;
  ArrayList arParamValues			= new ArrayList();
  
				
  Hashtable htParamValues			= new Hashtable();
  
  String GenerationRequest			= null;
  String sBatchDateTEMP				= null;  
  String report = null;
	
	/**
	 * Each descriptor must yield six tokens. A missing token or a non-numeric id throws, and the
	 * catch replaces that with an exception naming the current descriptor; threads already started
	 * keep running.
	 */
	public void startReportGeneration(ArrayList reports,User user) throws Exception{
	
		try{	
			
			userCon = new cConnection();
	
			int iParamCount = 0;
			
				for(int iCtr = 0;iCtr < reports.size();iCtr++)
				{
					
					report = (String)reports.get(iCtr); 
					
					/**
					 * Here details are repid ; banchid ; frommonth ; frommonth recid ; tomonth ; repname  string being tokenized
					 */
					StringTokenizer token = new StringTokenizer(report,";");
					// These locals shadow the fields of the same names; the block below copies
					// them into the fields, which is what copyForThread reads.
					int RepId = Integer.parseInt(((String)token.nextElement()).trim());							
					int BatchId = Integer.parseInt(((String)token.nextElement()).trim());
					
					String ParaValues = "ParaValues"+RepId;
					
					Date date = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
					// Formatting to dd-MM-yy and parsing back drops the time of day, so a call at
					// 14:30 yields midnight of the same day.
					Date GenDate = sdf.parse(sdf.format(date));
					Date ExeDate = sdf.parse(sdf.format(date));
					String key = RepId+":"+sdf.format(date);
					
					
					int UserId = Integer.parseInt(user.getUserId());
//-----------------------------------------defining the variable values-----------------------------------------						
					
					this.RepId 			= RepId;
					this.BatchId	 	= BatchId;					
					this.GenDate		= GenDate;
					this.ExeDate		= ExeDate;
					this.genDate		= this.exeDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
					this.UserId			= UserId;
//-----------------------------------------end-----------------------------------------
					
					
					String temp_date = (String)token.nextElement();					
					String temp_date1 = (String)token.nextElement();				

					int tomonth = Integer.parseInt(((String)token.nextElement()).trim());
								
					sRepName = ((String)token.nextElement()).trim();
					
					
					// Only the first descriptor reads batch parameters and writes a generation
					// row; later descriptors just start threads with the batch_Id already set.
					if (iCtr == 0)
					{
						// If the call failed before reading any value, the list is empty and
						// get(0) throws, which ends the whole loop through the catch below.
						ArrayList arList = getAllBatchParameter(BatchId);
						String batchId = (String)arList.get(0);
						batchDate1 = (String)arList.get(1);
						message  = (String)arList.get(2);
					
						if( null != message && message.trim().equals("valid") )
						{  
							batch_Id = Integer.parseInt(batchId.trim());						
							// The date text must be at least 11 characters long; the tokenizer
							// then splits year, month and day on '-' and they are reordered to
							// month/day/year for the Date(String) constructor.
							batchDate1 = batchDate1.substring(0 ,11);
						
							StringTokenizer token1 = new StringTokenizer (batchDate1,"-");
							String sYear = (token1.nextElement()).toString();
							String sMonth = (token1.nextElement()).toString();
							String sDay = (token1.nextElement()).toString();
						
							String NewDate = sMonth+"/"+sDay+"/"+sYear;
							sBatchDateTEMP = NewDate;
							batchDate = new Date (NewDate.trim());		
							batch_Id 	= batch_Id;
							batchDate	= batchDate;	
							message	= message;
						
						}	
						// message is set by now, so the insert uses the batch date only when the
						// procedure reported valid; the descriptor's BatchId goes in as the branch
						// id.
						getIntoGenerationProcess(RepId,BatchId);	
					}
			
					System.out.println("starting thread");
					// The connection source, the Date objects and the parameter list are shared
					// with the copy, not duplicated.
					Thread T1 = new Thread(copyForThread());
					T1.start();
				}	//forloop
					
		}
		catch(Exception e){		
		System.out.println("hello11");
		System.out.println("RGC.displayPage():EXCEPTION:  "+e.getMessage());
		throw new Exception("Exception while generating report : "+report);
		}
	}
	
	private void makeConnection(){
		
		con =userCon.getReportToolConnection();
	}
	
	private void releaseConnection(){
		
		userCon.releaseConnection(con);
	}
	
	private ReportGenerator copyForThread(){
		
		ReportGenerator rg = new ReportGenerator();
		rg.userCon			= userCon;
		rg.batch_Id			= batch_Id;
		rg.RepId			= RepId;
		rg.BatchId			= BatchId;
		rg.RoleId			= RoleId;
		rg.UserId			= UserId;
		rg.GenDate			= GenDate;
		rg.ExeDate			= ExeDate;
		rg.arParamValues	= arParamValues;
		rg.GenerationRequest = GenerationRequest;
		return rg;
	}
	
	/**
	 * DbReportProcessor is built only for its constructor's work and no reference is kept; GenDate
	 * fills both the sixth and eighth arguments. Failures are only printed, so the starting thread
	 * is not told of them.
	 */
	public void run(){
		
		
		try{	
			System.out.println("Creating DbReportProcessor() object");
			new DbReportProcessor (batch_Id,RepId,BatchId,RoleId,UserId,GenDate,ExeDate,GenDate,arParamValues,GenerationRequest);
			
		}
		catch (Exception e){
			System.out.println("RGC.run():Exception:  "+e);
		}
	}
	
	/**
	 * Calls rt_batch_parameter with the id as input and reads its integer, date and text outputs
	 * as strings, in that order. On SQLException the list holds only the values read before the
	 * failure, possibly none, and the statement and connection are released either way.
	 */
	public ArrayList getAllBatchParameter(int brId) throws RtBatchParameterException{
		
		ArrayList arrayList = new ArrayList();
		String sbatch_Id;
		String smessage;
		String sbatchDate;
		
		try{
		makeConnection();
		
		System.out.println("ReportGenerationController.getAllBatchParameter():brId:  "+brId);
		
		sQuery = "{call rt_batch_parameter( ?,?,?,?)}";
		
		call = con.prepareCall(sQuery);
		   
		call.setInt		 (1, brId);
		call.registerOutParameter(2,Types.INTEGER);
		call.registerOutParameter(3,Types.DATE);	
		call.registerOutParameter(4,Types.VARCHAR);
		
		call.execute();
					
		sbatch_Id   = call.getString(2);
		arrayList.add(sbatch_Id);
	
		sbatchDate	= call.getString(3);
		arrayList.add(sbatchDate);
	
		smessage	= call.getString(4);
		arrayList.add(smessage);   
		
		 }
		 catch(SQLException e){
		
		   System.out.println("ReportGenerationController.getAllBatchParameter():SQLException:  "+e);		   
		 }
		finally{
			try{ if(call != null) call.close(); }catch(SQLException e){}
			releaseConnection();
		} 
		 return arrayList; 
	}
	
	/**
	 * Keeps the last matching last_gen_Date row, or the empty string if none match, then inserts
	 * it with today's dates, the batch date and the user. SQL errors are printed, not thrown.
	 */
	public void getIntoGenerationProcess(int repId,int branchId){
		
		this.RepId=repId;
					
		int flag =0;
		String lastGenDate = "";
		
		try{
			 makeConnection();
			 sQuery = "select last_gen_Date from rt_last_generation_date_m where rep_id=? and branch_id=?";
			 pstat = con.prepareStatement(sQuery);
			 pstat.setInt(1,RepId);
			 pstat.setInt(2,branchId);
			 rs = pstat.executeQuery();
			 
			 while(rs.next()){
				 lastGenDate = rs.getString(1);
			 }
			 rs.close();
			 // Closed here because pstat is reassigned to the insert, and finally closes only the
			 // latest statement.
			 pstat.close();
			  
		    
			String insertStatement = "Insert into RT_GENERATION_DATES"+
										"(rep_id,Branch_Id,last_gen_date,gen_data_ason,Execution_date,Batch_date,batch_id,UserId)"+
							            " values ( ?,?,?,?,?,?,?,?)";
		   								
		    pstat = con.prepareStatement(insertStatement);
		   
			pstat.setInt   		(1,repId);
			pstat.setInt		(2,branchId);
			pstat.setString		(3,lastGenDate);	   
			pstat.setString		(4,genDate);
		   	pstat.setString		(5,exeDate);
		   	// The procedure's batch date, reformatted to yyyy-MM-dd, is used only when message is
		   	// valid; otherwise today's genDate is used.
		   	pstat.setString		(6,(message != null && message.trim().equals("valid")) ? new SimpleDateFormat("yyyy-MM-dd").format(batchDate) : genDate);
		   	pstat.setInt   		(7,batch_Id);
		   	pstat.setInt		(8,UserId);	
			flag = pstat.executeUpdate();			
			
		}
		catch(SQLException e){
			
			System.out.println("ReportGenerationController.getIntoGenerationProcess(): "+e.getMessage());
		}
		finally{
			try{ if(rs != null) rs.close(); }catch(SQLException e){}
			try{ if(pstat != null) pstat.close(); }catch(SQLException e){}
			releaseConnection();			
		}
	}
	
	/**
	 * Only checks whether any chart attribute row exists for the report; no column is read. getRow
	 * returns 0 when next() finds no row, so a report without rows gets no chart.
	 */
	public void getCharts(int RepId,String sXmlFile){
		
		try{
			makeConnection();
			sQuery = "Select ChartId,DataSeries,ChartType From RT_Chart_Attr "
				+" Where repid=? Order By ChartId";
			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1,RepId);
			rs = pstat.executeQuery();
			rs.next();
			if(rs.getRow() != 0){
			ChartDataProcessorMS cp = new ChartDataProcessorMS(RepId,sXmlFile);
				cp.makeChart();
			}
			rs.close();
		}catch(SQLException e){
			System.out.println("getCharts():Exception : " + e.getMessage());
		}finally{
			try{ if(rs != null) rs.close(); }catch(SQLException e){}
			try{ if(pstat != null) pstat.close(); }catch(SQLException e){}
			releaseConnection();
		}
		
	}
}
