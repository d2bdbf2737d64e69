/*
 * Applies per-field display rules to a flat list of report cell values. It loads each report's
 * rounding rules from the database, divides and rounds numeric values to a fixed scale, and swaps
 * null, zero and negative values for configured markers. getRoundingPropertyAll pairs every
 * rounding id mapped to a report with its "type:length:rule" string from getRoundingPropertyInd,
 * and finalDataValue walks the value list seven entries per field using that lookup.
 * formulaForField separately lists a report's fields with field_type 'C', eight entries per row.
 * Connection, statement and result-set state lives in instance fields shared by these methods, and
 * each failure is logged through LogMediator before the original exception is rethrown.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Common;
import com.ZalleLio.DateClass1;
import com.ZalleLio.cConnection;
import com.ZalleLio.exception.FinalDataValueException;
import com.ZalleLio.exception.FormulaForFieldException;
import com.ZalleLio.exception.GetRoundingPropertyIndException;
import com.ZalleLio.exception.GetValueAfterRoundingException;
import com.ZalleLio.exception.RoundingPropertyNotFoundException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class NewFixedCellRoundingManager
{
	/**
	 * Current connection used by every query method; makeConnection replaces it and
	 * releaseConnection hands it back to cConnection, so only one connection is tracked at a time.
	 */
	Connection Con;
	Statement st =null;
	PreparedStatement prepStmt =null;
	ResultSet rs = null;
	/**
	 * rs is the outer result set of getRoundingPropertyAll and formulaForField, while
	 * getRoundingPropertyInd reads its rows through rs1, so the nested call made inside the outer
	 * loop does not replace the rs field being iterated.
	 */
	ResultSet rs1 = null;
	String  sQuery="";
	/**
	 * Holds the rule string most recently fetched in getRoundingPropertyAll.
	 */
	String Val="";
	String Val1="";
 Runtime rt = Runtime.getRuntime();
	cConnection userCon= new cConnection();
      	Locale currentLocale = Locale.getDefault();
       	/**
       	 * Loaded once per instance; getBundle throws MissingResourceException if no "report"
       	 * bundle exists for the default locale, which makes construction fail.
       	 */
       	ResourceBundle messages=ResourceBundle.getBundle( "report" ,currentLocale);
 	Common comm= new Common();
 	 public NewFixedCellRoundingManager()
 	        {
 	        	
 	        	rt = Runtime.getRuntime();
 	        }

	/** This function obtains a database connection by calling the function
	*getReportToolConnection of the cConnection object.
	*It takes no parameter and returns nothing.
	*/

	private void makeConnection()
	{
		 // The new connection replaces Con without releasing the old one, so a caller that already
		 // holds a connection must save it first, as getRoundingPropertyInd does.
		 Con = userCon.getReportToolConnection();
	}
	
	/** This function releases a database connection  by invoking the release connection 
	*function of the class cConnection.
	*It takes no parameter and returns nothing.
	*/

	private void releaseConnection()
	{
		// Releases whatever Con points to at the moment of the call.
		userCon.releaseConnection(Con);	
	}
	
	
			
/**
 * Returns the rule for one id as "type:length:rule", built from the mst_code of two
 * rt_generic_masters_m rows and the length column. With several matching rows only the last one
 * read is kept, and with none the result is null.
 */
public String getRoundingPropertyInd(int RoundingId)throws GetRoundingPropertyIndException,Exception
{
		String sRoundingRule=null;
		// makeConnection overwrites Con, so the caller's connection is saved here; the finally
		// block releases only the connection opened here and restores the caller's, which lets
		// getRoundingPropertyAll release its own afterward.
		Connection prevCon = Con;
  	try
  		{ 
			 makeConnection();
			st = Con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			// The int id goes into the SQL as a quoted literal, e.g. RoundingId 4 gives
			// rounding_id='4'.
			sQuery="select rounding.mst_code rounding_type,length ,roundingrl.mst_code roundingrl from rt_rounding_rules_m,rt_generic_masters_m rounding,rt_generic_masters_m roundingrl where  rt_rounding_rules_m.rounding_type=rounding.mst_id and rt_rounding_rules_m.rounding_rl=roundingrl.mst_id and rounding_id='"+RoundingId+"'";
		 	rs1 = st.executeQuery(sQuery);
			while(rs1.next())
			{
				 // Example: a row (Rounding, 2, R) gives "Rounding:2:R"; finalDataValue splits
				 // this on ':' into type, scale and rule.
				 sRoundingRule=rs1.getString(1)+":"+rs1.getString(2)+":"+rs1.getString(3);
				
			}
		}
      		catch(Exception e)
        		{
        			try
        			{
			
           			// The wrapper is thrown and caught at once only so it can be handed to
           			// manageLog; the caller receives the original exception e from the rethrow
           			// below. Its message is the class text followed directly by the message, e.g.
           			// "class java.sql.SQLException" and then the text.
           			throw new GetRoundingPropertyIndException(e.getClass()+e.getMessage());
           														}
           				catch(GetRoundingPropertyIndException exx)
           				{
		
           					System.out.println("Exception in the class NewRounding Manager"+e);
		
		
                   			// Marks the whole report as failed before the error is logged.
                   			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
           					ReportAttributes repAtt=new ReportSerializedObject().getReportObject();
           			
	           				new LogMediator().manageLog(repAtt.getBatchId(),repAtt.getBatchDate(),repAtt.getReportId(),repAtt.getBranchId(),repAtt.getUserId(),repAtt.getGenDate(),repAtt.getExeDate(),repAtt.getFormatVersionNo(),"GET_ROUNDING_PROPERTY_ERROR",exx);
		
		
           					throw e;
		
        												}
        		}
			finally
			{
					// If makeConnection returned the same object the caller held, nothing is
					// released, so the caller's connection stays open.
					if(Con!=prevCon)
						releaseConnection();
					Con = prevCon;
					rt.gc();
				
			}

						return sRoundingRule;

					

     	}

	
	
	/**
	 * Builds an alternating list of rounding id and rule string for every distinct rounding_id
	 * mapped to the report, e.g. ids 3 and 5 give ["3", rule of 3, "5", rule of 5]. finalDataValue
	 * finds an id with indexOf and reads the rule at the next index.
	 */
	public ArrayList getRoundingPropertyAll(int RepId)throws RoundingPropertyNotFoundException,Exception
           {
		    
		ArrayList arRoundingRule=new ArrayList();
		arRoundingRule.clear();
		
		  	try
		  		{ 
		  		
		 			 makeConnection();
					
					st = Con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					
					sQuery="select distinct rounding_id from rt_mapping_fields where rep_id="+RepId+"";
					rs = st.executeQuery(sQuery);
					while(rs.next())
					{
						String   sRId  = rs.getString(1);
								// Stored trimmed so indexOf with a trimmed id matches; parseInt
								// below reads the untrimmed text, so the column must hold digits
								// only.
								arRoundingRule.add(sRId.trim());
						int      iRId= Integer.parseInt(sRId);
				 		// Runs a second query on its own connection while rs is still open; rs
				 		// stays usable because the nested call reads into rs1 and restores Con
				 		// when done.
				 		Val=getRoundingPropertyInd(iRId);
			 			arRoundingRule.add(Val);
					}
 					
					
		
		  		}
	      		catch(Exception e)
	        		{
	        			try
	        			{
				
	           			// Same log-then-rethrow pattern as getRoundingPropertyInd, under
	           			// ROUNDING_PROPERTY_NOT_FOUND_ERROR.
	           			throw new RoundingPropertyNotFoundException(e.getClass()+e.getMessage());
	           														}
	           				catch(RoundingPropertyNotFoundException exx)
	           				{
			
	           					System.out.println("Exception in the class NewRounding Manager");
			
			
	                   			ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
	           					ReportAttributes repAtt=new ReportSerializedObject().getReportObject();
	           			
		           				new LogMediator().manageLog(repAtt.getBatchId(),repAtt.getBatchDate(),repAtt.getReportId(),repAtt.getBranchId(),repAtt.getUserId(),repAtt.getGenDate(),repAtt.getExeDate(),repAtt.getFormatVersionNo(),"ROUNDING_PROPERTY_NOT_FOUND_ERROR",exx);
			
			
	           					throw e;
			
	        												}
	        		}
				finally
				{
					
					// Releases the connection from makeConnection whether or not the loop
					// succeeded, since the nested calls restored Con to it.
					releaseConnection();
						rt.gc();
					
				}

			return arRoundingRule;

	}

	/**
	 * Rewrites arData in place and returns the same list. Each field occupies seven slots: i holds
	 * the name, i+1 the value that is replaced, i+2 receives the rounding length as text, i+4 must
	 * hold the eight-part mapping string, and i+6 receives the field data type. Each pass reads up
	 * to i+4 and writes i+6, so the size must be a multiple of seven.
	 */
	public ArrayList     finalDataValue(int iRepId,int iSecId,int iListId,ArrayList arData)throws FinalDataValueException,Exception
	               			{
	           					 try
										   {
											String sec_name					=null;
											String list_name				=null;
											String field_data_type			=null;
											String roundingfactor			=null;
											String no_data_sign				=null;
											String rounding_id				=null;
											String zero_data_sign			=null;
											String minus_sign				=null;
											String rounding_type			=null;
											String  slength					=null;
											String roundingrl				=null;
											int rFactor						=0;
											int iRLength						=0;
											int chk							=0;
											int iChange						=0;
									 		int	n							   =0; 
											String ValMapping               ="";
											String ValRounding              ="";								 		
									
									 		
									 		// One lookup list is fetched for the whole report
									 		// before the loop, so the database is queried once per
									 		// rounding id, not once per field.
									 		ArrayList arRounding = getRoundingPropertyAll(iRepId);
									 		
									
											rt.gc();
											// j counts fields since the last gc request; at 20000
											// rt.gc() is called and j starts again at 1.
											int j=1;
											// each field takes 7 entries in arData
											for(int i=0;i<arData.size();)
											{				
												String  sFName					=(String)arData.get(i);// for field name
												ValMapping						=(String)arData.get(i+4);//section, list, data type, rounding factor, no data sign, rounding id, zero data sign, minus sign
												Object objData					=arData.get(i+1);//Final Value
											
											
										
												// StringTokenizer treats consecutive ':' as one
												// separator and never returns empty tokens, so all
												// eight parts must be non-empty or the later parts
												// shift.
												StringTokenizer stringTokenMapping=new StringTokenizer(ValMapping,":");
										
												if(j == 20000)
												{
													rt.gc();
													j=1;
												}
												// One pass reads eight tokens; with exactly eight
												// parts it runs once, and a count that is not a
												// multiple of eight makes nextToken throw
												// NoSuchElementException.
												while(stringTokenMapping.hasMoreElements())
												{
													sec_name					=stringTokenMapping.nextToken();
													list_name					=stringTokenMapping.nextToken();
													field_data_type				=stringTokenMapping.nextToken();
														
													 roundingfactor				=stringTokenMapping.nextToken();
													 no_data_sign				=stringTokenMapping.nextToken();
													 rounding_id				=stringTokenMapping.nextToken();
													 zero_data_sign				=stringTokenMapping.nextToken();
													 minus_sign					=stringTokenMapping.nextToken();
													
												}
												// Finds the rule by matching the trimmed id text in
												// the id/rule list and taking the entry right after
												// it.
												int index						=arRounding.indexOf(rounding_id.trim());
												 ValRounding						=(String)arRounding.get(index+1);
												StringTokenizer stringTokenRounding=new StringTokenizer(ValRounding,":");					 
											while(stringTokenRounding.hasMoreElements())
												{
													rounding_type				=stringTokenRounding.nextToken();
													slength						=stringTokenRounding.nextToken();
													// The length becomes the BigDecimal scale for every
													// numeric result and is also written to slot i+2.
													if(slength!=null)
														iRLength=Integer.parseInt(slength);
													roundingrl					=stringTokenRounding.nextToken();
													
												}
												try
												{ 
												  	// Null values take the no-data marker: "Blank"
												  	// stores an empty String, "0" stores Double 0.0, and
												  	// anything else stores the marker text itself.
												  	if(objData  == null)//If object is Null
												  	{
											        		if(no_data_sign.trim().equalsIgnoreCase("Blank"))
															{
																arData.set(i+1,new String(""));
													   		}
															else
													   		{
												  		   	   		if(no_data_sign.trim().equalsIgnoreCase("0"))
												   		   		arData.set(i+1,new Double(0.0));
												   		   		else
												   		   		arData.set(i+1,no_data_sign);
												   		    }
												   	
												   	arData.set(i+2,(new Integer(iRLength)).toString());
												  	 
												  	}
												  	else if(objData != null)
												  	{
													  		   	// Type N is rounded, T is matched against the
													  		   	// markers and D is formatted as a date; any other
													  		   	// type leaves the value untouched, but slots i+2 and
													  		   	// i+6 are still written.
													  		   	if(field_data_type.trim().equalsIgnoreCase("N"))
												   		   		{
															   		double dbFValue=0.0;
															   		
															   	
															   	if (objData instanceof Double)
																{
																
															  		dbFValue			=	(Double)objData; 
																
																// BigDecimal.valueOf uses the shortest decimal text
																// of the double, so a value stored as 2.675 stays
																// 2.675 and half-up rounding to 2 places gives
																// 2.68.
																BigDecimal iFValue	=	BigDecimal.valueOf(dbFValue);
													  			
													  			BigDecimal bRFactor=null;
															   	
															   	// A missing divisor (null, the text "null" or empty)
															   	// defaults to 1, so the value is only rescaled.
															   	if(roundingfactor ==null || roundingfactor.trim().equalsIgnoreCase("null") || roundingfactor.trim().equalsIgnoreCase(""))
															   	{
															   
																	bRFactor				=	new BigDecimal("1"); 
															   	}
															   	else
														   	   	{
																	bRFactor				=	new BigDecimal(roundingfactor.trim()); 
														   	   	}
													  			if(rounding_type.trim().equalsIgnoreCase("Rounding") )
													   			{
													   				// ROUND_UP rounds away from zero and ROUND_DOWN
													   				// toward zero, so "Truncate" and "Rounding Down" give the
													   				// same result. With value 12345, factor 1000 and
													   				// length 2 the quotient 12.345 becomes 12.35 for
													   				// Rounding and Rounding Up, and 12.34 for Rounding
													   				// Down or Truncate.
													   				iFValue=iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_HALF_UP);
													   			}
													   			else    if(rounding_type.trim().equalsIgnoreCase("Rounding Up"))
													   					{
																		
																   	iFValue				=	iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_UP);
													       			}
													       			else    if(rounding_type.trim().equalsIgnoreCase("Rounding Down"))
													       					{
																		
																			iFValue			=	iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_DOWN);
													           		        }
													           			else    if(rounding_type.trim().equalsIgnoreCase("Truncate"))
													           					{
																		
																				iFValue		=	iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_DOWN);
																		
													   						}
													   				// After any divide the scale already equals
													   				// iRLength, so this changes nothing; if
													   				// rounding_type matched none of the four names the
													   				// value is undivided, and setScale without a
													   				// rounding mode throws ArithmeticException when it
													   				// would drop nonzero digits.
													   				iFValue=iFValue.setScale(iRLength);	
													  						
													   				// The sign comes from the rounded value, so 0.004
													   				// rounded half-up to 2 places is 0.00 and gets the
													   				// zero marker.
													   				int inFValue=iFValue.signum();
													   				 String  stempFValue =iFValue.toString();
												   		   			 double dblFValue			= 			(new Double(stempFValue));
												   		   			
										   	   			 
									   						
																// The zero marker maps as for no data: "Blank" gives
																// an empty String, "0" gives Double 0.0, and other
																// text is stored as is.
																if(inFValue ==0)
																{
									   									if(zero_data_sign.trim().equalsIgnoreCase("Blank"))
																		{
																			arData.set(i+1,new String(""));
																		}
									   									else
														   	   				{
															  		   	   		if(zero_data_sign.trim().equalsIgnoreCase("0"))
															   		   				arData.set(i+1,new Double(0.0));
															   		   			else
															   		   			arData.set(i+1,zero_data_sign);
															   		   	}
							  		   	   			}
							  		   	   			else if(inFValue<0)
							  		   	   				{
														// With minus sign "-" the negative number stays a
														// Double.
														if(minus_sign.trim().equalsIgnoreCase("-"))
															{
																arData.set(i+1,new Double(dblFValue));
															}
														else
														{
															// replace the leading '-' with the configured minus sign
															 stempFValue =stempFValue.substring(1,stempFValue.length());
															// For example "-12.35" becomes "12.35" and then
															// minus_sign followed by "12.35"; the joined text is
															// stored as a String.
															stempFValue =minus_sign+stempFValue;
														 	arData.set(i+1,stempFValue);
														}
									   				}
				 
								   	   			else
								   	   			{
								   	   				// Positive results are stored as Double, so the
								   	   				// fixed scale is not kept; 12.30 becomes 12.3.
								   	   				arData.set(i+1,new Double(dblFValue));
								   	   			}
									   			
				  		 					}
						 				else
								   	   		{
											// Any non-Double value in an N field is cast to
											// String; another type throws ClassCastException,
											// which the per-field catch logs and rethrows.
											String chkValuenull=(String)objData;
									 		// The text "null" and empty text skip to the no-data
									 		// markers further down, which store "0" as a String
									 		// here, not as a Double.
									 		if(!chkValuenull.trim().equalsIgnoreCase("null") && !chkValuenull.trim().equalsIgnoreCase(""))
								   	   			{
												if(chkValuenull.trim().equalsIgnoreCase("") || chkValuenull.trim().equalsIgnoreCase("BLANK"))
												{
													arData.set(i+1,new String(""));
												}
							 					else if(chkValuenull.trim().equalsIgnoreCase("0"))
							  					{
							  			
												// A zero marker of "0" goes to the else branch and
												// is stored as the String "0", whereas the Double
												// branch stores Double 0.0.
												if(zero_data_sign.trim().equalsIgnoreCase("BLANK"))
													{
														arData.set(i+1,new String(""));
														
													}
												
											
												else
												{
														arData.set(i+1,zero_data_sign);
												}
											}
														

										  	else if(chkValuenull.trim().equalsIgnoreCase(no_data_sign) && !no_data_sign.trim().equalsIgnoreCase("BLANK"))
								   				{
								 	      			// Text equal to a marker is kept as that marker and
								 	      			// is not parsed as a number.
								 	      			arData.set(i+1,no_data_sign);
							 					}
							 					else if(chkValuenull.trim().equalsIgnoreCase(zero_data_sign) && !zero_data_sign.trim().equalsIgnoreCase("BLANK"))
							  					{
									
								  					arData.set(i+1,zero_data_sign);
									
												}	  
												else
												{
											// Text that Double's parser rejects throws
											// NumberFormatException and ends the whole call
											// through the catches below.
											dbFValue 			= 		(new Double(chkValuenull)).doubleValue();
													  			
											// new BigDecimal(double) keeps the exact binary value,
											// unlike BigDecimal.valueOf in the Double branch: the
											// text "2.675" becomes 2.67499999..., so Rounding to 2
											// places gives 2.67 here but 2.68 there.
											BigDecimal iFValue	=		new BigDecimal(dbFValue);
										  			
													  			BigDecimal bRFactor=null;
											   	
											   	if(roundingfactor ==null || roundingfactor.trim().equalsIgnoreCase("null") || roundingfactor.trim().equalsIgnoreCase(""))
											   	{
											   
													bRFactor				=	new BigDecimal("1"); 
											   	}
												else
												{
													bRFactor				=	new BigDecimal(roundingfactor.trim()); 
								   			   	}
										  			if(rounding_type.trim().equalsIgnoreCase("Rounding") )
										   			{
										   				iFValue=iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_HALF_UP);
										   			}
										   			else    if(rounding_type.trim().equalsIgnoreCase("Rounding Up"))
										   					{
															
									   						iFValue				=	iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_UP);
										       			}
										       			else    if(rounding_type.trim().equalsIgnoreCase("Rounding Down"))
										       					{
															
									   						iFValue			=	iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_DOWN);
										           		}
						           				else    if(rounding_type.trim().equalsIgnoreCase("Truncate"))
						           						{
															
									   						iFValue		=		iFValue.divide(bRFactor,iRLength,BigDecimal.ROUND_DOWN);
														
									   					}
									   				iFValue=iFValue.setScale(iRLength);	
									  		
									   				int inFValue=iFValue.signum();
									   				 String  stempFValue =iFValue.toString();
									   		   			double dblFValue			= 			(new Double(stempFValue)).doubleValue();
										   				// The rounded text is stored as a String with its
										   				// fixed scale, e.g. "12.30", without the zero-marker
										   				// or minus-sign handling of the Double branch.
										   				arData.set(i+1,stempFValue);
		
		 							}
		 						}
								else if(no_data_sign.trim().equalsIgnoreCase("Blank"))
								{
									arData.set(i+1,new String(""));
								}
								else if(no_data_sign.trim().equalsIgnoreCase("0"))
						   		{
									arData.set(i+1,new String("0"));
						   		}
						   		else
						   		{
									arData.set(i+1,no_data_sign);
						   		}
		 					}
		 				}
		
		  			else if(field_data_type.trim().equalsIgnoreCase("T"))
					{
						// Only String values are examined; any other object in a T field is kept
						// as is.
						if (objData instanceof String)
						{
							   String sFValue=(String)objData;
								if(sFValue.trim().equalsIgnoreCase("null"))
								{
									if(no_data_sign.trim().equalsIgnoreCase("Blank"))
									{
								  		 arData.set(i+1,new String(""));
										
									}
									else if(no_data_sign.trim().equalsIgnoreCase("0"))
						 			{
										 arData.set(i+1,new Double(0.0));
									}
									else
											
						       		{
										 arData.set(i+1,no_data_sign);
												
						  			}
									
								}
								
								else if(sFValue.trim().equalsIgnoreCase("0"))
								{
										
									if(zero_data_sign.trim().equalsIgnoreCase("BLANK"))
						          {
										arData.set(i+1,new String(""));
															
						         }									
									else
						          {
										arData.set(i+1,zero_data_sign);
									
						         }
						      }
								else
								{
								 arData.set(i+1,sFValue);
								}
							}
					}
					else if(field_data_type.trim().equalsIgnoreCase("D"))
					{
						if (objData instanceof Date)
						{
							Date dFValue=(Date)objData;
							if(dFValue == null)
							{
			  					if(no_data_sign.trim().equalsIgnoreCase("Blank"))
						  		{
						  			arData.set(i+1,new String(""));
								}
								else if(no_data_sign.trim().equalsIgnoreCase("0"))
								{
									arData.set(i+1,new Double(0.0));
								}
								else
								{
									arData.set(i+1,no_data_sign);
								}
							}
				 			else
							{
										
								DateClass1 dObj 	= new 	DateClass1();
							
								// java.sql.Date.toString gives yyyy-mm-dd text, which is stored as
								// the value.
								String sDate = dFValue.toString();
							
								arData.set(i+1,sDate);
							}
							 
						}
					else if (objData instanceof String)
						{
							String   sFValue		=	(String)objData;
							String   finalDate	=	"";
							if(sFValue.trim().equalsIgnoreCase("null") || sFValue.trim().equalsIgnoreCase(""))
							{
								if(no_data_sign.trim().equalsIgnoreCase("Blank"))
								{
									arData.set(i+1,new String(""));
								}
								else if(no_data_sign.trim().equalsIgnoreCase("0"))
								{
									arData.set(i+1,new Double(0.0));
								}
								else
								{
									arData.set(i+1,no_data_sign);
								}
		 				
							}		
							else if(sFValue.trim().equalsIgnoreCase("0"))
			        				{
								
						if(zero_data_sign.trim().equalsIgnoreCase("BLANK"))
										{
											arData.set(i+1,new String(""));
											
										}									
										else
										{
											arData.set(i+1,zero_data_sign);
										}
				   				}
			
			else
				{
				
					DateClass1 dObj =new DateClass1();
					// Reads the first 11 characters, so date text shorter than 11 throws
					// StringIndexOutOfBoundsException; the text that getFullFormatDate returns is
					// what gets stored.
					finalDate = dObj.getFullFormatDate(sFValue.substring(0,11),"002");
		
						arData.set(i+1,finalDate);
				}

			}//Date
		} 
// Set for every non-null value whatever its type, matching the null branch, so after a successful
// pass slot i+2 holds the rounding length.
arData.set(i+2,(new Integer(iRLength)).toString());
}
												}
										  
												catch(Exception e)
												  {
												  	// A failure on one field is logged under
												  	// GET_VALUE_AFTER_ROUNDING_ERROR and rethrown, which
												  	// stops the loop and lets the outer catch log it
												  	// again under FINAL_DATA_VALUE_ERROR; fields already
												  	// processed stay rewritten in arData.
												  	try
												  	 {
												  
												  			throw new GetValueAfterRoundingException(e.getClass()+e.getMessage());
												 	}
												  	catch(GetValueAfterRoundingException exx)
												 	   {
													  	System.out.println("Exception in the class NewFixedColumn Formula Calculator");
												   	 		ReportAttributes repAtt=new ReportSerializedObject().getReportObject();
												   			new LogMediator().manageLog(repAtt.getBatchId(),repAtt.getBatchDate(),repAtt.getReportId(),repAtt.getBranchId(),repAtt.getUserId(),repAtt.getGenDate(),repAtt.getExeDate(),repAtt.getFormatVersionNo(),"GET_VALUE_AFTER_ROUNDING_ERROR",exx);
											
													    	throw e;
											  		 }
												 }
										
										// Reached only when the field was processed without an
										// exception.
										arData.set(i+6,field_data_type);
									i=i+7;
									j++;
									}	//for
							
				}//try
						  					      catch(Exception e)
								        		{
								        			try
								        			{
									
								           			// Same log-then-rethrow pattern, under
								           			// FINAL_DATA_VALUE_ERROR; unlike the rounding-rule
								           			// methods this does not set the report status.
								           			throw new FinalDataValueException(e.getClass()+e.getMessage());
								           														}
								           				catch(FinalDataValueException exx)
								           				{
										
								           					System.out.println("Exception in the class formulaForField ===="+e);
										
										
								                   			ReportAttributes repAtt		     	=	new ReportSerializedObject().getReportObject();
								           			
								           					new LogMediator().manageLog(repAtt.getBatchId(),repAtt.getBatchDate(),repAtt.getReportId(),repAtt.getBranchId(),repAtt.getUserId(),repAtt.getGenDate(),repAtt.getExeDate(),repAtt.getFormatVersionNo(),"FINAL_DATA_VALUE_ERROR",exx);
										
										
								           					throw e;
										
								        												}
								        		}
									finally
									{
								        	// A failure while releasing is printed instead of
								        	// thrown, so it neither replaces an exception in
								        	// flight nor blocks the return.
								        	try
								        	{
								            	 releaseConnection();
							           		 	rt.gc();
							
								        	}
								        	catch(Exception e)
								        	{
								        		e.printStackTrace();
								        	}
									}

												// The returned list is arData itself, not a copy.
												return arData;

										  					
	}
				
		/**
		 * Lists the report's fields with field_type 'C', ordered by level1, as eight consecutive
		 * entries per row: name, formula, level1, rounding factor code, no-data sign, rounding_id,
		 * zero sign and minus sign. The four rt_generic_masters_m joins are inner joins, so a
		 * field with a master id that has no matching row is left out.
		 */
		public ArrayList formulaForField(int iRep_Id)throws FormulaForFieldException,Exception
		{
				ArrayList arFormula=new ArrayList();
				
				try
				{
					makeConnection();
						sQuery="Select field_name,Formula ,level1," 
							+ " roundingfactor.mst_code roundingfactor,no_data_sign.mst_code nodatasign,rounding_id," 
							+ " zero_data_sign.mst_code zero_data_sign,minus_sign.mst_code minus_sign " 
							+ " from rt_mapping_fields,rt_generic_masters_m roundingfactor,rt_generic_masters_m zero_data_sign,"
							+ " rt_generic_masters_m no_data_sign,rt_generic_masters_m minus_sign "
							+ " where roundingfactor.mst_id=rt_mapping_fields.rounding_factor and no_data_sign.mst_id=rt_mapping_fields.no_data_sign"
							+ " and zero_data_sign.mst_id=rt_mapping_fields.zero_data_sign and minus_sign.mst_id=rt_mapping_fields.minus_sign"
							+ " and rep_id=? and field_type='C' order by level1";
						prepStmt=Con.prepareStatement(sQuery);	
						// The report id is bound as a parameter rather than joined into the SQL
						// text.
						prepStmt.setInt(1, iRep_Id);
							
				  		rs = prepStmt.executeQuery();
				 		while(rs.next())
						{
							arFormula.add(rs.getString(1));
							arFormula.add(rs.getString(2));
							arFormula.add(rs.getString(3));
							arFormula.add(rs.getString(4));
							arFormula.add(rs.getString(5));
							arFormula.add(rs.getString(6));
							arFormula.add(rs.getString(7));
							arFormula.add(rs.getString(8));
						}
					
				}
				catch(Exception e)
				{
					 try
					 	{
					
   							throw new FormulaForFieldException(e.getClass()+e.getMessage());
   															}
   					 		catch(FormulaForFieldException exx)
   					 		{
	
   								System.out.println("Exception in the class NewFixedColumn Formula Calculator");
						
               					ReportAttributes repAtt  	=	new ReportSerializedObject().getReportObject();
                       			
				       			new LogMediator().manageLog(repAtt.getBatchId(),repAtt.getBatchDate(),repAtt.getReportId(),repAtt.getBranchId(),repAtt.getUserId(),repAtt.getGenDate(),repAtt.getExeDate(),repAtt.getFormatVersionNo(),"FIELD_FORMULA_ERROR",exx);
					
					
   								throw e;
   												}
				}
				finally
				{
					try
					{
						// Result set and statement are closed before the connection is released; a
						// close failure is printed and the release still runs.
						if(rs!=null)
							rs.close();
						if(prepStmt!=null)
							prepStmt.close();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					releaseConnection();
				}
					return arFormula;

			}
	
	
		/**
		 * Only prints a fixed line and runs none of the processing methods.
		 */
		public static void main(String args[])
		{
			System.out.println("INSIDE THE NEW ROUNDING MANAGER");
		}
}
