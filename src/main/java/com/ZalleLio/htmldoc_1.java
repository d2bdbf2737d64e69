/*
 * Converts an HTML file to PDF like htmldoc, but finds the ghtmldoc executable relative to the
 * HTML file instead of reading it from configuration. toPdf builds the argument array and records
 * the page span in totalPages. runCommand uses that span to pick a spin count before waitFor, and
 * returns the exit code, 1 when starting or waiting fails, or 0 on IllegalThreadStateException.
 */
package com.ZalleLio;

public class htmldoc_1 
{
	String command=null;
	int totalPages=0;
	public int toPdf(String sHtmlFile,String sFile1, String header_lcr, String footer_lcr, String PaperSize,String BrowserPixel,String Orientation, String startpage, String endpage)
	{
			System.out.println("sHtmlFile : "+ sHtmlFile);
			System.out.println("PDFFile : "+ sFile1);
			// Walks up two backslash levels. For C:\app\out\r.html, the first index is the one
			// before r.html and the second the one before out, so exeLoc becomes
			// C:\app\htmldoc\ghtmldoc. With fewer than two backslashes, substring throws.
			int lIndex=sHtmlFile.lastIndexOf("\\");
			lIndex=sHtmlFile.substring(0,lIndex).lastIndexOf("\\");
			
			String exeLoc=sHtmlFile.substring(0,lIndex)+"\\htmldoc\\ghtmldoc";
			System.out.println("exe location "+exeLoc);
			
			String topdfcommand=exeLoc+" --webpage --header "+header_lcr+" --footer "+footer_lcr+" --browserwidth "+ BrowserPixel +" --size "+PaperSize+" --"+Orientation+" -f \""+sFile1+"\" "+sHtmlFile;
			System.out.println("topdf command--------"+topdfcommand);
			// For example, pages 1 to 12 give 12, which falls in the 11–50 spin tier.
			totalPages=new Integer(endpage).intValue()-new Integer(startpage).intValue()+1;
			String[] cmdarray = {exeLoc, "--webpage", "--header", header_lcr, "--footer", footer_lcr, "--browserwidth", BrowserPixel, "--size", PaperSize, "--"+Orientation, "-f", sFile1, sHtmlFile};
			int flag= runCommand(topdfcommand, cmdarray);
			return flag;
	}	
	public int executeCommand(String command) 
	{
		return runCommand(command, null);
	}
	private int runCommand(String command, String[] cmdarray)
	{
        try {
        		System.out.println("before exec command");
                // Runs the array when toPdf supplies one, and the single string when called from
                // executeCommand.
                Process process = cmdarray != null ? Runtime.getRuntime().exec(cmdarray) : Runtime.getRuntime().exec(command);
                System.out.println("after executing command");
                long i=0;
                
                if(totalPages<=10)
                	i=0;
                else if(totalPages>10 && totalPages<=50)
                	i=400000000L;
                else if(totalPages>50 && totalPages<=75)
                	i=1000000000L;
                else if(totalPages>75 && totalPages<=100)
                	i=2000000000L;
                else
                	i=6000000000L;
                System.out.println("Total Page "+totalPages+" i="+i);
                // Counts down from the chosen tier value to −1 before waiting for the exit code.
                for(;i>=0;i--);
                return process.waitFor();
        } 
        catch (IllegalThreadStateException ex) 
        {
        	System.err.print("IllegalThreadException is Caught: " + ex.toString());
        	return 0;
        }
        catch (Exception e) 
        {
            System.err.print(e.toString() + " caught while running:\n\n");
            return 1;
        }
	}
	public static void main(String args[])
	{
		// Creates an htmldoc, not an htmldoc_1, and does nothing else.
		new htmldoc();
	}	
}
