/*
 * Generates new field definitions for a report's data matrix, numbering them after the highest
 * field already stored in RT_MAPPING_FIELDS_TMP for that report. DisplayMatrix creates a grid of
 * DF<row>_<col> names, and DisplayMatrixHF creates one sequence of DHF<n> names. Both fill every
 * field with defaults from rt_Bank_parameters_m. The result is a flat Vector in which each field
 * takes eleven consecutive elements, which main reads back in steps of 11. Each call opens and
 * releases its own pooled connection.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

public class MatrixForDataFields
{
	
	cConnection 		userCon 			= new cConnection();
	Connection			con					= null;
	Statement			stat				= null;
	Statement			stat1				= null;
	CallableStatement	call  				= null;
	ResultSet			rs					= null;
	ResultSet			rs1					= null;
    String				sQuery			    = "";
    String				sQuery1				= null;
    String sLoginQuery="";
    
	String				sErrorMessage	= "Valid";
	int					iFlag			= 0;
	
	
		private void makeConnection()
		{
			con    = userCon.getReportToolConnection();
		}
		private void releaseConnection()
		{
			userCon.releaseConnection(con);
		}
	
	/**
	 * Appends row*col fields, rows outer and columns inner. Within each 11-element group the order
	 * is: name, type "N", rounding factor, no-data sign, zero-data sign, rounding rule, field type
	 * "D", formula "", level "", minus sign, total. Example: if the highest stored row is 12,
	 * row=2 and col=3 give DF13_1..DF13_3 and DF14_1..DF14_3, which is 66 elements.
	 */
	public Vector DisplayMatrix(int col,int row,String sRepId)
	{
		String sFieldDataType = "N";
		String sRFactor = "" ;
		String sNoDataSign = "";
		String sZeroDataSign = "";
		String sRoundingId = "";
		String sFType = "D";
		String sFormula = "";
		String sLevel = "";
		String sMinusSign  = "";
		String sTotal  = "";
		Vector  vtField = new Vector();
		PreparedStatement pstat = null;
	try
	{
		makeConnection();
		int iGetCol = 0;		
		
			 stat=con.createStatement();
			 // Extracts the row number between "DF" and the first '_'. For "DF12_3" charindex
			 // gives 5 and the length is 5-2-1=2, so the substring from position 3 yields "12".
			 // The max over all DF fields of the report is the last row used.
			 String sQuery="Select  max(cast(substring(Field_Name,3,(charindex('_',Field_Name)-2)-1) as int)) from RT_MAPPING_FIELDS_TMP where Rep_Id=? and Field_Name like '%DF%'";
			 pstat=con.prepareStatement(sQuery);
			 pstat.setString(1,sRepId);
			 rs=pstat.executeQuery();
			 String maxField = "" ;
			 while (rs.next() && !rs.wasNull())
			 {
				 maxField=rs.getString(1);
				
			 }
			 // With no DF fields max() returns NULL, getString gives null, and numbering starts at
			 // row 1. A non-numeric result makes parseInt throw, and the catch returns an empty
			 // Vector.
			 if(maxField!=null)
			 { 
				 iGetCol = Integer.parseInt(maxField);
			 }
			 sQuery="select Rounding_factors,No_data_sign,Zero_data_sign,Minus_sign,Total,Rounding_rule from rt_Bank_parameters_m";
			 rs=stat.executeQuery(sQuery);
			 // If the parameters table has several rows, the last row read supplies the defaults;
			 // with none, they stay empty strings.
			 while (rs.next()&&!rs.wasNull())
			 { 
				sRFactor= rs.getString(1);  
				sNoDataSign= rs.getString(2);
				sZeroDataSign= rs.getString(3);
				sMinusSign= rs.getString(4);
				sTotal= rs.getString(5);
				sRoundingId= rs.getString(6); 
			 }

			 String cellN = null;
			 String cellName="DF";
			for (int i=iGetCol+1; i <=iGetCol+row; i++)
				{
					cellN = cellName+i;
					for (int j=1; j <= col; j++ )
						{
							String cll = cellN+"_"+j;
							vtField.addElement(cll);
							vtField.addElement(sFieldDataType);
				            vtField.addElement(sRFactor);
				            vtField.addElement(sNoDataSign);
				            vtField.addElement(sZeroDataSign);
				            vtField.addElement(sRoundingId);
				            vtField.addElement(sFType);
				            vtField.addElement(sFormula);
				            vtField.addElement(sLevel);
				            vtField.addElement(sMinusSign);
				            vtField.addElement(sTotal);  
						}
				}
		}
	catch (Exception e)
	{
		System.out.println("Exception from DisplayMatrix "+e );
	}
	finally
	{
		try { if (pstat != null) pstat.close(); } catch (Exception e) {}
		try { if (stat != null) stat.close(); } catch (Exception e) {}
		releaseConnection();
	}	
	return vtField;
	}
	
	/**
	 * Appends row+col single fields named DHF<n>, continuing after the highest stored DHF number;
	 * row and col are only summed. Example: with DHF7 as the highest, row=2 and col=3 give
	 * DHF8..DHF12, which is 55 elements in the same 11-element layout as DisplayMatrix.
	 */
	public Vector DisplayMatrixHF(int row,int col,String sRepId)
	{
		Vector vtFieldHf = new Vector();
		PreparedStatement pstat = null;
		String sFieldDataType = "N";
		String sRFactor = "" ;
		String sNoDataSign = "";
		String sZeroDataSign = "";
		String sRoundingId = "";
		String sFType = "D";
		String sFormula = "";
		String sLevel = "";
		String sMinusSign  = "";
		String sTotal  = "";		
	try
	{
		makeConnection();
		int iGetCol = 0;		
		stat=con.createStatement();
		 // The number is everything after the first 'F'. For "DHF7" charindex('F') is 3, so the
		 // substring starts at position 4 and yields "7".
		 String sQuery = "Select  max(cast(substring(Field_Name,(charindex('F',Field_Name)+1),len(Field_Name)) as int)) from RT_MAPPING_FIELDS_TMP where Rep_Id=? and Field_Name like '%DHF%' ";
		 pstat=con.prepareStatement(sQuery);
		 pstat.setString(1,sRepId);
		 rs=pstat.executeQuery();
		 String maxField = "";
		 while (rs.next() && !rs.wasNull())
		 {
			 maxField=rs.getString(1);
		 }
		 
		 sQuery="select Rounding_factors,No_data_sign,Zero_data_sign,Minus_sign,Total,Rounding_rule from rt_Bank_parameters_m";
		 rs=stat.executeQuery(sQuery);
		 while (rs.next()&&!rs.wasNull())
		 { 
			sRFactor= rs.getString(1);  
			sNoDataSign= rs.getString(2);
			sZeroDataSign= rs.getString(3);
			sMinusSign= rs.getString(4);
			sTotal= rs.getString(5);
			sRoundingId= rs.getString(6); 
		 }
		
		 // The parse runs after the defaults are read but before any element is added, so a
		 // failure here returns an empty Vector.
		 if(maxField!=null)
		 {
			 iGetCol = Integer.parseInt(maxField);
		 }
		 
		 int iCheck = 0;
		 String cellN = null;
		 String cellName="DHF";
		 for (int i=iGetCol+1; i <=row+col+iGetCol; i++)
		 {
			cellN = cellName+i;
			vtFieldHf.addElement(cellN);
			vtFieldHf.addElement(sFieldDataType);
            vtFieldHf.addElement(sRFactor);
            vtFieldHf.addElement(sNoDataSign);
            vtFieldHf.addElement(sZeroDataSign);
            vtFieldHf.addElement(sRoundingId);
            vtFieldHf.addElement(sFType);
            vtFieldHf.addElement(sFormula);
            vtFieldHf.addElement(sLevel);
            vtFieldHf.addElement(sMinusSign);
            vtFieldHf.addElement(sTotal); 
		}			
	}
catch (Exception e)
	{
		System.out.println(e);
	}
	finally
	{
		try { if (pstat != null) pstat.close(); } catch (Exception e) {}
		try { if (stat != null) stat.close(); } catch (Exception e) {}
		releaseConnection();
	}
	return vtFieldHf;
	}
	
	/**
	 * Manual check: generates one header field for report "36" and prints the 11 elements of each
	 * field.
	 */
	public static void main(String args[])
	{
		Hashtable ht = new Hashtable();
		Vector vt = null;
		try
		{
			MatrixForDataFields mt = new MatrixForDataFields();
		vt = mt.DisplayMatrixHF(1,1 ,"36");
		for(int i=0; i<vt.size();i=i+11)
		{
			System.out.println(vt.elementAt(i));
			System.out.println(vt.elementAt(i+1));
			System.out.println(vt.elementAt(i+2));
			System.out.println(vt.elementAt(i+3));
			System.out.println(vt.elementAt(i+4));
			System.out.println(vt.elementAt(i+5));
			System.out.println(vt.elementAt(i+6));
			System.out.println(vt.elementAt(i+7));
			System.out.println(vt.elementAt(i+8));
			System.out.println(vt.elementAt(i+9));
			System.out.println(vt.elementAt(i+10));
		}	
		}catch(Exception e)
		{
			System.out.println(e);
		}
	}	
}
