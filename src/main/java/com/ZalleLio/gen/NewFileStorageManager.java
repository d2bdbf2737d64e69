/*
 * Holds a report file name, an input path and an output folder path that callers set.
 * getReportFile joins the output folder and the file name into a File. The input path is only
 * stored and returned.
 */
package com.ZalleLio.gen;

import java.io.File;

public class NewFileStorageManager
{
	String   fileName= null;
	String sOutputPath=null;
	String sInputPath = null;
	
	public void setReportFileName(String fileName)
	{
		System.out.println("NewFileStorageManager.fileName is ************************* "+fileName);
		this.fileName = fileName; 
	}
	public String getReportFileName()
	{
		return this.fileName; 
	}
	public void setInputPath(String path)
	{
		this.sInputPath=path;
	}
	public String getInputPath()
	{
		return this.sInputPath;
	}
	public void setOutputFolderPath(String path)
	{
		this.sOutputPath=path;
	}
	public String getOutputFolderPath()
	{
		return this.sOutputPath;
	}
	public File getReportFile()
	{
		fileName = this.getReportFileName();
		String filePath = this.getOutputFolderPath();
		
		File reportFile =null;
		try
		{
			// The parts are joined with "/". If the folder or name was never set, Java string
			// joining puts the text "null" in its place, for example "null/report.txt".
			reportFile=new File(filePath+"/"+fileName);
		
		}	
		catch(Exception e)
		{
			System.out.println("Exception raised"+e);
			
		}
		return reportFile;
		
	}
	
	
	public static void main(String[] args)
	{
		
	}	
}
