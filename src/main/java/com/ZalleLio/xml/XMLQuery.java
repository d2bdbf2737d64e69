/*
 * Builds XQuery strings from "Name:value;..." report criteria, runs them with Saxon against one
 * XML report file, and collects each returned FIELD as a name-value entry in a Hashtable the
 * caller supplies. The flag argument picks the query shape. FC and FP filter sections by the
 * criteria attributes, limit them to a window of PAGE values when there are more than 30 pages,
 * and add a fixed-cell query. MS matches a run of consecutive criteria combinations, and PG
 * matches a list of page numbers. The curPage and curindex fields persist between calls, so
 * repeated calls on one instance step forward through pages.
 */
package com.ZalleLio.xml;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.QueryProcessor;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;

public class XMLQuery {
	   /**
	    * Ordered criteria strings; the MS branch starts at the position of the requested criteria
	    * string in this list and may read the ones after it.
	    */
	   private Vector vtReportCriteria= null;
	   private QueryProcessor xquery = null;
	   /**
	    * Holds the one Saxon Configuration that both compiles every query and backs each per-call
	    * DynamicQueryContext.
	    */
	   private StaticQueryContext staticContext = null;
	   private DynamicQueryContext dynamicContext = null;
	   /**
	    * Created once from the path; every query execution builds a fresh document tree from it.
	    */
	   private StreamSource sStream = null;
	   /**
	    * Position in arResult1 where the next PG call starts; it moves only when a call reaches
	    * its 30-page cut-off.
	    */
	   private int curindex =0;
	   /**
	    * First page number of the next paged FC/FP query; starts at 1 and is raised by each paged
	    * call.
	    */
	   private int curPage = 1;
	   private String filePath =null;
 
	 
	   public XMLQuery(String filePath, Vector vtReportCriteria) {
		   
		   staticContext = new StaticQueryContext(new Configuration());
		   xquery = new QueryProcessor(staticContext);
		   sStream = new StreamSource(filePath);
		   this.vtReportCriteria = vtReportCriteria;
	    } 

	   /**
	    * Adds entries into tbXMLData and returns that same table. Any exception, such as a
	    * criteria token without ':' or an MS criteria string absent from vtReportCriteria, is
	    * printed, and the table is returned with whatever was already added. A flag other than FC,
	    * FP, MS or PG leaves both query strings empty, so nothing runs.
	    */
	   public Hashtable getXMLResult(String sRepeatingValue,int page,Hashtable tbXMLData,int totalPages,String flag,ArrayList arResult1) {
		   try {
			   int num =0;
			   // num is how many pages past curPage a paged FC/FP query covers: 10 when curPage is
			   // 0, otherwise 30.
			   if(curPage == 0)
			   num=10;
			   else
			   num =30;

			   SequenceIterator books =null;
			   String Query = "";
			   String sQuery1 = "";
			   int temptotPages = 0;
			   long timeCount = System.currentTimeMillis();
			   if(flag.trim().equals("FC") || flag.trim().equals("FP")){//Fixed cell and first page
				   String s = "'PAGE"+curPage+"'";
				   StringTokenizer token1 =  new StringTokenizer(sRepeatingValue,";");
				   String sCondition = "";
				   String sCondition1 = "";
				    while (token1.hasMoreElements()) { //sRepeatingValue = Section:Section1;List:List1;NIT.CODE:1;CLUSTER.CODE:1;....
				      String sCombination =  (String)token1.nextElement();
				      // Text before the first ':' is the attribute name, upper-cased; SECTION and
				      // LIST map to the SECID and LISTID attributes.
				      String sName = sCombination.substring(0,sCombination.indexOf(":")).toUpperCase();
				      if(sName.trim().equals("SECTION"))
				         sName ="SECID";
				      else if(sName.trim().equals("LIST"))
				         sName ="LISTID";
				      // ampersands are written as entity references and apostrophes are doubled so the value stays inside its XQuery string literal
				      String sVal = sCombination.substring(sCombination.indexOf(":")+1,sCombination.length()).replace("&", "&amp;").replace("'", "''");
				      // example @CHNL = 'Y300'
				      String sComb = "@"+sName.toUpperCase()+" = '"+sVal+"'";
				      // Only the last criterion lacks the trailing " and ", so
				      // "Section:S1;List:L1;SETTLEMENT_NO:2005228" becomes "$b/@SECID = 'S1' and
				      // $b/@LISTID = 'L1' and $b/@SETTLEMENT_NO = '2005228'".
				      if(!token1.hasMoreElements())
				        sComb = "$b/@"+sName.toUpperCase()+" = '"+sVal+"'";
				      else
				        sComb = "$b/@"+sName.toUpperCase()+" = '"+sVal+"' and ";
				      sCondition =  sCondition + sComb;
				    }
		            // Runs as a second query over the same sections restricted to
		            // FIELDTYPE='FIXEDCELL', with no page filter; its entries are put after the
		            // main query's and so replace any with the same name.
		            sQuery1 = "for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID where  "+sCondition +" and $b/@FIELDTYPE='FIXEDCELL' return <FIELD>{string($c/@NAME)}~{string($c)}</FIELD>";
		            

				   // With curPage 1 and num 30 the loop yields 'PAGE1', 'PAGE2' ... 'PAGE31' and
				   // leaves curPage at 31 for the next call.
				   if(totalPages > 30){
					   int tempPage = curPage;
						while(curPage != (tempPage+num)){
							curPage ++;
							s =s+", 'PAGE"+curPage+"'";
							
						}
					   // ends-with accepts any PAGE attribute that ends in one of the literals, so
					   // 'PAGE3' matches "PAGE3" and "XPAGE3" but not "PAGE31".
					   Query = " for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID, $s in  ("+s+")   where  ends-with ($b/@PAGE, $s) and  " +sCondition+"   return <FIELD>{string($c/@NAME)}~{string($c)}</FIELD>";
					}
				   else{
					   // With 30 pages or fewer, every section matching the criteria is returned
					   // and curPage is left unchanged.
					   Query = " for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID  where   " +sCondition +"   return <FIELD> {string($c/@NAME)}~{string($c)}</FIELD>";
				  }
			   }
			   else if(flag.trim().equals("MS")){//Multisection
			        String comb ="";
					int i = vtReportCriteria.indexOf(sRepeatingValue);
					 for ( i = i; i < vtReportCriteria.size(); i++){
						 String repeatingVal = (String)vtReportCriteria.elementAt(i);

							StringTokenizer token1 =  new StringTokenizer(repeatingVal,";");
						    String tempSVal = "";
							// Each criteria string is reduced to its non-SECTION, non-LIST values
							// joined with '¢'; the sample in main gives
							// "2005228¢80000000¢80000005¢ACC".
							while (token1.hasMoreElements()) { //sRepeatingValue = Section:Section1;List:List1;NIT.CODE:1;CLUSTER.CODE:1;....
						      String sCombination =  (String)token1.nextElement();
						      String sName = sCombination.substring(0,sCombination.indexOf(":")).toUpperCase();
						      // section and list entries are not part of the combination value
						      if(sName.trim().equals("SECTION")){
						         sName ="XMLID";
						         continue;
						      }
						      else if(sName.trim().equals("LIST")){
						         sName ="XMLID";
						         continue;
						      }
						      String sVal = sCombination.substring(sCombination.indexOf(":")+1,sCombination.length());
						      if(tempSVal.trim().equals(""))
							        tempSVal = sVal;
							      else
							        tempSVal = tempSVal+"¢"+sVal; 
						    }
							// Each combination is escaped like the FC values, quoted, and appended
							// to a comma-separated list of XQuery literals.
							if(comb.trim().equals(""))
						        comb = "'"+tempSVal.replace("&", "&amp;").replace("'", "''")+"'";
							else
							    comb = comb+", '"+tempSVal.replace("&", "&amp;").replace("'", "''")+"'";
									
							 // The lookup uses the unescaped combination, and the page count is
							 // the string three positions after it. If the combination is absent,
							 // totalPages keeps its previous value: the parameter, or the count
							 // found for the previous combination.
							 int index1 = arResult1.indexOf((tempSVal.trim()));
							 if(index1 !=-1){
								String stotalPages = (String)arResult1.get(index1+3);
								 totalPages = Integer.parseInt(stotalPages.trim());
							 }
						     if(temptotPages ==0)
						    	 temptotPages = totalPages;
						     else
						    	 temptotPages = temptotPages + totalPages;
							 
						     // Combinations accumulate until their pages exceed 30 or the last one
						     // is reached.
						     if(temptotPages > 30 || i == vtReportCriteria.size()-1){
							     // Matches FIELDID elements under any XMLDETAILS below the
							     // sections whose NAME ends with one of the collected
							     // combinations. In main arResult1 is empty, so totalPages stays
							     // 100, the sum exceeds 30 on the first combination and the query
							     // is built at once.
							     Query = "let $b := /XMLSAVE/DATAINFORMATION/SECTION for $e in $b//XMLDETAILS/FIELDID, $s in ("+comb+") where ends-with ($e/@NAME, $s) " +
					    	 		"return <FIELD> {string($e/@NAME)}~{string($e)} </FIELD>";
						    	 
						    	 break;
						     }
						
					 }
			   }
			   else if(flag.trim().equals("PG")){//Multipage
				   // tempi counts literals already added. When it reaches 30, the current (31st)
				   // element is still included, curindex moves to it and the loop stops. With
				   // curindex 0 and 40 entries, entries 0 to 30 are used and curindex becomes 30;
				   // with 20 entries all are used and curindex stays 0.
				   int tempi = 0;
				   String s1 ="";
				   for(int i= curindex; i < arResult1.size(); i++){
					   if(i == curindex)
						   s1 ="'PAGE"+arResult1.get(i)+"'";
					   else
					   s1 =s1+", 'PAGE"+arResult1.get(i)+"'";
					   if(tempi >=30){
						   curindex = i;
						   break;
					   }
					   tempi++;
				   }
				   Query = " for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID, $s in  ("+s1+")   where  ends-with ($b/@PAGE, $s)" +
		    	 		" return <FIELD>{string($c/@NAME)}~{string($c)}</FIELD>";
			   }
			   
			   // Compiles the text, parses the document again from sStream as the context node and
			   // iterates the results; each FIELD string value has the form "name~value".
			   if(!Query.trim().equals("")){
				   XQueryExpression exp = xquery.compileQuery(Query);
				   DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
				   dynamicContext.setContextNode(xquery.buildDocument(sStream));
				   books   = exp.iterator(dynamicContext);
				   timeCount = System.currentTimeMillis();
				   while (true) {
					    NodeInfo book =  (NodeInfo)books.next();
					     if (book == null) {
					       break;
					     }
					     // StringTokenizer skips empty tokens and pairs tokens in order, so "A~1"
					     // gives A=1, "A~" gives A="", and a value containing '~' splits into
					     // extra pairs. Names are trimmed and values are not; a repeated name
					     // overwrites the earlier entry.
					     StringTokenizer token =  new StringTokenizer(book.getStringValue(),"~");
					     while (token.hasMoreElements()) {
					       String name = (String)token.nextElement();
					       String value = "";
					       if(token.hasMoreElements())
					     	value = (String)token.nextElement();
					       tbXMLData.put(name.trim(), value);
					     }
				   }
			   }
			    // sQuery1 is set only in the FC/FP branch, so only those flags add fixed-cell
			    // entries.
			    if(!sQuery1.trim().equals("")){
			    	 XQueryExpression exp = xquery.compileQuery(sQuery1);
					 DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
					 dynamicContext.setContextNode(xquery.buildDocument(sStream));
					 books   = exp.iterator(dynamicContext);
					   while (true) {
						    NodeInfo book =  (NodeInfo)books.next();
						     if (book == null) {
						       break;
						     }
						     StringTokenizer token =  new StringTokenizer(book.getStringValue(),"~");
						     while (token.hasMoreElements()) {
						       String name = (String)token.nextElement();
						       String value = "";
						       if(token.hasMoreElements())
						     	value = (String)token.nextElement();
						       tbXMLData.put(name.trim(), value);
						     }
					   }
				}
		 	} catch (Exception  e) {
		 		e.printStackTrace();
		 		 
			}
		   return tbXMLData;
	 }
       /**
        * Runs an MS query with one sample criteria string against a fixed file path and discards
        * the resulting table.
        */
       public static void main(String args[]){
    	    Vector vtReportCriteria = new Vector();
	        vtReportCriteria.addElement("Section:Section1;List:List1;SETTLEMENT_NO:2005228;BRANCH_CODE:80000000;PARTY_CD:80000005;SHORT_NAME:ACC");
    	   XMLQuery query = new XMLQuery("C:\\ReportOutput\\XML\\Trade_Confirmation_431_2006-04-04_1_3_1_V1.xml",vtReportCriteria);
    	   Hashtable tb = new Hashtable();
    	   String ReportCriteria = "Section:Section1;List:List1;SETTLEMENT_NO:2005228;BRANCH_CODE:80000000;PARTY_CD:80000005;SHORT_NAME:ACC";
    	   query.getXMLResult(ReportCriteria,1,tb,100,"MS",new ArrayList());
    	   
       }


}
