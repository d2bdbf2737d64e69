/*
 * Builds and edits a JDOM page-layout document shaped PAGELAYOUT, then LAYOUT with a LAYOUTID
 * attribute, then SECTION with a SecId attribute, then PAGE with text. It writes the document back
 * to a file. Callers load or create the document with getXML, mutate it in place with the add and
 * delete methods, and persist it with saveXml. The edit methods catch and print their exceptions,
 * so a failed edit can leave the document partly changed with no sign to the caller. saveXml
 * rethrows.
 */
package com.ZalleLio.gen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class PageLayoutXml {    
    
    /**
     * Indents with one space, adds newlines and declares ISO-8859-1, the same encoding saveXml's
     * writer uses.
     */
    protected XMLOutputter outPutter =  new XMLOutputter(" ",true, "ISO-8859-1");
    Document newDoc = null;
    String xmlSavePath=null;
    String xmlFilename=null; 

/**
 * This method takes the file name and returns a document associated with the file
 */   
 
  public Document getXML(String xmlFileName)throws JDOMException, IOException{    
        // A missing file yields a new document holding an empty PAGELAYOUT root, while an
        // unreadable or malformed file throws JDOMException or IOException to the caller.
        Document jdomDoc = null;
        File f1 = new File(xmlFileName);	
        if(f1.exists()) // If the file exists
        {	
                SAXBuilder builder = new SAXBuilder();
                // do not resolve external entities
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                jdomDoc = builder.build(xmlFileName);
        }        
        if(jdomDoc == null){//If the file doesn't exist
            Element rootElement = new Element("PAGELAYOUT");	
            jdomDoc = new Document(rootElement);					
        }
       return jdomDoc; 
    }
 
    /**
     * Adds a LAYOUT only when no existing LAYOUTID equals layoutValue, so repeating the call with
     * the same value leaves the document unchanged.
     */
    public void addLayoutNodeToXml(Document newDoc, String layoutValue){             
        try{         
            Element rootElement = newDoc.getRootElement();            
            List children = rootElement.getChildren("LAYOUT");
            ArrayList arlLayout = new ArrayList();
            for(int i=0;i<children.size();i++)
            {          
                Element layout = (Element)children.get(i);                                
                String lvalue = layout.getAttributeValue("LAYOUTID");
                arlLayout.add(lvalue);                
            }
            if(!arlLayout.contains(layoutValue))
            {
                rootElement.addContent(new Element("LAYOUT").setAttribute("LAYOUTID",layoutValue));                                                                                                                                                                     
            }
        }
        catch(Exception e){
            System.out.println("error1:" + e);         
        }
    }
    /**
     * Removes each LAYOUT whose LAYOUTID equals layoutValue; a LAYOUT lacking the attribute throws
     * at equals, which is printed and ends the scan.
     */
    public void DeleteLayoutNode(Document newDoc, String layoutValue){             
        try{         
            Element rootElement = newDoc.getRootElement();            
            List children = rootElement.getChildren("LAYOUT");
            ArrayList arlLayout = new ArrayList();
            for(int i=0;i<children.size();i++)
            {          
                Element layout = (Element)children.get(i);                                
                String lvalue = layout.getAttributeValue("LAYOUTID");
                if(lvalue.equals(layoutValue))
                {
                rootElement.removeContent(layout); 
                }
                                
            }
        }
        catch(Exception e){
            System.out.println("error1:" + e);         
        }
    }


/**
 * Adds the SECTION to every LAYOUT whose id matches and that lacks that SecId. When no layout
 * matches, nothing happens, so addLayoutNodeToXml must run first.
 */
public void addSectionNodeToXml( Document newDoc, String layoutId, String sectionId){
        
        try{
        List subChildren;
            subChildren = null;
        boolean equal=true;
            Element rootElement=null;
                        rootElement = newDoc.getRootElement();    
            List children = rootElement.getChildren("LAYOUT");
            System.out.println("children.size() ==="+children.size());
            for(int i=0;i<children.size();i++)
            {          
                 Element el = (Element)children.get(i);                                
                String lid = el.getAttributeValue("LAYOUTID");
                ArrayList arl = new ArrayList();
                System.out.println(lid+"=="+layoutId);
                if(lid.equals(layoutId))
                {  
                    subChildren = el.getChildren("SECTION");
                    System.out.println("size ==="+subChildren.size());
                for(int j=0;j<subChildren.size();j++)
                {
                    Element eleSec= (Element)subChildren.get(j);
                    String secId = eleSec.getAttributeValue("SecId");
                    arl.add(secId);
                }
                if(!arl.contains(sectionId))
                el.addContent(new Element("SECTION").setAttribute("SecId", sectionId));
                System.out.println(el); 
            }
            }
            
        }catch(Exception e){
        System.out.println("error2:" + e);
        }
    }
   
     /**
      * Removes SECTION elements with the given SecId from every LAYOUT whose id matches.
      */
     public void DeleteSectionNodeToXml( Document newDoc, String layoutId, String sectionId){
        
        try{
        List subChildren;
            subChildren = null;
        boolean equal=true;
            Element rootElement=null;
                        rootElement = newDoc.getRootElement();    
            List children = rootElement.getChildren("LAYOUT");
            for(int i=0;i<children.size();i++)
            {          
                 Element el = (Element)children.get(i);                                
                String lid = el.getAttributeValue("LAYOUTID");
                if(lid.equals(layoutId))
                {  
                    subChildren = el.getChildren("SECTION");
                for(int j=0;j<subChildren.size();j++)
                {
                    Element eleSec= (Element)subChildren.get(j);
                    String secId = eleSec.getAttributeValue("SecId");
                    if(secId.equals(sectionId))
                    el.removeContent(eleSec); 
                }
            }
            }
            
        }catch(Exception e){
        System.out.println("error2:" + e);
        }
    }
     
     /**
      * Sets the same page text on every SECTION of each matching layout, so it must run after the
      * sections exist.
      */
     public void addPageNode( Document newDoc, String layoutId, String pageText){
        
        try{
            System.out.println("Calling addPageNodeaddPageNodeaddPageNode");
         List subChildren;
            subChildren = null;
            Element rootElement=null;
                        rootElement = newDoc.getRootElement();    
            List children = rootElement.getChildren("LAYOUT");
            for(int i=0;i<children.size();i++)
            {          
                Element el = (Element)children.get(i);                                
                String lid = el.getAttributeValue("LAYOUTID");
                System.out.println(lid+"lid:"+layoutId);               
                if(lid.equals(layoutId))
                {  
                    subChildren = el.getChildren("SECTION");
                 if(subChildren.size()!=0)
                {//if no sections present for a layout then dont insert page value
                for(int j=0;j<subChildren.size();j++)
                {
                    Element eleSec= (Element)subChildren.get(j);
                    Element page = eleSec.getChild("PAGE");
                    if(page==null){
                        System.out.println("Page is null");
                        eleSec.addContent(new Element("PAGE").setText(pageText));
                    
                    }
                    else{
                        System.out.println("Page is NOT Null");
                        // removeChild drops only the first PAGE child, and the new PAGE is
                        // appended at the end of the section's content.
                        eleSec.removeChild("PAGE");
                        eleSec.addContent(new Element("PAGE").setText(pageText));
                        
                    }
             }

            }
            }
            }
            System.out.println("ENDED addPageNodeaddPageNodeaddPageNode");
                }catch(Exception e){
        System.out.println("error3:" + e);
        }
    }

    /**
     * Writes the whole document and overwrites the file. Failures are printed and rethrown.
     */
    public void saveXml( Document newDoc, String xmlFilename) throws Exception{
        
        try{
            // Opening the FileOutputStream empties an existing file, so a failure during output
            // can leave a partly written file.
            Writer writer= new OutputStreamWriter(new FileOutputStream(xmlFilename), "ISO-8859-1");
            outPutter.output(newDoc,writer);
            writer.close();
        }catch(Exception e){
            System.out.println("error in saving:" + e);
            throw e;
        }
    }
    public static void main(String[] args) {
        }
        
        }
