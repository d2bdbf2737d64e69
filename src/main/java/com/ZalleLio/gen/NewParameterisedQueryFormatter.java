package com.ZalleLio.gen;

import com.ZalleLio.exception.getParameterisedFormattedQueryException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Builds the full SQL of a normal-query list from its parts, adding the global parameter
 * condition and the list's parameter condition to the where clause.
 */
public class NewParameterisedQueryFormatter
{
	NewGlobalConditionGenerator gcg = new NewGlobalConditionGenerator();

	/**
	 * vtParaValues holds five entries per list parameter: name, range, value, type, syntax.
	 * Parameter_condition holds #name@ placeholders; each becomes the condition of that parameter
	 * ("1=1" when it has no value).
	 */
	public String getFormattedQuery(String Query_Select, String Query_from, String Query_Where, String Query_Group, String Query_Order, String Query_Having, ArrayList arGlobalParameter, Vector vtParaValues, String Parameter_condition) throws Exception
	{
		try
		{
			String sCondition = gcg.getGlobalCondition(arGlobalParameter);
			String sParaCondition = nvl(Parameter_condition);
			while(sParaCondition.indexOf("#") != -1 && sParaCondition.indexOf("@") > sParaCondition.indexOf("#"))
			{
				String name = sParaCondition.substring(sParaCondition.indexOf("#")+1, sParaCondition.indexOf("@"));
				String cond = "1=1";
				int index = vtParaValues.indexOf(name.trim());
				if(index != -1 && !nvl((String)vtParaValues.elementAt(index+2)).trim().equals(""))
				{
					ArrayList arPara = new ArrayList();
					arPara.add("0¤"+index+"¤"+vtParaValues.elementAt(index+3)+"¤"+name.trim()+"¤"+vtParaValues.elementAt(index+4)+"¤"+vtParaValues.elementAt(index+2)+"¤0");
					cond = gcg.getGlobalCondition(arPara);
				}
				sParaCondition = sParaCondition.substring(0, sParaCondition.indexOf("#"))+cond+sParaCondition.substring(sParaCondition.indexOf("@")+1);
			}
			if(!sParaCondition.trim().equals(""))
				sCondition = sCondition.trim().equals("") ? sParaCondition : sCondition+" and "+sParaCondition;

			String sWhere = nvl(Query_Where);
			if(!sCondition.trim().equals(""))
				sWhere = sWhere.trim().equals("") ? "where "+sCondition : sWhere+" and "+sCondition;
			return nvl(Query_Select)+" "+nvl(Query_from)+" "+sWhere+" "+nvl(Query_Group)+" "+nvl(Query_Having)+" "+nvl(Query_Order);
		}
		catch(Exception e)
		{
			throw new getParameterisedFormattedQueryException(e.getClass()+" ! "+e.getMessage());
		}
	}

	private static String nvl(String s)
	{
		return (s == null || s.trim().equalsIgnoreCase("null")) ? "" : s;
	}
}
