package com.ZalleLio.xml;

import java.util.ArrayList;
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

/**
 * Reads section totals and combination details from a saved report XML file, limited to the
 * combinations named in the report criteria.
 */
public class ReportInfoReader {
	
	
	
	private Vector vtReportCriteria =  null;
	private QueryProcessor xquery = null; // saxon class object to query from xml
											// file (object is reused)

	private StaticQueryContext staticContext = null; // saxon class object to
														// query from xml file
														// (object is reused)

	private DynamicQueryContext dynamicContext = null; // query context for saxon
														// (object is reused)

	private StreamSource sStream = null; // source stream to impact it to saxon
											// object
	private int curindex = 0; // current index used for looping section page
								// wise(check out the Caller)
	private int curPage = 1; // // current index used for looping section page
								// wise(check out the Caller)
	private String filePath = null;

	public ReportInfoReader(String filePath,Vector vtReportCriteria ) {

		// Creates a configuration object for a query
		staticContext = new StaticQueryContext(new Configuration());

		// it s to be reused to process next query in the queue
		xquery = new QueryProcessor(staticContext);
		this.sStream = new StreamSource(filePath);
		this.vtReportCriteria = vtReportCriteria;
	}

	/**
	 * Returns secid;listid mapped to gross$page$groupBy$ followed by the comma-joined details of
	 * every matching combination. An empty criteria vector, or a token without a colon, throws
	 * inside the try, so an empty or partial table is returned.
	 */
	public Hashtable getElementByID() {
		int index = 0;
		Hashtable tbXMLData = new Hashtable();
		String sFlag = "MS";
		String sQuery = "";
		try {

			// sFlag is fixed to MS, so this branch always runs.
			if( !sFlag.trim().equals("FC") && sFlag.trim().equals("MS")){
				// This is always 0, and firstElement throws on an empty vector.
				index = vtReportCriteria.indexOf(vtReportCriteria.firstElement());
				System.out.println("vtReportCriteria:  "+vtReportCriteria);
				String comb="";
				for(int iCount = index; iCount< vtReportCriteria.size(); iCount++){
					String repeatingVal = (String)vtReportCriteria.elementAt(iCount);
					StringTokenizer token = new StringTokenizer(repeatingVal,";");
					String tempSVal="";
					while(token.hasMoreElements()){
						String sCombination = (String)token.nextElement();
						// Section and List tokens only mark the entry and are skipped. Every other
						// token contributes its value after the first colon.
						String sName = sCombination.substring(0,sCombination.indexOf(":")).toUpperCase();

						if(sName.trim().equals("SECTION")){
							sName = "SECID";
							continue;
						}else if(sName.trim().equals("LIST")){
							sName = "LISTID";
							continue;}
						String sVal = sCombination.substring(sCombination.indexOf(":")+1,sCombination.length());
						// Double single quotes for the XQuery string literal
						if(sVal.trim().contains("'")){
							String [] sValPart = sVal.split("'", -1);
							for(int i = 0; i <=sValPart.length-1; i++){
								if(i==0)
									sVal = sValPart[i];
								else
								sVal = sVal.concat("''").concat(sValPart[i]);
							}
						}
						
						// Values are joined with ¢ into one name. The main example gives
						// '2006069¢70800000¢70800039¢SAMPLE''S TRADERS'.
						if(tempSVal.trim().equals(""))
							tempSVal = sVal;
						else
							tempSVal = tempSVal+"¢"+sVal;
					}
					
					tempSVal = tempSVal.replace("&", "&amp;");
					if(comb.trim().equals(""))
						comb = "'"+tempSVal+"'";
					
					else
						comb = comb+", '"+tempSVal+"'";
					
				}
				// The comma-joined literals form a sequence, and = matches @NAME against any of
				// them.
				sQuery = "<result>{for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/Combination where $c/@NAME=("+comb+") return <FIELD>MS~{string($b/@SECID)};{string($b/@LISTID)}~{string($b/GrossTotal)}${string($b/PageTotal)}${string($b/GroupByCol)}~{string($c/@NAME)},{string($c/TotalRows)},{ string($c/TotalRowsPerCombination)},{string($c/TotalPages)}</FIELD>}</result>";
				
			}
			XQueryExpression exp = xquery.compileQuery(sQuery);

			// Set the query source context
			DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
			dynamicContext.setContextNode(xquery.buildDocument(sStream));

			// Get the section iterator
			SequenceIterator books = exp.iterator(dynamicContext);
			NodeInfo book;

			String sInfo = "";
			String sRepeating = "";
			String sSectionList = "";
			ArrayList arCombination = new ArrayList();
			// Loop on sections
			while ((book = (NodeInfo) books.next()) != null) {

				// Iterates through a sections list element
				AxisIterator bookChild = book
						.iterateAxis(Axis.CHILD);
				NodeInfo bookData = null;

				// For each list element
				while ((bookData = (NodeInfo) bookChild.next()) != null) {

					// For each secid listid and there information
					String[] arData = bookData.getStringValue().split("~");

					// Each field splits into MS, key, totals and combination details, hence the
					// step of four.
					for (int i = 0; i < arData.length; i = i + 4) {

						// For each multiple section
						if (arData[i].trim().equals("MS")) {
							sInfo = arData[i + 2];
							sSectionList = arData[i + 1];
							// Combinations for one key accumulate. A,10,5,2 then B,4,4,1 give
							// G$P$COL$A,10,5,2,B,4,4,1.
							if (!arCombination.contains(sSectionList)) {
								sRepeating = arData[i + 3];
								arCombination.add(sSectionList);
							} else {
								sRepeating = sRepeating + "," + arData[i + 3];
							}
							sInfo = sInfo + "$" + sRepeating;
							tbXMLData.put(sSectionList, sInfo);
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbXMLData;
	}

	public static void main(String[] args) {
		Vector vtReportCriteria = new Vector();
		vtReportCriteria.addElement("Section:Section1;List:List1;SETTLEMENT_NO:2006069;BRANCH_CODE:70800000;PARTY_CD:70800039;SHORT_NAME:SAMPLE'S TRADERS");
		ReportInfoReader query = new ReportInfoReader("D:\\Contract_Note_NSE_CM_2012_2006-07-19_1_4_1_V1.xml",vtReportCriteria);

		String ReportCriteria = "Section:Section1;List:List1";
		query.getElementByID();
	}
}
