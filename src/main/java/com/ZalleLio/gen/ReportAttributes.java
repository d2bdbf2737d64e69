/*
 * Holds the identifiers and dates of one report run, including batch, report, branch, user and
 * format version, as a serializable bean. All fields default to 0 or null until their setters are
 * called.
 */
package com.ZalleLio.gen;

import java.io.Serializable;
import java.util.Date;

public class ReportAttributes implements Serializable{
	
	/**
	 * Fixed so that serialized instances stay readable across recompiles, as long as the fields
	 * are unchanged.
	 */
	static final long serialVersionUID = -7466074041389902971L;
	ReportArrayList reportList=null;
	int batchId=0;
	Date batchDate=null;
	int reportId=0;
	int branchId=0;
	int userId=0;
	Date genDate=null;
	Date exeDate=null;
	int formatVersionNo=0;
	
	public void setBatchId(int batchId){
		
		this.batchId=batchId;
	}
	
	public int getBatchId(){
		return batchId;
	}
	
	public void setBatchDate(Date batchDate) {
		this.batchDate=batchDate;
		
	}
	
	public Date getBatchDate() {
		return batchDate;
		
	}
	
	public void setReportId (int reportId) {
		
		this.reportId=reportId;
		
	}
	
	public int getReportId() {
		return reportId;
	}
		

	
	public void setBranchId (int branchId) {
		
		this.branchId=branchId;
		
	}
	
	public int getBranchId() {
		return branchId;
		
	}
	
	public void setUserId(int userId) {
		this.userId=userId;	
	}
	
	public int getUserId() {
	return userId;

   	}

	public void setGenDate(Date genDate) {
		
			this.genDate=genDate;	
		}
		
		public Date getGenDate() {
		return genDate;

		}
		
    public void setExeDate(Date exeDate) {
			
				this.exeDate=exeDate;	
			}
			
			public Date getExeDate() {
			return exeDate;

			}
				
			public void setFormatVersionNo(int formatVersionNo) {
				
					this.formatVersionNo=formatVersionNo;	
				}
							
					public int getFormatVersionNo() {
					return formatVersionNo;

					}

}
