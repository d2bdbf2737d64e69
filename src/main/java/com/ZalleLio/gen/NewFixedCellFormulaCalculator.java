/*
 * Calculates a report's fixed-cell formulas and writes each result back into the report's flat
 * field lists. getDataAfterFormulaCalculation walks the formula definitions in order, asks
 * getCalculatedValue for each result and stores the value and the formula beside the cell's name
 * in both lists, so a later formula that names an earlier fixed cell reads its new value.
 * getCalculatedValue replaces each §…¤ token with a number: a plain field value, a column sum over
 * a list's F… cells (COL°), or a total over the M… cells of a multi-section's repeating groups
 * (COLM°), calling getGrossTotal when no stored gross-total cell exists. The substituted text then
 * goes to formula.getFinalFieldValue. All sums are BigDecimal additions, with text that can't be
 * parsed counted as zero.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.GetDataAfterFormulaCalculationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

public class NewFixedCellFormulaCalculator 
{	
	/**
	 * Used in the shown code only to request a garbage collection before the formula loop.
	 */
	Runtime rt = Runtime.getRuntime();	
	int iBatchId			=	0;
	int iRepId				=	0;
	int iBranchId			=	0;
	int iUserId				=	0;
	int iRoleId				=	0;
	int iSecId				=	0;
	int iListId				=	0;
	int No_Row_Per_Page		=	0;
	String sSectionName 	= 	null;
	String sListName 		= 	null;
	/**
	 * Receives the expression that is left once every §…¤ token has been replaced with a number.
	 */
	Formula formula			=	new Formula();
	NewReportProperties 	rlp 	= 	new NewReportProperties();
	NewRoundingManager rmg=null;
	
	/**
	 * Flat list searched by COLM° tokens: a list key, then its column list at +1, its settings
	 * list at +2 (rows per page at 3, gross-total and page-total flags at 4 and 5) and, at +3, a
	 * Vector of pairs, each a repeating value followed by its row-index list.
	 */
	ArrayList arFinalMultiSectionInfo = null;	
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it are seen by COLM°
	 * lookups.
	 */
	public NewFixedCellFormulaCalculator(ArrayList arFinalMultiSectionInfo)
	{
		this.arFinalMultiSectionInfo = arFinalMultiSectionInfo;		
	}
	
	/**
	 * Reads arFormula as consecutive groups of eight strings: cell name, formula, level, rounding
	 * factor, no-data sign, rounding id, zero-data sign and minus sign. Any exception is rethrown
	 * as GetDataAfterFormulaCalculationException, whose message joins the original class and
	 * message with " ! ".
	 */
	public ArrayList getDataAfterFormulaCalculation(ArrayList arData,ArrayList arFormula,ArrayList arRounding, ArrayList arFinalReportList,ArrayList arColumnInfo,int iSecId,int iListId)throws Exception
	{
		Vector vtFinalData1 = null;
		ArrayList arRounding1 = null;
		Object objFrm1 = null;
		String sField_data_type =	"N";
		ArrayList arDataContainer = new ArrayList();
		try
		{
			int ctr = 1;
			
			// The append happens before the loop so that getCalculatedValue can resolve names that
			// only arData holds.
			arFinalReportList.addAll(arData);
			
			// This is only a hint to the JVM; nothing below depends on it.
			rt.gc();
			/**
			 * Getting Fixed Cell names with their related formula from FixedCell multi formula ArrayList
			 */
			for(int k = 0; k<arFormula.size(); k=k+8)
			{
				String FName = (String)arFormula.get(k);
				String sFormula = (String)arFormula.get(k+1);				
				// After this upper-casing, the upper-case form is what gets stored in the cell's
				// formula slot.
				if(sFormula != null)
				{	sFormula = sFormula.toUpperCase();	
				}
				String sLevel = (String)arFormula.get(k+2);
				String sRoundingFactor = (String)arFormula.get(k+3);
				String sNoDataSign = (String)arFormula.get(k+4);	
				String sRoundingId = (String)arFormula.get(k+5);
				String sZeroDataSign = (String)arFormula.get(k+6);
				String sMinusSign = (String)arFormula.get(k+7);				
				// Colon-joined key built from the section, the list and this formula's display
				// settings, ending in :C.
				String Ktr = iSecId+":"+iListId+":N"+":"+sRoundingFactor+":"+sNoDataSign+":"+sRoundingId+":"+sZeroDataSign+":"+sMinusSign+":C";
				
				/**
				 * Get the index of current fixed cell field every time from final ArrayList
				 */
				int ColumnIndexData  = arFinalReportList.indexOf(FName);
				// Each list is searched on its own because the same name sits at different
				// positions in the two lists. indexOf finds the first occurrence, so when a name
				// is duplicated only its first entry is updated, and -1 leaves that list
				// unchanged.
				int colIndex  = arData.indexOf(FName);
				
				/**
				 * Calculate Formula and return final value
				 */
				String sCalculatedValue	=	getCalculatedValue(sFormula,arData,arFinalReportList,arColumnInfo);
				
				// The result is stored as a String, even where the cell held a Double before.
				Object objData = sCalculatedValue;
				Object objFrm = null;
				
				/**
				 * Check if current Fixed Cell field Index is found or not
				 */
				if(ColumnIndexData != -1)
				{
					// Each cell is a run in the flat list: its name, the value at +1 and the
					// formula at +3, with the +2 slot left as it was. Writing here before the next
					// group is read lets later formulas see this result.
					arFinalReportList.set((ColumnIndexData+1),objData);	
					arFinalReportList.set((ColumnIndexData+3),sFormula);	
				}		
				
				/**
				 * Check if current Fixed Cell Index is found or not
				 */
				if(colIndex != -1)
				{				
					// The same layout is updated in arData, so both returned lists hold the
					// result.
					arData.set((colIndex+1),objData);	
					arData.set((colIndex+3),sFormula);	
				}
			
				ctr++;
			}
			// The order of the result is fixed: index 0 is arData and index 1 is
			// arFinalReportList.
			arDataContainer.add(arData);
			arDataContainer.add(arFinalReportList);	
		}
		catch(Exception e)
		{  
			try
			{
				// Throwing and catching at once lets the failure be printed before the wrapped
				// exception leaves the method.
				throw new GetDataAfterFormulaCalculationException(e.getClass()+" ! "+e.getMessage());
			}
			catch(GetDataAfterFormulaCalculationException exx)
			{
				System.out.println("Exception thrown by getDataAfterFormulaCalculation "+e);
				throw exx;
			}
			
		}		
		return arDataContainer;		
	}
	
	/**
	 * Resolves tokens from left to right. Each pass takes the text between the first § and the
	 * first ¤, works out its number and replaces the token, so the loop ends once no complete pair
	 * is left. An exception outside the COL° handler is printed and returns the LastValue held at
	 * that moment. A normal run returns the result of getFinalFieldValue, or "0" when that result
	 * is empty or "null".
	 */
	public String getCalculatedValue(String sFormula,ArrayList arData,ArrayList arFinalReportList,ArrayList arColumnInfo)
	{
		String sOrginalFormula  =	"";
		Vector vtReturn = new Vector();
		Vector vtCalData =	new Vector();
		
		String formulaString 	= 	"";
		String sFieldValue 		= 	"0";
		String s2 				= 	"";
		int intailVal 			= 	0;
		String LastValue 		= 	"";
		int ctr 				= 	1;
		BigDecimal bgVal 		=	new BigDecimal("0");
		BigDecimal bgValTemp 	=	new BigDecimal("0");
		
		try
		{
			// Every name read from the formula is upper case from here on, so it matches a list
			// entry only when that entry is stored in upper case.
			sFormula 	= sFormula.toUpperCase();
			StringBuffer sBfFormula		=  new	StringBuffer(sFormula);
			while(sBfFormula.indexOf("§") != -1&&sBfFormula.indexOf("¤") != -1)
			{		
				bgVal 	=	new BigDecimal("0");
				// For §L1COL°AMOUNT¤ this yields L1COL°AMOUNT, with the list key before the marker
				// and the column name after it.
				formulaString = sBfFormula.substring(sBfFormula.indexOf("§")+1, sBfFormula.indexOf("¤"));
				if(formulaString.indexOf("COL°") != -1)
				{
					ArrayList arColumn = new ArrayList();
					try
					{
						String str3 		= 	"COL°";
						sFieldValue 		= 	"0";
						int indexS3 		= 	formulaString.indexOf(str3);
						String sListInfo 	= 	formulaString.substring(0,indexS3);
						String sColumnName 	= 	formulaString.substring(indexS3+4,formulaString.length());
						// Here arColumnInfo is read as a flat list: a list key, its column list at
						// +1 and String settings at +2 (row count at 3, rows per page at 4, pages
						// at 5, gross-total flag at 6, page-total flag at 7).
						int indexList 		= 	arColumnInfo.indexOf(sListInfo.trim());
						if(indexList != -1)
						{
							arColumn 			=	(ArrayList)arColumnInfo.get(indexList+1);
							ArrayList arListInfo = (ArrayList)arColumnInfo.get(indexList+2);
							int rowCount		=	new Integer((String)arListInfo.get(3));
							int No_Row_Per_Page	=	new Integer((String)arListInfo.get(4));
							int iPages			=	new Integer((String)arListInfo.get(5));
							String sGross_total	=	(String)arListInfo.get(6);
							String sPage_total	=	(String)arListInfo.get(7);
							int indexColumn 	= 	arColumn.indexOf(sColumnName.trim().toUpperCase());
							if(indexColumn != -1)
							{
								// The column's sequence sits eleven slots after its name and ends
								// each cell name, for example F+list+C3_+sequence for row 3.
								String ColumnSequence	=	(String)arColumn.get(indexColumn+11);
								String val1 			= 	"0";
								String val 				= 	"0";
								// Without page totals every row from 1 to rowCount is a data row,
								// so all cells that are found get summed and missing cells add
								// nothing.
								if(sPage_total.trim().equalsIgnoreCase("false"))
								{
									for(int i = 1; i<=rowCount;i++)
									{																				
										String FieldName 	= 	"F"+sListInfo+"C"+i+"_"+ColumnSequence;				
										int index 			= 	arFinalReportList.indexOf(FieldName);											
										if(index!=-1)
										{	
											if(arFinalReportList.get(index+1) instanceof Double)
											{
												Double FieldValue 	= 	(Double)arFinalReportList.get(index+1);
												val 				= 	FieldValue.toString();										
											}
											else if(arFinalReportList.get(index+1) instanceof String)
											{
												val 				= 	(String)arFinalReportList.get(index+1);																							
											}
											bgValTemp = toCellDecimal(val);	
											bgVal	=	bgVal.add(bgValTemp);
										}
									ctr++;
									}
								}
								
								else
								{
									// With page totals the rows are walked page by page, with k
									// numbering every row including total rows, and the total rows
									// are skipped. Example: 7 rows, 3 per page, page totals on and
									// gross total off: page one sums rows 1-2 and skips 3, page
									// two sums 4-5 and skips 6, and the last page (n=1) sums row
									// 7.
									int n=rowCount;														
									int k 			= 	1;	
									int iCompare	= 	0;
									for(int i =0; i<iPages; i++)
									{
										if(n<No_Row_Per_Page)
											iCompare =n;
										else
											iCompare = No_Row_Per_Page;
										
										for(int j=0; j<(iCompare);j++)
										{	
											// iCompare equals n only on the final page, which may
											// be short. On that page the row before last is the
											// page total and the last row is the gross total.
											if(iCompare==n)
											{
												if((j!=iCompare-2)||!(sPage_total.trim().equalsIgnoreCase("true")))
												{
													if((j!=iCompare-1)||!(sGross_total.trim().equalsIgnoreCase("true")))
													{
														String FieldName 	= 	"F"+sListInfo+"C"+k+"_"+ColumnSequence;
														int index 			= 	arFinalReportList.indexOf(FieldName);											
														if(index!=-1)
														{	
															if(arFinalReportList.get(index+1) instanceof Double)
															{
																Double FieldValue 	= 	(Double)arFinalReportList.get(index+1);
																val = FieldValue.toString();										
															}
															else if(arFinalReportList.get(index+1) instanceof String)
															{
																val = (String)arFinalReportList.get(index+1);
																															
															}
															bgValTemp = toCellDecimal(val);	
															bgVal	=	bgVal.add(bgValTemp);
															
														}
													}
												}
											}
											else
											{
												if((j!=iCompare-1)||!(sPage_total.trim().equalsIgnoreCase("true")))
												{
													String FieldName 	= 	"F"+sListInfo+"C"+k+"_"+ColumnSequence;
													int index 			= 	arFinalReportList.indexOf(FieldName);											
													if(index!=-1)
													{	
														if(arFinalReportList.get(index+1) instanceof Double)
														{
															Double FieldValue =(Double)arFinalReportList.get(index+1);
															val = FieldValue.toString();										
														}
														else if(arFinalReportList.get(index+1) instanceof String)
														{
															val = (String)arFinalReportList.get(index+1);
																														
														}
														bgValTemp = toCellDecimal(val);	
														bgVal	=	bgVal.add(bgValTemp);
														
													}
												}
											}
										k++;
									}
									n	=	n-No_Row_Per_Page;	
								}
								
							}							
							// The result is a BigDecimal string, such as 12.50, that keeps the
							// largest scale among the values added.
							sFieldValue	= 	bgVal.toString();						
						}
					}
				}
				catch(Exception e)
				{
					// On any failure in this block sFieldValue is still the "0" set at its start,
					// so the token is replaced by zero.
					System.out.println("Exception thrown While replacing Fixed Column Field Name with Value == "+e);
				}
				// Blank, "-" and "null" results are written into the expression as 0.
				if(sFieldValue==null||sFieldValue.trim().equals("null")||sFieldValue.trim().equals("")||sFieldValue.trim().equals("-"))
				{sFieldValue="0";}
				// The token is expected inside the exact text SUM ( §…¤ ), and that whole text is
				// replaced by the single total.
				int indexStr = sBfFormula.indexOf("SUM ( §"+formulaString+"¤ )");
				int len = new String("SUM ( §"+formulaString+"¤ )").length();
			    sBfFormula  = sBfFormula.replace(indexStr,indexStr+len,sFieldValue);				
				continue;
			}
								
			// The list key comes before the five-character marker and the column name after it.
			if(formulaString.indexOf("COLM°") != -1)
			{
				
				String str3 				= 	"COLM°";
				sFieldValue 				= 	"0";
				ArrayList arMulti			=	new ArrayList();
				int indexS3 				= 	formulaString.indexOf(str3);
				String sListInfo 			= 	formulaString.substring(0,indexS3);
				String sColumnName 			= 	formulaString.substring(indexS3+5,formulaString.length());
				// A list key that isn't in arFinalMultiSectionInfo leaves the token's value at 0.
				int indexList 				= 	arFinalMultiSectionInfo.indexOf(sListInfo.trim());									
				
				if(indexList != -1)
				{
					/**
					 * Basically if SumIfCondition is not in formula
					 */
					if(arColumnInfo.size() == 0)
					{						
						// An empty arColumnInfo means no row filter, so each repeating group
						// contributes its gross-total cell.
						arMulti					=	(ArrayList)arFinalMultiSectionInfo.get(indexList+1);
						ArrayList arMultiListInfo = (ArrayList)arFinalMultiSectionInfo.get(indexList+2);
						Vector vtRepeating		=	(Vector)arFinalMultiSectionInfo.get(indexList+3);
						int No_Row_Per_Page		=	(Integer)arMultiListInfo.get(3);
						String sGross_total		=	(String)arMultiListInfo.get(4);
						String sPage_total		=	(String)arMultiListInfo.get(5);
						int indexMulti 			= 	arMulti.indexOf(sColumnName.trim().toUpperCase());
						if(indexMulti != -1)
						{
							// Here the column sequence is an Integer six slots after the column
							// name, unlike the String at +11 that COL° uses.
							int ColumnSequence		=	(Integer)arMulti.get(indexMulti+6);
							String val1 			= 	"0";
							String val 				= 	"0";
							
							for(int i	=	0;i<vtRepeating.size();i = i+2)
							{
								String sRepeatingValue	=	(String)vtRepeating.elementAt(i);
								ArrayList arRowIndex	=	(ArrayList)vtRepeating.elementAt(i+1);
								int iRowCount			=	arRowIndex.size();
								String sTotRecords		= 	(new Integer(iRowCount)).toString();
								String sRows			=	(new Integer(No_Row_Per_Page)).toString();
								BigDecimal totRecords 	= 	new BigDecimal(sTotRecords);
								BigDecimal  rowsPerPage	= 	new BigDecimal(sRows);
								
								// Rounded up, this is the page count: 7 rows at
								// 3 per page gives 3 pages. A rows-per-page of zero throws here,
								// and the whole calculation ends in the outer catch.
								totRecords				= 	totRecords.divide(rowsPerPage,0,BigDecimal.ROUND_UP);	
								String Pages			=	totRecords.toString();
								int iPages				= 	(new Integer(Pages)).intValue();
								// The gross-total row follows all data rows, plus one page-total
								// row per page when page totals are on. With 7 rows at 3 per page
								// this is row 8, or row 11 with page totals.
								int RowNo				=	iRowCount+1;
								
								if(sPage_total.trim().equalsIgnoreCase("true"))
								{
									RowNo	=	RowNo + iPages;
								}
								String sFieldName		=	"M"+sListInfo+"S"+RowNo+"_"+ColumnSequence+"N"+sRepeatingValue;
								int ctr1				= 	arFinalReportList.indexOf(sFieldName);
								if(ctr1!=-1)
								{
									if(arFinalReportList.get(ctr1+1) instanceof Double)
									{
										Double FieldValue 	= 	(Double)arFinalReportList.get(ctr1+1);
										val 				= 	FieldValue.toString();										
									}
									if(arFinalReportList.get(ctr1+1) instanceof String)
									{
										val =	(String)arFinalReportList.get(ctr1+1);								
									} 
								}
								else
								{
									// When no stored gross-total cell exists, the group's rows are
									// added up directly. The empty list selects getGrossTotal's
									// unfiltered path.
									val	=	getGrossTotal(arFinalReportList,iRowCount,ColumnSequence,sListInfo,sRepeatingValue,No_Row_Per_Page,sPage_total,iPages,new ArrayList());
								}
								bgValTemp = toCellDecimal(val);
								bgVal	  = bgVal.add(bgValTemp);

								ctr++;
							}
							
							sFieldValue	= 	bgVal.toString();							
						}
					}
					/**
					 * If Sum If Condition is in formula and hence there exist row index in the arColumnInfo
					 */
					else
					{
						// In this branch arColumnInfo is a different flat list: a repeating value
						// followed by a list of Integer row counts.
						arMulti					=	(ArrayList)arFinalMultiSectionInfo.get(indexList+1);
						ArrayList arMultiListInfo = (ArrayList)arFinalMultiSectionInfo.get(indexList+2);
						Vector vtRepeating		=	(Vector)arFinalMultiSectionInfo.get(indexList+3);
						int rowCount 			=	(Integer)arMultiListInfo.get(3);
						String sGross_total		=	(String)arMultiListInfo.get(4);
						String sPage_total		=	(String)arMultiListInfo.get(5);
						int indexMulti 			= 	arMulti.indexOf(sColumnName.trim().toUpperCase());						
						if(indexMulti != -1)
						{
							int ColumnSequence		=	(Integer)arMulti.get(indexMulti+6);
							String val1 			= 	"0";
							String val 				= 	"0";
							for(int i =0; i<vtRepeating.size();i = i+2)
							{
								String sRepeatingValue	=	(String)vtRepeating.elementAt(i);
								ArrayList arRowIndex	=	(ArrayList)vtRepeating.elementAt(i+1);
								int iRowCount			=	arRowIndex.size();								
								
								/** arColumnInfo contains all the repeating values and their corresponding row count so get intersection row count for current repeating Value*/
								int indexCom				=	arColumnInfo.indexOf(sRepeatingValue.trim());
								// Groups absent from arColumnInfo add nothing to the total.
								if(indexCom!=-1)
								{
									ArrayList arCombRow		=	(ArrayList)arColumnInfo.get(indexCom+1);
									int totalRow			=	arCombRow.size()	;						
									int RowNo 				= 	0;					
									int initialRowno 		=	1;
									BigDecimal BgVal		=	new BigDecimal("0");
									BigDecimal BgTempVal	=	new BigDecimal("0");
									
									// Each count covers the next block of rows, and with page
									// totals on RowNo lands on the total row after that block.
									// Example counts [2,3]: with page totals, rows 3 and 7 are
									// read; without them, rows 1-2 and then 3-5 are summed one by
									// one.
									for(int nj =0; nj<arCombRow.size(); nj++)
									{
										RowNo 	= 	RowNo+((Integer)arCombRow.get(nj)).intValue();
										if(sPage_total.trim().equalsIgnoreCase("true"))
										{
											RowNo++;
										}
											String sFieldName	=	"M"+sListInfo+"S"+RowNo+"_"+ColumnSequence+"N"+sRepeatingValue;
										int ctr1			= 	arFinalReportList.indexOf(sFieldName.trim());			
										
										// When the page-total row is missing, the block's rows are
										// added one by one instead.
										if(ctr1!=-1&&sPage_total.trim().equalsIgnoreCase("true"))
										{
											if(arFinalReportList.get(ctr1+1) instanceof Double)
											{
												Double FieldValue 	= 	(Double)arFinalReportList.get(ctr1+1);
												val 				= 	FieldValue.toString();										
											}
											
											if(arFinalReportList.get(ctr1+1) instanceof String)
											{
												val =	(String)arFinalReportList.get(ctr1+1);								
											} 
											BgTempVal 		=	toCellDecimal(val);
											BgVal			= 	BgVal.add(BgTempVal);											
										}
										else
										{
											for(int sRow = 1; sRow<= ((Integer)arCombRow.get(nj)).intValue(); sRow++)
											{	
												sFieldName	=	"M"+sListInfo+"S"+initialRowno+"_"+ColumnSequence+"N"+sRepeatingValue;
												ctr1		= 	arFinalReportList.indexOf(sFieldName.trim());			
											
												if(ctr1!=-1)
												{
													if(arFinalReportList.get(ctr1+1) instanceof Double)
													{
														Double FieldValue 	= 	(Double)arFinalReportList.get(ctr1+1);
														val 				= 	FieldValue.toString();										
													}
													
													if(arFinalReportList.get(ctr1+1) instanceof String)
													{
														val =	(String)arFinalReportList.get(ctr1+1);												
													}				
													BgTempVal 		=	toCellDecimal(val);
													BgVal			= 	BgVal.add(BgTempVal);											
												}
												else
												{
													val = "0";
												}											
												initialRowno++;		
											}
										}
										// BgVal runs across all blocks of this group, so val ends
										// up holding the group total, which is added once after
										// the loop.
										val	=	BgVal.toString();
										// The next block starts after this one, past its total row
										// when page totals are on.
										initialRowno	=	RowNo+1;
										
									}
									bgValTemp	=	new BigDecimal(val);
									bgVal		=	bgVal.add(bgValTemp);							
									initialRowno	=	RowNo+1;
									
								}
								// Refreshed for each group, so after the loop it holds the sum
								// over all matched groups.
								sFieldValue	= 	bgVal.toString();		
							ctr++;
							}
						}							
					}
				}
																	
				if(sFieldValue==null||sFieldValue.trim().equals("null")||sFieldValue.trim().equals("")||sFieldValue.trim().equals("-"))
				{
					sFieldValue="0";
				}
				
				int indexStr1 = sBfFormula.indexOf("SUM ( §"+formulaString+"¤ )");
				int len1 = new String("SUM ( §"+formulaString+"¤ )").length();
				sBfFormula = sBfFormula.replace(indexStr1,indexStr1+len1,sFieldValue);															
				continue;					
				
			}
				
			// Any other token is a field name, and its stored Double or String at +1 is inserted
			// as text. A missing name, or a value of any other type, inserts 0.
			int ctrData  = arFinalReportList.indexOf(formulaString.trim());
			// The reset keeps a value from an earlier token from being carried over.
			sFieldValue = "0";
			if(ctrData!=-1)
			{
				if(arFinalReportList.get(ctrData+1) instanceof Double)
				{
					Double FieldValue = (Double)arFinalReportList.get(ctrData+1);
					sFieldValue = FieldValue.toString();										
				}
				else if(arFinalReportList.get(ctrData+1) instanceof String)
				{
					sFieldValue = (String)arFinalReportList.get(ctrData+1);																											
				}
			}
			
			// Only the §…¤ token itself is replaced, which leaves the surrounding operators in the
			// expression.
			int indexStr = sBfFormula.indexOf("§"+formulaString+"¤");
			int len = new String("§"+formulaString+"¤").length();
		    sBfFormula = sBfFormula.replace(indexStr,indexStr+len,sFieldValue);			
	
		}
			sFormula = sBfFormula.toString();			
			// An expression that is empty or the word "null" isn't passed on, and the result
			// becomes 0.
			if(sFormula!=null&&!(sFormula.trim().equals("null"))&&!(sFormula.trim().equals("")))
			{
				try 
				{	
					// If this call fails, the failure is printed and the result becomes 0 below.
					LastValue = formula.getFinalFieldValue(sFormula);
				}
				catch (Exception e) 
				{
					System.out.println("Exception thrown in formula calculator while calling formula class "+e);
				}
			}
			if(LastValue==null||LastValue.trim().equals("null")||LastValue.trim().equals(""))
			{
				LastValue = "0";
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown while calculating Formula for fixed cell ="+e);
		}
		return LastValue;
	}

	/**
	 * Adds up a repeating group's cells, each named M+list+S+row+_+column+N+repeating value. With
	 * page totals off, rows 1 to rowCount are summed whatever arCombRow holds. With page totals
	 * on, an empty arCombRow sums every data row and skips the page-total rows. A non-empty
	 * arCombRow instead reads only the page-total row after each block of counted rows. The only
	 * call in this class passes an empty list.
	 */
	public String getGrossTotal(ArrayList arReportList,int rowCount, int req_display,String sListInfo,String sRepeatingValue,int No_Row_Per_Page,String pageTotal,int iPages, ArrayList arCombRow)
	{
		String val1 			=	"0";
		String val 				= 	"0";
		BigDecimal bgVal 		= 	new BigDecimal("0");
		BigDecimal bgValTemp 	= 	new BigDecimal("0");
			/**
			 * If request Sum If condition is not in formula
			 */
			if(arCombRow.size()==0)
			{								
				if(pageTotal.trim().equalsIgnoreCase("false"))
				{		
					int ctr =1;
					for(int i = 1; i<=rowCount;i++)
					{			
						String FieldName 	= 	"M"+sListInfo+"S"+i+"_"+req_display+"N"+sRepeatingValue;
						int index 			= 	arReportList.indexOf(FieldName);											
									
						if(index!=-1)
						{	
							if(arReportList.get(index+1) instanceof Double)
							{
								Double FieldValue 	= 	(Double)arReportList.get(index+1);
								val 				= 	FieldValue.toString();										
							}
							else if(arReportList.get(index+1) instanceof String)
							{
								String FieldValue 	=	(String)arReportList.get(index+1);
								val 				= 	FieldValue;																							
							}
							bgValTemp 	= toCellDecimal(val);	
							bgVal	=	bgVal.add(bgValTemp);
						
						}	
						ctr++;
					}
				}
				else
				{
					// prevVal is the next page-total row to skip. Example: 7 rows, 3 per page, 3
					// pages: rows 4, 8 and 10 are skipped, and rows 1-3, 5-7 and 9 are summed.
					int modValue	=	rowCount%No_Row_Per_Page;
					int prevVal		=	0;
					// When every row fits on one page, the only total row follows the last data
					// row.
					if(rowCount>No_Row_Per_Page)
					{
						prevVal = prevVal+No_Row_Per_Page+1;
					}
					else
						prevVal = prevVal+rowCount+1;
										
					int rowIndex1		= 	0;	
					int ctr=1;
					int pageNo	=	1;
					for(int i = 1; i<=rowCount+iPages;i++)
					{									
						if(i==prevVal)
						{
							pageNo++;
							// On reaching the last page, the next skip lies modValue rows plus its
							// total ahead, or a full page ahead when rowCount divides evenly.
							if(pageNo==iPages)
							{
								if(modValue!=0)
									prevVal	=	prevVal+modValue+1;
								else
									prevVal	=	prevVal+No_Row_Per_Page+1;
							}
							else
								prevVal	= 	prevVal+No_Row_Per_Page+1;
						}
						else
						{
							String FieldName 	= 	"M"+sListInfo+"S"+i+"_"+req_display+"N"+sRepeatingValue;
							int index 			= 	arReportList.indexOf(FieldName);											
								
							if(index!=-1)
							{	
								if(arReportList.get(index+1) instanceof Double)
								{
									Double FieldValue 	= 	(Double)arReportList.get(index+1);
									val 				= 	FieldValue.toString();										
								}
								else if(arReportList.get(index+1) instanceof String)
								{
									val = (String)arReportList.get(index+1);
									
								}
								bgValTemp = toCellDecimal(val);	
								bgVal	=	bgVal.add(bgValTemp);
							
							}
						}
						ctr++;
					}
				}
			}
			else
			{
				if(pageTotal.trim().equalsIgnoreCase("false"))
				{		
							for(int i = 1; i<=rowCount;i++)
							{			
								String FieldName 	= 	"M"+sListInfo+"S"+i+"_"+req_display+"N"+sRepeatingValue;
													
								int index 			= 	arReportList.indexOf(FieldName);											
											
								if(index!=-1)
								{	
									if(arReportList.get(index+1) instanceof Double)
									{
										Double FieldValue 	= 	(Double)arReportList.get(index+1);
										val 				= 	FieldValue.toString();										
									}
									else if(arReportList.get(index+1) instanceof String)
									{
										String FieldValue 	=	(String)arReportList.get(index+1);
										val 				= 	FieldValue;																							
									}
									bgValTemp 	= toCellDecimal(val);	
									bgVal	=	bgVal.add(bgValTemp);
								
								}
								
							}
				}
				else
				{
					int rowCount11=0;
					// rowCount11 moves forward by one block plus its total row each time, so
					// counts [2,3] read rows 3 and 7.
					for(int cn =0 ; cn<arCombRow.size(); cn = cn+1)
					{
						int rowCount1	=	((Integer)arCombRow.get(cn)).intValue();
						if(cn==0)
							rowCount11 = rowCount1+1;
						else
							rowCount11 = rowCount11+rowCount1+1;
					
						String FieldName 	= 	"M"+sListInfo+"S"+rowCount11+"_"+req_display+"N"+sRepeatingValue;
						int d  				=	arReportList.indexOf(sListInfo);
						int index 			= 	arReportList.indexOf(FieldName);											
									
						if(index!=-1)
						{	
							if(arReportList.get(index+1) instanceof Double)
							{
								Double FieldValue 	= 	(Double)arReportList.get(index+1);
								val 				= 	FieldValue.toString();										
							}
							else if(arReportList.get(index+1) instanceof String)
							{
								val = (String)arReportList.get(index+1);
								
							}
							bgValTemp = toCellDecimal(val);	
							bgVal	=	bgVal.add(bgValTemp);
						
						}
					}
				}
			}
		// Missing cells add nothing, so a group with no matching names totals 0.
		return bgVal.toString();
	}
	
	/**
	 * Every addition goes through here. Text BigDecimal can't parse, such as "", "-" or grouped
	 * digits like 1,000, counts as 0, while Double.toString output like 1.0E7 parses in exponent
	 * form.
	 */
	private BigDecimal toCellDecimal(String val)
	{
		try
		{
			return new BigDecimal(val);
		}
		catch(NumberFormatException e)
		{
			return new BigDecimal("0");
		}
	}
	
	/**
	 * Returns true for any text that Double accepts, which includes NaN and Infinity; the parsed
	 * number itself is discarded.
	 */
	public boolean checkNumber(String Value)
	{
		boolean check = false;
		try
		{
			Double dbl = new Double(Value);
			double num = dbl.doubleValue();
			check = true;
		}
		catch(NumberFormatException e)
		{
			check = false;
		}
		return check;
	}

}
