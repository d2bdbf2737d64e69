/*
 * Starts report generation for each report ticked in the request. Each C1 entry is split into
 * report id, batch id, user id and name. Per-report parameter values and runtime field info are
 * taken out of the session, and the role's generation right is checked. For the first entry, the
 * batch parameters are read and a generation-date row is inserted. A thread per allowed report
 * then calls test, which builds a DbReportProcessor, and the browser is sent to the status page.
 * Instance fields carry state between these steps, and the database helpers share one connection
 * and statement set guarded by connLock.
 */
import com.Zalvalin.ChartDataProcessorMS;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.RtBatchParameterException;
import com.ZalleLio.gen.DbReportProcessor;
import com.ZalleLio.gen.ReportFieldInfo;
import com.evnelio.DAO.ReportManagerDAO;
import com.evnelio.DAO.RoleManagerDAO;
import com.evnelio.DAO.UserManagerDAO;
import com.evnelio.adminmanager.User;

import java.io.IOException;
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
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ReportGenerationController extends HttpServlet implements Runnable {

	/**
	 * Replaced with a fresh instance on each request. makeConnection and releaseConnection go
	 * through whichever instance is current.
	 */
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	CallableStatement call = null;
	ResultSet rs = null;
	/**
	 * Static, so every instance of the servlet writes the same query string.
	 */
	static String sQuery = null;
	int branchId = 0;
	int batch_Id = 0;
	Date batchDate = null;
	String message = null;
	String[] RepInfos = null;
	int RepId = 0;
	String sRepName ="";
	int BatchId = 0;
	int UserId = 0;
	Date GenDate = null;
	Date ExeDate = null;
	String exeDate = null;
	String genDate = null;
	String RoleId = null;
	String batchDate1 = null;
	ArrayList arParamValues = new ArrayList();
	Hashtable htParamValues = new Hashtable();
	String GenerationRequest = null;
	String sBatchDateTEMP = null;
	HttpServletRequest request = null;
	HttpServletResponse response = null;
	HashMap runtimeParams = null;
	ReportFieldInfo rfi = null;
	/**
	 * Guards con, call, pstat and rs, which every database helper opens and closes through these
	 * shared fields.
	 */
	private final Object connLock = new Object();

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// request and response are stored only after displayPage returns, so displayPage works
		// from its own arguments.
		displayPage(request, response);
		this.request = request;
		this.response = response;
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		displayPage(request, response);
		this.request = request;
		this.response = response;
	}

	private void displayPage(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {

			HttpSession session = request.getSession(true);
			GenerationRequest = request.getParameter("GenerationRequest");

			response.setContentType("text/html");

			response.getWriter();

			User user = (User) session.getAttribute("User");

			String flagCheck = "new";
			session.setAttribute("flagCheck", flagCheck);

			userCon =new cConnection();
			session.setAttribute("refreshValue", "5");
			request.getParameter("Page");
			int iParamCount = 0;
			String sRequestFrom = (String)session.getAttribute("RequestFrom");
			// C1 must be present. A missing value throws on length, and the whole request ends in
			// the catch with no redirect.
			String[] RepInfos = request.getParameterValues("C1");
			session.setAttribute("selected", RepInfos);
			for (int iCtr = 0; iCtr < RepInfos.length; iCtr++) {
				String RepInfo = RepInfos[iCtr];
				System.out.println("ReportGenerationController-->Repinfoooooooooooooooooo"+RepInfo);
				// Entry fields are separated by semicolons: report id, batch id, two skipped
				// fields, user id, an integer that is parsed and dropped, and the report name. For
				// example, "12;3;a;b;7;1;Sales" gives report 12, batch 3, user 7 and name Sales.
				StringTokenizer token = new StringTokenizer(RepInfo, ";");
				int RepId = Integer.parseInt(((String) token.nextElement()).trim());
				String sRepId = String.valueOf(RepId);
				int BatchId = Integer.parseInt(((String) token.nextElement()).trim());

				String ParaValues = "ParaValues" + RepId;
				// Stored parameter values are used only when the request came from the parameters
				// page. The session copy is removed either way, so it is consumed once.
				if(sRequestFrom != null &&sRequestFrom.trim().equals("Parameters"))
				{htParamValues = (Hashtable)session.getAttribute(ParaValues);}
				else
				{htParamValues = null;}
				session.removeAttribute(ParaValues);
				        
				// Locking the session makes the lookup and removal of this report's
				// ReportFieldInfo one step, so only one request takes a given entry.
				synchronized(session)
				{
					runtimeParams=(HashMap) session.getAttribute("RunTimeParams");				
					if(runtimeParams != null && runtimeParams.containsKey(sRepId))
					{
						System.out.println("rfi exists, reusing it");
						rfi=(ReportFieldInfo)runtimeParams.get(sRepId);
						runtimeParams.remove(sRepId);
						session.setAttribute("RunTimeParams",runtimeParams);
					}
					else
					{
						rfi=null;
						System.out.println("Key not found, setting to null");
					}
				}

				Date date = new Date();

				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");

				// Formatting to dd-MM-yy and parsing back drops the time of day, leaving midnight
				// of today.
				Date GenDate = sdf.parse(sdf.format(date));
				
				Date ExeDate = sdf.parse(sdf.format(date));

				// Builds the key used to find stored parameter values: the report id and today's
				// dd-MM-yy date joined by a colon, so report 12 gives "12:" followed by the date.
				String key = RepId + ":" + sdf.format(date);

				this.RepId = RepId;

				this.BatchId = BatchId;

				this.GenDate = GenDate;

				this.ExeDate = ExeDate;
				this.genDate = this.exeDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

				String temp_date = (String) token.nextElement();

				String temp_date1 = (String) token.nextElement();

				int UserId = Integer.parseInt(((String) token.nextElement()).trim());
				this.UserId = UserId;
				System.out.println("UserId :"+UserId);

				// Parsed only as a check. A non-integer aborts the whole request.
				Integer.parseInt(((String) token.nextElement()).trim());

				sRepName = ((String) token.nextElement()).trim();
				System.out.println("Reppppppppppppppppport nameeeeeeeeeeeeee: "+sRepName);
				session.setAttribute("sRepName", sRepName);

				new RoleManagerDAO();

				new UserManagerDAO();

				new ReportManagerDAO();

				// A denied entry gets no thread, and the loop moves on to the next entry.
				boolean checkPrivilege = hasGenerationRight((String) session.getAttribute("Role"), RepId);
				if(!checkPrivilege)
				{
					response.sendRedirect("../NotAuthorisedForGeneration.jsp");
				}
				else
				{

					if ((this.htParamValues != null) && (this.htParamValues.containsKey(key))) {
						this.arParamValues = ((ArrayList)this.htParamValues.get(key));
					} else {
						this.arParamValues = new ArrayList();
					}

					this.arParamValues = this.arParamValues;

					// The batch lookup and the generation-date insert run once per request, using
					// the first entry's report and batch ids.
					if (iCtr == 0) {
						ArrayList arList = getAllBatchParameter(BatchId);

						String batchId = (String) arList.get(0);

						session.setAttribute("Batch_ID", batchId);
						this.batchDate1 = ((String) arList.get(1));
						this.message = ((String) arList.get(2));

						// The batch fields are filled only for a "valid" batch. Otherwise they
						// keep earlier values, and the insert uses today's date instead.
						if ((this.message != null) && (this.message.trim().equals("valid"))) {
							this.batch_Id = Integer.parseInt(batchId.trim());

							// Keeps the first 11 characters, which the value must have. It then
							// splits on '-' into year, month and day and reorders them as
							// month/day/year for the Date(String) constructor.
							this.batchDate1 = this.batchDate1.substring(0, 11);

							StringTokenizer token1 = new StringTokenizer(this.batchDate1, "-");

							String sYear = (String) token1.nextElement();

							String sMonth = (String) token1.nextElement();

							String sDay = (String) token1.nextElement();

							String NewDate = sMonth + "/" + sDay + "/" + sYear;

							this.sBatchDateTEMP = NewDate;

							this.batchDate = new Date(NewDate.trim());

							batch_Id = batch_Id;
							batchDate = this.batchDate;
							message = this.message;
						}
						// The batch id is passed in as the branch id.
						getIntoGenerationProcess(RepId, BatchId);
					}

					// Copied into finals because the next entry overwrites the instance fields
					// before this thread may run.
					final ArrayList arParams = this.arParamValues;
					final ReportFieldInfo repRfi = rfi;
					Thread.currentThread();
					Thread T1 = new Thread() {
						public void run() {
							test(RepId, BatchId, UserId, GenDate, ExeDate, arParams, repRfi);
						}
					};

					// The threads are not joined, so the redirect below is sent without waiting
					// for generation.
					T1.start();
				}

			}
			response.sendRedirect("../ReportsStatus3.jsp");

		} catch (Exception e) {
			System.out.println("RGC.displayPage():EXCEPTION:  " + e.getMessage());
			e.printStackTrace();
		}
	}

	private void makeConnection() {
		con= userCon.getReportToolConnection();
	}

	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	/**
	 * Uses whatever field values the last request left, unlike the per-entry threads, which
	 * capture their own.
	 */
	public void run() {
		test(RepId, BatchId, UserId, GenDate, ExeDate, arParamValues, rfi);
	}

	/**
	 * Synchronized on the servlet, so report processors are built one at a time. batch_Id, RoleId
	 * and GenerationRequest are read from fields when this runs, not when the thread was started.
	 */
	private synchronized void test(int RepId, int BatchId, int UserId, Date GenDate, Date ExeDate, ArrayList arParamValues, ReportFieldInfo rfi) {
		try
		{
		    System.out.println("ReportGeneratorController calling DbReportPrcessor"+RepId);
			    new DbReportProcessor(batch_Id,RepId,BatchId,
					RoleId,UserId,GenDate,ExeDate,
					GenDate,arParamValues,GenerationRequest,rfi );
			    System.out.println("ReportGeneratorController called DbReportPrcessor");
			    System.out.println("Reppppppppppppppppport name: "+sRepName);
		}
		catch(Exception e)
		{
			System.out.println("test :Exception:  "+e);
		}
	}

	/**
	 * Calls the rt_batch_parameter procedure with the batch id and returns its three outputs as
	 * strings, in order: batch id, batch date, message. After an SQL error the list can be
	 * shorter, and the caller's get(0) then throws.
	 */
	public ArrayList getAllBatchParameter(int brId) throws RtBatchParameterException {
		synchronized (connLock) {
		ArrayList arrayList = new ArrayList();
		try
		{
			makeConnection();
			System.out.println("ReportGenerationController.getAllBatchParameter():brId:  "+brId);
			sQuery ="{call rt_batch_parameter( ?,?,?,?)}";
			call = con.prepareCall(sQuery);
			call.setInt(1, brId);
			call.registerOutParameter(2, Types.INTEGER);
			call.registerOutParameter(3, Types.DATE);
			call.registerOutParameter(4, Types.VARCHAR);
			call.execute();

			String sbatch_Id = call.getString(2);
			arrayList.add(sbatch_Id);
			String sbatchDate = call.getString(3);
			arrayList.add(sbatchDate);
			String smessage = call.getString(4);
			arrayList.add(smessage);
		}
		catch(SQLException e)
		{
			System.out.println("ReportGenerationController.getAllBatchParameter():SQLException:  "+e);
		}
		finally
		{
			closeQuietly(call, null);
			releaseConnection();
		}
		return arrayList;
		}
	}

	/**
	 * True only when at least one row grants generation for that role and report. An SQL error
	 * gives false.
	 */
	public boolean hasGenerationRight(String roleCode, int repId) {
		synchronized (connLock) {
		boolean right = false;
		try
		{
			makeConnection();
			sQuery = "select count(*) from RT_ROLE_REPORT_SECTION_M where Role_code=? and Rep_ID=? and GenerationRight=1";
			pstat = con.prepareStatement(sQuery);
			pstat.setString(1, roleCode);
			pstat.setInt(2, repId);
			rs = pstat.executeQuery();
			right = rs.next() && rs.getInt(1) > 0;
		}
		catch(SQLException e)
		{
			System.out.println("ReportGenerationController.hasGenerationRight():SQLException:  "+e);
		}
		finally
		{
			closeQuietly(pstat, rs);
			releaseConnection();
		}
		return right;
		}
	}

	public void getIntoGenerationProcess(int repId, int branchId) {
		synchronized (connLock) {
		RepId = repId;
		int flag = 0;
		String lastGenDate = "";
		try
		{

			makeConnection();

			sQuery="select last_gen_Date from rt_last_generation_date_m where rep_id=? and branch_id=?";
			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, RepId);
			pstat.setInt(2, branchId);
			rs = pstat.executeQuery();
			// If several rows match, the last one read wins. If none match, the value stays an
			// empty string.
			while(rs.next())
			{
				lastGenDate = rs.getString(1);
			}
			rs.close();
			pstat.close();
			String insertStatement ="Insert into RT_GENERATION_DATES(rep_id,Branch_Id,last_gen_date,gen_data_ason,Execution_date,Batch_date,batch_id,UserId) values ( ?,?,?,?,?,?,?,?)";

			pstat = con.prepareStatement(insertStatement);
			pstat.setInt(1, repId);
			pstat.setInt(2, branchId);
			pstat.setString(3, lastGenDate);
			pstat.setString(4, this.genDate);
			pstat.setString(5, this.exeDate);
			// The batch date is the stored batchDate as yyyy-MM-dd when the message is "valid".
			// Otherwise it is today's generation date.
			pstat.setString(6, (this.message != null && this.message.trim().equals("valid")) ? new SimpleDateFormat("yyyy-MM-dd").format(this.batchDate) : this.genDate);
			pstat.setInt(7, this.batch_Id);
			pstat.setInt(8, this.UserId);
			flag = pstat.executeUpdate();
		}
		catch(SQLException e)
		{
			System.out.println("ReportGenerationController.getIntoGenerationProcess(): "+e.getMessage());
		}
		finally
		{
			closeQuietly(pstat, rs);
			releaseConnection();
		}
		}
	}

	public void getCharts(int RepId, String sXmlFile) {
		synchronized (connLock) {
		try
		{

			makeConnection();
			sQuery = "Select ChartId,DataSeries,ChartType From RT_Chart_Attr" + "  Where repid=? Order By ChartId";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, RepId);
			rs = pstat.executeQuery();

			// getRow is 0 when the query returned no rows, so a chart is built only if the report
			// has at least one chart row.
			rs.next();
			if (rs.getRow() != 0) {
				ChartDataProcessorMS cp = new ChartDataProcessorMS(RepId,sXmlFile);
				cp.makeChart();
			}
			rs.close();
		}
		catch(SQLException e)
		{
			System.out.println("getCharts():Exception : "+e.getMessage());
		}
		finally
		{
			closeQuietly(pstat, rs);
			releaseConnection();
		}
		}
	}

	/**
	 * Closes the result set before its statement and ignores errors, so the caller's
	 * releaseConnection still runs.
	 */
	private void closeQuietly(Statement s, ResultSet r) {
		try { if (r != null) r.close(); } catch (SQLException e) { }
		try { if (s != null) s.close(); } catch (SQLException e) { }
	}
}
