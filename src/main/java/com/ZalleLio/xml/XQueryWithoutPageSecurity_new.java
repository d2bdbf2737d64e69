/*
 * Runs a grouped XQuery over one XML file and keeps only the detail fields whose names end with a
 * value combination taken from the report criteria. The results are stored as name/value pairs in
 * a Hashtable supplied by the caller. The constructor keeps the file's stream source and the
 * criteria vector. getXMLResult turns each criteria string into one quoted literal and splices
 * these, with the section code, list code and group-by path, into a query. It then parses the
 * document, runs the query and splits each returned NAME~value text on the tilde.
 */
package com.ZalleLio.xml;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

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

public class XQueryWithoutPageSecurity_new {

	/**
	 * Read by getXMLResult; each element is a string of semicolon-separated NAME:value pairs, as
	 * in main.
	 */
	private Vector vtReportCriteria = null;

	private QueryProcessor xquery = null;

	private StaticQueryContext staticContext = null;

	private DynamicQueryContext dynamicContext = null;

	private StreamSource sStream = null;

	private int curindex = 0;

	private int curPage = 1;

	private String filePath = null;

	public XQueryWithoutPageSecurity_new(String filePath,
			Vector vtReportCriteria) {

		staticContext = new StaticQueryContext(new Configuration());
		xquery = new QueryProcessor(staticContext);
		sStream = new StreamSource(filePath);

		this.vtReportCriteria = vtReportCriteria;
	}

	/**
	 * Only the "MS" flag runs a query; for any other flag the table is returned unchanged. An
	 * exception is printed and the partly filled table returned. This covers an empty criteria
	 * vector, where firstElement throws, and a pair without a colon.
	 */
	public Hashtable getXMLResult(String SectionCode, String ListCode,
			String sFlag, String GroupByCol, Hashtable tbXMLData)
 {try{
			
		long timeCount = System.currentTimeMillis();
		String sQuery = "";

		String sName = null, sVal = null;
		if (sFlag.trim().equals("MS")) {

			String sPath = "$b/LIST";
			if (GroupByCol.indexOf(";") != -1) {
				String[] result = GroupByCol.split(";");
				for (int nj = 0; nj < result.length; nj++) {
					sPath = sPath + "/" + result[nj].toUpperCase();
				}
				sPath = sPath + "/XMLDETAILS/FIELDID";
			} else
				sPath = sPath + "/" + GroupByCol.toUpperCase()
						+ "/XMLDETAILS/FIELDID";

			String comb = "";
			// The first element sits at position 0, so index is 0 and every criteria string is
			// read.
			int index = vtReportCriteria.indexOf(vtReportCriteria.firstElement());
			for (int i = index; i < vtReportCriteria.size();i++) {
				String repeatingVal = (String) vtReportCriteria.elementAt(i);
				StringTokenizer token = new StringTokenizer(repeatingVal, ";");
				String tempSVal = "";
				while (token.hasMoreElements()) {
					String sCombination = (String) token.nextElement();
					sName = sCombination.substring(0,
							sCombination.indexOf(":")).toUpperCase();
					// Section and list pairs only locate the data and are left out of the value
					// combination.
					if (sName.trim().equals("SECTION")) {
						sName = "XMLID";
						continue;
					}
					if (sName.trim().equals("LIST")) {
						sName = "XMLID";
						continue;
					}
					// Everything after the first colon is the value, so a value may itself contain
					// colons.
					sVal = sCombination.substring(
							sCombination.indexOf(":") + 1, sCombination
									.length());
					// Criteria values are joined with '¢' to match the suffix of the field names
					if (tempSVal.trim().equals(""))
						tempSVal = sVal;
					else
						tempSVal = tempSVal + "¢" + sVal;
				}				
				// The criteria string in main gives '2006068¢15400000¢15400004¢SAMPLE PARTY LTD',
				// and several criteria strings give a comma-separated list of such literals.
				if (comb.trim().equals(""))
					comb = "'" + escapeLiteral(tempSVal) + "'";
				else
					comb = comb + ", '" + escapeLiteral(tempSVal) + "'";
			}		
			

			System.out
					.println("XMLQuery:comb:  " + comb);
			System.out
					.println("com.reptl.xml.XQueryWithoutPageSecurity.getXMLResult():Getting user's combination:timeCount ="
									+ (System.currentTimeMillis() - timeCount));
			// The third block pairs every literal $i with every detail field $e and keeps a field
			// when its NAME ends with $i. A field matching two literals is therefore returned
			// twice. A criteria string holding only Section and List yields '', and ends-with with
			// an empty suffix is true, so it keeps every field.
			sQuery = "<result>{ for $b in /XMLSAVE/DATAINFORMATION/SECTION, $c in $b/LIST/FIXEDCELL/FIELDID "
					+ "where $b/@XMLID='"
					+ escapeLiteral(SectionCode)
					+ "' and $b/LIST/@XMLID='"
					+ escapeLiteral(ListCode)
					+ "' "
					+ "return <FIXEDCELL>{string($c/@NAME)}~{string($c) }</FIXEDCELL>}"
					+ "{for $b in /XMLSAVE/DATAINFORMATION/SECTION "
					+ "for $d in $b/LIST/REPORTNOTES/FIELDID where $b/@XMLID='"
					+ escapeLiteral(SectionCode)
					+ "' and $b/LIST/@XMLID='"
					+ escapeLiteral(ListCode)
					+ "' "
					+ "return <REPOTNOTES> {string($d/@NAME)}~{string($d) } </REPOTNOTES> } "
					+ "{ for $b in /XMLSAVE/DATAINFORMATION/SECTION "
					+ "for $i in ("
					+ comb
					+ ") for $e in "
					+ sPath
					+ " where $b/@XMLID='"
					+ escapeLiteral(SectionCode)
					+ "' and $b/LIST/@XMLID='"
					+ escapeLiteral(ListCode)
					+ "' and ends-with ($e/@NAME, $i) return <FIELD> {string($e/@NAME)}~{string($e) } </FIELD> }</result>";
			// timeCount is reset before each phase, so each printed figure is the milliseconds
			// spent in that phase alone.
			timeCount = System.currentTimeMillis();
			XQueryExpression exp = xquery.compileQuery(sQuery);
			DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
			dynamicContext.setContextNode(xquery.buildDocument(sStream));
			SequenceIterator books = exp.iterator(dynamicContext);
			System.out
					.println("com.reptl.xml.XQueryWithoutPageSecurity.getXMLResult():EXCUTING QUERY: timeCount;=="
							+ (System.currentTimeMillis() - timeCount));
			// Adding row of the page in Hashtable
			timeCount = System.currentTimeMillis();
			while (true) {
				NodeInfo book = (NodeInfo) books.next();
				if (book == null) {
					System.out
							.println("com.reptl.xml.XQueryWithoutPageSecurity.getXMLResult():Running xQuery+adding data into xmlValues:timeCount ="
									+ (System.currentTimeMillis() - timeCount));
					break;
				}
				AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
				while (true) {
					NodeInfo bookData = (NodeInfo) bookChild.next();
					if (bookData == null)
						break;
					// The tokenizer skips empty tokens, so "X~" stores X → "" and "~5" stores 5 →
					// "". Later pairs with the same name overwrite earlier ones in the caller's
					// table.
					StringTokenizer token = new StringTokenizer(bookData
							.getStringValue(), "~");
					while (token.hasMoreElements()) {
						String name = (String) token.nextElement();
						String value = "";
						if (token.hasMoreElements()) {
							value = (String) token.nextElement();
						}
						tbXMLData.put(name.trim(), value);

					}
				}

			}
			
			}
 }catch(Exception e){
	 e.printStackTrace();}
 System.out.println(
		"com.reptl.xml.XQueryWithoutPageSecurity.getXMLResult():xmlValues:  "
				+ tbXMLData);
return tbXMLData;
}

	// Escapes a value for use inside a single-quoted XQuery string literal
	private static String escapeLiteral(String value) {
		// For example, O'Neil & Co becomes O''Neil &amp; Co, and a null value becomes the text
		// "null".
		return String.valueOf(value).replace("&", "&amp;").replace("'", "''");
	}

/**
 * Sample run with four group-by columns, giving the path
 * $b/LIST/SETTLEMENT_NO/BRANCH_CODE/PARTY_CD/SHORT_NAME/XMLDETAILS/FIELDID.
 */
public static void main(String[] args) {
    Vector vtReportCriteria=new Vector();
	vtReportCriteria.addElement("Section:Section1;List:List1;SETTLEMENT_NO:2006068;BRANCH_CODE:15400000;PARTY_CD:15400004;SHORT_NAME:SAMPLE PARTY LTD");
	XQueryWithoutPageSecurity_new query=new XQueryWithoutPageSecurity_new("C:\\ReportOutput\\XML\\Trade_Confirmation_665_2006-04-28_1_3_1_V1.xml",vtReportCriteria);
	
  	Hashtable tb=new Hashtable();
tb=query.getXMLResult("Section1","List1","MS", "SETTLEMENT_NO;BRANCH_CODE;PARTY_CD;SHORT_NAME",tb);

}

}
