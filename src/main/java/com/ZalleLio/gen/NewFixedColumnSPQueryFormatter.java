/*
 * Builds a stored-procedure call string in two passes. The first pass adds one ¤name§ placeholder
 * for each global parameter and each list-wise parameter to the upper-cased procedure text. The
 * second pass swaps each placeholder for a literal value or a "?" bind marker. Built-in names such
 * as branchId or genDataAsOn are filled from the method arguments. Other names become "?" only
 * when found in vtParaValues or in the list-wise groups, and any failure is rethrown as
 * GetFormattedQueryFixedColumnException carrying the original class and message.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.GetFormattedQueryFixedColumnException;
import com.ZalleLio.util.DBHelper;
import com.ZalleLio.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class NewFixedColumnSPQueryFormatter {

	public NewFixedColumnSPQueryFormatter() {

	}

	/**
	 * arListWiseParameters is read in groups of four, with the type at offset 0 and the name at
	 * offset 2. Each global entry is a ¤-separated string of seven tokens, and the second to sixth
	 * tokens are id, type, name, syntax and value. For example, "sp_x" with one global named G and
	 * the group (numeric, j, Amount, j) becomes "SP_X(¤G§,¤Amount§)", then "SP_X(?,?)" when G is
	 * in vtParaValues.
	 */
	public final String getFormattedQuery(int bathchId, Date batchDate, int repId, int branchId, Date genDataAsOn, Date executionDate, int userId, String sQuery, ArrayList arListWiseParameters, Vector vtParaValues, ArrayList arGlobalParameter) throws Exception {

		
		String finalQuery = null;
		System.out.println("NFCSPQueryFormatter.getFormattedQuery():arListWiseParameters ==== " + arListWiseParameters);
		String midStr;
		try {
			String fStr = null;
			sQuery = sQuery.toUpperCase();
			String sCatalog = null;
			String sSPName = null;
			if (sQuery.contains("."))
				sCatalog = sQuery.substring(0, sQuery.indexOf("."));
			String fQry = null;
			String sQueryTemp = null;
			// When the text already has "(", everything from the first ")" on is dropped so that
			// new placeholders follow the existing arguments. A "(" with no ")" makes substring
			// throw.
			if (sQuery.indexOf("(") != -1)
				sQueryTemp = sQuery.substring(0, sQuery.indexOf(")"));
			else
				sQueryTemp = sQuery;
			String sSecList = "";
			String sParaId = "";
			String sParaType = "";
			String sParaName = "";
			String sSyntax = "";
			String sValue = "";
			String sParameters = "";

			for (int i = 0; i < arGlobalParameter.size(); i++) {
				sParameters = (String) arGlobalParameter.get(i);
				java.util.StringTokenizer token = new StringTokenizer(sParameters, "¤");
				// Each pass takes exactly seven tokens, so a string with fewer throws
				// NoSuchElementException, which the catch below wraps.
				while (token.hasMoreElements()) {
					token.nextElement();
					sParaId = (String) token.nextElement();
					sParaType = (String) token.nextElement();
					sParaName = (String) token.nextElement();
					sSyntax = (String) token.nextElement();
					sValue = (String) token.nextElement();
					token.nextElement();

					if (sQuery.indexOf("(") != -1) {
						sQueryTemp = sQueryTemp + ",¤" + sParaName + "§";
					} else {

						// With no "(" in the text, the first global opens the argument list. The
						// list is closed here only when no list-wise group follows, because
						// otherwise the last group closes it.
						if (i == 0)
							sQueryTemp = sQueryTemp + "(" + "¤" + sParaName + "§";
						else
							sQueryTemp = sQueryTemp + ",¤" + sParaName + "§";
					}
					if (((i + 1) == arGlobalParameter.size()) && arListWiseParameters.isEmpty())
						sQueryTemp = sQueryTemp + ")";

					System.out.println("sQueryTemp:GLOBAL PARAMETERS:i:  " + i);
					System.out.println("sQueryTemp:GLOBAL PARAMETERS:  " + sQueryTemp);
				}
			}

			for (int i = 0; i < arListWiseParameters.size(); i += 4) {
				sParaName = (String) arListWiseParameters.get(i + 2);
				if (sQuery.indexOf("(") != -1) {
					sQueryTemp = sQueryTemp + ",¤" + sParaName + "§";
				} else {

					if (i == 0 && arGlobalParameter.isEmpty())
						sQueryTemp = sQueryTemp + "(" + "¤" + sParaName + "§";
					else
						sQueryTemp = sQueryTemp + ",¤" + sParaName + "§";
				}
				if (i + 4 == arListWiseParameters.size())
					sQueryTemp = sQueryTemp + ")";
				System.out.println("sQueryTemp:LIST WISE PARAMETERS:  " + sQueryTemp);
			}

			midStr = sQueryTemp;
			String aa;
			// replace each ¤name§ placeholder with its value or a bind marker
			while (midStr.indexOf("¤") != -1) {
				String name = null;
				int para = 11;
				name = midStr.substring(midStr.indexOf("¤") + 1, midStr.indexOf("§"));
				System.out.println("var ==" + name);

				aa = midStr.substring(midStr.indexOf("§") + 1);
				System.out.println("aa ==" + aa);

				// midStr keeps the text before this placeholder and aa keeps the text after it.
				// Joining them at the end of the pass removes one placeholder per loop, so the
				// loop stops when none are left.
				midStr = midStr.substring(0, midStr.indexOf("¤"));
				System.out.println("midStr ==" + midStr);

				System.out.println("vtParaValues ==" + vtParaValues);

				String sParaVal;

				if (name.trim().equals("branchId"))
					midStr = midStr + (branchId);
				else if (name.trim().equals("batchId"))
					midStr = midStr + (bathchId);
				else if (name.trim().equals("batchDate"))
					midStr = midStr + (DBHelper.toSQLDate(batchDate));
				else if (name.trim().equals("repId"))
					midStr = midStr + (repId);
				else if (name.trim().equals("genDataAsOn"))
					midStr = midStr + "'"+(DBHelper.toSQLDate(genDataAsOn))+"'";
				else if (name.trim().equals("executionDate"))
					midStr = midStr + "'"+(DBHelper.toSQLDate(executionDate))+"'";
				else if (name.trim().equals("userId"))
					midStr = midStr + (userId);
				else {
					// A name found in vtParaValues needs two more elements after it, since the
					// element two places later is read. A name found in neither list adds nothing,
					// so its placeholder simply disappears.
					int index = vtParaValues.indexOf(name);
					if (index != -1) {

						sParaVal = (String) vtParaValues.elementAt(index + 2);
						midStr = midStr+ "?";
					} else {
						int index1 = arListWiseParameters.indexOf(name);
						if (index1 != -1) {
							// The type sits two places before the name in its group of four. Any
							// type other than numeric, text or date leaves no marker either.
							String ParaType = (String) arListWiseParameters.get(index1 - 2);

							if (ParaType.trim().equalsIgnoreCase("numeric"))
								midStr=midStr+"?";
							if (ParaType.trim().equalsIgnoreCase("text"))
								midStr=midStr+"?";
							if (ParaType.trim().equalsIgnoreCase("date"))
								midStr = midStr + "?";

							
						}
					}
				}
				midStr = midStr + aa;
			}

		} //  end of try
		catch (Exception e) {

			System.out.println("Check this Exception in FixedColumnQueryFormatter " + e);
			try {
				throw new GetFormattedQueryFixedColumnException(e.getClass() + " ! " + e.getMessage());

			} catch (GetFormattedQueryFixedColumnException exx) {
				throw exx;
			}
		}

		finalQuery = midStr;
		System.out.println("NewFixedColumnSPQueryFormatter.finalQuery :: "+finalQuery);
		return finalQuery;
	}

	public static void main(String[] args) {

		NewFixedColumnSPQueryFormatter obj = new NewFixedColumnSPQueryFormatter();

		try {
			DateHelper.getDate(2003, 6, 12);
			DateHelper.getDate(2003, 7, 12);
			DateHelper.getDate(2003, 5, 12);

			ArrayList ar = new ArrayList();

			ar.add("numeric");
			ar.add("j");
			ar.add("Amount");
			ar.add("j");

			Vector vt = new Vector();

			String brQuery = "sp_neelam";
		} catch (Exception p) {
			System.out.println("Exception is raised due to" + p);
		}
	}
}
