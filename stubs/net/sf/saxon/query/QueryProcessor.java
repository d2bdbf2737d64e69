// Stand-in for Saxon 7's QueryProcessor, which no registry serves: it hands each call on to Saxon 8.7's StaticQueryContext.
package net.sf.saxon.query;

import javax.xml.transform.Source;

import net.sf.saxon.om.DocumentInfo;
import net.sf.saxon.trans.XPathException;

public class QueryProcessor {

	private final StaticQueryContext staticContext;

	public QueryProcessor(StaticQueryContext staticContext) {
		this.staticContext = staticContext;
	}

	public XQueryExpression compileQuery(String query) throws XPathException {
		return staticContext.compileQuery(query);
	}

	public DocumentInfo buildDocument(Source source) throws XPathException {
		return staticContext.buildDocument(source);
	}
}
