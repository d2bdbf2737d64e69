/*
 * Moves one named file from a source directory to a destination directory, reading both directory
 * paths from rt_bank_parameters_m while the object is constructed. uploadProcess first checks that
 * the name stays inside the source directory, then copies the bytes, and deletes the source only
 * if the copy is found at the destination. Each outcome is reported through the returned FILE_TYPE
 * and the message field. deleteFile repeats the delete step for the fileName stored by the last
 * uploadProcess call.
 */
package com.ZalleLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

// ---------- Main Class-------

class FileCopy
{
	Connection con =null;
	
	Statement stat=null;
	PreparedStatement pstat=null;
	ResultSet rs=null;		
	/**
	 * Static, so every FileCopy instance shares it; each method assigns it immediately before
	 * running the query.
	 */
	static String sQuery=null;				
	String inPath;				
	String oPath;					
															  
	cConnection userCon 	= new cConnection();
	private void makeConnection()
	{
		con 				= userCon.getReportToolConnection();
	}
	private void releaseConnection()
	{
		userCon.releaseConnection(con);
	}	

	//---------Retrieving Source Path------------	
	public String getSourcePath()	
	{						
									
		try
		{				
			sQuery="select Runtime_format_path_tmp  from rt_bank_parameters_m";
			makeConnection();
			stat=con.createStatement();					
			rs=stat.executeQuery(sQuery);							
			// When the table has several rows the last value wins; when it has none, oPath keeps
			// its earlier value, which is null on first use.
			while(rs.next())	{oPath=rs.getString(1);}								 
		}
		catch(Exception e){System.out.println("Exception raised" + e);}
		// Placed after the try so the connection is released even when the query throws.
		releaseConnection();
		return(oPath);		
	}
			
	//---------Retrieving Distination Path------------

	public String getDestinationPath()	
	{						
									 
		try
		{				
			sQuery="select Runtime_format_path  from rt_bank_parameters_m";
			makeConnection();
			stat=con.createStatement();					
			rs=stat.executeQuery(sQuery);							
			while(rs.next())	{inPath=rs.getString(1);}								 
		}
		catch(Exception e){System.out.println("Exception raised" + e);}
		
		releaseConnection();
		return(inPath);		
	}
	/**
	 * These initializers run at construction after userCon is set, so each new FileCopy runs two
	 * queries; note that the source path comes from the _tmp column.
	 */
	String  dirPathSource = getSourcePath();
	String	dirPathDest= getDestinationPath();
	int FILE_TYPE=0;
	String message=null;
	String fileName=null;
	public void setMessage(String message) {
	    this.message = message;
	}
	
	public String getMessage() {
	    return message;
	}
		
	/**
	 * Canonical paths resolve ".." and links, so a name such as "../x" that leaves baseDir gives
	 * false; the trailing separator keeps a sibling like "/data/in2" from matching base
	 * "/data/in". A path that cannot be resolved counts as outside.
	 */
	private static boolean isWithinDirectory(String baseDir, File file)
	{
		try
		{
			String base = new File(baseDir + "/").getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		}
		catch(IOException e)
		{
			return false;
		}
	}

	/**
	 * Returns -1 with a message set on failure, otherwise 0. FILE_TYPE is reset at the start of
	 * each call.
	 */
	public int uploadProcess(String fName)
	{
		fileName=fName;
		FILE_TYPE=0;
		File sourceFile =new File(dirPathSource+"/"+fName);
		System.out.println("dirPathSource"+dirPathSource);
		System.out.println(dirPathDest);		
		// Checked before any file access, so fName cannot reach a file outside dirPathSource.
		if(!isWithinDirectory(dirPathSource, sourceFile))
		{
			FILE_TYPE=-1;
			setMessage("File specified does not exists !");
			return(FILE_TYPE);
		}
		if(!(sourceFile.isDirectory()))			
		{							
			if(sourceFile.exists())
			{								
				try{		
						try(InputStream is=new FileInputStream(sourceFile)){
						// The buffer is sized from available() and filled by a single read; the
						// copy keeps the source's own name in dirPathDest.
						int size =is.available();												
						System.out.println("The Size is"+size);						
						byte[] fileByte =new byte[size];
						is.read(fileByte);
						is.close();			
				
						File fileObj=new File(dirPathDest+"/"+sourceFile.getName());
								
						try(FileOutputStream fos=new FileOutputStream(fileObj)){
						fos.write(fileByte);
						fos.close();
						}
						}
				}catch(IOException ie){}//------File Conversion Catch Ends-----

			}else{ FILE_TYPE=-1;setMessage("File specified does not exists !");}
						
			// the source is only removed once the copy is present at the destination
			if(FILE_TYPE!=-1)		
			{
				
				File fileDest=new File(dirPathDest+"/"+sourceFile.getName());
				
				if(fileDest.exists())
				{
					
					File sourceFileN =new File(dirPathSource+"/"+fileName);
					
					sourceFileN.delete();	
						
				}
				else
				{
					FILE_TYPE=-1;
					setMessage("File not copied.DELETION NOT AllOWED !");
				}
			}
		}
		else
		{
			FILE_TYPE=-1;
			setMessage("File specified is a directory not a file !");
		}
		return(FILE_TYPE);						
	}	

	public void deleteFile()
	{
				// getName() drops any directory parts of the stored fileName, which matches the
				// destination name that uploadProcess wrote.
				File fileDest=new File(dirPathDest+"/"+new File(dirPathSource+"/"+fileName).getName());
				
				if(fileDest.exists())
				{
					
					File sourceFileN =new File(dirPathSource+"/"+fileName);
					
					// The containment check comes only after the destination is confirmed, and it
					// is done before anything is deleted.
					if(!isWithinDirectory(dirPathSource, sourceFileN))
					{
						FILE_TYPE=-1;
						setMessage("File specified does not exists !");
						return;
					}
					
					sourceFileN.delete();	
						
				}
				
				else
				{
					FILE_TYPE=-1;
					setMessage("File not copied.DELETION NOT AllOWED !");
				}
	}
	
	
	public static void main(String args[])
	{
		// Constructing the object only runs the two path queries through the field initializers;
		// no file is copied.
		new FileCopy();	
		
	}
}
