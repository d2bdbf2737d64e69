/*
 * Prints one column of the current row of the tagResults that an enclosing ResultDisplay stored
 * under ReportResult, then runs any tag body. The column is chosen by seq, by a srcid attribute,
 * by a name built from the section, list and field ids, or by position.
 */
package com.evnelio.taglib;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import net.avman.RRSupport.tagResults;

public class ResultField extends SimpleTagSupport
{
  private String    srcid = null;
  private int     sectionid = 0;
  private int        listid = 0;
  private int       fieldid = 0;
  private String fieldname = null;
  private int           seq = 0;

  public void doTag() throws JspException
  {
  	JspWriter out = getJspContext().getOut();

    String srcid1=null;
    try {
      // seq is a 1-based index into the DispFields list, and its entry replaces srcid.
      if (seq != 0) {
        ArrayList dispFields = (ArrayList)getJspContext().getAttribute(ResultDisplay.DISP_FIELDS);
        srcid = (String)dispFields.get(seq - 1);
      } else if ((srcid == null) && (sectionid != 0)) {
        // Section 2, list 1 and field 5 give F_2_1_5.
        srcid = "F_"+sectionid+"_"+listid+"_"+fieldid;
      }

      String rslt;
        tagResults tr = (tagResults)getJspContext().getAttribute(ResultDisplay.QUERY_NAME);
        if (srcid != null) {
        rslt = tr.Field(srcid);
      } else {
        // The positional fallback offsets by two: fieldid 1 reads column index 3.
        rslt = tr.Field(fieldid+2);
      }

  		out.print(rslt);
      System.out.println("Srcid="+srcid+", fieldid="+fieldid+",seq="+seq+",rslt="+rslt);
      JspFragment f = getJspBody();
      if (f != null) {
  		  // The body's output follows the field value.
  		  f.invoke(out);
      }
  	} catch(IOException ex) {
      System.out.println("Error="+ex);
  		throw new JspException(ex.getMessage());
  	}
  }

  /**
   * Uses the same positional rule as doTag; fieldid 0 returns null without reading a column.
   */
  public String getRslt(int fieldid) throws Exception
    {
             String rslt = null;
            tagResults tr1 = (tagResults)getJspContext().getAttribute(ResultDisplay.QUERY_NAME);
            if(fieldid != 0){
              rslt = tr1.Field(fieldid+2);
            }
                    return rslt;
    }

  public void setSrcid(String value) {
    srcid = value;
  }

  public void setSectionid(int value) {
    sectionid = value;
  }

  public void setListid(int value) {
        listid = value;
  }

  public void setFieldid(int value) {
        fieldid = value;
  }

  public void setSeq(int value) {
    seq = value;
  }

  public void setFieldname(String value) {
        fieldname = value;
  }
}
