/*
 * Reads and writes person records in RT_PERSON_TYPE_M. Each public operation takes a connection
 * from cConnection into the shared con field and hands it back in a finally block.
 * loadPersonMaster builds a filtered, optionally sorted list query and runs a division lookup and
 * a section lookup for every row. getIndPersonDetails fetches one person by id, while
 * addNewPersonMaker inserts with an id taken from RT_SEQUENCE_M and then advances that sequence.
 * personMasterUpdate rewrites a person and clears its checker fields, and personMasterDelete
 * removes a list of ids in one transaction. Results come back as flat Vectors with a fixed run of
 * values per row, appended to one Vector field of the instance.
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

public class PersonMasterDAO
{
	
	/**
	 * Copies of the last values passed to addNewPersonMaker or personMasterUpdate; the SQL in
	 * those methods binds the parameters, not these fields.
	 */
	private int personId = 0;
	private int personType = 0;
	private String personName0=null;
	private String personName1=null;
	private String personDivision=null;
	private String personSectionId=null;
	private String personEmail =null;
	private String personContactNo=null;
	private String personDesignation=null;
	
	private String makerId=null;
	private String personMakerDate=null;
	private String personCheckerId=null;
	private String personCheckerDate=null;
	private String personStatus=null;

	Hashtable table = new Hashtable();
	
	private int nullId = 0;
	boolean status;
	int Flag = 0;
	String query=null;
	Connection con=null;


	/**
	 * Statements and result sets kept as fields and reassigned by several methods, so they hold
	 * whatever the latest call left in them.
	 */
	Statement stat=null,stat1=null;
	CallableStatement call = null;

	ResultSet rs=null,rs1=null;

	/**
	 * Hands out and takes back the JDBC connection; one instance is created per DAO in the
	 * constructor.
	 */
	cConnection userCon;
	
	String sQuery="";
	String sErrorMessage= "Valid";
	int iFlag=0;
	int mst_id=0;
	int AU_RE=0;
	Object[] mst_Id1;
	ArrayList personTypeArray;
	/**
	 * Receives the result values of loadPersonMaster and getIndPersonDetails. It is created once
	 * and never cleared, so a second call on the same instance returns the earlier values followed
	 * by the new ones.
	 */
	Vector vtPersonDetails = null;
	
	Locale currentLocale = Locale.getDefault();
	/**
	 * Loaded from the "report" bundle for the default locale; personMasterUpdate reads its
	 * "Modify" key as the status to store.
	 */
	ResourceBundle messages;
	
	/**
	 * Captured once when the object is built, so every update through this instance stamps
	 * MakerDate with this same value.
	 */
	String sysDate=DateHelper.systemDate();

// Constructor
	public PersonMasterDAO(){
            personTypeArray=new ArrayList();
            vtPersonDetails = new Vector();
            userCon = new cConnection();
            // getBundle throws MissingResourceException when no "report" bundle exists, so
            // construction fails in that case.
            messages = ResourceBundle.getBundle("report",currentLocale );
        }

	private void makeConnection(){

            // Stores the connection in the con field, which the query methods use until
            // releaseConnection returns it.
            con = userCon.getReportToolConnection();
	}

//Releases the connection so that resources could be reclaimed.

	private void releaseConnection(){
            
            userCon.releaseConnection(con);
	}

//Checks that an order by list holds only column names or positions, each with an optional direction.

	private static boolean isOrderByList(String sort){
            // String.matches anchors both ends, so the whole text must fit. For example "name_0
            // desc, 2" passes, while "name_0 desc; x" fails on the ';'. Only a passing list is
            // appended after ORDER BY.
            return sort.matches("\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?\\s*)*");
	}

/// This method is used to load the data for the paging
	public Vector loadPersonMaster(String sLangauge, String sChkAuth,String search1Id,String search2PersonType,String search3Name,String sort){
		String searchMstId=null;
		String qryMstId = null;
		// values bound to the LIKE placeholders, in query order
		ArrayList params = new ArrayList();
		try{
			makeConnection();
			// Language code "01" selects the Name_0 person-name column, and any other code selects
			// Name_1, here and in both lookups. A null code throws NullPointerException, which the
			// catch prints, and the Vector is returned unchanged.
			if(sLangauge.trim().equals("01"))
				{
				// The join keeps only persons whose type has a row in rt_generic_masters_m and
				// whose maker has a row in rt_users_m; each filter below is appended with "and".
				sQuery = "SELECT Person_ID, person_type_id,rt_generic_masters_m.name_0, RT_PERSON_TYPE_M.Name_0, RT_PERSON_TYPE_M.MakerId,RT_PERSON_TYPE_M.MakerDate,RT_PERSON_TYPE_M.Status,rt_users_m.loginId FROM RT_PERSON_TYPE_M,rt_generic_masters_m ,rt_users_m where rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.person_Type_id  and RT_PERSON_TYPE_M.makerId = rt_users_m.userId";
	
				if(search1Id!=null && !search1Id.trim().equals("null") && !search1Id.trim().equals(""))  {
				  Flag = 1;
				 sQuery = sQuery+ " and Person_ID like ? ";
				 // Prefix match: a search of "12" binds "12%", so ids 12, 120 and 1234 all match.
				 params.add(search1Id + "%");
				 }
				if(search2PersonType!=null && !search2PersonType.trim().equals("null") && !search2PersonType.trim().equals(""))  {
					if(Flag == 1)		
						{
						Flag = 2;
						sQuery = sQuery + " and rt_generic_masters_m.Name_0 like ? ";
						}
					else
						sQuery = sQuery + " and rt_generic_masters_m.Name_0 like ? ";
					params.add(search2PersonType + "%");
				 }
				 if(search3Name!=null && !search3Name.trim().equals("null") && !search3Name.trim().equals(""))  {
					 if(Flag==1||Flag ==2){
						 Flag = 2; 
						sQuery = sQuery + " and RT_PERSON_TYPE_M.Name_0 like ? ";
				 }
				 else
					sQuery = sQuery + " and RT_PERSON_TYPE_M.Name_0 like ? ";
				 params.add(search3Name + "%");
				 }
				 // A null sort throws NullPointerException at trim and ends the load through the
				 // catch. A sort that fails isOrderByList is dropped, and rows come back in
				 // whatever order the database gives.
				 if(!sort.trim().equals("null") && !sort.trim().equals(null) && !sort.trim().equals("") && isOrderByList(sort))
					sQuery =sQuery+" order by "+sort;
				}
			else
				{
				// Same query as the other branch except that the person name comes from Name_1.
				sQuery = "SELECT Person_ID,person_type_id, rt_generic_masters_m.name_0, RT_PERSON_TYPE_M.Name_1, RT_PERSON_TYPE_M.MakerId,RT_PERSON_TYPE_M.MakerDate,RT_PERSON_TYPE_M.Status,rt_users_m.loginId FROM RT_PERSON_TYPE_M,rt_generic_masters_m ,rt_users_m where rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.person_Type_id  and RT_PERSON_TYPE_M.makerId = rt_users_m.userId";
	
				if(search1Id!=null && !search1Id.trim().equals("null") && !search1Id.trim().equals(""))  {
				  Flag = 1;
				 sQuery = sQuery+ " and Person_ID like ? ";
				 params.add(search1Id + "%");
				 }
				if(search2PersonType!=null && !search2PersonType.trim().equals("null") && !search2PersonType.trim().equals(""))  {
					if(Flag == 1)		
						{
						Flag = 2;
						sQuery = sQuery + " and rt_generic_masters_m.Name_0 like ? ";
						}
					else
						sQuery = sQuery + " and rt_generic_masters_m.Name_0 like ? ";
					params.add(search2PersonType + "%");
				 }
				 if(search3Name!=null && !search3Name.trim().equals("null") && !search3Name.trim().equals(""))  {
					 if(Flag==1||Flag ==2){
						 Flag = 2; 
						sQuery = sQuery + " and RT_PERSON_TYPE_M.Name_1 like ? ";
				 }
				 else
					sQuery = sQuery + " and RT_PERSON_TYPE_M.Name_1 like ? ";
				 params.add(search3Name + "%");
				 }
				 if(!sort.trim().equals("null") && !sort.trim().equals(null) && !sort.trim().equals("") && isOrderByList(sort))
					sQuery =sQuery+" order by "+sort;

				}
				// Placeholders were appended in the same order as params, so element i binds to
				// position i+1. For example, searching by id and name only gives two placeholders
				// bound to "id%" and "name%".
				PreparedStatement prepStmt = con.prepareStatement(sQuery);
				for(int i = 0; i < params.size(); i++)
					prepStmt.setString(i + 1, (String)params.get(i));
				rs = prepStmt.executeQuery();
				stat1=con.createStatement();
				while(rs.next()){

                                        String pID=rs.getString(1);				
                                        vtPersonDetails.addElement(rs.getString(1));
                                        vtPersonDetails.addElement(rs.getString(2));
                                        vtPersonDetails.addElement(rs.getString(3));
                                        vtPersonDetails.addElement(rs.getString(4));
                                        vtPersonDetails.addElement(rs.getString(5));
                                        // Column 6 is read as text only to test for null. A
                                        // non-null value is then read again as an object and cast
                                        // to Date, which needs the driver to return a
                                        // java.util.Date subtype such as Timestamp.
                                        String sDate = rs.getString(6);
                                        if(sDate!=null)
                                            vtPersonDetails.addElement(DateHelper.format((Date)(rs.getObject(6)),"dd/MMM/yyyy"));
                                        else
                                            vtPersonDetails.addElement("No Date");
                                        vtPersonDetails.addElement(rs.getString(7));
                                        vtPersonDetails.addElement(rs.getString(8));
					
					 ////////////To get the division name given the pID////////////
					 if(sLangauge.trim().equals("01"))
					 {
					  // The division lookup runs once per listed person on the same connection, so
					  // N persons cost 2N extra queries. The left outer join still yields a row,
					  // with a null name, when no division is set.
					  sQuery="select rt_generic_masters_m.Name_0 from  RT_PERSON_TYPE_M   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.division  where RT_PERSON_TYPE_M.person_id=?";
					 }
					else
					{
                                            sQuery="select rt_generic_masters_m.Name_1 from  RT_PERSON_TYPE_M   left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.division  where RT_PERSON_TYPE_M.person_id=?";
                                         }

					PreparedStatement divStmt = con.prepareStatement(sQuery);
					divStmt.setString(1, pID);
					rs1=divStmt.executeQuery();
					while (rs1.next())
					{ vtPersonDetails.addElement(rs1.getString(1));}
					// Closing the statement also closes its result set rs1 before it is reassigned
					// for the section lookup.
					divStmt.close();

					 ////////////To get the section name given the pID////////////
					 if(sLangauge.trim().equals("01"))
					 {
					  query="select rt_generic_masters_m.Name_0 from  RT_PERSON_TYPE_M  left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.Section_Id  where RT_PERSON_TYPE_M.person_id=?";
					 }
					else
					{
                                            query="select rt_generic_masters_m.Name_1 from  RT_PERSON_TYPE_M  left outer join  rt_generic_masters_m on rt_generic_masters_m.mst_id = RT_PERSON_TYPE_M.Section_Id  where RT_PERSON_TYPE_M.person_id=?";
                                         }

					PreparedStatement secStmt = con.prepareStatement(query);
					secStmt.setString(1, pID);
					rs1=secStmt.executeQuery();
					while (rs1.next())
					{ vtPersonDetails.addElement(rs1.getString(1));}
					secStmt.close();
					
				}	
		}
		catch(Exception e){ System.out.println(e);}
		
		finally{
			// Runs on success and on failure alike. Exceptions are only printed, so the caller
			// gets the Vector as far as it was filled, with no error signal.
			releaseConnection();
		}
		return vtPersonDetails;
	}


//This method implements the code for inserting the  data into the RT_PERSON_TYPE table.
	public boolean addNewPersonMaker(int personId, int personType, String personName0,String personName1,
                                         String personDivision, String personSectionId,String personEmail, String personContactNo,
                                         String personDesignation, String makerId, String personMakerDate,String personCheckerId, 
                                         String personCheckerDate, String personStatus) throws SQLException{
 
             // The fields receive the raw arguments before the "0" mapping below, so they keep "0"
             // where the bound values become null.
             this.personId = personId;
	     this.personType = personType;
	     this.personName0 = personName0;
	     this.personName1 = personName1;
	     this.personDivision = personDivision;
	     this.personSectionId = personSectionId;
	     this.personEmail = personEmail;
	     this.personContactNo = personContactNo;
	     this.personDesignation = personDesignation;
		 
	     this.makerId = makerId;
	     this.personMakerDate = personMakerDate;
	     this.personCheckerId = personCheckerId;
             // The MakerDate that is stored is this current system date; the personMakerDate
             // argument only goes into its field.
             String makerDate = DateHelper.systemDate();
	     this.personCheckerDate = personCheckerDate;
	     this.personStatus = personStatus;
		 
		 
		 // "0" means no selection and is stored as SQL NULL. A null argument throws
		 // NullPointerException here, before any connection is made.
		 if(personDivision.trim().equals("0"))
			personDivision=null;
		 if(personSectionId.trim().equals("0"))
			personSectionId=null;
		 if(personDesignation.trim().equals("0"))
			personDesignation=null;

	    // From here the connection is released in finally whether the method returns or throws;
	    // SQLExceptions propagate to the caller.
	    makeConnection();
	    // A failure part-way releases the connection unfinished, so the insert is not kept without
	    // its sequence update.
	    try{
		sQuery = "INSERT INTO RT_PERSON_TYPE_M(Person_ID, Person_type_Id, Name_0, Name_1, Division, Section_ID, Email, Contact_number, Designation, MakerId, MakerDate, CheckerId, Status) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	  // A zero person type or a name given as the text "null" returns false. A null name throws
	  // NullPointerException instead.
	  if(personType == 0 || personName0.trim().equals("null")) {
		return false;
	 }
	 else{
            // Only a zero id inserts. A non-zero id runs no SQL and the method still returns true.
            if(personId==0){// if it is an insert
                con.setAutoCommit(false);
            
                // The highest stored Seq_ID itself becomes the new id, and the stored value is
                // then raised by one. For example, a stored 41 gives this person id 41 and leaves
                // 42 for the next insert.
                sQuery = "select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='Person_ID'";	
                stat= con.createStatement();
                rs=stat.executeQuery(sQuery);
	
                // With no Person_ID sequence row, max yields NULL and getInt returns 0, so the
                // person gets id 0 and the update below matches no row.
                rs.next();
				
                int seq=rs.getInt(1);
							
                String insertStatement = "INSERT INTO RT_PERSON_TYPE_M(Person_ID, Person_type_Id, Name_0, Name_1, Division, Section_ID, Email, Contact_number, Designation, MakerId,MakerDate, CheckerId, Status) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?,?)";
		PreparedStatement prepStmt= con.prepareStatement(insertStatement);
		// Positions 1 to 13 follow the column list in order; CheckerDate is not part of this
		// insert.
		prepStmt.setInt(1,seq);
		prepStmt.setInt(2,personType);
		prepStmt.setString(3,personName0);
                prepStmt.setString(4, personName1);
		prepStmt.setString(5,personDivision);
		prepStmt.setString(6,personSectionId);
		prepStmt.setString(7,personEmail);
		prepStmt.setString(8,personContactNo);
		prepStmt.setString(9,personDesignation);
		prepStmt.setString(10,makerId);
		prepStmt.setString(11,makerDate);
		prepStmt.setString(12,personCheckerId);
		prepStmt.setString(13,personStatus);
		prepStmt.executeUpdate();
		seq++;
            
            
                String colName="Person_ID";
                // seq is written into Seq_ID as a quoted literal under the same transaction as the
                // insert.
                String sQuery="update rt_sequence_m set Seq_ID='" + seq + "' where Seq_Type='" + colName + "'";
                stat=con.createStatement();
                stat.execute(sQuery);
                con.commit();
                // Auto-commit is restored before the connection goes back to cConnection.
                con.setAutoCommit(true);
            } 
        }
		return true;
	    }finally{
		releaseConnection();
	    }
	}

//Loads the details of a single person from the RT_PERSON_TYPE table for editing

	public Vector getIndPersonDetails(String sLangauge,int person_Id, String sChkAuth){

            try{
                makeConnection();
                stat=con.createStatement();
                DateClass1 dObj=new DateClass1();
	    
                // A zero id reads nothing and appends Integer -1, which callers can tell apart
                // from the String values of a found row.
                if(person_Id!=0){  //if it is an edit method without errors
		   // person_Id is an int, so the concatenated text holds only digits.
		   sQuery="SELECT Person_ID, Person_type_Id, Name_0, Name_1, Division, Section_ID, Email,Contact_number, Designation, MakerId, MakerDate, CheckerId, CheckerDate, Status FROM RT_PERSON_TYPE_M where Person_ID="+person_Id+"";
		   rs = stat.executeQuery(sQuery);
                   // Fourteen values are appended per row in column order, with the maker and
                   // checker dates reformatted or replaced by "Expected".
                   while(rs.next()){
                        vtPersonDetails.addElement(rs.getString(1));
                        vtPersonDetails.addElement(rs.getString(2));
			vtPersonDetails.addElement(rs.getString(3));
                        vtPersonDetails.addElement(rs.getString(4));
                        vtPersonDetails.addElement(rs.getString(5));
                        vtPersonDetails.addElement(rs.getString(6));
                        vtPersonDetails.addElement(rs.getString(7));
                        vtPersonDetails.addElement(rs.getString(8));
                        vtPersonDetails.addElement(rs.getString(9));
			vtPersonDetails.addElement(rs.getString(10));
                        String sDate=rs.getString(11);
                        if(sDate!=null && !sDate.trim().equals("null")){
                               // Only the first 11 characters go to getFullFormatDate with code
                               // "002". A shorter value throws StringIndexOutOfBoundsException,
                               // which the catch prints, leaving this row partly appended.
                               sDate=dObj.getFullFormatDate(sDate.substring(0,11),"002");
                               vtPersonDetails.addElement(sDate);
                        }
                        else
                               vtPersonDetails.addElement("Expected");
                        vtPersonDetails.addElement(rs.getString(12));
                        String sDate1=rs.getString(13);
                        if(sDate1!=null && !sDate1.trim().equals("null")){
                                sDate1=dObj.getFullFormatDate(sDate1.substring(0,11),"002");
                                vtPersonDetails.addElement(sDate1);
                                }
                        else
                            vtPersonDetails.addElement("Expected");
                        // getObject is cast to String, so a Status value the driver returns as
                        // another type throws ClassCastException.
                        vtPersonDetails.addElement((String)(rs.getObject(14)));
                    }
                    stat.close();
                }
                else
                {
                    nullId=-1;
                    vtPersonDetails.addElement(new Integer(nullId));
                }
            }
	    catch(Exception e){ System.out.println(e); }
	
	    finally{
		   releaseConnection();
            }
	    return vtPersonDetails;
        }


//this method is used to update a record in the  RT_PERSON_TYPE table

	public boolean personMasterUpdate(int personId, int personType, String personName0, String personName1, 
                                          String personDivision, String personSectionId, String personEmail,String personContactNo,
                                          String personDesignation, String makerId, String personMakerDate,String personCheckerId, 
                                          String personCheckerDate, String personStatus, String sChkAuth){
	    // The personStatus argument is replaced by the bundle's "Modify" text, so each update
	    // stores that status. A missing key throws MissingResourceException before any connection
	    // is opened.
	    personStatus = messages.getString("Modify");
	    this.personId = personId;
			this.personType = personType;
			this.personName0 = personName0;
			this.personName1 = personName1;
			this.personDivision = personDivision;
			this.personSectionId = personSectionId;
			this.personEmail = personEmail;
			this.personContactNo = personContactNo;
			this.personDesignation = personDesignation;
			
			this.makerId = makerId;
			this.personMakerDate = personMakerDate;
			this.personCheckerId = personCheckerId;
			this.personCheckerDate = personCheckerDate;
	 		this.personStatus = personStatus;
			 // Same "0"-to-NULL mapping as the insert. This runs outside the try, so a null
			 // argument throws NullPointerException to the caller.
			 if(personDivision.trim().equals("0"))
			personDivision=null;
		 if(personSectionId.trim().equals("0"))
			personSectionId=null;
		 if(personDesignation.trim().equals("0"))
			personDesignation=null;

			try{
				
			    makeConnection();
                            // Each update resets CheckerId and CheckerDate to null. MakerDate is
                            // set from sysDate, captured at construction, not from
                            // personMakerDate.
                            sQuery="update RT_PERSON_TYPE_M set Person_type_Id =?, Name_0=?,Name_1=?,Division=?,Section_ID=?, Email=?,Contact_number=?, Designation=?,MakerId =?,MakerDate =?,CheckerId =null,CheckerDate =null,Status =? where Person_ID=?";
                            System.out.println("sQuery ==== "+sQuery);
			    PreparedStatement prepStmt = con.prepareStatement(sQuery);
			    prepStmt.setInt(1,personType);
			    prepStmt.setString(2,personName0);
			    prepStmt.setString(3,personName1);
			    prepStmt.setString(4,personDivision);
			    prepStmt.setString(5,personSectionId);
			    prepStmt.setString(6,personEmail);
			    prepStmt.setString(7,personContactNo);
			    prepStmt.setString(8,personDesignation);
			    prepStmt.setString(9,makerId);
			    prepStmt.setString(10,sysDate);
			    prepStmt.setString(11,personStatus);
			    // The row is matched by personId. An id that matches nothing still returns true,
			    // since the affected count is not checked.
			    prepStmt.setInt(12,personId);
			    prepStmt.execute();
				
			}catch(Exception e){
                            System.out.println(e+sQuery);
                            return false;
			}

			finally{
				releaseConnection();
			}
                    return true;  
       }

//Deletes the given persons from the RT_PERSON_TYPE_M table.
	public boolean personMasterDelete(ArrayList personId,String fromTable, String userId){

            // personTypeArray now refers to the caller's list itself. Each element must be an
            // Integer, or the cast below throws ClassCastException, which the outer catch reports
            // as false with nothing committed.
            personTypeArray = personId;
            Object person_Id[] = personTypeArray.toArray();
            String mstStatusFlag=null;
            DateHelper.systemDate();
	    makeConnection();
	    try{
			// One prepared statement is reused for every id, with only the bound value changing
			// per pass.
			PreparedStatement prepStmt = con.prepareStatement("delete from RT_PERSON_TYPE_M where Person_ID = ? ");
			// Auto-commit is off so all deletes take effect at the single commit below; a failed one
			// rolls them all back.
			con.setAutoCommit(false);
			// An empty list runs no delete, commits and returns true.
			for(int i = 0; i < person_Id.length; i++){
                            int mstPar = ((Integer)person_Id[i]).intValue();  
														
				try{
                                    prepStmt.setInt(1,mstPar);
                                    prepStmt.execute();
				}catch(Exception e)
				   {System.out.println("Exception raised by select query in delete statment of Person master " +e); con.rollback(); throw e;}
			}
			con.commit();
			con.setAutoCommit(true);
			return true;
	    }catch(Exception e){
	        System.out.println("The exception raised due to"+e);
				return false;
			}
			 finally{
				releaseConnection();
			}
	}


//This is main method
	public static void main(String[] args){
      		// Manual check: loads person 2 with language "01" and prints the vector size and its
      		// leading values.
      		PersonMasterDAO gdo=new PersonMasterDAO();
		try{  
                ArrayList al=new ArrayList(); 
		 al.add(new Integer(31));
		 al.add(new Integer(22));
				Hashtable ht = new Hashtable();
				Vector vt = new Vector();
		   vt=gdo.getIndPersonDetails("01",2,"Authorised");
					System.out.println(vt.size());
		
				// Steps by fourteen, the number of values getIndPersonDetails appends per found
				// row; each pass prints indexes 0 to 7.
				for(int iCtr=0;iCtr<vt.size();iCtr+=14){
                                    System.out.println((String)vt.elementAt(0));
                                    System.out.println((String)vt.elementAt(1));
                                    System.out.println((String)vt.elementAt(2));
                                    System.out.println((String)vt.elementAt(3));
                                    System.out.println((String)vt.elementAt(4));
                                    System.out.println((String)vt.elementAt(5));
                                    System.out.println((String)vt.elementAt(6));
                                    System.out.println((String)vt.elementAt(7));
						
	  		}
			}	
			
		catch(Exception e){System.out.println("Exception thrown"+e);}
	}
	}
