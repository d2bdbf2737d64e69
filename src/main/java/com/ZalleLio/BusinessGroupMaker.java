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

public class BusinessGroupMaker
{

	private int groupId;
	private String name_0;
	private String name_1;
	private String description_0;
	private String description_1;
	private String GlCode;
	private String mcStatus;
	private String groupStatus;
	private String makerID;
	private String makerDate;
	private String checkerID;
	private String checkerDate;
	String dupTemp=null;
	String dupMst=null;
	String Sort=null;
	String vectValue=null;
	int Flag=0;
	int groupPar1;
	String groupName01;
	String groupName11;
	String groupDesc01;
	String groupDesc11;
	String groupGlCode;
	String groupMakerId1;
	String groupMakerDate1;
	String groupCheckerId1;
	String groupCheckerDate1;
	String groupStatusFlag1;
	int vectInt=0;

		
	cConnection userCon = new cConnection();
	Connection con = null;
	CallableStatement call=null;
	Statement stat = null;
	ResultSet rs = null;
	String sQuery="",sLoginQuery="";
	String sErrorMessage="Valid";
	int iFlag =0 ;
	
	int group_id = 0;
	int AU_RE=0;
	Object group_id1[];
	Vector vtBusinessGroupsDetails=new Vector();
	Common comm = new Common();
	Locale currentLocale = Locale.getDefault();
	ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);
	Hashtable table = new Hashtable();



	/**
	 *  makeConnection: for acquire database connection  
	 */
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	
	/**
	 *  releaseConnection: for release the database connection  
	 */
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
		
	}
	
	/**
	 *  loadBMasterMaker: loads the business groups together with the login id of their maker
	 *  @param sLangauge: "01" selects the first language columns, anything else the second ones
	 *  @param searchId: group id to filter on, if given
	 *  @param searchName: start of the group name to filter on, if given
	 *  @param Sort: column to order by, group_Id when empty
	 *  @return  Vector vtBusinessGroupsDetails: the details of Business Group
	 */
	public Vector loadBMasterMaker(String sLangauge,String searchId,String searchName, String Sort,String sChkAuth) throws SQLException
	{
		
		this.Sort=Sort;
		vtBusinessGroupsDetails=new Vector();
				
		if(Sort.trim().equals("null") || Sort.trim().equals(""))
			Sort="group_Id";
		else if(!Sort.trim().matches("[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?"))
			Sort="group_Id";
		
		ArrayList<String> params=new ArrayList<String>();
		
		try
		{	
			makeConnection();
		}
		catch (Exception e)
		{
			System.out.println("Exception Thrown "+ e);
		}

		if(sLangauge.trim().equals("01"))
		{	
		sQuery ="SELECT group_ID,Name_0,Description_0, MakerId ,MakerDate,Status,loginID FROM RT_BUSINESS_GROUP_M,RT_USERS_M where RT_USERS_M.userId = RT_BUSINESS_GROUP_M.makerId";
			if(searchId!=null && !searchId.trim().equals("null") && !searchId.trim().equals(""))
			{
				Flag=1;
				sQuery = sQuery+" and group_ID = ? ";
				params.add(searchId);
			}

			if(searchName!=null && !searchName.trim().equals("null") && !searchName.trim().equals(""))
			{
			   if(Flag==1)
			   {
			     Flag=2;
					sQuery = sQuery+" and Name_0 like ? ";
					params.add(searchName+"%");
			  }
			  else
			  {
					sQuery = sQuery+" and Name_0 like ? ";
					params.add(searchName+"%");
			  }
		     }
			 sQuery = sQuery+" order by "+Sort;

		}
		else
		{
			sQuery ="SELECT group_ID,Name_1,Description_1, MakerId,MakerDate,Status,loginID FROM RT_BUSINESS_GROUP_M,RT_USERS_M where RT_USERS_M.userId = RT_BUSINESS_GROUP_M.makerId";
			if(searchId!=null && !searchId.trim().equals("null") && !searchId.trim().equals(""))
			{
				Flag=1;
					sQuery = sQuery+" and group_ID = ? ";
					params.add(searchId);
			 }

			if(searchName!=null && !searchName.trim().equals("null") && !searchName.trim().equals(""))
			{
				if(Flag ==1)
				{
					Flag=2;
					sQuery = sQuery+" and Name_1 like ? ";
					params.add(searchName+"%");
				}
				else
				{
					sQuery = sQuery+" and Name_1 like ? ";
					params.add(searchName+"%");

				}
			}


		sQuery = sQuery+" order by "+Sort;


		}
		PreparedStatement prepStmt = null;
		try
		{
		prepStmt = con.prepareStatement(sQuery);
		for(int i=0;i<params.size();i++)
			prepStmt.setString(i+1,params.get(i));
		stat = prepStmt;
		rs = prepStmt.executeQuery();
		while(rs.next())
		{
			vtBusinessGroupsDetails.addElement(rs.getString(1));
			vtBusinessGroupsDetails.addElement(rs.getString(2));
			vtBusinessGroupsDetails.addElement(rs.getString(3));
			vtBusinessGroupsDetails.addElement(rs.getString(4));
			String sDate = rs.getString(5);
			if(sDate!=null && sDate.trim().length()>11)				 
				vtBusinessGroupsDetails.addElement(DateHelper.format((Date)rs.getObject(5), "dd/MMM/yyyy"));
			else
				vtBusinessGroupsDetails.addElement("No Date");
		 vtBusinessGroupsDetails.addElement(rs.getString(6));
		 vtBusinessGroupsDetails.addElement(rs.getString(7));
		}
		}
		finally
		{
			if(prepStmt!=null)
				prepStmt.close();
			releaseConnection();
		}
		return vtBusinessGroupsDetails;
	}

/**
 *  countMasterMaker: counts the business groups
 *  @param sChkAuth: "null" or "Authorised" counts the temp table, anything else the master table
 *  @return  int iCount: count details of Business Group
 */
	public int countMasterMaker(String sChkAuth) throws SQLException
	{
		int iCount =0;
		try // creating a statement
		{	
			makeConnection();
			stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);;
		}
		catch (Exception e)
		{
			System.out.println("Exception Thrown "+ e);
		}

		if(sChkAuth.trim().equals("null") || sChkAuth.trim().equals("Authorised"))
			sQuery = "SELECT count(*) FROM RT_BUSINESS_GROUP_TMP";
		else
		   sQuery = "SELECT count(*) FROM RT_BUSINESS_GROUP_M";

		try
		{
		rs = stat.executeQuery(sQuery);
		while(rs.next())
			iCount=rs.getInt(1);
		}
		finally
		{
	    if(stat!=null)
	    	stat.close();
	   releaseConnection();
		}
		return iCount;
	}


	/**
	 *  checkinTemp: counts the temp records of a business group that exists in the master table
	 * @param group_id: Business group id
	 * @return int iCount: number of records of the group in RT_BUSINESS_GROUP_TMP
	 */
	public int checkinTemp(int group_id)
	{
			int iCount =0 ;
			try
			{
				makeConnection();
				sQuery="select count(*) from RT_BUSINESS_GROUP_TMP where group_id=(select group_id from rt_business_group_m where group_id=?)";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setInt(1,group_id);
				rs = prepStmt.executeQuery();
				while(rs.next())
					iCount=rs.getInt(1);
				rs.close();
				prepStmt.close();
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
			releaseConnection();
		return iCount;
	}

												/////////   Maker

    /**
	 *  getIndMakerDetails:  get the details of the particular groups during the modification 
	 * @param sLangauge: language selection
	 * @param group_id: Business group id
	 * @return vtBusinessGroupsDetails: all details of group which is selected.
	 */
	public Vector getIndMakerDetails(String sLangauge,int group_id, String sChkAuth)
	{
		vtBusinessGroupsDetails=new Vector();
		try
		{
			makeConnection();
			stat = con.createStatement();
			DateClass1 dObj = new DateClass1();

			sQuery = "select group_id,name_0,name_1,description_0,description_1,makerID,makerDate,CheckerID,CheckerDate,status from RT_BUSINESS_GROUP_M where group_id='"+group_id+"'";
			rs = stat.executeQuery(sQuery);
			while(rs.next())
			{
				vtBusinessGroupsDetails.addElement(new Integer(rs.getInt(1)));
				vtBusinessGroupsDetails.addElement(rs.getString(2));
				vtBusinessGroupsDetails.addElement(rs.getString(3));
				vtBusinessGroupsDetails.addElement(rs.getString(4));
				vtBusinessGroupsDetails.addElement(rs.getString(5));
				vtBusinessGroupsDetails.addElement(rs.getString(6));
				
				String sDate=rs.getString(7);
				if(sDate!=null && !sDate.trim().equals("null"))
				{
					sDate = dObj.getFullFormatDate(sDate.substring(0,11),"002");	
					vtBusinessGroupsDetails.addElement(sDate);
				}
				else
					vtBusinessGroupsDetails.addElement("Expected");
				vtBusinessGroupsDetails.addElement(rs.getString(8));

				String sDate1=rs.getString(9);
				if(sDate1!=null && !sDate1.trim().equals("null"))
				{
					sDate1 = dObj.getFullFormatDate(sDate1.substring(0,11),"002");	
					vtBusinessGroupsDetails.addElement(sDate1);
				}
				else
					vtBusinessGroupsDetails.addElement("Expected");

				vtBusinessGroupsDetails.addElement(rs.getString(10));
			}
			stat.close();
			releaseConnection();
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		releaseConnection();
		return vtBusinessGroupsDetails;
	}

												/////////   Updation Business Group


	/**
	 *  businessGroupUpdate: update the details of the particular businessgroup during the modification 
	 * @param groupId: id of the group to be update
	 * @param groupName0: name of the group to be update in the first language
	 * @param groupName1: name of the group to be update in the second language
	 * @param groupDesc0: Description of the group to be update in the first language
     * @param groupDesc1: Description of the group to be update in the second language
	 * @param groupMakerId: MakerId 
	 * @param groupMakerDate: MakerDate
     * @param groupStatus: Group status, replaced by the "Modify" status
	 * @return dupMst: the name if another group in the master table already has it, otherwise null
	 * @throws SQLException when the update fails
	 */
	public String businessGroupUpdate(String groupId,String groupName0,String groupName1,String groupDesc0,String groupDesc1,String groupMakerId,String groupMakerDate,String groupStatus,String sChkAuth) throws SQLException
	{
		dupMst = comm.checkValue("Name_0", groupName0,"rt_business_group_M", "group_id",groupId);
		try
		{		
			if(dupMst==null)
			{

			  	groupStatus=messages.getString("Modify");
			   	makeConnection();
							sQuery = "update rt_business_group_M set Name_0=?,Name_1=?,Description_0=?,Description_1=?,MakerId=? ,MakerDate=?,CheckerId=null ,CheckerDate= null,Status =? where group_id=?";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,groupName0);
				prepStmt.setString(2,groupName1);
				prepStmt.setString(3,groupDesc0);
				prepStmt.setString(4,groupDesc1);
				prepStmt.setString(5,groupMakerId);
				prepStmt.setString(6,groupMakerDate);
				prepStmt.setString(7,groupStatus);
				prepStmt.setString(8,groupId);
		  				prepStmt.execute();
				prepStmt.close();
				

			}
		}
		catch(Exception e)
		{
			System.out.println(e+sQuery);
			throw e;
		}
		finally
		{
		releaseConnection();
		}
		return dupMst;
	}

	/**
	 *  addNewMaker: inserts a new business group under the next business sequence id unless the name already exists
	 * @param name0: name of the group in the first language
	 * @param name1: name of the group in the second language
	 * @param description0: Description of the group in the first language
     * @param description1: Description of the group in the second language
	 * @param makerID: MakerId 
	 * @param makerDate: MakerDate
     * @param mcStatus: Group status
	 * @param groupId: group id of the insert element
	 * @return seq1 and dupMst: the sequence no used for the group and the duplicate name in the master table, separated by ";"
	 */


	public String addNewMaker(String name0,String name1,String description0,String description1,String makerID,String makerDate,String mcStatus,String groupId) throws SQLException
	{

		dupMst = comm.checkDupValue("Name_0", name0, "rt_business_group_M");
		makeConnection();
		int seq1=0;
		try
		{
		if(dupMst==null && !(group_id!=0))
		{

			this.sQuery ="select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Business_ID'";
 			stat = con.createStatement();
			rs =stat.executeQuery(sQuery);
			rs.next();
			int seq = rs.getInt(1);
			seq1=seq;
		    stat.close();
			String insertStatement = "insert into rt_business_group_M(group_id,Name_0, Name_1, Description_0,Description_1,MakerId,MakerDate, Status)  values ( ? , ? , ? , ? , ? ,  ? , ? ,?)";
			PreparedStatement prepStmt = con.prepareStatement(insertStatement);
		     prepStmt.setInt(1, seq);
			 prepStmt.setString(2,name0);
			 prepStmt.setString(3, name1);
			 prepStmt.setString(4, description0);
			 prepStmt.setString(5, description1);
			 prepStmt.setString(6, makerID);
			 prepStmt.setString(7, makerDate);
			 prepStmt.setString(8,mcStatus);
			 prepStmt.executeUpdate();
			 prepStmt.close();
			 seq++;
			 String colName = "group_id";
			 String sQuery = "update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='Business_ID'";
			 stat = con.createStatement();
	  		 stat.execute(sQuery);
			 stat.close();
			 con.commit();
			 con.setAutoCommit(true);
	    }
		}
		finally
		{
		if(stat!=null)
			stat.close();
		releaseConnection();
		}
 		return seq1+";"+dupMst;
	}

    /**
    *  deleteBusinessGroup: Delete the records through the DeleteBusinessGroup procedure
    * @param cntId: ids of the business groups to delete
    * @throws SQLException when a delete fails; the ids after it are not deleted
    */
	public void deleteBusinessGroup(ArrayList cntId,String sUserId,String chkAuth) throws SQLException
	{
	   Object cnt_Id1[] = cntId.toArray();
	   ArrayList cntId1=new ArrayList();
	   try
		{
			makeConnection();

			for(int i=0;i<cnt_Id1.length;i++)
			{
			    String cntPar = cnt_Id1[i].toString();
				System.out.println("cntPar == "+cntPar);
				String Delete =messages.getString("Delete");
           		sQuery ="{call DeleteBusinessGroup(?,?,?)}";
				call = con.prepareCall(sQuery);
				call.setString(1,sUserId);
				call.setString(2,chkAuth);
				call.setString(3,cntPar);
				call.execute();
				call.close();
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			throw e;
		}
		finally
		{
		releaseConnection();
		}



	}

	/**
     * updateRecord: Data updation through the UpdateBusinessGroup procedure
     * @param sGroupId: business group id
     * @param sUserId: user id
     * @throws SQLException when the procedure fails
     */
	public void updateRecord(String sGroupId,String sUserId) throws SQLException
	{
		try
		{
			makeConnection();
			String Status =messages.getString("Modify");
           	sQuery ="{call UpdateBusinessGroup(?,?,?)}";
			call = con.prepareCall(sQuery);
			call.setString(1,sGroupId);
			call.setString(2,sUserId);
			call.setString(3,Status);
			call.execute();
       }
        catch (Exception e)
		{
			System.out.println(e);
			throw e;
		}
        finally
		{
        releaseConnection();
		}
	}

	public static void main(String s[])
	{
	BusinessGroupMaker bgm = new BusinessGroupMaker();
	try
	{
		Vector vt= new Vector();
		String chkAuth="Unauthorised";
		vt = bgm.loadBMasterMaker("01","","","",chkAuth);
	}
		catch(Exception e)
	{
		System.out.println("Exception thrown"+e);
	}
	}
}
