/*
 * JSP body tag that runs a report query against a Derby table and publishes the open result and
 * paging values as page attributes for nested tags. doStartTag resolves the table name and the
 * report and batch ids from tag attributes, the session, request parameters or the run_tables
 * lookup. It then counts pages and builds the query from a page filter, a role filter and an
 * ordering, storing the tagResults under ReportResult. The body is buffered once and copied out,
 * and doEndTag closes the result and removes the attribute. Session attributes reportId and userId
 * are required.
 */
package com.evnelio.taglib;

import com.ZalleLio.gen.ReportFieldInfo;
import com.evnelio.DAO.UserManagerDAO;
import com.evnelio.adminmanager.User;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.avman.RRSupport.tagResults;

public class ResultDisplay extends BodyTagSupport {
	public static final String QUERY_NAME = "ReportResult";
	public static final String PAGE_COUNT = "PageCount";
	public static final String RECORD_COUNT = "RecordCount";
	public static final String PAGINATION_STYLE = "PageStyle";
	public static final String RECORDS_PER_PAGE = "RecordsPerPage";
	public static final String CURRENT_PAGE = "PageNumber";
	public static final String NEXT_PAGE = "NextPage";
	public static final String PREV_PAGE = "PrevPage";
	public static final String DISP_FIELDS = "DispFields";
	private String filename = null;
	private String batchid = null;
	private int iBatchId = 0;
	private String reportid = null;
	private int iReportId = 0;
	private String datasrc = null;
	private int maxrows = 10;
	private String header = null;
	private String rowclass = null;
	private String reportquery = null; // Custom report query
	private String attrFilename = null;
	private String attrBatchid = null;
	private String attrReportid = null;
	private String attrReportquery = null;
	private int pagenum = 1;
	private boolean dopagination = true; // false if parm is null or false,
											// true if value is other than false
	private String pagesetting = ""; // fixedrows or grouping (default)
	private boolean DoFixedRowPagination = false;
	private int linesperpage = 10;
	private int groupperpage = -1;
	public int groupNo = 0;

	/**
	 * Takes batch and report ids from the first run_tables row for the current filename, ordered
	 * by report id; with no row, both keep their previous values.
	 */
	private void lookupBatchId() throws JspException {
		tagResults trRunTables= new tagResults (com.ZalleLio.Config.Derby_Prop_Location,
											com.ZalleLio.Config.Derby_DB_Name,
            								"select run_id,table_name,batch_id,report_id,sect_id,list_id from run_tables where run_id='" +
											filename + "'" + " order by report_id,sect_id,list_id"
											,0);

		if (trRunTables.next())
		{
		 	iBatchId = trRunTables.getInt("batch_id");
			batchid = Integer.toString(iBatchId);
			iReportId=trRunTables.getInt("report_id");
			reportid = Integer.toString(iReportId);
		}
		trRunTables.close();
	}

	private void otherDoStartTagOperations() throws JspException {
		int ctr = 0;
        int pageCount = 0;

        ReportFieldInfo rfi = null;

		ServletRequest req = pageContext.getRequest();

		String filename1 = null;
		// Working fields are reset from the tag attributes on each start, since later steps
		// overwrite them with fallbacks.
		filename = attrFilename;
		reportid = attrReportid;
		batchid = attrBatchid;
		reportquery = attrReportquery;
        filename1 = req.getParameter("xmlFileName");
        System.out.println("ResultDisplay-->Filename:"+filename1);

		HttpSession session = pageContext.getSession();
		String sReportId=(String)session.getAttribute("reportId");
		System.out.println("reportid--------------------"+sReportId);
		// Session attribute reportId must hold an integer string; a missing or non-numeric value
		// makes parseInt throw.
		int iReportId=Integer.parseInt(sReportId);

		String sUserId=(String)session.getAttribute("userId");

        User user = new User();
        user.setUserId(sUserId);

        try
        {
         rfi = new ReportFieldInfo(iReportId);
        }
        catch (Exception e)
        {
         System.out.println("problem in getting role filter");
         System.out.println(e);
         e.printStackTrace();
         throw new JspException("problem in getting role filter: " + e);
        }

        UserManagerDAO umd = new UserManagerDAO();
        // Role filter text built from the user's roles and the report's fields; an empty result
        // adds no condition.
        String roleFilterString = umd.getRolesFilter(user,rfi);

		String sessionFileName=(String)session.getAttribute("filename");
        System.out.println("ResultDisplay-->Filenameeeeee:"+sessionFileName);

        if(filename == null)
        {
          filename = (String)session.getAttribute("filename");
          System.out.println("ResultDisplay-->Filename:"+filename);

        }

		// Retrieves user input options from request variables and sets all other
		// variables like reportId and filename.

		String strPage = req.getParameter("CurrentPage");
		if (strPage != null) {
			pagenum = Integer.parseInt(strPage);
		} else {
			pagenum = 1; // default
		}
		// CurrentPage=0 maps to page 1, the same as an absent parameter; a non-numeric value
		// throws NumberFormatException.
		if (pagenum == 0)
			pagenum = 1;

        if(reportid == null)
        {
          reportid = req.getParameter("Rep_ID");
          System.out.println("ResultDisplay-->reportId:"+reportid);
        }

		// If either id is missing, both come from run_tables via lookupBatchId, which replaces an
		// already set reportid when a row matches.
		if ((batchid == null) || (reportid == null)) {
			lookupBatchId();
		} else {
			iBatchId = Integer.parseInt(batchid);
            System.out.println("ResultDisplay-->iBatchId:"+iBatchId);

			iReportId = Integer.parseInt(reportid);
            System.out.println("ResultDisplay-->iReportId:"+iReportId);

		}
		if (reportid == null) {
			throw new JspException("Unable to locate http paramater Rep_ID and tag attribute reportid not specified");
		}

		  HttpSession sess = pageContext.getSession();

		// fall back to the file name stored in the session
		if( filename== null) {
			filename = (String) sess.getAttribute("filename");
		}
		// Reached only when lookupBatchId found no row, since a supplied batchid is kept.
		if (batchid == null) {
			throw new JspException("Unable to locate a run history for this report");
		}

	// check for table name
		if (filename==null)
		{
			// Last fallback: with batch 7 and report 3, the table is R7_3.
			filename = "R" + batchid + "_" + reportid;
		}

       tagResults MaxPages = new tagResults(com.ZalleLio.Config.Derby_Prop_Location,
												com.ZalleLio.Config.Derby_DB_Name,
												"select max(pageNum) as PageCount, count(*) as RecordCount from " + filename
												,1);

		try {
		pageContext.setAttribute(PAGINATION_STYLE, pagesetting);
		if ("fixedrows".equalsIgnoreCase(pagesetting)) {
			if (linesperpage <= 0) {
				throw new JspException("a non zero value of linesperpage is needed with fixedrows");
			}
			// Ceiling division: 25 records at 10 lines per page gives (25 + 9) / 10 = 3 pages.
			pageCount = (MaxPages.getInt("RecordCount") + linesperpage - 1) / linesperpage;
			DoFixedRowPagination = true;
		} else if ("grouping".equalsIgnoreCase(pagesetting) || "".equals(pagesetting)) {
			// Grouping pages come from the highest pageNum stored in the table; an empty
			// pagesetting means grouping.
			pageCount = MaxPages.getInt("PageCount");
		} else {
			throw new JspException("pagesetting attribute can only be fixedrows or grouping");
		}
		pageContext.setAttribute(RECORD_COUNT, MaxPages.Field(RECORD_COUNT));
        System.out.println("RecordCount="+MaxPages.Field(RECORD_COUNT));
		} finally {
		// The count query is closed even when a pagesetting check throws.
		MaxPages.close();
		}
		ArrayList derbyGrpNameList=new ArrayList();
         rfi.setBatchId(iBatchId);
        try
        {
         derbyGrpNameList= rfi.getDerbyGrpName();
        }
        catch(Exception e)
        {
         e.printStackTrace();
         throw new JspException("Unable to load group names: " + e);
        }

        System.out.println("Report Id :"+iReportId);
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<derbyGrpNameList.size();i++){
			// An entry is skipped only when it equals all the text built so far, such as an empty
			// first name; commas go after every position but the last, so [A, B] gives A,B.
			if(!(derbyGrpNameList.get(i).equals(sb.toString())))
			{
				sb.append(derbyGrpNameList.get(i));
			}
			if(i!=derbyGrpNameList.size()-1)
			{
				sb.append(",");
			}

		}
		System.out.println("SBData:::>"+sb.toString());

		System.out.println(" All Names:-"+derbyGrpNameList);

        if(reportquery == null)
		reportquery = "select * from " + filename;

		String RunReport = reportquery;
		if (dopagination) {
			if (DoFixedRowPagination == false) {
				// Grouping pages are selected in SQL by pageNum; fixed-row pages are reached later
				// by positioning the cursor.
				RunReport = RunReport + " where pageNum=" + pagenum;
			}
		}

		// this is added for the role filter
		if(!roleFilterString.equals("")){
			// The test looks for the lowercase text where anywhere in the query, including inside
			// a custom reportquery.
			if (RunReport.contains("where")) {
				RunReport = RunReport + " and " + roleFilterString;
			} else {
				RunReport = RunReport + " where " + roleFilterString;
			}
		}
		// Without group names, rows keep their stored page and line order; otherwise they sort by
		// the joined group columns.
		if(derbyGrpNameList.size()==0)
		RunReport = RunReport + " order by pagenum,linenum";
		else
		RunReport = RunReport + " order by " +sb.toString();



        System.out.println("xmlFileName="+filename+";Rep_id="+reportid+";BatchID="+batchid);
		System.out.println("RunReport="+RunReport);

		tagResults trRunQuery= new tagResults (com.ZalleLio.Config.Derby_Prop_Location,
											com.ZalleLio.Config.Derby_DB_Name,
            								RunReport,
												0,1);
			int count=1;
			try{
				ResultSet rs=trRunQuery.getResultSet();
				while(rs.next()){
					System.out.println("result-->"+rs.getString(3));
					System.out.println("result-->"+rs.getString(5));
					System.out.println("result-->"+count);
					count=count+1;
				}
				// Rewinds after the counting pass so the body still reads from the first row; any
				// failure here is only printed.
				rs.beforeFirst();

			}
			catch(Exception e){
				e.printStackTrace();
			}

		// Advances by groupperpage on each start tag; setGroupperpage(-1) resets it to 0.
		groupNo=groupNo+groupperpage;


		if (dopagination && DoFixedRowPagination) {
			// Skips to the first row of the page: page 3 at 10 lines starts after 20 rows.
			trRunQuery.positionRecordSet((pagenum - 1) * linesperpage);
		} else {
			// Outside fixed-row paging, RecordsPerPage is published as 0.
			linesperpage = 0;
		}

		pageContext.setAttribute(PAGE_COUNT, Integer.toString(pageCount));
		pageContext.setAttribute(QUERY_NAME, trRunQuery);
		pageContext.setAttribute(RECORDS_PER_PAGE, Integer.toString(linesperpage));
		pageContext.setAttribute(CURRENT_PAGE, Integer.toString(pagenum));
		String NextPg;
		// A value of 0 signals there is no such page: on page 3 of 3 NextPage is 0, and on page 1
		// PrevPage is 0.
		if (pagenum == pageCount) {
			NextPg = "0";
		} else {
			NextPg = Integer.toString(pagenum + 1);
		}
		String PrevPg;
		if (pagenum == 1) {
			PrevPg = "0";
		} else {
			PrevPg = Integer.toString(pagenum - 1);
		}
		pageContext.setAttribute(NEXT_PAGE, NextPg);
		pageContext.setAttribute(PREV_PAGE, PrevPg);
		pageContext.setAttribute(DISP_FIELDS, rfi.getDerbyColumns());
		// Storing the filename in the session to use it later
		// In some other tag where this tag might not be used
		sess.setAttribute("filename", filename);
	}

	private void otherDoEndTagOperations() throws JspException {
		tagResults trRunQuery = (tagResults) pageContext.getAttribute(ResultDisplay.QUERY_NAME);
		// Expects the result stored by doStartTag; without it, this throws NullPointerException.
		trRunQuery.close();
		// Removing the attribute, so that it can be reused in other pagination tag files,
		pageContext.removeAttribute(ResultDisplay.QUERY_NAME);
	}

	private void writeTagBodyContent(JspWriter out, BodyContent bodyContent) throws IOException {
		// Copies the buffered body to the enclosing writer, then empties the buffer.
		bodyContent.writeOut(out);
		bodyContent.clearBody();
	}

	public int doStartTag() throws JspException {

		otherDoStartTagOperations();

		if (theBodyShouldBeEvaluated()) {
			// The body is always buffered, so doAfterBody writes it out.
			return EVAL_BODY_BUFFERED;
		} else {
			return SKIP_BODY;
		}
	}

	public int doEndTag() throws JspException {
		otherDoEndTagOperations();

		if (shouldEvaluateRestOfPageAfterEndTag()) {
			return EVAL_PAGE;
		} else {
			return SKIP_PAGE;
		}
	}

	public int doAfterBody() throws JspException {

		try {
			BodyContent bodyContent = getBodyContent();

			JspWriter out = bodyContent.getEnclosingWriter();

			writeTagBodyContent(out, bodyContent);
		} catch (Exception ex) {
			handleBodyContentException(ex);
		}

		// The body is evaluated only once per tag use.
		if (theBodyShouldBeEvaluatedAgain()) {
			return EVAL_BODY_AGAIN;
		} else  {
			return SKIP_BODY;
		}
	}

	  private void handleBodyContentException(Exception ex) throws JspException {
	    throw new JspException("error in NewTag: "+ex);
	}

	private boolean shouldEvaluateRestOfPageAfterEndTag() {
		return true;
	}

	private boolean theBodyShouldBeEvaluatedAgain() {
		return false;
	}

	private boolean theBodyShouldBeEvaluated() {
		return true;
	}

	public void setFilename(String value) {
		attrFilename = value;
	}

	public void setBatchid(String value) {
		attrBatchid = value;
	}

	public void setReportid(String value) {
		attrReportid = value;
	}

	public void setDatasrc(String value) {
		datasrc = value;
	}

	public void setMaxrows(int value) {
		maxrows = value;
	}

	public void setHeader(String value) {
		header = value;
	}

	public void setRowclass(String value) {
		rowclass = value;
	}

	public void setReportquery(String value) {
		attrReportquery = value;
	}

	public void setPagination(String value) {
		// Null, or false in any case, disables paging; any other text, such as no, enables it.
		dopagination = (value != null) && !("false".equalsIgnoreCase(value));
	}

	public void setPagesetting(String value) {
		pagesetting = value;
	}

	public void setGroupperpage(int value) {
		groupperpage = value;
		// The value -1, which is also the default, restarts the groupNo count at 0.
		if (groupperpage == -1)
			groupNo = 0;

	}

	public void setLinesperpage(int value) {
		linesperpage = value;
	}
}
