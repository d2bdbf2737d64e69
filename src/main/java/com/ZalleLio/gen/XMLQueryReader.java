/*
 * Runs XQuery expressions with Saxon against one page-layout XML file named at construction,
 * reading either the highest LAYOUTID or the page text of a layout. The constructor only prepares
 * the query processor and the stream source. Each query call compiles its expression, builds the
 * document tree from that source and walks the children of the result element. Errors in either
 * query are rethrown as IllegalStateException.
 */
package com.ZalleLio.gen;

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

public class XMLQueryReader {

	private QueryProcessor xquery = null;
	private StaticQueryContext staticContext = null;
	private DynamicQueryContext dynamicContext = null;
	private  StreamSource sStream  = null;
	private String filePath = null;

	public XMLQueryReader(String xmlFileName) {
		String filePath =xmlFileName;
		staticContext = new StaticQueryContext(new Configuration());
        xquery = new QueryProcessor(staticContext);
		sStream = new StreamSource(filePath);
	}

	/**
	 * Returns the highest LAYOUTID truncated to an int (12.7 counts as 12), or 0 when no layout
	 * exists or none truncates to a positive value.
	 */
	public int getXMLResult(){
		int max=0;
	    try {
	    	// The query wraps each LAYOUT's id in its own layout element under a single bib
	    	// element, so the maximum across layouts is computed by the Java loop below.
	    	String sQuery1 = "<bib>{for $b in /PAGELAYOUT/LAYOUT  return <layout>  {string(max(number($b/@LAYOUTID))) }</layout> }</bib> ";
			   if ( ! sQuery1.trim().equals("")){
					 XQueryExpression exp = xquery.compileQuery(sQuery1);
					 DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
					 dynamicContext.setContextNode(xquery.buildDocument(sStream));
					 SequenceIterator books= exp.iterator(dynamicContext);
					 NodeInfo book;
					 while ((book = (NodeInfo)books.next())!=null) {
						  AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
						  NodeInfo bookData;
						  while ((bookData = (NodeInfo)bookChild.next())!=null) {
						   String node = bookData.getStringValue();
						   int inode;
						   // a LAYOUTID that is not a number is left out of the maximum; Saxon writes 1000000 as 1.0E6
						   try { inode = (int) Double.parseDouble(node); } catch (NumberFormatException nfe) { continue; }
						   if(max < inode){
						   		 max=inode;
						   }
						  }
					 }
			  }
	    	} catch (Exception e) {throw new IllegalStateException("Unable to read layout ids", e);}
	    return max;
	}
	/**
	 * Returns the PAGE text for layout lid. When several SECTION/PAGE pairs match, the last one
	 * read wins, and null is returned when none match. A null lid is searched as the text "null".
	 */
	public String getPageValue(String lid){
		String pagavalue=null;
		 try {
			   // escape the id for use inside an XQuery string literal
			   String safeLid = String.valueOf(lid).replace("&", "&amp;").replace("'", "''");
			   // Each match yields the section id and the page text joined by '~'. The tokenizer
			   // splits on '~': the first token is the section id and the next is the page value,
			   // or "" when the page part is empty.
			   String sQuery1 = "<results> { for $b in /PAGELAYOUT,$c in $b/LAYOUT,$d in $c/SECTION,$e in $d/PAGE where string($c/@LAYOUTID)='"+ safeLid +"' return <result>\t{string($d/@SecId)}~{string($e)} </result>  }</results>";
			   if ( ! sQuery1.trim().equals("")){
					   XQueryExpression exp = xquery.compileQuery(sQuery1);
					   DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
					   dynamicContext.setContextNode(xquery.buildDocument(sStream));
					   SequenceIterator books= exp.iterator(dynamicContext);
					   NodeInfo book;
			   		   while ((book = (NodeInfo)books.next())!=null) {
				  		AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
			              NodeInfo bookData;
						    while ((bookData = (NodeInfo)bookChild.next())!=null) {
						     StringTokenizer token =new StringTokenizer(bookData.getStringValue(),"~");
							     while (token.hasMoreElements()){
								    String sectionid  =(String)token.nextElement();
								    pagavalue = token.hasMoreElements() ? (String)token.nextElement() : "";

								 }
							}
			   			}
			  		}
		  }catch (Exception e){throw new IllegalStateException("Unable to read page value", e);}
		 return pagavalue;
	}
	/**
	 * Only constructs a reader; no query is run.
	 */
	public static void main(String [] args){
	 XMLQueryReader xq = new XMLQueryReader("FixedColMultiSecReport");
	}
}
