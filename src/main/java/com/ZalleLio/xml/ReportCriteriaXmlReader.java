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
 * Reads the multiple-section combinations of a saved report XML file into a table keyed by section
 * and list IDs.
 */
public class ReportCriteriaXmlReader {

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

	public ReportCriteriaXmlReader(String filePath)
	{

		long begin_fileprocess = System.currentTimeMillis();

		// Creates a configuration object for a query
		staticContext = new StaticQueryContext(new Configuration());

		// it s to be reused to process next query in the queue
		xquery = new QueryProcessor(staticContext);

		System.out.println("filePath:  "+filePath);
		// The path becomes the stream's system ID. Nothing is read until getElementByID runs.
		this.sStream = new StreamSource(filePath);
	}

	/**
	 * Returns secid;listid mapped to a list that holds the group-by column first, then each
	 * combination name. Errors are printed, and whatever was collected so far is returned.
	 */
	public Hashtable getElementByID() {

		Hashtable tbXMLData = new Hashtable();
		try {
			String sQuery = "";
		
				// Emits one FIELD per (SECTION, Combination) pair of MULTISECTION type, shaped
				// secid;listid~groupByCol~name. That is why the loop below steps by three.
				sQuery = "<result>{for $b in /XMLSAVE/DATAINFORMATION/SECTION,$c in $b/Combination return if(string($b/@LISTTYPE) ='MULTISECTION') then <FIELD>{string($b/@SECID)};{string($b/@LISTID)}~{string($b/GroupByCol)}~{string($c/@NAME)}</FIELD> else()}</result>";
			
			// Compile the query used to extract data from the document
			XQueryExpression exp = xquery.compileQuery(sQuery);

			// Set the query source context
			DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
			dynamicContext.setContextNode(xquery.buildDocument(sStream));

			// Get the section iterator
			SequenceIterator books = exp.iterator(dynamicContext);
			NodeInfo book;

			String sSectionList = "";
			ArrayList arCombination = new ArrayList();
			ArrayList arChildListWiseInfo  = null; 
			// Loop on sections
			while ((book = (NodeInfo) books.next()) != null) {

				// Iterates through a sections list element
				AxisIterator bookChild = book
						.iterateAxis(Axis.CHILD);
				NodeInfo bookData = null;

				// For each list element
				while ((bookData = (NodeInfo) bookChild.next()) != null) {

					// Each field holds "secid;listid~groupByCol~combination"
					String[] arData = bookData.getStringValue().split("~");

					for (int i = 0; i < arData.length; i = i + 3) {

						// For each multiple section
						sSectionList = arData[i];
						// A new list starts the first time a key is seen, and later fields append
						// to it. This needs a section's combinations to arrive together, which the
						// nested for over $c gives. Example: S1;L1~COL~A then S1;L1~COL~B yields
						// S1;L1 -> [COL, A, B].
						if (!arCombination.contains(sSectionList)) {
							arChildListWiseInfo = new ArrayList();
							arCombination.add(sSectionList);
							arChildListWiseInfo.add(arData[i +1]);
						}
						arChildListWiseInfo.add(arData[i +2].trim());
						tbXMLData.put(sSectionList, arChildListWiseInfo);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tbXMLData;
	}

	public static void main(String[] args) {

		ReportCriteriaXmlReader query = new ReportCriteriaXmlReader(
				"C:\\AppOutput\\ReportOutput\\QBJBMYN4_P_3867_2006-04-24_11_80_1_V1.xml");

		Hashtable test =  new Hashtable();
		String ReportCriteria = "Section:QBJBMYN4Section1;List:QBJBMYN4List1";
		test = query.getElementByID();

	}
}
