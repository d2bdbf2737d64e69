/*
 * Emails a notice that a new version of a report has been generated. alertMail stores its
 * arguments in fields and opens a report-tool connection. It then reads the user's sender address,
 * the opted-in recipient addresses for the report other than the sender, and the report code. Next
 * it fetches the SMTP server from the bank parameters table and sends one plain-text message
 * through JavaMail. Failures are printed rather than thrown, and the connection is released in
 * finally on every path.
 */
package com.ZalleLio.gen;

import com.ZalleLio.SelectMasterTypeCode;
import com.ZalleLio.cConnection;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class  NewMail
{
	/**
	 * Recipient list, built as comma-prefixed addresses and later handed to InternetAddress.parse.
	 */
	String to="";
	String subject = "new versoin of ur report is generated";
	String from="";
	String text=""; 
	String mailhost="";
	
	ResultSet rs1;
	ResultSet rs2;
	ResultSet rs3=null;
	
	String userId=null;
	int repId=0;
	Statement stat;
	Statement stat1 =null;
	Connection con=null;
	
	String genversionno="";


	cConnection userCon=new cConnection();
	SelectMasterTypeCode smtc = new SelectMasterTypeCode();
	String hostName="";
	
	private void makeConnection()
	{
		con = userCon.getReportToolConnection();
	}
	
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}
	
	/**
	 * The report id, user id and version number only feed the queries and the message text.
	 */
	public void alertMail(int repid,String userid,String genVersionNo)
	{
		
		this.repId=repid;
		this.userId=userid;
		genversionno=genVersionNo;
		
		try
		{
		 System.out.println("com.ZalleLio.Gen.NewMail.alertMail(): mail sending started");
		 
			makeConnection();
			
		//fetch use mail id
		String sQuery1="select Email from RT_USERS_M where UserId=?";
		PreparedStatement pstat1 = con.prepareStatement(sQuery1);
		pstat1.setString(1,userId);
		stat = pstat1;
		rs1=pstat1.executeQuery();
		// If several rows match, the last Email read becomes the sender; with no rows, from keeps
		// its previous value.
		while(rs1.next())
		{
			from=rs1.getString("Email");
		}
		
		//fetch the Mail Id whom it has to send
		String squery2="select REN.EmailId from RT_EMAIL_NOTIFICATION REN "+
						"where REN.rep_id="+repId+" and REN.Notification = 1  "+
						"and REN.EmailId !=?";
		PreparedStatement pstat2 = con.prepareStatement(squery2);
		pstat2.setString(1,from);
		stat = pstat2;
		rs2=pstat2.executeQuery();	
		// Only rows with Notification = 1 reach this loop, and each address is appended after a
		// comma.
		while(rs2.next())
		{
		 	String mail =rs2.getString("EmailId");
			to = to+ ","+mail;
		}
		
		System.out.println("com.ZalleLio.Gen.NewMail.alertMail():  to address"+to);
		
		//Report Name
		String squery3="select Rep_Code from RT_REPORT_REGISTER_M where Rep_Id="+repId+"";
		stat = con.createStatement();
		rs3=stat.executeQuery(squery3);
		String reportname="";
		while(rs3.next())
		{
			reportname=rs3.getString("Rep_Code");
		}
		String hostName = InetAddress.getLocalHost().getHostName();
		System.out.println("com.ZalleLio.Gen.NewMail.alertMail(): host name"+hostName);
		
		text ="The  "+genversionno+" versoin of "+reportname+"  is generated" +
				" Logon to http://"+hostName+":8084/../";
		
		String properties = "select ServerIP from RT_BANK_PARAMETERS_M ";
		// The value read here becomes mail.smtp.host in the system properties object that the mail
		// session is built from.
		mailhost = smtc.getCommonSelectedValue(properties);
		
		// Get system properties
	    Properties props = System.getProperties();

	    // Setup mail server
	    props.put("mail.smtp.host", mailhost);

	    // Get session
	    Session session = Session.getInstance(props,null);

	    // Define message
	    Message msg = new MimeMessage(session);
	    
	    msg.setFrom(new InternetAddress(from));
	    // Non-strict parsing splits the comma-separated recipient string into addresses.
	    msg.setRecipients(Message.RecipientType.TO,
	    InternetAddress.parse(to, false));
	    msg.setSubject(subject);
	    msg.setText(text);

	    // Send message
	    Transport.send(msg);

	    System.out.println("\nMail was sent successfully.");

	    }
	    catch (Exception e)
	    {
	    		System.out.println("Exception raised when sending mail"+e.getMessage());
	    }
		finally
		{
		  // Runs after both success and a caught exception, handing the connection back to
		  // cConnection.
		  releaseConnection();
		}
	}
}
