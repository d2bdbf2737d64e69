/*
 * Turns a formula made of @n field references, the operators / * + -, brackets and numeric
 * constants into a flat token list, fills in field values, and evaluates the result.
 * getFormulaParsedList builds the list: Integer tokens hold field numbers, Character tokens hold
 * operators, and String tokens hold brackets and constants. getStringExpression replaces each
 * Integer with its Double from a caller's table and joins everything into text, which
 * getFinalFieldValue then evaluates with a JEP parser. The three are called in that order, as main
 * shows. Parsing reuses list fields that it clears at the start of each call, and each exception
 * marks the report as failed through ReportGenerationLog.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import org.nfunk.jep.JEP;

public class Formula{

	/**
	 * A single JEP parser, created by the constructor and reused for every evaluation.
	 */
	JEP myParser = null;
	byte[] asciiNo={'(',')','*','+','-','/','0','1','2','3','4','5','6','7','8','9'};
	byte[] oprator={'/','*','+','-'};
	byte[] paren={'(',')'};
	
	cConnection userCon = new cConnection();
	Connection con=null;
	Statement stat=null;
	PreparedStatement pstat=null;
	ResultSet rs=null;
	String sQuery=null;
	
	private void makeConnection(){
	  con = userCon.getReportToolConnection();
	}
	
	private void releaseConnection(){
	  userCon.releaseConnection(con);
	}

	// adds operators, @ fields and constants of a part without brackets
	private void addSegment(ArrayList list,String seg)
	{
		// Each operator character becomes a Character token. Each run of other characters up to
		// the next operator is trimmed and becomes an Integer field number if it starts with '@',
		// or a String constant otherwise, so "@1 + 2.5" yields 1, '+', "2.5". Brackets are not
		// operators here and stay inside a run. A run such as "@x" makes parseInt throw, and the
		// exception reaches the caller's catch.
		int b=0;
		while(b<seg.length())
		{
			if(s1.indexOf(seg.charAt(b))!=-1)
			{
				list.add(new Character(seg.charAt(b++)));
				continue;
			}
			int e=b;
			while(e<seg.length() && s1.indexOf(seg.charAt(e))==-1) e++;
			String str=seg.substring(b,e).trim();
			if(str.startsWith("@"))
				list.add(new Integer(Integer.parseInt(str.substring(1).trim())));
			else if(str.length()!=0)
				list.add(str);
			b=e;
		}
	}

	/**
	 * s1 holds the four operator characters and s2 the two brackets.
	 */
	String s1=new String(oprator);
	String s2=new String(paren);
	
	
	/**
	 * Written in the accepted syntax: getFormulaParsedList turns it into (, 1, '+', 2, ), '/', (,
	 * 3, '+', 4, ), '+', (, 6, '-', 4, ), and with main's table getStringExpression gives
	 * (100.0+200.0)/(300.0+400.0)+(600.0-400.0).
	 */
	String abc="(@1+@2)/(@3+@4)+(@6-@4)";
	String firstPart=null;
	String restPart=null;
	String ort=null;
	String parenthesisPart=null;
	String expression=null;
	
	ArrayList operatorArr=new ArrayList();
	ArrayList operParen=new ArrayList();
	ArrayList parenList=new ArrayList();
	ArrayList tokenList=new ArrayList();
	ArrayList operAt=new ArrayList();
	ArrayList lastList=new ArrayList();
	ArrayList formulaList=new ArrayList();
	ArrayList finalValue=new ArrayList();
	String fieldVal=null;
	
	
    /**
     * Running sum built only from the text before the first bracket; it is never reset, so it
     * keeps adding across calls, and it does not feed the returned list.
     */
    double tempValue=0.0;
 
	public Formula(){
	      myParser = new JEP();
	   }
	
	
	
	
	/**
	 * Builds the token list in stages: the text before the first bracket, each span between two
	 * bracket positions that follow one another, and the text after the last ')'. A formula with
	 * no brackets goes through addSegment in one piece. On an exception the report is marked
	 * failed and the tokens gathered so far are returned.
	 */
	public ArrayList getFormulaParsedList(String firstPart)
	 {
		
		ArrayList finalList=new ArrayList();
		// These lists are fields reused by each call, so they are emptied first; finalList is new
		// for each call.
		parenList.clear(); operParen.clear(); operAt.clear();
		  try{
		
		this.firstPart=firstPart;
		int lastParIndex=firstPart.lastIndexOf(")");
			
		// Values 100 to 1500 for fields 1 to 15, read only by the running sum for the text before
		// the first bracket.
		Hashtable numbers = new Hashtable();
	    numbers.put(new Integer(1),new Double(100));
	    numbers.put(new Integer(2),new Double(200));
	    numbers.put(new Integer(3),new Double(300));
	    numbers.put(new Integer(4),new Double(400));
	    numbers.put(new Integer(5),new Double(500));
	    numbers.put(new Integer(6),new Double(600));
	    numbers.put(new Integer(7),new Double(700));
	    numbers.put(new Integer(8),new Double(800));
	    numbers.put(new Integer(9),new Double(900));
	    numbers.put(new Integer(10),new Double(1000));
	    numbers.put(new Integer(11),new Double(1100));
	    numbers.put(new Integer(12),new Double(1200));
	    numbers.put(new Integer(13),new Double(1300));
	    numbers.put(new Integer(14),new Double(1400));
	    numbers.put(new Integer(15),new Double(1500));
	
	    double dVal=0.0;
		Enumeration ann = numbers.elements();
		
		ArrayList operatorArr=new ArrayList();
		for(int i=0;i<s1.length();i++)
		{
			int j=0;
			int k=0;
			while(j<firstPart.length())		
			{
				if(s1.charAt(i)==firstPart.charAt(j))
				{
					
					operatorArr.add(new Character(firstPart.charAt(j)));
					operatorArr.add(new Integer(j));
					
				}	
				j++;k++;
			}
		}
	
		// Find brackets
		int j=0;
		int k=0;
		// parenList gets the position of every '(' and ')' in text order, e.g. 0, 6, 8, 14, 16, 22
		// for the formula in abc.
		while(j<firstPart.length())		
		{
			if(s2.charAt(0)==firstPart.charAt(j))
			parenList.add(new Integer(j));
			if(s2.charAt(1)==firstPart.charAt(j))
				parenList.add(new Integer(j));
				j++;k++;
		}
		
		operatorArr.clear();
	
		// Check for brackets
		if(parenList.size()!=0)
		{
		int i=1;//end bracket index in parenList
		int j1=0;//start bracket index in parenList
		
		while(i<parenList.size())
		{
		String token1=null;
		
		// Runs only on the first pass, and only when the formula does not start with '('.
		if(((Integer)parenList.get(0)).intValue()>0 &&  finalList.size()==0)
		{
			// part of the formula before the first bracket
			token1=firstPart.substring(0,((Integer)parenList.get(0)).intValue());
			int r=0;
			int s=0;
			for(r=0;r<s1.length();r++)
			{
				s=0;
				while(s<token1.length())		
				{
					if(token1.charAt(s)==s1.charAt(r))
					{
						operParen.add(new Integer(s));
					}	
					s++;
				}
			}
			Collections.sort(operParen);	
			//find index of @
			int e=0;
			while( e<token1.length())		
			{
				if(token1.charAt(e)=='@')
				{
					operAt.add(new Integer(e));
				}
				e++;
			}
			
			
			 int g=0;
			 int h=0;
			 // Pairs the g-th @ with the g-th operator, so "@1+" gives 1 then '+'; an @ with no
			 // operator after it is skipped.
			 while(g<operAt.size())
			 {
				 int firstValue=0;
				 if(g<operParen.size())
				 {
					String str= token1.substring(((Integer)operAt.get(g)).intValue()+1,((Integer) operParen.get(h)).intValue()).trim();
					firstValue=Integer.parseInt(str);
					
					finalList.add(new Integer(firstValue));
						finalList.add(new Character(token1.charAt(((Integer)operParen.get(g)).intValue())));

						// finalValue[0] starts at the first field's value from numbers; each '+'
						// then adds that field's value to tempValue and stores the sum there,
						// while '-' changes nothing.
						if(finalValue.size()==0)
						{
						
						finalValue.add(0,(Double) numbers.get(new Integer(firstValue)));
						}
						
						if(finalValue.size()!=0)
						{	
							if(token1.charAt(((Integer)operParen.get(g)).intValue())=='+')
							{
								tempValue=tempValue+(Double) numbers.get(new Integer(firstValue));
								finalValue.set(0,new Double(tempValue));
						}
							else if(token1.charAt(((Integer)operParen.get(g)).intValue())=='-')
							{
								
							}
							
						}	
				 }
				 
			     g++;h++;
			 }	
			 operParen.clear();
			 operAt.clear();
	 	}
		
		// Span from bracket j1 to bracket i, both included; for the formula in abc the spans are
		// "(@1+@2)", ")/(", "(@3+@4)", ")+(" and "(@6-@4)".
		token1=firstPart.substring(((Integer)parenList.get(j1)).intValue(),((Integer)parenList.get(i)).intValue()+1);	
			// Bracketed group: emits "(", then each @ operand followed by the operator of the same
			// rank, the last operand running up to ')', then ")"; "(@1+@2)" gives (, 1, '+', 2, ).
			// Only @n operands are read here.
			if(token1.charAt(0)=='(' &&  token1.lastIndexOf(")")!=-1)
			{
				//search Operator and Operands
				
				finalList.add(new String("("));
				
			
				for(int a=0;a<s1.length();a++)
				{
					for(int b=0;b<token1.length();b++)
					{
						if(s1.charAt(a)==token1.charAt(b))
						{
							
						operParen.add(new Integer(b));
						}
						
					}
				}
				
				// Find @
				for(int e=0;e<token1.length();e++)
				{
					if(token1.charAt(e)=='@')
					{
						operAt.add(new Integer(e));
					}
					
				}
				Collections.sort(operParen);
				int p=0;
				int q=0;
				while(p<operAt.size())
				{
					// Local int that hides the double field of the same name.
					int tempValue=0;
					if(p<operParen.size())
					{
						String str= token1.substring(((Integer)operAt.get(p)).intValue()+1,((Integer) operParen.get(p)).intValue()).trim();
					  tempValue=Integer.parseInt(str);
					 
					finalList.add(new Integer(tempValue));
					finalList.add(new Character(token1.charAt(((Integer)operParen.get(p)).intValue())));
					}
					else
					{
						String str= token1.substring(((Integer)operAt.get(p)).intValue()+1,token1.lastIndexOf(")")).trim();
						tempValue=Integer.parseInt(str);
				
						finalList.add(new Integer(tempValue));
						
					}
					
					p++;q++;
				}
				
									
				finalList.add(new String(")"));	
				
			}
			else if(token1.charAt(0)==token1.charAt(token1.length()-1))
			{
				// nested brackets: outer bracket of this part and its operands
				if(token1.charAt(0)=='(')
					finalList.add(new String("("));
				addSegment(finalList,token1.substring(1,token1.length()-1));
				if(token1.charAt(0)==')')
					finalList.add(new String(")"));
			}
			else
			{
				// if value without bracket
				// Find Operators of without bracket
				for(int r=0;r<s1.length();r++)
				{
					for(int s=0;s<token1.length();s++)
					{
						if(token1.charAt(s)==s1.charAt(r))
						{
							operParen.add(new Integer(s));
						}	
					}
				}
				Collections.sort(operParen);
				//  Find index for @
				
				for(int e=0;e<token1.length();e++)
				{
					if(token1.charAt(e)=='@')
					{
						operAt.add(new Integer(e));
					}
					
				}
				 // Text between a ')' and the next '(': an operator comes before each operand, so
				 // i1 runs one ahead of u to find where the operand ends, and the last operator is
				 // added after the loop; ")+@5-(" gives '+', 5, '-' and ")/(" gives just '/'.
				 int u=0;
				 int i1=1;
				if(operAt.size()!=0)
				{
					while(u<operAt.size())
					{
						int otherValue=0;
						if(u<operParen.size())
						{
							String str= token1.substring(((Integer)operAt.get(u)).intValue()+1,((Integer) operParen.get(i1)).intValue()).trim();
							
							otherValue=Integer.parseInt(str);
							
							finalList.add(new Character(token1.charAt(((Integer)operParen.get(u)).intValue())));
							finalList.add(new Integer(otherValue));
							
						}
						u++;i1++;
					}		
				
					finalList.add(new Character(token1.charAt(((Integer)operParen.get(operParen.size()-1)).intValue())));
				}
				else if(operAt.size()==0 && operParen.size()==1)
				{
					finalList.add(new Character(token1.charAt(((Integer)operParen.get(0)).intValue())));
				}
					
				
				
			}
			
			operParen.clear();
			 operAt.clear();
			// Moving both indices by one makes each bracket the end of one span and the start of
			// the next.
			i++;
			j1++;
			
		}

	  }//end first check 
	
		// Case when the no brackets are present
		else
		{
			//	Find  Index of Operator for value without Bracket
			
			for(int r=0;r<s1.length();r++)
			{
				for(int s=0;s<firstPart.length();s++)
				{
					if(firstPart.charAt(s)==s1.charAt(r))
					{
						operParen.add(new Integer(s));
					}	
				}
			}
			Collections.sort(operParen);
			//	Find index for @
			for(int e=0;e<firstPart.length();e++)
			{
				if(firstPart.charAt(e)=='@')
				{
					operAt.add(new Integer(e));
				}
				
			}
			// Only addSegment builds the tokens here; with main's "@5 @2" no operator splits the
			// run, so parseInt gets "5 @2", throws, and an empty list comes back.
			addSegment(finalList,firstPart);
		}	
	
			 // Emptied so that the text after the last ')' starts with fresh position lists.
			 operParen.clear();
			 operAt.clear();		
		
			// part of the formula after the last bracket
			if(firstPart.lastIndexOf(")")!=-1)
			{
				// Text after the last ')'; "(@1+@2)*@3-@4" leaves "*@3-@4", which yields '*', 3,
				// '-', 4. Each operand ends at the next operator, except the last one, which runs
				// to the end.
				String strToken=firstPart.substring(firstPart.lastIndexOf(")")+1);
				for(int r=0;r<s1.length();r++)
				{
					for(int s=0;s<strToken.length();s++)
					{
						if(strToken.charAt(s)==s1.charAt(r))
						{
							operParen.add(new Integer(s));
						}	
					
					}
				}
				
				Collections.sort(operParen);
				
				for(int e=0;e<strToken.length();e++)
				{
					if(strToken.charAt(e)=='@')
					{
						operAt.add(new Integer(e));
					}
					
				}
				 int u=0;
				 int i=1;
				 if(operAt.size()!=0)
				{
					while(u<operAt.size())
					{	 
						int lastValue=0;
						if(u<operParen.size()-1)
						{
							finalList.add(new Character(strToken.charAt(((Integer)operParen.get(u)).intValue())));
							String str= strToken.substring(((Integer)operAt.get(u)).intValue()+1,((Integer) operParen.get(i)).intValue()).trim();
							lastValue=Integer.parseInt(str);
							finalList.add(new Integer(lastValue));
						}
						else
						{
							finalList.add(new Character(strToken.charAt(((Integer)operParen.get(u)).intValue())));
							
							String str= strToken.substring(((Integer)operAt.get(u)).intValue()+1).trim();
							lastValue=Integer.parseInt(str);
							finalList.add(new Integer(lastValue));
						}
						
						u++;i++;
					}		
				
					}					
			}
			  
			  
	  }catch(Exception e)
	  {
		  // Marks the report as failed; the partial list is still returned.
		  ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
		  System.out.println("Exception raised in formula process"+ e);
	  }
		return 	finalList;
	}
  
 /**
  * Integer tokens are looked up in table and written as doubles, while Character and String tokens
  * are copied, so (, 1, '+', 2, ) with 1→100.0 and 2→200.0 gives "(100.0+200.0)". A field number
  * missing from the table makes doubleValue throw, the report is marked failed, and the text built
  * so far is returned; an empty list returns null.
  */
 public String getStringExpression(ArrayList list,Hashtable table)
 {
	 String function=null;
	 try{
	 formulaList=list;
	 int indexendl=0;
	 double dval=0;
	 indexendl=list.indexOf("endl");
     double finalValue=0.0;
      
	 for(int i=0;i<formulaList.size();i++)
	 {
		 if((formulaList.get(i)) instanceof Integer)
		 {
			// The first value starts the text directly, so the result does not begin with "null".
			if(function==null)
			{
				   dval=((Double) table.get(formulaList.get(i))).doubleValue();
				  function=String.valueOf(dval);
				
			}
			else
			{
				
			dval=((Double) table.get(formulaList.get(i))).doubleValue();
			function=function+dval;
			
			}	
		 }
	     if((formulaList.get(i)) instanceof Character)
		 {
			char opr=((Character) formulaList.get(i)).charValue();
			function=function+opr;
		
		 }	 
		  if((formulaList.get(i)) instanceof String)
		 { 
		  String optr=((String) formulaList.get(i)).trim(); 
		  function=(function==null?"":function)+optr;
		 }	 
		
	 }
	 
	
	 }catch(Exception e)
	 {
		 ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
		 System.out.println("Check this Exception "+e);
	 }
	 
	 return function;
 }
 
 
 /**
  * Parses the text with the shared JEP parser and returns the number in Double.toString form, e.g.
  * "100.0+200.0" gives "300.0"; if a call throws, the report is marked failed and null is
  * returned.
  */
 public String getFinalFieldValue(String expression)
 {
		double abc=0.0;
		String formulaResult=null;
	 try{
	      myParser.parseExpression(expression);
	      abc= myParser.getValue();
	      formulaResult= new Double(abc).toString();
		
 	}
	 catch(Exception e)
	 {
		 ReportGenerationLog.setReportStatus(ReportConstant.REPORT_FAIL);
		 System.out.println("Check this Exception "+e);
	 }
	 return formulaResult;
 }
 
 
 
  
	/**
	 * Runs the three steps in order on one formula, with fields 1 to 15 set to 100 times their
	 * number.
	 */
	public static void main(String[] args)
	{	
		Formula formula=new Formula();
		
		ArrayList arList=new ArrayList();
		
		Hashtable hashTable= new Hashtable();
		
		hashTable.put(new Integer(1),new Double(100));
		hashTable.put(new Integer(2),new Double(200));
		hashTable.put(new Integer(3),new Double(300));
		hashTable.put(new Integer(4),new Double(400));
		hashTable.put(new Integer(5),new Double(500));
		hashTable.put(new Integer(6),new Double(600));
		hashTable.put(new Integer(7),new Double(700));
		hashTable.put(new Integer(8),new Double(800));
		hashTable.put(new Integer(9),new Double(900));
		hashTable.put(new Integer(10),new Double(1000));
		hashTable.put(new Integer(11),new Double(1100));
		hashTable.put(new Integer(12),new Double(1200));
		hashTable.put(new Integer(13),new Double(1300));
		hashTable.put(new Integer(14),new Double(1400));
		hashTable.put(new Integer(15),new Double(1500));
		
		// No operator separates the two references, so the parsed list is empty and
		// getStringExpression returns null.
		String formu="@5 @2";
		
		arList=formula.getFormulaParsedList(formu);
		
		String func=formula.getStringExpression(arList,hashTable);
      
		String dob=formula.getFinalFieldValue(func);
		
		System.out.println("Testing..... "+func);
		System.out.println("Final Field value---"+dob);
		
	}
	

}
