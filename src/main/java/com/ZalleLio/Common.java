package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public  class  Common  
{
	
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat =null;
	ResultSet rs = null;
	ResultSetMetaData rsmd = null;
	String status=null;
	String sQuery = null;
	String userId = null;
	String loginName=null;
	String dupValue= null;
	


	/**
	 *  makeConnection: for getting database connection
	 */
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	
	/**
	 *  releaseConnection: for releasing the database connection
	 */
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}

	/**
	 *  getWritePermmision: for Getting the Write permission for the functionality based on function and role id 
	 *  @param sFunction: Function id
	 *  @param sRoleId: role code of the user
	 *  @return status: the write permission of the role for the function
	 */
	public String  getWritePermmision(String sFunction,String sRoleId)
	{
		status = null;
		try
		{
			String sQuery ="select Function_Write from rt_rolefunction_m where RoleCode=? and FunctionId=?";
			makeConnection();
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,sRoleId);
			prepStmt.setString(2,sFunction);
     		stat = prepStmt;
			rs = prepStmt.executeQuery();
			while(rs.next())
			{
				status= rs.getString(1);
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			try
			{			
			stat.close();
			releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The releasing connection "+ e);
			}
		}
	return status;
	}

	/**
	 *  getLoginName: Getting loginId  of logged in user
	 *  @param userId: logged in user id
	 *  @return loginName: Getting loginId  of logged in user
	 */
	public String getLoginName(String userId)
	{
		this.userId = userId;
		loginName = null;
		try 
		{
			if((userId.trim().equals("null")) || (userId.trim().equals("")))
					loginName="Not Data";
			else
			{
				makeConnection();
				sQuery  = "select LoginId from rt_users_m  where UserId=?" ; 
				PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				prepStmt.setString(1,userId);
				stat = prepStmt;
				rs = prepStmt.executeQuery();
				while(rs.next()) 
					loginName =rs.getString(1);
			}
		}
	
		catch(Exception e)
		{
			System.out.println("Exception Thrown "+ e);
		}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("Error in the Common.java "+ e);
				e.printStackTrace();
			}
		}
		return loginName;
	}


		
	/**
	 *  countMasterMaker: counts the records of the master table, or of the temp table
	 *                    when the status is "null" or "Authorised".
	 * @param sChkAuth keeps the status information 
	 * @return iCount: no of records 
	 */
	public int countMasterMaker(String sChkAuth,String masterTable,String tmpTable) throws SQLException
	{
		int iCount =0;
		try // creating a statement
		{	
			makeConnection();
			stat = con.createStatement();
		}
		catch (Exception e)
		{
			System.out.println("Exception Thrown "+ e);
		}

		if(sChkAuth.trim().equals("null") || sChkAuth.trim().equals("Authorised"))
			sQuery = "SELECT count(*) FROM " + tmpTable + "";
		else
		   sQuery = "SELECT count(*) FROM " + masterTable +"";
		
		try
		{
			rs = stat.executeQuery(sQuery);
		
			while(rs.next())
				iCount=rs.getInt(1);
		}
		finally
		{
			stat.close();
			releaseConnection();
		}
		return iCount;
	}

	
	/**
	 * checkDupValue: Duplicate checking based in the input 
	 * @param tableName: Table name 
	 * @param columnName: Column name
	 * @param columnValue:value of the column
	 * @return  dupValue : value of the record if dupllication exits. If not null
	 */
	public String checkDupValue(String columnName, String columnValue, String tableName, String baseColumn, String baseColumnValue)
	{
		dupValue = null;
			try
			{
				makeConnection();
				sQuery = "select " + columnName + " from " + tableName +
						" where " + columnName + "=? and  " + baseColumn + " = ?";
						System.out.println("sQuery:::::from common:::"+sQuery);
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,columnValue);
				prepStmt.setString(2,baseColumnValue);
				stat = prepStmt;
				rs = prepStmt.executeQuery();
				while(rs.next())
					dupValue = rs.getString(1);
				

			}
		    catch (Exception e)
			{
				System.out.println("Exception Thrown "+ e);
			}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The releasing connection "+e);
			}
		}
			return dupValue;
	}

	/**
	 * checkDupValue: Duplicate checking based in the input 
	 * @param tableName: Table name 
	 * @param columnName: Column name
	 * @param columnValue:value of the column
	 * @return  dupValue : value of the record if dupllication exits. If not null
	 */
	public String checkDupValue(String columnName, String columnValue, String tableName, String baseColumn, int baseColumnValue)
	{
		dupValue = null;
			try
			{
				makeConnection();
				sQuery = "select " + columnName + " from " + tableName + " where " + columnName + "=? and  " + baseColumn + " = " + baseColumnValue + "";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,columnValue);
				stat = prepStmt;
				rs = prepStmt.executeQuery();
				while(rs.next())
					dupValue = rs.getString(1);
			}
		    catch (Exception e)
			{
				System.out.println("Exception Thrown "+ e);
			}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The releasing connection "+e);
			}
		}
			return dupValue;
	}

    /**
	 * checkDupValue: Duplicate checking based in the input 
	 * @param tableName: Table name 
	 * @param columnName: Column name
	 * @param columnValue:value of the column
	 * @return  dupValue : value of the record if dupllication exits. If not null
	 */
	public String checkDupValue(String columnName, String columnValue, String tableName)
	{
		dupValue = null;
			try
			{
				makeConnection();
				sQuery="Select  "+columnName+" from "+tableName+" where "+columnName+"=?";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,columnValue);
				stat = prepStmt;
				rs = prepStmt.executeQuery();
				while(rs.next())
					dupValue = rs.getString(1);
			}
		    catch (Exception e)
			{
				System.out.println("Exception Thrown "+ e);
			}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The releasing connection "+e);
			}
		}
			return dupValue;
	}


	/**
	 * checkValue: looks for the value in another record than the one whose column holds the given value
	 */
	public String checkValue(String columnName, String columnValue, String tableName,String column,String value)
	{
		dupValue = null;
		try
		{
			makeConnection();
			sQuery="Select  "+columnName+" from "+tableName+" where "+columnName+"=? and "+column+" != ?";
			System.out.println("sQuery === "+sQuery);
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,columnValue);
			prepStmt.setString(2,value);
			stat = prepStmt;
			rs = prepStmt.executeQuery();
			while(rs.next())
				dupValue = rs.getString(1);
		}
		catch (Exception e)
		{
			System.out.println("Exception Thrown "+ e);
		}
		finally
		{
			try
			{
				stat.close();
				rs.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				System.out.println("The releasing connection "+ e);
			}
		}
		return dupValue;
	}
    
	public String checkDupValue(String columnName, String columnValue, String tableName,String baseColumn,String baseColumnValue,String column,String value)
	{
		dupValue = null;
			try
			{
				makeConnection();
				sQuery = "select " + columnName + " from " + tableName +
						" where " + columnName + "=? and  " + baseColumn + " = ? and "+column+" != ?";
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				prepStmt.setString(1,columnValue);
				prepStmt.setString(2,baseColumnValue);
				prepStmt.setString(3,value);
				stat = prepStmt;
				rs = prepStmt.executeQuery();
				while(rs.next())
					dupValue = rs.getString(1);
				

			}
		    catch (Exception e)
			{
				System.out.println("Exception Thrown "+ e);
			}
		finally
		{
			try
			{
				stat.close();
				releaseConnection();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
			return dupValue;
	}

	public static void main (String args[])
	{
		Common cc=new Common();
		try
		{
			String s=null;
			String code="218";
				
			String mstValue="701";
			s=cc.getLoginName("1");
		}
		catch(Exception e)
		{
			System.out.println("Exception raised due to "+e);	
		   }
	}

}
