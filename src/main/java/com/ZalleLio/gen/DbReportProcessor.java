/*
 * Generates one report for a batch in a single pass that the constructor starts: it loads the
 * report's attributes, prepares a ReportFieldInfo (built fresh or supplied by the caller), builds
 * and executes its query strings, then writes a generation-log row and commits the generation.
 * Constructor arguments are copied into fields, and startReportProcess reads them from there. A
 * failure while preparing or executing the query is printed and rethrown, so neither the log row
 * nor the commit happens for that report.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

public class DbReportProcessor{

    int iBatchId;
    int iRepId;
    int iBranchId;
    String sRoleCode;
    int iUserId;

    //the sqls info
    String DataBaseType;
    String Dsn;
    String databaseInfo;
    String repQuery;
    String Query_type;

    private Connection conQuery;
    private Statement st;
    private ResultSet rs;
    private CallableStatement call;
    private cConnection userCon = new cConnection();
    private NewReportProperties rlp = new NewReportProperties();

    Date dtGenerationDate;        //Generation Date for the Report
    Date dtExecutionDate;         //Execution Date for the Report   
    Date dtBatchDate;             //Batch DATE
    /**
     * Expected to hold two lists, global parameters then list-wise parameters; any other size
     * leaves both local lists empty in startReportProcess, and the whole list is still passed to
     * the log insert.
     */
    ArrayList arParamValues=new ArrayList();

    ArrayList arReportListNotes=new ArrayList();
    ArrayList arFinalMultiSectionInfo = new ArrayList();
    ArrayList arFinalColumnInfo = new ArrayList();

    private NewFolderPathSpecifier fPath = new NewFolderPathSpecifier();
    private ArrayList arReportAttributes=new ArrayList();

    /**
     * Passed unchanged to commitProcess as its last argument.
     */
    private String GenerationRequest=null;

    private NewCommitReportGeneration commitReport=new NewCommitReportGeneration();
    
    //to store the fields and other information
    ReportFieldInfo rfi=null;

    //contructor


    public DbReportProcessor(int iBatchId,int iRepId,int iBranchId,String sRoleCode,int iUserId,Date dtGenerationDate,Date dtExecutionDate,Date dtBatchDate,ArrayList arParamValues,String GenerationRequest) throws Exception
    {
        this.iBatchId=iBatchId;
        this.iRepId=iRepId;
        this.iBranchId=iBranchId;
        this.sRoleCode=sRoleCode;
        this.iUserId=iUserId;
        this.dtGenerationDate=dtGenerationDate;
        this.dtExecutionDate=dtExecutionDate;
        this.dtBatchDate=dtBatchDate;
        this.arParamValues=arParamValues;
        // Loaded before startReportProcess because the log insert reads entries 1, 5 and 4 of this
        // list; a shorter list makes that call throw IndexOutOfBoundsException.
        this.arReportAttributes=rlp.getReportAttributes(iRepId);
        this.GenerationRequest=GenerationRequest;
        // The constructor itself runs the whole generation, so creating an instance generates the
        // report and any failure surfaces from the new expression.
        startReportProcess();
    }

    /**
     * Same as the first constructor but takes a prepared ReportFieldInfo, which is used instead of
     * one built from the report id.
     */
    public DbReportProcessor(int iBatchId,int iRepId,int iBranchId,String sRoleCode,int iUserId,Date dtGenerationDate,Date dtExecutionDate,Date dtBatchDate,ArrayList arParamValues,String GenerationRequest,ReportFieldInfo rfi) throws Exception
    {
        this.iBatchId=iBatchId;
        this.iRepId=iRepId;
        this.iBranchId=iBranchId;
        this.sRoleCode=sRoleCode;
        this.iUserId=iUserId;
        this.dtGenerationDate=dtGenerationDate;
        this.dtExecutionDate=dtExecutionDate;
        this.dtBatchDate=dtBatchDate;
        this.arParamValues=arParamValues;
        this.arReportAttributes=rlp.getReportAttributes(iRepId);
        this.GenerationRequest=GenerationRequest;
        // Set before startReportProcess so the supplied object is reused; if it is null, a new one
        // is built as in the first constructor.
        this.rfi = rfi;
        startReportProcess();
    }
    //report processor

    public void startReportProcess() throws Exception
    {
        int QueryNum=0;
        System.out.println("******DbReportProcessor:begins******");
        ArrayList arGlobalParameter=new ArrayList();
        ArrayList arListWiseParameter=new ArrayList();
        String TableName="";
        ArrayList arListNotes=new ArrayList();

        // Split only when exactly two lists are given; a size of 1 or 3, for example, leaves both
        // parameter lists empty.
        if(arParamValues.size()==2)
        {
            arGlobalParameter=(ArrayList)arParamValues.get(0);
            arListWiseParameter=(ArrayList)arParamValues.get(1);
        }
        
        String globalCondition="";
        
        
        
        // Entry 1 of the folder paths is used as the output folder for the generation log.
        ArrayList arPath=fPath.getFolderPaths();
        String outputFolderPath=(String)arPath.get(1);
        
        
        System.out.println("dtGenerationDate: "+dtGenerationDate+" :dtBatchDate: "+dtBatchDate);
        // These formatted strings are only printed; the query and the log receive the Date objects
        // themselves.
        String sGenerationDate=DateHelper.format(dtGenerationDate,"yyyy-MM-dd");
        String sBatchDate=DateHelper.format(dtBatchDate,"yyyy-MM-dd");
        System.out.println("sGenerationDate: "+sGenerationDate+" :sBatchDate: "+sBatchDate);
       try{
                System.out.println("Creating new ReportFieldInfo Object************************");
                ReportFieldInfo ReportObject=null;
                //if rfi is null then create the rfi object else use the passed object
                if(rfi==null)
                {
                    // Without a supplied object, one is built for this report id, given the batch
                    // id and default parameters before any query is built.
                    ReportObject=new ReportFieldInfo(iRepId);
                    ReportObject.setBatchId(iBatchId);
                    System.out.println("----------------calling setParams------------------------------");
                    System.out.print("-------------------report id= "+ReportObject.ReportId+"-----------");
                    ReportObject.setParametersDefault();
                }//if 
                else ReportObject=rfi;
            System.out.println("calling createQueryStrings");
            // Query strings must be built for this batch before executeRepQuery runs them.
            ReportObject.createQueryStrings(iBatchId);       //set list query
            System.out.println("calling executeRepQuery");
            ReportObject.executeRepQuery(dtBatchDate,dtGenerationDate,dtExecutionDate,iUserId);  //Execute query
            System.out.println("executed new ReportField Object ********************************");          
        }//try	
        catch(Exception e)
        {
            // Rethrowing ends the method here, so a failed query leaves no log row and no commit.
            e.printStackTrace();
             throw e;
        }//catch

        //insert into log table for new report

        System.out.println("*****Insertion to RT_Generation_Log_Dtl Started****"); 
        
        // For batch 12 and report 7 this gives "R12_7", used both as the log's batch info and as
        // its file name.
        String strBatchInfo="R"+iBatchId+"_"+iRepId;
        NewReportGenerationLog repGenLog=new NewReportGenerationLog(outputFolderPath,strBatchInfo);
        repGenLog.setFileName(strBatchInfo);
        // Records status "1", report attributes 1, 5 and 4, and the full parameter list.
        repGenLog.insertIntoLog(iBatchId,dtBatchDate,iRepId,iBranchId,dtGenerationDate,dtExecutionDate,iUserId,"1",(String)arReportAttributes.get(1),(String)arReportAttributes.get(5),(String)arReportAttributes.get(4),arParamValues);
        
        // Runs after the log insert with the same identifiers, dates and status, plus the
        // generation request.
        commitReport.commitProcess(iBatchId,dtBatchDate,iRepId,iBranchId,dtGenerationDate,dtExecutionDate,iUserId,"1",GenerationRequest);
        
		System.out.println("Report is Successfully Generated");
    }
}
