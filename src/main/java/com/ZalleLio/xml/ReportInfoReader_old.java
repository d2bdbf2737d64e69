package com.ZalleLio.xml;

import java.util.ArrayList;
import java.util.Hashtable;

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
 * Reads both fixed-column and multiple-section totals from a saved report XML file into one table.
 */
public class ReportInfoReader_old {
	
	
	
	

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

	public ReportInfoReader_old(String filePath) {

		// Creates a configuration object for a query
		staticContext = new StaticQueryContext(new Configuration());

		// it s to be reused to process next query in the queue
		xquery = new QueryProcessor(staticContext);
		this.sStream = new StreamSource(filePath);
	}

	public Hashtable getElementByID() {

		Hashtable tbXMLData = new Hashtable();
		String sQuery = "";

		try {

			// Fixed column sections and multiple sections in one query
			sQuery = "<result>{for $b in /XMLSAVE/DATAINFORMATION/SECTION return if(string($b/@LISTTYPE) ='FIXEDCOLUMN') then <FIELD>FC~{string($b/@SECID)}:{string($b/@LISTID)}~{ string($b/TotalRows)};{string($b/NoOfRowPerPage)};{string($b/TotalPages)};{string($b/GrossTotal)};{string($b/PageTotal)}~  </FIELD> else()}{ for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/Combination return if(string($b/@LISTTYPE) ='MULTISECTION') then <FIELD>MS~{string($b/@SECID)};{string($b/@LISTID)}~{string($b/GrossTotal)}${string($b/PageTotal)}${string($b/GroupByCol)}~{string($c/@NAME)},{string($c/TotalRows)},{ string($c/TotalRowsPerCombination)},{string($c/TotalPages)}</FIELD> else()}</result>";
			System.out.println("com.ZalleLio.xml.getElementByID():sQuery:  " + sQuery);
			// Compile the query used to extract data from the document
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

					for (int i = 0; i < arData.length; i = i + 4) {

						// For each Fixed Column
						if (arData[i].trim().equals("FC")) {
							System.out.println(arData[i+1]+" arData[i+1](key) in ReportInfoReader.getElementByID:FC>> put in hashtable tbXMLData (value) "+arData[i+2].trim());
							// Fixed-column keys put a colon between section and list IDs, while
							// multiple-section keys use a semicolon. The value is trimmed, for
							// example 100;20;5;G;P.
							tbXMLData.put(arData[i + 1], arData[i + 2].trim());
						}

						// For each multiple section
						if (arData[i].trim().equals("MS")) {
							sInfo = arData[i + 2];
							sSectionList = arData[i + 1];
							// sRepeating resets only when a key is first seen. Later combinations
							// for that key are appended after a comma.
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
			System.out.println("com.ZalleLio.xml.ReprtInfoReader.getElementByID:tbXMLData==" + tbXMLData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Errors are printed, and the table built so far is returned.
		return tbXMLData;
	}

	public static void main(String[] args) {

		ReportInfoReader_old query = new ReportInfoReader_old(
				"C:\\AppOutput\\ReportOutput\\Trade_Confirmation_431_2006-04-04_1_3_1_V1.xml");

		String ReportCriteria = "Section:Section1;List:List1";
		query.getElementByID();
	}
}
