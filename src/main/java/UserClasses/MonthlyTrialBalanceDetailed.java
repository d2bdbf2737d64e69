/*
 * Builds a detailed trial balance for one company as of a given date and returns it as a JDBC
 * result set. getResultSet reads the as-on date, batch id and company name from the parameter
 * table and splits the date into day, month and year. It then opens the Rt connection and
 * recreates a temp table named after the batch. getIndividualTrialBal opens the company
 * connection, resolves the company id, and adds each ledger's opening balance to its summed
 * payment entries. It writes every non-zero balance into the temp table as a debit or credit row,
 * then selects those rows through conRt, the connection that owns the table.
 */
package UserClasses;

import com.ZalleLio.gen.QueryBinding;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class MonthlyTrialBalanceDetailed implements QueryBinding
{
	ResultSet rs;
	Connection con;

	/**
	 * Values shared between getResultSet and getIndividualTrialBal; sMonthYear holds only the year
	 * part, and company_id, location_name and location_id are filled by getCompanyId.
	 */
	String sGeneration_date = "", sBatchId = "", sDay = "", sMonthYear = "", company_id = "" , company_name = "" , location_name="";
	String sCurFYStartDate = "", sCurFYEndDate = "", sPrvFYStartDate = "", sPrvFYEndDate = "";
	/**
	 * Rows are also copied into KLJ_TrialBalance only when this equals YES ignoring case, after
	 * that company's rows for the same month, year and date are deleted; getResultSet sets it to
	 * NO.
	 */
	String updateTable = "NO";
	Hashtable htParameter = null;
	/**
	 * st is created in createTempTableFCDetailedTrial and reused at the end of
	 * getIndividualTrialBal to read the temp table, so table creation must run first.
	 */
	Statement st = null, stCum = null;
	String sMonth = "";
	String location_id = "";

	/**
	 * conTrialBal reaches the company data (ledgers, payments, company and location masters);
	 * conRt holds the temp table and provides the financial-year function.
	 */
	Connection conTrialBal = null, conRt = null;

	String trialUpto = "";

	ArrayList arMonItemProv = null;
	ArrayList arMonGlProv = null;

	ArrayList arYearItemProv = null;
	ArrayList arYearGlProv = null;
	/**
	 * Fills the shared fields from ht, then connects, drops, creates and computes in that order;
	 * each step prints its failures instead of throwing, so the caller may receive null.
	 */
	public ResultSet getResultSet(Hashtable ht)
	{
		System.out.println(ht);
		this.sGeneration_date = (String)ht.get("#genDataAsOn@");
		this.trialUpto = (String)ht.get("#genDataAsOn@");
		this.sBatchId = (String)ht.get("#batchId@");
		this.company_name = (String)ht.get("COMPANYNAME");
		System.out.println("company_name:::::::::::"+company_name);
		this.updateTable =  "NO";
		this.htParameter = ht;

		// Reformatting through this pattern gives a fixed DD-MON-YYYY shape that the substring
		// steps below rely on; the input is parsed with the Date(String) constructor.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

		if(sGeneration_date != null)
		{
			String sDate =  sdf.format(new Date(sGeneration_date)).toString();
			sGeneration_date = sDate;
			sDay = sDate.substring(0,sDate.indexOf("-"));
			// sDay starts at index 0, so index + 2 lands on the first hyphen and s becomes
			// -MON-YYYY; the next line takes the text between its leading hyphen and its last
			// hyphen, which is the month abbreviation.
			String s = sDate.substring(sDate.indexOf(sDay.trim()) + 2, sDate.length());
			sMonth = s.substring(1,s.lastIndexOf("-"));
			sMonthYear = sDate.substring(sDate.lastIndexOf("-") + 1, sDate.length());
		}

		getRTConnection();

		dropTempTableFCDetailedTrial();
		createTempTableFCDetailedTrial();

		getIndividualTrialBal(trialUpto,sMonth,sMonthYear);

		if( rs == null )
		{
			System.out.println("====================>   Resultset is NULL");
		}
		return rs;
	}

	/**
	 * Opens conTrialBal on the named database; on failure the exception is printed and conTrialBal
	 * stays null, so later queries on it throw.
	 */
	public void getKLJConnection(String databasename)
	{
	conTrialBal = null;
	try
	{
		Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
	conTrialBal = DriverManager.getConnection("jdbc:microsoft:sqlserver://db-host-1.example:1433;databaseName="+ databasename +";User=sa;Password=");
	}
		catch(Exception e)
		{
		System.out.println("Exception == "+e);
		}
	}



	/**
	 * Opens conRt on the Rt database; failures are only printed.
	 */
	public void getRTConnection()
	{
		try
		{
		 Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
		 conRt= DriverManager.getConnection("jdbc:microsoft:sqlserver://db-host-2.example:1433;databaseName=Rt;User=sa;Password=<password>");
		}
		catch(Exception e)
		{
		System.out.println("Exception == "+e);
		}
	}


	/**
	 * Creates the batch-specific temp table on conRt and keeps its Statement in st for the final
	 * select; amounts are numeric(26,5), and any failure, such as the table already existing, is
	 * printed and ignored.
	 */
	public void createTempTableFCDetailedTrial()
	{
		try
		{
			st = conRt.createStatement();
			st.executeUpdate("CREATE TABLE " + tempTableName()
							+ " ([CompanyId] [varchar] (50)  NOT NULL,[MainGroup] [varchar] (50)  NOT NULL,[GroupName] [varchar] (100)  NULL,"
							+ "[SubGroup] [varchar] (100)  NULL,[SubSubName] [varchar] (100)  NULL,[gl_name] [varchar] (100)  NULL,"
							+ "[Debit] [numeric](26, 5) NULL,[Credit] [numeric](26, 5) NULL,[MONTH] [varchar] (50)  NULL,"
							+ "[YEAR] [varchar] (50)  NULL,[TRIAL_DATE] [DATETIME]   NULL)");
		System.out.println("CREATED TABLE.... #FinancialCumulativeDetailedTrial"+sBatchId);

		}
		catch(Exception e)
		{
			System.out.println("Exception "+e);
		}


	}


	/**
	 * Brackets the name and doubles any closing bracket in the batch id, so the id cannot end the
	 * identifier; the leading # makes it a SQL Server local temporary table tied to conRt's
	 * session. A null batch id becomes the text null.
	 */
	private String tempTableName()
	{
		return "[#FinancialCumulativeDetailedTrial" + String.valueOf(sBatchId).replace("]", "]]") + "]";
	}

	public void dropTempTableFCDetailedTrial()
	{
		System.out.println("DROPPING TABLE #FinancialCumulativeDetailedTrial");
		try
		{
			Statement ets = conRt.createStatement();
		}
		catch(Exception e)
		{
			System.out.println("Exception "+e);
		}

	}

	/**
	 * Looks up the company id by name, then the Factory location for that id. When several rows
	 * match, the last one read wins; when none match, the fields keep their earlier values. Needs
	 * conTrialBal from getKLJConnection.
	 */
	public void getCompanyId()
	{
		try
		{
			System.out.println("GETTING COMPANYID");

			PreparedStatement psCom = conTrialBal.prepareStatement("Select companyid from company_master where companyname=?");
			psCom.setString(1, company_name);

			ResultSet rsCom = psCom.executeQuery();
				while(rsCom.next())
			{
				company_id = rsCom.getString(1);
		}
			psCom.close();

			psCom = conTrialBal.prepareStatement("select LocationName,locationid from location_master where companyid=? and location_type='Factory'");
			psCom.setString(1, company_id);
			rsCom = psCom.executeQuery();
		while(rsCom.next())
			{
				location_name = rsCom.getString(1);
				location_id = rsCom.getString(2);
			}
			psCom.close();
	}
	catch(Exception e)
	{
	System.out.println("Exception thrown by GETTING COMPANYID "+e);
	}
	}

	/**
	 * sDate bounds the payment query and is stored as Trial_Date; sMonth and sYear are only
	 * written into each row. Needs conRt and st from the earlier steps.
	 */
	public void getIndividualTrialBal(String sDate,String sMonth,String sYear)
	{
		try
		{
			String	sQuery = "select RT.DBO.getFinancialYear(?)";
			PreparedStatement	stRt = conRt.prepareStatement(sQuery);
			stRt.setString(1, trialUpto);
			ResultSet rsRt =  stRt.executeQuery();
			rsRt.next();
			String sFinancialYear = rsRt.getString(1);
			int iCurYear = Integer.parseInt(sFinancialYear.substring(0,sFinancialYear.indexOf("-")));
			(new Integer(iCurYear)).toString();


			String fyStart = "01-Apr-2003";

			String userDb = "KLJ04";

			System.out.println("User Data Base "+userDb);

			// The company connection must be open before getCompanyId runs, and company_id must be
			// known before either ledger query binds it.
			getKLJConnection(userDb);
			getCompanyId();

			ArrayList arItemWiseProv = null;
			String sCLstMonth = "";
			String sQueryTn;

			Statement stRtst = conRt.createStatement();
			ResultSet rsOB = null,rsTnPay = null;
			// ledger name followed by its balance for the financial year so far
			ArrayList arTnPayment=new ArrayList();
					// The lower bound is fixed text inside the SQL and the upper bound is the
					// as-on date; credit minus debit makes credit balances positive.
					sQueryTn = "Select ledgerName,sum(credit-debit) drcr from TnPaymentPart  Where CompanyId=? and date1 between '"+fyStart+"' and ? group by ledgerName";

				System.out.println("sQueryTn === "+sQueryTn);
			PreparedStatement stOB = conTrialBal.prepareStatement(sQueryTn);
			stOB.setString(1, company_id);
			stOB.setString(2, sDate);
			rsTnPay = stOB.executeQuery();
				String ledgName = "";
				double dbDR=0;
				double dbCR=0;
				double dbTotVal=0;
				double temp=0;

				// Entries are appended as a name followed by a Double, so a name found at some
				// index has its balance at index + 1; GROUP BY keeps each ledger name once.
				while(rsTnPay.next())
				{
					ledgName = rsTnPay.getString(1).trim();
					dbTotVal = rsTnPay.getDouble(2);
					arTnPayment.add(ledgName);
					arTnPayment.add(new Double(dbTotVal));
			}

			ledgName = "";
			// Returns every ledger of the company with its group names, opening balance and dr/cr
			// flag, ordered by index code; the outer joins keep ledgers that have no sub group or
			// sub-sub group, with NULL in those columns.
			sQueryTn = "select genledger.groupname,subgroup,subsubname,gl_name,opening_bal ,dr_cr, "
					+ " maingroup.maingroup from  maingroup,genledger LEFT OUTER JOIN mgroups "
					+ " ON genledger.sub_group = mgroups.subId left outer join  msubsubgroups "
					+ " on genledger.sub_sub_group=msubsubgroups.subsubid where genledger.Company_Id=? "
					+ " and maingroup.gid=genledger.group_id "
					+ " order by indexcode,subgroup,subsubname,gl_name";

				System.out.println("sQueryTn === "+sQueryTn);
			stOB = conTrialBal.prepareStatement(sQueryTn);
			stOB.setString(1, company_id);
			rsOB = stOB.executeQuery();
			double dbFinaldb=0;
			double dbFinalcr=0;

			if(updateTable.trim().equalsIgnoreCase("YES")){
			try{
					sQuery = "Delete From KLJ_TrialBalance Where CompanyId=? AND Month=? AND Year=? AND Trial_Date=?";
					System.out.println(sQuery);
					PreparedStatement psDelete = conRt.prepareStatement(sQuery);
					psDelete.setString(1, company_id);
					psDelete.setString(2, sMonth);
					psDelete.setString(3, sYear);
					psDelete.setString(4, sDate);
					psDelete.executeUpdate();
					psDelete.close();
					System.out.println(sQuery);
					}catch(SQLException ss){}
			}

			while(rsOB.next())
			{
				dbFinaldb = 0;
				dbFinalcr = 0;
				ledgName = rsOB.getString(4).trim();
				dbTotVal = 0;
				dbDR = 0;
				dbCR = 0;
				// Opening balances follow the same sign rule as payments, with debit negative and
				// credit positive; any other flag leaves both at zero.
				if(rsOB.getString(6).trim().equalsIgnoreCase("dr"))
				{
					dbDR = -rsOB.getDouble(5);
				}
				if(rsOB.getString(6).trim().equalsIgnoreCase("cr"))
				{
					dbCR = rsOB.getDouble(5);
				}
				// indexOf compares with equals, and a Double never equals a String, so a hit is
				// always a name slot. Example: an opening balance of 100 dr gives -100, payments
				// summing to 40 bring it to -60, and the row is stored as Debit 60, Credit 0.
				int index = arTnPayment.indexOf(ledgName);
				if(index!=-1)
				{
					if( ((String)arTnPayment.get(index)).trim().equals( ledgName ))
					{
					dbTotVal = (Double)arTnPayment.get(index + 1)  + dbDR + dbCR;
				}
				}
				else
					dbTotVal = dbDR+dbCR;


				temp+= dbTotVal;
				// The signed total is split so that at most one of Debit and Credit is non-zero; a
				// zero total leaves both at zero, and the row is skipped below.
				if(dbTotVal<0)
					dbFinaldb=  -dbTotVal;
				else if(dbTotVal>0)
					dbFinalcr= dbTotVal;

				if((dbFinaldb+dbFinalcr)!=0)
				{
					sQuery = "insert into "+tempTableName()+"(CompanyId,MainGroup,GroupName,SubGroup,SubSubName,"
							+ "gl_name,Debit,Credit,Month,Year,Trial_Date) values (?,?,?,?,?,?,?,?,?,?,?)";

					PreparedStatement psInsert = conRt.prepareStatement(sQuery);
					psInsert.setString(1, company_id);
					// String.valueOf turns a SQL NULL from the outer joins into the text null
					// rather than a database NULL.
					psInsert.setString(2, String.valueOf(rsOB.getString("MainGroup")));
					psInsert.setString(3, String.valueOf(rsOB.getString(1)));
					psInsert.setString(4, String.valueOf(rsOB.getString(2)));
					psInsert.setString(5, String.valueOf(rsOB.getString(3)));
					psInsert.setString(6, ledgName);
					psInsert.setDouble(7, dbFinaldb);
					psInsert.setDouble(8, dbFinalcr);
					psInsert.setString(9, sMonth);
					psInsert.setString(10, sYear);
					psInsert.setString(11, sDate);
					psInsert.executeUpdate();
					psInsert.close();
			}
				// This copy is written for every ledger, zero balances included, unlike the
				// temp-table insert above.
				if(updateTable.trim().equalsIgnoreCase("YES"))
				{
					sQuery = "insert into KLJ_TrialBalance (CompanyId,MainGroup,GroupName,SubGroup,SubSubName,"
							+ "gl_name,Debit,Credit,Month,Year,Trial_Date) values (?,?,?,?,?,?,?,?,?,?,?)";

					PreparedStatement psInsert = conRt.prepareStatement(sQuery);
					psInsert.setString(1, company_id);
					psInsert.setString(2, String.valueOf(rsOB.getString("MainGroup")));
					psInsert.setString(3, String.valueOf(rsOB.getString(1)));
					psInsert.setString(4, String.valueOf(rsOB.getString(2)));
					psInsert.setString(5, String.valueOf(rsOB.getString(3)));
					psInsert.setString(6, ledgName);
					psInsert.setDouble(7, dbFinaldb);
					psInsert.setDouble(8, dbFinalcr);
					psInsert.setString(9, sMonth);
					psInsert.setString(10, sYear);
					psInsert.setString(11, sDate);
					psInsert.executeUpdate();
					psInsert.close();
			}
		}

			try
			{
				rs = null;

				// Reads back through st, which belongs to conRt where the temp table lives; rs is
				// handed to the caller open.
				rs = st.executeQuery("Select GroupName,SubGroup,gl_name,Debit,Credit From "+tempTableName()+" ");
			}
			catch(SQLException es)
			{
				es.printStackTrace();
			}


		}catch(Exception e)
		{
		System.out.println("Exception thrown by getIndividualTrialBal "+e);
		}
	}

	/**
	 * Runs getResultSet with sample parameters and prints the five columns of each returned row.
	 */
	public static void main(String args[])
	{
		MonthlyTrialBalanceDetailed tq = new MonthlyTrialBalanceDetailed();
		Hashtable ht = new Hashtable();

		ht.put("#genDataAsOn@","31-Jan-2005");
		ht.put("#batchId@","6793");
		ht.put("companyname","SAMPLE COMPANY");
		ht.put("DataUpdation","YES");
		ht.put("TrailUpTo","31-Jan-2005");
		try
		{
			ResultSet rst = tq.getResultSet(ht);
			while(rst.next())
			{
				System.out.println(rst.getString(1)+" "+rst.getString(2)+" "+rst.getString(3)+" "+rst.getString(4)+" "+rst.getString(5));
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception"+e);
		}
	}
}
