/*
 * Calls the rt_batch_parameter procedure for the current branch and combines its batch id and
 * batch date with the stored report parameter list. The result is a three-entry list. setBranchId
 * and setReportArrayList must be called before getReportContainerList, as
 * ReReportUI.setReportParameter does.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.ContainerListException;
import com.ZalleLio.exception.RtBatchParameterException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

/*
 * Collects the batch parameters (batch id, batch date) for a branch
 * together with the report parameter list.
 */

	 class ReportContainerList {

		 cConnection userCon=new cConnection();
		 Connection con=null;
		 Statement stat=null;
		 PreparedStatement pstat=null;
		 CallableStatement call=null;
		 ResultSet rs=null;
		 /**
		  * Static, so every instance writes the same query field.
		  */
		 static String sQuery=null;

		 int branchId=0;
		 int batch_Id=0;
		 /**
		  * A java.sql.Date written both by setBatchDate and directly by getAllBatchParameter.
		  * After a procedure call it holds the returned date even when the status is not "valid".
		  */
		 Date batchDate=null;
		 String message=null;

		 private void makeConnection()
		 {
			 con=userCon.getReportToolConnection();
		 }

		 private void releaseConnection()
		 {
			 userCon.releaseConnection(con);
		 }

		 ReportArrayList reportList=null;
		 /**
		  * Separate from batch_Id: it is set only through setBatchId, so it stays 0 unless the
		  * procedure reports "valid".
		  */
		 int batchId=0;

		 public ReportContainerList() {

		 }

		 public void setBatchId(int batchId){

			 this.batchId=batchId;
		 }

		 public int getBatchId(){
			 return batchId;
		 }

		 public void setBatchDate(Date batchDate){
			 this.batchDate=batchDate;
		 }

		 /**
		  * Returns the stored java.sql.Date typed as its superclass java.util.Date.
		  */
		 public java.util.Date getBatchDate(){
			 return batchDate;
		 }


		 public void setBranchId(int branchId){		
			 this.branchId=branchId;
		 }

		 public int getBranchId() {
			 return branchId;
		 }




		 public void setReportArrayList(ReportArrayList reportList){
			 this.reportList = reportList;
		 }

		 public ReportArrayList getReportArrayList(){
			 return reportList;
		 }


		 public ArrayList getReportContainerList() throws ContainerListException{


			 ArrayList arrList = new ArrayList();
			 try {	
				 branchId = getBranchId();
				 ArrayList arr = getAllBatchParameter(branchId);
				 Object[] objArr = arr.toArray();
				 // Adopts the batch values only when the procedure's status text is "valid". If
				 // the call failed, arr is empty and objArr[2] throws
				 // ArrayIndexOutOfBoundsException, which the catch below does not handle.
				 if(objArr[2].toString().equals("valid")){
					 setBatchId(((Integer) objArr[0]).intValue());
					 setBatchDate( (Date) objArr[1] ); 
				 }
				 // The order is fixed: 0 is the batch id, 1 the batch date, 2 the report list.
				 // ReReportUI reads index 2.
				 arrList.add( new Integer(getBatchId())); 
				 arrList.add(getBatchDate()); 
				 // reportList starts as null, so setReportArrayList must have been called before
				 // this point.
				 arrList.add(getReportArrayList().getReportArrayList()); 

			 }

			 catch(RtBatchParameterException e){
				 ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);

				 System.out.println("Exception is raised in report container list"+e);
			 }
			 return arrList;
		 }


		 /**
		  * Takes the branch id in and reads three OUT values, an integer id, a date and a status
		  * string, returned in that order. On SQLException the status becomes REPORT_FAIL and the
		  * list holds only what was added before the failure.
		  */
		 public ArrayList getAllBatchParameter(int brId)throws RtBatchParameterException {

			 ArrayList arrayList=new ArrayList();	
			 try{ 

				 makeConnection();
				 sQuery="{call rt_batch_parameter( ?,?,?,?)}";
				 call=con.prepareCall(sQuery);
				 call.setInt(1,brId);
				 call.registerOutParameter(2,Types.INTEGER);
				 call.registerOutParameter(3,Types.DATE);
				 call.registerOutParameter(4,Types.VARCHAR);
				 call.execute();



				 batch_Id=call.getInt(2);
				 arrayList.add(new Integer(batch_Id));

				 batchDate=call.getDate(3);
				 arrayList.add(batchDate);

				 message=call.getString(4);
				 arrayList.add(message);
			 }
			 catch(SQLException e){

				 ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);

				 System.out.println("The Exception is raised due to"+e);
			 }

			 finally{
				 // Closes the call and releases the connection even after a failure; the call
				 // field itself is not reset to null.
				 try{
					 if(call!=null){
						 call.close();
					 }
				 }
				 catch(SQLException e){
					 e.printStackTrace();
				 }
				 try{
					 releaseConnection();
				 }
				 catch(Exception e){
					 e.printStackTrace();
				 }
			 }

			 return arrayList;
		 }

}
