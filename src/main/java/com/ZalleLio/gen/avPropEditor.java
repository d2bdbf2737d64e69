/*
 * Loads a properties file from a web application's WEB-INF folder, lets callers read and change
 * its values, and writes them back. It also enumerates the properties to edit by using a shared
 * help file. When a report id is given, the report's style from rpttbl selects the file to load,
 * and saving goes to a per-report copy under WEB-INF/props. Editors come from getPropEditor, which
 * first creates the static HelpProps from prophelp.prop and then prepares the prompt list. After
 * nextElement, getPrompt, getHelpText, getValue() and getNumLines all refer to the current
 * property.
 */
package com.ZalleLio.gen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.servlet.jsp.JspException;

import net.avman.RRSupport.ReportFactory;
import net.avman.RRSupport.avProperties;
import net.avman.RRSupport.tagResults;

public class avPropEditor implements Enumeration {
  Properties prop=null;
  TreeSet PromtList=new TreeSet();
  Iterator PromptIterator=null;
  /**
   * setPromptsList, nextElement and getNumLines read this editor's properties, so it must exist
   * before any of them runs.
   */
  static avPropEditor HelpProps=null;
  boolean DoneNext=false;
  String PropName=null;
  String PromptName=null;
  String Prompt=null;
  String HelpText=null;
  public String PropHelpPrefix=null;
  String path;
  public String PropFileName;
  public String SavePropFileName;
  public String ReportStyle=null;

  private static Properties propnew = null;

  public avPropEditor(String path, String PropFileName, String PropHelpPrefix) throws JspException {
    this(false,path,PropFileName,PropHelpPrefix,null,null);
  }

  public avPropEditor(String path, String PropFileName, String PropHelpPrefix,String DataSrc, String RptId) throws JspException {
    this(false,path,PropFileName,PropHelpPrefix,DataSrc,RptId);
  }

  /**
   * With RptId null, the given file and prefix are used and saves go back to the same file.
   * Otherwise getPropFileInfo chooses both file names, and the PropHelpPrefix argument is not
   * stored. When throwit is false, as in both shorter constructors, a missing or unreadable file
   * leaves the properties empty instead of failing.
   */
  public avPropEditor(boolean throwit, String path, String PropFileName, String PropHelpPrefix,String DataSrc, String RptId) throws JspException {   	
    
        System.out.println("in avPropEditor()"+RptId);
    if (RptId==null){
        System.out.println("RptId is null");
       this.PropHelpPrefix=PropHelpPrefix;
       this.PropFileName=PropFileName;
       this.SavePropFileName=PropFileName;
       
    }
    else{
        System.out.println("RptId not null");
        getPropFileInfo(path,DataSrc,RptId);
    	
    }
    this.path=path;
   
    prop=new Properties();
    String newpath = this.path+"/WEB-INF/"+this.PropFileName;
    System.out.println("Newpath-->"+newpath);
    try {
      FileInputStream in=new FileInputStream(newpath+"");
      try {
        prop.load(in);
      } finally {
        in.close();
      }
      in = null;
    } catch(FileNotFoundException e){
      System.out.println("File not found:" + e);
      if (throwit){
        throw new JspException(" File not found: " + path+"/WEB-INF/"+ this.PropFileName + " Diagnostics="+e);
      }
    } catch(Exception e){
      System.out.println("Error:" + e);
      if (throwit){
        throw new JspException("Error: " + e);
      }
    }

    // A PropHelpPrefix key in the loaded file overrides the argument; a report-based editor with
    // no such key falls back to "report_".
    this.PropHelpPrefix = prop.getProperty("PropHelpPrefix", this.PropHelpPrefix);
    if(this.PropHelpPrefix==null && RptId!=null){
    	this.PropHelpPrefix ="report_";
    }
    System.out.println("this.PropHelpPrefix="+this.PropHelpPrefix);
  }

  /**
   * Reads rptstyle for RptId through tagResults. The id must parse as a long before it is placed
   * in the SQL text. A style that is not an integer throws NumberFormatException after the result
   * has been closed.
   */
  public void getPropFileInfo(String sPath, String DatabaseName,String RptId) throws JspException {
  	  System.out.println("in getPropFileInfo");
   try {
     Long.parseLong(RptId.trim());
   } catch (NumberFormatException e) {
     throw new JspException("Invalid report id: " + RptId);
   }
   String SqlStmt="SELECT * from rpttbl where rptid= "+RptId;
    avProperties props = new avProperties(sPath, DatabaseName+".prop");
    tagResults hstmt1 = new tagResults(props,SqlStmt,1);
    try {
    this.ReportStyle = hstmt1.Field("rptstyle");

   System.out.println("ReportStyle-->"+this.ReportStyle);int rptStyle = Integer.parseInt(this.ReportStyle);
   // PropFileName is the field, which is still null when this is called from the constructor, so
   // there the style always picks the default file. For example, style 3 gives excel.prop, styles
   // 4 and 6 give text.prop, and unlisted styles give executive.prop.
   if (PropFileName==null){
   		switch(rptStyle) {
   				case 0:
   					PropFileName ="standard.prop";
   					break;
   				case 1:
   					PropFileName ="executive.prop";
   					break;
  				case 2:
   					PropFileName ="label.prop";
   					break;
  				case 3:
   					PropFileName ="excel.prop";
   					break;
  				case 5:
   					PropFileName ="word.prop";
   					break;
  				case 4:
   					PropFileName ="text.prop";
   					break;
			    case 6:
			    	PropFileName ="text.prop";
   					break;
    			case 7:
    				PropFileName ="xtab.prop";
   					break;
  				case 8:
   					PropFileName ="fop.prop";
   					break;
   				case 9:
   					PropFileName ="fop.prop";
   					break;
   				case 10:
   					PropFileName ="unf_standard.prop";
   					break;
   				case 11:
   					PropFileName ="unf_executive.prop";
   					break;
  				case 12:
   					PropFileName ="unf_label.prop";
   					break;
 				case 13:
   					PropFileName ="unf_word.prop";
   					break;
				case 14:
   					PropFileName ="unf_fop.prop";
   					break;
   				case 15:
   					PropFileName ="unf_fop.prop";
   					break;
   				case 16:
   					PropFileName ="standard.prop";
   					break;
  				case 17:
   					PropFileName ="template.prop";
   					break;
   				case 18:
    				PropFileName ="card.prop";
   					break;
   				case 19:
    				PropFileName ="xtabexcel.prop";
   					break;
   				case 20:
   					PropFileName ="executive.prop";
   					break;
   				default : PropFileName ="executive.prop";
   					break;
  		}
  	  }
System.out.println("PropFileName="+PropFileName);
    } finally {
    hstmt1.close();
    }
	// When a per-report file exists it overrides the default; for example, id 42 with style 3
	// loads props/R42_3. Saves go to that name whether or not it existed, which leaves the default
	// file unchanged.
	File F = new File(sPath+"/WEB-INF/props/R"+RptId+"_"+this.ReportStyle);
	if (F.exists()){
	   PropFileName= "props/"+"R"+RptId+"_"+this.ReportStyle;
	}
  SavePropFileName= "props/"+"R"+RptId+"_"+this.ReportStyle;
  System.out.println("SavePropFileName="+SavePropFileName);
  }

  /**
   * Lists only names directly in WEB-INF that end in ".prop"; files under WEB-INF/props are not
   * included.
   */
  public static ArrayList getPropNamesFromPath(String path){
    File dir = new File(path+"/WEB-INF");
    ArrayList FileNames = new ArrayList();
    String[] s = dir.list();
    for (int i=0; i < s.length; i++){
      if(s[i].endsWith(".prop") ){
        FileNames.add(s[i]);
      }
    }
    return FileNames;
  }

  public static ArrayList getPropNamesFromReportTypes() {
    return ReportFactory.getAllPropFileNames();
  }


  /**
   * Returns the first column of every ODBCINFO row, read through avProperties built from sPath and
   * DatabaseName plus ".prop".
   */
  public static ArrayList getPropNamesFromDB(String sPath, String DatabaseName) throws JspException {
    ArrayList FileNames = new ArrayList();
    String SqlStmt="SELECT DATASRC from ODBCINFO ";
    avProperties props = new avProperties(sPath, DatabaseName+".prop");
    tagResults hstmt1 = new tagResults(props,SqlStmt,0);


    while(hstmt1.next()) {
      FileNames.add(hstmt1.Field(1));
    }


    hstmt1.close();
    hstmt1=null;
    return FileNames;
  }

  // all instances share the same help prop editor, created on first use
  public static synchronized avPropEditor getPropEditor(String path, String PropFileName, String PropHelpPrefix,String DataSrc, String RptId ) throws JspException {
    if (HelpProps==null){
      HelpProps=new avPropEditor(path, "prophelp.prop", null);
    }
    // Every call returns a new editor and only HelpProps is shared. If prophelp.prop is missing,
    // HelpProps stays empty and editors get no prompts.
    avPropEditor pe=new avPropEditor(path, PropFileName, PropHelpPrefix,DataSrc,RptId);
    pe.setPromptsList();
    return pe;
  }
  public static synchronized avPropEditor getPropEditor(String path, String PropFileName, String PropHelpPrefix) throws JspException {
  	return getPropEditor(  path,  PropFileName,  PropHelpPrefix,null,null);

  }
  public String getValue(String Key){
    return prop.getProperty(Key);
  }

  public String getValue(){
    return prop.getProperty(PropName);
  }

  /**
   * Uses the help file's rows_ value for the current prompt when it is a positive number; a
   * missing or non-numeric value is ignored. Otherwise it counts the newlines in the current
   * value, so "a\nb" gives 1, "a\nb\n" gives 2 and a missing value gives 0.
   */
  public int getNumLines(){
    int NumLines=0;
    try {
      NumLines=Integer.parseInt(HelpProps.prop.getProperty("rows_"+PromptName));
    } catch(Exception e) {}

    if (NumLines>0) return NumLines;
    String s = prop.getProperty(PropName);
    if (s==null) return 0;
    boolean cont=true;
    int count=0;
    int inx=0;
    while(true) {
      inx = s.indexOf('\n',inx);
      if (inx==-1) break;
      count++;
      inx++;
      if (inx > s.length()) break;
    }
    return count;
  }

  public void setValue(String Key, String val){
    // Properties cannot hold null values, so null is stored as an empty string.
    if (val==null) val="";
    prop.setProperty(Key, val);
  }


  public Properties getProp(){
    return prop;
  }

  /**
   * Writes every property, with comment as the header, to WEB-INF/SavePropFileName; any failure is
   * printed and rethrown as JspException.
   */
  public void save(String comment) throws JspException{
    try {
      FileOutputStream out=new FileOutputStream(path + "/WEB-INF/"+ SavePropFileName);
      try {
        prop.store(out,comment);
      } finally {
        out.close();
      }
      out=null;
    }  catch(Exception e){System.out.println("Error: "+e); throw new JspException("Error: " + e);}
  }

  public  void setPromptsList(){
    // call in order - first call propEditorObj.setPromptsList() to set up the iterator
    // then call propEditorObj.hasMoreElements() and .nextElement() to iterate
    // use propEditorObj.getPrompt() and getHelpText() to get the strings for the current property
    //
    Enumeration EnumList=HelpProps.getProp().propertyNames();
    System.out.println("7");
    // Without a prefix, the edited file's own PropHelpPrefix value is used.
    if (PropHelpPrefix==null) PropHelpPrefix = getValue("PropHelpPrefix");
    while(EnumList.hasMoreElements()){
      PromptName=(String)EnumList.nextElement();
      // Only help keys that start with the prefix become prompts; the TreeSet keeps them sorted
      // and drops duplicates.
      if(PromptName.startsWith(PropHelpPrefix)){
        PromtList.add(PromptName);
      }
    }
    System.out.println("9");
    PromptIterator=PromtList.iterator();
    return;
  }

  public boolean hasMoreElements(){
    return PromptIterator.hasNext();
  }

  /**
   * The property name is the prompt key after its first '.', so "report_.title" gives "title", and
   * a key with no '.' is used whole. The prompt is the help value of the key, and the help text is
   * the help value of "help_" plus the key.
   */
  public String nextElement(){
    PromptName=(String)PromptIterator.next();
    String PromptPrefix=PromptName.substring(0,PromptName.indexOf(".")+1);
    PropName=PromptName.substring(PromptPrefix.length());
    Prompt=HelpProps.getValue(PromptName); 
    HelpText=HelpProps.getValue("help_"+PromptName);

    return PropName;
  }

  public String getHelpText(){
    return HelpText;
  }

  public String getPrompt(){
    return Prompt;
  }

}
