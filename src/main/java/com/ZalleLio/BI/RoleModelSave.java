/*
 * Keeps the filter text stored for each role and model pair in RT_Model_Role_M. saveModel deletes,
 * updates or inserts that row. modelData reads it back and maps blank or absent rows to marker
 * strings. updateRoleFilterInfo runs caller-supplied update SQL. Each public method opens a fresh
 * connection, stores it in an instance field and releases it in its finally block, so calls on one
 * instance must not overlap.
 */
package com.ZalleLio.BI;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RoleModelSave {
    
    cConnection userCon=null;
    Connection con=null;
    Statement stmt=null;
    ResultSet rs=null;
    
    /**
     * An mGen of "0" deletes the pair's row, and any other value saves mFilter for it. A null mGen
     * throws NullPointerException, which bypasses the SQLException handler but still runs the
     * finally block.
     */
    public void saveModel(String mModel,String mRole,String mGen,String mFilter) 
    {
        PreparedStatement pstmt=null,updStmt=null,insStmt=null;
        try {
            makeConnection();
            
            if(mGen.equals("0"))
            {
                pstmt=con.prepareStatement("Delete from RT_Model_Role_M Where Role_Code = ? "
                +" And Model_Id =? ");
                pstmt.setString(1,mRole);
                pstmt.setString(2,mModel);
                pstmt.executeUpdate();
            }
            else
            {
                pstmt=con.prepareStatement("Select * from RT_Model_Role_M Where Role_Code = ? " +
                        " And Model_Id =?");
                pstmt.setString(1,mRole);
                pstmt.setString(2,mModel);
                rs=pstmt.executeQuery();
                // Only whether a row exists is checked; if several rows share the key, the update
                // changes all of them.
                if(rs.next())
                {
                    updStmt=con.prepareStatement("Update RT_Model_Role_M set Additional_Conditions= ?" +
                            " Where Role_Code = ? " +
                            		" And Model_Id =? ");
                    updStmt.setString(1,mFilter);
                    updStmt.setString(2,mRole);
                    updStmt.setString(3,mModel);
                    updStmt.executeUpdate();
                }
                else                    
                {
                    // Values are bound by position, so this relies on the table's columns being
                    // role code, model id and conditions, in that order.
                    insStmt=con.prepareStatement("Insert into RT_Model_Role_M Values(?,?,?)");
                    insStmt.setString(1,mRole);
                    insStmt.setString(2,mModel);
                    insStmt.setString(3,mFilter);
                    insStmt.executeUpdate();
                }
                rs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // SQL failures are printed and rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        } finally {
            // All three statements are closed whichever branch ran; closeStatement skips those
            // still null.
            closeStatement(updStmt);
            closeStatement(insStmt);
            closeStatement(pstmt);
            if(con!=null) releaseConnection();
        }
    }

    /**
     * Returns the stored filter, "<None>" when the column is null or blank, or "NO_DATA" when no
     * row matches. It returns null after a SQLException, which is only printed. A row holding "  "
     * yields "<None>".
     */
    public String modelData(String mModel,String mRole) 
    {
        String filterQry=null;
        PreparedStatement pstmt=null;
        try {
            makeConnection();
            pstmt=con.prepareStatement("Select Additional_Conditions from RT_Model_Role_M Where Role_Code = ? " +
            		" And Model_Id =?");
            pstmt.setString(1,mRole);
            pstmt.setString(2,mModel);
            rs=pstmt.executeQuery();
            if(rs.next())
            {
                filterQry=rs.getString(1);
                if((filterQry==null) || filterQry.trim().equals(""))
                {
                    filterQry="<None>";
                }
            }
            else
            {
                filterQry="NO_DATA";
            }
            System.out.println("filterQry:::::::::::::"+filterQry);
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeStatement(pstmt);
            if(con!=null) releaseConnection();
        }
        return filterQry;
    }
    
    /**
     * Builds a new cConnection on every call and keeps the connection in con for the calling
     * method.
     */
    private void makeConnection() 
    {
        userCon=new cConnection();
    	con=userCon.getReportToolConnection();		
    }
    
    private void releaseConnection()
    {
    	userCon.releaseConnection(con);
    	// Clearing con makes the finally blocks' null check skip a second release.
    	con=null;
    }
    
    private void closeStatement(Statement s)
    {
        if(s!=null)
        {
            try { s.close(); } catch (SQLException e) { e.printStackTrace(); }
        }
    }
    
    
    /**
     * Executes the given SQL text with a plain Statement; errors are printed, not rethrown.
     */
    public void updateRoleFilterInfo(String sQuery)
	{
		try{
			makeConnection();
			stmt=con.createStatement();
			stmt.executeUpdate(sQuery);
			// Closing here and again in finally is harmless, because closing a closed Statement
			// has no effect.
			stmt.close();
		}
		catch(Exception e)
		{
			System.out.println("Exception raised from updateRoleFilterInfo::::"+e);
		}
		finally
		{
			closeStatement(stmt);
			stmt=null;
			if(con!=null) releaseConnection();
		}
	}
}
