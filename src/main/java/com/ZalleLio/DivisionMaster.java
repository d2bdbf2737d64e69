/*
 * Reads and maintains division/section rows in RT_DIVI_SEC_M through a report-tool connection
 * supplied by cConnection. Each public method opens a connection with makeConnection, works
 * through the shared con, stat, rs and sQuery fields, and hands the connection back with
 * releaseConnection. Because those fields live on the instance, calls on one object are not
 * independent of each other. Lists come back as flat Vectors with a fixed number of entries per
 * row. Adding takes the next id from RT_SEQUENCE_M and raises it inside a transaction, and
 * duplicates are checked first through Common.checkDupValue.
 */
package com.ZalleLio;

import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/*
this class is used to implement the list of divisions
*/

public class DivisionMaster
	{
		private int Id;
		private  String Division;
		private  String  Section;
		private  String MakerId;
		private  String MakerDate;
		Hashtable table = new Hashtable();
		String dupTemp = null;
		String dupMst = null;
		String dupNameTemp = null;
		String dupNameMst = null;
		String dupValue1 = null;
		String dupValue2 = null;
		private  String CheckerId;
		private  String CheckerDate;
		private  String DivisionStatus;
		String Sort = null;
		int AU_RE = 0,Flag=0;
		/**
		 * Supplies and takes back the connection stored in con.
		 */
		cConnection userCon = new cConnection();
		Connection con = null;
		Statement stat = null;
		CallableStatement call = null;
		ResultSet rs = null;
		String sQuery = "", sLoginQuery = "",sErrorMessage = "Valid";
		/**
		 * Taken once when the object is built. DivisionMasterUpdate stores it as MakerDate in
		 * place of the MakerDate argument.
		 */
		String sysDate =  DateHelper.systemDate();
		/**
		 * Filled by loadVMasterMaker and getIndMakerDetails. Rows are appended and the vector is
		 * never cleared here, so a second call on the same instance also returns the earlier rows.
		 */
		Vector vtDivisionDetails = new Vector();
		ArrayList mstTypeArray =new ArrayList();
		Common comm = new Common();		
		/* a variable which helps to provide the multilingual support*/
		Locale currentLocale = Locale.getDefault();		
		/**
		 * Loaded from the "report" bundle for the default locale when the object is built.
		 * getBundle throws MissingResourceException if no such bundle exists.
		 */
		ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);	

	/**
		This method is used to make a connection
	*/
		private   void makeConnection()
		{
			con = userCon.getReportToolConnection();	
		}
	/*
		This method is used to close the connection
	*/	
		private   void releaseConnection()
		{
			userCon.releaseConnection(con);
		}
	/*
		Checks that the sort value is a column reference, optionally followed by a direction
	*/
		private static boolean isSortColumn(String sortValue)
		{
			// Accepts letters, digits, underscores and dots, optionally followed by whitespace and
			// ASC or DESC in any case. For example, "Name_0 desc" passes and "id, 1" fails. The
			// sort text is spliced into ORDER BY rather than bound, so this check is what limits
			// it to a column reference.
			return sortValue.trim().matches("[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?");
		}
	/**
		This method is used to display the list of division
		@return vector
	*/
		public   Vector loadVMasterMaker(String sLangauge,String sChkAuth,String searchDId, String searchDivision,String searchSection,  String Sort) throws SQLException
		{
			this.Sort = Sort;
			// The literal "null", a blank value, or any value that fails isSortColumn falls back
			// to ordering by id.
			if(Sort.trim().equals("null") || Sort.trim().equals("") ||Sort.trim().equals(null) || !isSortColumn(Sort))
			{
				Sort = "id";
			}
			// values bound to the placeholders of the search conditions, in order
			ArrayList searchParams = new ArrayList();

			try
			{
				makeConnection();
				stat = con.createStatement();
			}
			catch(Exception e)
			{
				System.out.println("Exception Thrown "+e);
				if(con != null) releaseConnection();
				throw new SQLException("Exception Thrown "+e);
			}
			// "01" reads the Name_0 column and any other code reads Name_1. Apart from that, both
			// branches build the same filters.
			if(sLangauge.trim().equals("01"))
			{
					sQuery = "SELECT ID, Name_0,Section_ID, RT_DIVI_SEC_M.MakerId,RT_DIVI_SEC_M.MakerDate, RT_DIVI_SEC_M.Status,loginID FROM RT_DIVI_SEC_M,RT_USERS_M,rt_generic_masters_m where RT_USERS_M.userId = RT_DIVI_SEC_M.makerId and rt_generic_masters_m.mst_id=RT_DIVI_SEC_M.Division_ID";
						// Each non-blank filter appends a placeholder and pushes its value in the
						// same order, so entry i of searchParams binds to placeholder i+1. The id
						// must match exactly, while division and section are prefix matches: "Fin"
						// is bound as "Fin%".
						if(searchDId != null && !searchDId.trim().equals("null") && !searchDId.trim().equals("")){
							Flag = 1;
							sQuery += " and ID = ? ";
							searchParams.add(searchDId);
						}
						if(searchDivision !=  null && !searchDivision.trim().equals("null") && !searchDivision.trim().equals("")){
							if(Flag==1){
								Flag = 2;
								sQuery += " and Name_0 like ? ";
								searchParams.add(searchDivision+"%");
							}
							else{
								sQuery += " and Name_0 like ? ";
								searchParams.add(searchDivision+"%");
							}
						}		
						if(searchSection !=  null && !searchSection.trim().equals("null") && !searchSection.trim().equals("")){
							if(Flag ==1 || Flag==2){
								Flag =2;
								sQuery += " and Section_Id like ? ";
								searchParams.add(searchSection+"%");
							}
							else{
							sQuery += " and Section_Id like ? ";
							searchParams.add(searchSection+"%");
							}
						}
						
					sQuery = sQuery + " order by "+ Sort;
					
			}
			else
			{
				sQuery = "SELECT ID, Name_1,Section_ID, RT_DIVI_SEC_M.MakerId,RT_DIVI_SEC_M.MakerDate, RT_DIVI_SEC_M.Status,loginID FROM RT_DIVI_SEC_M,RT_USERS_M,rt_generic_masters_m where RT_USERS_M.userId = RT_DIVI_SEC_M.makerId and rt_generic_masters_m.mst_id=RT_DIVI_SEC_M.Division_ID";
						if(searchDId != null && !searchDId.trim().equals("null") && !searchDId.trim().equals("")){
							Flag = 1;
							sQuery += " and ID = ? ";
							searchParams.add(searchDId);
						}
						if(searchDivision !=  null && !searchDivision.trim().equals("null") && !searchDivision.trim().equals("")){
							if(Flag==1){
								Flag = 2;
								sQuery += " and Name_1 like ? ";
								searchParams.add(searchDivision+"%");
							}
							else{
								sQuery += " and Name_1 like ? ";
								searchParams.add(searchDivision+"%");
							}
						}		
						if(searchSection !=  null && !searchSection.trim().equals("null") && !searchSection.trim().equals("")){
							if(Flag ==1 || Flag==2){
								Flag =2;
								sQuery += " and Section_ID like ? ";
								searchParams.add(searchSection+"%");
							}
							else{
							sQuery += " and Section_ID like ? ";
							searchParams.add(searchSection+"%");
							}
						}
						
					sQuery = sQuery + " order by "+ Sort;
			}
			PreparedStatement prepStmt = null;
			try
			{
			prepStmt = con.prepareStatement(sQuery);
			for(int i = 0; i < searchParams.size(); i++)
			{
				prepStmt.setString(i + 1, (String)searchParams.get(i));
			}
			rs = prepStmt.executeQuery();
			// Each row adds seven entries in this order: id, name, section, maker id, maker date,
			// status, login id.
			while(rs.next())
			{
				vtDivisionDetails.addElement(rs.getString(1));
				vtDivisionDetails.addElement(rs.getString(2));
				vtDivisionDetails.addElement(rs.getString(3));
				vtDivisionDetails.addElement(rs.getString(4));
				String sDate = rs.getString(5);
				// Only a date whose text is longer than 11 characters is formatted as dd/MMM/yyyy,
				// from the column object cast to java.util.Date. Shorter or NULL values become "No
				// Date".
				if(sDate !=null && sDate.trim().length() > 11)
				{
				    vtDivisionDetails.addElement(DateHelper.format((Date)rs.getObject(5), "dd/MMM/yyyy"));
				}else{
					vtDivisionDetails.addElement("No Date");
				}						
				vtDivisionDetails.addElement(rs.getString(6));
				vtDivisionDetails.addElement(rs.getString(7));
			
			}
			}
			finally
			{
			// Runs whether or not the query fails, closing both statements and returning the
			// connection.
			if(prepStmt != null) prepStmt.close();
			stat.close();
			releaseConnection();
			}
			
			return vtDivisionDetails;
		}
	/**
		Returns the number of division added
		@return int
	*/

		public   int countMasterMaker(String sChkAuth) throws SQLException
		{
			int iCount=0;
			try
			{
				makeConnection();
				stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			}
			catch(Exception e)
			{
				System.out.println("Exception Thrown "+e);
				if(con != null) releaseConnection();
				throw new SQLException("Exception Thrown "+e);
			}
			// Counts RT_DIVI_SEC_M when sChkAuth is neither "null" nor "Authorised". For either of
			// those two values it counts RT_DIVI_SEC_TMP instead.
			if(!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised")){
				sQuery = "SELECT count(*) FROM RT_DIVI_SEC_M";
			}else{
				sQuery = "SELECT count(*) FROM RT_DIVI_SEC_TMP";
			}
			rs = stat.executeQuery(sQuery);
			// count(*) yields one row, so iCount ends as that count, or 0 if no row is read.
			while(rs.next())
			{
				iCount = rs.getInt(1);
			}
			stat.close();
			releaseConnection();
			return iCount;
		}
	/**
		This method is used to get the divison
		@return arraylist
	*/		
		public   ArrayList masterSelectType(String sLangauge)
		{
			try
			{
				makeConnection();
				// Same language switch as loadVMasterMaker: "01" reads name_0 and anything else
				// reads name_1.
				if(sLangauge.trim().equals("01"))
				{
					sQuery = "SELECT name_0 FROM RT_GENERIC_MASTERS_M where Mst_Type='Division'";
				}
				else
				{
					sQuery = "SELECT name_1 FROM RT_GENERIC_MASTERS_M where Mst_Type='Division'";
				}
				stat = con.createStatement();
				rs = stat.executeQuery(sQuery);
				// Results go into the mstTypeArray field, so repeated calls on one instance keep
				// adding to the same list.
				mstTypeArray.ensureCapacity(10);
				while(rs.next())
				{
					mstTypeArray.add(rs.getString(1));
				}
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				// Errors are only printed, and the caller gets whatever was added before the
				// failure.
				System.out.println("Exception Thrown "+e);
			}
			return mstTypeArray;
		}
	/**
		This method is used to get the Section 
		@return arraylist
	*/		
		
		public   ArrayList masterSelectType1(String sLangauge)
		{
			// Unlike masterSelectType, this method builds a new list on every call.
			ArrayList mstTypeArray1 =new ArrayList();
			try
			{
				makeConnection();
				if(sLangauge.trim().equals("01"))
				{
					sQuery = "SELECT name_0 FROM RT_GENERIC_MASTERS_M where Mst_Type='Section'";
				}
				else
				{
					sQuery = "SELECT name_1 FROM RT_GENERIC_MASTERS_M where Mst_Type='Section'";
				}
				stat = con.createStatement();
				rs = stat.executeQuery(sQuery);
				mstTypeArray1.ensureCapacity(10);
				while(rs.next())
				{
					mstTypeArray1.add(rs.getString(1));
				}
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("Exception Thrown "+e);
			}
			return mstTypeArray1;
		}
	/**
		This method is used to add the new divsion details
		@return the duplicate value found, or null if the division was added

	*/
	public   String addNewDivisionMaker(String Id, String Division, String Section, String MakerId, String MakerDate, String DivisionStatus) throws SQLException
		{  
			// A non-numeric Id throws NumberFormatException before any connection is opened. Only
			// Id 0 adds a row; for any other Id nothing is written and the current dupMst field
			// value is returned.
			int iDivId = Integer.parseInt(Id);
			this.Division = Division;
			this.Section = Section;
			this.MakerId = MakerId;
			this.MakerDate = MakerDate; 
			this.DivisionStatus = DivisionStatus;
			int seq = 0;
			makeConnection();
			
			try
			{
			if(iDivId == 0)
			{
					// A non-null duplicate result is returned as it is, and nothing is inserted.
					dupMst = comm.checkDupValue("division_id",Division,"RT_DIVI_SEC_M","Section_ID",Section);	
					if(dupMst==null){
			
						// Locks on the class object so that, within this JVM, reading the
						// sequence, inserting and raising the sequence run for one add at a time
						// across all DivisionMaster instances.
						synchronized(DivisionMaster.class)
						{
						con.setAutoCommit(false);
						this.sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='ID'";
						stat = con.createStatement();
						rs = stat.executeQuery(this.sQuery);
						while(rs.next())
						{
							seq = rs.getInt(1);
						}
						stat.close();
						String insertStatement = "INSERT INTO RT_DIVI_SEC_M(ID,Division_ID,Section_ID, MakerId, MakerDate,Status) VALUES ( ? , ? , ? , ? ,? , ?)"; 
						PreparedStatement prepStmt = con.prepareStatement(insertStatement);
						// The row takes the current Seq_ID, and the sequence is then set one
						// higher. For example, with Seq_ID 41 the row gets ID 41 and RT_SEQUENCE_M
						// is updated to 42. A NULL max reads as 0.
						prepStmt.setInt(1, seq);
						prepStmt.setString(2, Division);
						prepStmt.setString(3, Section);
						prepStmt.setString(4, MakerId);
						prepStmt.setString(5, MakerDate);
						prepStmt.setString(6, DivisionStatus);
						prepStmt.executeUpdate();	
						prepStmt.close();
						seq++;
						String colName = "ID";
						String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
						stat =  con.createStatement();
						stat.execute(sQuery);
						stat.close();
						// The insert and the sequence update commit together, and autocommit is
						// turned back on for the returned connection.
						con.commit();
						con.setAutoCommit(true);
						}
					}
				}
			}
			catch(SQLException e)
			{
				// Rolls back only if the failure came after manual commit mode was switched on,
				// then rethrows the exception to the caller.
				if(!con.getAutoCommit())
				{
					con.rollback();
					con.setAutoCommit(true);
				}
				throw e;
			}
			
			finally
			{
			releaseConnection();
			}
			return dupMst;
		}
	/**
		This method is used to delete the no.of divisions 
	*/
		
		public   void DivisionMasterDelete(ArrayList mstId, String fromTable, String userId)
		{
			// Every element must be an Integer, because each one is cast before it is bound.
			Object[] mst_Id1 = mstId.toArray();
			String Id1 ="";
			try
			{
				makeConnection();
				// All deletes run in one transaction, so a failure anywhere in the batch rolls
				// back the rows already deleted in it. Errors are printed, not thrown.
				con.setAutoCommit(false);
				sQuery = "DELETE from RT_DIVI_SEC_M where ID = ?";	
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				for(int i = 0; i < mst_Id1.length;i++)	
				{
					Id1 = mst_Id1[i].toString();
					int mstPar = ((Integer)mst_Id1[i]).intValue();
					prepStmt.setInt(1,mstPar);	
					prepStmt.execute();
				}
				con.commit();	
				con.setAutoCommit(true);
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The exception raised due to123321" + e);
				try
				{
					con.rollback();
					con.setAutoCommit(true);
				}
				catch(Exception ex)
				{
					System.out.println("Exception Thrown "+ex);
				}
				if(con != null) releaseConnection();
			}
		}
		
	/**
		This method is used to get the divison details
		@return vector
	*/	
	
		public   Vector getIndMakerDetails(String sLangauge,int Id,String sChkAuth)
		{
			try
			{
				makeConnection();
				stat = con.createStatement();
				DateClass1 dObj = new DateClass1();
				
				// Id 0 adds nothing. A matching row adds eight entries: id, division id, section
				// id, maker id, maker date, checker id, checker date, status.
				if(Id != 0)
				{
						sQuery =  "SELECT ID,Division_ID,Section_ID,MakerId,MakerDate,CheckerId,CheckerDate,Status FROM RT_DIVI_SEC_M where ID="+Id+"";						
					rs = stat.executeQuery(sQuery);
					while(rs.next())
					{
						vtDivisionDetails.addElement(rs.getString(1));
						vtDivisionDetails.addElement(rs.getString(2));
						vtDivisionDetails.addElement(rs.getString(3));
						vtDivisionDetails.addElement(rs.getString(4));
						String sDate = rs.getString(5);
						// The first 11 characters of the stored date go to
						// DateClass1.getFullFormatDate, which does not read its country argument.
						// A NULL date or the text "null" becomes "Expected".
						if(sDate !=null && !sDate.trim().equals("null"))
						{
							sDate = dObj.getFullFormatDate(sDate.substring(0,11),"002");
							vtDivisionDetails.addElement(sDate);
						}
						else
						{
							vtDivisionDetails.addElement("Expected");
						}
						vtDivisionDetails.addElement(rs.getString(6));
						String sDate1 = rs.getString(7);
						//Checking if checkerdate is null or not	
						if(sDate1 !=null && !sDate1.trim().equals("null"))
						{
							sDate1 = dObj.getFullFormatDate(sDate1.substring(0,11),"002");
							vtDivisionDetails.addElement(sDate1);
						}
						else
						{
							vtDivisionDetails.addElement("Expected");
						}
						vtDivisionDetails.addElement(rs.getString(8));
					}
					stat.close();
					releaseConnection();
				}
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
			releaseConnection();
			return vtDivisionDetails;
		}
	
	/**
		This method is used to modify the list of the division; a failed update is thrown
		@return string
	*/		
		public   String DivisionMasterUpdate(String Id, String Division, String Section, String MakerId,String MakerDate,String DivisionStatus,String sChkAuth) throws SQLException
		{
			// The duplicate check runs before a connection is opened, and it also receives the ID
			// column and this Id.
			dupMst = comm.checkDupValue("Division_ID",Division,"RT_DIVI_SEC_M","Section_ID",Section, "ID",Id);			
			try
			{
				makeConnection();
				stat =  con.createStatement();
				// The bundle's "Modify" text is replaced by "M" whenever the update runs. The
				// update is skipped when a duplicate was found, and that duplicate value is
				// returned.
				DivisionStatus = messages.getString("Modify");
	
				if(dupMst ==null){
					DivisionStatus = "M";
					sQuery = "update RT_DIVI_SEC_M set Division_ID =?,Section_ID=?,MakerId =?,MakerDate =?,Status =? where ID=?" ;
					PreparedStatement prepStmt = con.prepareStatement(sQuery);
					prepStmt.setString(1, Division);
					prepStmt.setString(2, Section);
					prepStmt.setString(3, MakerId);
					// MakerDate is bound to sysDate, captured when the object was built, not to
					// the MakerDate argument.
					prepStmt.setString(4, sysDate);
					prepStmt.setString(5, DivisionStatus);
					prepStmt.setString(6, Id);
							
					prepStmt.execute();	
					prepStmt.close();
					
				}
				
			}
			catch(Exception e)
			{
				// Prints the error with the current query text and rethrows it; the finally block
				// still releases the connection.
				System.out.println(e+sQuery);
				throw e;
			}
			finally
			{
			releaseConnection();
			}
			return dupMst;
		}
		
	
		
	}
