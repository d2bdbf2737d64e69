package com.ZalleLio;

import java.io.File;
import java.io.FilenameFilter;

/**
* The FilenameFilter class.
*/
class JpegNameFilter
	implements FilenameFilter
{

	/**
	* The class variable to store the filter string.
	*/
	String sCompare = "";


	/**
	* Stores the upper-cased string the file names must contain.
	*/
	public JpegNameFilter( String sName )
	{
		sCompare = sName.toUpperCase();
	}

		
	/**
	* The function to filter out the File with extension as .jpeg and the 
	* filename containing the string provided in constructor.
	* 
	* @param   dir The directory in which the file is created.
	* @param   name The name of the file.
	*/
	public boolean accept(File dir,String  name)
	{
		name = name.toUpperCase();
		// Both sides are upper-cased, so matching ignores case: "a.jpeg" and "A.JPEG" pass, while
		// ".jpg" files never do.
		return	( name.indexOf( sCompare ) != -1 && name.endsWith(".JPEG") );
	}

}
