package com.ZalleLio.gen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

public class NewMultiSectionNonStaticFormula
{
	
	private ArrayList arReportAttributes =new ArrayList();
	private ArrayList arReportData =new ArrayList();
	private Formula formula = new Formula();
	private String sTempColumnId = "";
	private String tempRepeatingId = "";
	private String tempFieldName = "";
	private Runtime rt = Runtime.getRuntime();
	private char s1;
	
	//this function returns the ArrayList arData.
	public ArrayList getUpdatedVectorForNonStaticColumns(ArrayList arColInfo,ArrayList arData,ArrayList arReportList,Vector vtRepeating,int secId,int listId,Vector vtgetTotalStatus,int Row_Per_Page)
	{
			String fieldName=null;
			String sFormula=null;

			boolean rowTotal=((Boolean)vtgetTotalStatus.elementAt(0)).booleanValue();
			boolean columnTotal=((Boolean)vtgetTotalStatus.elementAt(1)).booleanValue();
			int tempctr = 0;
		try
		{	
			  
			for(int i=0;i<arData.size();i=i+7)
			{
				if (tempctr == 15000)
					rt.gc();
				fieldName=(String)arData.get(i);
				sFormula=(String)arData.get(i+3);
				if(fieldName.indexOf("N")!=-1 && !sFormula.trim().equals(""))
				{
					if(sFormula.indexOf("SUM")==-1)
					{//here we will check the values of the containers which are coming in formula
					
					String sOrginalFormula=""; //this String take the Values of the fields and The Arithmetic Oparators to give to the formula for calculation
					Vector vtArray=new Vector();
					Vector vtOperator=new Vector();
					String s2="";
					int intailVal=0;
					for(int k=0;k<sFormula.length()-1;k++)
					{
						
						s1 = sFormula.charAt(k);
						
						if(s1=='+' || s1=='-' || s1=='*' || s1=='/')
						{
							
							s2=sFormula.substring(intailVal,k);
							vtArray.addElement(s2);
							vtOperator.addElement(String.valueOf(s1));
							intailVal=k+1;
						}
					}
					
					s2=sFormula.substring(intailVal,sFormula.length());
					vtArray.addElement(s2);
					vtOperator.addElement("");
					
					for(int k=0;k<vtArray.size();k++)
					{
						String ArrayValue=(String)vtArray.elementAt(k);
						
						boolean check=checkNumber(ArrayValue) || ArrayValue.trim().matches("\\d+(\\.\\d*)?|\\.\\d+");
					
						if(check)
						{
							if(k==vtArray.size())
								sOrginalFormula=sOrginalFormula+ArrayValue;	
							else
							 sOrginalFormula=sOrginalFormula+ArrayValue+(String)vtOperator.elementAt(k);
						}
						else
						{
							//from the array we will get the sectionno and listno
							String sListInfo=ArrayValue.substring(ArrayValue.indexOf("M")+1,ArrayValue.indexOf("S"));
						
							//from the arReportList we will check whether it contains this no or not
							//and if the contains then the data is fetched
							int index=arReportList.indexOf(sListInfo);
							if(index!=-1)
							{
								ArrayList arTempReportData=(ArrayList)arReportList.get(index+1);
								int ctrData=arTempReportData.indexOf(ArrayValue.trim());
								if(ctrData!=-1)
								{
									
									
									if(arTempReportData.get(ctrData+1) instanceof java.lang.Double)
									{
										Double FieldValue=(Double)arTempReportData.get(ctrData+1);
										double d1=FieldValue.doubleValue();
										
										//the formula will be modified in where condtn only when it is not last value
										if(k==vtArray.size())
											sOrginalFormula=sOrginalFormula+FieldValue.toString();
										else
										{
											//if the value is Negative then it will be appended by the two parenthesis's
											String FieldValue1="";
											if(d1<0)
												FieldValue1="("+String.valueOf(FieldValue)+")";
											else
												FieldValue1=String.valueOf(FieldValue);
											sOrginalFormula=sOrginalFormula+FieldValue1.toString()+(String)vtOperator.elementAt(k);
										}
									}
									else if(arTempReportData.get(ctrData+1) instanceof java.lang.String)
									{
									String sFieldValue=(String)arTempReportData.get(ctrData+1);
									
									//the formula will be modified in where condtn only when it is not last value
									if(k==vtArray.size())
										sOrginalFormula=sOrginalFormula+sFieldValue;
									else
									{
										//if the value for that container comes is null then it is made zero 
										
										if(sFieldValue==null || sFieldValue.trim().equals("null") || sFieldValue.trim().equals("") || sFieldValue.trim().equals("-"))
											sFieldValue="0";
										
										//if the value is Negative then it will be appanded by the two parenthesis's 
										String FieldValue="";
										Double dFieldValue=new Double(sFieldValue);
										if(dFieldValue<0)
											FieldValue="("+sFieldValue+")";
										else
											FieldValue=sFieldValue;
										sOrginalFormula=sOrginalFormula+FieldValue+(String)vtOperator.elementAt(k);
									}
								}
								}
								else
									sOrginalFormula=sOrginalFormula+"0"+(String)vtOperator.elementAt(k);
								}
								else
									sOrginalFormula=sOrginalFormula+"0"+(String)vtOperator.elementAt(k);
								}
								
							}
							String LastValue="";
							if(sOrginalFormula!=null && !sOrginalFormula.trim().equals("null") && !sOrginalFormula.trim().equals(""))
							{
								LastValue=formula.getFinalFieldValue(sOrginalFormula);
							if(vtOperator.contains("/"))
							{
								BigDecimal bRFactor = null;
								BigDecimal iFValue=new BigDecimal(LastValue);
								bRFactor=new BigDecimal("1");
								iFValue=iFValue.divide(bRFactor,2,BigDecimal.ROUND_HALF_UP);
								LastValue=iFValue.toString();
							}
							}
							if(LastValue==null ||LastValue.trim().equals("null")|| LastValue.trim().equals(""))
								LastValue="0";
							arData.set(i+1,LastValue);						
					}//Static if condition closes
				}//If Condition of N closes
			}//For Loop i Closes
		
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by getUpdatedVectorForNonStaticColumns"+e);
			throw new IllegalStateException("Formula calculation failed", e);
		}
		return arData;
	}
	
	/*This function is used to calculate the gross2 values fo the report*/
	public ArrayList getUpdatedVectorAfterCalculatingGrossTotal(ArrayList arRounding,ArrayList arColInfo,ArrayList arData,ArrayList arReportList,Vector vtRepeating,int secId,int listId,int No_Row_Per_Page)
	{
		
		boolean pageTotal=false;
		
		int tempctr = 0;
		try
		{	
			//This For Loop is based on ColumnInfo Vector which inturns contains the total Granularity and Assign Variable
			for(int j=0;j<arColInfo.size();j=j+20)	//j iterate according to the number of columns
			{
				if (tempctr == 15000)
					rt.gc();
				int Gross_req=(Integer)arColInfo.get(j+18);	//1 Means True 2 False
				
				String Page_Level_Tot_Req=(String)arColInfo.get(j+19);
				int req_display=(Integer)arColInfo.get(j+11);
				String columnName=(String)arColInfo.get(j+5);		//Get ColumnName
				
				pageTotal=Page_Level_Tot_Req.trim().equals("1");
				
				//This Loop is based on AssignValue which inturns contains the total Means List id and Repeating value
				int i=0;
				while(i<vtRepeating.size())
				{
					if (tempctr == 15000)
						rt.gc();
					String sRepeatingValue=(String)vtRepeating.elementAt(i);	//This is the Repeating value for which total is calculated
					ArrayList arRowIndex=(ArrayList)vtRepeating.elementAt(i+1);
					int iRowCount=arRowIndex.size();	//This is Total No Of Records in the List
				
					String sTotRecords=new Integer(iRowCount).toString();		//This is Total No Of Records in the List
					String sRows=new Integer(No_Row_Per_Page).toString();		//This is the No Of Rows Per Page
					BigDecimal totRecords=new BigDecimal(sTotRecords);
					BigDecimal rowsPerPage=new BigDecimal(sRows);
					totRecords=totRecords.divide(rowsPerPage,0,BigDecimal.ROUND_UP);
					
					String Pages=totRecords.toString();
					int iPages=new Integer(Pages).intValue();
										
					int RowNo=iRowCount+1;	//This is the Next Record in the List For Doing the Gross Total
					String sFieldValue="";
					if(pageTotal)
					RowNo=RowNo+iPages;
				
					if(Page_Level_Tot_Req.trim().equals("1"))
					{
						Vector vtNew=new Vector();
						vtNew=getPageWiseGrossTotal(secId,listId,iRowCount,req_display,arReportList,No_Row_Per_Page,iPages,sRepeatingValue);
						for(int fIndex=0;fIndex<vtNew.size();fIndex=fIndex+2)
						{
							String sFieldName=(String)vtNew.elementAt(fIndex);
							String val=(String)vtNew.elementAt(fIndex+1);
							
							int newVal = arReportList.indexOf(sFieldName);
							String FormulaForColumn="SUM("+secId+"_"+listId+"COLM_"+columnName+")";
							int ColumnIndexData=arData.indexOf(sFieldName);
							if(ColumnIndexData!=-1)
							{
								arData.set(ColumnIndexData+1,val);
								arData.set(ColumnIndexData+3,FormulaForColumn);
							}
						}
					
					}
					
					if(Gross_req==1)
					{
						/*Total till x records...*/
						String sFieldName="M"+secId+"_"+listId+"S"+RowNo+"_"+req_display+"N"+sRepeatingValue;
						sFieldValue=getGrossTotal(arReportList,iRowCount,req_display,secId,listId,sRepeatingValue,No_Row_Per_Page,pageTotal,iPages);
						String FormulaForColumn="SUM("+secId+"_"+listId+"COLM_"+columnName+")";
						int ColumnIndexData=arData.indexOf(sFieldName);
	
						if(ColumnIndexData!=-1)
						{
							arData.set(ColumnIndexData+1,sFieldValue);
							arData.set(ColumnIndexData+3,FormulaForColumn);
						}
					}
					i=i+2;
					tempctr++;
				}//Part Next While Loops Based On AssignValue Vector Closes
			}//For Loop j Closes
		
		}//try closes
		catch(Exception e)
		{
			System.out.println("Exception thrown by getUpdatedVectorAterGrossTotal =="+e);
			throw new IllegalStateException("Gross total calculation failed", e);
		}
		return arData;
	}
	
	//This function return the actual gross2 value of the Calling Column which is specified in the function.
	public String getGrossTotal(ArrayList arReportList,int rowCount,int req_display,int secId,int listId,String sRepeatingValue,int No_Row_Per_Page,boolean pageTotal,int iPages)
	{
		String val1="0";
		String val="0";
		int tempctr = 0;
		if(!pageTotal)
		{
			/*If Page_Level_Tot_Req is not Present Then it will calculate the Gross Total as Whole Page*/
			int i=1;
			
			while(i<=rowCount)//This LOOP is Based on Record Count...This Iteration Returns Gross Total
			{
				if (tempctr == 15000)
					rt.gc();
				String FieldName="M"+secId+"_"+listId+"S"+i+"_"+req_display+"N"+sRepeatingValue;
					
				int index1=arReportList.indexOf(secId+"_"+listId);
				ArrayList arReportListTemp=(ArrayList)arReportList.get(index1+1);
				int index=arReportListTemp.indexOf(FieldName);
				
				if(index!=-1)
				{
					if(arReportListTemp.get(index+1) instanceof java.lang.Double)
					{
						Double FieldValue=(Double)arReportListTemp.get(index+1);
						val=FieldValue.toString();		
					}
					else if(arReportListTemp.get(index+1) instanceof java.lang.String)
					{
						String FieldValue=(String)arReportListTemp.get(index+1);
						val=FieldValue;
					}
					val1=val1+"+"+val;
				}
				i++;
				tempctr++;
			}
		}
		else
		{
			/*If Page_Level_Tot_Req is Present Then it will calculate the Gross Total
			 * And the displayed to the Page Level....*/
			int modValue=rowCount%No_Row_Per_Page;
			int prevVal=0;
			if(rowCount>No_Row_Per_Page)
				prevVal = prevVal + No_Row_Per_Page+1;
			else
				prevVal=prevVal+rowCount+1;
			int rowIndex1=0;
			int pageNo=1;
			for(int i=1;i<=rowCount+iPages;i++)
			{
				
				if(i==prevVal)
				{
					pageNo++;
					
					if(pageNo==iPages)
					{
						if(modValue!=0)
							prevVal = prevVal + modValue+1;
						else
							prevVal = prevVal+No_Row_Per_Page+1;
					}
					else
						prevVal = prevVal+No_Row_Per_Page+1;
				}
				else
				{
					String FieldName="M"+secId+"_"+listId+"S"+i+"_"+req_display+"N"+sRepeatingValue;
					
					int index1=arReportList.indexOf(secId+"_"+listId);
					ArrayList arReportListTemp=(ArrayList)arReportList.get(index1+1);
					int index=arReportListTemp.indexOf(FieldName);
					
					if(index!=-1)
					{
						if(arReportListTemp.get(index+1) instanceof java.lang.Double)
						{
							Double FieldValue=(Double)arReportListTemp.get(index+1);
							val=FieldValue.toString();
						}
						else if(arReportListTemp.get(index+1) instanceof java.lang.String)
						{
							val=(String)arReportListTemp.get(index+1);
						}
						val1=val1+"+"+val;
					}
				}
			}
		}
		String finalValue=formula.getFinalFieldValue(val1);
		return finalValue;
	}
	
	//This function return the Page Wise Gross Total
	public Vector getPageWiseGrossTotal(int secId,int listId,int rowCount,int req_display,ArrayList arReportList,int No_Row_Per_Page,int iPages,String sRepeatingValue)
	{
		Vector vtFinalData = new Vector();
		boolean page_total=false;
		
		int tempRowCount=rowCount;
		int tempctr = 0;
		int modValue=rowCount%No_Row_Per_Page;
		int prevVal=0;
		
		if(rowCount>No_Row_Per_Page)
			prevVal = prevVal + No_Row_Per_Page+1;
		else
			prevVal=prevVal+rowCount+1;
					
		int rowIndex1=0;
		
		String tempValue="";
		String finalValue="0";
		String val1="0";
		String val="0";
		
		try{
			 
		//This LOOP is Based on Record Count...This Iteration Returns Gross Total...Whereever the next page row comes a total is calculated and is appended to the another vector
		//For each page  sepeate field name and field value is catenated 
			int i=1;
			int pageNo=1;
			while(i<=rowCount+iPages)
			{
				if (tempctr == 15000)
					rt.gc();
				String FieldName="M"+secId+"_"+listId+"S"+i+"_"+req_display+"N"+sRepeatingValue;
				if(i==prevVal)
				{
					pageNo++;
					if(pageNo==iPages)
					{
						if(modValue!=0)
							prevVal = prevVal + modValue+1;
						else
							prevVal = prevVal+No_Row_Per_Page+1;
					}
					else
						prevVal = prevVal+No_Row_Per_Page+1;
					//this is to set the field name
					vtFinalData.addElement(FieldName);
					vtFinalData.addElement(finalValue);
					val1="0";
				}
				else
				{
					
					int index1=arReportList.indexOf(secId+"_"+listId);
					ArrayList arReportListTemp=(ArrayList)arReportList.get(index1+1);
					int index=arReportListTemp.indexOf(FieldName);
					
					if(index!=-1)
					{
				
					if(arReportListTemp.get(index+1) instanceof java.lang.Double)
					{
						Double FieldValue=(Double)arReportListTemp.get(index+1);
						val=FieldValue.toString();
					}
					else if(arReportListTemp.get(index+1) instanceof java.lang.String)
					{
						val=(String)arReportListTemp.get(index+1);
					}
					val1=val1+"+"+val;
					}
				}
				finalValue=formula.getFinalFieldValue(val1);
				i++;
				tempctr++;
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by getPageWiseGrossTotal "+e);
			throw new IllegalStateException("Page wise gross total calculation failed", e);
		}
		return vtFinalData;
	}
	
	public boolean checkNumber(String Value)
	{
		try
		{
	        Integer.parseInt(Value);
	        return true;
	    }
	    catch(NumberFormatException e)
	    {
	        return false;
	    }
	}
	
	
	
}
