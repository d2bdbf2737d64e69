/*
 * Builds an XQuery string from a section code, a list code, a query type flag and a column filter
 * list, runs it with Saxon over the XML file given to the constructor, and flattens the matching
 * FIELDID results into a list. The constructor sets up the static context, the query processor and
 * the stream source once, and they are shared by every call. Each getXMLResult call compiles its
 * own query, builds the document from that stream and creates a fresh dynamic context. FP and FC
 * results come back as alternating name and value entries, while MS results are the raw string
 * value of each returned FIELD.
 */
package com.Zalvalin;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.DocumentInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.QueryProcessor;
import net.sf.saxon.query.QueryResult;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;

/**
 * Runs XQuery lookups against a saved report XML file.
 */
public class NewGetXMLData {
    /**
     * Created once in the constructor and reused by every query, because both compileQuery and
     * buildDocument go through it.
     */
    private QueryProcessor xquery = null;
    private StaticQueryContext staticContext = null;
    private DynamicQueryContext dynamicContext = null;
    private StreamSource sStream = null;
	private QueryResult QueryResult = null;
	private DocumentInfo DocumentInfo = null;
	private int curindex = 0;
	private int curPage = 1;
	private String filePath=null;
  	/**
	 * This function is the constructor for this class
	 * @param  : filePath : path of the xml file to query
	 */
    public NewGetXMLData(String filePath){
		staticContext = new StaticQueryContext(new Configuration());
		xquery = new QueryProcessor(staticContext);
		// Only the path is kept, wrapped in a StreamSource; the document itself is parsed later,
		// on each getXMLResult call.
		sStream = new StreamSource(filePath);
    }

	/**
	 * Escapes a value for use inside a single-quoted XQuery string literal.
	 */
	private static String quoteXQuery(String value){
		// Doubling a single quote is how XQuery escapes it inside a '...' literal, so O'Neil
		// becomes O''Neil and cannot end the literal early; null passes through and is
		// concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * This method returns the data for the passed query from the xml file
	 * @param  : SectionCode : stores the section id
	 * @param  : ListCode : stores the list id
	 * @param  : sFlag : query type (FP, FC or MS)
	 * @return  : arrXMLData :  This function returns arraylist object
	 */
    public ArrayList getXMLResult(String SectionCode, String ListCode, String sFlag, String GroupByCol, String colList,String sLabel_Legend) {
	    ArrayList arrXMLData = new ArrayList();
	    String mCond = "";
	    int pageSecurity = 0;
	    String sQuery = "";
	    try{
		    switch (pageSecurity){
				case 0 :
			if(sFlag.trim().equals("FP")){
					    // Each comma-separated entry of colList is spliced in as-is, so it must
					    // already be an XQuery string expression such as '_2N'; with '_2N','_3N'
					    // mCond becomes ends-with(string($e/@NAME),'_2N') or
					    // ends-with(string($e/@NAME),'_3N').
					    String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    mCond = "ends-with(string($e/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or ends-with(string($e/@NAME),"+s[i]+")";
							}
						}
			    // Each match returns a FIELD element whose text is NAME~value, which the FP loop
			    // below splits on the tilde.
			    sQuery = "let $b := /XMLSAVE/DATAINFORMATION/SECTION for $e in $b/LIST/XMLDETAILS/FIELDID where $b/@XMLID='" + quoteXQuery(SectionCode) + "' and $b/LIST/@XMLID='" + quoteXQuery(ListCode) + "' and ( " + mCond + ") return <FIELD> {string($e/@NAME)}~{string($e) } </FIELD>";
			}else if (sFlag.trim().equals("FC")){
							  String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    mCond = "ends-with(string($e/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or ends-with(string($e/@NAME),"+s[i]+")";
							}
						}
			    // Same shape as FP, plus a third tilde-separated part holding the TOTALTYPE
			    // attribute, which is empty when the attribute is absent.
			    sQuery = "let $b := /XMLSAVE/DATAINFORMATION/SECTION for $e in $b/LIST/XMLDETAILS/FIELDID where $b/@XMLID='" + quoteXQuery(SectionCode) + "' and $b/LIST/@XMLID='" + quoteXQuery(ListCode) + "' and ( " + mCond + ") return <FIELD> {string($e/@NAME)}~{string($e) }~{string($e/@TOTALTYPE ) } </FIELD>";
			}
			else if (sFlag.trim().equals("MS")){
				
					    String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    // MS matches names that contain an entry anywhere, rather than
							    // ones that end with it.
							    mCond = "contains(string($e/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or contains(string($e/@NAME),"+s[i]+")";
							}
						}
						String sPath="$b/LIST";
						if(GroupByCol.indexOf(";")!=-1){
							String result[];
							result = GroupByCol.split(";");
							for(int nj=0;nj<result.length;nj++){
							sPath=sPath+"/"+result[nj].toUpperCase();
							}
							sPath+="/XMLDETAILS/FIELDID";
						}
						else {
								sPath=sPath+"/"+GroupByCol.toUpperCase()+"/XMLDETAILS/FIELDID";
						}
					    // In the xALabel case, $c is the first XMLID attribute of any element
					    // named after GroupByCol in upper case, and a field is kept only if its
					    // NAME also contains that id; for DDATE the path is //DDATE/@XMLID.
					    if(sLabel_Legend.trim().equalsIgnoreCase("xALabel")){
							sQuery="let $b :=//"+GroupByCol.toUpperCase()+"/@XMLID for $c in $b[1] for $e in //FIELDID where ("+mCond+") and (contains(string($e/@NAME),$c)) return <FIELD> {string($e)} </FIELD>";
					    }
					    else{
							// Any other label value searches every XMLDETAILS/FIELDID in the
							// document, ignoring the section and list codes, and returns only each
							// field's text.
							sQuery = "for $e in //XMLDETAILS/FIELDID where ("+mCond+") return <FIELD>  {string(($e))} </FIELD>";
					    }
			}
					break;
				case 1:
						if(sFlag.trim().equals("FP")){
					    String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    mCond = "ends-with(string($c/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or ends-with(string($c/@NAME),"+s[i]+")";
							}
						}
					    sQuery = "for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID where  $b/@SECID = '" + quoteXQuery(SectionCode) + "' and $b/@LISTID = '" + quoteXQuery(ListCode) + "'  and $b/@FIELDTYPE='ACTUAL' and $b/@LISTTYPE='FIXEDPAGE'  return <FIELD>{string($c/@NAME)}~{string($c)}</FIELD> ";	
						}
					    else if (sFlag.trim().equals("FC")){
							 String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    mCond = "ends-with(string($c/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or ends-with(string($c/@NAME),"+s[i]+")";
							}
						}
					    sQuery = "for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID where  $b/@SECID = '" + quoteXQuery(SectionCode) + "' and $b/@LISTID = '" + quoteXQuery(ListCode) + "'  and $b/@FIELDTYPE='ACTUAL' and $b/@LISTTYPE='FIXEDCOLUMN' and ( " + mCond + ")  return <FIELD>{string($c/@NAME)}~{string($c)}~{string($c/@TOTALTYPE )}</FIELD>";
						}
			    else if (sFlag.trim().equals("MS")){
					      String[] s = colList.split(",");
					    for(int i=0;i<s.length;i++){
						    if(i==0){
							    mCond = "contains(string($c/@NAME),"+s[i]+")";
							}
							else{
								mCond+=" or contains(string($c/@NAME),"+s[i]+")";
							}
						}
					    
						sQuery = "for $b in  /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/FIELDID where  $b/@SECID = '" + quoteXQuery(SectionCode) + "' and $b/@LISTID = '" + quoteXQuery(ListCode) + "'  and $b/@FIELDTYPE='ACTUAL' and $b/@LISTTYPE='MULTISECTION'  and ( " + mCond +" )return <FIELD>{string($c/@NAME)}~{string($c)}~{string($c/@TOTALTYPE )}</FIELD> ";	
						
						}

		 		    break;
		    }

		   System.out.println("XML Query: "+sQuery);

		    // The query is compiled on every call because its text depends on the arguments; a
		    // syntax error, such as an empty colList leaving ends-with(...,) without a second
		    // argument, lands in the catch below.
		    XQueryExpression exp = xquery.compileQuery(sQuery);
			DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
            // The document is built from the stored StreamSource on every call and set as the
            // context node, so the leading / and // paths resolve against it.
            dynamicContext.setContextNode(xquery.buildDocument(sStream));
		    // evaluate gathers all results only for the log line; the iterator below runs the
		    // query again to walk them.
		    List list = exp.evaluate(dynamicContext);
		    System.out.println("There are " + list.toString() + " FIELDID");
		    SequenceIterator books = exp.iterator(dynamicContext);
		    if (sFlag.trim().equals("FP")){
			    while (true){
				    NodeInfo bookData = (NodeInfo)books.next();
				    if (bookData == null) break;
				    // StringTokenizer treats consecutive tildes as one delimiter, so an empty part
				    // yields no token; a lone name gets an empty value.
				    StringTokenizer token = new StringTokenizer(bookData.getStringValue(),"~");
				    while (token.hasMoreElements()){
					    String name = (String)token.nextElement();
					    String value = "";
					    if(token.hasMoreElements())
						    value = (String)token.nextElement();
					    // Entries alternate, so index 2k holds a field name and index 2k+1 holds
					    // its value.
					    arrXMLData.add(name.trim());
					    arrXMLData.add(value);
				    }
			    }
		    }
		    if (sFlag.trim().equals("FC")){
			    while (true){
				    NodeInfo bookData = (NodeInfo)books.next();
				    if (bookData == null)
					    break;
				    StringTokenizer token = new StringTokenizer(bookData.getStringValue(),"~");
				    while (token.hasMoreElements()){
					    String name = (String)token.nextElement();
					    String value = "";
					    String fType = "";
					    if(token.hasMoreElements())
						    value = (String)token.nextElement();
					    if(token.hasMoreElements())
						    fType = (String)token.nextElement();
					    // Only fields with no TOTALTYPE are added, so total rows are dropped.
					    if(fType.trim().equals("")){
						    name = name.trim();
						    String x = name;
						    // Keeps the suffix from the last underscore on, underscore included:
						    // SEC1_2N gives _2N. A name with no underscore makes lastIndexOf
						    // return -1 and substring throw, and the catch turns that into a
						    // RuntimeException.
						    name = name.substring(name.lastIndexOf("_"));
						    arrXMLData.add(name.trim());
						    arrXMLData.add(value);
					    }
				    }
			    }
		    }
		    if (sFlag.trim().equals("MS")){
			    while (true){
				    NodeInfo bookData = (NodeInfo)books.next();
				    if (bookData == null) break;
				    System.out.println("bookData.getStringValue():  "+bookData.getStringValue());
			    	// MS adds just the string value of each FIELD, one entry per match, with no
			    	// name/value pairing.
			    	arrXMLData.add(bookData.getStringValue());
			    }
		    }
		    
	    }
	    catch (Exception  e){
		    // Any failure is printed and rethrown wrapped, so a caller gets either the full list
		    // or an exception, never a partial list.
		    e.printStackTrace();
		    throw new RuntimeException(e);
	    }
        
        System.out.println("GetXMLData:arrXMLData:  "+arrXMLData);
	    return arrXMLData;
    }

    public static void main(String[] args) {
	      NewGetXMLData query = new NewGetXMLData("C:\\ReportOutput\\XML\\Call_arrival_Hour_Wise_48_2006-03-16_1_4_1_V1.xml");
			ArrayList tb=new ArrayList();
			String grpByCol="DDATE";
			// Demonstrates the MS flag. colList carries its own single quotes, and because the
			// label argument is not xALabel the query takes the document-wide branch.
			tb=query.getXMLResult("Section1","List1","MS", grpByCol,"'_2N'","sLegends");
    }
}
