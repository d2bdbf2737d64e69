/*
 * Runs an XQuery against one XML file and flattens the answer into name/value pairs in a Hashtable
 * supplied by the caller. The constructor prepares a Saxon configuration, a query processor and a
 * stream source for the file. getXMLResult builds the query text from the section code, list code,
 * flag and group-by column, then parses the document, runs the query and walks the result. Each
 * returned element holds text of the form NAME~value, which is split on the tilde and stored under
 * the trimmed name.
 */
package com.ZalleLio.xml;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.AxisIterator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.QueryProcessor;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;

public class XQueryWithoutPageSecurity {
	
	private QueryProcessor xquery=null;
	private StaticQueryContext staticContext=null;
	private DynamicQueryContext dynamicContext=null;
	private StreamSource sStream=null;
	private int curindex=0;
	private int curPage=1;
	private String filePath=null;
	
	/**
	 * The path is only wrapped in a StreamSource here; the document is parsed inside getXMLResult
	 * on each call.
	 */
	public XQueryWithoutPageSecurity(String filePath){
	staticContext=new StaticQueryContext(new Configuration());
	xquery=new QueryProcessor(staticContext);
	
	sStream=new StreamSource(filePath);
	}

	
	
	/**
	 * Fills and returns the same tbXMLData it receives, and a name already present is overwritten,
	 * so the last match returned by the query wins. On any exception the stack trace is printed
	 * and the table comes back with whatever was added before the failure.
	 */
	public Hashtable getXMLResult(String SectionCode,String ListCode, String sFlag, String GroupByCol,Hashtable tbXMLData) 
	{try{	System.out.println(SectionCode + "<<SectionCode" + "  ListCode>>"+ ListCode);
		System.out.println("sFlag>>"+sFlag);
		System.out.println("GroupByCol>>"+GroupByCol);
		System.out.println("tbXMLData>>"+tbXMLData);
		String sQuery = "";
			// "FP" and "FC" read the XMLDETAILS fields directly under LIST, "MS" is handled below,
			// and any other flag leaves sQuery empty.
			if((sFlag.trim().equals("FP")) || (sFlag.trim().equals("FC")))
			{
				sQuery = "<result>{ for $b in /XMLSAVE/DATAINFORMATION/SECTION, $c in $b/LIST/FIXEDCELL/FIELDID "+
						 "where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' "+
						 "return <FIXEDCELL>{string($c/@NAME)}~{string($c) }</FIXEDCELL>}"+
						 "{for $b in /XMLSAVE/DATAINFORMATION/SECTION "+
						 "for $d in $b/LIST/REPORTNOTES/FIELDID "+
						 "where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' "+
						 "return <REPOTNOTES> {string($d/@NAME)}~{string($d) } </REPOTNOTES> } "+
						 "{ for $b in /XMLSAVE/DATAINFORMATION/SECTION "+
						 "for $e in $b/LIST/XMLDETAILS/FIELDID where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' return <FIELD> {string($e/@NAME)}~{string($e) } </FIELD> }</result>";
			}
			else if(sFlag.trim().equals("MS"))
			{
			// Here $b is the query's section variable, so sPath is query text that is spliced into
			// the third block.
			String sPath="$b/LIST";
			System.out.println("in com.reptl.xml.XQueryWithoutPageSecurity.java  ... GroupByCol=== "+ GroupByCol);
			// Each semicolon-separated column becomes an upper-cased step: "a;b" gives
			// $b/LIST/A/B/XMLDETAILS/FIELDID, and "PARTY_CD" alone gives
			// $b/LIST/PARTY_CD/XMLDETAILS/FIELDID.
			if (GroupByCol.indexOf(";") != -1)
		    {	
				String[] result = GroupByCol.split(";");			    
			   for (int nj = 0; nj < result.length; nj++)
			   {
				   sPath = sPath+"/"+result[nj].toUpperCase();
			   }
			   sPath  = sPath+"/XMLDETAILS/FIELDID";
		    }
			else
				sPath  = sPath+"/"+GroupByCol.toUpperCase()+"/XMLDETAILS/FIELDID";
			System.out.println(sPath);
			// Same three blocks as the FP/FC query, except that the detail fields come from the
			// nested group-by path.
			sQuery = "<result>{ for $b in /XMLSAVE/DATAINFORMATION/SECTION, $c in $b/LIST/FIXEDCELL/FIELDID "+
					 "where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' "+
					 "return <FIXEDCELL>{string($c/@NAME)}~{string($c) }</FIXEDCELL>}"+
					 "{for $b in /XMLSAVE/DATAINFORMATION/SECTION "+
					 "for $d in $b/LIST/REPORTNOTES/FIELDID where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' "+
					 "return <REPOTNOTES> {string($d/@NAME)}~{string($d) } </REPOTNOTES> } "+
					 "{ for $b in /XMLSAVE/DATAINFORMATION/SECTION "+
					 "for $e in "+sPath+" where $b/@XMLID='"+escapeLiteral(SectionCode)+"' and $b/LIST/@XMLID='"+escapeLiteral(ListCode)+"' return <FIELD> {string($e/@NAME)}~{string($e) } </FIELD> }</result>";
			}	

			XQueryExpression exp = xquery.compileQuery(sQuery);
			DynamicQueryContext dynamicContext=new DynamicQueryContext(staticContext.getConfiguration());
			dynamicContext.setContextNode(xquery.buildDocument(sStream)); 
			SequenceIterator books = exp.iterator(dynamicContext);
			//Adding row of the page in Hashtable
			while(true)
			{
				NodeInfo book = (NodeInfo) books.next();
				if (book == null)
					break;
				// The query yields one result element, whose children are the FIXEDCELL,
				// REPOTNOTES and FIELD elements carrying NAME~value text.
				AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
			System.out.println("bookChild :"+bookChild);
				while(true)
				{
					NodeInfo bookData = (NodeInfo) bookChild.next();
					if (bookData == null)
						break;
					// StringTokenizer skips empty tokens, so "AMOUNT~1500" stores AMOUNT → 1500
					// and "AMOUNT~" stores AMOUNT → "". With "~1500", 1500 becomes the name and
					// the value is empty. A value that contains "~" splits into further name/value
					// pairs.
					StringTokenizer token = new StringTokenizer(bookData.getStringValue(),"~");
					while(token.hasMoreElements()){
					String name=(String)token.nextElement();
					String value="";
					if(token.hasMoreElements())
						{						
							value=(String)token.nextElement();
						}
						tbXMLData.put(name.trim(),value);
					}				
				}
			}	
		System.out.println(" in com.Reptl.xml.XQueryWithoutPageSecurity.java  tbXMLData==" + tbXMLData );
		return tbXMLData;
	}catch(Exception e){
		e.printStackTrace();
		}
	
	 return tbXMLData;
}

	// Escapes a value for use inside a single-quoted XQuery string literal
	private static String escapeLiteral(String value)
	{
		// For example, O'Neil & Co becomes O''Neil &amp; Co, and a null value becomes the text
		// "null".
		return String.valueOf(value).replace("&", "&amp;").replace("'", "''");
	}

/**
 * Sample run: an "MS" query for Section1 and ListPqrty grouped by PARTY_CD, which prints the
 * filled table.
 */
public static void main(String[] args) {
XQueryWithoutPageSecurity query=new XQueryWithoutPageSecurity("C:\\ReportOutput\\XML\\Sample_ContractNote_MS_3232_2006-02-06_11_104_1_V1.xml");
   
    Hashtable tb=new Hashtable();
String ReportCriteria="Section:form16details;List:salarydetails;EMPID:KLJ-00004/KP -0001/DL-0001";
    
 tb=query.getXMLResult("Section1","ListPqrty","MS", "PARTY_CD",tb);

System.out.println("tb== "+tb);

}

}
