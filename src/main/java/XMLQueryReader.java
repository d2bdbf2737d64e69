/*
 * Runs XQuery expressions with Saxon against one XML file whose path is given to the constructor.
 * The constructor sets up a shared query context and a stream source, then runs getXMLResult and
 * discards its value. Each query method compiles its expression, builds the document from that
 * source, and walks the children of every result node. getXMLResult keeps the largest integer
 * among them, and getPageValue keeps the page text paired with a section id.
 */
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

public class XMLQueryReader{
	 
	private QueryProcessor xquery=null;
	private StaticQueryContext staticContext=null;
	private DynamicQueryContext dynamicContext=null;
	private StreamSource sStream=null;
	private String filePath=null;
	
		
	public XMLQueryReader(String xmlFileName){
		 
	String filePath=xmlFileName;
	
	staticContext = new StaticQueryContext(new Configuration());
	xquery=new QueryProcessor(staticContext);
	sStream=new StreamSource(filePath);
	getXMLResult();
	
	}
	/**
	 * Returns 0 when nothing matches or no child value is positive. Each child's text must parse
	 * as an int; on the first that doesn't, the stack trace is printed and the maximum so far is
	 * returned. For children 3, 9 and 4 the result is 9.
	 */
	public int getXMLResult()
	{
			
		int max =0;
		try
		{
		String sQuery1 = "/XMLSAVE/SECTION/LIST/CONT_NO[@XMLID=315]/SETT_NO/XMLDETAILS   ";
		
		if (!sQuery1.trim().equals(""))
	{
		XQueryExpression exp = xquery.compileQuery(sQuery1);
		// A new dynamic context per call means the file is parsed again for every query.
		DynamicQueryContext dynamicContext=new DynamicQueryContext(staticContext.getConfiguration());
		dynamicContext.setContextNode(xquery.buildDocument(sStream));
		SequenceIterator books = exp.iterator(dynamicContext);
		
			while (true)
			{
				NodeInfo book = (NodeInfo)books.next();
				
				if (book == null)
				{
					break;
				}
				else 
				{
					AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
					System.out.println("bookChild ==== "+bookChild);
					while (true)
					{
					NodeInfo bookData = (NodeInfo)bookChild.next();
					
					if (bookData == null)
					{
						break;
					}
					else 
					{
						String node =bookData.getStringValue();
						System.out.println("Node value:"+node);
						int inode = Integer.parseInt(node);
						if(max < inode)
						{
							max = inode;
						}
					}
			}
			}
		}
	}
		}//try
	catch(Exception e)
	{
		e.printStackTrace();
	}
	return max;
	}

	/**
	 * Returns the page text of the last matching result, or null if nothing matches. Results are
	 * split on '~' into section id and page pairs; an unpaired token (an empty page) gives "".
	 * A file that cannot be read throws IllegalStateException. A null lid enters the query as the text null.
	 */
	public String getPageValue(String lid)
	{
			
		String pagavalue = null;
		
		try
		{
		// single quotes are doubled so the id stays inside the XQuery string literal
		String sQuery1 = "<results> { for $b in /PAGELAYOUT,"
						+"$c in $b/LAYOUT,$d in $c/SECTION,$e in $d/PAGE "
						+"where string($c/@LAYOUTID)='"
						+ (lid == null ? null : lid.replace("'", "''"))+"' return <result>\t{string($d/@SecId)}~{string($e)} </result>  }</results>";
	
		if (!sQuery1.trim().equals(""))
	{
		XQueryExpression exp = xquery.compileQuery(sQuery1);
		DynamicQueryContext dynamicContext=new DynamicQueryContext(staticContext.getConfiguration());
		dynamicContext.setContextNode(xquery.buildDocument(sStream));
		SequenceIterator books = exp.iterator(dynamicContext);
		
			while (true)
			{
				NodeInfo book = (NodeInfo)books.next();
				
				if (book == null)
				{
					break;
				}
				else 
				{
					AxisIterator bookChild = book.iterateAxis(Axis.CHILD);
					
					while (true)
					{
					NodeInfo bookData = (NodeInfo)bookChild.next();
					
					if (bookData == null)
					{
						break;
					}
					else 
					{
						// Tokens are read in pairs, and each pair overwrites pagavalue, so results
						// S1~P1 then S2~P2 return P2.
						StringTokenizer token
						 = new StringTokenizer(bookData.getStringValue(),"~");
						while(token.hasMoreElements())
						{
							String sectionid=(String)token.nextElement();
							
							pagavalue=token.hasMoreElements() ? (String)token.nextElement() : "";
							
					
						}
						
					}
			}
	}
	}
	}//if query empty
		
		}//try
	catch(Exception e)
	{
		throw new IllegalStateException("Unable to read page value", e);
	}
	return pagavalue;
	}

	
	/**
	 * Constructing the reader runs the fixed query on the named file and prints each node it
	 * visits.
	 */
	public static void main(String args[])
	{
		
		new XMLQueryReader("FixedColMultiSecReport");
	
	}
}
