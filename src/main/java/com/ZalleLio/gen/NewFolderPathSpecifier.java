/*
 * Reads the output folder paths from RT_BANK_PARAMETERS_M through the report-tool connection
 * supplied by cConnection.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class NewFolderPathSpecifier{
	
	
    Connection Con;
    Statement st = null;
    PreparedStatement pstat = null;
    ResultSet rs = null;
    String sQuery = "";
	cConnection userCon = new cConnection();

    
    private void makeConnection(){
        Con = userCon.getReportToolConnection();
    }

    private void releaseConnection(){
        userCon.releaseConnection(Con);
    }

		
	
	
	/**
	 * Each row adds four strings in column order (page layout, output, XML output, image output),
	 * so the list holds four entries per row and is empty when the table is. On an exception the
	 * entries read so far are returned, and the finally block still releases the connection.
	 */
	public final  ArrayList getFolderPaths(){
		
		ArrayList arFolderPath = new ArrayList();		
		String outputFilePath=null;
		
		String sQuery=null;
		try{
			
			makeConnection();
			
			sQuery = "select Runtime_PageLayout_Path,Runtime_format_path_output,Runtime_format_path_output_Xml,Runtime_format_path_output_image"+
		             "  FROM  RT_BANK_PARAMETERS_M";
	        pstat = Con.prepareStatement(sQuery);
	
	        rs = pstat.executeQuery();
	        
	        while(rs.next()){
	        	arFolderPath.add(rs.getString(1));
	        	arFolderPath.add(rs.getString(2));
	        	arFolderPath.add(rs.getString(3));
	        	arFolderPath.add(rs.getString(4));
	        }	
			
			
		}
		catch(Exception e){
			System.out.println("NewFolderPathSpecifier.getInputFolderPath():Exception:"+e);
			return arFolderPath;
		}
		finally{
			releaseConnection();
			
		}	
		return arFolderPath;
	}

}
