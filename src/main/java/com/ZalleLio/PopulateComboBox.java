/*
 * Runs a caller-supplied SQL query and collects the first column of each row as strings for
 * filling selection lists. Each call opens a connection from cConnection, and finally closes the
 * result set and statement and releases the connection. Results go into one list field that is
 * never cleared, so repeated calls on one instance return earlier values followed by the new ones.
 */
package com.ZalleLio;

import com.ZalleLio.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

public class PopulateComboBox {

	
	String commonQuery=null;
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stmt = null;
	ResultSet rs = null;
	ArrayList populateArray = new ArrayList();
	static String query1=null;
	Locale currentLocale = Locale.getDefault();
	ResourceBundle messages = ResourceBundle.getBundle("report",currentLocale );
	
	private void makeConnection(){
	   
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection(){
	    
	    userCon.releaseConnection(con);
	}

	
	/**
	 * The SQL text runs exactly as passed, with no parameters. Errors are printed, and the list is
	 * returned holding whatever was added before the failure.
	 */
	public ArrayList getComboValue(String sQuery){
		try{
		    makeConnection();	
		
			Debug.print(sQuery);	
			stmt = con.createStatement();
				
			rs = stmt.executeQuery(sQuery);
			populateArray.ensureCapacity(10);
			while(rs.next()){
			   System.out.println(rs.getString(1));
			   populateArray.add(rs.getString(1));
			   
			}
			stmt.close();
		
		}
		catch(Exception e){System.out.println("Exception Thrown "+e);}
		finally{
			try{
				if(rs!=null) rs.close();
				if(stmt!=null) stmt.close();
			}
			catch(Exception e){System.out.println("Exception Thrown "+e);}
			releaseConnection();
		}
		return populateArray;
	}
	
	public static void main(String args[]){
		
		String query1=null;
		PopulateComboBox pcb = new PopulateComboBox();
		Locale currentLocale = Locale.getDefault();
		ResourceBundle messages = ResourceBundle.getBundle("ReportToolDatabaseQuery",currentLocale );
		try{

		  int mst_id=4;	
		 // mst_id is an int constant, so the concatenated subquery holds only digits.
		 String query="select mst_code from rt_generic_masters_m where mst_id in(select section_id from rt_divi_sec_m where division_id="+mst_id+")";
			
				ArrayList al = pcb.getComboValue(query);
				Object[] items=al.toArray();
                               
	      for(int i=0;i<items.length;i++){
			
			
				System.out.println("Value is "+(String)items[i]);	
				

			}

				}
				catch(Exception e){
			System.out.println("Exception raised due to "+e);}
	}

}
