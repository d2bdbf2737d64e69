/*
 * Runs a Saxon XQuery against an XML file and gathers the string values of the resulting nodes
 * into a list the caller supplies. The constructor builds one Configuration, StaticQueryContext
 * and QueryProcessor that every call reuses. Each call compiles its query, parses the file as the
 * context node and walks the results. It reports whether any value was already present.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.GetPageLayOutException;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.QueryProcessor;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;

public class PageLayoutGetter {
 /**
    * This class creates a XQuery expression and queries a given xml file using the query and returns the query results
 */
    QueryProcessor xquery = null;
    Configuration config  = null;
    StaticQueryContext staticContext = null;
    public PageLayoutGetter() {
        config = new Configuration();
        staticContext = new StaticQueryContext(config);
        xquery = new QueryProcessor(staticContext);
    }

    /**
     * Each result's trimmed string value is split on ":" if it contains one, and each piece is
     * added unless already listed, in which case the returned flag becomes true. Example: results
     * "A:B" then "B" on an empty list give [A, B] and return true.
     */
    public boolean getPageLayoutList(ArrayList arLayoutList, String Query,String listType,String fileName)
                                                                      throws GetPageLayOutException,
                                                                             Exception {
        boolean repetitionFlag=false;
        try{   
        XQueryExpression exp = xquery.compileQuery(Query);
        DynamicQueryContext dynamicContext = new DynamicQueryContext(staticContext.getConfiguration());
                    
        System.out.println("fileName:  "+fileName);
        dynamicContext.setContextNode(xquery.buildDocument(new StreamSource(new File(fileName))));
        SequenceIterator books;
        books = exp.iterator(dynamicContext);
        // Items are cast to NodeInfo, so the query must return nodes; an atomic result fails the
        // cast and is wrapped below.
        NodeInfo book = (NodeInfo) books.next();
        String title;
        String list;
        while(book != null){ 
                    title = book.getStringValue().trim();
                    if( title.indexOf(":") != -1){
                        // StringTokenizer skips empty tokens, so "A::B" yields only A and B.
                        StringTokenizer token = new StringTokenizer(title,":");
                        while(token.hasMoreElements()){
                            list=(String)token.nextElement();
                            if(arLayoutList.contains(list)){
                                repetitionFlag=true;
                            }
                            else{
                            arLayoutList.add(list);
                            }
                        }
                    }
                    else{
                        if(arLayoutList.contains(title)){
                            repetitionFlag=true;
                        }
                        else{
                            arLayoutList.add(title);
                        }
                    }
            book = (NodeInfo) books.next();
            }
        } 
        catch(Exception ex){
            // Values added before the failure stay in the caller's list; the wrapper carries the
            // cause's class and message.
            System.out.println("EXception is: "+ex);
            try {
                throw new GetPageLayOutException(ex.getClass() +" ! "+ex.getMessage());
            } catch (GetPageLayOutException e) {
                throw e;
            }
        }
       return repetitionFlag;
    }
}
