/*
 * Data access for the RT_USERS_M user table: listing, single-user lookup, update, creation and
 * bulk delete. Each public method takes a pooled connection from cConnection and hands it back in
 * a finally block. Read results come back as flat Vectors with a fixed number of entries per row,
 * so callers step through them in strides of six or eight. Methods that write several statements
 * turn auto-commit off, commit at the end and, on failure, roll back through rollbackQuietly,
 * which also turns auto-commit back on.
 */
package com.ZalleLio;

import com.ZalleLio.util.ConfigurationReader;
import com.ZalleLio.util.DateHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class  UserDAO {
	
    private int LoginId;
    private String FirstNameEng;
    private String LastNameEng;
    private String RoleCode;
    private String RegDate;
    
    String dupTemp=null;
    String dupMst=null;
    String Sort = null;
    String vectValue=null;
    int Flag=0;
    int RptPar1; String Name0;String Name1; String Role; String Reg; int vectInt = 0;
    cConnection userCon = new cConnection();
    Connection con = null;
    CallableStatement call = null;
    Statement stat = null;
    ResultSet rs = null;
    String sQuery = "";
    String sLoginQuery = "";
    String sErrorMessage = "Valid";
    int iFlag = 0;
    int i_Id = 0;
    int AU_RE=0;
    Object Id1[];
    /**
     * Read methods append to this vector, and nothing here clears it, so rows from earlier calls
     * on the same object stay at its front.
     */
    Vector vtUserDetails = new Vector();
    Common comm = new Common();
    Locale currentLocale = Locale.getDefault();
    ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);
    DateClass1 dObj = new DateClass1();
    private void makeConnection()
    {
        con=userCon.getReportToolConnection();
    }
    private void releaseConnection()
    {
        userCon.releaseConnection(con);
    }
    /**
     * Restores auto-commit after the rollback so that the pooled connection goes back in its
     * default mode.
     */
    private void rollbackQuietly()
    {
        try{
            if(con!=null){ con.rollback(); con.setAutoCommit(true); }
        }catch(SQLException ex){System.out.println(ex);}
    }
    /**
     * Returns six entries per user: LoginId, first name, last name, role, formatted registration
     * date and UserId. Language "01" joins rt_role_m to give the role name in the fourth slot; any
     * other language gives the raw RoleCode. Both filters are prefix matches bound as parameters.
     * For example, loadUser("01","A","","") runs "... where 1=1 and LoginId like ? order by
     * LoginId" with "A%".
     */
    public  Vector loadUser(String sLangauge,String searchId,String searchName,String Sort) throws SQLException
    {
        this.Sort=Sort;
        // the sort column goes into ORDER BY unquoted, so anything but plain column lists falls back to the default
        if(Sort.trim().equals("null") || Sort.trim().equals("") || !Sort.matches("[\\w ,.]+")) 
        {
            // The local Sort is replaced, while this.Sort keeps the caller's original value.
            Sort = "LoginId";
        }
        ArrayList params = new ArrayList();
        try{
		 makeConnection();	
		}catch(Exception e){System.out.println("Exception Thrown "+e); throw new SQLException("Exception Thrown "+e, e);}
		if(sLangauge.trim().equals("01")){
                sQuery = "select LoginId,FirstNameEng,LastNameEng,RoleName_0 ,RegDate,UserId from RT_USERS_M as um left join rt_role_m as rm on rm.roleCode=um.roleCode where 1=1";
                if(searchId != null && !searchId.trim().equals("null") && !searchId.trim().equals(""))
                {
                    Flag=1;
                    sQuery+=" and "+"LoginId like ? ";
                    params.add(searchId+"%");
                }
                if(searchName != null && !searchName.trim().equals("null") && !searchName.trim().equals(""))
                {
                    if(Flag==1)
                    {
                        Flag=2;
                        sQuery+=" and "+"FirstNameEng like ? ";
                    }
                    else
                    {
                        sQuery+=" and "+"FirstNameEng like ? ";
                    }
                    params.add(searchName+"%");
                }
			// The sort text is concatenated rather than bound, which is why it must first pass the
			// pattern check above.
			sQuery+=" order by "+Sort;
		}
		else{
		sQuery = "select LoginId,FirstNameEng,LastNameEng,RoleCode,RegDate,UserId from RT_USERS_M where 1=1";
                if(searchId != null && !searchId.trim().equals("null") && !searchId.trim().equals(""))
                {
                    Flag=1;
                    sQuery+=" and "+"LoginId like ? ";
                    params.add(searchId+"%");
                }
                if(searchName != null && !searchName.trim().equals("null") && !searchName.trim().equals(""))
                {
                    if(Flag==1)
                    {
                        Flag=2;
                        sQuery+=" and "+"FirstNameEng like ? ";
                    }
                    else
                    {
                        sQuery+=" and "+"FirstNameEng like ? ";
                    }
                    params.add(searchName+"%");
                }
			sQuery+=" order by "+Sort;
		}
                System.out.println("jdoe"+sQuery);
                PreparedStatement prepStmt = null;
                try{
                prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
                // Placeholders are bound in the order they were added: the LoginId filter first,
                // then the name filter.
                for(int i=0;i<params.size();i++)
                {
                    prepStmt.setString(i+1,(String)params.get(i));
                }
                stat = prepStmt;
                rs = prepStmt.executeQuery();
         while(rs.next()&&!rs.wasNull())
         {
            vtUserDetails.addElement(rs.getString(1));
            vtUserDetails.addElement(rs.getString(2));
            vtUserDetails.addElement(rs.getString(3));
            vtUserDetails.addElement(rs.getString(4));
			String sDate=rs.getString(5);
			// Only dates whose text is longer than 11 characters, which suggests a time part, are
			// formatted as dd/MMM/yyyy. Shorter or null values become "No Date".
			if(sDate!=null && sDate.trim().length()>11)
            vtUserDetails.addElement(DateHelper.format((Date) rs.getObject(5),"dd/MMM/yyyy"));
			else
			vtUserDetails.addElement("No Date");
            vtUserDetails.addElement(rs.getString(6));
         }
         
         }finally{
         if(prepStmt!=null) prepStmt.close();
         releaseConnection();
         }
         return vtUserDetails;
   }
    /**
     * Returns eight entries per matching row, in the column order of the SELECT, with UserId last.
     */
    public Vector getIndUserDetails(String sLogin)
    {
		try{
         makeConnection();
		 sQuery = "select LoginId, FirstNameEng,LastNameEng,FirstNameBil,LastNameBil,RoleCode,BranchId,UserId from RT_USERS_M where UserId=?";
         PreparedStatement prepStmt = con.prepareStatement(sQuery);
         prepStmt.setString(1,sLogin);
         stat = prepStmt;
         rs = prepStmt.executeQuery();
		 while(rs.next())
         {
        	vtUserDetails.addElement(rs.getString(1));
        	vtUserDetails.addElement(rs.getString(2));
			vtUserDetails.addElement(rs.getString(3));
			vtUserDetails.addElement(rs.getString(4));
			vtUserDetails.addElement(rs.getString(5));
			vtUserDetails.addElement(rs.getString(6));
			vtUserDetails.addElement(rs.getString(7));
			vtUserDetails.addElement(rs.getString(8));
         }
		}
        catch(Exception e) {System.out.println(e); throw new RuntimeException(e);}
         finally{
         releaseConnection();
         }
         return vtUserDetails;
    }
    /**
     * Overwrites every editable column of the user with the given UserId and stamps RegDate with
     * DateHelper.systemDate(). Failures are logged and rethrown as RuntimeException.
     */
    public void UserUpdate(String LoginId,String sBranch,String sFirstName0,String sLastName0,String sFirstName1,String sLastName1,String sRole,String stxtUserId)
    {
		try{
                    
        	String makerDate = DateHelper.systemDate();
                makeConnection();
            sQuery="update rt_users_m set LoginId=?,FirstNameEng=?,LastNameEng=?,FirstNameBil=?,LastNameBil=?,RoleCode=?,BranchId=?,RegDate=? where UserId=?";
            PreparedStatement prepStmt = con.prepareStatement(sQuery);
            prepStmt.setString(1,LoginId);
            prepStmt.setString(2,sFirstName0);
            prepStmt.setString(3,sLastName0);
            prepStmt.setString(4,sFirstName1);
            prepStmt.setString(5,sLastName1);
            prepStmt.setString(6,sRole);
            prepStmt.setString(7,sBranch);
            prepStmt.setString(8,makerDate);
            prepStmt.setString(9,stxtUserId);
            stat = prepStmt;
            prepStmt.execute();
		  }
       	  catch(Exception e) {
       	  System.out.println(e+sQuery);
       	  throw new RuntimeException(e);
       	  }finally{
       	  releaseConnection();
       	  }
    }
    /**
     * Creates a user inside one transaction. The largest Seq_ID for 'UserId' becomes the new
     * UserId, and that value plus one is written back as the counter. For example, a stored 41
     * gives a user with UserId 41 and leaves the counter at 42. The password comes from the
     * NEW_USER_PASSWORD configuration value, and LoginAllowed is set to "1".
     */
    public void addNewMaker(String LoginId,String sFirstName0,String sLastNameEng,String sFirstName1,String sLastNameBil,String sRole,String sBranch) throws SQLException
	{
		try{
            makeConnection();
            // Auto-commit is turned off so that the insert and the counter update are committed
            // together or rolled back together.
            con.setAutoCommit(false);
		    sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='UserId'";
            stat = con.createStatement();
            rs = stat.executeQuery(sQuery);
            rs.next();
            int seq=rs.getInt(1);
            stat.close();
         	String makerDate = DateHelper.systemDate();
            String insertStatement = "insert into RT_USERS_M(UserId,LoginId,FirstNameEng,LastNameEng,FirstNameBil,LastNameBil,RoleCode,BranchId,Password,LoginAllowed,RegDate) values (?,?, ? , ? , ? , ? , ? ,? ,? ,?,?)";
            PreparedStatement prepStmt = con.prepareStatement(insertStatement);
            prepStmt.setInt(1,seq);
        	prepStmt.setString(2,LoginId);
        	prepStmt.setString(3, sFirstName0);
        	prepStmt.setString(4, sLastNameEng);
        	prepStmt.setString(5, sFirstName1);
        	prepStmt.setString(6, sLastNameBil);
        	prepStmt.setString(7, sRole);
        	prepStmt.setString(8, sBranch);
            prepStmt.setString(9,ConfigurationReader.getPropValue("NEW_USER_PASSWORD"));
			prepStmt.setString(11, makerDate);
            prepStmt.setString(10,"1");
            
            prepStmt.executeUpdate();
            seq++;
            
            String colName="Id";
            String sQuery="update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='UserId'";
            stat = con.createStatement();
            stat.execute(sQuery);
            con.commit();
            con.setAutoCommit(true);
            prepStmt.close();
			
          }catch(Exception e) {System.out.println(e);
          rollbackQuietly();
          // Non-SQL failures, such as a missing sequence row, are wrapped so that callers only
          // handle SQLException.
          if(e instanceof SQLException) throw (SQLException)e;
          throw new SQLException(e.toString(), e);}
          finally{
                  releaseConnection();
                  }
    }
   
    /**
     * Each element must be an Integer. Any other type throws ClassCastException, which rolls back
     * every delete already made in this call. An empty list commits nothing.
     */
    public void UserReportsDelete(ArrayList cntId)
    {
		Object cnt_Id1[]=cntId.toArray();
		PreparedStatement prepStmt = null;
		String LoginId = null;String sFirstName0=null;String sLastNameEng=null;String sFirstName1=null;
		String sLastNameBil=null;String sRole=null;String sBranch=null;
		try{
		    makeConnection();
            con.setAutoCommit(false);
                            String deleteStatement = "delete from  RT_USERS_M  where UserId = ?";
                            prepStmt = con.prepareStatement(deleteStatement);
            for(int i=0;i<cnt_Id1.length;i++)
			{
				int cntPar =(Integer)cnt_Id1[i];
				prepStmt.setInt(1,cntPar);
				prepStmt.executeUpdate();
			}
            con.commit();
            con.setAutoCommit(true);
           }catch(Exception e){
            System.out.println("The exception raised due to"+e);
            rollbackQuietly();
            throw new RuntimeException(e);
           }
            finally
            {  
            if(prepStmt!=null) try{prepStmt.close();}catch(SQLException ex){System.out.println(ex);}
            releaseConnection();
            }
    } 
     /**
      * Manual check that lists users whose LoginId starts with "A" and prints the first five of
      * the six fields of each row.
      */
     public static void main(String args[]) {
     UserDAO obj = new UserDAO();
       try
       {
            Vector vt=new Vector();
            vt=obj.loadUser("01","A","","");
            for(int iCtr=0;iCtr<vt.size();iCtr+=6)
            {
               System.out.println((String)vt.elementAt(iCtr));
               System.out.println((String)vt.elementAt(iCtr+1));
               System.out.println((String)vt.elementAt(iCtr+2));
               System.out.println((String)vt.elementAt(iCtr+3));
               System.out.println((String)vt.elementAt(iCtr+4));
            }
       }
       catch(Exception e)
       {
           System.out.println("Exception thrown"+e);
       }
    }   
}
