/*
 * Produces the four-part content for one fixed-page section and list. Raw cell data is fetched,
 * rounded by NewRoundingManager, run through the formula calculator, and rounded again after
 * calculation. Header and data fields come from the first two elements of the raw result, and the
 * rounded header rows are appended to the rounded data before the formula step. The caller's
 * arReportList is extended with those same rows, so it grows on every call. Any failure is wrapped
 * in GetContentToWriteXMLException after a garbage-collection request.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.GetContentToWriteXMLException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class NewFixedPageFinalDataGenerator {
	// class object declaration
	cConnection userCon = new cConnection();
	NewFixedCellRawDataGenerator rdg = new NewFixedCellRawDataGenerator();
	NewRoundingManager rmg = new NewRoundingManager();

	/**
	 * Gets the raw data, applies rounding and formula calculation and returns
	 * a Vector holding the header info, the calculated data, the formula info
	 * and the second part of the formula calculation result.
	 */
	@SuppressWarnings("unchecked")
	public Vector getContentToWriteXML(int iBatchId, int iRepId, int iBranchId, int iSecId,
			int iListId, String sRoleId, int iUserId, Date dtGenerationDate, Date dtExecutionDate,
			Date dtBatchDate, int Fixed_Page_Groupby_Req, ArrayList arColumnInfo,ArrayList arFinalMultiSectionInfo,ArrayList arReportList)
			throws Exception {

		Vector vtContainer = new Vector();
		ArrayList arDataFields=null;
		ArrayList arHeaderFields=null;
		ArrayList arFinalDataInfo = null;
		ArrayList arFinalHeaderInfo = null;
		ArrayList arFormulaInfo=null;
		ArrayList arFinalData=null;
		ArrayList arData=null;
		ArrayList arReportListData=null;
		ArrayList arRounding=null;
		
		try {
			// The calculator is built from this call's multi-section info, so a new one is made
			// each time.
			NewFixedCellFormulaCalculator fcal = new NewFixedCellFormulaCalculator(arFinalMultiSectionInfo);
			ArrayList arReportData=new ArrayList();
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Getting Raw Data Process started");
			// Raw data is read only when Fixed_Page_Groupby_Req is 0. Otherwise, or when the
			// result is empty, both field lists stay null and are still passed to the rounding
			// calls.
			if (Fixed_Page_Groupby_Req == 0) {
				arReportData= rdg.getRawData(iBatchId, iBranchId, iRepId, sRoleId, iUserId, iSecId, iListId, dtGenerationDate, dtExecutionDate, dtBatchDate);
				if(arReportData.size()!=0){
					arDataFields=(ArrayList)arReportData.get(0);
					arHeaderFields=(ArrayList)arReportData.get(1);
				}
				
			} 
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML :Getting RawData Process Ended");
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Rounding Started");
			arRounding=rmg.getRoundingPropertyAll(iRepId);
			arFinalHeaderInfo=rmg.finalDataValue(iRepId,iSecId,iListId,"FP","",arHeaderFields);	
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Rounding Ended");
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Getting Formula iNfo Started");
			 arFormulaInfo = rmg.formulaForField(iRepId,iSecId,iListId);
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Getting Formula iNfo Ended");
			ArrayList arData111 = rmg.finalDataValue(iRepId, iSecId, iListId, "FP", "",arDataFields);
			// Header rows go after the data rows, so the calculator receives data and then header
			// in one list.
			arData111.addAll(arFinalHeaderInfo);
			arReportList.addAll(arData111);
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Formula Calculation Started");
			arFinalDataInfo=fcal.getDataAfterFormulaCalculation(arData111,arFormulaInfo,arRounding,arReportList,arColumnInfo,iSecId,iListId);
			System.out.println("NewFixedPageFinalDataGenerator.getContentToWriteXML:Formula Calculation Ended");
			// The order of the four elements is header info, data rounded after calculation,
			// formula info, and the second calculation result. A failure here is logged and
			// passed on, so no Vector with fewer than four elements is returned.
			try {
				vtContainer.addElement(arFinalHeaderInfo);
				// Element 0 of the calculator's result is the calculated data, rounded here in the
				// "afterCalculation" mode. Element 1 is stored as it is.
				vtContainer.addElement(rmg.finalDataValue(iRepId,iSecId,iListId,"FP","afterCalculation",(ArrayList) arFinalDataInfo.get(0)));
				vtContainer.addElement(arFormulaInfo);
				vtContainer.addElement(arFinalDataInfo.get(1));
			} catch (Exception e) {
				System.out.println("Exception:adding data to vtDataContainer === " + e);
				throw e;
			}
		} catch (Exception e) {
			Runtime.getRuntime().gc();
			System.out.println("Exceeption:adding data to vtDataContainer === " + e);
			throw new GetContentToWriteXMLException(e.getClass()+" ! "+e.getMessage());
		}
		Runtime.getRuntime().gc();
		return vtContainer;
	}
}
