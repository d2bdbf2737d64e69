/*
 * Lists report generation log entries from three joined tables, optionally filtered by division,
 * section, frequency and report id. Each filter is set from a string, and a placeholder word sets
 * it to 0, meaning no filter. getReportFromDatabase takes a connection from cConnection, runs a
 * plain Statement when every filter is 0, and otherwise runs a PreparedStatement with one appended
 * clause per non-zero filter. Each row becomes six consecutive strings in firstResultVector:
 * report code, frequency name, branch id, version, data date and batch date. The connection is
 * released in a finally block.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CopyOfSelectReport
{
	private int division=0;
	private int section=0;
	private int frequency=0;
	private int reportCode=0;
	cConnection userCon=new cConnection ();
	Connection  con = null;
	/**
	 * A field, not a local, so each call appends to the rows of earlier calls and returns the same
	 * object.
	 */
	private Vector firstResultVector=new Vector ();
	


		private void makeConnection ()
		{
			con  = userCon.getReportToolConnection ( );
		}

		private void releaseConnection ()
		{
			userCon.releaseConnection (con);
		}


			public Vector getReportFromDatabase ()
			{
			    int reportCase=0;
				int divisionId=getDivision();
				int sectionId=getSection();
				int frequencyId=getFrequency();
				int reportId=getReportCode();
				makeConnection();

			// Example: division 3 with the other filters 0 selects case 2; all four at 0 selects
			// case 1.
			if ((divisionId!=0)|(sectionId!=0)|(frequencyId!=0)|(reportId!=0))
			reportCase=2;
			else
			reportCase=1;

			switch(reportCase)
			{
				case 1:
				{
					Statement statement=null;
					try
					{
						statement=con.createStatement ( );

						// Joins report register, generation log and generic masters, matching the
						// register's frequency id to the master id to get the frequency name.
						String selectQuery="select rt_report_register_m.Rep_Code,RT_GENERIC_MASTERS_M.name_0,rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Data_AsOn,rt_generation_log_dtl.batch_Date  from rt_report_register_m,rt_generation_log_dtl,RT_GENERIC_MASTERS_M where rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=RT_GENERIC_MASTERS_M.mst_id ";

						ResultSet resultSet=statement.executeQuery (selectQuery);
						while (resultSet.next ())
						{
							String batch_Date_String=null;
							String  gen_Date_String=null;
							try
							{
										String rep_Id=resultSet.getString("Rep_Code");
										String frequency=resultSet.getString ("name_0");
										int branch_id=resultSet.getInt("Branch_id");
										String branch_id_String=Integer.toString (branch_id);
										int gen_Ver=resultSet.getInt ("Gen_Version_No");
										String gen_Ver_String=Integer.toString (gen_Ver);
										Date gen_Date=resultSet.getDate ("Gen_Data_AsOn");
										 // A NULL date makes toString throw NullPointerException,
										 // which neither catch handles; the finally block still
										 // releases the connection.
										 gen_Date_String=gen_Date.toString ();
										Date batch_Date=resultSet.getDate ("batch_Date");
										batch_Date_String=batch_Date.toString ();
										firstResultVector.addElement (rep_Id );
										firstResultVector.addElement (frequency);
										firstResultVector.addElement (branch_id_String);
										firstResultVector.addElement (gen_Ver_String);
										firstResultVector.addElement (gen_Date_String );
										firstResultVector.addElement (batch_Date_String);
									}
							    catch(NumberFormatException nfe)
								{
									System.out.println ("There is some problem in the convertion of the number:"+nfe);
								}

							}
						// The finally block closes the statement again; closing a closed JDBC
						// statement has no effect.
						statement.close();
					}
					catch (SQLException sqle)
						{
							System.out.println ("The  problem is in the SQL statement in the SelectReport class :"+sqle);
						}
					finally
					{
						if (statement!=null)
						{
							try
							{
								statement.close();
							}
							catch (SQLException sqle)
							{
								System.out.println ("The  problem is in the SQL statement in the SelectReport class :"+sqle);
							}
						}
						releaseConnection ();
					}
				}
				break;

				case 2:
				{

					String rep_Id=null;
					String frequency=null;
					int branch_id=99;
					String branch_id_String=null;
					int gen_Ver=99;
					String gen_Ver_String=null;
					Date gen_Date=null;
					String  gen_Date_String=null;
					Date batch_Date=null;
					String batch_Date_String=null;

					try
					{
						// Clause order matches the filter checks below, so each appended clause
						// lines up with its value in statementInsert.
						String selection[]={" and rt_report_register_m.division_id= ?",
											 " and rt_report_register_m.section_id= ?",
											 " and rt_report_register_m.gen_frequency_id= ?",
											 " and rt_report_register_m.rep_id=?"};
							int i=0;
							StringBuffer stringQuery=new StringBuffer ("select rt_report_register_m.Rep_Code,RT_GENERIC_MASTERS_M.name_0,rt_generation_log_dtl.Branch_id,rt_generation_log_dtl.Gen_Version_No,rt_generation_log_dtl.Gen_Data_AsOn,rt_generation_log_dtl.batch_Date  from rt_report_register_m,rt_generation_log_dtl,RT_GENERIC_MASTERS_M where rt_report_register_m.rep_id=rt_generation_log_dtl.rep_id and rt_report_register_m.Gen_Frequency_ID=RT_GENERIC_MASTERS_M.mst_id ");
							// Holds the non-zero filter values in the order their clauses were
							// appended; i counts how many are filled.
							int [] statementInsert=new int[4];


							if (divisionId!=0)
							{
								stringQuery=stringQuery.append (selection[0]);
								// Example: division 0, section 4, frequency 2, report 0 appends
								// the section then the frequency clause, leaving statementInsert
								// {4, 2} and i = 2.
								statementInsert[i]=divisionId;
								i++;
							}

							if (sectionId!=0)
							{
								stringQuery=stringQuery.append (selection[1]);
								statementInsert[i]=sectionId;
								i++;
							}

							if (frequencyId!=0)
							{
								stringQuery=stringQuery.append (selection[2]);
								statementInsert[i]=frequencyId;
								i++;
							}

							if (reportId !=0)
							{
								stringQuery=stringQuery.append (selection[3]);
								statementInsert[i]=reportId;
								i++;
							}

						String  finalQuery=stringQuery.toString ();
						// Bind the selected filter values in the order they were appended
						PreparedStatement prepStmt=null;
						try
						{
							prepStmt=con.prepareStatement (finalQuery);
							// JDBC parameters start at 1, so k runs one ahead of j; in the example
							// above parameter 1 is bound to 4 and parameter 2 to 2.
							int k=1;
							for (int j=0;j<i;j++)
							{
								prepStmt.setInt(k,statementInsert[j]);
								k++;
							}

						ResultSet resultSet=prepStmt.executeQuery ();
						while (resultSet.next ())
						{
								rep_Id=resultSet.getString("Rep_Code");
								frequency=resultSet.getString ("name_0");
								 branch_id=resultSet.getInt("Branch_id");
								 branch_id_String=Integer.toString (branch_id);
								 gen_Ver=resultSet.getInt ("Gen_Version_No");
								 gen_Ver_String=Integer.toString (gen_Ver);
								 gen_Date=resultSet.getDate ("Gen_Data_AsOn");
								 // A NULL date throws here; the outer catch of Exception handles
								 // it and the rows read so far stay in the vector.
								 gen_Date_String=gen_Date.toString ();
								 batch_Date=resultSet.getDate ("batch_Date");
								 batch_Date_String=batch_Date.toString ();

								firstResultVector.addElement (rep_Id );
								firstResultVector.addElement (frequency);
								firstResultVector.addElement (branch_id_String);
								firstResultVector.addElement (gen_Ver_String);
								firstResultVector.addElement (gen_Date_String );
								firstResultVector.addElement (batch_Date_String );
							}
						prepStmt.close ();
						}
						catch(SQLException sqle)
						{
							System.out.println ("Some problem in the SQL execution:" + sqle );
						}
						finally
						{
							if (prepStmt!=null)
							{
								try
								{
									prepStmt.close ();
								}
								catch (SQLException sqle)
								{
									System.out.println ("Some problem in the SQL execution:" + sqle );
								}
							}
						}
					 }
					 catch (Exception e )
					 {
							System.out.println ("There is some problem in the SQL generated " + e );

					 }
					 finally
					 {
						releaseConnection ();
					}
					

					}
					// Case 2 falls through into default, which only breaks.
					default:
					break;

			}


			return (firstResultVector);

		}


		/**
		 * The word "division" clears the filter; any other text must parse as an integer or
		 * NumberFormatException is thrown, and null throws NullPointerException.
		 */
		public void setDivision (String div)
		{
			if(div.equals ("division"))
			{
				division=0;
			}
			else
			{
				division=Integer.parseInt (div);
			}

		}
		public int getDivision()
		{
		  	return division;
		}

		/**
		 * Same rule as setDivision, with "section" as the clearing word.
		 */
		public void setSection (String sec)
		{
			if(sec.equals ("section"))
			{
				section=0;
			}
			else
			{
				section=Integer.parseInt (sec);
			}
		}
		public int getSection()
		{
			return section;
		}

		/**
		 * Same rule, with "frequency" as the clearing word.
		 */
		public void setFrequency (String feq)
		{
			if(feq.equals ("frequency"))
			{
				frequency=0;
			}
			else
			{	
				frequency=Integer.parseInt (feq);
			}
		}
		public int getFrequency()
		{
			return frequency;
		}

		/**
		 * Same rule, with "report" as the clearing word.
		 */
		public void setReportCode (String report)
		{
			if (report.equals ("report"))
			{
				reportCode=0;
			}
			else
			{
				reportCode=Integer.parseInt (report);
			}
		}
		public int getReportCode()
		{
			return reportCode;
		}
}
