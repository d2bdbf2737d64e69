/*
 * Runs JDBC reads and writes for a reporting module: it fetches master codes and ids, list values
 * and single lookup values from caller-supplied or fixed SQL, checks formula text by running it as
 * a SELECT, and writes role report criteria, section rights, email notification flags and
 * parameter rights with their dependency links. Each public method gets a connection through
 * makeConnection and hands it back through releaseConnection in a finally block. The fields con,
 * stmt, rs and sQuery are shared by every method and hold whatever the most recent call left in
 * them. getMasterTypeId builds on getMasterTypeCodes, and the 'NEW' marker that getParametersRight
 * puts on unsaved rights is what insertParamRights checks to choose insert over update.
 */
package com.ZalleLio;

import com.ZalleLio.util.Debug;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class SelectMasterTypeCode
{
	/**
	 * SQL text of the last statement built by methods that store it here; the dependency and
	 * parameter-right methods declare a local of the same name instead.
	 */
	private String sQuery = null;
	/**
	 * These names come from the four-argument constructor and are concatenated straight into the
	 * SQL of getMasterTypeCodes and getSelectedValue; only mst_type values are bound as
	 * parameters.
	 */
	private String mstTypeCol = null;
	private String mstTypeVal = null;
	private String mstCodeCol = null;
	private String masterTableName = null;
	private String typeTableName = null;
	/**
	 * Source of connections: makeConnection takes one from getReportToolConnection and
	 * releaseConnection returns it.
	 */
	cConnection userCon = new cConnection();
	/**
	 * Current connection and the last statement prepared, which several finally blocks close
	 * before releasing con.
	 */
	private Connection con = null;
	private Statement stmt = null;
	/**
	 * Filled by getMasterTypeCodes and never cleared, so a second call appends to the codes of the
	 * first and returns the same list instance.
	 */
	private ArrayList mstTypeArray = new ArrayList();
	private ArrayList mstIdArray = new ArrayList();
	/**
	 * Holds the list getMasterTypeCodes returned during getMasterTypeId.
	 */
	private ArrayList mstCode = new ArrayList();
	/**
	 * Code-to-id map built by getMasterTypeId; like mstTypeArray it keeps entries from earlier
	 * calls.
	 */
	private Hashtable mstIdTable = new Hashtable();
	private Vector vtComboValue = new Vector();
	private ResultSet rs = null;

	/**
	 * Leaves the table and column names null, which is enough for methods that take their own SQL
	 * or use fixed table names.
	 */
	public SelectMasterTypeCode()
	{
	}

	/**
	 * Overwrites con, so every public method calls this first and pairs it with releaseConnection
	 * in its finally block.
	 */
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	
	public SelectMasterTypeCode(String mstTypeCol, String mstCodeCol, String masterTableName, String typeTableName)
	{
		this.mstTypeCol = mstTypeCol;
		this.mstCodeCol = mstCodeCol;
		this.masterTableName = masterTableName;
		this.typeTableName = typeTableName;
	}
	public boolean checkFormula(String Formula)
	{
		try
		{
			makeConnection();
			Statement stat = con.createStatement();
			String formulaString="";
			System.out.println("Formula=====>>>>>>>"+Formula);
			if (Formula.indexOf("COL\u00b0")==-1 && Formula.indexOf("COLM\u00b0") == -1)
			{
				if (Formula != "" && Formula != "null")
				{
					Formula = Formula.toUpperCase();

					// replace every \u00a7name\u00a4 placeholder with 1 so the formula can be evaluated
					while(Formula.indexOf("\u00a7")!=-1 && Formula.indexOf("\u00a4")!=-1) 
					{
						formulaString=Formula.substring(Formula.indexOf("\u00a7")+1,Formula.indexOf("\u00a4"));
						Formula=Formula.replace("\u00a7"+formulaString+"\u00a4","1");
					}

					System.out.println("Select " + Formula);

					// Only whether the statement runs matters; the result set is left in rs and
					// never read.
					rs = stat.executeQuery("Select " + Formula);
				}
			}
			else
			{
				if (Formula != "" && Formula != "null")
				{
					Formula = Formula.toUpperCase();
					while(Formula.indexOf("\u00a7")!=-1 && Formula.indexOf("\u00a4")!=-1) 
					{
						formulaString=Formula.substring(Formula.indexOf("\u00a7")+1,Formula.indexOf("\u00a4"));
						Formula=Formula.replace("\u00a7"+formulaString+"\u00a4","1");
					}
					System.out.println(" from Column Select " + Formula);

					rs = stat.executeQuery("Select " + Formula);
				}
			}
 
			return true;
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown is === "+ e);
			return false;
		}
		finally
		{
			releaseConnection();
		}
	}
	/**
	 * Returns one inner Vector per row with every column read as a string in column order; two
	 * rows of (id, name) give [[id1, name1], [id2, name2]]. On failure the rows read so far are
	 * returned, possibly none.
	 */
	public Vector getComboValueM(String sQuery)
	{
		Vector comboValue = new Vector();
		Vector singleRecord = null;
		try
		{
			makeConnection();
			stmt = con.createStatement();
			rs =stmt.executeQuery(sQuery);
			System.out.println("com.ZalleLio.SelectMasterTypeCode.getComboValueM:sQuery>>>>>"+sQuery);
			ResultSetMetaData rsmd = rs.getMetaData();
			int iColumn = rsmd.getColumnCount();
			int temp = 0;
			while(rs.next())
			{
				singleRecord = new Vector();  
				for(int iCtr=1;iCtr<=iColumn;iCtr++)
					singleRecord.add(rs.getString(iCtr));
				comboValue.add(singleRecord);
			}
		}
		catch(Exception e)
		{
			System.out.println("com.ZalleLio.SelectMasterTypeCode:getComboValueM:exception::"+e);
		}
		finally
		{
			releaseConnection(); 
		}
		return comboValue;
	}
	/**
	 * Flattens all rows into one Vector, row after row, so with two columns the values of row r
	 * (from 0) sit at 2r and 2r+1; callers must know the column count to regroup them.
	 */
	public Vector getComboValue(String sQuery)
	{
		Vector comboValue=new Vector();
		try
		{
			System.out.println("getComboValue"+sQuery);
			makeConnection();
			stmt = con.createStatement();
			rs =stmt.executeQuery(sQuery);
			System.out.println("com.ZalleLio.SelectMasterTypeCode.getComboValue:sQuery>>>>>"+sQuery);
			ResultSetMetaData rsmd = rs.getMetaData();
			int iColumn = rsmd.getColumnCount();
			int temp = 0;

			while(rs.next())
			{
				for(int iCtr=1;iCtr<=iColumn;iCtr++)
				{
					// temp always equals the current size, so add(temp, value) appends in read
					// order.
					comboValue.add(temp,rs.getString(iCtr));
					temp++;
				}
			}

		}
		catch(Exception e)
		{
			System.out.println("com.ZalleLio.SelectMasterTypeCode:getComboValue:exception::"+e);
		}
		finally
		{
			releaseConnection();
		}
		return comboValue;
	}

	/**
	 * Returns the first column of the last row, because each row overwrites the previous one; null
	 * when there are no rows or the query fails.
	 */
	public String getComboValue1(String sQuery)
	{
		String sField1=null;
		try
		{
			makeConnection();
			stmt = con.createStatement();
			rs =stmt.executeQuery(sQuery);
			while(rs.next())
				sField1 = rs.getString(1);
		}
		catch(Exception e)
		{
			System.out.println("com.ZalleLio.SelectMasterTypeCode.getComboValue1:Exception::"+e);
		}
		finally
		{
			releaseConnection();
		}
		return sField1;
	}
	/**
	 * Same last-row, first-column lookup as getComboValue1, but defaults to an empty string and
	 * closes stmt before releasing the connection.
	 */
	public String getCommonSelectedValue(String sQuery)
	{
		String sField1 = "";
		try
		{
			
			System.out.println("Squery : "+sQuery);
			makeConnection();
			stmt = con.createStatement();
			System.out.println("Squery : "+sQuery);
			rs = stmt.executeQuery(sQuery);
			System.out.println("Squery : "+sQuery);
			while(rs.next())
			{
				sField1 = rs.getString(1);
			}
		}
		catch(Exception e)
		{
			System.out.println("Problem in the SelectMasterTypeCode's getCommonSelectedValue : "+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return sField1;
	}

	/**
	 * Builds "select <code column> from <master table> where <type column> = ?" from the
	 * constructor's names and binds mstTypeVal; with names code, M and type the SQL is "select
	 * code from M where type = ?". Each code is appended to mstTypeArray, which is returned.
	 */
	public ArrayList getMasterTypeCodes(String mstTypeVal)
	{
		this.mstTypeVal = mstTypeVal;
		try
		{
			makeConnection();
			sQuery = "select " + mstCodeCol + " from " + masterTableName + " where " + mstTypeCol + " = ?";
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			// Stored in stmt so the finally block closes it.
			stmt = pstmt;
			pstmt.setString(1,mstTypeVal);
			rs = pstmt.executeQuery();
			// Only a sizing hint; the list grows as needed.
			mstTypeArray.ensureCapacity(10);
			while(rs.next())
			{
				mstTypeArray.add(rs.getString(1));
			}
		}
		catch(Exception e)
		{
			System.out.println("Problem in the SelectMasterTypeCode's getMasterTypeCodes :  "+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		} 
		return mstTypeArray;
	}
	/**
	 * Gets the codes for mstType through getMasterTypeCodes, then looks up each code's mst_id in
	 * rt_generic_masters_m and maps code to id. When one code matches several rows, put keeps the
	 * last id read; codes with no match get no entry.
	 */
	public Hashtable getMasterTypeId(String mstType)
	{
		try
		{
			mstCode = getMasterTypeCodes(mstType);
			// This local array shadows the mstIdArray field.
			Object mstIdArray[] = mstCode.toArray();
			// A fresh connection is needed because getMasterTypeCodes already released the one it
			// used.
			makeConnection();
			for(int i=0;i<mstIdArray.length;i++)
			{
				sQuery = "select mst_id from rt_generic_masters_m where mst_type=? and mst_code=?";
				// A statement is prepared for every code and stmt ends up holding only the last
				// one, which is what the finally block closes.
				PreparedStatement pstmt = con.prepareStatement(sQuery);
				stmt = pstmt;
				pstmt.setString(1,mstType);
				pstmt.setString(2,String.valueOf(mstIdArray[i]));
				rs = pstmt.executeQuery();
				while(rs.next())
					mstIdTable.put(mstIdArray[i],rs.getString(1));
			}
		}
		catch(Exception e)
		{
			System.out.println("Problem in the SelectMasterTypeCode's getMasterTypeId : "+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return mstIdTable;
	}

	//....................START UPDATE RT_ROLE_REPORT_CRITERIA_M........................
	public void updateQuery(String query,String criteriaName,String repId,String roleCode,String sectionId,String listId,String dbFlag)
	{
		try
		{
			makeConnection();
			// A null, blank or literal "null" query means the criteria is removed: the row for
			// this role, report, section and list is deleted instead; "  " trims to "" and takes
			// the delete branch.
			if (query!=null && !query.trim().equals("null") && !query.trim().equals(""))
			{
				// Binds the new query text, name and database flag first, then the four key
				// columns.
				sQuery = "UPDATE RT_ROLE_REPORT_CRITERIA_M SET CriteriaQuery=?,CriteriaName=?,database_flag=? WHERE Role_Code=? AND Rep_Id= ? AND SectionId=? AND LISTID =?";
				Debug.print(sQuery);
				PreparedStatement pstmt = con.prepareStatement(sQuery);
				stmt = pstmt;
				pstmt.setString(1,query);
				pstmt.setString(2,criteriaName);
				pstmt.setString(3,dbFlag);
				pstmt.setString(4,roleCode);
				pstmt.setString(5,repId);
				pstmt.setString(6,sectionId);
				pstmt.setString(7,listId);
				pstmt.executeUpdate();
			}
			else
			{
				sQuery = "Delete from  RT_ROLE_REPORT_CRITERIA_M WHERE Role_Code=? AND Rep_Id= ? AND SectionId=? AND LISTID =?";
				Debug.print(sQuery);
				PreparedStatement pstmt = con.prepareStatement(sQuery);
				stmt = pstmt;
				pstmt.setString(1,roleCode);
				pstmt.setString(2,repId);
				pstmt.setString(3,sectionId);
				pstmt.setString(4,listId);
				pstmt.executeUpdate();
			}

		}
		catch(Exception e)
		{
			System.out.println("Problem in Update Query:"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	//....................END UPDATE RT_ROLE_REPORT_CRITERIA_M........................

	//....................START INSERT INTO RT_ROLE_REPORT_CRITERIA_M........................
	public void insertQuery(String Role_Code,String Rep_Id,String SectionId,String CriteriaName,String CriteriaQuery,String ListId,String dbFlag)
	{
		try
		{
			makeConnection();
			// Inserts only when CriteriaQuery has content; otherwise the method just opens and
			// releases a connection.
			if (CriteriaQuery!=null && !CriteriaQuery.trim().equals("null") && !CriteriaQuery.trim().equals(""))
			{

				sQuery = "INSERT INTO RT_ROLE_REPORT_CRITERIA_M(Role_Code,Rep_Id,SectionId,CriteriaName,CriteriaQuery,ListId,database_flag) values (?,?,?,?,?,?,?)";
				Debug.print(sQuery);
				PreparedStatement pstmt = con.prepareStatement(sQuery);
				stmt = pstmt;
				pstmt.setString(1,Role_Code);
				pstmt.setString(2,Rep_Id);
				pstmt.setString(3,SectionId);
				pstmt.setString(4,CriteriaName);
				pstmt.setString(5,CriteriaQuery);
				pstmt.setString(6,ListId);
				pstmt.setString(7,dbFlag);
				pstmt.executeUpdate();

			}

		}
		catch(Exception e)
		{
			System.out.println("Problem INSERT STATEMENT :"+e);
		}
		finally
		{
			try
			{
				// Guards the case where no statement has yet been prepared on this instance.
				if (stmt != null)
					stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	//.................END INSERT INTO RT_ROLE_REPORT_CRITERIA_M..............

	public void insertNotification(String cmbRepID, String cmbRoleID, String userid,String username,String EmailId,int notification)
	{
		try
		{
			makeConnection();
			// MC_Status, Maker_Id and the maker date come from the SQL itself as 'A', 'Admin' and
			// GetDate(), so six values are bound, with notification as an int.
			sQuery = "INSERT INTO RT_EMAIL_NOTIFICATION(Rep_Id,Role_Code,UserId,User_FirstName,EmailId,Notification,MC_Status,Maker_Id,Maker_Date) values (?,?,?,?,?,?,'A','Admin',GetDate())";
			Debug.print(sQuery);
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			stmt = pstmt;
			pstmt.setString(1,cmbRepID);
			pstmt.setString(2,cmbRoleID);
			pstmt.setString(3,userid);
			pstmt.setString(4,username);
			pstmt.setString(5,EmailId);
			pstmt.setInt(6,notification);
			pstmt.executeUpdate();


		}


		catch(Exception e)
		{
			System.out.println("Problem INSERT STATEMENT :"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets Notification for each report, role and user triple found at the same index of the
	 * arrays, queuing one update per index; the loop length comes from cmbRepID, so the other
	 * arrays need at least that many entries.
	 */
	public void updateNotification(String[] cmbRepID, String[] cmbRoleID, String[] userid,String[] EmailId,int[] notification)
	{
		PreparedStatement pstmt=null;
		ResultSet rset=null;
		try
		{
			makeConnection();
			String updQuery = "Update RT_EMAIL_NOTIFICATION  set Notification=?  where  Rep_Id=? and Role_Code=? and UserId=?";
			pstmt = con.prepareStatement(updQuery);
			int count=0;
			for(int i=0;i<cmbRepID.length;i++)
			{
				count=0;
				pstmt.setInt(1,notification[i]);
				pstmt.setString(2,cmbRepID[i]);
				pstmt.setString(3,cmbRoleID[i]);
				pstmt.setString(4,userid[i]);
				pstmt.addBatch();
				System.out.println("notification"+notification[i]);
			}
			// Nothing reaches the database until here, where all queued updates are sent as one
			// batch.
			pstmt.executeBatch();
		
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
		finally
		{
			try
			{
				pstmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes the section right matching report, role and section; note that binding starts with
	 * Rep_Id although Role_Code is the first argument.
	 */
	public void  deleteRight(String Role_Code,String Rep_Id,String Sec_Id,String GenerationRight)
	{
		try
		{
			makeConnection();
			sQuery = "DELETE FROM RT_ROLE_REPORT_SECTION_M WHERE REP_ID=? AND Role_code=? AND SEC_ID=?";
			Debug.print(sQuery);
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			stmt = pstmt;
			pstmt.setString(1,Rep_Id);
			pstmt.setString(2,Role_Code);
			pstmt.setString(3,Sec_Id);
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			System.out.println("Problem delete  STATEMENT :"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Adds one section right row with its generation right value.
	 */
	public void insertRight(String Role_Code,String Rep_Id,String Sec_Id,String GenerationRight)
	{
		try
		{
			makeConnection();
			sQuery = "INSERT INTO RT_ROLE_REPORT_SECTION_M(Role_code,Rep_Id,Sec_id,GenerationRight)  values (?,?,?,?)";
			Debug.print(sQuery);
			System.out.println("SelectMAsterTypeCode-->RoleCodeQuery-->"+sQuery);
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			stmt = pstmt;
			pstmt.setString(1,Role_Code);
			pstmt.setString(2,Rep_Id);
			pstmt.setString(3,Sec_Id);
			pstmt.setString(4,GenerationRight);
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			System.out.println("Problem INSERT STATEMENT :"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sec_id is not in the WHERE clause, so every section row of this report and role gets the new
	 * generation right.
	 */
	public void updateGenerationRight(String Role_Code,String Rep_Id,String genRight)
	{
		try
		{
			makeConnection();
			sQuery = "UPDATE RT_ROLE_REPORT_SECTION_M SET GenerationRight=? WHERE REP_ID=? AND Role_code=?" ;
			Debug.print(sQuery);
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			stmt = pstmt;
			pstmt.setString(1,genRight);
			pstmt.setString(2,Rep_Id);
			pstmt.setString(3,Role_Code);
			pstmt.executeUpdate();
		}
		catch(Exception e)
		{
			System.out.println("Problem delete  STATEMENT :"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Joins the master table to the type table on master.mst_id = type.<joinCol>, filters on
	 * mst_type and returns mst_code of the last row, or null. With tables A and B and joinCol x
	 * the join condition reads "A. mst_id=B.x".
	 */
	public String getSelectedValue(String mstType,String joinCol)
	{
		String codeValue = null;
		try
		{
			makeConnection();
			sQuery = "select mst_code from " + masterTableName + "," + typeTableName + " where mst_type =? and  "+ masterTableName + ". mst_id=" + typeTableName+"."+joinCol;
			Debug.print(sQuery);
			PreparedStatement pstmt = con.prepareStatement(sQuery);
			stmt = pstmt;
			pstmt.setString(1,mstType);
			rs = pstmt.executeQuery();
			while(rs.next())
				codeValue = rs.getString(1);
		}
		catch(Exception e)
		{
			System.out.println("Problem in the SelectMasterTypeCode's getSelectedValue :"+e);
		}
		finally
		{
			try
			{
				stmt.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return codeValue;
	}
	/**
	 * Returns a flat list with three entries per dependency row of sPr_id: parent pr_id, parent
	 * join column, dependent join column; two rows give six entries.
	 */
	public ArrayList getDependentParameterSinfo(String sPr_id)
	{
		ArrayList arFinal=new ArrayList();
		try
		{
			makeConnection();
			ArrayList arParameters=new ArrayList();
			String sQuery="Select Parent_pr_id, Join_Column_Parent, Join_Column_Dependent from RT_Role_Prm_Right_Dep_M where pr_id=?";
			PreparedStatement stat=con.prepareStatement(sQuery);
			stat.setString(1,sPr_id);
			ResultSet rs=stat.executeQuery();
			while(rs.next())
			{
				arFinal.add(rs.getString(1));
				arFinal.add(rs.getString(2));
				arFinal.add(rs.getString(3));
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by getDependentParameterSinfo is =====>>>"+e);
		}
		finally
		{
			releaseConnection();
		}
		return arFinal;
	}
	/**
	 * Saves one dependency of Para_Id on parent sPrIdSv: an existing link gets its two join
	 * columns updated, otherwise a new link is inserted and the parameter right is flagged as
	 * having dependencies.
	 */
	public void insertParamDependency(String Para_Id,String ParColSv,String sPrIdSv,String DepColSv)
	{
		try
		{
			makeConnection();
			ArrayList arParameters=new ArrayList();
			String sQuery="Select count(*) from RT_Role_Prm_Right_Dep_M where pr_id=? and Parent_pr_id=?";
			PreparedStatement stat=con.prepareStatement(sQuery);
			stat.setString(1,Para_Id);
			stat.setString(2,sPrIdSv);
			System.out.println("sQuery=="+sQuery);
			ResultSet rs=stat.executeQuery();
			// count(*) always yields exactly one row, so next() is called without a check.
			rs.next();
			int ctr=rs.getInt(1);
			if(ctr>0)
			{
				sQuery="update RT_Role_Prm_Right_Dep_M set  Join_Column_Parent=?, Join_Column_Dependent=? where PR_ID=? and Parent_pr_id=? ";
				System.out.println("update sQuery=="+sQuery);
				stat=con.prepareStatement(sQuery);
				stat.setString(1,ParColSv);
				stat.setString(2,DepColSv);
				stat.setString(3,Para_Id);
				stat.setString(4,sPrIdSv);
				stat.execute();
			}
			else
			{
				sQuery="INSERT INTO RT_Role_Prm_Right_Dep_M (PR_ID,Parent_pr_id, Join_Column_Parent, Join_Column_Dependent) values (?,?,?,?)";
				System.out.println("SelectMasterTypeCode:Insert======= "+sQuery);
				stat=con.prepareStatement(sQuery);
				stat.setString(1,Para_Id);
				stat.setString(2,sPrIdSv);
				stat.setString(3,ParColSv);
				stat.setString(4,DepColSv);
				stat.execute();
				// The flag is set only when a link is newly inserted; DeleteParamDep sets it back
				// to '0' once no links remain.
				sQuery="update RT_Role_Parameters_Right_M set  Dependecy='1' where PR_ID=?";
				System.out.println("SelectMasterTypeCode:Update ======= "+sQuery);
				stat=con.prepareStatement(sQuery);
				stat.setString(1,Para_Id);
				stat.execute();
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by insertParamDependency is =====>>>"+e);
		}
		finally
		{
			releaseConnection();
		}
	}
	/**
	 * Deletes the dependency links of pr_id whose parent is not in arParameterRight, then resets
	 * Dependecy to '0' if none remain. Example: parents P1 and P2 with P1 listed deletes only P2,
	 * leaves a count of 1, and the flag stays unchanged.
	 */
	public void DeleteParamDep(ArrayList arParameterRight,String pr_id)
	{
		try
		{
			makeConnection();
			ArrayList arRightParam=new ArrayList();;
			ArrayList arParam=new ArrayList();
			String sQuery="Select Parent_pr_id from RT_Role_Prm_Right_Dep_M where  " +
					"  pr_id =?";
			PreparedStatement stat=con.prepareStatement(sQuery);
			stat.setString(1,pr_id);
			ResultSet rs=stat.executeQuery();
			String sParamId="";
			while(rs.next())
			{
				sParamId=rs.getString(1);
				// indexOf compares with equals, so a parent id must match a String element
				// exactly, padding included.
				if(arParameterRight.indexOf(sParamId)!=-1)
					continue;
				arParam.add(sParamId);
			}
			PreparedStatement pStatDep=con.prepareStatement("DELETE FROM RT_Role_Prm_Right_Dep_M " +
					" where  pr_id =? and Parent_pr_id=? ");
			for(int i=0;i<arParam.size();i++)
			{
				pStatDep.setString(1,pr_id);
				pStatDep.setString(2,(String)arParam.get(i));
				pStatDep.execute();
			}
			sQuery="Select Count(*) from RT_Role_Prm_Right_Dep_M where  " +
			"  pr_id =?";
			stat=con.prepareStatement(sQuery);
			stat.setString(1,pr_id);
			rs=stat.executeQuery();
			int count=0;
			// Count(*) returns one row, so this loop runs once and checks that count.
			while(rs.next())
			{
				count=rs.getInt(1);
				if(count==0)
				{
					sQuery="update RT_Role_Parameters_Right_M set  Dependecy='0' where PR_ID=?";
					PreparedStatement pStatFlag=con.prepareStatement(sQuery);
					pStatFlag.setString(1,pr_id);
					pStatFlag.execute();
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by DeleteParamDep is =====>>>"+e);
		}
		finally
		{
			releaseConnection();
		}
	}
	/**
	 * Synchronises RT_Role_Parameters_Right_M for one report and role with arParameterRight:
	 * groups whose pr_id is "NEW" are inserted, other groups are updated by pr_id, and every
	 * stored pr_id not in any group is deleted together with its dependency links.
	 */
	public void insertParamRights(ArrayList arParameterRight,String cmbRepID, String cmbRoleID)
	{
		try
		{
			makeConnection();
			ArrayList arRightParam=new ArrayList();;
			ArrayList arParam=new ArrayList();
			PreparedStatement pStatUpdate =null;
			PreparedStatement pStatInsert =null;
			String sQuery="Select Pr_id from RT_Role_Parameters_Right_M where  " +
					"  Rep_id =?  and Role_code=?";
			PreparedStatement stat=con.prepareStatement(sQuery);
			stat.setString(1,cmbRepID);
			stat.setString(2,cmbRoleID);
			ResultSet rs=stat.executeQuery();
			while(rs.next())
			{
				// arParam starts as every stored pr_id; ids found in the list are removed below,
				// so what remains is what gets deleted.
				arParam.add(rs.getString(1));
			}
			pStatUpdate =con.prepareStatement("update RT_Role_Parameters_Right_M " +
					"set  Default_value1 =?, Default_value2=?, Where_clause=?, Defualt_change_right=? " +
					"where   Rep_id =? and  Sec_id=? " +
					"and  List_id=? and  Para_id=? and  Role_code=? and  Pr_id=?");
			pStatInsert =con.prepareStatement("insert into RT_Role_Parameters_Right_M (Rep_id, " +
					"Sec_id, List_id, Para_id, Role_code, Default_value1, Default_value2, " +
					"Defualt_change_right, Where_clause) values(?,?,?,?,?,?,?,?,?) ");
			String prId="";
			String ColumnName="";
			String tableName="";
			String database="";
			// each parameter right occupies 13 consecutive entries
			for(int i=0;i<arParameterRight.size();i+=13)
			{
				// Group layout by offset: 0 pr_id or "NEW", 1 report, 2 section, 3 list, 4
				// parameter, 5 role, 6 and 7 default values, 8 change right, 9 where clause, 10 to
				// 12 column, table and database. The size must be a multiple of 13, or get at the
				// last partial group throws after earlier groups were already written.
				prId=((String)arParameterRight.get(i));
				if(arParam.indexOf(prId)!=-1)
				{
					arParam.remove(arParam.indexOf(prId));
				}
				ColumnName=((String)arParameterRight.get(i+10));
				tableName=((String)arParameterRight.get(i+11));
				database=((String)arParameterRight.get(i+12));
				if(prId.trim().equals("NEW"))
				{
					pStatInsert.setString(1,(String)arParameterRight.get(i+1));
					pStatInsert.setString(2,(String)arParameterRight.get(i+2));
					pStatInsert.setString(3,(String)arParameterRight.get(i+3));
					pStatInsert.setString(4,(String)arParameterRight.get(i+4));
					pStatInsert.setString(5,(String)arParameterRight.get(i+5));
					pStatInsert.setString(6,(String)arParameterRight.get(i+6));
					pStatInsert.setString(7,(String)arParameterRight.get(i+7));
					pStatInsert.setString(8,(String)arParameterRight.get(i+8));
					pStatInsert.setString(9,(String)arParameterRight.get(i+9));
					pStatInsert.execute();
				}
				else
				{
					
					// The update binds the values first, in a different order from the insert
					// (where clause before change right), then the five key columns, with pr_id
					// from offset 0 last.
					pStatUpdate.setString(1,(String)arParameterRight.get(i+6));
					pStatUpdate.setString(2,(String)arParameterRight.get(i+7));
					pStatUpdate.setString(3,(String)arParameterRight.get(i+9));
					pStatUpdate.setString(4,(String)arParameterRight.get(i+8));
					pStatUpdate.setString(5,(String)arParameterRight.get(i+1));
					pStatUpdate.setString(6,(String)arParameterRight.get(i+2));
					pStatUpdate.setString(7,(String)arParameterRight.get(i+3));
					pStatUpdate.setString(8,(String)arParameterRight.get(i+4));
					pStatUpdate.setString(9,(String)arParameterRight.get(i+5));
					pStatUpdate.setString(10,(String)arParameterRight.get(i));
					pStatUpdate.execute();		
				}
			}
			System.out.println("SelectMasterTypeCode:arParam FINAL=="+arParam);
			// pStatUpdate is reused here as the delete statement for the leftover ids.
			pStatUpdate =con.prepareStatement("DELETE FROM RT_Role_Parameters_Right_M " +
					" where   Rep_id =?  and Role_code=? and  Pr_id=?");
			PreparedStatement pStatDep=con.prepareStatement("DELETE FROM RT_Role_Prm_Right_Dep_M " +
					" where     Pr_id=?");
			for(int i=0;i<arParam.size();i++)
			{
				// Dependency links of each leftover id are deleted before its parameter right row.
				pStatDep.setString(1,(String)arParam.get(i));
				pStatDep.execute();
				pStatUpdate.setString(1,cmbRepID);
				pStatUpdate.setString(2,cmbRoleID);
				pStatUpdate.setString(3,(String)arParam.get(i));
				pStatUpdate.execute();
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by getDependentParameterSinfo is =====>>>"+e);
		}
		finally
		{
			releaseConnection();
		}
	}
	
	/**
	 * Merges stored rights for this report and role with all parameters defined for the report.
	 * Each report parameter yields 15 entries: section, list, parameter, two defaults, where
	 * clause, change right, dependency flag, pr_id, then type, range, name, display name, table
	 * and database.
	 */
	public ArrayList getParametersRight(String sRepId, String sRoleCode)
	{
		ArrayList arFinal=new ArrayList();
		try
		{
			makeConnection();
			ArrayList arParameters=new ArrayList();
			// The key joins trimmed Para_Id, Rep_Id, Sec_Id and List_Id with ';', e.g.
			// "P1;R1;S1;L1", built by the database so stored and report rows compare without
			// padding.
			String sQuery="\tSELECT Sec_id, List_id, Para_id,  Default_value1, Default_value2, " +
					"Where_clause, Defualt_change_right,  Dependecy, Pr_id," +
					"rtrim(ltrim(Para_Id))+';'+rtrim(ltrim(Rep_Id))+';'+rtrim(ltrim(Sec_Id))+';'+rtrim(ltrim(List_Id)) comparingstring " +
					" FROM  RT_Role_Parameters_Right_M where Rep_id=? and Role_code=? " +
							" order by sec_id,list_id,Para_id ";
			PreparedStatement stat=con.prepareStatement(sQuery);
			stat.setString(1,sRepId);
			stat.setString(2,sRoleCode);
			ResultSet rs=stat.executeQuery();
			System.out.println("SelectMaterTypeCode:GetParametersRight"+sQuery);
			while(rs.next())
			{
				// Ten entries per stored row: the key first, then nine fields in query order.
				arParameters.add(rs.getString("comparingstring"));
				arParameters.add(rs.getString("Sec_id"));
				arParameters.add(rs.getString("List_id"));
				arParameters.add(rs.getString("Para_id"));
				arParameters.add(rs.getString("Default_value1"));
				arParameters.add(rs.getString("Default_value2"));
				arParameters.add(rs.getString("Where_clause"));
				arParameters.add(rs.getString("Defualt_change_right"));
				arParameters.add(rs.getString("Dependecy"));
				arParameters.add(rs.getString("Pr_id"));
			}
			sQuery="SELECT  Para_Id, Rep_Id, Sec_Id, List_Id, Para_Type, Para_Range, " +
					" Para_Name_First,Para_Display_Name_First, Table_Name, Para_Database,rtrim(ltrim(Para_Id))+';'+rtrim(ltrim(Rep_Id))+';'+rtrim(ltrim(Sec_Id))+';'+rtrim(ltrim(List_Id)) comparingstring  " +
					"FROM  Rt_REPORT_LIST_PARAMETER_M where Rep_id=? order by sec_id,list_id,Para_id";
			stat=con.prepareStatement(sQuery);
			stat.setString(1,sRepId);
			rs=stat.executeQuery();
			String sComparingString="";
			while(rs.next())
			{
				sComparingString=rs.getString("comparingstring");
				// index points at the key, so index+1 to index+9 are that row's nine fields from
				// Sec_id to Pr_id.
				int index=arParameters.indexOf(sComparingString);
				if(index!=-1)
				{
					for(int i=1;i<10;i++)
					{
						arFinal.add(arParameters.get(index+i));		
					}
					arFinal.add(rs.getString("Para_Type"));
					arFinal.add(rs.getString("Para_Range"));
					arFinal.add(rs.getString("Para_Name_First"));
					arFinal.add(rs.getString("Para_Display_Name_First"));
					arFinal.add(rs.getString("Table_Name"));
					arFinal.add(rs.getString("Para_Database"));
				}
				else
				{
					arFinal.add(rs.getString("Sec_id"));
					arFinal.add(rs.getString("List_id"));
					arFinal.add(rs.getString("Para_id"));
					// A parameter with no stored right gets empty defaults and where clause, "0"
					// change right and dependency, and pr_id "NEW", which insertParamRights
					// inserts rather than updates.
					arFinal.add("");
					arFinal.add("");
					arFinal.add("");
					arFinal.add("0");
					arFinal.add("0");
					arFinal.add("NEW");
					arFinal.add(rs.getString("Para_Type"));
					arFinal.add(rs.getString("Para_Range"));
					arFinal.add(rs.getString("Para_Name_First"));
					arFinal.add(rs.getString("Para_Display_Name_First"));
					arFinal.add(rs.getString("Table_Name"));
					arFinal.add(rs.getString("Para_Database"));
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception thrown by getParametersRight is =====>>>"+e);
		}
		finally
		{
			releaseConnection();
		}
		return arFinal;
	}
	/**
	 * Prints whether the database accepts "Select DF1_1+DF1_2"; the formula has no markers, so it
	 * runs unchanged apart from uppercasing.
	 */
	public static void main(String g[])
	{
		SelectMasterTypeCode sc = new SelectMasterTypeCode();

		System.out.println(sc.checkFormula("DF1_1+DF1_2"));
	}
}
