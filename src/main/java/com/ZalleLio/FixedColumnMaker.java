/*
 * Reads every row of the customers table and flattens five columns per row into a single list, so
 * row i occupies indexes 5i to 5i+4.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class FixedColumnMaker {
	
	Connection con=null;
	CallableStatement call=null;
	Statement st=null;
	ResultSet rs=null;
	ResultSet rs1=null;
	
	String sQuery = "";
	
	cConnection userCon 	= new cConnection();
	/**
	 * A field that is never cleared, so calling getCustomerDetails twice on one instance returns
	 * every customer twice.
	 */
	ArrayList arCustDetails	= new ArrayList();
	
	private void makeConnection() 	{		con 				= userCon.getReportToolConnection();	}
	private void releaseConnection(){		userCon.releaseConnection(con);						}
	
	public ArrayList getCustomerDetails(){
	
		try{

			makeConnection();
			st=con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);			
			sQuery="select custID,customName,city,country,contact_first from customers ";
			rs=st.executeQuery(sQuery);
			
			while(rs.next()){
				
				arCustDetails.add(rs.getString(1));
				arCustDetails.add(rs.getString(2));
				arCustDetails.add(rs.getString(3));
				arCustDetails.add(rs.getString(4));
				arCustDetails.add(rs.getString(5));
				
			}
			
			releaseConnection();
			
		}catch(Exception er){ System.out.println(er); releaseConnection(); }
		
		return arCustDetails;
		
	}
	
}
