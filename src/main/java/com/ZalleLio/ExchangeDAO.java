/*
 * Stores and reads exchange-rate records, each identified by an ID and holding one row per
 * currency, in RT_EXCHANGES_RATES_TMP and RT_EXCHANGES_RATES_M, with removed entries copied to a
 * history table. Each public method takes a connection from cConnection through makeConnection,
 * runs its SQL and gives it back through releaseConnection. The connection, statement, result set
 * and query text are instance fields that every method reuses, so calls on one instance overwrite
 * each other's state. Listing methods flatten each row into consecutive elements of the instance
 * Vectors or put pairs into the instance Hashtable, and nothing here clears them. Writes first
 * look for overlapping date ranges through generationDetail3 and then write one row per currency;
 * authorising and rejecting go through stored procedures.
 */
package com.ZalleLio;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExchangeDAO
{

	/**
	* Variable Declared
	**/

	Statement st=null;
	private int ID;
	private int dataId=0;

	CallableStatement call=null;

	private String code;
	/**
	 * Filled by Responsible and getText and never cleared here, so entries from earlier calls stay
	 * in it.
	 */
	Hashtable table=new Hashtable();
	private String name;
	private String currency;
	private String producttype;
	private String productsystem;
	private String status;
	private String maker;
	private String makerdate;
	private String sfrom=null;
	private String sto=null;
	String dupTemp=null;
	String dupMst=null;

	String dupNameTemp=null;
	String dupNameMst=null;
	String dupValue1=null;
	String dupValue2=null;
	private String Usage=null;
	private String Name0=null;
	Statement stat1=null;
	private String Name1=null;
	private String NameRT0=null;
	private String NameRT1=null;
	private String FirstUploadFD=null;
	private String UploadFreq=null;
	private String DField=null;
	private String BranchField=null;
	private String FileType=null;
	private String DataBaseType=null;
	private String DataType=null;
	private String source_type=null;
	private String Division=null;
	private String Section=null;
	private String DirectInput=null;
	private String UploadDGap=null;
	/**
	 * Receives currency rows from generationDetail, generationAuthorDetail and getCurrencyId;
	 * every call appends after whatever an earlier call left.
	 */
	Vector vtDistDetails=new Vector();
	Vector vtDistDetails1=new Vector();
	private String Archival=null;
	private String ArchivalTName=null;
	private String DataSource=null;
	private String Status=null;
	private String Maker=null;
	private String MakerD=null;

	private String table1=null;
	private String Author=null;
	private String AuthorD=null;
	String Sort=null;
	String mstStatusFlag1;



	/**
	 * loadDMasterMaker sets this to 1 when an ID filter is added and to 2 when a name filter
	 * follows it; the SQL appended is the same whichever branch runs.
	 */
	int Flag=0;
	int vectInt=0;




	cConnection userCon = new cConnection();

	Connection con =null;
	Statement stat =null;
	ResultSet rs=null;
	String sQuery="";
	String sQuery1="";
	String sLoginQuery="";

	String sErrorMessage="Valid";

	int iFlag=0;

	int id=0;

	/**
	 * Shared result vector for loadDMasterMaker, getIndMakerDetails and getIndMakerDetails1;
	 * callers must know how many elements each method adds per row to read it back.
	 */
	Vector vtDetails = new Vector();

	ArrayList mstTypeArray=new ArrayList();
	Common comm    = new Common();

	Locale currentLocale = Locale.getDefault() ;
	/**
	 * Loaded once per instance from the "report" bundle for the default locale and supplies the
	 * "Modify" and "Delete" status texts; if the bundle is absent, getBundle throws and the DAO
	 * cannot be built.
	 */
	ResourceBundle messages = ResourceBundle.getBundle( "report" ,currentLocale);


	/**
	 * Replaces con on every call, so each call must be matched by releaseConnection before the
	 * next one or the earlier connection is no longer reachable.
	 */
	private void makeConnection(){
		con = userCon.getReportToolConnection();
	}
	private void releaseConnection(){
		userCon.releaseConnection(con);
	}

	/**
	 * Accepts a comma-separated list of column names, dotted or not, each optionally followed by
	 * ASC or DESC in any case. "ex.MakerDate desc, ID" passes, while an empty string or a value
	 * holding a parenthesis, quote or semicolon fails. This matters because the sort text is
	 * joined into the SQL, not bound.
	 */
	private static boolean isOrderByList(String s){
		String item="\\s*[A-Za-z0-9_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*";
		return s.matches(item+"(,"+item+")*");
	}

	/**
	 * Builds a filtered listing and appends eight elements per row to vtDetails. Any exception,
	 * including one from a null sChkAuth or sLangauge, is printed and not thrown, and the vector
	 * is returned as it stands.
	 */
	public java.util.Vector loadDMasterMaker(String sLangauge,String sChkAuth,String Sort,String Id,String Rate,String Base_currency)throws SQLException {
		try{
			makeConnection();

			String sCurr=null;
			// A missing sort, the literal text "null", or anything isOrderByList rejects falls
			// back to ordering by ID.
			if(Sort  == null || Sort.trim().equals("null") || !isOrderByList(Sort)) {
				Sort="ID";
			}

			// A value other than "null" or "Authorised" reads RT_EXCHANGES_RATES_M; those two
			// values read RT_EXCHANGES_RATES_TMP. Language "01" selects the name_0 columns, and
			// any other code selects name_1.
			if(!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised") ) { 
				if(sLangauge.trim().equals("01")) {


					sQuery="SELECT distinct ID,gm.name_0,cr.name_0,From_date,To_date,LoginId,ex.MakerDate,ex.Status FROM RT_EXCHANGES_RATES_M ex, RT_USERS_M um, RT_Generic_Masters_M gm,Rt_currency_m cr where userId = ex.MakerId and gm.mst_id=ex.rate_type_id and cr.currency_Id=ex.base_currency_Id ";	

					}	
				else {
					sQuery="SELECT distinct ID,gm.name_1,cr.name_0,From_date,To_date,LoginId,ex.MakerDate,ex.Status FROM RT_EXCHANGES_RATES_M ex, RT_USERS_M um, RT_Generic_Masters_M gm,Rt_currency_m cr where userId = ex.MakerId and gm.mst_id=ex.rate_type_id and cr.currency_Id=ex.base_currency_Id ";
				}
			}
			else { 
				if(sLangauge.trim().equals("01")) {

					sQuery="SELECT distinct ID,gm.name_0,cr.name_0,From_date,To_date,LoginId,ex.MakerDate,ex.Status FROM RT_EXCHANGES_RATES_TMP ex, RT_USERS_M um, RT_Generic_Masters_M gm,Rt_currency_m cr where userId = ex.MakerId and gm.mst_id=ex.rate_type_id and cr.currency_Id=ex.base_currency_Id ";

					System.out.println("hello");
				}
				else {
					sQuery="SELECT distinct ID,gm.name_1,cr.name_1,From_date,To_date,LoginId,ex.MakerDate,ex.Status FROM RT_EXCHANGES_RATES_TMP ex, RT_USERS_M um, RT_Generic_Masters_M gm,Rt_currency_m cr where userId = ex.MakerId and gm.mst_id=ex.rate_type_id and cr.currency_Id=ex.base_currency_Id";
				}
			}
			// filter values bound in the order they are appended
			ArrayList params=new ArrayList();
			// Null, empty and the literal "null" all count as no ID filter.
			if (!(Id ==null) && !(Id.trim().equals("null")) && !(Id.trim().equals("")) ) 
			{
				Flag=1;
				sQuery+=" and ID = ? ";
				params.add(Id);
			}	
			
			// The rate-type filter matches names by prefix: a Rate of "US" is bound as "US%".
			if ((Rate !=null) && !(Rate.trim().equals("null")) && !(Rate.trim().equals(""))) 
				{
				  	if(Flag==1){Flag=2;
				    	if(sLangauge.trim().equals("01")) {
							sQuery+=" and gm.name_0 like ? ";
						}	
						else  {
							sQuery+=" and gm.name_1 like ? ";
						}
						}
						 else 
						{
							if(sLangauge.trim().equals("01")) {
								sQuery+=" and gm.name_0 like ? ";
								}	
						else {
								sQuery+=" and gm.name_1 like ? ";
								}

						}
					params.add(Rate+"%");
					}
			// The base-currency filter works the same way, as a prefix match on the currency name
			// column for the chosen language.
			if ((Base_currency !=null) && !(Base_currency.trim().equals("null")) && !(Base_currency.trim().equals("")))  
			{
				  	if(Flag==1){Flag=2;
				    	if(sLangauge.trim().equals("01")) {
							sQuery+=" and cr.name_0 like ? ";
						}	
						else  {
							sQuery+=" and cr.name_1 like ? ";
						}
						}
						 else 
						{
							if(sLangauge.trim().equals("01")) {
								sQuery+=" and cr.name_0 like ? ";
								}	
						else {
								sQuery+=" and cr.name_1 like ? ";
								}

						}
					params.add(Base_currency+"%");
					}
			System.out.println("Query from exchangeDao loadMasterMaker"+sQuery);
			// The ORDER BY is appended after the print above, so the logged text has no sort
			// clause.
			sQuery+=" order by "+Sort+"";
			
			// Placeholders were appended in the same order as params, so binding by position i+1
			// pairs each value with its clause.
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			for(int i=0;i<params.size();i++){
				prepStmt.setString(i+1,(String)params.get(i));
			}
			rs = prepStmt.executeQuery();
			while (rs.next()) {
				if(rs.wasNull()) break;
				
				// Element order per row: ID, rate-type name, currency name, from date, to date,
				// maker login, maker date, status.
				vtDetails.addElement(rs.getString(1));
				vtDetails.addElement(rs.getString(2));
				vtDetails.addElement(rs.getString(3));
				vtDetails.addElement(rs.getString(4));		
				vtDetails.addElement(rs.getString(5));
				vtDetails.addElement(rs.getString(6));
				vtDetails.addElement(rs.getString(7));
				vtDetails.addElement(rs.getString(8));
				}
			prepStmt.close();
			releaseConnection();
		}catch(Exception e){
			System.out.println("Exception Thrown nee "+e);
		}
		return vtDetails;
		}

	/**
	 * Counts RT_EXCHANGES_RATES_TMP rows whose ID equals sMstId, which is one per currency under
	 * that ID. A result of 0 means no row exists there, and on error 0 is returned as well.
	 */
	public int checkinTemp(String sMstId){

		int iCount =0;
		try{
			makeConnection();
			sQuery="select count(*) from  RT_EXCHANGES_RATES_TMP where ID in "
			+"(select ID from  RT_EXCHANGES_RATES_TMP where ID=?)";
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,sMstId);
			rs = prepStmt.executeQuery();
			while(rs.next()){
			iCount =rs.getInt(1);
			}
		}catch(Exception e){
		System.out.println(e);
		}
		releaseConnection();
		return iCount;
	}

/**
 * Appends ten elements per matching row to vtDetails: ID, rate type id, base currency id, from and
 * to dates, maker login, maker date, status, checker id and checker date. The table chosen by
 * sChkAuth follows the same rule as loadDMasterMaker.
 */
public java.util.Vector getIndMakerDetails(String sLangauge,String mst_id,String sChkAuth) {

		try { 
			makeConnection();
			DateClass1 dObj = new DateClass1();
			

			if(!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised") ) {
				sQuery="SELECT ID,Rate_Type_Id,Base_Currency_ID,From_date,To_date,LoginId,MakerDate,Status,CheckerId,CheckerDate FROM RT_EXCHANGES_RATES_M , RT_USERS_M where userId = RT_EXCHANGES_RATES_M.MakerId and ID=? order by ID ";
			}
			else { 
				sQuery="SELECT ID,Rate_Type_Id,Base_Currency_ID,From_date,To_date,LoginId,MakerDate,Status,CheckerId,CheckerDate FROM RT_EXCHANGES_RATES_TMP , RT_USERS_M where userId = RT_EXCHANGES_RATES_TMP.MakerId and ID=? order by ID ";
						}
			
			System.out.println("sdfsdf"+sQuery);
			 
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,mst_id);
			rs = prepStmt.executeQuery();
			
			while (rs.next()) {	
		
							
				vtDetails.addElement(rs.getString(1));
				vtDetails.addElement(rs.getString(2));	
				vtDetails.addElement(rs.getString(3));
				// getObject keeps the driver's own date type for the from and to dates instead of
				// turning them into text.
				vtDetails.addElement(rs.getObject(4));	
				vtDetails.addElement(rs.getObject(5));
				vtDetails.addElement(rs.getString(6));
				// maker date, reformatted when present

				
				String sDate=rs.getString(7);
						
						if(sDate!=null && !sDate.trim().equals("null")){
					   // Only the first eleven characters go to DateClass1 with format code "002".
					   // A shorter date string throws here; the outer catch then ends the loop,
					   // and the row stays partly added.
					   sDate=dObj.getFullFormatDate(sDate.substring(0,11),"002");
					   vtDetails.addElement(sDate);					   
					  }
						else 
						vtDetails.addElement("null");
		
				vtDetails.addElement(rs.getString(8));
				vtDetails.addElement(rs.getString(9));
				
				// checker date, reformatted when present
				AuthorD=rs.getString(10);
						
						if(AuthorD!=null && !AuthorD.trim().equals("null")){
					   AuthorD=dObj.getFullFormatDate(AuthorD.substring(0,11),"002");
					   vtDetails.addElement(AuthorD);					   
					  }
						else 
						vtDetails.addElement("null");				
			}
			prepStmt.close();
			releaseConnection();
		}catch(Exception e){
			System.out.println(e+sQuery);

		}
		
		return vtDetails;
	}
		
	/**
	 * Appends two elements per currency row, Unit then Rate_Type_Id, to the same vtDetails, after
	 * anything earlier calls left there.
	 */
	public java.util.Vector getIndMakerDetails1(String sLangauge,String mst_id,String sChkAuth) {


		try { 
			makeConnection();
			DateClass1 dObj = new DateClass1();
				
			if(!sChkAuth.trim().equals("null") && !sChkAuth.trim().equals("Authorised") ) {
				sQuery="SELECT Unit,Rate_Type_Id FROM RT_EXCHANGES_RATES_M where ID=? ";
			}
			else { 
				sQuery="SELECT Unit,Rate_Type_Id FROM RT_EXCHANGES_RATES_TMP where ID=? ";
						}
		
			
			PreparedStatement prepStmt = con.prepareStatement(sQuery);
			prepStmt.setString(1,mst_id);
			rs = prepStmt.executeQuery();
				while (rs.next()) {		
									
						vtDetails.addElement(rs.getString(1));
						vtDetails.addElement(rs.getString(2));
						}
			prepStmt.close();
			
			releaseConnection();
		}catch(Exception e){
			System.out.println(e);

		}
	
		return vtDetails;
	}

	/**
	 * Returns "sequence;overlapId". A new record given sequence 57 with no overlap returns
	 * "57;null". An overlap with TMP record 12 returns "null;12" and inserts nothing. An overlap
	 * found only in the M table inserts nothing and returns "null;null". An edit, where dataId is
	 * not 0, always has a null sequence part.
	 */
	public String addNewDataMaker(int dataId,String srate,String sCurrency,String sFrom,String iTo,ArrayList rate,ArrayList Unit,ArrayList rr,String sStatus,String sMaker,String sMakerD)throws SQLException {
		String sSeq=null;
		
		try{
			  /* check for overlapping records before inserting */ 	
		dupTemp=generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_tmp");  
		dupMst =generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_m");
		int seq1=0;
		if(dataId == 0) {
			if(dupTemp ==null && dupMst ==null )
			{
				makeConnection();	
				// A new record takes the current ExchangeId sequence value as its ID and stores
				// that value plus one for the next caller. Seq_ID 57 gives rows with ID 57 and
				// leaves 58. If the sequence row is missing, parseInt fails and nothing is
				// inserted. The row stays locked until the bump is committed, so two users
				// never read the same value.
				con.setAutoCommit(false);
				sQuery="select max(Seq_ID) from RT_SEQUENCE_M where Seq_Type='ExchangeId' for update";
				stat = con.createStatement();
				 int seq=0;
				 rs = stat.executeQuery(sQuery);
				 
				 while(rs.next()) {
				 sSeq = rs.getString(1);
				 }
				seq=Integer.parseInt(sSeq);
				 seq1=seq;
				
				
				 seq++;
				 String colName="ExchangeId";
				 // This local sQuery hides the field; seq comes from parseInt, so only digits are
				 // joined into the text.
				 String sQuery="update rt_sequence_m set Seq_ID='"+seq+"' where Seq_Type='"+colName+"'";
				 stat = con.createStatement();
				 stat.execute(sQuery);
				 // Committing releases the sequence row lock. The inserts below run with
				 // autocommit on, one statement per currency, so a failure partway keeps the rows
				 // already written.
				 con.commit();
				 con.setAutoCommit(true);
				
				// The three lists are parallel: element i of rr is the Currency_ID. The Unit
				// list's element goes into the Rate column and the rate list's element into the
				// Unit column. The loop runs over Unit's length, so shorter lists throw, and the
				// catch prints the error.
				Object[] Unit1=Unit.toArray();
				Object[] rate1=rate.toArray();
				Object[] rr1=rr.toArray();
				for(int i=0;i<Unit1.length;i++){
					
				String sec = Unit1[i].toString();
				String sec1= rate1[i].toString();
				String sec2 =rr1[i].toString();
				String insertStatement =" insert into RT_EXCHANGES_RATES_TMP(Currency_ID,ID,Rate_Type_Id,Base_Currency_ID,From_date,To_date,Unit,Rate,Status,MakerId,MakerDate) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
				PreparedStatement prepStmt = con.prepareStatement(insertStatement);
				prepStmt.setString(1,sec2);
				prepStmt.setString(2,String.valueOf(seq1));
				prepStmt.setString(3,srate);
				prepStmt.setString(4,sCurrency);
				prepStmt.setString(5,sFrom);
				prepStmt.setString(6,iTo);
				prepStmt.setString(7,sec1);
				prepStmt.setString(8,sec);
				prepStmt.setString(9,sStatus);
				prepStmt.setString(10,sMaker);
				prepStmt.setString(11,sMakerD);
				prepStmt.executeUpdate();
				}
			}
		}
		
		else {
			
			// The six-argument overload skips rows carrying dataId, so an edited record is not
			// reported as overlapping its own rows.
			dupTemp=generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_tmp",dataId);  
			dupMst =generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_m",dataId);
			makeConnection();
			Object[] Unit1=Unit.toArray();
			Object[] rate1=rate.toArray();
			Object[] rr1=rr.toArray();
			
			if(dupTemp ==null && dupMst ==null ){
				for(int i=0;i<Unit1.length;i++){
					
				String sec = Unit1[i].toString();
				String sec1= rate1[i].toString();
				String sec2 =rr1[i].toString();
				
				String insertStatement =" insert into RT_EXCHANGES_RATES_TMP(Currency_ID,ID,Rate_Type_Id,Base_Currency_ID,From_date,To_date,Unit,Rate,Status,MakerId,MakerDate) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
				PreparedStatement prepStmt = con.prepareStatement(insertStatement);
				prepStmt.setString(1,sec2);
				prepStmt.setString(2,String.valueOf(dataId));
				prepStmt.setString(3,srate);
				prepStmt.setString(4,sCurrency);
				prepStmt.setString(5,sFrom);
				prepStmt.setString(6,iTo);
				prepStmt.setString(7,sec1);
				prepStmt.setString(8,sec);
				prepStmt.setString(9,sStatus);
				prepStmt.setString(10,sMaker);
				prepStmt.setString(11,sMakerD);
				prepStmt.executeUpdate();
				}
			}
		
		}
		}catch(Exception e){
		System.out.println(e);
		}

		// Runs after the catch too, so the connection is given back on both the success and
		// failure paths of this method.
		releaseConnection();
		
		return sSeq+";"+dupTemp;
		}

	/**
	 * Returns "tempOverlap;mainOverlap", for example "null;null" when nothing clashes; when either
	 * part is non-null, nothing is written. With "Authorised", each currency row in
	 * RT_EXCHANGES_RATES_TMP is updated, or inserted when absent. Any other sChkAuth hands the
	 * whole list to addNewDataMaker.
	 */
	public String dataMasterUpdate(int dataId,String srate,String sCurrency,String sFrom,String iTo,ArrayList rate,ArrayList Unit,ArrayList rr,String sStatus,String sMaker,String sMakerD,String sChkAuth)throws SQLException {
		
		try{
						
			dupTemp=generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_tmp",dataId);  
			dupMst =generationDetail3(srate,sCurrency,sFrom,iTo,"rt_exchanges_rates_m",dataId);
		
			if(dupTemp ==null && dupMst ==null ){
			
			int countBranch =0;
			Object[] Unit1=Unit.toArray();
			Object[] rate1=rate.toArray();
			Object[] rr1=rr.toArray();
			makeConnection();
			   for(int i=0;i<Unit1.length;i++){
			   
				String sec = Unit1[i].toString();
				String sec1= rate1[i].toString();
				String sec2 =rr1[i].toString();
			                             
			
			/**
			Authorised: update the currency row in RT_EXCHANGES_RATES_TMP, or insert it
			when missing; otherwise add the rows again as a modified maker entry.**/
			
			if(sChkAuth.trim().equals("Authorised")) {
	
				/**
				Check whether the currency already exists for this exchange id
				in the temp table.**/
				
				sQuery1="select count(*) from RT_EXCHANGES_RATES_TMP where Currency_ID=? and ID =?"; 
				
					// Counts rows for this currency under dataId; count(*) always yields one row,
					// so countBranch is set on each pass.
					PreparedStatement countStmt = con.prepareStatement(sQuery1,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					countStmt.setString(1,sec2);
					countStmt.setString(2,String.valueOf(dataId));
					rs = countStmt.executeQuery();
					while(rs.next()) {
						countBranch = rs.getInt(1);
						}
			
			
						if(countBranch > 0){
						 PreparedStatement updStmt;
					 	 // Either branch sets the status to the bundle's Modify text and updates
					 	 // the row matched by ID, base currency, rate type and currency. The Unit
					 	 // list value again goes to Rate and the rate list value to Unit.
					 	 if(sStatus.trim().equals("R")){
					sStatus=messages.getString("Modify");
						 sQuery="update RT_EXCHANGES_RATES_TMP set Rate=?,From_date=?,To_date=?,Unit=?,Status=? ,MakerId=?,MakerDate=? where  ID=? and Base_Currency_ID=? and Rate_Type_Id=? and Currency_ID=?";
						 updStmt = con.prepareStatement(sQuery);
						 updStmt.setString(1,sec);
						 updStmt.setString(2,sFrom);
						 updStmt.setString(3,iTo);
						 updStmt.setString(4,sec1);
						 updStmt.setString(5,sStatus);
						 updStmt.setString(6,sMaker);
						 updStmt.setString(7,sMakerD);
						 updStmt.setString(8,String.valueOf(dataId));
						 updStmt.setString(9,sCurrency);
						 updStmt.setString(10,srate);
						 updStmt.setString(11,sec2);
						 updStmt.execute();
				
				}
					 else { 
						 sStatus=messages.getString("Modify");
						 sQuery="update RT_EXCHANGES_RATES_TMP set Rate=?,From_date=?,To_date=?,Unit=?,Status=? ,MakerId=?,MakerDate=? where  ID=? and Base_Currency_ID=? and Rate_Type_Id=? aND Currency_ID=?";
						 updStmt = con.prepareStatement(sQuery);
						 updStmt.setString(1,sec);
						 updStmt.setString(2,sFrom);
						 updStmt.setString(3,iTo);
						 updStmt.setString(4,sec1);
						 updStmt.setString(5,sStatus);
						 updStmt.setString(6,sMaker);
						 updStmt.setString(7,sMakerD);
						 updStmt.setString(8,String.valueOf(dataId));
						 updStmt.setString(9,sCurrency);
						 updStmt.setString(10,srate);
						 updStmt.setString(11,sec2);
					 	 }
						 
						 updStmt.execute();
				
						}
			
						else {
						// No row exists yet for this currency under dataId, so it is inserted with
						// the Modify status and the existing ID.
						sStatus=messages.getString("Modify");
						String insertStatement =" insert into RT_EXCHANGES_RATES_TMP(Currency_ID,ID,Rate_Type_Id,Base_Currency_ID,From_date,To_date,Unit,Rate,Status,MakerId,MakerDate) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
						PreparedStatement prepStmt = con.prepareStatement(insertStatement);
						prepStmt.setString(1,sec2);
						prepStmt.setInt(2,dataId);
						prepStmt.setString(3,srate);
						prepStmt.setString(4,sCurrency);
						prepStmt.setString(5,sFrom);
						prepStmt.setString(6,iTo);
						prepStmt.setString(7,sec1);
						prepStmt.setString(8,sec);
						prepStmt.setString(9,sStatus);
						prepStmt.setString(10,sMaker);
						prepStmt.setString(11,sMakerD);
						prepStmt.executeUpdate();
					
						}
						}	
			else {
			// Non-authorised edits go through addNewDataMaker with the existing dataId, so no new
			// sequence value is taken and the status is the Modify text. That call writes every currency, so it runs once.
			// It opens its own connection, so this one is given back first.
			Status=messages.getString("Modify");
			releaseConnection();
			addNewDataMaker(dataId,srate,sCurrency,sFrom,iTo,rate,Unit,rr,Status,sMaker,sMakerD);
			break;
			} 
			}
			
					
		}
		}
	
		catch(Exception e){
		System.out.println(e);
	
			}

		 releaseConnection();
	 return dupTemp+";"+dupMst;
	}

	/**
	 * cntId must hold Integer objects; anything else throws ClassCastException, which is printed.
	 * With "Authorised", the TMP rows of each ID are copied to rt_Exchanges_Rates_HSt and then
	 * deleted. Otherwise the M rows are copied into TMP carrying the Delete status text, and the M
	 * table is left as it is.
	 */
	public void ExchangeDelete(ArrayList cntId,String fromTable,String userId){
		 Object[] cnt_Id1=cntId.toArray();
		 PreparedStatement prepStmt=null;
			String curr_id=null;
			String base_id=null;
			String rate=null;
			String fro_d=null;
			String to_d=null;
			String unit=null;
			String Rate_Type_Id=null;
			String maker_id=null;
			String maker=null;
			String checker=null;
			String checkerD=null;
			String  status=null;
		try{
			
			makeConnection();
			
								
			for(int i=0;i<cnt_Id1.length;i++){
					int cntPar=(Integer)cnt_Id1[i];
					  
					 if(fromTable.trim().equals("Authorised")){
						 
						// copy the rows to history before they are removed from the temp table
						String insertStatement ="";
						
						// cntPar is an int, so only digits are joined into the SQL.
						insertStatement =" insert into rt_Exchanges_Rates_HSt ( ID, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate, CheckerId, CheckerDate, Status) select ID, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate,CheckerId,ChecKerDate, Status  from rt_Exchanges_Rates_tmp where Id="+cntPar+"";
						prepStmt = con.prepareStatement(insertStatement);
						int x =prepStmt.executeUpdate();
						prepStmt.close();
									
						// The delete runs only if the copy inserted at least one row, so an ID
						// with no TMP rows changes nothing.
						if(x!=0){
							String deleteStatement = "delete from  RT_EXCHANGES_RATES_TMP  where ID = "+cntPar+" ";
						    prepStmt = con.prepareStatement(deleteStatement);
							prepStmt.executeUpdate();
						}
					  }
					  else { 
					 	Status=messages.getString("Delete");
					      
					 	// The status is the bundle text placed between quotes in the SQL and is
					 	// not bound as a parameter.
					 	String insertStatement ="insert into rt_Exchanges_Rates_tmp(ID, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId,MakerDate,Status) select ID, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate, '"+Status+"'  from rt_Exchanges_Rates_m where Id="+cntPar+"";
					prepStmt = con.prepareStatement(insertStatement);
						prepStmt.executeUpdate();
					 			}
		    }
			
			releaseConnection();
		}
		catch(Exception e){
		System.out.println("The exception raised due to"+e);
		
		}
	}

		/**
		 * Appends every currency as two elements, code then ID, to vtDistDetails. All four
		 * branches run the same query, so sChkAuth and sLan only need to be non-null.
		 */
		public Vector generationDetail(String sChkAuth,String sLan){
		try{
			makeConnection();
			stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
			ResultSet.CONCUR_READ_ONLY);
			if(sChkAuth.trim().equals("Authorised") ) { 

				if(sLan.trim().equals("01")) {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m"; 
				}
				else {
						sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m"; 
				}
			}
			else { 
				if(sLan.trim().equals("01")) {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m ";
			}
				else {
						sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m";
				}	
			}
			rs = stat.executeQuery(sQuery);
			stat1 = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
			ResultSet.CONCUR_READ_ONLY);
			while (rs.next()) { 
				if(rs.wasNull()) break;
				vtDistDetails.addElement(rs.getString(1));
				vtDistDetails.addElement(rs.getString(2));
				}
			stat.close();
			releaseConnection();
			}
			catch (Exception e){
				System.out.println(e);
			}
			return vtDistDetails;
		}

/**
 * Lists, as code and ID pairs, the currencies used by exchange record sId. "Authorised" reads them
 * from RT_EXCHANGES_RATES_TMP, and every other value, including "null", reads them from
 * RT_EXCHANGES_RATES_M, unlike loadDMasterMaker, which sends "null" to TMP.
 */
public Vector generationAuthorDetail(String sChkAuth,String sLan,String sId){
		try{
			makeConnection();
			if(sChkAuth.trim().equals("Authorised") ) { 

				if(sLan.trim().equals("01")) {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m where currency_Id in(select Currency_id from rt_exchanges_rates_tmp where Id=?)"; 
				}
				else {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m where currency_Id in(select Currency_id from rt_exchanges_rates_tmp where Id=?)"; 
				}
			}
			else { 
				if(sLan.trim().equals("01")) {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m where currency_Id in(select Currency_id from rt_exchanges_rates_m where Id=?)";
			}
				else {
					sQuery="SELECT Currency_code,Currency_ID FROM rt_currency_m where currency_Id in(select Currency_id from rt_exchanges_rates_m where Id=?)";
				}	
			}
			PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,
			ResultSet.CONCUR_READ_ONLY);
			prepStmt.setString(1,sId);
			rs = prepStmt.executeQuery();
			stat1 = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
			ResultSet.CONCUR_READ_ONLY);
			while (rs.next()) { 
				if(rs.wasNull()) break;
				vtDistDetails.addElement(rs.getString(1));
				vtDistDetails.addElement(rs.getString(2));
				}
			prepStmt.close();
			releaseConnection();
			}
			catch (Exception e){
				System.out.println(e);
			}
			return vtDistDetails;
		}

		 /**
		  * Returns the last matching Id, or null when none matches or the query fails. tableName
		  * is concatenated because a table name cannot be a bound parameter; callers here pass
		  * only the two exchange-rate table names. A stored range matches when the new range shares
		  * a day with it: one covering March matches a new range starting mid-March, and one for
		  * mid-March matches a new range covering all of March.
		  */
		 public String generationDetail3(String rate,String currency,String fromdate,String todate,String tableName){
				String Id=null;
				try{
				makeConnection();
		
				sQuery="select distinct Id from "+tableName+" where (rate_type_id =? and base_currency_id =? )"
				+"and (? <= to_date  and  ? >= from_date) ";
				PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
				prepStmt.setString(1,rate);
				prepStmt.setString(2,currency);
				prepStmt.setString(3,fromdate);
				prepStmt.setString(4,todate);
				
				rs =prepStmt.executeQuery() ;
				while(rs.next()){
				if(rs.wasNull()) break;
				Id = rs.getString(1);
				}
				}catch(Exception e){
				System.out.println(e+sQuery);
				}
				releaseConnection();
				return Id;
				}
												


/**
 * Same overlap test as the five-argument overload, but rows whose Id equals the given int are
 * ignored; since Id is an int, only digits enter the SQL text.
 */
public String generationDetail3(String rate,String currency,String fromdate,String todate,String tableName,int Id){
		String sId=null;
		
		try{
			makeConnection();
			
			sQuery="select distinct Id from "+tableName+" where (Id !="+Id +" and rate_type_id =? and base_currency_id =?) and (? <= to_date" +"  and  ? >= from_date )";
			PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,
			ResultSet.CONCUR_READ_ONLY);
			prepStmt.setString(1,rate);
			prepStmt.setString(2,currency);
			prepStmt.setString(3,fromdate);
			prepStmt.setString(4,todate);
	 rs =prepStmt.executeQuery() ;
	 while(rs.next()){
	 if(rs.wasNull()) break;
	 sId = rs.getString(1);
	
	 }
			}catch(Exception e){
				System.out.println(e+sQuery);
			}
			releaseConnection();
			return sId;
		}

 /**
  * Maps "txtRate1", "txtRate2" and so on to currency IDs in the order the query returns them, with
  * no ORDER BY; three currencies give keys txtRate1 to txtRate3. The keys go into the shared
  * table, next to any getText entries.
  */
 public  Hashtable Responsible()throws SQLException {
					
				try{
					makeConnection();
					
					int iCounter=0;
					stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					
					sQuery="select  Currency_ID FROM rt_currency_m ";
					
					String Key="";
					String Value="";
					rs=stat.executeQuery(sQuery);
					
					while(rs.next() ){
						
					iCounter++;
					Key="txtRate"+iCounter;
					
					 Value=rs.getString(1);
					
					table.put(Key,Value);
					}
					
				}catch(Exception e){
				System.out.println("Exception Thrown nee "+e);
				}
				releaseConnection();
				return table;
				}	
/**
 * Appends one element per RT_EXCHANGES_RATES_TMP row of record sId, its Currency_ID, to
 * vtDistDetails.
 */
public java.util.Vector getCurrencyId(String sId)throws SQLException {
					
				try{
			    makeConnection();
				
				int iCounter=0;
				
				sQuery="select  Currency_ID FROM rt_Exchanges_Rates_tmp where Id=? ";
				
				PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				prepStmt.setString(1,sId);
				rs=prepStmt.executeQuery();
				
				while(rs.next() ){
					
			
			    vtDistDetails.addElement(rs.getString(1));
				}
				
				}catch(Exception e){
				System.out.println("Exception Thrown nee "+e);
				}
				releaseConnection();
			return vtDistDetails;
		    }		
/**
 * Deletes one TMP row per entry of curId, matched on ID sId, rate type sRate and base currency
 * sType, using each entry's toString. An empty list deletes nothing.
 */
public void deleteCurrencyId(String sId,String sRate,String sType,ArrayList curId)throws SQLException {
					
				try{
					makeConnection();
					PreparedStatement prepStmt=null;
					Object[] cnt_Id1=curId.toArray();										
					int iCounter=0;
					stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					for(int i=0;i<cnt_Id1.length;i++){
					String cntPar=cnt_Id1[i].toString();
				
				String deleteStatement = "delete  from RT_EXCHANGES_RATES_TMP where Id =? and rate_type_id =? and base_currency_id =? and Currency_ID = ?";
				prepStmt = con.prepareStatement(deleteStatement);
				prepStmt.setString(1,sId);
				prepStmt.setString(2,sRate);
				prepStmt.setString(3,sType);
				prepStmt.setString(4,cntPar);
				prepStmt.executeUpdate();
				}
				releaseConnection();
				
				}catch(Exception e){
				System.out.println("Exception Thrown nee "+e);
				}
				}															

/**
 * Maps each Currency_ID of record sRepId to "Unit;Rate", so unit 1 and rate 82.5 give "1;82.5".
 * "Authorised" reads TMP and other values read M. A repeated currency keeps the last row's value.
 */
public  Hashtable getText(String sChkAuth,String sRepId)throws SQLException {
					
				try{
					makeConnection();
					
					
					if(sChkAuth.trim().equals("Authorised")) {
					
					sQuery="select Currency_ID,Unit,Rate FROM RT_EXCHANGES_RATES_TMP where ID=?";
					}
					else {
					sQuery="select Currency_ID,Unit,Rate FROM RT_EXCHANGES_RATES_M where ID=?";
					}
					String Key="";
					String Value="";
					String Unit="";
					String Type="";
					
					PreparedStatement prepStmt = con.prepareStatement(sQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					prepStmt.setString(1,sRepId);
					rs=prepStmt.executeQuery();
					
					while(rs.next() ){
						
					
					Key = rs.getString(1);
					Unit= rs.getString(2);
					Type= rs.getString(3);
					Value=Unit+";"+Type;
					table.put(Key,Value);
					}
					
				}catch(Exception e){
				System.out.println("Exception Thrown nee "+e);
				}
				releaseConnection();
				return table;
				}
				
/**
 * Counts every currency in rt_currency_m; sRepId does not take part in the query.
 */
public int CountBranch(String sRepId){
			int countBranch =0;
				  try{
				   makeConnection();
				   stat = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				   ResultSet.CONCUR_READ_ONLY);
				   sQuery="Select count(*)  from rt_currency_m  ";
				   rs = stat.executeQuery(sQuery);
				   while(rs.next()) {
				   countBranch = rs.getInt(1);
				   }
				   stat.close();
				   releaseConnection();
				   }catch(Exception e){
				   System.out.println(e);
				   }
				
				   return countBranch;
				   }

/**
 * userId is parsed before the try, so a non-numeric value throws NumberFormatException to the
 * caller. A flag of 1 authorises each ID through AuthorizeExchangProc; any other value rejects it
 * through RejectExchangeProc. cntId must hold Integer objects. A failed call is thrown.
 */
public void authoriseOrReject(ArrayList cntId,int flag,String userId) throws SQLException{
	 Object[] cnt_Id1=cntId.toArray();
	 int iuserId=Integer.parseInt(userId);
	 int AU_RE=flag;
	try{
		makeConnection();
		// The test holds only when flag is exactly 1; every other value, 0 included, takes the
		// reject branch.
		if(AU_RE!=0 && AU_RE==1){
				for(int i=0;i<cnt_Id1.length;i++){
					int cntPar=(Integer)cnt_Id1[i];
					
					sQuery="{call AuthorizeExchangProc( ?,?)}";
					call=con.prepareCall(sQuery);
				 	call.setInt(1,cntPar);
				 	call.setInt(2,iuserId);
				 	call.execute();
				}
		 	}
		 	else {
				for(int i=0;i<cnt_Id1.length;i++){
					 int cntPar=(Integer)cnt_Id1[i];
					 sQuery="{call  RejectExchangeProc( ?,?)}";
					call=con.prepareCall(sQuery);
					 call.setInt(1,cntPar);
					call.setInt(2,iuserId);
					 call.execute();
				}	
			}
	}catch(Exception e){
		System.out.println(e);
		// Rethrowing e compiles under the SQLException clause because the try body throws only
		// SQLException or unchecked exceptions.
		throw e;
	}finally{
		// The finally block gives the connection back whether the procedures succeed or throw.
		releaseConnection();
	}
}

/**
 * Runs dataMasterUpdate for record 1 with two currencies: a1 is passed as the rate list, a2 as the
 * unit list and a3 as the currency IDs. Because of "Authorised", this writes to
 * RT_EXCHANGES_RATES_TMP in the configured database.
 */
public static void main(String s[])
{
        ExchangeDAO gdo=new ExchangeDAO();
        try
        {
              ArrayList a1=new ArrayList();
              a1.add("42");
              a1.add("43");
              
              ArrayList a2=new ArrayList();
             a2.add("22");
            a2.add("33");
          
              ArrayList a3=new ArrayList();
             a3.add("102");
             a3.add("120");
    
              Vector v=new Vector();
            gdo.dataMasterUpdate(1,"846","107","11-02-2003","11-12-2003",a1,a2,a3,"A","1","11-12-2003","Authorised");
        }catch(Exception e){
                System.out.println("Exception thrown"+e);
      }
}
}
